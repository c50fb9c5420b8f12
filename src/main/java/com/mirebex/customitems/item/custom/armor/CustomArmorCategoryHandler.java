package com.mirebex.customitems.item.custom.armor;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CustomArmorCategoryHandler {

    /**
     * @param player The player to check.
     * @return The set whose items fill all four armour slots of the player, or null.
     */
    public static CustomArmorCategory getArmorCategoryFullSet(Player player) {
        CustomArmorCategory set = null;
        for (ItemStack piece : player.getInventory().getArmorContents()) {
            CustomItem item = CustomItemHandler.getCustomItem(piece);
            // The identity check works because get hands out one instance per name. A slot with no
            // custom item, no set, or a different set gives null at once.
            if (item == null || item.getArmorSet() == null || set != null && set != item.getArmorSet()) return null;
            set = item.getArmorSet();
        }
        return set;
    }
}
