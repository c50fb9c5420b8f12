package com.mirebex.customitems.item.custom.armor;

import java.util.HashMap;
import java.util.Map;

/**
 * An armour set, named by the armorSet key of the items that belong to it.
 */
public class CustomArmorCategory {

    //conditions are read while the items load, so a set may be asked for before any item names it; one instance per
    //name keeps them comparable by identity
    private static Map<String, CustomArmorCategory> categories = new HashMap<>();

    private final String key;

    private CustomArmorCategory(String key) {
        // Only get creates instances, so the key stored here is always lower-cased.
        this.key = key;
    }

    /**
     * @param key The set's name, in any letter case.
     * @return The one instance for that name.
     */
    public static CustomArmorCategory get(String key) {
        // Keys are lower-cased, so "Iron" and "iron" give the same instance. A null key throws.
        return categories.computeIfAbsent(key.toLowerCase(), CustomArmorCategory::new);
    }

    public String getKey() {
        return key;
    }
}
