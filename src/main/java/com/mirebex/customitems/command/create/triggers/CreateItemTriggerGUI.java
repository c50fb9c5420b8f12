/*
 * Shows one trigger's actions in a chest inventory with a save button and an add button, and opens
 * CreateItemActionGUI to add or edit one action. While that editor is open, this GUI's routing
 * entries are removed. Its save callback writes the result back with withAction, reopens this list
 * and restores the entries. Saving closes the inventory, then calls delete when no actions remain
 * and save otherwise. A single listener resolves clicks through the static inventory map, and
 * moving shields closes the code makes itself.
 */
package com.mirebex.customitems.command.create.triggers;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.command.create.CreateItemInfo;
import com.mirebex.customitems.item.generic.action.GenericItemActionType;
import com.mirebex.customitems.item.generic.action.GenericItemHandleType;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeMaterial;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

//this class provides a GUI listing and editing the actions of a trigger
public class CreateItemTriggerGUI implements Listener {
    public static void setup() {
        Main.that.getServer().getPluginManager().registerEvents(new CreateItemTriggerGUI(), Main.that);
    }

    private static Map<Inventory, DoubleTuple<UUID, CreateItemTriggerGUI>> map = new HashMap<>();
    private static Map<UUID, DoubleTuple<Inventory, CreateItemTriggerGUI>> creating = new ConcurrentHashMap<>();

    private CreateItemInfo info;
    private Inventory inventory;
    private CreateItemTriggerReference reference;
    private GenericItemHandleType type;
    private Consumer<CreateItemTriggerGUI> save;
    private Consumer<CreateItemTriggerGUI> delete;
    private Consumer<CreateItemTriggerGUI> exit;
    private CreateItemTriggerReference originalReference;
    private CreateItemTriggerGUI() {
    }

    public CreateItemTriggerGUI(CreateItemInfo info, GenericItemHandleType type, CreateItemTriggerReference reference, Consumer<CreateItemTriggerGUI> save, Consumer<CreateItemTriggerGUI> exit, Consumer<CreateItemTriggerGUI> delete) {
        this.info = info;
        this.type = type;
        this.reference = reference;
        // The snapshot copies the action list, but the action references in it are shared with the
        // live reference.
        this.originalReference = reference == null ? null : reference.clone();
        this.save = save;
        this.delete = delete;
        this.exit = exit;
    }

    /**
     * The Integer parameter lets this method sit in actions as the save button's BiConsumer.
     */
    public void save(Player p, Integer i) {
        close();
        if (reference.isEmpty()) {
            delete.accept(this);
        } else {
            save.accept(this);
        }
    }

    public void exit() {
        close();
        exit.accept(this);
    }

    public void delete() {
        close();
        delete.accept(this);
    }

    public CreateItemTriggerReference getReference() {
        return reference;
    }

    private void close() {
        if (inventory == null) return;
        // Sets moving before closeInventory so the resulting close event is ignored; if the
        // inventory was not routed or the player is offline it returns early and moving stays
        // true.
        moving = true;

        DoubleTuple<UUID, CreateItemTriggerGUI> val = map.remove(inventory);
        if (val == null) return;
        creating.remove(val.val1());
        Player player = Bukkit.getPlayer(val.val1());
        if (player == null) return;

        player.closeInventory();
        moving = false;
    }

    private Map<ItemStack, DoubleTuple<Integer, BiConsumer<Player, Integer>>> actions = new HashMap<>();
    private static final ItemStack ITEM_NEW_ACTION = Util.newStack(SafeMaterial.OAK_SIGN, ChatColor.GREEN + "Add a New Action");

    private static final ItemStack ITEM_SAVE = Util.newStack(SafeMaterial.LIME_WOOL, ChatColor.GREEN + "Save & Exit");

    /**
     * Wraps the close and the new open in moving so closing the current inventory is not treated
     * as leaving.
     */
    public Inventory reopen(Player player) {
        moving = true;
        player.closeInventory();
        Inventory i = open(player);
        moving = false;
        return i;
    }

    private boolean moving = false;

