// Stand-in for the Bukkit API: an entity in a world. Mobs are served by World through one proxy.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    EntityType getType();
    World getWorld();
    Location getLocation();
    void remove();
    String getCustomName();
    void setCustomName(String name);
    boolean isCustomNameVisible();
    void setCustomNameVisible(boolean visible);
    boolean isGlowing();
    void setGlowing(boolean glowing);
    boolean isSilent();
    void setSilent(boolean silent);
    boolean isVisualFire();
    void setVisualFire(boolean fire);
    boolean isFrozen();
    int getFreezeTicks();
    void setFreezeTicks(int ticks);
}
