/*
 * Models a shaped crafting recipe whose cells hold custom items, which may need stack amounts
 * above one. A recipe is built in one of two ways: from a result item, filled through withShape
 * and setIngredient and then registered, or by wrapping a Bukkit ShapedRecipe, which is marked
 * registered at once so the builder methods become no-ops. Ingredients are stored by shape
 * character, each with a required flag. At craft time getRecipeInfo aligns the shape with the
 * grid, shouldCraft checks the grid cell by cell and also mirrored, and craft removes the scaled
 * amounts.
 */
package com.mirebex.customitems.item.generic.recipe.crafting;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeType;
import com.mirebex.customitems.util.chat.ChatColorUtil;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;
import com.sun.istack.internal.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.material.MaterialData;

public class GenericItemShapedRecipe extends GenericItemCraftingRecipe {
    private int ingredientsNeeded;
    /**
     * Shared by all instances and incremented by the builder constructor, so each built recipe
     * gets a distinct name such as girshaped-1, girshaped-2.
     */
    private static int recipeHash;
    /**
     * Keyed by the shape character as a one-letter string; the Boolean is the required flag later
     * passed to isItemStackGEAmount.
     */
    private final Map<String, DoubleTuple<GenericItem, Boolean>> ingredients;
    private String[] shape;
    private final GenericItem result;
    /**
     * True when the shape has more than two rows or any row longer than two, meaning it needs the
     * 3x3 grid.
     */
    private boolean bigRecipe;
    /**
     * Once true, withShape and all three setIngredient overloads return without changing anything.
     */
    private boolean registered;
    private boolean fromNativeRecipe;
    private boolean requiresCraftHandling;
    private ShapedRecipe recipe;

    static {
        recipeHash = 0;
    }

    public GenericItemShapedRecipe(final GenericItem result) {
        this.ingredients = new HashMap<>();
        this.bigRecipe = false;
        this.registered = false;
        this.fromNativeRecipe = false;
        this.requiresCraftHandling = false;
        this.result = result;
        ++GenericItemShapedRecipe.recipeHash;
        // The Bukkit recipe is created here without a shape. withShape must run before
        // setIngredient(char, GenericItem, boolean), because that method searches the current
        // shape for the key.
        this.recipe = GenericItemRecipeHandler.maker.makeShapedRecipe("girshaped-" + GenericItemShapedRecipe.recipeHash, result.getItemStack());
    }

    public GenericItemShapedRecipe(final ShapedRecipe recipe) {
        this.ingredients = new HashMap<>();
        this.bigRecipe = false;
        this.registered = false;
        this.fromNativeRecipe = false;
        this.requiresCraftHandling = false;
        Map<Character, ItemStack> stackMap = recipe.getIngredientMap();
        // Keys that map to null or AIR are skipped, so blank shape characters get no entry, and
        // every copied ingredient is marked required.
        for(Character chr : stackMap.keySet()) {
            ItemStack is = stackMap.get(chr);
            if(is != null && is.getType() != Material.AIR)
                ingredients.put(String.valueOf(chr), new DoubleTuple<>(new GenericItem(is), true));
        }
        shape = recipe.getShape().clone();
        this.result = new GenericItem(recipe.getResult());
        // Example: shape {"AB","AB"} stays small; {"ABC"} or any three-row shape is big.
        boolean bigRecipe = recipe.getShape().length > 2;
        if(!bigRecipe) {
            for(String str : recipe.getShape())
                if(str.length() > 2)
                    bigRecipe = true;
        }
        this.bigRecipe = bigRecipe;
        this.recipe = recipe;
        this.fromNativeRecipe = true;
        // A wrapped native recipe counts as registered, so later builder calls leave it unchanged.
        this.registered = true;
    }

    public GenericItemShapedRecipe(final Material result) {
        this(new GenericItem(result, 1));
    }

