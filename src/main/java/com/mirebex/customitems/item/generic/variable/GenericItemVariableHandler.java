/*
 * Stores per-item variables as NBT entries on an ItemStack through SafeNBT, each under PREFIX plus
 * the lowercased name. Writers read the tag, set an int or a string, and return what SafeNBT.apply
 * yields for the item. The arithmetic helpers read the current number first and then write an int.
 * setup and disable delegate the loading and saving of global variables.
 */
package com.mirebex.customitems.item.generic.variable;

import com.mirebex.customitems.util.SafeNBT;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.inventory.ItemStack;

public class GenericItemVariableHandler {
    public static final String PREFIX = "com.mirebex.customitems.variable.";

    public static void setup() {
        GenericItemGlobalVariableHandler.setup();
    }

    public static void disable() {
        GenericItemGlobalVariableHandler.save();
    }

    /**
     * Lowercases the name, so "Mana" and "mana" address the same tag.
     */
    public static String makeKey(String key) {
        return PREFIX + key.toLowerCase();
    }

    public static Map<String, String> getVariables(ItemStack item) {
        Map<String, String> keys = new HashMap<>();
        if(item == null) return keys;
        SafeNBT nbt = SafeNBT.get(item);
        for (String key : nbt.getKeys()) {
            // Dots in PREFIX are escaped so they match literally. The group captures a name made
            // of letters, digits, underscores or hyphens, which comes back lowercased when it was
            // written through makeKey.
            if (key.matches("^" + PREFIX.replace(".", "\\.") + "([a-zA-Z0-9_-]+)$")) {
                String name = key.replaceAll("^" + PREFIX.replace(".", "\\.") + "([a-zA-Z0-9_-]+)$", "$1");
                Object value = nbt.getObject(key);
                // A null tag value shows up as the text "null", and an empty string as "0".
                if (value == null) value = "null";
                if (Objects.toString(value).isEmpty()) value = "0";
                keys.put(name, Objects.toString(value));
            }
        }
        return keys;
    }

    public static boolean isValidVariableName(String name) {
        return name.matches("^([a-zA-Z0-9_-]+)$");
    }

    public static ItemStack setVariable(ItemStack item, String key, String value) {
        SafeNBT nbt = SafeNBT.get(item);

        nbt.setString(makeKey(key), value);

        return nbt.apply(item);
    }

    public static ItemStack setVariable(ItemStack item, String key, int value) {
        SafeNBT nbt = SafeNBT.get(item);

        nbt.setInt(makeKey(key), value);

        return nbt.apply(item);
    }


    public static Integer getVariableInt(ItemStack item, String key) {
        Number variable = getVariableNumber(item, key);

        return variable == null ? null : variable.intValue();
    }

    /**
     * Tries four reads in order: the string form parsed as a double if it is nonzero, then the int
     * tag if it is nonzero, then the double tag if present, and finally the int result, which may
     * be 0 or null. For example, a string "2.5" gives 2.5, and an unparseable or zero string with
     * int tag 3 gives 3.
     */
    public static Number getVariableNumber(ItemStack item, String key) {
        SafeNBT nbt = SafeNBT.get(item);
        String content = makeKey(key);

        String variableString = nbt.getString(content);
        try {
            double variable = Double.parseDouble(variableString);
            if (variable != 0) return variable;
        } catch (Exception e) {
        }

        Integer variable = nbt.getInt(content);

        if (variable != null && variable != 0) return variable;

        Double variableDouble = nbt.getDouble(content);

        if (variableDouble != null) return variableDouble;

        return variable;
    }

    public static String getVariableString(ItemStack item, String key) {
        return SafeNBT.get(item).getString(makeKey(key));
    }

    public static String getVariable(ItemStack item, String key) {
        Object variable = SafeNBT.get(item).getObject(makeKey(key));

        return variable == null ? null : variable.toString();
    }

    public static ItemStack addToVariable(ItemStack item, String key, int amount) {
        return addToVariable(item, key, amount, false);
    }

    /**
     * Takes the current value's intValue and writes the result through the int overload. For
     * example, with a current value of 7 and amount 2, subtracting stores 5.
     */
    public static ItemStack addToVariable(ItemStack item, String key, int amount, boolean subtract) {
        Number variable = getVariableNumber(item, key);
        if (subtract) amount *= -1;
        return setVariable(item, key, (variable == null ? 0 : variable.intValue()) + amount);
    }

    /**
     * Negates amount here and calls the non-subtracting overload, so the sign flips exactly once.
     */
    public static ItemStack subtractFromVariable(ItemStack item, String key, int amount) {
        return addToVariable(item, key, -amount);
    }

    public static ItemStack multiplyVariable(ItemStack item, String key, int amount) {
        Number variable = getVariableNumber(item, key);
        return setVariable(item, key, (variable == null ? 0 : variable.intValue()) * amount);
    }

    /**
     * Uses integer division, so 7 / 2 stores 3; an amount of 0 throws ArithmeticException.
     */
    public static ItemStack divideVariable(ItemStack item, String key, int amount) {
        Integer variable = getVariableInt(item, key);
        return setVariable(item, key, (variable == null ? 0 : variable) / amount);
    }
}
