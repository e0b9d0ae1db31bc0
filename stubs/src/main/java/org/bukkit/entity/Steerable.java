// Stand-in for the Bukkit API: an animal ridden with a saddle.
package org.bukkit.entity;

public interface Steerable extends Animals {
    boolean hasSaddle();
    void setSaddle(boolean saddle);
}
