/*
 * Wraps a plain value or a nested tree of maps, lists and key/value tuples so that every element
 * of the tree is itself an ObjectInventoryValue, which can be shown as an inventory item.
 * withObject does the wrapping at construction. The typed accessors and the list and map mutators
 * read and change the wrapped containers. getType classifies the value to pick a pane, colour and
 * label from ObjectInventoryValueType, and equals and hashCode delegate to the held value so
 * wrapped keys can be looked up in wrapped maps. unwrapAll turns the tree back into plain
 * collections, and fullColoredString renders it as indented, coloured chat text.
 */
package com.mirebex.customitems.inventory;

import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

public class ObjectInventoryValue {
    /**
     * Holds a scalar, null or any other object as given; maps, lists and tuples are replaced by
     * new containers whose elements are all ObjectInventoryValue instances.
     */
    private Object value;
    private ObjectInventoryValue parent;
    /**
     * Key or index under which this value sits in its parent container; it is set only through
     * withParent and stays null otherwise.
     */
    private Object locationInParent;

    public Object getLocationInParent() {
        return locationInParent;
    }

    /**
     * Returns this so the call can be chained directly after the constructor.
     */
    public ObjectInventoryValue withParent(ObjectInventoryValue parent, Object locationInParent) {
        this.parent = parent;
        this.locationInParent = locationInParent;
        return this;
    }

    public ObjectInventoryValue(Object value) {
        withObject(value);
    }

