/*
 * Wraps a furnace smelting recipe whose single ingredient may need more than one item. An instance
 * comes either from an existing FurnaceRecipe, which marks it registered so its setters do
 * nothing, or from a result and ingredient through the handler's recipe maker. In the second case,
 * time and experience can be set until register() pushes them into the Bukkit recipe and adds it
 * to the server. shouldCraft grades the smelting slot against the ingredient, and craft removes
 * the extra items that an amount above one requires.
 */
package com.mirebex.customitems.item.generic.recipe.furnace;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.GenericItemInventoriedRecipe;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeType;
import com.mirebex.customitems.version.SafeVersion;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class GenericItemFurnaceRecipe extends GenericItemInventoriedRecipe<FurnaceInventory> {
	private static int recipeHash = 0;

	private boolean registered;
	private GenericItem result, ingredient;
	private int time;
	private float experience;
	private FurnaceRecipe recipe;

	public GenericItemFurnaceRecipe(FurnaceRecipe recipe){
		// Any exception while reading the recipe is printed and swallowed; registered and recipe
		// are set first, so they hold even if later fields stay unset.
		try{
			this.registered = true;
			this.recipe = recipe;
			this.result = new GenericItem(recipe.getResult());
			this.ingredient = new GenericItem(recipe.getInput());
			this.time = recipe.getCookingTime();
			this.experience = recipe.getExperience();
		}catch(Exception e){ e.printStackTrace(); }
	}
	public GenericItemFurnaceRecipe(GenericItem result, GenericItem ingredient){
		this.ingredient = ingredient;
		this.result = result;

		recipeHash++;
		this.recipe = GenericItemRecipeHandler.maker.makeFurnaceRecipe("girfurnace-"+recipeHash, result.getItemStack(), ingredient.getMaterial());
	}
	public GenericItemFurnaceRecipe withTime(int time){
		if(registered) return this;
		this.time = time;
		return this;
	}
	public GenericItemFurnaceRecipe withExperience(float experience){
		if(registered) return this;
		this.experience = experience;
		return this;
	}
	@Override public void register(){
		this.registered = true;
		// Cooking time is set only on server versions 1.13 and later; on older versions the stored
		// time is not applied.
		if(SafeVersion.greaterOrEqual(1,13)){
			this.recipe.setCookingTime(this.time);
		}
		this.recipe.setExperience(this.experience);
		Bukkit.getServer().addRecipe(this.recipe);
		GenericItemRecipeHandler.registerRecipe(this);
	}
	@Override public boolean craft(FurnaceInventory inventory, ItemStack[] matrix){
		// Only ingredients needing several items are handled here: one fewer than the amount is
		// taken from the smelting stack, so amount 3 on a stack of 5 leaves 3. A result of zero or
		// less turns the slot to air, and returning false leaves the inventory untouched.
		if(ingredient.getAmount() > 1){
			ItemStack is = inventory.getSmelting();
			int newAmm = (is == null ? 0 : is.getAmount()) - (this.ingredient.getAmount()-1);
			if(newAmm <= 0){
				inventory.setSmelting(new ItemStack(Material.AIR));
			}else{
				is.setAmount(newAmm);
				inventory.setSmelting(is);
			}
			return true;
		}else return false;
	}
	public GenericItem getIngredient(){
		return ingredient;
	}
	public int getTime(){
		return this.time;
	}
	public FurnaceRecipe getFurnaceRecipe(){
		return this.recipe;
	}
	@Override public Recipe getRecipe(){
		return getFurnaceRecipe();
	}
	@Override public GenericItem getResult(){
		return this.result;
	}
	@Override public boolean requiresCraftingTable(){
		return false;
	}
	@Override public GenericItemRecipeResult shouldCraft(FurnaceInventory inv, CommandSender s){
		return shouldCraft(inv.getSmelting(), s);
	}
	public GenericItemRecipeResult shouldCraft(ItemStack s, CommandSender c){
		if(s == null) return GenericItemRecipeResult.WRONG_RECIPE;
		// An empty slot is a wrong recipe, and a stack that passes the amount check is VALID. A
		// stack of the ingredient's material that fails that check is INVALID, and any other
		// material is WRONG_RECIPE.
		if(this.ingredient.isItemStackGEAmount(s)) return GenericItemRecipeResult.VALID;
		else if(this.ingredient.getMaterial() == s.getType()) return GenericItemRecipeResult.INVALID;
		else return GenericItemRecipeResult.WRONG_RECIPE;
	}
	@Override public GenericItemRecipe cloneWithResult(GenericItem result){
		// Copies experience and time into a new, unregistered recipe built through the maker under
		// a fresh key.
		return new GenericItemFurnaceRecipe(result, this.ingredient)
				.withExperience(this.experience)
				.withTime(this.time);
	}
	@Override public GenericItemRecipeType getType(){
		return GenericItemRecipeType.FURNACE;
	}
}
