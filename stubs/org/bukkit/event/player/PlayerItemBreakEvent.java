// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerItemBreakEvent (an item in use broke).
package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;

public class PlayerItemBreakEvent extends PlayerEvent {
    private final ItemStack brokenItem;

    public ItemStack getBrokenItem() { return brokenItem; }

    public PlayerItemBreakEvent(Player who, ItemStack brokenItem) {
        super(who);
        this.brokenItem = brokenItem;
    }
}
