// Stand-in for Skript: ch.njol.skript.SkriptAddon (a plug-in registered as a Skript add-on).
package ch.njol.skript;

import org.bukkit.plugin.java.JavaPlugin;

public final class SkriptAddon {
    /**
     * Keeps no plugin, unlike Skript's, which stores it.
     */
    SkriptAddon(JavaPlugin plugin) {
    }
}
