/*
 * Classifies an item into an armor category by matching words in its lowercased material name, and
 * each category holds a fixed slot number.
 */
package com.mirebex.customitems.util.event;

import org.bukkit.inventory.ItemStack;

public enum ArmorType {
	
	HELMET(5),
	CHESTPLATE(6),
	LEGGINGS(7),
	BOOTS(8);
	
	private int slot;
	
	ArmorType(int slot) {
		this.slot = slot;
	}
	
	public int getSlot(){
		return this.slot;
	}
	
	public static ArmorType matchType(ItemStack item) {
		if (item == null) return null;
		final String itemName = item.getType().name().toLowerCase();

		if (itemName.contains("boots")) {
			return BOOTS;
		} else if (itemName.contains("chestplate") || itemName.contains("elytra")) {
			return CHESTPLATE;
		} else if (itemName.contains("leggings")) {
			return LEGGINGS;
		} else if (itemName.contains("helmet")) {
			return HELMET;
		}
		return null;
	}
	
}
