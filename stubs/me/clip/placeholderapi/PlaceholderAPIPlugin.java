// Stand-in for PlaceholderAPI: me.clip.placeholderapi.PlaceholderAPIPlugin (the plug-in; holds the registered expansions).
package me.clip.placeholderapi;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
    private static PlaceholderAPIPlugin instance;
    /** Expansions by lower-case identifier. */
    private final Map<String, PlaceholderExpansion> expansions = new LinkedHashMap<>();

    public PlaceholderAPIPlugin() {
        init(Bukkit.getServer(), new PluginDescriptionFile("PlaceholderAPI", "stand-in", getClass().getName()), new File("plugins", "PlaceholderAPI"));
        instance = this;
    }

    public static PlaceholderAPIPlugin getInstance() {
        return instance;
    }

    /** Registers e, replacing one with the same identifier. */
    public boolean register(PlaceholderExpansion e) {
        if (e.getIdentifier() == null || !e.canRegister()) return false;
        expansions.put(e.getIdentifier().toLowerCase(), e);
        return true;
    }

    public PlaceholderExpansion getExpansion(String identifier) {
        return expansions.get(identifier.toLowerCase());
    }
}
