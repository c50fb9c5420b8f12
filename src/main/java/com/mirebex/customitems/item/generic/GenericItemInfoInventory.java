package com.mirebex.customitems.item.generic;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItemInfo;
import com.mirebex.customitems.item.custom.CustomItemInfo.CustomItemInfoKey;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapedRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapelessRecipe;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Info screen of a custom or vanilla item: the item, its info texts, one crafting recipe at a time
 * and its related items. When inspecting, ingredients and related items open their own info
 * screen, which leads back here.
 */
public class GenericItemInfoInventory implements Listener {
    public static void setup() {
        // This listener's item is null. Its handlers find each screen through the static map,
        // never through this instance.
        Main.that.getServer().getPluginManager().registerEvents(new GenericItemInfoInventory(null), Main.that);
    }

    /**
     * Open screens show the items as they were before the reload, so they are closed.
     */
    public static void reload() {
        // Both lists are copied because each close fires InventoryCloseEvent, which removes from
        // inventories while the loop runs.
        for (Inventory inv : new ArrayList<>(inventories.keySet()))
            for (HumanEntity viewer : new ArrayList<>(inv.getViewers())) viewer.closeInventory();
    }

    /**
     * An entry lives from open until the close event of that inventory.
     */
    private static Map<Inventory, GenericItemInfoInventory> inventories = new HashMap<>();

    //  0 back |  2 info   3 usage   4 item   5 creating   6 obtaining
    // 10 11 12 / 19 20 21 / 28 29 30: the recipe grid, 23 how to craft it, 25 its result
    // 32 previous recipe, 34 next recipe, 36 related items label, 37-44 related items
    private final GenericItem item;
    private boolean inspecting;
    private Runnable back;
    /**
     * The index into the crafting recipes only. It survives reopening, so previous, next and back
     * redraw at the same recipe.
     */
    private int recipe = 0;
    private Map<Integer, Runnable> actions = new HashMap<>();

    public GenericItemInfoInventory(GenericItem item) {
        this.item = item;
    }

    public GenericItemInfoInventory withInspecting(boolean inspecting) {
        this.inspecting = inspecting;
        return this;
    }

    public GenericItemInfoInventory withBack(Runnable back) {
        this.back = back;
        return this;
    }

