/*
 * Applies registered custom furnace recipes to furnace behaviour through Bukkit events. Recipes
 * live in a static list that registerRecipe fills and reload empties; setup must register a
 * listener instance before any handler runs. getFurnaceRecipeUsed decides, for a source item,
 * which custom recipe applies, whether smelting may proceed and what the output is, falling back
 * to server furnace recipes. The smelt, click and burn handlers use that answer to set results,
 * consume ingredients, adjust cook times or cancel the furnace.
 */
package com.mirebex.customitems.item.generic.recipe;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.furnace.GenericItemFurnaceRecipe;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.version.SafeInventoryType;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class GenericItemFurnaceRecipeHandler implements Listener {

    public static void setup() {
        Main.that.getServer().getPluginManager().registerEvents(new GenericItemFurnaceRecipeHandler(), Main.that);
    }

    public static void registerRecipe(GenericItemFurnaceRecipe recipe) {
        furnaceRecipes.add(recipe);
    }

    public static void reload() {
        furnaceRecipes.clear();
    }

    /**
     * Shared by every handler instance; order matters because the first recipe that accepts the
     * source wins.
     */
    private static List<GenericItemFurnaceRecipe> furnaceRecipes = new ArrayList<>();

    /**
     * Returns the chosen custom recipe or null, whether smelting may proceed, and the output
     * stack. With no registered recipe of the source's type, it returns (null, true, eventResult).
     */
    public TripleTuple<GenericItemFurnaceRecipe, Boolean, ItemStack> getFurnaceRecipeUsed(FurnaceInventory inventory, ItemStack source, ItemStack eventResult, CommandSender sender) {
        ItemStack result = eventResult;

        boolean should = true;
        GenericItemFurnaceRecipe used = null;
        Util.println("Checking furnace recipes with " + source.getType() + " " + (result == null ? "null" : result.getType()));

        int invalid = 0;

        // Recipes with a different ingredient type are skipped. The loop stops at the first recipe
        // that accepts the source; if same-type recipes are checked and none accepts, should ends
        // false.
        for (GenericItemFurnaceRecipe recipe : furnaceRecipes) {
            if (recipe.getIngredient().getItemStack().getType() != source.getType()) continue;

            GenericItemRecipeResult shouldCraft = recipe.shouldCraft(source, sender);

            if (shouldCraft == GenericItemRecipeResult.WRONG_RECIPE || shouldCraft == GenericItemRecipeResult.NO_PERMISSION) {
                should = false;
                continue;
            }

            // An invalid match is remembered as used and counted, so the fallback below can tell
            // whether server recipes outnumber these matches.
            if (shouldCraft == GenericItemRecipeResult.INVALID) {
                should = false;
                used = recipe;
                ++invalid;
                continue;
            }

            should = true;
            used = recipe;

            // When the source stack is too small for this recipe, the first registered recipe
            // whose ingredient the stack does satisfy is used instead.
            if (!recipe.getIngredient().isItemStackGEAmount(source)) {
                for (GenericItemFurnaceRecipe r : furnaceRecipes)
                    if (r.getIngredient().isItemStackGEAmount(source)) {
                        used = r;
                        break;
                    }
            }

            break;

        }

        Util.println("Finished with " + invalid + " and " + used + " should " + should);

        // if none found... check raw recipes
        if (!should) {
            ItemStack nonCustom = null;
            int rawFound = 0;
            FurnaceRecipe nonCustomRecipe = null;
            // Counts server furnace recipes with the same input type and keeps the last one whose
            // result is not a custom item.
            for (Iterator<Recipe> it = Bukkit.getServer().recipeIterator(); it.hasNext(); ) {
                Recipe recipe = it.next();
                if (recipe instanceof FurnaceRecipe) {
                    FurnaceRecipe furnaceRecipe = (FurnaceRecipe) recipe;
                    if (furnaceRecipe.getInput().getType() != source.getType()) continue;
                    Util.println("Furnace Recipe " + recipe.getResult() + " " + furnaceRecipe.getInput());
                    ++rawFound;
                    if (!CustomItemHandler.isCustomItem(furnaceRecipe.getResult())) {
                        nonCustomRecipe = furnaceRecipe;
                        nonCustom = furnaceRecipe.getResult();
                    }
                }
            }
            Util.println("Found " + rawFound + " > " + invalid + " ? then " + ((nonCustom == null ? "null" : nonCustom.getType())));

            // E.g. two server recipes for the input and one invalid custom match give 2 > 1, so
            // the non-custom result is returned with smelting allowed and no custom recipe.
            if (rawFound > invalid && nonCustomRecipe != null) {
                return new TripleTuple<>(null, true, nonCustom);
            }

        }

        Util.println("Returning " + used + " > " + should + " ? then " + ((used == null ? "null" : used.getResult())));
        // Falls back to the passed result when no custom recipe was recorded.
        return new TripleTuple<>(used, should, used == null ? result : used.getResult().getItemStack());
    }

    /**
     * Runs when a smelt completes. For an allowed custom recipe whose output slot is empty or
     * holds the same item, it sets the result, resets progress and moves the items itself. For a
     * blocked or mismatched custom recipe, it cancels the smelt.
     */
    @EventHandler(ignoreCancelled = true)
    public void handleFurnace(FurnaceSmeltEvent event) {
        ItemStack result = event.getResult();
        Furnace furnace = (Furnace) event.getBlock().getState();
        TripleTuple<GenericItemFurnaceRecipe, Boolean, ItemStack> recipeFinished = getFurnaceRecipeUsed(furnace.getInventory(), event.getSource(), event.getResult(), null);
        GenericItemFurnaceRecipe recipe = recipeFinished.val1();
        boolean should = recipeFinished.val2();

        Util.println("Smelt " + recipeFinished.val3().getType() + " " + should + " " + recipe + " done " + result);
        if (recipe != null) {
            // figure out what the result should be -- move the things around accordingly
            if (should && (SafeMaterial.AIR.isSameMaterial(result) || new GenericItem(recipeFinished.val3()).isItemStackIgnoreAmount(result))) {
                Util.println("Set result " + recipeFinished.val3());
                event.setResult(recipeFinished.val3());
                setCookTimeTotal(furnace, recipe.getTime());
                furnace.setCookTime((short) 0);
                furnace.update();
                Util.println("Update");
                // Takes the recipe's ingredient amount from the input stack, e.g. 5 minus 2 leaves
                // 3; a null input counts as 0 and clears the slot.
                int remainder = furnace.getInventory().getSmelting() == null ? 0 : furnace.getInventory().getSmelting().getAmount() - recipe.getIngredient().getAmount();
                if (remainder <= 0) {
                    furnace.getInventory().setSmelting(new ItemStack(Material.AIR));
                    Util.println("Set smelting null");
                } else {
                    ItemStack newIngredient = furnace.getInventory().getSmelting();
                    newIngredient.setAmount(remainder);
                    furnace.getInventory().setSmelting(newIngredient);
                    Util.println("Set smelting " + remainder);
                }
                // Adds the current output amount to the recipe result, e.g. 4 plus 1 gives 5. It
                // counts 0 when the slot is null or the event's result was air.
                int curAmount = furnace.getInventory().getResult() == null || SafeMaterial.AIR.isSameMaterial(result) ? 0 : furnace.getInventory().getResult().getAmount();
                ItemStack finalResult = recipeFinished.val3();
                finalResult.setAmount(finalResult.getAmount() + curAmount);
                furnace.getInventory().setResult(finalResult);
                Util.println("Set result final " + finalResult);
            } else {
                Util.println(new GenericItem(recipeFinished.val3()).isItemStackIgnoreAmount(result));
                Util.println(SafeMaterial.AIR.isSameMaterial(result));
                Util.println(!SafeMaterial.AIR.isSameMaterial(result) && !new GenericItem(recipeFinished.val3()).isItemStackIgnoreAmount(result));
                Util.println(recipeFinished.val3().getType() + " " + result.getType());
                Util.println("\n\n");
                Util.println(recipeFinished.val3() + "  >>  " + result);
                event.setCancelled(true);
            }
        } else {
            // With no custom recipe, the event gets the server recipe's result or its own result
            // unchanged.
            event.setResult(recipeFinished.val3());
        }
    }

    /**
     * Handles clicks on a CRAFTING-type slot of a furnace or blast furnace, treating the cursor
     * item as the would-be source.
     */
    @EventHandler(ignoreCancelled = true)
    public void furnaceInventoryClick(InventoryClickEvent event) {
        if (event.getClickedInventory() == null) return;
        if (event.getClickedInventory().getType() != InventoryType.FURNACE && !SafeInventoryType.BLAST_FURNACE.is(event.getClickedInventory().getType())) return;
        InventoryHolder holder = event.getClickedInventory().getHolder();
        if (!(holder instanceof Furnace)) return;
        if ((holder instanceof Furnace) && event.getSlotType() != InventoryType.SlotType.CRAFTING)
            return;
        Furnace furnace = (Furnace) holder;
        ItemStack result = furnace.getInventory().getResult();
        ItemStack cursor = event.getCursor();
        ItemStack current = event.getCurrentItem();
        ItemStack cursorPlace = event.getCursor();
        TripleTuple<GenericItemFurnaceRecipe, Boolean, ItemStack> recipeFinished = getFurnaceRecipeUsed(furnace.getInventory(), cursor, result, event.getWhoClicked());
        GenericItemFurnaceRecipe recipe = recipeFinished.val1();
        boolean should = recipeFinished.val2();
        // A blocked recipe, or a custom recipe whose output slot holds a different item, zeroes
        // burn and cook time so the furnace stops progressing.
        if (!should || result != null && recipe != null && !SafeMaterial.AIR.isSameMaterial(result) && !new GenericItem(recipeFinished.val3()).isItemStackIgnoreAmount(result)) {
            furnace.setBurnTime((short) 0);
            furnace.setCookTime((short) 0);
            furnace.update();
        } else {
            if (should && recipe != null) {
                Block block = furnace.getBlock();
                // apply the recipe's cook time once the click has been processed
                Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
                    // Re-reads the block state, because the captured furnace is a snapshot taken
                    // before the click.
                    Furnace furnaceBlock = (Furnace) block.getState();
                    setCookTimeTotal(furnaceBlock, recipe.getTime());
                    furnaceBlock.update();
                }, 1);
            }
        }
    }

    /**
     * Sets the total cook time on 1.13 and later; on earlier versions it sets the current cook
     * time to the value instead.
     */
    public void setCookTimeTotal(Furnace furnace, int time) {
        if (SafeVersion.greaterOrEqual(1, 13)) {
            furnace.setCookTimeTotal(time);
        } else {
            furnace.setCookTime((short) time);
        }
    }

    /**
     * Runs when fuel is about to be consumed. For a custom recipe, it stops burning when smelting
     * is not allowed or the output slot holds a different item; otherwise it applies the recipe's
     * cook time.
     */
    @EventHandler(ignoreCancelled = true)
    public void handleFurnaceBurn(FurnaceBurnEvent event) {
        Furnace furnace = (Furnace) event.getBlock().getState();
        ItemStack result = furnace.getInventory().getResult();
        TripleTuple<GenericItemFurnaceRecipe, Boolean, ItemStack> recipeFinished = getFurnaceRecipeUsed(furnace.getInventory(), furnace.getInventory().getSmelting(), result, null);
        GenericItemFurnaceRecipe recipe = recipeFinished.val1();
        boolean should = recipeFinished.val2();
        ItemStack goodResult = recipeFinished.val3();
        if (recipe != null) {
            if (!should || result != null && !SafeMaterial.AIR.isSameMaterial(result) && !new GenericItem(goodResult).isItemStackIgnoreAmount(result)) {
                event.setCancelled(true);
                event.setBurning(false);
            } else {
                short curTime = furnace.getCookTime();
                // Progress outside 0 to the recipe time restarts at 0, e.g. a cook time of 150
                // with a recipe time of 100 becomes 0.
                if (furnace.getCookTime() > recipe.getTime() || furnace.getCookTime() < 0) {
                    curTime = 0;
                }
                setCookTimeTotal(furnace, recipe.getTime());
                furnace.setCookTime(curTime);
                furnace.update();
            }
        }
    }
}
