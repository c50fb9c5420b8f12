package com.mirebex.customitems.util;

import com.google.gson.Gson;
import org.bukkit.inventory.ItemStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The NBT compound of an item, reached by reflection into the server's NBT classes. Keys are flat
 * tag names, even when they hold dots.
 */
public class SafeNBT {

    /**
     * The server's compound tag.
     */
    final Object handle;

    SafeNBT(Object handle) {
        this.handle = handle;
    }

    /**
     * Makes an empty compound.
     */
    public SafeNBT() {
        this(newTag("NBTTagCompound"));
    }

    /**
     * @param item The item.
     * @return A copy of the item's compound (empty when it has none). Changes reach an item
     * through {@link #apply(ItemStack)}.
     */
    public static SafeNBT get(ItemStack item) {
        // A null item reads as an empty compound rather than failing.
        if (item == null) return new SafeNBT();
        try {
            // asNMSCopy works on a copy, so changes to this compound don't reach the item.
            Object nms = NMSUtils.invoke(NMSUtils.getCraftClass("inventory.CraftItemStack"), "asNMSCopy", null,
                    new Class<?>[]{ItemStack.class}, new Object[]{item});
            // getTag is null for an item without a compound.
            Object tag = NMSUtils.invoke(nms.getClass(), "getTag", nms, new Class<?>[0], new Object[0]);
            return tag == null ? new SafeNBT() : new SafeNBT(tag);
        } catch (Exception e) {
            throw new IllegalStateException("Item NBT is not reachable on this server", e);
        }
    }

    /**
     * @param item The item.
     * @return A copy of the item carrying this compound.
     */
    public ItemStack apply(ItemStack item) {
        if (item == null) return null;
        try {
            Class<?> craft = NMSUtils.getCraftClass("inventory.CraftItemStack");
            Object nms = NMSUtils.invoke(craft, "asNMSCopy", null, new Class<?>[]{ItemStack.class}, new Object[]{item});
            // The method is looked up by the handle's own class, so that must be exactly the
            // parameter type setTag declares.
            NMSUtils.invoke(nms.getClass(), "setTag", nms, new Class<?>[]{handle.getClass()}, new Object[]{handle});
            // asBukkitCopy makes a new stack; the item passed in is left unchanged.
            return (ItemStack) NMSUtils.invoke(craft, "asBukkitCopy", null, new Class<?>[]{nms.getClass()}, new Object[]{nms});
        } catch (Exception e) {
            throw new IllegalStateException("Item NBT is not reachable on this server", e);
        }
    }

    static Object newTag(String cls) {
        try {
            // The class needs a public no-argument constructor.
            return NMSUtils.getNMSClass(cls).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Item NBT is not reachable on this server", e);
        }
    }

