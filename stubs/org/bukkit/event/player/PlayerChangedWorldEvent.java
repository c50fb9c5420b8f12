// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerChangedWorldEvent (a player moved to another world).
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {
    private final World from;

    public World getFrom() { return from; }

    public PlayerChangedWorldEvent(Player who, World from) {
        super(who);
        this.from = from;
    }
}
