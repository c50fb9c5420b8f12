// Stand-in for the Bukkit API: org.bukkit.event.inventory.FurnaceSmeltEvent (a furnace finished smelting one item).
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockCookEvent;
import org.bukkit.inventory.ItemStack;

public class FurnaceSmeltEvent extends BlockCookEvent {
    public FurnaceSmeltEvent(Block furnace, ItemStack source, ItemStack result) {
        super(furnace, source, result);
    }
}
