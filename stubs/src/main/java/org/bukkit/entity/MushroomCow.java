// Stand-in for the Bukkit API: a mooshroom.
package org.bukkit.entity;

public interface MushroomCow extends Cow {
    Variant getVariant();
    void setVariant(Variant variant);
    enum Variant { RED, BROWN }
}
