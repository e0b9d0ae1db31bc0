// Stand-in for the Bukkit API: a glow squid.
package org.bukkit.entity;

public interface GlowSquid extends Squid {
    int getDarkTicksRemaining();
    void setDarkTicksRemaining(int ticks);
}
