// Stand-in for CraftBukkit's CraftInventoryFurnace: 0 smelting, 1 fuel, 2 result.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.craftbukkit.v1_16_R3.block.CraftFurnace;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryFurnace extends CraftInventory implements FurnaceInventory {
    /** type: FURNACE, BLAST_FURNACE or SMOKER. */
    public CraftInventoryFurnace(InventoryHolder holder, InventoryType type) { super(holder, type, 3, null); }

    /** A furnace's holder is a fresh state of the block, as getState gives. */
    @Override public InventoryHolder getHolder() { return ((CraftFurnace) super.getHolder()).snapshot(); }

    public ItemStack getSmelting() { return getItem(0); }
    public ItemStack getFuel() { return getItem(1); }
    public ItemStack getResult() { return getItem(2); }
    public void setSmelting(ItemStack item) { setItem(0, item); }
    public void setResult(ItemStack item) { setItem(2, item); }
}
