package com.mirebex.customitems.version;

import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Safely rail against {@link EquipmentSlot}
 */
public enum SafeEquipmentSlot {
    /**
     * The slot for the main hand.
     */
    HAND,

    /**
     * The slot for the off hand.
     */
    OFF_HAND,

    /**
     * The slot for the feet.
     */
    FEET,

    /**
     * The slot for the legs.
     */
    LEGS,

    /**
     * The slot for the chest.
     */
    CHEST,

    /**
     * The slot for the head.
     */
    HEAD;

    /**
     * Validate the given slot is the slot.
     * For example: {@code SafeEquipmentSlot.HAND.is(EquipmentSlot.HAND);} would return true.
     * @param equipmentSlot The EquipmentSlot used as a value.
     * @return True if the slot matches.
     */
    public boolean is(EquipmentSlot equipmentSlot) {
        // The null check matters because parseType returns null when the server lacks the
        // constant. Without it, a null argument would match any such slot through null == null.
        return equipmentSlot != null && equipmentSlot == this.parseType();
    }

    /**
     * Returns a safe enum constant from the given {@link EquipmentSlot} value.
     * @param equipmentSlot The EquipmentSlot used as a value.
     * @return The enum constant representing the EquipmentSlot value
     * or {@code null} if the value is not found
     * or null is given.
     */
    public static SafeEquipmentSlot valueOf(EquipmentSlot equipmentSlot) {
        // This is a linear scan in declaration order, and the first constant that resolves to the
        // given slot wins. A null argument, or a slot with no counterpart here, gives null.
        for (SafeEquipmentSlot safeEquipmentSlot : values()) {
            if (safeEquipmentSlot.is(equipmentSlot)) {
                return safeEquipmentSlot;
            }
        }

        return null;
    }

    /**
     * Parses as a {@link EquipmentSlot}.
     * @return The equipment slot or null if it doesn't exist for the server.
     */
    public EquipmentSlot parseType() {
        final String name = this.name();
        EquipmentSlot equipmentSlot = null;

        try {
            // valueOf throws for names the running server does not define. The exception is
            // swallowed so the slot resolves to null instead of failing.
            equipmentSlot = EquipmentSlot.valueOf(name);
        } catch (Exception ignored) {
            // Do nothing
        }

        return equipmentSlot;
    }

    /**
     * Sets the item of a specified slot.
     * @param player The player to set an item for.
     * @param item The item to set.
     */
    public void set(Player player, ItemStack item) {
        // Hand slots go through the version layer; armour slots use PlayerInventory directly.
        if (this == HAND || this == OFF_HAND) {
            SafeVersion.CURRENT.setItemInHand(player, item, this == HAND);
        } else if (this == FEET) {
            player.getInventory().setBoots(item);
        } else if (this == LEGS) {
            player.getInventory().setLeggings(item);
        } else if (this == CHEST) {
            player.getInventory().setChestplate(item);
        } else if (this == HEAD) {
            player.getInventory().setHelmet(item);
        }
    }

    /**
     * Gets the equipment slot that a {@link ItemStack} is located at.
     * @param player The player to get data for.
     * @param item The item to locate.
     * @param fallback The fallback slot.
     * @return The equipment slot that an {@link ItemStack} is located at.
     */
    public static SafeEquipmentSlot get(Player player, ItemStack item, SafeEquipmentSlot fallback) {
        // Prefer the slot holding this exact instance, then fall back to an equal item.
        SafeEquipmentSlot value = get(player, item, null, true);
        // The identity pass runs first, so when equal stacks sit in several slots, the slot
        // holding this exact instance wins. The first pass passes null as its fallback, so null
        // means "not found" and the fallback is used only after the equality pass.
        if (value == null) {
            value = get(player, item, fallback, false);
        }

        return value;
    }

    /**
     * Gets the equipment slot that a {@link ItemStack} is located at.
     * @param player The player to get data for.
     * @param item The item to locate.
     * @param fallback The fallback slot.
     * @param identical Whether we should care about identical items.
     * @return The equipment slot that an {@link ItemStack} is located at.
     */
    public static SafeEquipmentSlot get(Player player, ItemStack item, SafeEquipmentSlot fallback, boolean identical) {
        // Slots are checked in the order main hand, off hand, feet, legs, chest, head, and the
        // first match wins. A null item returns the fallback without comparing, so it never
        // matches an empty slot.
        if (item == null) {
            return fallback;
        } else if (compare(SafeVersion.CURRENT.getItemInMainHand(player), item, identical)) {
            return HAND;
        } else if (compare(SafeVersion.CURRENT.getItemInOffHand(player), item, identical)) {
            return OFF_HAND;
        } else if (compare(player.getInventory().getBoots(), item, identical)) {
            return FEET;
        } else if (compare(player.getInventory().getLeggings(), item, identical)) {
            return LEGS;
        } else if (compare(player.getInventory().getChestplate(), item, identical)) {
            return CHEST;
        } else if (compare(player.getInventory().getHelmet(), item, identical)) {
            return HEAD;
        } else {
            return fallback;
        }
    }

    /**
     * @param one First object.
     * @param two Second object.
     * @param identical Whether to compare by identity instead of equality.
     * @return Whether the two objects are the same.
     */
    private static boolean compare(Object one, Object two, boolean identical) {
        // Objects.equals tolerates null on either side, so empty slots compare without throwing.
        return identical ? one == two : Objects.equals(one, two);
    }
}
