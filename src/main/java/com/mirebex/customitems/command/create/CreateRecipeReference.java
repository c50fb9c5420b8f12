package com.mirebex.customitems.command.create;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapedRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapelessRecipe;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * Editable copy of one crafting recipe: the nine grid slots (row by row), whether the shape
 * matters, and how many items it makes.
 */
public class CreateRecipeReference implements Cloneable {
    private boolean shaped = true;
    /**
     * Slot index is row * 3 + column: 0 is top left, 8 is bottom right.
     */
    private ItemStack[] items = new ItemStack[9];
    private int resultAmount = 1;

    public CreateRecipeReference() {}

    /**
     * Shaped recipes keep their layout from the top left corner; shapeless ones fill the grid in
     * order, one slot per ingredient.
     */
    public CreateRecipeReference(GenericItemRecipe recipe) {
        shaped = recipe.isShaped();
        resultAmount = recipe.getResult().getAmount();
        List<GenericItem> grid = new ArrayList<>();
        if (shaped) {
            for (DoubleTuple<String, GenericItem> cell : ((GenericItemShapedRecipe) recipe).getMatrixWithShape(false, false))
                grid.add(cell == null ? null : cell.val2());
        } else if (recipe instanceof GenericItemShapelessRecipe) {
            grid.addAll(((GenericItemShapelessRecipe) recipe).getIngredients());
        }
        // Shapeless ingredients beyond nine are dropped; a null cell stays an empty slot.
        for (int i = 0; i < 9 && i < grid.size(); i++) items[i] = grid.get(i) == null ? null : grid.get(i).getItemStack();
    }

    public boolean isShaped() {
        return shaped;
    }

    public void setShaped(boolean shaped) {
        this.shaped = shaped;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public boolean hasItems() {
        for (ItemStack item : items) if (!isEmpty(item)) return true;
        return false;
    }

    public int getResultAmount() {
        return resultAmount;
    }

    public void setResultAmount(int resultAmount) {
        this.resultAmount = resultAmount;
    }

    /**
     * The slots are copied, the stacks in them are shared (the editor replaces them rather than
     * changing them).
     */
    @Override
    public CreateRecipeReference clone() {
        CreateRecipeReference copy = new CreateRecipeReference();
        copy.shaped = shaped;
        copy.items = items.clone();
        copy.resultAmount = resultAmount;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CreateRecipeReference)) return false;
        CreateRecipeReference r = (CreateRecipeReference) o;
        // Slots are compared with ItemStack.equals, so the amount and meta count as well.
        return shaped == r.shaped && resultAmount == r.resultAmount && Arrays.equals(items, r.items);
    }

    /**
     * Val1 maps each distinct ingredient (item and amount) to its key letter, from 'a' in grid
     * order; val2 maps each key to the item id and the amount a slot needs.
     */
    public DoubleTuple<Map<String, String>, Map<String, DoubleTuple<String, Integer>>> getShapedItems() {
        Map<String, String> keys = new HashMap<>();
        Map<String, DoubleTuple<String, Integer>> ingredients = new HashMap<>();
        for (ItemStack item : items) {
            // Keys are "id:amount", so one diamond and two diamonds in different slots get
            // different letters.
            if (isEmpty(item) || keys.containsKey(ingredient(item))) continue;
            // At most nine distinct ingredients exist, so letters run from 'a' to 'i'.
            String key = String.valueOf((char) ('a' + keys.size()));
            keys.put(ingredient(item), key);
            ingredients.put(key, new DoubleTuple<>(idOf(item), item.getAmount()));
        }
        return new DoubleTuple<>(keys, ingredients);
    }

    /**
     * The rows of key letters, with empty rows and columns around the items cut off, so that a
     * small recipe also fits the 2x2 grid and may be placed anywhere.
     */
    public List<String> getShapedShape(Map<String, String> keys) {
        // The start values lie outside the grid so the first item sets them. An empty grid leaves
        // top > bottom and gives no rows.
        int top = 3, bottom = -1, left = 3, right = -1;
        for (int i = 0; i < 9; i++) {
            if (isEmpty(items[i])) continue;
            top = Math.min(top, i / 3);
            bottom = Math.max(bottom, i / 3);
            left = Math.min(left, i % 3);
            right = Math.max(right, i % 3);
        }
        List<String> shape = new ArrayList<>();
        // Items only in slots 4 and 5 give top = bottom = 1, left = 1 and right = 2, so the shape
        // is one row of two keys.
        for (int row = top; row <= bottom; row++) {
            StringBuilder line = new StringBuilder();
            for (int col = left; col <= right; col++) {
                ItemStack item = items[row * 3 + col];
                // keys must come from getShapedItems of this same grid, or a missing lookup
                // appends "null".
                line.append(isEmpty(item) ? " " : keys.get(ingredient(item)));
            }
            shape.add(line.toString());
        }
        return shape;
    }

    /**
     * Item id mapped to the number of slots holding it.
     */
    public Map<String, Integer> getShapelessItems() {
        Map<String, Integer> ingredients = new HashMap<>();
        // Counts slots, not stack amounts: two slots with 3 stone each give STONE = 2.
        for (ItemStack item : items) if (!isEmpty(item)) ingredients.merge(idOf(item), 1, Integer::sum);
        return ingredients;
    }

    /**
     * Built from the stacks in the grid, so custom ingredients are recognised without going
     * through their ids.
     */
    public GenericItemRecipe makeGenericRecipe(GenericItem result) {
        if (shaped) {
            Map<String, String> keys = getShapedItems().val1();
            GenericItemShapedRecipe recipe = new GenericItemShapedRecipe(result).withShape(getShapedShape(keys));
            for (ItemStack item : items)
                if (!isEmpty(item)) recipe.setIngredient(keys.get(ingredient(item)).charAt(0), new GenericItem(item), true);
            return recipe;
        }
        GenericItemShapelessRecipe recipe = new GenericItemShapelessRecipe(result);
        // Each slot is added on its own with amount 1, so stack amounts in the grid are dropped.
        for (ItemStack item : items) if (!isEmpty(item)) recipe.addIngredient(1, new GenericItem(item).cloneWithAmount(1), true);
        return recipe;
    }

    private static boolean isEmpty(ItemStack item) {
        return item == null || Util.isAir(item.getType());
    }

    // Custom items by their id, everything else by its material name.
    private static String idOf(ItemStack item) {
        CustomItem customItem = CustomItemHandler.getCustomItem(item);
        return customItem == null ? item.getType().name() : customItem.getId();
    }

    private static String ingredient(ItemStack item) {
        return idOf(item) + ":" + item.getAmount();
    }
}
