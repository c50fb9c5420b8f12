/*
 * Enumerates the kinds a wrapped inventory value can take, each tied to a class, chat colour,
 * glass-pane material and display label. ObjectInventoryValue picks a constant through its own
 * getType and uses the colour, pane and label for rendering. get matches raw objects or classes by
 * assignability, and next cycles through the kinds.
 */
package com.mirebex.customitems.inventory;

import com.mirebex.customitems.version.SafeMaterial;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

public enum ObjectInventoryValueType {
    MAP (Map.class, ChatColor.GOLD, SafeMaterial.ORANGE_STAINED_GLASS_PANE, "Map"),
    MAPENTRY (Map.Entry.class, ChatColor.LIGHT_PURPLE, SafeMaterial.PURPLE_STAINED_GLASS_PANE, "Map Entry"),
    LIST (List.class, ChatColor.BLUE, SafeMaterial.BLUE_STAINED_GLASS_PANE, "List"),
    STRING (String.class, ChatColor.WHITE, SafeMaterial.WHITE_STAINED_GLASS_PANE, "String"),
    NUMBER (Number.class, ChatColor.GREEN, SafeMaterial.LIME_STAINED_GLASS_PANE, "Number"),
    BOOLEAN (Boolean.class, ChatColor.AQUA, SafeMaterial.CYAN_STAINED_GLASS_PANE, "Boolean"),
    OTHER (Object.class, ChatColor.GRAY, SafeMaterial.BLACK_STAINED_GLASS_PANE, "Object"),
    ;

    private Class<?> clazz;
    private ChatColor color;
    private SafeMaterial glass;
    private String name;
    private ItemStack parsedItem;
    /**
     * Cached once because values() returns a new array on every call; next indexes into it by
     * ordinal.
     */
    private static ObjectInventoryValueType[] valuesCopy = values();
    ObjectInventoryValueType(Class<?> clazz, ChatColor color, SafeMaterial glass, String name) {
        this.clazz = clazz;
        this.color = color;
        this.glass = glass;
        this.name = name;
    }

    /**
     * null has no class to match, so it is reported as OTHER.
     */
    public static ObjectInventoryValueType get(Object object) {
        return object == null ? OTHER : get(object.getClass());
    }

    /**
     * Matches by assignability in declaration order, so a HashMap, ArrayList or Integer resolves to
     * MAP, LIST or NUMBER, and anything else to OTHER.
     */
    public static ObjectInventoryValueType get(Class<?> clazz) {
        for (ObjectInventoryValueType type : values()) {
            if(type.clazz.isAssignableFrom(clazz)) {
                return type;
            }
        }
        return OTHER;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public ChatColor getColor() {
        return color;
    }

    public ItemStack getItem() {
        return glass.parseItem();
    }

    public String getName() {
        return name;
    }

    public String getColoredName() {
        return color + name;
    }

    /**
     * Steps to the following constant in declaration order, wrapping from OTHER back to MAP. OTHER
     * and MAPENTRY are skipped unless includeExtra is true, and the skip recurses with false, so
     * BOOLEAN.next(false) passes OTHER to reach MAP, and MAP.next(false) passes MAPENTRY to reach
     * LIST.
     */
    public ObjectInventoryValueType next(boolean includeExtra) {
        ObjectInventoryValueType value = valuesCopy[(this.ordinal() + 1) % valuesCopy.length];
        if(value == OTHER || value == MAPENTRY) {
            return includeExtra ? value : value.next(false);
        }
        return value;
    }
}
