/*
 * Keeps server-wide variables in a static in-memory map that mirrors ConfigUtil.globalVariables.
 * setup loads each top-level key's "value" entry into the map. The setters and arithmetic helpers
 * change only the map, and save writes every entry back and saves the file, so changes reach the
 * config only when save runs. Values are stored as plain objects and converted to strings or
 * numbers when they are read.
 */
package com.mirebex.customitems.item.generic.variable;

import com.mirebex.customitems.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;

public class GenericItemGlobalVariableHandler {

    private static final Map<String, Object> variables = new HashMap<>();

    public static void setup() {
        for (String key : ConfigUtil.globalVariables.getKeys(false)) {
            variables.put(key, ConfigUtil.globalVariables.get(key + ".value"));
        }
    }

    public static void save() {
        variables.forEach((key, value) -> ConfigUtil.globalVariables.set(key + ".value", value));
        ConfigUtil.save(ConfigUtil.globalVariables);
    }

    public static void setVariable(String key, Object item) {
        if (key == null) return;

        // A period would split the config path key + ".value" into nested sections, so such names
        // are logged and dropped.
        if (key.contains(".")) {
            Bukkit.getServer().getLogger().log(Level.SEVERE, "Tried to set a global variable starting with a . in the name: '" + key + "'. Global variable names may not contain a period. Ignoring this variable...");
            return;
        }

        variables.put(key, item);
    }

    public static Integer getVariableInt(String key) {
        Number n = makeNumber(variables.get(key));
        return n == null ? null : n.intValue();
    }

    public static Number getVariableNumber(String key) {
        return makeNumber(variables.get(key));
    }

    public static String getVariable(String key) {
        Object variable = variables.get(key);

        return variable == null ? null : variable.toString();
    }

    /**
     * Parses item as a double, treating null or unparseable input as 0, and negates it when
     * subtracting. The sum is stored as a Double. For example, with a current value of 5 and item
     * "3", subtracting stores 2.0.
     */
    public static double addToVariable(String key, Object item, boolean subtract) {
        double value = 0;
        try {
            if (item != null) value = Double.parseDouble(item.toString());
        } catch (Exception e) {
        }
        if (subtract) value = -value;
        Number current = getVariableNumber(key);
        double result = (current == null ? 0 : current.intValue()) + value;

        setVariable(key, result);
        return result;
    }

    public static double addToVariable(String key, Object item) {
        return addToVariable(key, item, false);
    }

    public static double subtractFromVariable(String key, Object item) {
        return addToVariable(key, item, true);
    }

    public static double multiplyVariable(String key, double value) {
        Number current = getVariableNumber(key);
        double result = (current == null ? 0 : current.intValue()) * value;

        setVariable(key, result);
        return result;
    }

    /**
     * Returns Number instances unchanged and parses anything else through its string form as a
     * double. Null or unparseable input gives null; for example, "4.5" gives 4.5 and "abc" gives
     * null.
     */
    public static Number makeNumber(Object item) {
        if (item != null) {
            if (item instanceof Number) {
                return (Number) item;
            }
            try {
                return Double.parseDouble(item.toString());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
