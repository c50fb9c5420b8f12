// Stand-in for CraftBukkit's CraftOfflinePlayer: a player known by name or UUID who is not online.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.UUID;
import org.bukkit.OfflinePlayer;

public class CraftOfflinePlayer implements OfflinePlayer {
    private final CraftServer server;
    private final UUID uuid;
    private final String name;

    public CraftOfflinePlayer(CraftServer server, UUID uuid, String name) {
        this.server = server;
        this.uuid = uuid;
        this.name = name;
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uuid; }
    public boolean isOnline() { return server.getPlayer(uuid) != null; }

    @Override public boolean equals(Object o) { return o instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) o).getUniqueId()); }
    @Override public int hashCode() { return uuid.hashCode(); }
}
