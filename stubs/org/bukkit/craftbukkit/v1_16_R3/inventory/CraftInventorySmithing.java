// Stand-in for CraftBukkit's CraftInventorySmithing: 0 and 1 inputs, 2 result.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.SmithingInventory;

public class CraftInventorySmithing extends CraftInventory implements SmithingInventory {
    public CraftInventorySmithing(InventoryHolder holder) { super(holder, InventoryType.SMITHING, 3, null); }
}
