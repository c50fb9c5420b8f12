// Stand-in for WorldGuard 7: com.sk89q.worldguard.protection.managers.RegionManager (a world's regions by ID, in memory).
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) { regions.put(region.getId(), region); }
    /** The regions outlive a test (WorldGuard is a singleton), so a test removes what it added. */
    public void removeRegion(String id) { regions.remove(id.toLowerCase()); }

    public ApplicableRegionSet getApplicableRegions(BlockVector3 position) {
        Set<ProtectedRegion> found = new LinkedHashSet<>();
        for (ProtectedRegion r : regions.values()) if (r.contains(position)) found.add(r);
        return new ApplicableRegionSet(found);
    }
}
