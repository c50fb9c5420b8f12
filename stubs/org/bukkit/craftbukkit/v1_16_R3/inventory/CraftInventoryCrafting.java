// Stand-in for CraftBukkit's CraftInventoryCrafting: slot 0 result, slots 1.. the 2x2 (player) or 3x3 (workbench) matrix.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public class CraftInventoryCrafting extends CraftInventory implements CraftingInventory {
    /** matrixSize 9 gives a WORKBENCH inventory, 4 the player's own CRAFTING grid. */
    public CraftInventoryCrafting(InventoryHolder holder, int matrixSize) {
        super(holder, matrixSize == 4 ? InventoryType.CRAFTING : InventoryType.WORKBENCH, matrixSize + 1, null);
    }

    public ItemStack getResult() { return getItem(0); }
    public void setResult(ItemStack item) { setItem(0, item); }
    public ItemStack[] getMatrix() { return Arrays.copyOfRange(getContents(), 1, getSize()); }

    public void setMatrix(ItemStack[] contents) {
        if (contents.length > getSize() - 1) throw new IllegalArgumentException("More items than the grid's slots");
        for (int i = 1; i < getSize(); i++) setItem(i, i - 1 < contents.length ? contents[i - 1] : null);
    }

    /** The first registered crafting recipe the grid fits by material (a shape placed anywhere, or mirrored), or null. */
    public Recipe getRecipe() {
        ItemStack[] grid = getMatrix();
        for (Iterator<Recipe> it = Bukkit.getServer().recipeIterator(); it.hasNext(); ) {
            Recipe recipe = it.next();
            if (recipe instanceof ShapedRecipe ? fits((ShapedRecipe) recipe, grid) : recipe instanceof ShapelessRecipe && fits((ShapelessRecipe) recipe, grid))
                return recipe;
        }
        return null;
    }

    private static boolean fits(ShapedRecipe recipe, ItemStack[] grid) {
        int size = grid.length == 4 ? 2 : 3, width = 0;
        String[] shape = recipe.getShape();
        Map<Character, ItemStack> keys = recipe.getIngredientMap();
        for (String row : shape) width = Math.max(width, row.length());
        for (int top = 0; top + shape.length <= size; top++)
            for (int left = 0; left + width <= size; left++)
                for (int mirror = 0; mirror < 2; mirror++) {
                    boolean fits = true;
                    for (int i = 0; i < grid.length && fits; i++) {
                        int row = i / size - top, col = i % size - left;
                        if (mirror == 1) col = width - 1 - col;
                        char key = row >= 0 && row < shape.length && col >= 0 && col < shape[row].length() ? shape[row].charAt(col) : ' ';
                        // Only materials are compared. The server tests each slot against the
                        // ingredient's RecipeChoice, which may accept several materials.
                        fits = type(keys.get(key)) == type(grid[i]);
                    }
                    if (fits) return true;
                }
        return false;
    }

    private static boolean fits(ShapelessRecipe recipe, ItemStack[] grid) {
        List<Material> left = new ArrayList<>();
        for (ItemStack ingredient : recipe.getIngredientList()) left.add(ingredient.getType());
        for (ItemStack item : grid) if (type(item) != null && !left.remove(type(item))) return false;
        return left.isEmpty();
    }

    /** An empty slot or ingredient is null. */
    private static Material type(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : item.getType();
    }
}