    public Inventory open(Player player) {
        // 45 slots are five rows of 9.
        Inventory inv = Bukkit.createInventory(null, 45, item.getFriendlyName());
        // open rebuilds every slot, so the old actions are dropped. A screen that is still mapped
        // until its close event shares this same map.
        actions.clear();
        if (back != null) put(inv, 0, Util.newStack(SafeMaterial.OBSIDIAN, ChatColor.RED + CurrentLang.LANG.GO_BACK()), back);
        inv.setItem(4, item.getItemStack(1));

        CustomItemInfo info = item.getCustomItemInfo(player);
        if (info != null) {
            info(inv, 2, info, CustomItemInfoKey.DESCRIPTION, CurrentLang.LANG.RAW_INFO());
            info(inv, 3, info, CustomItemInfoKey.USAGE, CurrentLang.LANG.RAW_USAGE());
            info(inv, 5, info, CustomItemInfoKey.MAKING, CurrentLang.LANG.RAW_CREATING());
            info(inv, 6, info, CustomItemInfoKey.OBTAINING, CurrentLang.LANG.RAW_OBTAINING());
            if (info.hasInfo(CustomItemInfoKey.RELATED_ITEMS)) {
                inv.setItem(36, Util.newStack(SafeMaterial.CHEST, ChatColor.GOLD + CurrentLang.LANG.RELATED_ITEMS()));
                List<GenericItem> related = info.getRelatedItems();
                // At most 8 related items fit, in slots 37 to 44.
                for (int i = 0; i < related.size() && i < 8; i++) show(player, inv, 37 + i, related.get(i));
            }
        }

        List<GenericItemRecipe> recipes = new ArrayList<>();
        // Only crafting recipes are shown, and recipe counts within this filtered list.
        if (item.getRecipes() != null) for (GenericItemRecipe r : item.getRecipes()) if (r.getType().isCrafting()) recipes.add(r);
        if (recipes.isEmpty()) {
            inv.setItem(23, Util.newStack(SafeMaterial.BARRIER, ChatColor.RED + CurrentLang.LANG.INFO_NOT_CRAFTABLE()));
        } else {
            GenericItemRecipe r = recipes.get(recipe);
            List<GenericItem> grid = new ArrayList<>();
            if (r.isShaped()) {
                // Null cells are kept so every item stays in its place in the 3-wide grid.
                for (DoubleTuple<String, GenericItem> cell : ((GenericItemShapedRecipe) r).getMatrixWithShape(false, false))
                    grid.add(cell == null ? null : cell.val2());
            } else {
                grid.addAll(((GenericItemShapelessRecipe) r).getIngredients());
            }
            // Row i / 3 is 9 slots further down and column i % 3 is added. For example, i = 4
            // gives 10 + 9 + 1 = 20, the centre. Shapeless ingredients fill the grid row by row,
            // and any beyond 9 are not shown.
            for (int i = 0; i < grid.size() && i < 9; i++) if (grid.get(i) != null) show(player, inv, 10 + i / 3 * 9 + i % 3, grid.get(i));

            GenericItem result = r.getResult();
            // The amount prefix appears only above 1, as "4 " before the name. The trailing GRAY
            // brings the text after the name back to gray.
            String name = (result.getAmount() > 1 ? result.getAmount() + " " : "") + result.getFriendlyName() + ChatColor.GRAY;
            inv.setItem(23, Util.newStack(SafeMaterial.CRAFTING_TABLE, ChatColor.GOLD + CurrentLang.LANG.RAW_CRAFTING(), ChatColor.GRAY, r.isShaped()
                    ? CurrentLang.LANG.INFO_CRAFTING_SHAPED(name, CurrentLang.LANG.CRAFTING_IN_THIS_SHAPE())
                    : CurrentLang.LANG.INFO_CRAFTING_SHAPELESS(name, CurrentLang.LANG.CRAFTING_IN_ANY_SHAPE())));
            inv.setItem(25, result.getItemStack());
            // Each arrow changes the index and builds a new inventory through open.
            if (recipe > 0) put(inv, 32, Util.newStack(SafeMaterial.ARROW, CurrentLang.LANG.PREVIOUS_RECIPE()), () -> { recipe--; open(player); });
            if (recipe < recipes.size() - 1) put(inv, 34, Util.newStack(SafeMaterial.ARROW, CurrentLang.LANG.NEXT_RECIPE()), () -> { recipe++; open(player); });
        }

        // The screen is mapped before it opens, so its first click already finds it.
        inventories.put(inv, this);
        player.openInventory(inv);
        return inv;
    }

    private void info(Inventory inv, int slot, CustomItemInfo info, CustomItemInfoKey key, String title) {
        if (info.hasInfo(key)) inv.setItem(slot, Util.newStack(SafeMaterial.PAPER, 1, ChatColor.GOLD + title, info.getInfo(key)));
    }

    /**
     * Shows an ingredient or related item; when inspecting, a click opens its info if the player
     * may see it.
     */
    private void show(Player player, Inventory inv, int slot, GenericItem shown) {
        // A null stack gets no lore or action and leaves the slot empty.
        ItemStack stack = shown.getItemStack();
        ItemMeta meta = stack == null ? null : stack.getItemMeta();
        if (inspecting && meta != null) {
            boolean allowed = shown.canGetInfo(player, true);
            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
            lore.add(ChatColor.GRAY + (allowed ? CurrentLang.LANG.CLICK_FOR_MORE_INFO() : CurrentLang.LANG.INFO_NO_PERMISSION()));
            meta.setLore(lore);
            stack.setItemMeta(meta);
            // The back action reopens this screen with its current recipe.
            if (allowed) actions.put(slot, () -> new GenericItemInfoInventory(shown).withInspecting(true).withBack(() -> open(player)).open(player));
        }
        inv.setItem(slot, stack);
    }

    private void put(Inventory inv, int slot, ItemStack stack, Runnable action) {
        inv.setItem(slot, stack);
        actions.put(slot, action);
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        // getInventory is the screen even for clicks in the player's own inventory below it, so
        // those are cancelled too.
        GenericItemInfoInventory info = inventories.get(e.getInventory());
        if (info == null) return;
        // Cancelled so nothing can be taken out of the screen.
        e.setCancelled(true);
        // Raw slots of the player's inventory start at 45, so no action matches them.
        Runnable action = info.actions.get(e.getRawSlot());
        if (action != null) action.run();
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent e) {
        inventories.remove(e.getInventory());
    }
}
