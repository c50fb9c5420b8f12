// Stand-in for the Bukkit API: org.bukkit.OfflinePlayer (a player known by name/UUID, maybe not online).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
    boolean isOnline();
}
