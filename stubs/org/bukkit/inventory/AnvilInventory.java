// Stand-in for the Bukkit API: org.bukkit.inventory.AnvilInventory (slots: 0 and 1 inputs, 2 result).
package org.bukkit.inventory;

public interface AnvilInventory extends Inventory {
    String getRenameText();
}
