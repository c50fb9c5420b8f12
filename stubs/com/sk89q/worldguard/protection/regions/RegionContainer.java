// Stand-in for WorldGuard 7: com.sk89q.worldguard.protection.regions.RegionContainer (one region manager per world, in memory).
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.HashMap;
import java.util.Map;

public class RegionContainer {
    private final Map<String, RegionManager> managers = new HashMap<>();

    /** The world's regions; a test adds one with get(BukkitAdapter.adapt(world)).addRegion(region). */
    public RegionManager get(World world) { return managers.computeIfAbsent(world.getName(), k -> new RegionManager()); }

    public RegionQuery createQuery() { return new RegionQuery(this); }
}
