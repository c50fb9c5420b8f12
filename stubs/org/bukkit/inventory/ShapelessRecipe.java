// Stand-in for the Bukkit API: org.bukkit.inventory.ShapelessRecipe (a crafting recipe of up to 9 loose ingredients).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.material.MaterialData;

public class ShapelessRecipe implements Recipe {
    private final ItemStack output;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(ItemStack result) { this(null, result); }

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.output = new ItemStack(result);
    }

    public ShapelessRecipe addIngredient(int count, Material ingredient) { return add(count, new ItemStack(ingredient)); }

    public ShapelessRecipe addIngredient(int count, MaterialData ingredient) {
        ItemStack s = new ItemStack(ingredient.getItemType());
        s.setData(ingredient);
        return add(count, s);
    }

    private ShapelessRecipe add(int count, ItemStack s) {
        if (ingredients.size() + count > 9) throw new IllegalArgumentException("A grid holds nine ingredients at most");
        while (count-- > 0) ingredients.add(s.clone());
        return this;
    }

    /** Copies, one stack of 1 per ingredient. */
    public List<ItemStack> getIngredientList() {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack s : ingredients) out.add(s.clone());
        return out;
    }

    public ItemStack getResult() { return output.clone(); }
}
