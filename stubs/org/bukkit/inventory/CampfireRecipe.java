// Stand-in for the Bukkit API: org.bukkit.inventory.CampfireRecipe (a campfire cooking recipe).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class CampfireRecipe extends CookingRecipe<CampfireRecipe> {
    public CampfireRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime) {
        super(key, result, new RecipeChoice.MaterialChoice(source), experience, cookingTime);
    }
}
