// Stand-in for WorldEdit's API: a point in a world, kept as the Bukkit location it was made from.
package com.sk89q.worldedit.util;

import org.bukkit.World;

public class Location extends org.bukkit.Location {
    public Location(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
