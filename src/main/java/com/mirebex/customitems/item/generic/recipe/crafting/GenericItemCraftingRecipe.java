/*
 * Defines the crafting-grid side of the item recipe hierarchy. Subclasses match a Bukkit Recipe,
 * say whether they need custom craft handling, and consume ingredients through the three-argument
 * craft. The two-argument craft counts as a success when that method returns a non-null stack for
 * a quantity of one. A static lookup wraps Bukkit shaped and shapeless recipes after checking a
 * shared map, which reload empties.
 */
package com.mirebex.customitems.item.generic.recipe.crafting;

import com.mirebex.customitems.item.generic.recipe.GenericItemInventoriedRecipe;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public abstract class GenericItemCraftingRecipe extends GenericItemInventoriedRecipe<CraftingInventory> {
    public abstract boolean isSimilar(Recipe recipe);
    public abstract boolean requiresCraftHandling();
    public abstract ItemStack craft(CraftingInventory inventory, ItemStack[] matrix, int quantity);


    @Override
    public boolean craft(CraftingInventory from, ItemStack[] matrix) {
        return craft(from, matrix, 1) != null;
    }

    @Override
    public abstract GenericItemRecipeResult shouldCraft(CraftingInventory from, CommandSender sender);

    public static void reload() {
        cache.clear();
    }

    private static Map<Recipe, GenericItemCraftingRecipe> cache = new HashMap<>();

    /**
     * Returns the map's entry for this recipe when there is one; otherwise builds a new wrapper.
     * Returns null for any recipe that is neither shaped nor shapeless.
     */
    public static GenericItemCraftingRecipe getCraftingRecipe(Recipe recipe) {
        if(cache.containsKey(recipe)) {
            return cache.get(recipe);
        }
        GenericItemCraftingRecipe maybe = null;
        if(recipe instanceof ShapedRecipe) {
            maybe = new GenericItemShapedRecipe(((ShapedRecipe) recipe));
        } else if(recipe instanceof ShapelessRecipe) {
            maybe = new GenericItemShapelessRecipe(((ShapelessRecipe) recipe));
        }
        return maybe;
    }
}
