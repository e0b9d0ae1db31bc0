// Stand-in for WorldGuard's API: a cuboid region of one world, from its low to its high corner.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;

public class ProtectedRegion {
    private final String id;
    private final String world;
    private final double[] low;
    private final double[] high;

    public ProtectedRegion(String id, String world, double[] low, double[] high) {
        this.id = id;
        this.world = world;
        this.low = low;
        this.high = high;
    }

    public String getId() {
        return id;
    }

    /** True when the point lies in this region's world and within its bounds, corners included. */
    public boolean contains(Location location) {
        double[] point = {location.getX(), location.getY(), location.getZ()};
        for (int axis = 0; axis < 3; axis++) {
            if (point[axis] < low[axis] || point[axis] > high[axis]) {
                return false;
            }
        }
        return world.equals(location.getWorld().getName());
    }
}
