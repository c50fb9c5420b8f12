// Stand-in for the Bukkit API: org.bukkit.plugin.java.JavaPlugin (base class of a plug-in's main class).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

public abstract class JavaPlugin implements Plugin {
    private boolean enabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;

    public JavaPlugin() {}

    /** What the server's loader does before onLoad: hands over server, plugin.yml and data folder. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = new PluginLogger(this);
    }

    public final Server getServer() { return server; }
    public final PluginDescriptionFile getDescription() { return description; }
    public final File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }
    public final String getName() { return description.getName(); }
    public final boolean isEnabled() { return enabled; }

    /** Calls onEnable / onDisable when the state changes (used by the plugin manager). */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    /** A file packed with the plug-in (class path), or null. */
    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    /** Copies a packed file into the data folder; an existing file is kept unless replace. */
    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        // Bukkit logs a warning about the existing file instead of returning silently.
        if (out.exists() && !replace) return;
        // A missing resource gives a NullPointerException here, while Bukkit throws
        // IllegalArgumentException.
        try (InputStream in = getResource(name)) {
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(name + " cannot be written into " + dataFolder, e);
        }
    }

    @Override public String toString() { return description == null ? getClass().getName() : description.getFullName(); }
}
