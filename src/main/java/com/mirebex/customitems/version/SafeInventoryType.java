package com.mirebex.customitems.version;

import org.bukkit.event.inventory.InventoryType;

/**
 * Safe rail against {@link InventoryType}.
 */
public enum SafeInventoryType {
    /**
     * An anvil interface
     */
    ANVIL("ANVIL"),

    /**
     * A barrel.
     */
    BARREL("BARREL"),

    /**
     * A beacon interface
     */
    BEACON("BEACON"),

    /**
     * A blast furnace interface
     */
    BLAST_FURNACE("BLAST_FURNACE"),

    /**
     * A brewing stand interface
     */
    BREWING("BREWING"),

    /**
     * A cartography interface
     */
    CARTOGRAPHY("CARTOGRAPHY"),

    /**
     * A chest, trapped chest, or double chest interface
     */
    CHEST("CHEST"),

    /**
     * The interface when a player is crafting
     */
    CRAFTING("CRAFTING"),

    /**
     * The interface when a player is in creative
     */
    CREATIVE("CREATIVE"),

    /**
     * A dispenser interface
     */
    DISPENSER("DISPENSER"),

    /**
     * A dropper interface
     */
    DROPPER("DROPPER"),

    /**
     * An enchantment table interface.
     */
    ENCHANTING("ENCHANTING"),

    /**
     * An ender chest interface
     */
    ENDER_CHEST("ENDER_CHEST"),

    /**
     * A furnace interface
     */
    FURNACE("FURNACE"),

    /**
     * A grindstone interface
     */
    GRINDSTONE("GRINDSTONE"),

    /**
     * A hopper interface
     */
    HOPPER("HOPPER"),

    /**
     * A lectern interface
     */
    LECTERN("LECTERN"),

    /**
     * A loom interface
     */
    LOOM("LOOM"),

    /**
     * A villager trading interface
     */
    MERCHANT("MERCHANT"),

    /**
     * The player interface
     */
    PLAYER("PLAYER"),

    /**
     * A shulker box interface
     */
    SHULKER_BOX("SHULKER_BOX"),

    /**
     * A smithing table interface
     */
    SMITHING("SMITHING"),

    /**
     * A smoker interface
     */
    SMOKER("SMOKER"),

    /**
     * A stonecutter interface
     */
    STONECUTTER("STONECUTTER"),

    /**
     * A workbench interface
     */
    WORKBENCH("WORKBENCH");

    /**
     * The name of value to rail against.
     */
    String[] names;

    /**
     * Varargs allows several candidate names per constant, which are tried in order. Every
     * constant currently passes exactly one.
     */
    SafeInventoryType(String... names) {
        this.names = names;
    }

    /**
     * Validate the given inventory type is the inventory type.
     * For example: {@code SafeInventoryType.WORKBENCH.is(InventoryType.WORKBENCH);} would return true.
     * @param inventoryType The inventory type used as the value.
     * @return True if the inventory type matches.
     */
    public boolean is(InventoryType inventoryType) {
        // The null guard prevents a null argument from matching a constant that resolves to null
        // on this server.
        return inventoryType != null && inventoryType == this.parseInventoryType();
    }

    /**
     * Parse as the real {@link InventoryType}.
     * @return The inventory type or null if it's missing from the server.
     */
    public InventoryType parseInventoryType() {
        // The first name the server recognises wins. The result is null when none of the names
        // exist.
        for (String name : this.names) {
            InventoryType inventoryType = null;

            try {
                // valueOf throws for names unknown to this server. The exception is ignored so the
                // next candidate is tried.
                inventoryType = InventoryType.valueOf(name);
            } catch (Exception ignored) {
                // Do nothing.
            }

            if (inventoryType != null) {
                return inventoryType;
            }
        }

        return null;
    }
}
