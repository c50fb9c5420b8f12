/*
 * Guards WorldGuard region checks behind a flag, so the region queries can be called whether or
 * not the WorldGuard plugin is installed. setup must run first: until then the flag stays false
 * and every query returns null.
 */
package com.mirebex.customitems.util.dependency.worldguard;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class WorldGuardHandler {

	private static boolean HAS_WORLD_GUARD = false;

	public static boolean setup() {
		HAS_WORLD_GUARD = Bukkit.getPluginManager().getPlugin("WorldGuard") != null;
		if (HAS_WORLD_GUARD) {
			Bukkit.getLogger().log(Level.INFO, "Successfully hooked in with WorldGuard");
		}
		return HAS_WORLD_GUARD;
	}

	/**
	 * Returns a boxed Boolean so that null can mean WorldGuard is absent, which is distinct from
	 * false. Unboxing the result directly would throw when it is null.
	 */
	public static Boolean inWorldGuardRegion(Location location, String regionName) {
		return HAS_WORLD_GUARD ? WorldGuardUtil.inWorldGuardRegion(location, regionName) : null;
	}

	public static Boolean inWorldGuardRegion(Location location, List<String> regionNames) {
		return HAS_WORLD_GUARD ? WorldGuardUtil.inWorldGuardRegion(location, regionNames) : null;
	}

	public static Boolean inWorldGuardRegionWhereMember(Location location, Player player) {
		return HAS_WORLD_GUARD ? WorldGuardUtil.inWorldGuardRegionWhereMember(location, player) : null;
	}

	public static Boolean inWorldGuardRegionWhereOwner(Location location, Player player) {
		return HAS_WORLD_GUARD ? WorldGuardUtil.inWorldGuardRegionWhereOwner(location, player) : null;
	}

}
