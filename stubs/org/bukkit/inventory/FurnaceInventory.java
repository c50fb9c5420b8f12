// Stand-in for the Bukkit API: org.bukkit.inventory.FurnaceInventory (slots: 0 smelting, 1 fuel, 2 result).
package org.bukkit.inventory;

public interface FurnaceInventory extends Inventory {
    ItemStack getResult();
    ItemStack getFuel();
    ItemStack getSmelting();
    void setResult(ItemStack item);
    void setSmelting(ItemStack item);
}
