// Stand-in for the Bukkit API: a skeleton horse.
package org.bukkit.entity;

public interface SkeletonHorse extends AbstractHorse {
    int getTrapTime();
    void setTrapTime(int ticks);
}
