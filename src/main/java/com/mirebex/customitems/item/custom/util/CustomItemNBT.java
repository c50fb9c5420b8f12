/*
 * Collects string and integer NBT values to write onto an item and to test an item against. Each
 * with call stores its value for apply and returns this, so calls can be chained. Required values
 * also go into a second map, and matchesExactly checks only those maps.
 */
package com.mirebex.customitems.item.custom.util;

import com.mirebex.customitems.util.SafeNBT;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.inventory.ItemStack;

public class CustomItemNBT {
    private Map<String, String> strings = new HashMap<>();
    private Map<String, String> requiredStrings = new HashMap<>();
    private Map<String, Integer> numbers = new HashMap<>();
    private Map<String, Integer> requiredNumbers = new HashMap<>();

    /**
     * Required entries are always also in the main maps, so checking those two maps covers them.
     */
    public boolean isEmpty(){ return strings.isEmpty() && numbers.isEmpty(); }

    /**
     * Strings default to required; the integer form has no such default.
     */
    public CustomItemNBT with(String key, String val){ return with(key, val, true); }
    public CustomItemNBT with(String key, String val, boolean required){ strings.put(key, val); if (required) requiredStrings.put(key, val); return this; }

    public CustomItemNBT with(String key, Integer val, boolean required){ numbers.put(key, val); if (required) requiredNumbers.put(key, val); return this; }

    public ItemStack apply(ItemStack original){
        SafeNBT nbt = SafeNBT.get(original);

        // Every value is written, required or not, over any tags the item already has.
        nbt.setStrings(strings);

        for (String key: numbers.keySet()){
            nbt.setInt(key, numbers.get(key));
        }

        return nbt.apply(original);
    }

    @SuppressWarnings("RedundantIfStatement")
    public boolean matchesExactly(ItemStack item){
        SafeNBT nbt = SafeNBT.get(item);

        // An item without NBT matches only when nothing is required.
        if (nbt == null){
            return requiredStrings.isEmpty() && requiredNumbers.isEmpty();
        }

        for (String key: requiredStrings.keySet()){
            if (!Objects.equals(nbt.getString(key), requiredStrings.get(key))) return false;
        }

        for (String key: requiredNumbers.keySet()){
            // A key missing from the item returns a null Integer, which fails against any stored
            // value that is not null.
            if (!Objects.equals(nbt.getInt(key), requiredNumbers.get(key))) return false;
        }

        return true;
    }
}
