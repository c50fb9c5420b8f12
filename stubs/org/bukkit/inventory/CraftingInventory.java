// Stand-in for the Bukkit API: org.bukkit.inventory.CraftingInventory (slot 0 result, then the 2x2 or 3x3 matrix).
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {
    ItemStack getResult();
    ItemStack[] getMatrix();
    void setResult(ItemStack item);
    Recipe getRecipe();
}
