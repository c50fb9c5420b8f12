// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerPickupArrowEvent (a player picks up a shot arrow).
package org.bukkit.event.player;

import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerPickupArrowEvent extends PlayerPickupItemEvent {
    private final AbstractArrow arrow;

    public PlayerPickupArrowEvent(Player player, Item item, AbstractArrow arrow) {
        super(player, item, 0);
        this.arrow = arrow;
    }

    /** Read by the plug-in through reflection (getMethod("getArrow")). */
    public AbstractArrow getArrow() { return arrow; }
}
