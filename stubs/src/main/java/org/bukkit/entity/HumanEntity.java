// Stand-in for the Bukkit API: a human, with an inventory and a game mode.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, AnimalTamer {
    PlayerInventory getInventory();
    GameMode getGameMode();
    void setGameMode(GameMode mode);
}
