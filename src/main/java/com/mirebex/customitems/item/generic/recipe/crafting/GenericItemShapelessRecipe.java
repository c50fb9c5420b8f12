/*
 * Models a shapeless crafting recipe whose ingredients each carry a slot count and a per-slot item
 * amount, mirrored by a Bukkit ShapelessRecipe that knows only materials. Ingredients can be added
 * while the recipe is unregistered; register() then freezes it and decides whether crafting needs
 * manual handling. shouldCraft checks a grid against the counts per material and per item. craft
 * returns null unless some ingredient needs more than one item per slot; otherwise it removes the
 * extra items and scales the result. A recipe built from an existing ShapelessRecipe starts out
 * registered, so it can't be extended.
 */
package com.mirebex.customitems.item.generic.recipe.crafting;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeType;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;
import com.sun.istack.internal.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.material.MaterialData;

public class GenericItemShapelessRecipe extends GenericItemCraftingRecipe{
	/**
	 * Shared by every instance; each recipe built from a result bumps it to form its key, such as
	 * girshapeless-3.
	 */
	private static int recipeHash = 0;

	/**
	 * Maps each ingredient to how many slots it fills (val1) and to the flag handed to
	 * isItemStackIgnoreAmount when grid items are matched (val2).
	 */
	private final Map<GenericItem, DoubleTuple<Integer, Boolean>> ingredients = new HashMap<>();
	private final GenericItem result;
	private ShapelessRecipe recipe;
	/**
	 * Once true, every addIngredient call returns without changing anything.
	 */
	private boolean registered = false;
	private boolean requiresCraftHandling = false; // whether any of the ingredients ever require crafting handling due to having multiple amounts

	public GenericItemShapelessRecipe(GenericItem result){
		this.result = result;
		recipeHash++;
		this.recipe = GenericItemRecipeHandler.maker.makeShapelessRecipe("girshapeless-"+recipeHash, result.getItemStack());
	}
	public GenericItemShapelessRecipe(ShapelessRecipe recipe){
		// Groups similar stacks under one GenericItem, so repeats become one entry whose count is
		// how often they appear; for example, three similar iron stacks give one entry with count
		// 3.
		Map<ItemStack, GenericItem> map = new HashMap<>();
		for(ItemStack ing:recipe.getIngredientList()){
			GenericItem ingg = null;
			for(ItemStack st:map.keySet()){
				if(Util.areSimilarItems(st, ing)){
					ingg = map.get(st);
					break;
				}
			}
			if(ingg == null){
				ingg = new GenericItem(ing);
				map.put(ing, ingg);
			}

			int ammount = this.ingredients.containsKey(ingg) ? this.ingredients.get(ingg).val1() : 0;
			this.ingredients.put(ingg, new DoubleTuple<>(ammount+1, true));
		}

		this.result = new GenericItem(recipe.getResult());
		this.recipe = recipe;
		// Marking it registered makes later addIngredient calls no-ops.
		this.registered = true;
	}
	public GenericItemShapelessRecipe(Material result){
		this(new GenericItem(result, 1));
	}
	private GenericItemShapelessRecipe(Map<GenericItem, DoubleTuple<Integer, Boolean>> ingredients, GenericItem result){
		// Only the entry references are copied, so the DoubleTuple values are the same objects as
		// in the source map.
		this.ingredients.clear();
		this.ingredients.putAll(ingredients);
		this.result = result;
	}
	@Override public GenericItemShapelessRecipe cloneWithResult(GenericItem result){
		GenericItemShapelessRecipe c = new GenericItemShapelessRecipe(ingredients, result);
		// Builds a fresh Bukkit recipe, adding each ingredient as many times as its slot count: by
		// MaterialData on versions that need it and by Material otherwise. The clone is left
		// unregistered.
		c.recipe = new ShapelessRecipe(result.getItemStack());
		this.ingredients.forEach((i, t) -> {
			if(SafeVersion.shouldUseMaterialData()){
				c.recipe.addIngredient(t.val1(), i.getMaterialData());
			}else{
				c.recipe.addIngredient(t.val1(), i.getMaterial());
			}
		});
		return c;
	}

	public GenericItemShapelessRecipe addIngredient(int ammount, Material m){
		if(registered) return this;
		// The Bukkit recipe records only the material, while the entry holds a GenericItem of
		// amount 1 with amounts ignored.
		this.recipe.addIngredient(ammount, m);
		this.addToIngredients(new GenericItem(m, 1), ammount, true);
		return this;
	}

	public GenericItemShapelessRecipe addIngredient(int ammount, MaterialData d){
		if(registered) return this;
		this.recipe.addIngredient(ammount, d);
		this.addToIngredients(new GenericItem(d, 1), ammount, true);
		return this;
	}

