// Stand-in for the Bukkit API: a bee.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Bee extends Animals {
    int getAnger();
    void setAnger(int anger);
    int getCannotEnterHiveTicks();
    void setCannotEnterHiveTicks(int ticks);
    Location getFlower();
    Location getHive();
    boolean hasNectar();
    void setHasNectar(boolean nectar);
    boolean hasStung();
    void setHasStung(boolean stung);
}
