// Stand-in for the Bukkit API: the state of a block, as the game's block string.
package org.bukkit.block.data;

public interface BlockData {
    String getAsString();

    String getAsString(boolean hideUnspecified);
}
