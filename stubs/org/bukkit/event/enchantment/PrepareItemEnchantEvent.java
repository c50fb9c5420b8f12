// Stand-in for the Bukkit API: org.bukkit.event.enchantment.PrepareItemEnchantEvent (an item is put on an enchanting table).
package org.bukkit.event.enchantment;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class PrepareItemEnchantEvent extends InventoryEvent implements Cancellable {
    private final ItemStack item;
    private boolean cancelled;

    /** The pre-1.11 shape (levels instead of EnchantmentOffer objects). */
    public PrepareItemEnchantEvent(Player enchanter, InventoryView view, Block table, ItemStack item, int[] levelsOffered, int bonus) {
        super(view);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
