/*
 * Lets a player choose an action type from a paged chest list, then edit that action's parameters
 * in an ObjectInventory, and passes the result to a save callback. Without a reference, open shows
 * the list. Clicking an entry runs clickNewAction, which creates a fresh reference and calls open
 * again to reach the editor. Leaving the editor copies the edited map into the reference and runs
 * exit, which drops tracking and calls save. One registered listener finds the owning GUI through
 * the static map, and the moving flag keeps page changes from counting as a close.
 */
package com.mirebex.customitems.command.create.triggers;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.command.CommandHandler;
import com.mirebex.customitems.inventory.ObjectInventory;
import com.mirebex.customitems.inventory.ObjectInventoryValue;
import com.mirebex.customitems.item.generic.action.GenericItemActionType;
import com.mirebex.customitems.util.JSONWrapper;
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

public class CreateItemActionGUI implements Listener{
    /**
     * Registers one listener built with the private constructor; it holds no reference and only
     * forwards click and close events to the GUI found in map.
     */
    public static void setup(){
        Main.that.getServer().getPluginManager().registerEvents(new CreateItemActionGUI(), Main.that);
        CommandHandler.registerInitHandler((wrapper)->{

        });
    }

    /**
     * Filled by loadWiki and read for list entries, the editor's description item and the trigger
     * GUI's labels; a type with no entry gets no description item.
     */
    public static Map<GenericItemActionType, String> descriptions = new HashMap<>();
    public static void loadWiki(JSONWrapper wrapper){
        // Each key is resolved with GenericItemActionType.get; a later key resolving to the same
        // type overwrites the earlier text.
        for(Map.Entry<String, JSONWrapper> e : wrapper.entrySet()){
            GenericItemActionType a = GenericItemActionType.get(e.getKey());
            String desc = e.getValue().get("description").asString();
            descriptions.put(a, desc);
        }
    }

    /**
     * Maps a shown inventory to its player and owning GUI; both event handlers ignore any
     * inventory missing here.
     */
    private static Map<Inventory, DoubleTuple<UUID, CreateItemActionGUI>> map = new HashMap<>();
    private static Map<UUID, DoubleTuple<Inventory, CreateItemActionGUI>> creating = new ConcurrentHashMap<>();
    private CreateItemActionGUI(){};

    private CreateItemTriggerActionReference reference;
    private Inventory inventory;
    public CreateItemActionGUI(CreateItemTriggerActionReference reference, Consumer<CreateItemActionGUI> save){
        this.reference = reference;
        this.save = save;
    }
    private Consumer<CreateItemActionGUI> save;

    public CreateItemTriggerActionReference getReference() {
        return reference;
    }

    /**
     * While true, inventoryClose skips exit, so closing one inventory only to show another does
     * not end the GUI.
     */
    private boolean moving = false;
    public Inventory open(Player player){
        if(reference == null) return openList(player, 0);

        // Dropping the list's routing entry before the editor opens means the list's close event
        // finds nothing in map and does not call exit.
        DoubleTuple<Inventory, CreateItemActionGUI> ci = creating.remove(player.getUniqueId());
        if(ci != null && ci.val1() != null){
            map.remove(ci.val1());
        }
        // The same callback is passed twice to inv.open, so either path copies the edited values
        // into the reference before exit hands them to save.
        Consumer<ObjectInventoryValue> exit = (e)->{
            reference.withMap((Map<String, Object>) e.unwrapAll());
            exit(player, null);
        };
        ObjectInventory inv = new ObjectInventory(reference.getMap(), player);
        String d = descriptions.get(reference.getAction());
        if(d != null){
            inv.withInfoItem(Util.newStack(SafeMaterial.PAPER, ChatColor.BLUE + "Description", ChatColor.WHITE, d), true);
        }
        inv.withInfoItem(Util.newStack(SafeMaterial.OAK_SIGN, ChatColor.BLUE + "Setting Parameters", ChatColor.GOLD + "IMPORTANT", ChatColor.WHITE + "For a list of all", ChatColor.WHITE + "of the parameters", ChatColor.WHITE+"you can add for", ChatColor.WHITE + "this action, visit", "", ChatColor.AQUA + "https://docs.example/actions"), true);
        inv.withInfoItem(Util.newStack(SafeMaterial.REDSTONE, ChatColor.BLUE + "About this GUI", ChatColor.WHITE, "This GUI was made possible by the Visual File Editor plugin. Check it out at\n\n" + ChatColor.AQUA + "https://docs.example/editor"), true);
        inv.withInventoyTitle(ChatColor.BLACK + reference.getAction().getFriendlyName() + ChatColor.DARK_GRAY + " Params");
        return inv.open(exit, exit);
    }

    /**
     * Sets moving for good and removes the player's list entry, so no later close event re-enters
     * exit, then calls save; the Object parameter lets it serve as the back button's BiConsumer.
     */
    public void exit(Player player, Object t){
        moving = true;
        DoubleTuple<Inventory, CreateItemActionGUI> ct = creating.remove(player.getUniqueId());
        if(ct != null && ct.val1() != null){
            map.remove(ct.val1());
        }
        if(save != null){
            save.accept(this);
        }
    }

