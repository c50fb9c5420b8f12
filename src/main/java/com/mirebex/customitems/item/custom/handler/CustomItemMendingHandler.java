/*
 * Lets Mending repair custom durability: each PlayerItemMendEvent goes to the damage handler with
 * its repair amount negated, so the stored damage drops, clamped at zero.
 */
package com.mirebex.customitems.item.custom.handler;

import com.mirebex.customitems.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemMendEvent;
import org.bukkit.inventory.ItemStack;

public class CustomItemMendingHandler implements Listener {

    public static void setup(){
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemMendingHandler(), Main.that);
    }

    @EventHandler
    public void itemMend(PlayerItemMendEvent event){
        ItemStack stack = event.getItem();
        // The handler returns true for every custom item, which cancels the vanilla repair; other
        // items mend normally.
        if (CustomItemDamageHandler.handleItemDamage(event.getPlayer(), stack, -event.getRepairAmount(), false)){
            event.setCancelled(true);
        }
    }
}
