// Stand-in for the Bukkit API: the ender dragon.
package org.bukkit.entity;

public interface EnderDragon extends LivingEntity {
    Phase getPhase();
    void setPhase(Phase phase);
    enum Phase { CIRCLING, STRAFING, FLY_TO_PORTAL, LAND_ON_PORTAL, LEAVE_PORTAL, CHARGE_PLAYER, DYING, HOVER }
}
