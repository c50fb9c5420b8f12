// Stand-in for the Bukkit API: org.bukkit.inventory.ShapedRecipe (a crafting recipe with a shape of key letters).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.material.MaterialData;

public class ShapedRecipe implements Recipe {
    private final ItemStack output;
    private String[] rows;
    private Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) { this(null, result); }

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.output = new ItemStack(result);
    }

    /** Sets the rows (1-3 strings of 1-3 letters); letters not in the new shape lose their ingredient. */
    public ShapedRecipe shape(String... shape) {
        if (shape == null || shape.length < 1 || shape.length > 3) throw new IllegalArgumentException("A shape has one to three rows");
        Map<Character, ItemStack> kept = new HashMap<>();
        for (String row : shape) {
            // Rows of unequal length pass here, while Bukkit throws because a shape must be
            // rectangular.
            if (row.length() < 1 || row.length() > 3) throw new IllegalArgumentException("A shape row has one to three keys");
            for (char c : row.toCharArray()) kept.put(c, ingredients.get(c));
        }
        rows = shape.clone();
        ingredients = kept;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) { return set(key, new ItemStack(ingredient)); }

    public ShapedRecipe setIngredient(char key, MaterialData ingredient) {
        ItemStack s = new ItemStack(ingredient.getItemType());
        s.setData(ingredient);
        return set(key, s);
    }

    private ShapedRecipe set(char key, ItemStack s) {
        if (!ingredients.containsKey(key)) throw new IllegalArgumentException("The shape has no key " + key);
        ingredients.put(key, s);
        return this;
    }

    /** Copies; letters without an ingredient map to null. */
    public Map<Character, ItemStack> getIngredientMap() {
        Map<Character, ItemStack> out = new HashMap<>();
        for (Map.Entry<Character, ItemStack> e : ingredients.entrySet())
            out.put(e.getKey(), e.getValue() == null ? null : e.getValue().clone());
        return out;
    }

    public String[] getShape() { return rows.clone(); }
    public ItemStack getResult() { return output.clone(); }
}
