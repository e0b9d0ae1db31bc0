// Stand-in for the Bukkit API: a wolf.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Wolf extends Tameable {
    DyeColor getCollarColor();
    void setCollarColor(DyeColor color);
    boolean isAngry();
    void setAngry(boolean angry);
}
