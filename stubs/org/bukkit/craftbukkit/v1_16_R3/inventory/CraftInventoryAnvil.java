// Stand-in for CraftBukkit's CraftInventoryAnvil: 0 and 1 inputs, 2 result, plus the typed rename text.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryHolder;

public class CraftInventoryAnvil extends CraftInventory implements AnvilInventory {
    private String renameText;

    public CraftInventoryAnvil(InventoryHolder holder) { super(holder, InventoryType.ANVIL, 3, null); }

    public String getRenameText() { return renameText; }
    /** What the player typed in the name field (set by the host or a test). */
    public void setRenameText(String text) { renameText = text; }
}
