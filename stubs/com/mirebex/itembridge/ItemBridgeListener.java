// Stand-in for ItemBridge: com.mirebex.itembridge.ItemBridgeListener (what a plug-in answers about its own items).
package com.mirebex.itembridge;

import org.bukkit.inventory.ItemStack;

public interface ItemBridgeListener {
    /** A new stack of the item with this id, or null. */
    ItemStack fetchItemStack(String item);

    /** The id of the stack's item, or null if it is not one of this plug-in's items. */
    String getItemName(ItemStack item);

    boolean isItem(ItemStack item, String itemName);
}
