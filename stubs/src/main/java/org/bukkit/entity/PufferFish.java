// Stand-in for the Bukkit API: a pufferfish.
package org.bukkit.entity;

public interface PufferFish extends LivingEntity {
    int getPuffState();
    void setPuffState(int state);
}
