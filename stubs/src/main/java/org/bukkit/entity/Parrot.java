// Stand-in for the Bukkit API: a parrot.
package org.bukkit.entity;

public interface Parrot extends Tameable {
    Variant getVariant();
    void setVariant(Variant variant);
    enum Variant { RED, BLUE, GREEN, CYAN, GRAY }
}
