// Stand-in for the Bukkit API: org.bukkit.plugin.PluginDescriptionFile (the contents of plugin.yml).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name, version, main;
    private Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.name = pluginName;
        this.version = pluginVersion;
        this.main = mainClass;
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Map<?, ?> map;
        try {
            map = (Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e, "plugin.yml is not valid YAML");
        }
        if (map == null || map.get("name") == null || map.get("main") == null || map.get("version") == null)
            throw new InvalidDescriptionException("plugin.yml needs name, main and version");
        // Spaces are kept here, while Bukkit turns them into underscores and rejects invalid
        // characters.
        name = map.get("name").toString();
        version = map.get("version").toString();
        main = map.get("main").toString();
        if (map.get("commands") instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet())
                commands.put(e.getKey().toString(), e.getValue() instanceof Map
                        ? new LinkedHashMap<>((Map<String, Object>) e.getValue()) : new LinkedHashMap<String, Object>());
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public String getFullName() { return name + " v" + version; }
    /** command name -> its settings (description, aliases, usage, permission). */
    public Map<String, Map<String, Object>> getCommands() { return commands; }
}