	public GenericItemShapelessRecipe addIngredient(int ammount, GenericItem i, boolean ignoreAmmount){
		if(registered) return this;
		if(SafeVersion.shouldUseMaterialData()){
			this.recipe.addIngredient(ammount, i.getMaterialData());
		}else{
			this.recipe.addIngredient(ammount, i.getMaterial());
		}
		// The Bukkit side matches by material alone, so the item's own amount and other traits are
		// checked later by shouldCraft and craft.
		addToIngredients(i, ammount, ignoreAmmount);
		return this;
	}
	private GenericItemShapelessRecipe addToIngredients(GenericItem i, int ammount, boolean ignoreAmmount){
		if(registered) return this;
		// A new entry takes the given flag, while an existing entry keeps its first flag and only
		// its count grows; for example, adding 2 and then 3 of the same item gives count 5.
		DoubleTuple<Integer, Boolean> t = ingredients.getOrDefault(i, new DoubleTuple<>(0, ignoreAmmount));
		t.setVal1(t.val1() + ammount);
		this.ingredients.put(i, t);
		return this;
	}
	@Override public GenericItemRecipeType getType(){
		return GenericItemRecipeType.SHAPELESS;
	}

	public void setUnableToRegister(){
		registered = true;
	}

	@Override public void register(){
		// Setting registered first blocks further ingredient changes; manual craft handling turns
		// on if any ingredient needs more than one item in its slot.
		registered = true;
		for(GenericItem i:ingredients.keySet()) {
			if(i.getAmount() > 1){
				requiresCraftHandling = true;
				break;
			}
		}
		GenericItemRecipeHandler.registerRecipe(this);
	}
	/**
	 * Returns null when no ingredient needs more than one item per slot. Otherwise it takes
	 * minItems times each ingredient's amount from each of its slots and returns the result scaled to
	 * match.
	 */
	@Override public ItemStack craft(CraftingInventory inventory, ItemStack[] matrix, int ammount){
		if(!requiresCraftHandling) return null;

		// Starts at the requested craft count so it can only shrink; ammounts records, per grid
		// slot, how many items one craft takes from that slot.
		int minItems = ammount;
		int[] ammounts = new int[matrix.length];
		for(GenericItem o:ingredients.keySet()){
			int slots = ingredients.get(o).val1();
			for(int i = 0; i < matrix.length && slots > 0; i++){
				ItemStack ho = matrix[i];
				// The ammounts[i] == 0 test stops one slot from being claimed by two ingredients
				// of the same material.
				if(ammounts[i] == 0 && ho != null && o != null && ho.getType() == o.getMaterial() && o.isItemStackGEAmount(ho.clone())){
					// This is how many whole crafts the slot can supply. For example, an
					// ingredient of amount 4 in a stack of 10 allows 10 / 4 = 2. As many matching
					// slots as the ingredient is counted for are taken, and unmatched slots keep 0
					// in ammounts so they lose nothing.
					minItems = Math.min(minItems, matrix[i].getAmount() / o.getAmount());
					ammounts[i] = o.getAmount();
					slots--;
				}
			}
		}

		if(minItems < 0) return null;

		if(minItems > ammount){ minItems = ammount; }

		// Grid slot i is inventory slot i + 1 because slot 0 of a crafting inventory holds the
		// result. For example, with minItems 2, a per-craft take of 4 turns a stack of 10 into 2,
		// while a take of 5 empties the slot.
		for(int i = 0; i < matrix.length; i++){
			if(matrix[i] != null){
				int ammounnt = matrix[i].getAmount() - (minItems * ammounts[i]);
				if(ammounnt <= 0) inventory.setItem(i + 1, null);
				else{
					matrix[i].setAmount(ammounnt);
					inventory.setItem(i + 1, matrix[i]);
				}
			}
		}

		// The returned stack holds the result's amount times the crafts made; for example, 3 per
		// craft over 2 crafts gives 6.
		return result.getItemStack(result.getAmount() * minItems);
	}

	@Override public boolean isSimilar(Recipe r){
		if(!(r instanceof ShapelessRecipe)) return false;
		if(!result.isItemStack(r.getResult())) return false;
		ShapelessRecipe s = (ShapelessRecipe)r;

		// Works on a copy so matched entries can be struck out. Each ingredient must remove as
		// many entries as its count and none may be left, so both recipes use the same materials
		// the same number of times.
		List<ItemStack> ingredients = new ArrayList<>(s.getIngredientList());

		for(Map.Entry<GenericItem, DoubleTuple<Integer, Boolean>> m:this.ingredients.entrySet()){
			for(int i = 0; i < m.getValue().val1(); i++){
				int loc = containsMaterial(ingredients, m.getKey());
				if(loc < 0) return false;
				ingredients.remove(loc);
			}
		}

		return ingredients.size() == 0;
	}

