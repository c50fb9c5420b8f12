// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerItemConsumeEvent (a player finishes eating or drinking an item).
package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerItemConsumeEvent extends PlayerEvent implements Cancellable {
    private ItemStack item;
    private boolean cancel;

    public ItemStack getItem() { return item.clone(); }

    public PlayerItemConsumeEvent(Player who, ItemStack item) {
        super(who);
        this.item = item;
    }

    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
