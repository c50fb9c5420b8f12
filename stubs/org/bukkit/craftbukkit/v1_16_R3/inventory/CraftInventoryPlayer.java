// Stand-in for CraftBukkit's CraftInventoryPlayer: 0-8 hotbar, 9-35 storage, 36-39 boots..helmet, 40 off hand.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    /**
     * held never changes here, so the main hand is always slot 0, unlike the server's selected
     * hotbar slot.
     */
    private int held;

    public CraftInventoryPlayer(HumanEntity owner) {
        super(owner, InventoryType.PLAYER, 41, "Player");
    }

    @Override public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }
    @Override public ItemStack[] getStorageContents() { return Arrays.copyOfRange(getContents(), 0, 36); }
    public ItemStack[] getArmorContents() { return Arrays.copyOfRange(getContents(), 36, 40); }

    public ItemStack getBoots() { return getItem(36); }
    public ItemStack getLeggings() { return getItem(37); }
    public ItemStack getChestplate() { return getItem(38); }
    public ItemStack getHelmet() { return getItem(39); }
    public void setBoots(ItemStack item) { setItem(36, item); }
    public void setLeggings(ItemStack item) { setItem(37, item); }
    public void setChestplate(ItemStack item) { setItem(38, item); }
    public void setHelmet(ItemStack item) { setItem(39, item); }

    private static ItemStack orAir(ItemStack s) { return s != null ? s : new ItemStack(Material.AIR, 0); }
    /** Never null: an empty hand gives an AIR stack, as on a real server. */
    public ItemStack getItemInMainHand() { return orAir(getItem(held)); }
    public void setItemInMainHand(ItemStack item) { setItem(held, item); }
    public ItemStack getItemInOffHand() { return orAir(getItem(40)); }
    public void setItemInOffHand(ItemStack item) { setItem(40, item); }
}
