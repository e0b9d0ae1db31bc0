// Stand-in for the Bukkit API: a sheep.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Animals {
    boolean isSheared();
    void setSheared(boolean sheared);
    DyeColor getColor();
    void setColor(DyeColor color);
}
