// Stand-in for CraftBukkit's CraftInventoryCrafting: slot 0 result, slots 1.. the 2x2 (player) or 3x3 (workbench) matrix.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Arrays;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryCrafting extends CraftInventory implements CraftingInventory {
    /** matrixSize 9 gives a WORKBENCH inventory, 4 the player's own CRAFTING grid. */
    public CraftInventoryCrafting(InventoryHolder holder, int matrixSize) {
        super(holder, matrixSize == 4 ? InventoryType.CRAFTING : InventoryType.WORKBENCH, matrixSize + 1, null);
    }

    public ItemStack getResult() { return getItem(0); }
    public void setResult(ItemStack item) { setItem(0, item); }
    public ItemStack[] getMatrix() { return Arrays.copyOfRange(getContents(), 1, getSize()); }

    public void setMatrix(ItemStack[] contents) {
        if (contents.length > getSize() - 1) throw new IllegalArgumentException("Invalid matrix size");
        for (int i = 1; i < getSize(); i++) setItem(i, i - 1 < contents.length ? contents[i - 1] : null);
    }
}
