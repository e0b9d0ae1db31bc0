// Stand-in for WorldGuard's API: looks up the regions at a point.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Returns the matching regions in the order they were added, not sorted by priority as WorldGuard
 * does.
 */
public class RegionQuery {
    private final List<ProtectedRegion> regions;

    RegionQuery(List<ProtectedRegion> regions) {
        this.regions = regions;
    }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        LinkedHashSet<ProtectedRegion> found = new LinkedHashSet<>();
        for (ProtectedRegion region : regions) {
            if (region.contains(location)) {
                found.add(region);
            }
        }
        return new ApplicableRegionSet(found);
    }
}
