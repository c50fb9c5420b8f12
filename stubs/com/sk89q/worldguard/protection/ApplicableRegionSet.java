// Stand-in for WorldGuard 7: com.sk89q.worldguard.protection.ApplicableRegionSet (the regions a query found).
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Iterator;
import java.util.Set;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
    private final Set<ProtectedRegion> regions;

    public ApplicableRegionSet(Set<ProtectedRegion> regions) { this.regions = regions; }

    public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }
}
