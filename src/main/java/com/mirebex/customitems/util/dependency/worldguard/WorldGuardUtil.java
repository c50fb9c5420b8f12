package com.mirebex.customitems.util.dependency.worldguard;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The WorldGuard 7 calls. Kept apart from WorldGuardHandler so that WorldGuard's classes are only loaded
 * when the plug-in is present.
 */
public class WorldGuardUtil {

	/**
	 * Whether any region at the location passes the test.
	 */
	private static boolean anyRegion(Location location, Predicate<ProtectedRegion> test) {
		// A new query on each call, over the regions WorldGuard lists as applicable at the
		// location.
		for (ProtectedRegion region : WorldGuard.getInstance().getPlatform().getRegionContainer().createQuery()
				.getApplicableRegions(BukkitAdapter.adapt(location))) {
			if (test.test(region)) return true;
		}
		return false;
	}

	// WorldGuard keeps region IDs in lower case, so names are compared ignoring case.
	public static boolean inWorldGuardRegion(Location location, String regionName) {
		return anyRegion(location, region -> region.getId().equalsIgnoreCase(regionName));
	}

	public static boolean inWorldGuardRegion(Location location, List<String> regionNames) {
		// An empty name list never matches.
		return anyRegion(location, region -> regionNames.stream().anyMatch(region.getId()::equalsIgnoreCase));
	}

	public static boolean inWorldGuardRegionWhereMember(Location location, Player player) {
		// The region's member list is tested by the player's UUID.
		return anyRegion(location, region -> region.getMembers().contains(player.getUniqueId()));
	}

	public static boolean inWorldGuardRegionWhereOwner(Location location, Player player) {
		return anyRegion(location, region -> region.getOwners().contains(player.getUniqueId()));
	}
}
