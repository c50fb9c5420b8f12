// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerRespawnEvent (a player respawns).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    /**
     * Both extra arguments are dropped, unlike Bukkit.
     */
    public PlayerRespawnEvent(Player who, Location respawnLocation, boolean isBedSpawn) {
        super(who);
    }
}
