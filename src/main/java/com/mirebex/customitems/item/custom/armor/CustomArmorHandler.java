package com.mirebex.customitems.item.custom.armor;

/**
 * Holds no state, and setup registers nothing.
 */
public class CustomArmorHandler {

    /**
     * Full sets are worked out from the armour slots each time a condition asks
     * (CustomArmorCategoryHandler.getArmorCategoryFullSet), so no armour event needs to be followed.
     */
    public static void setup() {
    }
}
