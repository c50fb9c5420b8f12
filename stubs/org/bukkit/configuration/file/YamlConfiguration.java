// Stand-in for the Bukkit API: org.bukkit.configuration.file.YamlConfiguration (YAML through snakeyaml).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    private static Yaml yaml() {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setIndent(2);
        o.setWidth(Integer.MAX_VALUE);
        LoaderOptions l = new LoaderOptions();
        l.setCodePointLimit(Integer.MAX_VALUE);
        return new Yaml(new SafeConstructor(l), new Representer(o), o);
    }

    /**
     * No header is written or kept on load, unlike Bukkit, which keeps the leading comment lines
     * as the header.
     */
    @Override public String saveToString() {
        Map<String, Object> root = toMap(this);
        return root.isEmpty() ? "" : yaml().dump(root);
    }

    @Override public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        map.clear();
        if (input == null) return;
        if (!(input instanceof Map)) throw new InvalidConfigurationException("The YAML text is not a mapping of keys");
        for (Map.Entry<?, ?> e : ((Map<?, ?>) input).entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) createSection(key, (Map<?, ?>) e.getValue());
            else map.put(key, e.getValue());
        }
    }

    /** Sections back to plain maps, inside lists too. */
    private static Map<String, Object> toMap(MemorySection s) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : s.getValues(false).entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }

    private static Object plain(Object v) {
        if (v instanceof MemorySection) return toMap((MemorySection) v);
        if (v instanceof Map) {
            Map<Object, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(e.getKey(), plain(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(plain(o));
            return l;
        }
        if (v instanceof ConfigurationSection) return ((ConfigurationSection) v).getValues(false);
        return v;
    }

    private static Logger log() { return Bukkit.getServer() != null ? Bukkit.getLogger() : Logger.getLogger("YamlConfiguration"); }

    /** Loads the file; a missing file gives an empty configuration, an unreadable one is logged. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException | java.nio.file.NoSuchFileException ignored) {
        } catch (Exception e) {
            log().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }
}
