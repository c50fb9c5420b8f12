/*
 * Declares the three recipe factories (shaped, shapeless and furnace) that the version-specific
 * makers implement; each takes an id, which the namespaced makers turn into the recipe key, and
 * the result stack.
 */
package com.mirebex.customitems.item.generic.recipe.utils;

import org.bukkit.Material;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * Interface describing the behavior for a GenericItemRecipeMaker
 */
public interface GenericItemRecipeMaker {

    ShapedRecipe makeShapedRecipe(String id, ItemStack result);

    ShapelessRecipe makeShapelessRecipe(String id, ItemStack result);

    FurnaceRecipe makeFurnaceRecipe(String id, ItemStack result, Material ingredient);

}
