// Stand-in for the Bukkit API: a goat.
package org.bukkit.entity;

public interface Goat extends Animals {
    boolean isScreaming();
    void setScreaming(boolean screaming);
}
