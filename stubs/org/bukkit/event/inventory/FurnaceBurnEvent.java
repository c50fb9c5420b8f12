// Stand-in for the Bukkit API: org.bukkit.event.inventory.FurnaceBurnEvent (a furnace burns a fuel item).
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.inventory.ItemStack;

public class FurnaceBurnEvent extends BlockEvent implements Cancellable {
    private boolean cancelled, burning = true;

    /**
     * Fuel and burnTime are ignored; Bukkit keeps both.
     */
    public FurnaceBurnEvent(Block furnace, ItemStack fuel, int burnTime) {
        super(furnace);
    }

    public void setBurning(boolean burning) { this.burning = burning; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
