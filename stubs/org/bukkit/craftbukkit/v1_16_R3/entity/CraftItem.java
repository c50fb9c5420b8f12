// Stand-in for CraftBukkit's CraftItem: a dropped item stack lying in a world.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private ItemStack stack;

    public CraftItem(Location location, ItemStack stack) {
        super(location, EntityType.DROPPED_ITEM, UUID.randomUUID());
        this.stack = stack;
    }

    public ItemStack getItemStack() { return stack; }
    public void setItemStack(ItemStack stack) { this.stack = stack == null ? null : stack.clone(); }
    @Override public String getName() { return stack == null ? "Item" : "item." + stack.getType().name().toLowerCase(); }
}
