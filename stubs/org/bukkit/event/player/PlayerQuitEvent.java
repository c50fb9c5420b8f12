// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerQuitEvent (a player left the server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    private String quitMessage;

    public String getQuitMessage() { return quitMessage; }

    public PlayerQuitEvent(Player who, String quitMessage) {
        super(who);
        this.quitMessage = quitMessage;
    }
}
