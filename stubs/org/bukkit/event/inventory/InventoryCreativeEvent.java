// Stand-in for the Bukkit API: org.bukkit.event.inventory.InventoryCreativeEvent (a creative-menu click placing an item).
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryCreativeEvent extends InventoryClickEvent {
    private ItemStack item;

    public InventoryCreativeEvent(InventoryView view, SlotType type, int slot, ItemStack newItem) {
        super(view, type, slot, ClickType.CREATIVE, InventoryAction.PLACE_ALL);
        this.item = newItem;
    }

    @Override public ItemStack getCursor() { return item; }
    public void setCursor(ItemStack item) { this.item = item; }
}
