package com.mirebex.customitems.item.generic.recipe.utils;

/**
 * The result of trying to craft with a GenericItem recipe
 */
public enum GenericItemRecipeResult {
    /**
     * Possible outcomes of checking a craft against a GenericItem recipe.
     */
    VALID,
    INVALID,
    WRONG_RECIPE,
    NO_PERMISSION
}
