// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerItemMendEvent (Mending repairs an item with experience).
package org.bukkit.event.player;

import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerItemMendEvent extends PlayerEvent implements Cancellable {
    private final ItemStack item;
    private int repairAmount;
    private boolean cancel;

    /**
     * The orb is dropped, and Bukkit's getExperienceOrb() is absent.
     */
    public PlayerItemMendEvent(Player who, ItemStack item, ExperienceOrb experienceOrb, int repairAmount) {
        super(who);
        this.item = item;
        this.repairAmount = repairAmount;
    }

    public ItemStack getItem() { return item; }
    public int getRepairAmount() { return repairAmount; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
