// Stand-in for the Bukkit API: particle effects, only those that the plug-in's defaults name.
package org.bukkit;

public enum Particle {
    CRIT, EXPLOSION_NORMAL
}
