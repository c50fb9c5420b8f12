package com.mirebex.customitems.item;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.CustomItemInfo;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.GenericItemHandler;
import com.mirebex.customitems.item.generic.action.GenericItemActionSerializationException;
import com.mirebex.customitems.item.generic.action.GenericItemHandleList;
import com.mirebex.customitems.item.generic.action.GenericItemHandleSerializationException;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemCraftingRecipe;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.QuadTuple;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;

import org.apache.commons.lang.ArrayUtils;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

/**
 * This class is used for parsing 'native' item data, for vanilla items who have a few custom attributes
 */
public class NativeItemHandler implements Listener {

    //list of cached generic item recipes, where the keys are item IDs and the value is the list of recipes for that item
    private static Map<String, GenericItemRecipe[]> cached = new HashMap<>();

    //the info page for each item, where the keys are item IDs
    private static Map<String, CustomItemInfo> itemInfoMap = new HashMap<>();

    //a map of generic item handle lists registered for each native item, keyed by item ID
    private static Map<String, GenericItemHandleList> handleListMap = new HashMap<>();

    //a map where true indicates that this material does have recipes added by customitems
    private static Map<Material, Boolean> hasRecipes = new HashMap<>();

    //a map that matches Materials to item IDs for fast access later on
    private static Map<Material, String> materialIDs = new HashMap<>();

    //The materials for which custom items have custom behavior for their block drops
    //Material: <experience to drop, should have fortune drops, should have silk touch drops, list of drops>
    private static Map<Material, QuadTuple<Integer, Boolean, Boolean, List<GenericItem>>> blockDrops = new HashMap<>();

    //list of materials that have been modified by native item definitions
    private static List<Material> modified = new ArrayList<>();

    /**
     * Every cache is cleared before setup() re-parses, so items that were removed or made
     * non-native since the last load don't keep their recipes, drops or material mapping.
     */
    public static void reload(){
        cached.clear();
        itemInfoMap.clear();
        handleListMap.clear();
        hasRecipes.clear();
        materialIDs.clear();
        blockDrops.clear();
        modified.clear();
        setup();
    }

    public static void setup(){
        //add the NativeItemHandler as a listener
        Main.that.getServer().getPluginManager().registerEvents(new NativeItemHandler(), Main.that);

        //parse the generic item recipes for use later
        Map<String, ? extends DoubleTuple<?, ?>> items = ConfigUtil.getItems();
        // Only item files with 'native: true' are cached. Every other item is left to the custom
        // item handlers.
        for(String id : items.keySet()) {
            YamlConfiguration config = (YamlConfiguration) items.get(id).val2();
            boolean isNative = config.getBoolean("native", false);
            if(!isNative) continue;
            cache(id);
        }
    }

    /**
     * Gets a list of possible recipes to craft the specified item id
     * @param id item Id to get the recipe for
     * @return list of crafting recipes
     */
    public static GenericItemRecipe[] getRecipes(String id){
        // getCustomRecipes passes null for materials with no native item, so a null ID means "no
        // custom recipes".
        if(id == null) return null;
        return cached.get(id);
    }

    /**
     * Gets the item info for the specified material (if applicable) and if not, it returns an empty CustomItemInfo
     * You can use this statically to fetch the info for any item, as long as they are a valid native item for customitems
     * @param material The material to fetch the item for
     * @return Info for the material
     */
    public static CustomItemInfo getInfo(Material material){
        // Materials with no native definition get a fresh empty info object instead of null, so
        // callers can always read from the result.
        if(material == null || materialIDs.get(material) == null) return new CustomItemInfo();
        return itemInfoMap.get(materialIDs.get(material));
    }

    /**
     * Gets a list of crafting recipes added (or changed) by customitems, ignoring any recipes not added by customitems
     * @param material Material to get recipes for
     * @return List of crafting recipes, may be null
     */
    public static GenericItemRecipe[] getCustomRecipes(Material material){
        return getRecipes(materialIDs.get(material));
    }

