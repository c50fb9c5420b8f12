// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerRespawnEvent (a player respawns).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import org.bukkit.event.HandlerList;

public class PlayerRespawnEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private Location respawnLocation;
    private final boolean isBedSpawn;

    public Location getRespawnLocation() { return respawnLocation; }
    public void setRespawnLocation(Location respawnLocation) { this.respawnLocation = respawnLocation; }
    public boolean isBedSpawn() { return isBedSpawn; }

    public PlayerRespawnEvent(Player who, Location respawnLocation, boolean isBedSpawn) {
        super(who);
        this.respawnLocation = respawnLocation;
        this.isBedSpawn = isBedSpawn;
    }

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
