/*
 * Crossbow support and custom model data for newer servers, layered on V1_13. Inventory names come
 * from the view title. Custom model data calls guard against null meta and log any exception
 * instead of throwing. Shooting dispatches on material: bows go to the inherited logic and
 * crossbows report their charged projectiles.
 */
package com.mirebex.customitems.version;

import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CrossbowMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class V1_14 extends V1_13 {
    @Override
    public String getInventoryName(InventoryClickEvent event) {
        // The name is the title of the open view, not of the clicked inventory object.
        return event.getView().getTitle();
    }

    // -------------------------------------------------- Custom Model Data -------------------------------------------------- //

    @Override
    public boolean hasCustomModelData(ItemMeta meta) {
        // Null meta counts as having no model data. An exception thrown by the call is printed and
        // also reported as false.
        if (meta == null) return false;
        try {
            return meta.hasCustomModelData();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getCustomModelData(ItemMeta meta) {
        if (meta == null) return 0;
        try {
            // Presence is checked first, so an item without model data yields 0 rather than
            // reaching the getter.
            return meta.hasCustomModelData() ? meta.getCustomModelData() : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void setCustomModelData(ItemMeta meta, Integer customModelData) {
        if (meta == null) return;
        try {
            // The Integer is passed as it is, so a null value reaches the meta unchanged.
            meta.setCustomModelData(customModelData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------------------------------------------------- Crossbows -------------------------------------------------- //

    @Override
    public DoubleTuple<List<ItemStack>, Boolean> getItemToShoot(ItemStack item, Player player) {
        // Bows keep the superclass behaviour.
        if (SafeMaterial.BOW.isSameMaterial(item)) return super.getItemToShoot(item, player);
        else if (SafeMaterial.CROSSBOW.isSameMaterial(item)) {
            // A crossbow shoots the projectiles it has been charged with
            CrossbowMeta crossbowMeta = (CrossbowMeta) item.getItemMeta();
            //noinspection ConstantConditions
            if (crossbowMeta == null) return new DoubleTuple<>(null, false);
            // The list holds the charged projectiles, and the flag tells whether there are any.
            return new DoubleTuple<>(crossbowMeta.getChargedProjectiles(), crossbowMeta.hasChargedProjectiles());
        }
        // Any other material, including a null item, gives a null list and false.
        return new DoubleTuple<>(null, false);
    }

}
