// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerInteractEntityEvent (a player right-clicks an entity).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
    protected Entity clickedEntity;
    private boolean cancel;

    public Entity getRightClicked() { return clickedEntity; }

    /**
     * hand is dropped, and Bukkit's getHand() is absent.
     */
    public PlayerInteractEntityEvent(Player who, Entity clickedEntity, EquipmentSlot hand) {
        super(who);
        this.clickedEntity = clickedEntity;
    }

    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
