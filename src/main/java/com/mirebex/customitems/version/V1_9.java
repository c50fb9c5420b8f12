/*
 * Overrides the V1_8 methods that the newer API can serve directly: main and off hand go through
 * PlayerInventory, storage contents come from getStorageContents, and the interacting hand is read
 * from the event. Durability, facing, arrow lookup and the rest are inherited from V1_8 unchanged.
 */
package com.mirebex.customitems.version;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class V1_9 extends V1_8 {
    @Override
    public ItemStack getItemInMainHand(Player player) {
        return player.getInventory().getItemInMainHand();
    }

    @Override
    public void setItemInMainHand(Player player, ItemStack itemStack) {
        player.getInventory().setItemInMainHand(itemStack);
    }

    @Override
    public ItemStack getItemInOffHand(Player player) {
        return player.getInventory().getItemInOffHand();
    }

    @Override
    public void setItemInOffHand(Player player, ItemStack itemStack) {
        player.getInventory().setItemInOffHand(itemStack);
    }

    @Override
    public ItemStack[] getStorageContents(PlayerInventory inventory) {
        return inventory.getStorageContents();
    }

    @Override
    public void playEatEffect(Player player, ItemStack item) {
        player.playSound(player.getLocation(), Sound.ENTITY_GENERIC_EAT,5,1);
        // Forty item-crack particles appear half a block in front of the eyes along the look
        // direction, with the eaten item as their data.
        player.spawnParticle(Particle.ITEM_CRACK, player.getEyeLocation().add(player.getLocation().getDirection().multiply(.5)), 40, item);
    }

    @Override
    public boolean isHand(PlayerInteractEvent e) {
        // A null hand counts as main hand, so isHand and isOffHand are never both true.
        return e.getHand() == null || e.getHand().equals(EquipmentSlot.HAND);
    }

    @Override
    public boolean isOffHand(PlayerInteractEvent e) {
        return e.getHand() != null && e.getHand().equals(EquipmentSlot.OFF_HAND);
    }

}