    private static final ItemStack BACK_PAGE_ITEM = Util.newStack(SafeMaterial.BLUE_STAINED_GLASS_PANE, 1, ChatColor.BLUE + "◀◀◀ Previous Page ◀◀◀");
    private static final ItemStack NEXT_PAGE_ITEM = Util.newStack(SafeMaterial.BLUE_STAINED_GLASS_PANE, 1, ChatColor.BLUE + "▶▶▶ Next Page ▶▶▶");

    /**
     * Page buttons store their target as an Integer, unboxed here; moving stays true while the
     * next page opens so the close of the current page, still in map, does not call exit.
     */
    private Inventory openList(Player player, Object page){ moving = true; Inventory i = openList(player, (int)page); moving = false; return i; }
    private Inventory openList(Player player, int page){
        GenericItemActionType[] types = GenericItemActionType.values();
        int size = types.length - 1;

        // Slots needed after earlier pages, rounded up to whole rows: with size 50, page 0 gives
        // 50 then 54 and page 1 gives 5 then 9, so with the header row the inventory is 54 and
        // then 18 slots.
        int offSize = size - (9 * 5 * page);
        if((offSize % 9) != 0){
            offSize += (9 - (offSize % 9));
        }

        Inventory inv = Bukkit.createInventory(player, Math.max(9 * 2, Math.min(offSize + 9, 9 * 6)), "Actions");
        //blank out the top row
        for(int i = 0; i < 9; i++){
            inv.setItem(i, Util.newStack(SafeMaterial.WHITE_STAINED_GLASS_PANE, ""));
        }
        ItemStack back = Util.newStack(SafeMaterial.OBSIDIAN, ChatColor.RED + "Go Back");
        actions.put(back, new DoubleTuple<>(null, this::exit));
        inv.setItem(0, back);

        int slot = 9;
        // Each page reads 45 indices starting from 1 and skips index 0 of values(): page 0 reads 1
        // to 45 into slots 9 to 53, and NONE is skipped without taking a slot.
        for(int i = page * (9 * 5) + 1; i <= page * (9 * 5) + (9 * 5) && i <= size; i++){
            GenericItemActionType t = types[i];
            if(t == GenericItemActionType.NONE) continue;

            ItemStack item = Util.newStack(t.getInventoryMaterial().withBackup(SafeMaterial.DARK_OAK_SIGN), ChatColor.GOLD + t.getFriendlyName(), ChatColor.WHITE,
                    descriptions.get(t));
            inv.setItem(slot, item);
            actions.put(item, new DoubleTuple<>(t, this::clickNewAction));

            slot++;
        }
        if(page > 0) {
            inv.setItem(1, BACK_PAGE_ITEM);
            actions.put(BACK_PAGE_ITEM, new DoubleTuple<>(page - 1, this::openList));
        }
        // With size 50, page 0 gets a next button because 45 < 50, while page 1 does not because
        // 90 is not below 50.
        if(((page + 1) * (9 * 5)) < size) {
            inv.setItem(8, NEXT_PAGE_ITEM);
            actions.put(NEXT_PAGE_ITEM, new DoubleTuple<>(page + 1, this::openList));
        }
        player.openInventory(inv);
        map.put(inv, new DoubleTuple<>(player.getUniqueId(), this));
        creating.put(player.getUniqueId(), new DoubleTuple<>(inv, this));
        inventory = inv;
        return inv;
    }

    private Map<ItemStack, DoubleTuple<Object, BiConsumer<Player, Object>>> actions = new HashMap<>();
    private void clickNewAction(Player p, Object a){
        // With a new reference set, open takes the parameter editor path instead of the list.
        if(!(a instanceof GenericItemActionType)) return;
        GenericItemActionType t = (GenericItemActionType)a;
        reference = new CreateItemTriggerActionReference(t);
        open(p);
    }

    public void runAction(Player p, ItemStack i){
        if(!actions.containsKey(i)) return;
        DoubleTuple<Object, BiConsumer<Player, Object>> val = actions.get(i);
        if(val == null || val.val2() == null) return;
        val.val2().accept(p, val.val1());
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event){
        Inventory inv = event.getInventory();
        // Any click while a tracked GUI is open is cancelled, keeping its items from being taken.
        DoubleTuple<UUID, CreateItemActionGUI> ct = map.get(inv);
        if(ct != null){
            ct.val2().runAction((Player)event.getWhoClicked(), event.getCurrentItem());
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent event){
        Inventory inv = event.getInventory();
        DoubleTuple<UUID, CreateItemActionGUI> ct = map.get(inv);
        if(ct != null && !ct.val2().moving){
            ct.val2().exit((Player)event.getPlayer(), null);
        }
    }
}
