package com.mirebex.customitems.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Read-only view of a JSON value. Missing keys, null, empty or malformed input give an empty
 * wrapper instead of failing, so get() calls can be chained.
 */
public class JSONWrapper {
    private final JsonElement element;

    public JSONWrapper(String json) {
        JsonElement parsed = null;
        // Null or blank text is not parsed and reads as empty.
        if (json != null && !json.trim().isEmpty()) {
            try {
                parsed = new JsonParser().parse(json);
            } catch (RuntimeException ignored) {
                // Bad input reads as empty.
            }
        }
        // JsonNull stands for empty, so no method has to check for null.
        this.element = parsed == null ? JsonNull.INSTANCE : parsed;
    }

    private JSONWrapper(JsonElement element) {
        // A missing key, for which the object's get gives null, also becomes empty.
        this.element = element == null ? JsonNull.INSTANCE : element;
    }

    /**
     * The value under key, or an empty wrapper when this is not an object or has no such key.
     */
    public JSONWrapper get(String key) {
        return new JSONWrapper(element.isJsonObject() ? element.getAsJsonObject().get(key) : null);
    }

    /**
     * A primitive as text, an object or array as JSON, or null when empty.
     */
    public String asString() {
        if (element.isJsonNull()) return null;
        // A string primitive gives its text without quotes; objects and arrays give compact JSON.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * A JSON boolean, or the text "true"/"false"; anything else gives def.
     */
    public boolean asBoolean(boolean def) {
        if (!element.isJsonPrimitive()) return def;
        String s = element.getAsString();
        // Case is ignored, so "TRUE" counts; a number such as 1 gives def.
        if (s.equalsIgnoreCase("true")) return true;
        if (s.equalsIgnoreCase("false")) return false;
        return def;
    }

    /**
     * The entries of an object in order; empty for anything else.
     */
    public Set<Map.Entry<String, JSONWrapper>> entrySet() {
        Set<Map.Entry<String, JSONWrapper>> set = new LinkedHashSet<>();
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                // Each value is wrapped, so nested values chain the same way.
                set.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), new JSONWrapper(e.getValue())));
            }
        }
        return set;
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
