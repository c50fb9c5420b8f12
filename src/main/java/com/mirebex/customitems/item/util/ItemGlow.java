package com.mirebex.customitems.item.util;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Makes an item glow: a level 1 Lure enchantment, with enchantments hidden.
 */
public class ItemGlow {

    public static ItemStack addGlow(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // Items without meta, such as air, come back unchanged.
        if (meta == null) return item;
        meta.addEnchant(Enchantment.LURE, 1, true);
        // Hidden so the Lure line doesn't show in the tooltip.
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        // The given stack itself is changed; the return value is the same object.
        item.setItemMeta(meta);
        return item;
    }
}
