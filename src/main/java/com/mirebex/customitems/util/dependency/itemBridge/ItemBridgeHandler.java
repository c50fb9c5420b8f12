/*
 * Guards ItemBridge access behind a plugin check. setup records whether ItemBridge is loaded and
 * touches ItemBridgeUtil only in that case, so callers can use tryMatchItemStack freely; it
 * returns null when ItemBridge is missing.
 */
package com.mirebex.customitems.util.dependency.itemBridge;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

/**
 * Handles ItemBridge stuff
 */
public class ItemBridgeHandler {

	private static boolean HAS_ITEM_BRIDGE = false;

	public static boolean setup() {
		// Setup ItemBridge
		HAS_ITEM_BRIDGE = Bukkit.getPluginManager().getPlugin("ItemBridge") != null;
		if(HAS_ITEM_BRIDGE) {
			ItemBridgeUtil.setup();

			Bukkit.getLogger().log(Level.INFO, "Successfully hooked in with ItemBridge");
		}

		return HAS_ITEM_BRIDGE;
	}

	public static ItemStack tryMatchItemStack(String id, int amount) {
		if(HAS_ITEM_BRIDGE) return ItemBridgeUtil.matchItemStack(id, amount);
		return null;
	}

}
