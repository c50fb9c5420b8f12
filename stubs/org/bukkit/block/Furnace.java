// Stand-in for the Bukkit API: org.bukkit.block.Furnace (furnace block state with its inventory and timers).
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.InventoryHolder;

public interface Furnace extends BlockState, InventoryHolder {
    @Override
    FurnaceInventory getInventory();
    void setBurnTime(short burnTime);
    short getCookTime();
    void setCookTime(short cookTime);
    int getCookTimeTotal();
    void setCookTimeTotal(int cookTimeTotal);
}
