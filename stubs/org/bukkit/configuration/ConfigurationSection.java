// Stand-in for the Bukkit API: org.bukkit.configuration.ConfigurationSection (nested key/value section, dotted paths).
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    Map<String, Object> getValues(boolean deep);
    boolean contains(String path);
    Object get(String path);
    void set(String path, Object value);
    ConfigurationSection createSection(String path, Map<?, ?> map);
    ConfigurationSection getConfigurationSection(String path);
    boolean isConfigurationSection(String path);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path);
    int getInt(String path, int def);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    double getDouble(String path);
    double getDouble(String path, double def);
    long getLong(String path);
    List<String> getStringList(String path);
    List<Map<?, ?>> getMapList(String path);
}
