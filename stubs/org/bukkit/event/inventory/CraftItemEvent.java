// Stand-in for the Bukkit API: org.bukkit.event.inventory.CraftItemEvent (taking a crafting result).
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
    /**
     * recipe is dropped; Bukkit keeps it for getRecipe.
     */
    public CraftItemEvent(Recipe recipe, InventoryView what, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(what, type, slot, click, action);
    }

    @Override public CraftingInventory getInventory() { return (CraftingInventory) super.getInventory(); }
}
