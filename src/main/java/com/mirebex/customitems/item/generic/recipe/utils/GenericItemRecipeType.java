/*
 * Lists the recipe kinds a generic item can use, each with the minimum game version it needs.
 */
package com.mirebex.customitems.item.generic.recipe.utils;

import com.mirebex.customitems.version.SafeVersion;

/**
 * The type of a GenericItem-craftable recipe
 */

public enum GenericItemRecipeType {
    SHAPED,
    SHAPELESS,
    FURNACE,
    CAMPFIRE(1, 14);

    /**
     * Stays 0.0 for the three types built with no arguments; only CAMPFIRE sets 1.14 through the
     * second constructor.
     */
    private int major = 0;
    private int minor = 0;

    GenericItemRecipeType() {}

    GenericItemRecipeType(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public boolean canUse() {
        return SafeVersion.greaterOrEqual(major, minor);
    }

    public boolean isCrafting() {
        return this == SHAPED || this == SHAPELESS;
    }
}
