// Stand-in for Drupi: hundeklemmen.legacy.MainPlugin (the script plug-in; keeps script functions and add-ons).
package hundeklemmen.legacy;

import hundeklemmen.legacy.addon.DrupiAddon;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MainPlugin extends JavaPlugin {
    /** The loaded Drupi instance, which scripts and add-ons go through. */
    public static MainPlugin drupi;

    private final Map<String, Consumer<Object[]>> functions = new HashMap<>();
    private final Map<String, DrupiAddon> addons = new HashMap<>();

    public MainPlugin() {
        init(Bukkit.getServer(), new PluginDescriptionFile("Drupi", "stand-in", getClass().getName()), new File("plugins", "Drupi"));
        drupi = this;
    }

    /** A script defines a global function. */
    public void defineFunction(String name, Consumer<Object[]> function) {
        functions.put(name, function);
    }

    /** Calls the script function of that name, if one is defined. */
    public void callFunction(String name, Object... args) {
        Consumer<Object[]> function = functions.get(name);
        if (function != null) function.accept(args);
    }

    public void addAddon(DrupiAddon addon) {
        addons.put(addon.getName(), addon);
    }

    public DrupiAddon getAddon(String name) {
        return addons.get(name);
    }
}
