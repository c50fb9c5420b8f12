/*
 * Exposes custom item lookups to Drupi scripts: DrupiUtil registers an instance as its addon
 * object, and the two methods map a custom item ID to its ItemStack and back, returning null when
 * no custom item matches.
 */
package com.mirebex.customitems.util.dependency.drupi;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;

import org.bukkit.inventory.ItemStack;

/**
 * Handles CUI Addon stuff for Drupi
 */
public class DrupiCUIAddon {

	private Main main;

	public DrupiCUIAddon(Main main) {
		this.main = main;
	}

	public ItemStack getCustomItem(String id) {
		CustomItem item = CustomItem.get(id, true);
		return item == null ? null : item.getItemStack();
	}

	public String getCustomItemID(ItemStack item) {
		CustomItem customItem = CustomItemHandler.getCustomItem(item);
		return customItem == null ? null : customItem.getId();
	}

}