    public GenericItemShapedRecipe(final Material material, final int amount) {
        this(new GenericItem(material, amount));
    }

    /**
     * Used by cloneWithResult. The ingredient entries are copied into a new map, but the shape
     * array is shared with the source recipe.
     */
    private GenericItemShapedRecipe(final Map<String, DoubleTuple<GenericItem, Boolean>> ingredients, final String[] shape, final GenericItem result, final boolean bigRecipe) {
        this.ingredients = new HashMap<>();
        this.bigRecipe = false;
        this.registered = false;
        this.fromNativeRecipe = false;
        this.requiresCraftHandling = false;
        this.ingredients.clear();
        this.ingredients.putAll(ingredients);
        this.shape = shape;
        this.result = result;
        this.bigRecipe = bigRecipe;
    }

    @Override
    public GenericItemShapedRecipe cloneWithResult(final GenericItem item) {
        final GenericItemShapedRecipe recipe = new GenericItemShapedRecipe(this.ingredients, this.shape, item, this.bigRecipe);
        // Builds a new Bukkit recipe for the new result, so the source's Bukkit object is not
        // changed. Ingredients are set as MaterialData or as Material, depending on the server
        // version.
        recipe.recipe = new ShapedRecipe(item.getItemStack()).shape(shape);
        ingredients.forEach((s, gt) -> {
            if(SafeVersion.shouldUseMaterialData())
                recipe.recipe.setIngredient(s.charAt(0), gt.val1().getMaterialData());
            else recipe.recipe.setIngredient(s.charAt(0), gt.val1().getMaterial());
        });
        return recipe;
    }

    public GenericItemShapedRecipe withShape(final List<String> list) {
        return this.withShape(list.toArray(new String[0]));
    }

    public GenericItemShapedRecipe withShape(final String... shape) {
        if(registered) return this;
        this.recipe.shape(shape);
        this.shape = shape;
        // Uses the same size rule as the wrapping constructor, so a later shape can switch the
        // recipe between the 2x2 and 3x3 grids.
        this.bigRecipe = (shape.length > 2 || Arrays.stream(shape).anyMatch(row -> row.length() > 2));
        return this;
    }

