// Stand-in for the Bukkit API: a creeper.
package org.bukkit.entity;

public interface Creeper extends Monster {
    int getExplosionRadius();
    void setExplosionRadius(int radius);
    int getFuseTicks();
    void setFuseTicks(int ticks);
    int getMaxFuseTicks();
    void setMaxFuseTicks(int ticks);
    boolean isPowered();
    void setPowered(boolean powered);
}
