// Stand-in for the Bukkit API: org.bukkit.inventory.RecipeChoice (which items a recipe slot accepts).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Material;

public interface RecipeChoice {
    ItemStack getItemStack();
    boolean test(ItemStack item);

    class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        /**
         * Empty choices are accepted here, while Bukkit throws.
         */
        public MaterialChoice(Material... choices) { this.choices = new ArrayList<>(Arrays.asList(choices)); }

        public ItemStack getItemStack() { return new ItemStack(choices.get(0)); }
        public boolean test(ItemStack item) { return item != null && choices.contains(item.getType()); }
    }
}
