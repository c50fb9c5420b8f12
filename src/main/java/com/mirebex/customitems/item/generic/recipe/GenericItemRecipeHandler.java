package com.mirebex.customitems.item.generic.recipe;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemCraftingRecipe;
import com.mirebex.customitems.item.generic.recipe.furnace.GenericItemCampfireRecipe;
import com.mirebex.customitems.item.generic.recipe.furnace.GenericItemFurnaceRecipe;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeMaker;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeMakerV1_12;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeMakerV1_13;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeMakerV1_8;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Campfire;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockCookEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

/**
 * Keeps every recipe the plug-in registers and checks crafting grids against them. The server only compares
 * materials, so on its own it would hand out a custom result for plain items of the same material.
 */
public class GenericItemRecipeHandler implements Listener {

    // Namespaced keys exist from 1.12, furnace recipes with keys from 1.13.
    public static GenericItemRecipeMaker maker = SafeVersion.greaterOrEqual(1, 13) ? new GenericItemRecipeMakerV1_13()
            : SafeVersion.greaterOrEqual(1, 12) ? new GenericItemRecipeMakerV1_12() : new GenericItemRecipeMakerV1_8();

    /**
     * Registration order matters: matchRecipe keeps the first fitting recipe unless a later one is
     * VALID.
     */
    private static List<GenericItemRecipe> recipes = new ArrayList<>();

    public static void setup() {
        GenericItemCraftingRecipe.reload();
        GenericItemFurnaceRecipeHandler.setup();
        // The listener is registered only here; reload() keeps the existing one.
        Main.that.getServer().getPluginManager().registerEvents(new GenericItemRecipeHandler(), Main.that);
    }

    /**
     * Runs before the items are read again, which register their recipes anew, so the old ones leave the server.
     */
    public static void reload() {
        // Server recipes are compared by identity with the objects this class added, and removed
        // through the iterator while walking.
        for (Iterator<Recipe> it = Main.that.getServer().recipeIterator(); it.hasNext(); ) {
            Recipe recipe = it.next();
            for (GenericItemRecipe old : recipes)
                if (old.getRecipe() == recipe) {
                    it.remove();
                    break;
                }
        }
        // Cleared only after the loop above, which needs the old list to find what to remove.
        recipes.clear();
        GenericItemCraftingRecipe.reload();
        GenericItemFurnaceRecipeHandler.reload();
    }

    /**
     * Furnace and campfire recipes add themselves to the server; shaped and shapeless ones leave that to this.
     */
    public static void registerRecipe(GenericItemRecipe recipe) {
        recipes.add(recipe);
        // Recipes that are neither crafting nor furnace ones are kept in the list but not given to
        // the server here.
        if (recipe.getType().isCrafting()) Main.that.getServer().addRecipe(recipe.getRecipe());
        else if (recipe instanceof GenericItemFurnaceRecipe)
            GenericItemFurnaceRecipeHandler.registerRecipe((GenericItemFurnaceRecipe) recipe);
    }

    /**
     * Reads and registers the 'recipes' list of a native item file, as a custom item's is read.
     */
    public static List<GenericItemRecipe> constructRecipes(Material material, String id) {
        // Each call reads the whole items folder again through getItem.
        return CustomItem.makeRecipes(ConfigUtil.getItem(id).val2().getMapList("recipes"), new GenericItem(material, 1), id);
    }

    /**
     * Whether the recipe is a crafting recipe of the plug-in that the server matched to the grid (by material).
     */
    public static boolean isMatched(GenericItemRecipe recipe, Recipe matched) {
        // matched is null when the server found no recipe for the grid.
        return recipe instanceof GenericItemCraftingRecipe && matched != null && ((GenericItemCraftingRecipe) recipe).isSimilar(matched);
    }

    /**
     * Sets the grid's result from the plug-in's recipe the server matched to the grid (the first such that fits). One
     * that fits by material only, or that the player may not craft, clears the result. Null when none fits, so the
     * craft is vanilla.
     */
    private static DoubleTuple<GenericItemCraftingRecipe, GenericItemRecipeResult> matchRecipe(CraftingInventory inventory, HumanEntity player) {
        DoubleTuple<GenericItemCraftingRecipe, GenericItemRecipeResult> found = null;
        Recipe matched = inventory.getRecipe();
        for (GenericItemRecipe recipe : recipes) {
            if (!isMatched(recipe, matched)) continue;
            GenericItemRecipeResult result = ((GenericItemCraftingRecipe) recipe).shouldCraft(inventory, player);
            // WRONG_RECIPE never counts. After a first non-VALID result, only a VALID one may
            // replace it, and that ends the search.
            if (result == GenericItemRecipeResult.WRONG_RECIPE || found != null && result != GenericItemRecipeResult.VALID) continue;
            found = new DoubleTuple<>((GenericItemCraftingRecipe) recipe, result);
            if (result == GenericItemRecipeResult.VALID) break;
        }
        if (found == null) return null;
        if (found.val2() == GenericItemRecipeResult.VALID) {
            inventory.setResult(found.val1().getResult().getItemStack());
        } else {
            inventory.setResult(new ItemStack(Material.AIR));
            String message = found.val1().getNoPermissionMessage();
            // Only NO_PERMISSION sends a message; other non-VALID results just empty the slot.
            if (found.val2() == GenericItemRecipeResult.NO_PERMISSION && message != null) Util.sendMessage(player, message);
        }
        return found;
    }