    /**
     * Gets a list of crafting recipes that currently exist on the server and return the specified material
     * @param material Material to get recipes for
     * @return List of crafting recipes, may be null
     */
    public static GenericItemRecipe[] getAllRecipes(Material material){
        // Custom recipes come first in the result. Server recipes are appended only if they aren't
        // already custom, can be converted, and don't produce a custom item.
        GenericItemRecipe[] customRecipes = getCustomRecipes(material);
        List<GenericItemRecipe> otherRecipes = new ArrayList<>();
        List<Recipe> bukkitRecipes = Main.that.getServer().getRecipesFor(new ItemStack(material));
        for(Recipe r : bukkitRecipes){
            if(r == null) continue;
            if(customRecipes != null){
                //if the recipe is already in the custom recipes, don't add it again
                boolean same = false;
                for(GenericItemRecipe test : customRecipes){
                    // A server recipe counts as a duplicate only when Recipe.equals matches the
                    // recipe wrapped by a cached custom recipe.
                    if(r.equals(test.getRecipe())) {
                        same = true;
                        break;
                    }
                }
                if(same) continue;
            }
            GenericItemCraftingRecipe crafting = GenericItemRecipe.getRecipe(r);
            if(crafting != null && !CustomItemHandler.isCustomItem(r.getResult())) {
                otherRecipes.add(crafting);
            }
        }
        // This can return null when the material has no custom recipes and no server recipe
        // qualified.
        if(otherRecipes.size() == 0) return customRecipes;
        if(customRecipes == null || customRecipes.length == 0) return otherRecipes.toArray(new GenericItemRecipe[]{});
        // ArrayUtils.addAll builds the joined array with the component type of the first array, so
        // the cast to GenericItemRecipe[] holds.
        return (GenericItemRecipe[]) ArrayUtils.addAll(customRecipes, otherRecipes.toArray(new GenericItemRecipe[]{}));
    }

    private static void cache(String id){
        //construct the recipes for this native item
        Material mat = Material.matchMaterial(id);
        // An unknown material stores a null recipe entry and stops here. The ID never enters
        // materialIDs, so info and drops stay unset for it.
        if(mat == null) {
            Main.that.getLogger().log(Level.WARNING, "Encountered an error while trying to parse the native item " + id + ": " + id + " is not a valid Minecraft item, yet you set 'native' to true. Check your item's yml file. Ignoring this item...");
            cached.put(id, null);
            return;
        }
        List<GenericItemRecipe> recipes = GenericItemRecipeHandler.constructRecipes(mat, id);

        YamlConfiguration main = ConfigUtil.getItem(id).val2();

        // A handler parse error is logged and the item is counted as invalid. Its recipes, info
        // and block drops are still cached below.
        try {
            GenericItemHandleList list = GenericItemActionHandler.registerHandleList(new GenericItem(mat), main.getConfigurationSection("handlers"));
            handleListMap.put(id, list);
        } catch (GenericItemActionSerializationException e){
            e.printStackTrace();
            Main.that.getLogger().log(Level.WARNING, CurrentLang.LANG.NATIVE_ITEM_ACTION_PARSE_ERROR(id, e.getFriendlyCause()));
            CustomItemHandler.invalidItem();


        } catch (GenericItemHandleSerializationException e){
            e.printStackTrace();
            Main.that.getLogger().log(Level.WARNING, CurrentLang.LANG.NATIVE_ITEM_HANDLER_PARSE_ERROR(id, e.getFriendlyCause()));
            CustomItemHandler.invalidItem();
        }

        cached.put(id, recipes == null ? null : recipes.toArray(new GenericItemRecipe[]{}));
        itemInfoMap.put(id, GenericItemHandler.getInfo(main.getConfigurationSection("info")));

        materialIDs.put(mat, id);
        modified.add(mat);

        //cache block drops
        ConfigurationSection blockDropData = main.getConfigurationSection("block");
        if(blockDropData != null){
            List<GenericItem> drops = new ArrayList<>();
            // Each setting reads the primary key first, then the alternative key. Fortune and silk
            // touch default to enabled, exp defaults to 0.
            int exp = blockDropData.getInt("exp", blockDropData.getInt("expDrop", 0));
            boolean fortune = blockDropData.getBoolean("calculateFortuneDrops", blockDropData.getBoolean("doFortuneDrops", true));
            boolean silk = blockDropData.getBoolean("doSilkTouchDrops", blockDropData.getBoolean("allowSilkTouch", true));

            ConfigurationSection dropData = main.getConfigurationSection("block.drops");
            if(dropData != null){
                for(String key : dropData.getKeys(false)){
                    // Each key under block.drops names an item and its value is the amount,
                    // default 1. Names that don't resolve are skipped.
                    GenericItem item = GenericItemHandler.get(key, dropData.getInt(key, 1));
                    if(item == null) continue;
                    drops.add(item);
                }
            }

            // This is stored even with an empty drop list. blockBreak then leaves the vanilla
            // drops untouched for this material.
            blockDrops.put(mat, new QuadTuple<>(exp, fortune, silk, drops));
        }
    }

