// Stand-in for the Bukkit API: a cat.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Cat extends Tameable {
    Type getCatType();
    void setCatType(Type type);
    DyeColor getCollarColor();
    void setCollarColor(DyeColor color);
    enum Type { TABBY, BLACK, RED, SIAMESE, BRITISH_SHORTHAIR, CALICO, PERSIAN, RAGDOLL, WHITE, JELLIE, ALL_BLACK }
}