    /**
     * Maps, lists and tuples are rebuilt as new containers whose elements are wrapped recursively;
     * a map entry becomes such a tuple.
     * Elements that are already ObjectInventoryValue are reused as they are, not copied.
     */
    public ObjectInventoryValue withObject(Object value) {
        // Copying another wrapper takes its inner value instead of nesting one wrapper in another;
        // because that inner map, list or tuple is rebuilt below, the copy gets a new container
        // holding the same element wrappers.
        if(value instanceof ObjectInventoryValue) {
            value = ((ObjectInventoryValue) value).value;
        }
        // Strips any further levels of wrapping, capped at 20 steps, so a chain of wrappers
        // collapses to the innermost value.
        int attempts = 0;
        while (value instanceof ObjectInventoryValue && attempts < 20) {
            value = ((ObjectInventoryValue) value).getValue();
            attempts++;
        }
        this.value = value;
        // Keys are wrapped too, so later lookups must pass an ObjectInventoryValue key; a fresh
        // wrapper of an equal value finds the same entry because equals and hashCode compare inner
        // values.
        if(value instanceof Map) {
            HashMap<ObjectInventoryValue, ObjectInventoryValue> newVal = new HashMap<>();
            ((Map) value).forEach((k, v) -> newVal.put(k instanceof ObjectInventoryValue ? (ObjectInventoryValue) k : new ObjectInventoryValue(k), v instanceof ObjectInventoryValue ? (ObjectInventoryValue) v : new ObjectInventoryValue(v)));
            this.value = newVal;
        }else if(value instanceof List) {
            List<ObjectInventoryValue> newVal = new ArrayList<>();
            ((List) value).forEach((k) -> newVal.add(k instanceof ObjectInventoryValue ? (ObjectInventoryValue) k : new ObjectInventoryValue(k)));
            this.value = newVal;
        }else if(value instanceof DoubleTuple) {
            DoubleTuple tuple = (DoubleTuple) value;
            this.value = new DoubleTuple<>(tuple.val1() instanceof ObjectInventoryValue ? (ObjectInventoryValue) tuple.val1() : new ObjectInventoryValue(tuple.val1()),
                    tuple.val2() instanceof ObjectInventoryValue ? ((ObjectInventoryValue) tuple.val2()) : new ObjectInventoryValue(tuple.val2()));
        }else if(value instanceof Map.Entry) {
            // The entry is turned into a DoubleTuple and passed through the tuple branch, so
            // entries and tuples end up stored the same way.
            withObject(new DoubleTuple<>(((Map.Entry) value).getKey(), ((Map.Entry) value).getValue()));
        }
        return this;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Numbers come back as their text, e.g. Integer 5 gives "5"; booleans, containers and null
     * give null.
     */
    public String stringValue() {
        return (value instanceof String || value instanceof Number) ? value.toString() : null;
    }

    public List<ObjectInventoryValue> listValue() {
        return value instanceof List ? (List<ObjectInventoryValue>) value : null;
    }

    public Boolean booleanValue() {
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /**
     * Scalars and null count as one value and a key/value tuple as two; getItemStack shows this
     * count for lists and maps.
     */
    public int size() {
        return value instanceof List ? ((List) value).size() : value instanceof Map ? ((Map) value).size() : value instanceof DoubleTuple ? 2 : 1;
    }

    /**
     * A non-map value, including null, yields a fresh empty set because the failed cast or null
     * access is caught; for a map its own key set is returned, so removing from that set changes
     * the map.
     */
    public Set<ObjectInventoryValue> mapKeySet() {
        try {
            return ((Map<ObjectInventoryValue, ObjectInventoryValue>) value).keySet();
        }catch (Exception e) {
            return new HashSet<>();
        }
    }

    public DoubleTuple<ObjectInventoryValue, ObjectInventoryValue> mapEntryValue() {
        return value instanceof DoubleTuple ? (DoubleTuple<ObjectInventoryValue, ObjectInventoryValue>) value : null;
    }

    /**
     * Pairs the given key with its looked-up value; the value part is null when the key is absent
     * or this is not a map.
     */
    public DoubleTuple<ObjectInventoryValue, ObjectInventoryValue> mapEntry(ObjectInventoryValue key) {
        return new DoubleTuple<>(key, mapValue(key));
    }

    public ObjectInventoryValue mapValue(ObjectInventoryValue key) {
        Map<ObjectInventoryValue, ObjectInventoryValue> newVal = value instanceof Map ? (Map<ObjectInventoryValue, ObjectInventoryValue>) value : null;
        return newVal == null ? null : newVal.get(key);
    }

    /**
     * Requires a list value, since otherwise the null list makes the call throw; a null index
     * appends, and any other index inserts and shifts later elements right, throwing for an index
     * outside 0 to size.
     */
    public ObjectInventoryValue listPut(Integer index, ObjectInventoryValue object) {
        List<ObjectInventoryValue> newVal = value instanceof List ? (List<ObjectInventoryValue>) value : null;
        if(index == null) {
            newVal.add(object);
        }else{
            newVal.add(index, object);
        }
        value = newVal;
        return this;
    }
    /**
     * Removes the first element equal to the argument; since equality compares inner values, a
     * freshly built wrapper of the same value removes it. Also requires a list value.
     */
    public ObjectInventoryValue listRemove(ObjectInventoryValue object) {
        List<ObjectInventoryValue> newVal = value instanceof List ? (List<ObjectInventoryValue>) value : null;
        newVal.remove(object);

        value = newVal;
        return this;
    }

    /**
     * Requires a map value; an existing equal key has its value replaced. The parameter shadows
     * the field, hence this.value.
     */
    public ObjectInventoryValue mapPut(ObjectInventoryValue key, ObjectInventoryValue value) {
        Map<ObjectInventoryValue, ObjectInventoryValue> newVal = this.value instanceof Map ? (Map<ObjectInventoryValue, ObjectInventoryValue>) this.value : null;
        newVal.put(key, value);
        this.value = newVal;
        return this;
    }

    public ObjectInventoryValue mapRemove(ObjectInventoryValue key) {
        Map<ObjectInventoryValue, ObjectInventoryValue> newVal = value instanceof Map ? (Map<ObjectInventoryValue, ObjectInventoryValue>) value : null;
        newVal.remove(key);
        value = newVal;
        return this;
    }

    /**
     * True for numbers, strings, booleans, maps, lists and Map.Entry; null and every other type,
     * including DoubleTuple, give false.
     */
    public boolean isValid() {
        return value instanceof Number ||
               value instanceof String ||
               value instanceof Map ||
               value instanceof List ||
               value instanceof Boolean ||
               value instanceof Map.Entry;
    }

    public ObjectInventoryValueType getType() {
        if(value instanceof Map) return ObjectInventoryValueType.MAP;
        if(value instanceof List) return ObjectInventoryValueType.LIST;
        if(value instanceof Number) return ObjectInventoryValueType.NUMBER;
        if(value instanceof DoubleTuple || value instanceof Map.Entry) return ObjectInventoryValueType.MAPENTRY;
        if(value instanceof Boolean) return ObjectInventoryValueType.BOOLEAN;
        if(value instanceof String) {
            String string = (String) value;
            // Text made only of an optional leading minus, digits and at most one dot counts as a
            // number: "12" and "-3.5" give NUMBER, while "", "." and "1a" give STRING.
            if(string.isEmpty() || !string.matches("^-?[0-9]*\\.?[0-9]*$") || string.equals(".")) {
                return ObjectInventoryValueType.STRING;
            }
            return ObjectInventoryValueType.NUMBER;
        }
        return ObjectInventoryValueType.OTHER;
    }

    public ItemStack getItemStack() {
        ObjectInventoryValueType type = getType();
        ItemStack stack = type.getItem();
        String title = type.getColoredName();
        // Objects.toString renders a null value as "null" instead of throwing; lists, maps and
        // entries replace this text below.
        String desc = Objects.toString(value);
        if(type == ObjectInventoryValueType.LIST || type == ObjectInventoryValueType.MAP) {
            desc = size() + " values";
        }else if(type == ObjectInventoryValueType.MAPENTRY) {
            // Each side is shown in its own type colour through the one-level toString, so nested
            // maps and lists appear only as "Map" or "List".
            desc = "Key: " + mapEntryValue().val1().coloredString() + "\n" +
                   "Value: " + mapEntryValue().val2().coloredString();
        }
        stack = Util.newStack(stack, title, ChatColor.GRAY, desc);
        return stack;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObjectInventoryValue that = (ObjectInventoryValue) o;
        // Comparing inner values makes wrappers of equal values interchangeable as map keys and
        // list elements; containers compare element by element through these same equals calls.
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        // Only scalars print their content; maps and lists print just their kind, and anything
        // else, such as a tuple, prints its class name with an [Unknown Object] suffix.
        return value instanceof String || value instanceof Number || value instanceof Boolean ? value.toString() : value instanceof Map ? "Map" : value instanceof List ? "List" : value == null ? "null" : value.getClass().getName() + "[Unknown Object]";
    }

    public String coloredString() {
        return getType().getColor() + toString();
    }

    public String fullColoredString() {
        return fullColoredString(0);
    }

    /**
     * Depth sets the indent of two spaces per level, placed before each map entry or list item;
     * list items and entry parts render one level deeper, while map keys and values start again at
     * depth zero.
     */
    private String fullColoredString(int depth) {
        StringBuilder spacesB = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            spacesB.append("  ");
        }
        String spaces = spacesB.toString();

        ObjectInventoryValueType type = getType();
        if(type == ObjectInventoryValueType.MAP) {
            StringBuilder builder = new StringBuilder(ChatColor.GRAY + "{");
            // Each entry is followed by a comma, including the last one before the closing brace.
            for (ObjectInventoryValue key : mapKeySet()) {
                builder.append("\n");
                builder.append(spaces);
                builder.append(ChatColor.GRAY + "Key: ").append(key.fullColoredString()).append(ChatColor.GRAY + " Value: ").append(mapValue(key).fullColoredString());
                builder.append(ChatColor.GRAY + ", ");
            }
            builder.append(ChatColor.GRAY + "}");
            return builder.toString();
        }else if(type == ObjectInventoryValueType.MAPENTRY) {
            DoubleTuple<ObjectInventoryValue, ObjectInventoryValue> entry = mapEntryValue();
            return ChatColor.GRAY + "Key: " + entry.val1().fullColoredString(depth + 1) + ChatColor.GRAY + " Value: " + entry.val2().fullColoredString(depth + 1);
        }else if(type == ObjectInventoryValueType.LIST){
            StringBuilder builder = new StringBuilder(ChatColor.GRAY + "[");
            for (ObjectInventoryValue value : listValue()) {
                builder.append("\n");
                builder.append(spaces);
                builder.append(ChatColor.GRAY + " - ").append(value.fullColoredString(depth + 1));
            }
            builder.append(ChatColor.GRAY + "]");
            return builder.toString();
        }
        // Scalars, null and other types fall back to a single coloured token.
        return coloredString();
    }

    /**
     * Wraps the raw value first so nested containers are converted before rendering.
     */
    public static String print(Object s) {
        return new ObjectInventoryValue(s).fullColoredString();
    }

    /**
     * Inverse of withObject: strips every wrapper and copies lists and maps into new ArrayList and
     * HashMap instances; a wrapped Map.Entry comes back as a DoubleTuple, not as an entry.
     */
    private static Object unwrap(Object object) {
        if(object instanceof ObjectInventoryValue) return unwrap(((ObjectInventoryValue) object).value);
        if(object instanceof List) {
            List list = new ArrayList();
            for (Object o : (List) object) {
                list.add(unwrap(o));
            }
            return list;
        }
        if(object instanceof Map) {
            HashMap map = new HashMap();
            ((Map)object).forEach((k, v) -> map.put(unwrap(k), unwrap(v)));
            return map;
        }
        if(object instanceof DoubleTuple) {
            DoubleTuple tuple = (DoubleTuple) object;
            return new DoubleTuple(unwrap(tuple.val1()), unwrap(tuple.val2()));
        }
        return object;
    }

    public Object unwrapAll() {
        return unwrap(value);
    }
}
