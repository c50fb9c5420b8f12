/*
 * Guards PlaceholderAPI use behind a plugin check made once in setup. After that, setPlaceholders
 * returns its input unchanged and hasPlaceholders returns false whenever PlaceholderAPI is
 * missing.
 */
package com.mirebex.customitems.util.dependency.papi;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Handles PlaceholderAPI stuff
 */
public class PlaceholderAPIHandler {

	private static boolean HAS_PAPI = false;

	public static boolean setup() {
		// Setup PlaceholderAPI
		HAS_PAPI = Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
		if(HAS_PAPI) {
			PlaceholderAPIUtil.setup();
			PlaceholderAPIExpansion.setup();
			Bukkit.getLogger().log(Level.INFO, "Successfully hooked in with PlaceholderAPI");
		}

		return HAS_PAPI;
	}

	public static String setPlaceholders(Player player, String string) {
		if(HAS_PAPI) return PlaceholderAPIUtil.setPlaceholders(player, string);
		return string;
	}

	/**
	 * Tests only for a percent sign, so text such as "100%" also counts as having placeholders.
	 */
	public static boolean hasPlaceholders(String string) {
		return HAS_PAPI && string.contains("%");
	}

}
