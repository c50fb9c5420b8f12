/*
 * Wraps the Drupi API. setup registers a DrupiCUIAddon under the name CustomItemsAddon and reports
 * the outcome to DrupiEnabler, and runAction hands an item action to Drupi scripts.
 */
package com.mirebex.customitems.util.dependency.drupi;

import com.mirebex.customitems.Main;

import hundeklemmen.legacy.MainPlugin;
import hundeklemmen.legacy.addon.DrupiAddon;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Handles Drupi stuff
 */
public class DrupiUtil {

	public static DrupiAddon addon;

	enum DrupiSetupResult {
		SUCCESS,
		EXCEPTION,
		FAILURE
	}

	/**
	 * FAILURE means the Drupi plugin is absent. EXCEPTION means the plugin is present but
	 * constructing the addon threw, which DrupiEnabler retries on a separate schedule.
	 */
	public static DrupiSetupResult setup() {
		if (Bukkit.getPluginManager().getPlugin("Drupi") == null) {
			return DrupiSetupResult.FAILURE;
		}

		try {
			addon = new DrupiAddon("CustomItemsAddon", new DrupiCUIAddon(Main.that));
			return DrupiSetupResult.SUCCESS;
		} catch (Exception e) {
			return DrupiSetupResult.EXCEPTION;
		}



	}

	/**
	 * Needs setup to have succeeded first, since addon is assigned only there. The same event
	 * object goes first to the global script function and then to addon listeners, so changes the
	 * first makes are seen by the second.
	 */
	public static void runAction(String id, Player player, Cancellable event, Block block, BlockFace blockFace, Entity target) {
		GenericItemActionHandleDrupiEvent drupiEvent = new GenericItemActionHandleDrupiEvent(id, player, event, block, blockFace, target);

		MainPlugin.drupi.callFunction("onCustomItemsHandle", drupiEvent);
		addon.callEvent("onCustomItemsHandle", drupiEvent);
	}

}
