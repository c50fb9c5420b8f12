/*
 * Adds a namespaced furnace recipe to the namespaced shaped and shapeless factories it inherits.
 */
package com.mirebex.customitems.item.generic.recipe.utils;

import com.mirebex.customitems.Main;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;

/**
 * Makes generic item recipes in 1.13 or above
 */
public class GenericItemRecipeMakerV1_13 extends GenericItemRecipeMakerV1_12 {

    @Override
    public FurnaceRecipe makeFurnaceRecipe(String id, ItemStack result, Material ingredient) {
        // The key is the lowercased id, and experience and cooking time are both passed as 0.
        return new FurnaceRecipe(new NamespacedKey(Main.that, id.toLowerCase()), result, ingredient, 0, 0);
    }
}
