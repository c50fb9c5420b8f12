/*
 * Static entry points for generic items. Lifecycle calls delegate to the variable, info-inventory,
 * block-generation and recipe handlers. getInfo turns a configuration section into CustomItemInfo.
 * get and getListFromMap parse strings into GenericItems. The contains overloads test whether a
 * collection accepts a material, a custom item or a stack.
 */
package com.mirebex.customitems.item.generic;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.CustomItemInfo;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.block.GenericBlockGenerationHandler;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemVariableHandler;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.GenericMapUtils;
import com.sun.istack.internal.NotNull;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class GenericItemHandler {

    /**
     * Setup runs the variable handler, then the info inventory, then block generation, in that
     * order.
     */
    public static void setup() {
        GenericItemVariableHandler.setup();
        GenericItemInfoInventory.setup();
        GenericBlockGenerationHandler.setup();
    }

    public static void disable() {
        GenericItemVariableHandler.disable();
    }

    public static void reload() {
        GenericItemRecipeHandler.reload();
    }

    /**
     * A null section yields an empty info object.
     */
    public static CustomItemInfo getInfo(ConfigurationSection section) {
        CustomItemInfo i = new CustomItemInfo();
        if (section == null) { return i; }
        for (String key : section.getKeys(false)) {
            CustomItemInfo.CustomItemInfoKey infoKey = CustomItemInfo.CustomItemInfoKey.get(key);
            // RELATED_ITEMS is read as a string list and added only when that list is non-empty.
            if (infoKey == CustomItemInfo.CustomItemInfoKey.RELATED_ITEMS) {
                List<String> items = section.getStringList(key);
                if (items != null && !items.isEmpty()) {
                    i.withRelatedItems(items);
                }
            } else {
                String info = section.getString(key);
                // Unknown keys and missing or empty values are skipped before choosing between
                // list and string storage.
                if (infoKey == null || info == null || info.isEmpty()) { continue; }
                // The editor saves the lines as a list (CreateItemReference.register)
                if (section.get(key) instanceof List) i.withInfo(infoKey, section.getStringList(key));
                else i.withInfo(infoKey, info);
            }
        }
        return i;
    }

    public static GenericItem get(String input) {
        return get(input, 1);
    }

    /**
     * Unlike GenericItem.get, this has no "any" keyword. Custom items come from the custom item's
     * own getGenericItem, and native stacks go through the constructor that re-checks for custom
     * items.
     */
    public static GenericItem get(String input, int count) {
        if (input == null) { return null; }
        CustomItem i = CustomItem.get(input);
        if (i != null) { return i.getGenericItem(count); }
        ItemStack it = Util.matchItemStack(input, count);
        if (it == null) { return null; }
        return new GenericItem(it);
    }

    public static boolean contains(@NotNull Collection<GenericItem> genericItems, Material material) {
        for (GenericItem item : genericItems) {
            if (item != null && item.is(material)) { return true; }
        }
        return false;
    }

    public static boolean contains(@NotNull Collection<GenericItem> genericItems, CustomItem customItem) {
        for (GenericItem item : genericItems) {
            if (item != null && item.is(customItem)) { return true; }
        }
        return false;
    }

    public static boolean contains(@NotNull Collection<GenericItem> genericItems, ItemStack itemStack) {
        // Short-circuit any-checks
        if (genericItems.contains(GenericItem.ANY)) {
            return true;
        }

        CustomItem customItem = CustomItemHandler.getCustomItem(itemStack);
        if (customItem == null) {
            // A null stack matches only when the collection holds a null element.
            if (itemStack == null) {
                return genericItems.contains(null);
            }
            // Native stacks match by type alone, so data and durability are not compared here.
            return GenericItemHandler.contains(genericItems, itemStack.getType());
        } else {
            return GenericItemHandler.contains(genericItems, customItem);
        }
    }

    /* GenericMapUtils Extensions */

    public static List<GenericItem> getListFromMap(Map<?, ?> map, GenericItem def, String... key) {
        // Null or "any" becomes ANY. Exactly "null" or "nothing", case-insensitive, becomes a null
        // element. Anything else is parsed with a count of 1, and a string that fails to parse
        // also gives a null element.
        return GenericMapUtils.getTypeListFromMap(map, (s) -> {
            if (s == null || s.equalsIgnoreCase("any")) {
                return GenericItem.ANY;
            }

            return s.toLowerCase().matches("^null|nothing$") ? null : GenericItem.get(s, 1);
        }, def, key);
    }
}
