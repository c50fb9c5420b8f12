/*
 * Connects custom items to ItemBridge. setup creates a bridge under four prefixes and registers an
 * instance of this class as its listener, whose methods resolve names to custom item stacks and
 * stacks back to names.
 */
package com.mirebex.customitems.util.dependency.itemBridge;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.itembridge.ItemBridge;
import com.mirebex.itembridge.ItemBridgeListener;

import org.bukkit.inventory.ItemStack;

/**
 * Handles ItemBridge stuff
 */
class ItemBridgeUtil implements ItemBridgeListener {

	private static ItemBridge bridge;

	private ItemBridgeUtil() {};

	static void setup() {
		bridge = new ItemBridge(Main.that, new String[] {"customitems", "customitem", "cui", "custom"});
		bridge.registerListener(new ItemBridgeUtil());
	}

	public ItemStack fetchItemStack(String name) {
		CustomItem item = CustomItem.get(name, true);
		return item == null? null : item.getItemStack();
	}

	public String getItemName(ItemStack item) {
		CustomItem customItem = CustomItemHandler.getCustomItem(item);
		return customItem == null? null : customItem.getId();
	}

	/**
	 * A stack that is not a custom item gives a null name, and equalsIgnoreCase returns false for
	 * null, so the result is false.
	 */
	public boolean isItem(ItemStack item, String itemName) {
		return itemName.equalsIgnoreCase(getItemName(item));
	}

	/**
	 * Looks the ID up across ItemBridge and sets the requested amount on the returned stack, or
	 * returns null when nothing matches.
	 */
	public static ItemStack matchItemStack(String id, int amount) {
		ItemStack item = ItemBridge.getItemStack(id);
		if(item == null) return null;
		item.setAmount(amount);
		return item;
	}

}
