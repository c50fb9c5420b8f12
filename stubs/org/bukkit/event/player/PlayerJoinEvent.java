// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerJoinEvent (a player joined the server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    private String joinMessage;

    public String getJoinMessage() { return joinMessage; }

    public PlayerJoinEvent(Player who, String joinMessage) {
        super(who);
        this.joinMessage = joinMessage;
    }
}
