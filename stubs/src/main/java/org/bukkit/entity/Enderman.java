// Stand-in for the Bukkit API: an enderman.
package org.bukkit.entity;

import org.bukkit.block.data.BlockData;

public interface Enderman extends Monster {
    BlockData getCarriedBlock();
    void setCarriedBlock(BlockData block);
}
