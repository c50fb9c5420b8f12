// Stand-in for the Bukkit API: org.bukkit.inventory.InventoryView (what a player sees: top + bottom inventory, raw slots).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();
    public abstract Inventory getBottomInventory();
    public abstract HumanEntity getPlayer();
    public abstract InventoryType getType();
    public abstract String getTitle();

    private boolean playerCrafting() {
        return getType() == InventoryType.CRAFTING || getType() == InventoryType.CREATIVE;
    }

    /** The inventory a raw slot belongs to, or null outside the window. */
    public Inventory getInventory(int rawSlot) {
        // Any negative slot gives null in this stub, while Bukkit gives null only for -1 and -999
        // and throws on other out-of-range slots.
        if (rawSlot < 0) return null;
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }

    /** Raw (window) slot to the slot index inside its own inventory. */
    public int convertSlot(int rawSlot) {
        int top = getTopInventory().getSize();
        if (rawSlot < top) return rawSlot;
        int s = rawSlot - top;
        if (playerCrafting()) {
            if (s < 4) return 39 - s;     // raw 5..8: helmet..boots
            if (s > 39) return s;         // raw 45: off hand (40)
            s -= 4;
        }
        return s >= 27 ? s - 27 : s + 9;  // hotbar 0..8 after the 27 storage rows
    }

    public SlotType getSlotType(int rawSlot) {
        if (rawSlot < 0) return SlotType.OUTSIDE;
        if (rawSlot < getTopInventory().getSize()) {
            switch (getType()) {
                case FURNACE: case BLAST_FURNACE: case SMOKER:
                    return rawSlot == 2 ? SlotType.RESULT : rawSlot == 1 ? SlotType.FUEL : SlotType.CRAFTING;
                case WORKBENCH: case CRAFTING:
                    return rawSlot == 0 ? SlotType.RESULT : SlotType.CRAFTING;
                case ANVIL: case SMITHING: case GRINDSTONE: case CARTOGRAPHY: case MERCHANT:
                    return rawSlot == 2 ? SlotType.RESULT : SlotType.CRAFTING;
                case STONECUTTER:
                    return rawSlot == 1 ? SlotType.RESULT : SlotType.CRAFTING;
                default:
                    return SlotType.CONTAINER;
            }
        }
        int slot = convertSlot(rawSlot);
        if (playerCrafting() && slot >= 36 && slot < 40) return SlotType.ARMOR;
        return slot < 9 || slot == 40 ? SlotType.QUICKBAR : SlotType.CONTAINER;
    }

    public ItemStack getItem(int rawSlot) {
        Inventory inv = getInventory(rawSlot);
        return inv == null ? null : inv.getItem(convertSlot(rawSlot));
    }

    public void setItem(int rawSlot, ItemStack item) {
        Inventory inv = getInventory(rawSlot);
        if (inv != null) inv.setItem(convertSlot(rawSlot), item);
        else if (item != null) getPlayer().getWorld().dropItemNaturally(getPlayer().getLocation(), item);
    }

    public ItemStack getCursor() { return getPlayer().getItemOnCursor(); }
}
