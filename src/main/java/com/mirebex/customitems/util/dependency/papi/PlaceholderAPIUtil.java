/*
 * Holds the direct calls into PlaceholderAPI, reached through PlaceholderAPIHandler once it has
 * confirmed the plugin is loaded. setup does nothing.
 */
package com.mirebex.customitems.util.dependency.papi;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/**
 * Handles PlaceholderAPI stuff
 */
public class PlaceholderAPIUtil {


	static void setup() {
	}

	static String setPlaceholders(Player player, String string) {
		return PlaceholderAPI.setPlaceholders(player, string);
	}


}
