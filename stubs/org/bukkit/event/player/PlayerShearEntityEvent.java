// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerShearEntityEvent (a player shears an entity).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerShearEntityEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Entity what;
    private final ItemStack item;
    private final EquipmentSlot hand;
    private boolean cancel;

    public PlayerShearEntityEvent(Player who, Entity what) { this(who, what, null, EquipmentSlot.HAND); }

    public Entity getEntity() { return what; }
    public ItemStack getItem() { return item; }
    public EquipmentSlot getHand() { return hand; }

    public PlayerShearEntityEvent(Player who, Entity what, ItemStack item, EquipmentSlot hand) {
        super(who);
        this.what = what;
        this.item = item;
        this.hand = hand;
    }

    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
