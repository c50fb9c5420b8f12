/*
 * Adds namespaced recipe keys for shaped and shapeless recipes and inherits the keyless furnace
 * factory unchanged. Keys are created under the plugin instance Main.that.
 */
package com.mirebex.customitems.item.generic.recipe.utils;

import com.mirebex.customitems.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * Makes generic item recipes with namespaced keys
 */
public class GenericItemRecipeMakerV1_12 extends GenericItemRecipeMakerV1_8 {

    @Override
    public ShapedRecipe makeShapedRecipe(String id, ItemStack result) {
        // The id is lowercased before it becomes the key, so "Sword_Recipe" and "sword_recipe"
        // give the same key.
        return new ShapedRecipe(new NamespacedKey(Main.that, id.toLowerCase()), result);
    }

    @Override
    public ShapelessRecipe makeShapelessRecipe(String id, ItemStack result) {
        return new ShapelessRecipe(new NamespacedKey(Main.that, id.toLowerCase()), result);
    }

}
