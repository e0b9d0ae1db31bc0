// Stand-in for the Bukkit API: a guardian.
package org.bukkit.entity;

public interface Guardian extends Monster {
    boolean hasLaser();
    void setLaser(boolean laser);
}
