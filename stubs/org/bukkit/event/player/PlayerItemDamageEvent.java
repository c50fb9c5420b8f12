// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerItemDamageEvent (an item loses durability).
package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerItemDamageEvent extends PlayerEvent implements Cancellable {
    private final ItemStack item;
    /**
     * There is no setDamage here, unlike Bukkit.
     */
    private int damage;
    private boolean cancel;

    public ItemStack getItem() { return item; }
    public int getDamage() { return damage; }

    public PlayerItemDamageEvent(Player who, ItemStack what, int damage) {
        super(who);
        this.item = what;
        this.damage = damage;
    }

    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
