// Stand-in for the Bukkit API: sounds, a few of the game's names.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_FLAP, ENTITY_LLAMA_EAT, ITEM_BOTTLE_FILL_DRAGONBREATH, ENTITY_CHICKEN_EGG, ENTITY_ITEM_PICKUP
}
