package com.mirebex.customitems.util.classes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Reads settings from YAML-like maps. Where several keys are given they are aliases, tried in
 * order; the first one holding a usable value wins.
 */
public class GenericMapUtils {

    private GenericMapUtils() {}

    /**
     * The value under the first key that can be read as type, else def. Numbers are converted
     * between number classes, scalars are turned into strings for String, and strings are parsed
     * for numbers and booleans.
     */
    public static <T> T getFromMap(Map<?, ?> map, Class<T> type, T def, String... keys) {
        // A null map or key array gives def without reading anything.
        if (map == null || keys == null) return def;
        for (String key : keys) {
            // A value that cannot be converted is skipped like a missing one, so the next alias is
            // tried.
            T value = convert(map.get(key), type);
            if (value != null) return value;
        }
        return def;
    }

    public static <T> T getFromMap(Map<?, ?> map, String key, Class<T> type) {
        return getFromMap(map, type, null, key);
    }

    public static <T> T getFromMap(Map<?, ?> map, String key, Class<T> type, T def) {
        return getFromMap(map, type, def, key);
    }

    /**
     * The type to read is taken from def; with a null def any value is returned as it is.
     */
    public static <T> T getFromMap(Map<?, ?> map, String key, T def) {
        return getFromMapMultipleWithDefault(map, def, key);
    }

    public static <T> T getFromMapMultiple(Map<?, ?> map, Class<T> type, String... keys) {
        return getFromMap(map, type, null, keys);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFromMapMultipleWithDefault(Map<?, ?> map, T def, String... keys) {
        // A null def reads as Object, which takes any non-null value unchanged; def Integer 5
        // makes "7" read as 7.
        return getFromMap(map, (Class<T>) (def == null ? Object.class : def.getClass()), def, keys);
    }

    /**
     * Scalars (strings, numbers, booleans) are returned as strings; lists and maps are skipped.
     */
    public static String getStringFromMap(Map<?, ?> map, String def, String... keys) {
        return getFromMap(map, String.class, def, keys);
    }

    /**
     * A list gives its scalar elements as strings, a single scalar a one-element list. Maps are
     * skipped. Null when no key holds a list or scalar.
     */
    public static List<String> getStringListFromMap(Map<?, ?> map, String... keys) {
        if (map == null || keys == null) return null;
        for (String key : keys) {
            Object value = map.get(key);
            // Any collection under the key ends the search, even an empty one or one holding only
            // maps, which gives an empty list.
            if (value instanceof Collection) {
                List<String> list = new ArrayList<>();
                for (Object o : (Collection<?>) value) {
                    if (isScalar(o)) list.add(String.valueOf(o));
                }
                return list;
            }
            if (isScalar(value)) {
                List<String> list = new ArrayList<>();
                list.add(String.valueOf(value));
                return list;
            }
        }
        return null;
    }

    public static List<String> getStringListFromMapNotNull(Map<?, ?> map, String... keys) {
        List<String> list = getStringListFromMap(map, keys);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The maps under the first key holding a map or a list with maps. Never null.
     */
    public static List<Map<?, ?>> getInnerMapList(Map<?, ?> map, String... keys) {
        List<Map<?, ?>> list = new ArrayList<>();
        if (map == null || keys == null) return list;
        for (String key : keys) {
            Object value = map.get(key);
            if (value instanceof Map) {
                list.add((Map<?, ?>) value);
            } else if (value instanceof Collection) {
                for (Object o : (Collection<?>) value) {
                    if (o instanceof Map) list.add((Map<?, ?>) o);
                }
            }
            // A key holding neither a map nor a list with maps does not stop the search.
            if (!list.isEmpty()) return list;
        }
        return list;
    }

    /**
     * Each string of getStringListFromMap passed through parse. A missing value gives a list
     * holding only def.
     */
    public static <T> List<T> getTypeListFromMap(Map<?, ?> map, Function<String, T> parse, T def, String... keys) {
        List<String> strings = getStringListFromMap(map, keys);
        List<T> list = new ArrayList<>();
        // def is added even when null; an empty list under the key gives an empty result, not def.
        if (strings == null) {
            list.add(def);
            return list;
        }
        // Exceptions thrown by parse are not caught here.
        for (String s : strings) list.add(parse.apply(s));
        return list;
    }

    private static boolean isScalar(Object o) {
        return o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        // Values already of the type, or a subclass of it, are returned as they are.
        if (type.isInstance(value)) return (T) value;
        if (type == String.class) return isScalar(value) ? (T) String.valueOf(value) : null;
        if (type == Boolean.class && value instanceof String) {
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("true")) return (T) Boolean.TRUE;
            if (s.equalsIgnoreCase("false")) return (T) Boolean.FALSE;
            return null;
        }
        // Whole types cut fractions toward zero: "3.5" read as Integer gives 3.
        if (Number.class.isAssignableFrom(type)) {
            Number n = toNumber(value);
            return n == null ? null : (T) toNumberClass(n, type);
        }
        // Only List types an ArrayList can stand in for, such as List or ArrayList; the copy is
        // shallow.
        if (List.class.isAssignableFrom(type) && value instanceof Collection && type.isAssignableFrom(ArrayList.class)) {
            return (T) new ArrayList<>((Collection<?>) value);
        }
        return null;
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) return (Number) value;
        if (!(value instanceof String)) return null;
        String s = ((String) value).trim();
        try {
            // Whole numbers that fit an int become Integer, larger ones Long, and beyond long
            // range parseDouble takes over. "5000000000" gives a Long.
            long l = Long.parseLong(s);
            return l == (int) l ? (Number) (int) l : (Number) l;
        } catch (NumberFormatException e) {
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    private static Number toNumberClass(Number n, Class<?> type) {
        if (type == Integer.class) return n.intValue();
        if (type == Double.class) return n.doubleValue();
        if (type == Long.class) return n.longValue();
        if (type == Float.class) return n.floatValue();
        if (type == Short.class) return n.shortValue();
        // Narrowing wraps like a Java cast: 300 read as Byte gives 44.
        if (type == Byte.class) return n.byteValue();
        // Other Number classes, such as BigDecimal, only match a value already of that class.
        return type.isInstance(n) ? n : null;
    }
}