    /**
     * Tries the older enchantment name first and falls back to "fortune". The value stays null if
     * neither exists, which turns fortune scaling off.
     */
    private static final Enchantment FORTUNE_ENCH = Util.matchEnchantment("LOOT_BONUS_BLOCKS") == null ?
            Util.matchEnchantment("fortune") : Util.matchEnchantment("LOOT_BONUS_BLOCKS");

    private static final Enchantment SILK_TOUCH = Util.matchEnchantment("SILK_TOUCH");

    private static final Random RANDOM = new Random();

    //drops the configured block drops for native blocks broken without a custom item
    public static void blockBreak(BlockBreakEvent event, CustomItem customItem){
        Location location = event.getBlock().getLocation();

        // Custom items handle their own drops, and a location without a world can't drop anything.
        if(customItem != null || location.getWorld() == null) return;

        // Creative players never get the configured drops.
        if(event.getPlayer().getGameMode() != GameMode.CREATIVE) {
            Material mat = event.getBlock().getType();
            QuadTuple<Integer, Boolean, Boolean, List<GenericItem>> drops = blockDrops.get(mat);
            if(drops == null || drops.val4() == null || drops.val4().isEmpty()) return;
            // Vanilla drops are suppressed only after a non-empty configured drop list is
            // confirmed.
            SafeVersion.CURRENT.setDropItems(event, false);

            ItemStack tool = SafeVersion.CURRENT.getItemInMainHand(event.getPlayer());
            // Fortune level is 0 when fortune drops are disabled, the enchantment is unknown or
            // the hand is empty. That makes the multiplier below exactly 1.
            int fortuneLevel = drops.val2() && FORTUNE_ENCH != null && tool != null ? tool.getEnchantmentLevel(FORTUNE_ENCH) : 0;
            boolean silkDrop = drops.val3() && tool != null && SILK_TOUCH != null && tool.getEnchantmentLevel(SILK_TOUCH) > 0;

            //drop the original block if the tool has silk touch
            if(silkDrop) {
                // Silk touch replaces the whole configured list with a single item of the broken
                // block's material.
                location.getWorld().dropItemNaturally(location, new ItemStack(mat));
            } else {
                //drop the normal listed item drops
                for (GenericItem drop : drops.val4()) {
                    //random multiplier between 1 and fortune level + 1
                    float fortune = RANDOM.nextFloat() * fortuneLevel + 1;
                    // The amount is truncated. For example, amount 2 with Fortune III gives a
                    // multiplier in [1, 4), so 2 to 7 items drop.
                    int amount = (int) (drop.getAmount() * fortune);
                    //if the base amount is >0 but the scaled amount is not, we'll round up instead of completely ignoring the drop
                    if (drop.getAmount() > 0 && amount <= 0) amount = 1;
                    location.getWorld().dropItemNaturally(location, drop.getItemStack(amount));
                }
            }
        }

    }

}