    @EventHandler
    public void prepareCraft(PrepareItemCraftEvent event) {
        CustomItemHandler.handleCraft(event);
        // Checked after handleCraft, so a recipe that asks for a non-generic custom item gets its result back.
        matchRecipe(event.getInventory(), event.getView().getPlayer());
    }

    @EventHandler(ignoreCancelled = true)
    public void craft(CraftItemEvent event) {
        CraftingInventory inventory = event.getInventory();
        HumanEntity player = event.getWhoClicked();
        // Worked out again at the click, since the grid may differ from the last preview; null
        // leaves the craft to the custom item handler.
        DoubleTuple<GenericItemCraftingRecipe, GenericItemRecipeResult> found = matchRecipe(inventory, player);
        if (found == null) {
            CustomItemHandler.handleCraft(event);
            return;
        }
        GenericItemCraftingRecipe recipe = found.val1();
        // The server takes one item per slot, which is right unless an ingredient needs more.
        if (found.val2() == GenericItemRecipeResult.VALID && !recipe.requiresCraftHandling()) return;
        // Cancelled so the server takes nothing from the grid; a non-VALID result ends here with
        // no craft.
        event.setCancelled(true);
        if (found.val2() != GenericItemRecipeResult.VALID) return;

        // The result's amount and stack size set the shift-click count below: 4 per craft with a
        // stack of 64 gives 16 crafts, and an amount over the stack size still gives 1.
        ItemStack result = recipe.getResult().getItemStack();
        ItemStack cursor = event.getCursor();
        boolean emptyCursor = cursor == null || cursor.getType() == Material.AIR;
        // A plain click needs an empty cursor, or a cursor of the same item with room for one more
        // result. Holding 60 with 8 crafted exceeds 64, so nothing happens.
        if (!event.isShiftClick() && !emptyCursor && !(cursor.isSimilar(result) && cursor.getAmount() + result.getAmount() <= cursor.getMaxStackSize()))
            return;
        // A shift-click crafts as many as one stack of the result holds, to the inventory.
        ItemStack out = recipe.craft(inventory, inventory.getMatrix(), event.isShiftClick() ? Math.max(1, result.getMaxStackSize() / result.getAmount()) : 1);
        // Null means nothing was crafted, so cursor and inventory stay as they are.
        if (out == null) return;
        if (event.isShiftClick()) {
            // addItem hands back what didn't fit, which is dropped at the player's feet.
            for (ItemStack left : player.getInventory().addItem(out).values())
                player.getWorld().dropItem(player.getLocation(), left);
        } else {
            // Room for this sum was checked above for a plain click.
            if (!emptyCursor) out.setAmount(out.getAmount() + cursor.getAmount());
            player.setItemOnCursor(out);
        }
        // The grid changed without a new preview, so the result is worked out again.
        if (matchRecipe(inventory, player) == null) inventory.setResult(new ItemStack(Material.AIR));
    }

    /**
     * A campfire cooks by material, so a result of the plug-in's campfire recipes is cooked only from their ingredient.
     */
    @EventHandler(ignoreCancelled = true)
    public void campfireCook(BlockCookEvent event) {
        BlockState state = event.getBlock().getState();
        // BlockCookEvent also fires for furnaces and other cooking blocks; only campfires are
        // checked here.
        if (!(state instanceof Campfire)) return;
        for (GenericItemRecipe recipe : recipes) {
            // Every campfire recipe with this result is tried. The cook goes ahead as soon as one
            // accepts the source, and stays cancelled if none does. A result no recipe gives is
            // left alone.
            if (!(recipe instanceof GenericItemCampfireRecipe) || !recipe.getResult().isItemStack(event.getResult())) continue;
            event.setCancelled(!((GenericItemCampfireRecipe) recipe).shouldCraft((CampfireRecipe) recipe.getRecipe(), event.getSource(), (Campfire) state));
            if (!event.isCancelled()) return;
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void furnaceClick(InventoryClickEvent event) {
        // Furnace clicks are handed to the custom item handler.
        CustomItemHandler.furnaceClick(event);
    }
}