    public GenericItemShapedRecipe setIngredient(final char c, final Material material) {
        if(registered) return this;
        this.recipe.setIngredient(c, material);
        // An ingredient given only as a material is stored with amount one and marked required.
        this.ingredients.put(String.valueOf(c), new DoubleTuple<>(new GenericItem(material, 1), true));
        return this;
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public GenericItemShapedRecipe setIngredient(final char c, final MaterialData material) {
        if(registered) return this;
        this.recipe.setIngredient(c, material);
        this.ingredients.put(String.valueOf(c), new DoubleTuple<>(new GenericItem(material, 1), true));
        return this;
    }

    public GenericItemShapedRecipe setIngredient(final char key, final GenericItem value, final boolean required) {
        if(registered) return this;
        boolean found = false;
        // The key must already appear in some row of the shape; if it does not, a warning is
        // logged and the ingredient is dropped.
        for(final String str : this.shape) {
            if(str.contains(String.valueOf(key))) {
                found = true;
                break;
            }
        }
        if(!found) {
            Bukkit.getLogger().log(Level.WARNING, "The ingredient key '" + String.valueOf(key) + "' was not found in the recipe for " + this.result.getFriendlyName() + ". Ignoring this ingredient...");
            return this;
        }
        if(SafeVersion.shouldUseMaterialData()) {
            this.recipe.setIngredient(key, value.getMaterialData());
        } else {
            this.recipe.setIngredient(key, value.getMaterial());
        }
        this.ingredients.put(String.valueOf(key), new DoubleTuple<>(value, required));
        return this;
    }

    /**
     * Marks the recipe as registered without passing it to the handler, which freezes the builder
     * setters.
     */
    public void setUnableToRegister() {
        registered = true;
    }

    @Override
    public void register() {
        registered = true;
        // If any ingredient needs more than one item in its cell, craft must subtract the full
        // amounts itself, so custom handling is switched on.
        for(DoubleTuple<GenericItem,Boolean> gt : ingredients.values()) {
            if(gt.val1().getAmount() > 1) {
                requiresCraftHandling = true;
                break;
            }
        }
        // Counts shape cells that hold a non-air ingredient; a key used in three cells counts
        // three times.
        int i = 0;
        for (String row : shape) {
            for (char c : row.toCharArray()) {
                GenericItem item = getIngredientForKey(String.valueOf(c));
                if(item != null && item.getMaterial() != null && item.getMaterial() != Material.AIR)
                    i++;
            }
        }
        ingredientsNeeded = i;
        recipe.getIngredientMap().forEach((c, si) -> {

        });
        ingredients.forEach((s, gt) -> {

        });
        // The recipe is handed to the handler only after requiresCraftHandling and
        // ingredientsNeeded have been set.
        GenericItemRecipeHandler.registerRecipe(this);
    }

    @Override
    public boolean requiresCraftingTable() {
        return bigRecipe;
    }

    @NotNull
    @Override
    public ShapedRecipe getRecipe() {
        return recipe;
    }

    @Override
    public GenericItem getResult() {
        return result;
    }

    @Override
    public boolean isSimilar(Recipe other) {
        if(!(other instanceof ShapedRecipe)) return false;
        // The results must match first, and then the shape rows must be equal string by string.
        if(!result.isItemStack(other.getResult())) return false;
        ShapedRecipe sr = (ShapedRecipe)other;
        if(!Arrays.equals(shape, sr.getShape())) return false;
        for(Map.Entry<Character,ItemStack> entry : sr.getIngredientMap().entrySet()) {
            // A key without an ingredient (a space in the shape) has a null value.
            if(entry.getValue() == null) continue;
            DoubleTuple<GenericItem, Boolean> ingredient = ingredients.get(String.valueOf(entry.getKey()));
            if(ingredient == null || !ingredient.val1().isMaterial(entry.getValue())) return false;
        }
        return true;
    }

    public List<GenericItem> getMatrix() {
        // Pads each row with nulls up to the grid width, 3 for big recipes and 2 otherwise; it
        // never adds rows. Example: shape {"A","B"} on a 2x2 grid gives [A, null, B, null].
        int size = (requiresCraftingTable() ? 3 : 2);
        List<GenericItem> result = new ArrayList<>();
        for (String s : shape) {
            for (char c : s.toCharArray()) {
                DoubleTuple<GenericItem, Boolean> gt = ingredients.get(String.valueOf(c));
                result.add(gt == null ? null : gt.val1());
            }
            int i = size - s.length();
            if (i > 0)
                for (int i1 = 0; i1 < i; i1++)
                    result.add(null);
        }
        return result;
    }

    /**
     * Builds a printable grid in reading order. Each distinct item gets a display letter a, b, c
     * and so on, and empty cells get an x when showEmpty is set. Every row is read as three
     * columns, whatever its width. Returns the labels in the order they were issued, with x last
     * if any empty cell was shown, plus the cell list, in which hidden empty cells are null.
     */
    public DoubleTuple<List<String>, List<DoubleTuple<String, GenericItem>>> getMatrixWithShapeAndKeys(boolean showEmpty, boolean showColor) {
        Map<String, String> map = new HashMap<>();
        char k = 97; // lowercase letter 'a'
        int col = 0;
        int mSize = 3;
        List<DoubleTuple<String,GenericItem>> result = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        boolean hasNull = false;
        int rows = shape.length;
        // The number of colours to spread across. For native recipes, several keys may hold equal
        // items, so distinct items are counted instead of keys.
        int size = ingredients.keySet().size();
        if(fromNativeRecipe) {
            List<GenericItem> gis = new ArrayList<>();
            for(DoubleTuple<GenericItem,Boolean> gt : ingredients.values()) {
                if(!gis.contains(gt.val1())) {
                    gis.add(gt.val1());
                }
            }
            size = gis.size();
        }
        for (String row : shape) {
            for (int i1 = 0; i1 < mSize; i1++) {
                String c = (i1 >= row.length() ? null : String.valueOf(row.charAt(i1)));
                String c2 = null;
                GenericItem item = (c == null ? null : (ingredients.get(c) == null ? null : ingredients.get(c).val1()));
                if((item != null && item.getMaterial() != Material.AIR) || showEmpty) {
                    // A shape key seen before reuses its label. Positions past the end of a row
                    // all have a null key, so they share one x.
                    if (map.containsKey(c)) {
                        c2 = map.get(c);
                    } else {
                        if (item == null) {
                            c2 = (showColor ? ChatColor.GRAY + "x" : "x");
                            hasNull = true;
                        } else {
                            boolean added = false;
                            // When a different key holds an equal item, it reuses that key's label
                            // instead of taking a new letter.
                            for (DoubleTuple<String, GenericItem> tup : result) {
                                if (tup == null) continue;
                                if (tup.val2() == null) continue;
                                if (tup.val2().equals(item)) {
                                    c2 = tup.val1();
                                    added = true;
                                }
                            }
                            if (!added) {
                                // The colour index and the letter advance only when a new label is
                                // issued, so labels stay contiguous: a, b, c.
                                ChatColor cc = ChatColorUtil.lightColorForIndex(col, size);
                                c2 = (showColor ? cc : "") + String.valueOf(k);
                                col++;
                                keys.add(c2);
                                k++;
                            }
                        }
                        map.put(c, c2);
                    }
                    result.add(new DoubleTuple<>(c2, item));
                } else {
                    result.add(null);
                }
            }
        }
        if(hasNull) {
            keys.add(showColor ? ChatColor.GRAY + "x" : "x");
        }
        return new DoubleTuple<>(keys, result);
    }

    @Override
    public boolean requiresCraftHandling() {
        return requiresCraftHandling;
    }

    @Override
    public ItemStack craft(CraftingInventory ci, ItemStack[] matrix, int quantity) {
        // Returns null when custom handling is off; the two-argument craft treats null as failure.
        if(!requiresCraftHandling) return null;
        int mSize = (matrix.length > 4 ? 3 : 2);
        // The offset shifts shape positions to the slots where the pattern actually sits in the
        // grid.
        int offset = getRecipeInfo(matrix).val1();
        int quant = quantity;
        int[] removedAmounts = new int[matrix.length];
        for (int row = 0; row < shape.length; row++) {
            String line = shape[row];
            for (int col = 0; col < line.length(); col++) {
                char key = line.charAt(col);
                DoubleTuple<GenericItem, Boolean> value = ingredients.get(String.valueOf(key));
                GenericItem ingredient = (value == null ? null : value.val1());
                // Example: on a 3x3 grid, row 1, column 0 with offset 1 maps to slot 4.
                int idx = ((mSize * row) + col) + offset;
                if(matrix.length <= idx) return null;
                if (ingredient == null || ingredient.getAmount() < 1 || matrix[idx] == null) continue;
                // Each slot limits the number of crafts to its stack size divided by the amount
                // needed there. Example: a cell needs 4 and its slot holds 10; with quantity 64,
                // quant becomes 2.
                quant = Math.min(quant, (matrix[idx].getAmount() / ingredient.getAmount()));
                removedAmounts[idx] = ingredient.getAmount();
            }
        }
        if(quant < 0) return null;
        if(quant > quantity) quant = quantity;
        for(int i = 0; i < matrix.length; i++) {
            ItemStack mat = matrix[i];
            if(mat == null) continue;
            // Continuing the example, the slot keeps 10 - 2*4 = 2 items. Slots with no ingredient
            // have a removed amount of 0 and keep their stacks.
            int amount = mat.getAmount() - (quant * removedAmounts[i]);
            if(amount <= 0) {
                // Slot 0 of a crafting inventory is the result slot, so matrix index i is
                // inventory slot i+1. A used-up stack is cleared.
                ci.setItem(i+1, null);
            } else {
                mat.setAmount(amount);
                ci.setItem(i+1, mat);
            }
        }
        // The result amount is scaled by the number of crafts; for example, a result of 1 crafted
        // twice gives 2.
        return result.getItemStack(result.getAmount() * quant);
    }

    public List<DoubleTuple<String, GenericItem>> getMatrixWithShape(boolean showEmpty, boolean showColor) {
        return getMatrixWithShapeAndKeys(showEmpty, showColor).val2();
    }

    public GenericItem getIngredientForKey(final String key) {
        DoubleTuple<GenericItem, Boolean> result = ingredients.get(key);
        return result == null ? null : result.val1();
    }

    // Returns the offset of the placed recipe within the grid and the number of non-air ingredients
    public DoubleTuple<Integer, Integer> getRecipeInfo(ItemStack[] matrix) {
        // The grid size comes from the matrix length: 4 slots means 2x2, and more means 3x3.
        int mSize = (matrix.length > 4 ? 3 : 2);
        int ingredientCount = 0;
        // Index of the first occupied grid slot. It stays -1 on an empty grid, which gives a
        // negative offset.
        int hasIdx = -1;
        for (int i = 0; i < matrix.length; i++) {
            if (matrix[i] != null && matrix[i].getType() != Material.AIR && hasIdx < 0) {
                hasIdx = i;
            }
        }
        for (String row : shape) {
            for (char c : row.toCharArray()) {
                GenericItem geneItem = getIngredientForKey(String.valueOf(c));
                if (geneItem == null) continue;
                if (geneItem.getMaterial() == null) continue;
                if (geneItem.getMaterial() != Material.AIR)
                    ingredientCount++;
            }
        }
        int firstIdx = -1;
        // Finds the position of the first non-air ingredient in the shape, in grid coordinates.
        for (int row = 0; row < shape.length; row++) {
            String line = shape[row];
            for (int col = 0; col < line.length(); col++) {
                char key = line.charAt(col);
                DoubleTuple<GenericItem, Boolean> value = ingredients.get(String.valueOf(key));
                if(value == null || value.val1() == null || value.val1().getMaterial() == Material.AIR) continue;
                firstIdx = (mSize * row) + col;
                break;
            }
            if(firstIdx >= 0) break;
        }
        // Example: on a 3x3 grid with shape {" A","AA"} placed at the top left, the first occupied
        // slot is 1 and the first ingredient cell is 1, so the offset is 0. Placed one row lower,
        // the offset is 3.
        Integer offset = (hasIdx - firstIdx);
        return new DoubleTuple<>(offset, ingredientCount);
    }

    /**
     * Swaps the outer columns in place, so the array passed in is changed. On a 2x2 grid it swaps
     * columns 0 and 1; on a 3x3 grid it swaps columns 0 and 2 in each row.
     */
    private ItemStack[] mirror(ItemStack[] matrix) {
        if (matrix.length <= 4) {
            ItemStack temp = matrix[0];
            matrix[0] = matrix[1];
            matrix[1] = temp;
            temp = matrix[2];
            matrix[2] = matrix[3];
            matrix[3] = temp;
        } else {
            ItemStack temp = matrix[0];
            matrix[0] = matrix[2];
            matrix[2] = temp;
            temp = matrix[3];
            matrix[3] = matrix[5];
            matrix[5] = temp;
            temp = matrix[6];
            matrix[6] = matrix[8];
            matrix[8] = temp;
        }
        return matrix;
    }

    @Override
    public GenericItemRecipeResult shouldCraft(final CraftingInventory inventory, final CommandSender sender) {
        ItemStack[] matrix = inventory.getMatrix();
        // Only WRONG_RECIPE leads to a second try with the grid mirrored left to right. INVALID or
        // NO_PERMISSION from the first pass is returned as it is.
        GenericItemRecipeResult result = shouldCraft(matrix, sender);
        if(result == GenericItemRecipeResult.WRONG_RECIPE) {
            return shouldCraft(mirror(matrix), sender);
        }
        return result;
    }

    public GenericItemRecipeResult shouldCraft(final ItemStack[] matrix, final CommandSender sender) {
        boolean hasPerm = hasPermission(sender);
        int mSize = (matrix.length > 4 ? 3 : 2);
        DoubleTuple<Integer, Integer> info = getRecipeInfo(matrix);
        int offset = info.val1();
        int ingredientCount = info.val2();
        // A negative offset means the grid is empty, or the pattern would have to start before
        // slot 0.
        if(offset < 0) return GenericItemRecipeResult.WRONG_RECIPE;
        int items = 0;
        for(ItemStack is : matrix) {
            if(is != null && is.getType() != Material.AIR && is.getType() != SafeMaterial.VOID_AIR.parseMaterial())
                items++;
        }
        // The number of occupied slots must equal the number of ingredient cells, so one extra
        // item anywhere rejects the grid.
        if(items != ingredientCount) return GenericItemRecipeResult.WRONG_RECIPE;
        int perfectMatches = 0;
        int properItems = 0;
        for (int row = 0; row < shape.length; row++) {
            String line = shape[row];
            for (int col = 0; col < line.length(); col++) {
                char key = line.charAt(col);
                DoubleTuple<GenericItem, Boolean> value = ingredients.get(String.valueOf(key));
                GenericItem geneItem = (value == null ? null : value.val1());
                // A key with no entry is treated as not required; an entry counts as required
                // unless its flag is Boolean.FALSE.
                boolean required = (value != null && value.val2() != Boolean.FALSE);
                int idx = ((mSize * row) + col) + offset;
                // If the shape runs past the end of the grid, the verdict comes from the cells
                // checked so far.
                if(matrix.length <= idx) {
                    if(perfectMatches == ingredientCount)
                        return (hasPerm ? GenericItemRecipeResult.VALID : GenericItemRecipeResult.NO_PERMISSION);
                    if(properItems == ingredientCount)
                        return GenericItemRecipeResult.INVALID;
                    return GenericItemRecipeResult.WRONG_RECIPE;
                }
                ItemStack item = matrix[idx];
                if(geneItem != null && geneItem.getMaterial() != Material.AIR) {
                    if(geneItem != null && geneItem.isItemStackGEAmount(item, required)) {}
                    // A missing item or a wrong material rejects the recipe at once, before the
                    // amount check.
                    if(item == null || geneItem.getMaterial() != item.getType()) return GenericItemRecipeResult.WRONG_RECIPE;
                    // perfectMatches counts cells that pass isItemStackGEAmount, and properItems
                    // counts cells with the right material. If all are perfect, the result is
                    // VALID, or NO_PERMISSION without permission. If all materials are right but a
                    // check failed, the result is INVALID.
                    if(geneItem.isItemStackGEAmount(item, required)) {
                        perfectMatches++;
                    }
                    properItems++;
                } else if(item != null && item.getType() != Material.AIR) {
                    return GenericItemRecipeResult.WRONG_RECIPE;
                }
            }
        }
        if(perfectMatches == ingredientCount)
            return (hasPerm ? GenericItemRecipeResult.VALID : GenericItemRecipeResult.NO_PERMISSION);
        if(properItems == ingredientCount)
            return GenericItemRecipeResult.INVALID;
        return GenericItemRecipeResult.WRONG_RECIPE;
    }

    @Override
    public GenericItemRecipeType getType() {
        return GenericItemRecipeType.SHAPED;
    }
}
