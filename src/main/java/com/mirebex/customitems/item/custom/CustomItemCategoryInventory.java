/*
 * Builds a category menu of custom items from the inventories config and opens it to players.
 * load() runs lazily on the first open or lookup and fills three structures: the icon list in
 * display order, an icon-to-category map and a lowercase-name-to-category map. After reload()
 * clears them, the next call rebuilds them. Clicks in a tracked menu are cancelled and resolved to
 * a category by the clicked stack. The matching list inventory then opens with a callback that
 * reopens this menu.
 */
package com.mirebex.customitems.item.custom;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItemCategoryInventory implements Listener {

    private static List<ItemStack> items = new ArrayList<>();
    /**
     * Keyed by the icon ItemStack itself, so a clicked stack must equal a stored icon to be found;
     * slot position plays no part.
     */
    private static Map<ItemStack, TripleTuple<String, String, List<CustomItem>>> itemMap = new HashMap<>();
    private static Map<String, DoubleTuple<String, List<CustomItem>>> categoryMap = new HashMap<>();
    /**
     * Always a multiple of 9; load() rounds the icon count up, e.g. 10 icons become 18 slots.
     */
    private static int inventorySize = 9;
    /**
     * Stays false unless at least one configured category section is found, in which case open()
     * falls back to the flat item list.
     */
    private static boolean categoriesEnabled = false;

    private static boolean loaded = false;

    public static void setup(){
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemCategoryInventory(), Main.that);
    }

    public static void reload(){
        items.clear();
        itemMap.clear();
        categoryMap.clear();
        categoriesEnabled = false;
        inventorySize = 9;
        loaded = false;
    }

    public static void load(){
        //only load once
        if(loaded) return;
        loaded = true;

        ConfigurationSection section = ConfigUtil.inventories.getConfigurationSection("categories");
        // Returning here leaves categoriesEnabled false and also skips the automatic categories
        // built from item categories below.
        if(!ConfigUtil.inventories.getBoolean("categoriesEnabled", false) || section == null || section.getKeys(false).isEmpty()) return;

        List<String> categoryOrder = ConfigUtil.inventories.getStringList("categoryOrder");
        List<String> categories = new ArrayList<>();
        // Config keys missing from categoryOrder are appended after it, compared
        // case-insensitively, so listed categories come first and the rest follow in config order.
        for(String key : section.getKeys(false)){
            boolean add = true;
            for(String toSort : categoryOrder){
                if(toSort.equalsIgnoreCase(key)){
                    add = false;
                    break;
                }
            }
            if(add) categoryOrder.add(key);
        }

        itemMap.clear();
        categoryMap.clear();

        int index = 0;
        for(String category : categoryOrder){
            // Recorded before the section check, so a name listed in categoryOrder without a
            // section still blocks an automatic category of that name later.
            categories.add(category.toLowerCase());
            ConfigurationSection current = section.getConfigurationSection(category);
            if(current == null) continue;

            GenericItem genericItem = GenericItem.get(current.getString("item"), 1, true);

            ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);
            if(genericItem != null) item = genericItem.getItemStack();
            ItemMeta itemMeta = item.getItemMeta();
            // Icon name falls back through itemName, name, inventoryName and finally the
            // capitalized category; the list title below always uses the capitalized category.
            String name = current.getString("itemName", current.getString("name", current.getString("inventoryName", Util.capitalize(category))));
            itemMeta.setDisplayName(SafeVersion.CURRENT.translateAlternateColorCodes('&', name));
            item.setItemMeta(itemMeta);

            String displayName = Util.capitalize(category);

            List<CustomItem> list = new ArrayList<>();
            List<String> stringList = current.getStringList("itemOrder");
            // Unknown item IDs in itemOrder are skipped silently.
            for(String key : stringList){
                CustomItem customItem = CustomItem.get(key, true);
                if(customItem == null) continue;
                list.add(customItem);
            }

            items.add(item);
            itemMap.put(item, new TripleTuple<>(category, displayName, list));
            categoryMap.put(category.toLowerCase(), new DoubleTuple<>(displayName, list));
            index++;
            categoriesEnabled = true;

        }

        // Any item category not configured gets an automatic entry with the item's own stack as
        // icon and an empty item list; lowercase names prevent duplicates.
        for(CustomItem item : CustomItemHandler.allCustomItems){
            if(item.getCategory() == null || item.getCategory().isEmpty()) continue;
            String category = item.getCategory().toLowerCase();
            if(categories.contains(category)) continue;
            categories.add(category);

            ItemStack stack = item.getItemStack();
            ItemMeta itemMeta = stack.getItemMeta();
            itemMeta.setDisplayName(ChatColor.WHITE + Util.capitalize(category));
            stack.setItemMeta(itemMeta);

            items.add(stack);
            itemMap.put(stack, new TripleTuple<>(category, Util.capitalize(category), new ArrayList<>()));
            categoryMap.put(category, new DoubleTuple<>(Util.capitalize(category), new ArrayList<>()));
        }

        int size = items.size();
        if(size % 9 != 0) size += (9 - (size % 9));
        inventorySize = size;
    }

    private static List<Inventory> inventories = new ArrayList<>();

    public static void open(Player player){
        load();
        if(!categoriesEnabled) {
            CustomItemListInventory listInventory = new CustomItemListInventory(null, null);
            listInventory.open(player);
            return;
        }
        Inventory inventory = Bukkit.createInventory(null, inventorySize, ChatColor.BOLD + "Custom Item Categories");

        int index = 0;
        // Icons the player lacks permission for are skipped and the rest packed to the front, so
        // slot numbers do not match positions in items.
        for(ItemStack item : items){
            String category = itemMap.get(item).val1();
            if(ConfigUtil.inventories.getBoolean("listPermissionsEnabled")) {
                if(!player.hasPermission("customitems.list.category." + category)) continue;
            }
            inventory.setItem(index, item);
            index++;
        }
        // Tracked so the click handler ignores every other inventory; entries are removed on click
        // or close.
        inventories.add(inventory);
        player.openInventory(inventory);
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event){
        if(!inventories.contains(event.getInventory())) return;

		// Cancelled before anything else so no icon can be taken, even when the click misses an
		// icon.
		event.setCancelled(true);
		if(event.getCurrentItem() == null || !(event.getWhoClicked() instanceof Player)) return;
		ItemStack current = event.getCurrentItem();
		Player player = (Player) event.getWhoClicked();
		TripleTuple<String, String, List<CustomItem>> tuple = itemMap.get(current);
		if(tuple == null) return;

		UUID uuid = player.getUniqueId();

		// Holds the UUID rather than the Player and looks the player up again when run. The reopen
		// waits one tick, and nothing happens if the player has gone offline.
		Runnable returnListener = () -> {
		    Player p = Bukkit.getPlayer(uuid);
		    if(p != null) Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
                open(p);
            }, 1L);
        };

        player.closeInventory();
		inventories.remove(event.getInventory());
		openCategoryInventory(tuple.val1(), player, returnListener);
    }

    public static boolean categoryExists(String category){
        load();
        return categoryMap.containsKey(category.toLowerCase());
    }

    /**
     * Returns false when no category has that name, compared in lowercase; otherwise opens its
     * list with the display name and configured items.
     */
    public static boolean openCategoryInventory(String category, Player player, Runnable returnListener){
        load();
        DoubleTuple<String, List<CustomItem>> tuple = categoryMap.get(category.toLowerCase());
        if(tuple == null) return false;
        CustomItemListInventory inventory = new CustomItemListInventory(category, tuple.val1(), tuple.val2(), returnListener);
        inventory.open(player);
        return true;
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent e) {
        inventories.remove(e.getInventory());
    }
}
