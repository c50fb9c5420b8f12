// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerPickupItemEvent (a player picks up an item from the ground).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {
    private final Item item;
    private boolean cancel;

    public Item getItem() { return item; }

    /**
     * remaining is dropped, and Bukkit's getRemaining() is absent.
     */
    public PlayerPickupItemEvent(Player who, Item item, int remaining) {
        super(who);
        this.item = item;
    }

    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
