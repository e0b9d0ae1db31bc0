// Stand-in for the Bukkit API: sounds, only those that the plug-in's defaults name.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_FLAP, ENTITY_LLAMA_EAT, ITEM_BOTTLE_FILL_DRAGONBREATH
}