    public Inventory open(Player player) {
        // Marks the player as creating before the inventory exists, and clears actions so item
        // keys from an earlier render cannot match a click.
        creating.put(player.getUniqueId(), new DoubleTuple<>(null, this));
        actions.clear();

        // One slot per action plus the 9-slot header, rounded up to whole rows and capped at 54: 3
        // actions give 12, rounded to 18.
        int rSize = reference.size() + 9;
        Inventory inv = Bukkit.createInventory(player, Math.min(9 * 6, rSize % 9 == 0 ? rSize : rSize + (9 - (rSize % 9))), ChatColor.BLACK + type.getFriendlyName() + ChatColor.DARK_GRAY + " Actions");

        // The save and add buttons take slots 8 and 7 of the header row, and actions fill slots
        // from 9 in list order.
        inv.setItem(8, ITEM_SAVE);
        actions.put(ITEM_SAVE, new DoubleTuple<>(null, this::save));

        inv.setItem(7, ITEM_NEW_ACTION);
        actions.put(ITEM_NEW_ACTION, new DoubleTuple<>(null, this::clickItem));

        int slot = 9;
        for (int i = 0; i < reference.size(); i++) {
            CreateItemTriggerActionReference action = reference.getAction(i);
            if (action == null) continue;
            GenericItemActionType t = action.getAction();
            String d = CreateItemActionGUI.descriptions.getOrDefault(t, "");

            ItemStack item = Util.newStack(t.getInventoryMaterial().withBackup(SafeMaterial.DARK_OAK_SIGN), ChatColor.GOLD + t.getFriendlyName() + ChatColor.GRAY + " (" + action.size() + " Params)", ChatColor.WHITE, ChatColor.GRAY + "" + ChatColor.ITALIC + "(Click to edit)\n" + ChatColor.WHITE + d);
            // The index in the NBT keeps two actions with the same type and parameter count apart
            // as keys, so each opens its own index.
            item = SafeNBT.get(item).setInt("CreateItemTriggerGUIAction", i).apply(item);
            inv.setItem(slot, item);
            actions.put(item, new DoubleTuple<>(i, this::clickItem));

            slot++;
        }
        creating.put(player.getUniqueId(), new DoubleTuple<>(inv, this));
        player.openInventory(inv);
        map.put(inv, new DoubleTuple<>(player.getUniqueId(), this));
        inventory = inv;
        return inv;
    }

    private void clickItem(Player p, Integer t) {
        // A null index comes from the add button, so the action GUI gets no reference and starts
        // at its type list.
        CreateItemTriggerActionReference action = t == null ? null : reference.getAction(t);
        // Removing both routing entries means this inventory's close, caused by the action GUI
        // opening, is ignored.
        DoubleTuple<UUID, CreateItemTriggerGUI> old = map.remove(inventory);
        DoubleTuple<Inventory, CreateItemTriggerGUI> old2 = creating.remove(p.getUniqueId());
        UUID uuid = p.getUniqueId();
        new CreateItemActionGUI(action, (gui) -> {
            Player p2 = Bukkit.getPlayer(uuid);
            if (p2 == null || !p2.isOnline()) return;
            // withAction replaces index t, appends when t is null, removes index t when the result
            // is null, and changes nothing when both are null; open then redraws the list.
            reference.withAction(t, gui.getReference());
            open(p2);
            // After open has registered the new inventory, the entries taken before the hand-off
            // are put back, the map entry under the newly opened inventory.
            map.put(inventory, old);
            creating.put(uuid, old2);
        }).open(p);
    }

    public void runAction(Player p, ItemStack i) {
        if (!actions.containsKey(i)) return;
        DoubleTuple<Integer, BiConsumer<Player, Integer>> val = actions.get(i);
        if (val == null || val.val2() == null) return;
        val.val2().accept(p, val.val1());
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event) {
        Inventory inv = event.getInventory();
        // Clicks in any inventory not in map fall through untouched.
        DoubleTuple<UUID, CreateItemTriggerGUI> ct = map.get(inv);
        if (ct != null) {
            ct.val2().runAction((Player) event.getWhoClicked(), event.getCurrentItem());
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent event) {
        Inventory inv = event.getInventory();
        DoubleTuple<UUID, CreateItemTriggerGUI> ct = map.get(inv);
        if (ct != null && !ct.val2().moving) {
        }
    }
}
