// Stand-in for ItemBridge: com.mirebex.itembridge.ItemBridgePlugin (the plug-in that makes ItemBridge present).
package com.mirebex.itembridge;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemBridgePlugin extends JavaPlugin {
    /** Described as the plug-in "ItemBridge", ready to be added to the plugin manager. */
    public ItemBridgePlugin() {
        init(Bukkit.getServer(), new PluginDescriptionFile("ItemBridge", "stand-in", getClass().getName()), new File("plugins", "ItemBridge"));
    }
}
