// Stand-in for the Bukkit API: org.bukkit.configuration.MemorySection (a ConfigurationSection kept in a LinkedHashMap).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * There are no defaults here: a missing value gives the passed default, else 0, false or null.
 * Bukkit first asks the root's defaults.
 */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final String path;

    /** A root section. */
    protected MemorySection() { this.path = ""; }

    protected MemorySection(String path) { this.path = path; }

    public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof MemorySection)
                for (Map.Entry<String, Object> s : ((MemorySection) e.getValue()).getValues(true).entrySet())
                    out.put(e.getKey() + "." + s.getKey(), s.getValue());
        }
        return out;
    }

    public boolean contains(String path) { return get(path) != null; }

    public Object get(String path) { return get(path, null); }

    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object v = map.get(path);
            return v == null ? def : v;
        }
        Object sub = map.get(path.substring(0, dot));
        return sub instanceof MemorySection ? ((MemorySection) sub).get(path.substring(dot + 1), def) : def;
    }

    /** Stores the value (null removes it), creating the sections on the way. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path);
            else map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        Object sub = map.get(key);
        if (!(sub instanceof MemorySection)) {
            if (value == null) return;
            sub = createSection(key);
        }
        ((MemorySection) sub).set(path.substring(dot + 1), value);
    }

    private ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String key = path.substring(0, dot);
            Object sub = map.get(key);
            if (!(sub instanceof MemorySection)) sub = createSection(key);
            return ((MemorySection) sub).createSection(path.substring(dot + 1));
        }
        MemorySection s = new MemorySection(this.path.isEmpty() ? path : this.path + "." + path);
        map.put(path, s);
        return s;
    }

    /** A section filled from the map; nested maps become sections. */
    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection s = createSection(path);
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String k = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) s.createSection(k, (Map<?, ?>) e.getValue());
            else s.set(k, e.getValue());
        }
        return s;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) {
        Object v = get(path, def);
        return v != null ? v.toString() : def;
    }

    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) {
        Object v = get(path);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public double getDouble(String path) { return getDouble(path, 0); }
    public double getDouble(String path, double def) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).doubleValue() : def;
    }

    public long getLong(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private List<?> getList(String path) {
        Object v = get(path);
        return v instanceof List ? (List<?>) v : null;
    }

    /** Strings, numbers, booleans and characters of the list, as strings; empty if there is no list. */
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) for (Object o : list)
            if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        return out;
    }

    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) for (Object o : list) if (o instanceof Map) out.add((Map<?, ?>) o);
        return out;
    }

    @Override public String toString() { return getClass().getSimpleName() + "[path='" + path + "']"; }
}
