// Stand-in for the Bukkit API: a wandering trader.
package org.bukkit.entity;

public interface WanderingTrader extends Ageable {
    int getDespawnDelay();
    void setDespawnDelay(int ticks);
}
