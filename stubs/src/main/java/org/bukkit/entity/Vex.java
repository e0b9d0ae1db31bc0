// Stand-in for the Bukkit API: a vex.
package org.bukkit.entity;

public interface Vex extends Monster {
    boolean isCharging();
    void setCharging(boolean charging);
}
