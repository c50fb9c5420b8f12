// Stand-in for the Bukkit API: org.bukkit.inventory.Recipe (any recipe with a result).
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
