// Stand-in for the Bukkit API: org.bukkit.inventory.CookingRecipe (base of furnace-like recipes).
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public abstract class CookingRecipe<T extends CookingRecipe> implements Recipe {
    private final ItemStack output;
    private RecipeChoice input;
    private float experience;
    private int cookingTime;

    /**
     * The key is dropped, and unlike Bukkit there is no getKey().
     */
    public CookingRecipe(NamespacedKey key, ItemStack result, RecipeChoice input, float experience, int cookingTime) {
        this.output = new ItemStack(result);
        this.input = input;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public ItemStack getResult() { return output.clone(); }
    public ItemStack getInput() { return input.getItemStack(); }
    public RecipeChoice getInputChoice() { return input; }
    public float getExperience() { return experience; }
    public void setExperience(float experience) { this.experience = experience; }
    public int getCookingTime() { return cookingTime; }
    public void setCookingTime(int cookingTime) { this.cookingTime = cookingTime; }
}
