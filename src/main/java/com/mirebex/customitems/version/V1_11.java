/*
 * Overrides four operations of the version chain with direct Bukkit calls: entity lookup by UUID,
 * potion colour, the entity hit by a projectile, and the unbreakable flag. Everything else comes
 * unchanged from V1_10.
 */
package com.mirebex.customitems.version;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class V1_11 extends V1_10 {
    @Override
    public Entity getEntity(UUID uuid) {
        // Resolves the UUID through the server-wide entity lookup.
        return Bukkit.getEntity(uuid);
    }

    @Override
    public PotionMeta setPotionColor(PotionMeta meta, Color color) {
        // A null colour leaves the meta as it was, and the same meta is still returned.
        if (color != null) meta.setColor(color);
        return meta;
    }

    @Override
    public Entity getHitEntity(ProjectileHitEvent event) {
        return event.getHitEntity();
    }

    @Override
    public ItemStack setUnbreakable(ItemStack itemStack, boolean unbreakable) {
        // The meta is read, changed and then written back with setItemMeta, so the flag reaches
        // the stack itself.
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setUnbreakable(unbreakable);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
