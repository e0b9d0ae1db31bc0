// Stand-in for the Bukkit API: particle effects, a few of the game's names.
package org.bukkit;

public enum Particle {
    CRIT, EXPLOSION_NORMAL, EXPLOSION_LARGE, HEART, SMOKE_NORMAL, SPELL_WITCH, VILLAGER_HAPPY
}
