// Stand-in for PlaceholderAPI: me.clip.placeholderapi.expansion.PlaceholderExpansion (a provider of %identifier_...% values).
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean canRegister() {
        return true;
    }

    /** The value of %identifier_params%, or null if unknown. */
    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    /** Adds this expansion to PlaceholderAPI; false if PlaceholderAPI is not loaded or refuses it. */
    public boolean register() {
        PlaceholderAPIPlugin plugin = PlaceholderAPIPlugin.getInstance();
        return plugin != null && plugin.register(this);
    }
}
