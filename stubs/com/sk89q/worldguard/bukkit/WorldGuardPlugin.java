// Stand-in for WorldGuard 7: com.sk89q.worldguard.bukkit.WorldGuardPlugin (the plug-in "WorldGuard"; its regions live in WorldGuard.getInstance()).
package com.sk89q.worldguard.bukkit;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    /** Described as the plug-in "WorldGuard", ready to be added to the plugin manager. */
    public WorldGuardPlugin() {
        init(Bukkit.getServer(), new PluginDescriptionFile("WorldGuard", "stand-in", getClass().getName()), new File("plugins", "WorldGuard"));
    }
}
