/*
 * Recipe kind that crafts from a specific inventory type: it checks whether an inventory's
 * contents and a sender's permissions allow crafting, performs the craft, and reports whether a
 * crafting table is needed.
 */
package com.mirebex.customitems.item.generic.recipe;

import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class GenericItemInventoriedRecipe<T extends Inventory> extends GenericItemRecipe {

    public abstract boolean craft(T from, ItemStack[] fromContents);

    public abstract GenericItemRecipeResult shouldCraft(T inventory, CommandSender permissionChecker);

    public abstract boolean requiresCraftingTable();

}
