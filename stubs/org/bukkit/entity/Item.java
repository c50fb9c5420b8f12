// Stand-in for the Bukkit API: org.bukkit.entity.Item (a dropped item stack in the world).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
    void setItemStack(ItemStack stack);
}
