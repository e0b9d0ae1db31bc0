// Stand-in for the Bukkit API: a strider.
package org.bukkit.entity;

public interface Strider extends Steerable {
    boolean isShivering();
    void setShivering(boolean shivering);
}
