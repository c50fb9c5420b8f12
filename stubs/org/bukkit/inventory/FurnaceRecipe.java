// Stand-in for the Bukkit API: org.bukkit.inventory.FurnaceRecipe (a smelting recipe).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class FurnaceRecipe extends CookingRecipe<FurnaceRecipe> {
    /** Old shape: no key, no experience, 200 ticks. */
    public FurnaceRecipe(ItemStack result, Material source) { this(null, result, source, 0, 200); }

    public FurnaceRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime) {
        super(key, result, new RecipeChoice.MaterialChoice(source), experience, cookingTime);
    }
}
