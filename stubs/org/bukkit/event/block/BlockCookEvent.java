// Stand-in for the Bukkit API: org.bukkit.event.block.BlockCookEvent (a block such as a campfire or furnace cooked an item).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class BlockCookEvent extends BlockEvent implements Cancellable {
    private final ItemStack source;
    private ItemStack result;
    private boolean cancelled;

    public BlockCookEvent(Block block, ItemStack source, ItemStack result) {
        super(block);
        this.source = source;
        this.result = result;
    }

    public ItemStack getSource() { return source; }
    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
