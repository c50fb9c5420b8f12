/*
 * Keeps custom items that cannot be used generically out of smithing. On any click inside a
 * smithing inventory, it checks the input slots 0 and 1. If either holds such an item, it clears
 * the result slot and cancels clicks on that slot. The damage handler registers it only on 1.16 or
 * later.
 */
package com.mirebex.customitems.item.custom.handler;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.SmithingInventory;

public class CustomItemSmithingHandler implements Listener {

    public static void setup(){
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemSmithingHandler(), Main.that);
    }

    @EventHandler
    public void smith(InventoryClickEvent event){
        // Clicks in the player's own inventory report that inventory here, so they skip the check.
        if (!(event.getClickedInventory() instanceof SmithingInventory)) return;
        SmithingInventory inventory = (SmithingInventory) event.getClickedInventory();

        CustomItem item1 = CustomItemHandler.getCustomItem(inventory.getItem(0));
        CustomItem item2 = CustomItemHandler.getCustomItem(inventory.getItem(1));

        if ((item1 != null && !item1.canBeUsedGenerically()) || ((item2 != null && !item2.canBeUsedGenerically()))){
            // Clearing slot 2 hides the result, but only result-slot clicks are cancelled, so the
            // inputs can still be moved.
            inventory.setItem(2, null);

            if (event.getSlotType() == InventoryType.SlotType.RESULT) {
                event.setCancelled(true);
                event.setResult(Event.Result.DENY);
            }
        }
    }

    public static void getNewItem(InventoryClickEvent event){
    }
}
