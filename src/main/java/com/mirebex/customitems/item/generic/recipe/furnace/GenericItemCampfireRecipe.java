/*
 * Describes a campfire cooking recipe built from a result and one ingredient, whose cooking time
 * and experience can be set until register() runs. register copies them into the Bukkit
 * CampfireRecipe, adds that recipe to the server and records it with the recipe handler.
 * shouldCraft accepts an input only if it fits the recipe's input choice and holds at least the
 * ingredient's amount.
 */
package com.mirebex.customitems.item.generic.recipe.furnace;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeType;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Campfire;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class GenericItemCampfireRecipe extends GenericItemRecipe{
	/**
	 * Bumped for each new instance to form the key circampfire-N under the plugin's namespace.
	 */
	private static int recipeHash = 0;

	private boolean registered;
	private GenericItem result, ingredient;
	private int time;
	private float experience;
	private CampfireRecipe recipe;

	public GenericItemCampfireRecipe(GenericItem result, GenericItem ingredient){
		this.ingredient = ingredient;
		this.result = result;

		recipeHash++;
		// Created with zero experience and zero time; the real values are applied in register, so
		// the setters only store them.
		this.recipe = new CampfireRecipe(new NamespacedKey(Main.that, "circampfire-" +recipeHash), result.getItemStack(), ingredient.getMaterial(), 0f, 0);
	}
	public GenericItemCampfireRecipe withTime(int time){
		// After registration the Bukkit recipe already carries its values, so later calls are
		// ignored.
		if(registered) return this;
		this.time = time;
		return this;
	}
	public GenericItemCampfireRecipe withExperience(float experience){
		if(registered) return this;
		this.experience = experience;
		return this;
	}
	@Override public void register(){
		this.registered = true;
		this.recipe.setCookingTime(this.time);
		this.recipe.setExperience(this.experience);
		Bukkit.getServer().addRecipe(this.recipe);
		GenericItemRecipeHandler.registerRecipe(this);
	}
	@Override public Recipe getRecipe(){
		return this.recipe;
	}
	@Override public GenericItem getResult(){
		return this.result;
	}
	public boolean shouldCraft(CampfireRecipe recipe, ItemStack input, Campfire campfire){
		return input != null && recipe.getInputChoice().test(input) && ingredient.isItemStackGEAmount(input);
	}
	@Override public GenericItemRecipe cloneWithResult(GenericItem result){
		// Copies experience and time into a new, unregistered recipe with its own key.
		return new GenericItemCampfireRecipe(result, this.ingredient).withExperience(this.experience).withTime(this.time);
	}
	@Override public GenericItemRecipeType getType(){
		return GenericItemRecipeType.CAMPFIRE;
	}
}
