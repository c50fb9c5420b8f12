// Stand-in for the Bukkit API: org.bukkit.plugin.PluginLogger (a plug-in's logger: "[Name] " prefix, server logger parent).
package org.bukkit.plugin;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PluginLogger extends Logger {
    private final String prefix;

    public PluginLogger(Plugin context) {
        super(context.getClass().getCanonicalName(), null);
        // Bukkit uses the plugin.yml prefix when one is set.
        prefix = "[" + context.getName() + "] ";
        setParent(context.getServer() != null ? context.getServer().getLogger() : Logger.getLogger(""));
        setLevel(Level.ALL);
    }

    @Override public void log(LogRecord record) {
        record.setMessage(prefix + record.getMessage());
        super.log(record);
    }
}
