package com.mirebex.customitems.item.custom;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.GenericItemInfoInventory;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.version.SafeMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * Paged list of custom items, 45 a page. A click gives the item to a player allowed to get items;
 * a right click, or any click without that permission, opens the item's info.
 * Bottom row: 45 back (when there is a way back), 48 previous page, 50 next page.
 */
public class CustomItemListInventory implements Listener {
    public static void setup() {
        // This instance only listens for clicks and closes. Each click is passed to the instance
        // that opened that screen, found through the inventories map.
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemListInventory(null, null), Main.that);
    }

    /**
     * Open screens show the items as they were before the reload, so they are closed.
     */
    public static void reload() {
        // Both lists are copied because closing a view fires InventoryCloseEvent, which removes
        // the inventory from the map while it is being looped over.
        for (Inventory inv : new ArrayList<>(inventories.keySet()))
            for (HumanEntity viewer : new ArrayList<>(inv.getViewers())) viewer.closeInventory();
    }

    /**
     * Maps each open screen to the instance that built it. An entry is added in open and removed
     * when that inventory is closed.
     */
    private static Map<Inventory, CustomItemListInventory> inventories = new HashMap<>();

    private final String category;
    private final String displayName;
    private final List<CustomItem> items;
    private final Runnable onBack;
    private int page = 0;

    /**
     * Every custom item when items is null.
     */
    public CustomItemListInventory(List<CustomItem> items, Runnable onBack) {
        this(null, null, items, onBack);
    }

    public CustomItemListInventory(String category, String displayName, List<CustomItem> items, Runnable onBack) {
        this.category = category;
        this.displayName = displayName;
        this.items = items;
        this.onBack = onBack;
    }

    /**
     * A category with no configured item order shows the items whose category it is. Invalid
     * items have no stack to show.
     */
    private List<CustomItem> items() {
        // Only an empty, non-null list with a category filters by category. A null list shows
        // every valid item with no filter.
        boolean byCategory = items != null && items.isEmpty() && category != null;
        List<CustomItem> list = new ArrayList<>();
        for (CustomItem item : items == null || byCategory ? CustomItemHandler.allCustomItems : items)
            if (item.isValid() && (!byCategory || category.equalsIgnoreCase(item.getCategory()))) list.add(item);
        return list;
    }

    public Inventory open(Player player) {
        List<CustomItem> list = items();
        Inventory inv = Bukkit.createInventory(null, 54, displayName == null ? "Custom Items" : displayName);
        // Page p shows items p*45 to p*45+44, so page 2 starts at item 90.
        for (int i = 0; i < 45 && page * 45 + i < list.size(); i++) inv.setItem(i, list.get(page * 45 + i).getItemStack());
        if (onBack != null) inv.setItem(45, Util.newStack(SafeMaterial.OBSIDIAN, ChatColor.RED + CurrentLang.LANG.GO_BACK()));
        if (page > 0) inv.setItem(48, Util.newStack(SafeMaterial.ARROW, "Previous Page"));
        // This is shown only when items remain past this page. With exactly 90 items, page 1 ends
        // at 90 and has no next page.
        if ((page + 1) * 45 < list.size()) inv.setItem(50, Util.newStack(SafeMaterial.ARROW, "Next Page"));
        inventories.put(inv, this);
        player.openInventory(inv);
        return inv;
    }

    private void click(Player player, int slot, boolean rightClick) {
        // The list is rebuilt the same way open built it, so a slot points to the same item as
        // long as the item list has not changed.
        List<CustomItem> list = items();
        int index = page * 45 + slot;
        if (slot < 45 && index < list.size()) {
            GenericItem item = new GenericItem(list.get(index), 1);
            if (!rightClick && player.hasPermission("customitems.give")) player.getInventory().addItem(item.getItemStack());
            else if (item.canGetInfo(player, false)) new GenericItemInfoInventory(item).withInspecting(true).withBack(() -> open(player)).open(player);
            else Util.sendMessage(player, CurrentLang.LANG.NO_PERMISSION_GET_INFO());
        } else if (slot == 45 && onBack != null) {
            // Closing first takes this screen out of the map before onBack can open another.
            player.closeInventory();
            onBack.run();
        } else if (slot == 48 && page > 0) {
            page--;
            // open registers a new inventory. Opening it closes the old view, whose close event
            // removes the old entry.
            open(player);
        } else if (slot == 50 && (page + 1) * 45 < list.size()) {
            page++;
            open(player);
        }
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        // getInventory is the top inventory of the view, so clicks in the player's own inventory
        // below are found here and cancelled too.
        CustomItemListInventory list = inventories.get(e.getInventory());
        if (list == null) return;
        // Cancelled so the shown items cannot be taken out.
        e.setCancelled(true);
        // Raw slots 0 to 53 are the 54 slots of this screen. Higher slots are the player's
        // inventory, and negative ones are outside the window.
        if (e.getRawSlot() >= 0 && e.getRawSlot() < 54) list.click((Player) e.getWhoClicked(), e.getRawSlot(), e.isRightClick());
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent e) {
        inventories.remove(e.getInventory());
    }
}
