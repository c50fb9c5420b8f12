// Stand-in for the Bukkit API: org.bukkit.plugin.Plugin (a loaded plug-in).
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
    PluginDescriptionFile getDescription();
    Server getServer();
    boolean isEnabled();
    void onEnable();
    void onDisable();
    String getName();
}