	/**
	 * Matches by material through isMaterial and returns the first matching index, or -1 when none
	 * matches.
	 */
	public int containsMaterial(List<ItemStack> l, GenericItem o){
		for(int i = 0; i < l.size(); i++){
			if(o.isMaterial(l.get(i))) return i;
		}
		return -1;
	}

	public List<GenericItem> getIngredients(){
		// Repeats each ingredient once per slot it fills, in the map's iteration order, which is
		// not fixed.
		List<GenericItem> ings = new ArrayList<>();
		for(GenericItem i:this.ingredients.keySet()){
			for(int a = 0; a < this.ingredients.get(i).val1(); a++){
				ings.add(i);
			}
		}
		return ings;
	}

	public Map<GenericItem, DoubleTuple<Integer, Boolean>> getIngredientsAndCount(){
		// Returns the live map, so changes made through it alter this recipe.
		return this.ingredients;
	}

	@Override public boolean requiresCraftingTable(){
		// A 2x2 grid holds four items, so more than four slots in total needs the 3x3 table; the
		// loop stops as soon as the total passes four.
		int size = 0;
		for(DoubleTuple<Integer, Boolean> v:this.ingredients.values()){
			size += v.val1();
			if(size > 4) return true;
		}
		return false;
	}

	public boolean isTinyRecipe(){
		// True for at most two slots in total, for example counts 1 and 1; a third slot makes it
		// false.
		int size = 0;
		for(DoubleTuple<Integer, Boolean> v:this.ingredients.values()){
			size += v.val1();
			if(size > 2) return false;
		}
		return true;
	}

	@Override
	public boolean requiresCraftHandling(){
		return this.requiresCraftHandling;
	}

	@Override
	@NotNull public ShapelessRecipe getRecipe(){ return this.recipe; }

	@Override public GenericItem getResult(){
		return this.result;
	}
	@Override public GenericItemRecipeResult shouldCraft(CraftingInventory inv, CommandSender s){
		// Permission is read first but decides the outcome only after every grid check has passed.
		boolean valid = hasPermission(s);
		ItemStack[] matrix = inv.getMatrix();

		// tmp counts the slots still owed per ingredient, and tmpm counts the slots owed per
		// material, summed over ingredients that share a material.
		Map<GenericItem, Integer> tmp = new HashMap<>();
		Map<Material, Integer> tmpm = new HashMap<>();
		for(GenericItem k:this.ingredients.keySet()){
			tmp.put(k, this.ingredients.get(k).val1());
			tmpm.merge(k.getMaterial(), this.ingredients.get(k).val1(), Integer::sum);
		}

		for(ItemStack i:matrix){
			if(i == null || SafeMaterial.AIR.is(i.getType())) continue;
			boolean found = false;
			boolean foundm = false;

			// Each grid item takes one slot from the first ingredient of its material and one from
			// the first ingredient it matches; a grid item that fits neither rejects the recipe
			// outright.
			for(GenericItem k : this.ingredients.keySet()){
				int amt = tmp.get(k);

				if(!foundm && i.getType() == k.getMaterial()){
					tmpm.put(k.getMaterial(), tmpm.get(k.getMaterial()) - 1);
					foundm = true;
				}
				if(k.isItemStackIgnoreAmount(i, this.ingredients.get(k).val2())){
					found = true;
					tmp.put(k, amt - 1);
					break;
				}
			}
			if(!found && !foundm) return GenericItemRecipeResult.WRONG_RECIPE;
		}

		// every material has to be used exactly as often as the recipe asks for
		for(Material k:tmpm.keySet()){
			// For example, a recipe needing two iron ingots meets three in the grid, leaving -1,
			// and fails.
			if(tmpm.get(k) != 0) return GenericItemRecipeResult.WRONG_RECIPE;
		}

		// All materials line up, but some ingredient was matched fewer times than needed, such as
		// plain items where the recipe asks for a special one, so the grid is INVALID rather than
		// a wrong recipe.
		for(GenericItem k:tmp.keySet()){
			if(tmp.get(k) > 0) return GenericItemRecipeResult.INVALID;
		}

		return valid ? GenericItemRecipeResult.VALID : GenericItemRecipeResult.NO_PERMISSION;
	}

	/**
	 * A placeholder with an AIR result that gathers ingredients; withResult copies them into a
	 * real recipe, and register does nothing, so the placeholder never reaches the handler. As an
	 * inner class it needs an enclosing GenericItemShapelessRecipe instance.
	 */
	public class GenericItemShapelessRecipeIngredients extends GenericItemShapelessRecipe{
		public GenericItemShapelessRecipeIngredients(){
			super(Material.AIR);
		}
		public GenericItemShapelessRecipe withResult(GenericItem i){
			return cloneWithResult(i);
		}
		@Override public void register(){}
	}
}
