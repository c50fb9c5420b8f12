// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerResourcePackStatusEvent (the client answered a resource pack request).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerResourcePackStatusEvent extends PlayerEvent {
    private final Status status;

    public Status getStatus() { return status; }

    public enum Status { SUCCESSFULLY_LOADED, DECLINED, FAILED_DOWNLOAD, ACCEPTED }

    public PlayerResourcePackStatusEvent(Player who, Status resourcePackStatus) {
        super(who);
        this.status = resourcePackStatus;
    }
}