    private Object call(String method, Class<?>[] types, Object... args) {
        try {
            return NMSUtils.invoke(handle.getClass(), method, handle, types, args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private SafeNBT set(String key, Class<?> type, Object value) {
        // Any other type, String included, falls to setString.
        String name = type == int.class ? "setInt" : type == long.class ? "setLong" : type == double.class ? "setDouble"
                : type == boolean.class ? "setBoolean" : type == int[].class ? "setIntArray" : "setString";
        call(name, new Class<?>[]{String.class, type}, key, value);
        return this;
    }

    /**
     * Turns a tag into a plain value: numbers, strings, int arrays, {@link SafeNBT} for compounds
     * and {@link SafeNBTList} for lists.
     */
    static Object unwrap(Object tag) {
        if (tag == null) return null;
        try {
            // Standard NBT type ids: byte, short and int (1 to 3) come back as Integer, long (4)
            // as Long, float and double (5, 6) as Double.
            byte type = (Byte) NMSUtils.invoke(NMSUtils.getNMSClass("NBTBase"), "getTypeId", tag, new Class<?>[0], new Object[0]);
            switch (type) {
                case 1: case 2: case 3:
                    // Booleans are stored as bytes, so setBoolean(k, true) reads back through
                    // getInt as 1, and getString gives null.
                    return NMSUtils.invoke(NMSUtils.getNMSClass("NBTNumber"), "asInt", tag, new Class<?>[0], new Object[0]);
                case 4:
                    return NMSUtils.invoke(NMSUtils.getNMSClass("NBTNumber"), "asLong", tag, new Class<?>[0], new Object[0]);
                case 5: case 6:
                    return NMSUtils.invoke(NMSUtils.getNMSClass("NBTNumber"), "asDouble", tag, new Class<?>[0], new Object[0]);
                // 9 is a list, 10 a compound, 11 an int array.
                case 9:
                    return new SafeNBTList(tag);
                case 10:
                    return new SafeNBT(tag);
                case 11:
                    return NMSUtils.invoke(NMSUtils.getNMSClass("NBTTagIntArray"), "getInts", tag, new Class<?>[0], new Object[0]);
                // Everything else, strings among them, is read as text.
                default:
                    return NMSUtils.invoke(NMSUtils.getNMSClass("NBTBase"), "asString", tag, new Class<?>[0], new Object[0]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return The value under the key (see {@link #unwrap}), or null when absent.
     */
    public Object getObject(String key) {
        // A missing key reads as null.
        return unwrap(call("get", new Class<?>[]{String.class}, key));
    }

    public Integer getInt(String key) {
        Object o = getObject(key);
        // Any number narrows to int: a stored double 2.7 gives 2.
        return o instanceof Number ? ((Number) o).intValue() : null;
    }

    public Long getLong(String key) {
        Object o = getObject(key);
        return o instanceof Number ? ((Number) o).longValue() : null;
    }

    public Double getDouble(String key) {
        Object o = getObject(key);
        return o instanceof Number ? ((Number) o).doubleValue() : null;
    }

    public String getString(String key) {
        Object o = getObject(key);
        // Only values read as text are Strings; numbers give null here.
        return o instanceof String ? (String) o : null;
    }

    public SafeNBT getCompound(String key) {
        Object o = getObject(key);
        return o instanceof SafeNBT ? (SafeNBT) o : null;
    }

    public SafeNBTList getList(String key) {
        Object o = getObject(key);
        return o instanceof SafeNBTList ? (SafeNBTList) o : null;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getKeys() {
        return (Set<String>) call("getKeys", new Class<?>[0]);
    }

    public SafeNBT setString(String key, String value) {
        return set(key, String.class, value);
    }

    public SafeNBT setStrings(Map<String, String> values) {
        // Applied in the map's iteration order, one setString per entry.
        values.forEach(this::setString);
        return this;
    }

    public SafeNBT setInt(String key, int value) {
        return set(key, int.class, value);
    }

    public SafeNBT setLong(String key, long value) {
        return set(key, long.class, value);
    }

    public SafeNBT setDouble(String key, double value) {
        return set(key, double.class, value);
    }

    public SafeNBT setBoolean(String key, boolean value) {
        return set(key, boolean.class, value);
    }

    public SafeNBT setIntArray(String key, int[] value) {
        return set(key, int[].class, value);
    }

    public SafeNBT set(String key, SafeNBTList list) {
        try {
            // Lists go through the generic set, whose parameter is the base tag class.
            call("set", new Class<?>[]{String.class, NMSUtils.getNMSClass("NBTBase")}, key, list.handle);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public SafeNBT remove(String key) {
        call("remove", new Class<?>[]{String.class}, key);
        return this;
    }

    /**
     * @return The compound as plain maps, lists and values.
     */
    private static Object plain(Object value) {
        if (value instanceof SafeNBT) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Nested compounds and lists become maps and lists all the way down, keys in the order
            // getKeys gives.
            for (String key : ((SafeNBT) value).getKeys()) map.put(key, plain(((SafeNBT) value).getObject(key)));
            return map;
        }
        if (value instanceof SafeNBTList) {
            List<Object> list = new ArrayList<>();
            for (Object o : ((SafeNBTList) value).values()) list.add(plain(o));
            return list;
        }
        return value;
    }

    /**
     * @return The compound as JSON.
     */
    public String toJSON() {
        // Int arrays come out as JSON arrays, compounds as objects.
        return new Gson().toJson(plain(this));
    }

    @Override
    public String toString() {
        // The server's own text form of the compound, not JSON.
        return handle.toString();
    }
}
