// Stand-in for the Bukkit API: an axolotl.
package org.bukkit.entity;

public interface Axolotl extends Animals {
    Variant getVariant();
    void setVariant(Variant variant);
    boolean isPlayingDead();
    void setPlayingDead(boolean playingDead);
    enum Variant { LUCY, WILD, GOLD, CYAN, BLUE }
}
