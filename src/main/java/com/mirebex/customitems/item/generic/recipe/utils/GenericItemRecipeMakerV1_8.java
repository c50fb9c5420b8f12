/*
 * Base maker for servers without namespaced recipe keys, where each recipe is built from its
 * result alone; the newer makers override its factories.
 */
package com.mirebex.customitems.item.generic.recipe.utils;

import org.bukkit.Material;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * GenericItemRecipeMaker for versions without namespaced recipe keys
 */
public class GenericItemRecipeMakerV1_8 implements GenericItemRecipeMaker {

    @Override
    public ShapedRecipe makeShapedRecipe(String id, ItemStack result) {
        // The id is ignored here because these recipe constructors take no key.
        return new ShapedRecipe(result);
    }

    @Override
    public ShapelessRecipe makeShapelessRecipe(String id, ItemStack result) {
        return new ShapelessRecipe(result);
    }

    @Override
    public FurnaceRecipe makeFurnaceRecipe(String id, ItemStack result, Material ingredient) {
        return new FurnaceRecipe(result, ingredient);
    }
}
