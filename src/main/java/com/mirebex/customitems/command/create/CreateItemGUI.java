package com.mirebex.customitems.command.create;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.command.create.triggers.CreateItemTriggerGUI;
import com.mirebex.customitems.command.create.triggers.CreateItemTriggerReference;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.generic.action.GenericItemHandleType;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.version.SafeMaterial;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The item editor of /cui create and /cui edit: a menu whose buttons either ask a question in chat
 * or open the recipe and trigger editors. The private no-argument instance is only the event
 * listener; each player's editing state is a CreateItemInfo.
 */
public class CreateItemGUI implements Listener {
    public static void setup() {
        // The no-argument instance only receives events. All state lives in the static sessions
        // map.
        Main.that.getServer().getPluginManager().registerEvents(new CreateItemGUI(), Main.that);
    }

    /**
     * Nothing to read again: an unfinished edit holds copies of the item's parts, not the loaded
     * item, so it carries on and is saved into the reloaded items.
     */
    public static void reload() {
    }

    // Concurrent because the async chat event reads it off the main thread.
    private static Map<UUID, CreateItemInfo> sessions = new ConcurrentHashMap<>();

    private CreateItemGUI() {}

    /**
     * Package-private so that EditItemCommand can end a session when its player quits. Ending a
     * missing session does nothing.
     */
    static void end(UUID player) {
        sessions.remove(player);
    }

    public static void runCreateCommand(CommandSender sender, String[] args) {
        // The caller must pass at least one argument; an empty array throws.
        start(sender, args[0], false);
    }

    public static void runEditCommand(CommandSender sender, String[] args) {
        start(sender, args[0], true);
    }

    private static void start(CommandSender sender, String id, boolean edit) {
        // Aliases count as well, so a create is refused for an id that is another item's alias,
        // and an edit accepts one.
        boolean exists = CustomItem.get(id, true) != null;
        // An id is one or more letters, digits, '_' or '-': "my_item-2" passes, "my item" fails.
        if (!(sender instanceof Player)) Util.sendMessage(sender, CurrentLang.LANG.ONLY_PLAYER_COMMAND());
        else if (!id.matches("[A-Za-z0-9_-]+")) Util.sendMessage(sender, CurrentLang.LANG.ITEM_ID_INVALID_CHARACTERS());
        else if (edit && !exists) Util.sendMessage(sender, CurrentLang.LANG.EDIT_ITEM_ID_NOT_FOUND(id));
        else if (!edit && exists) Util.sendMessage(sender, CurrentLang.LANG.CREATE_ITEM_ID_ALREADY_EXISTS(id));
        else {
            CreateItemInfo info = new CreateItemInfo(new CreateItemReference(id, edit));
            // Replaces any unfinished session of this player, and that session's edits are lost.
            sessions.put(((Player) sender).getUniqueId(), info);
            menu((Player) sender, info);
        }
    }

    // SCREENS //

    private static void menu(Player p, CreateItemInfo info) {
        CreateItemReference ref = info.getReference();
        // 27 slots, three rows: settings on row one, toggles on row two, lists and exit or save on
        // row three.
        Inventory inv = screen(info, CreateItemAction.MENU, 27, ref.isEditExisting() ? CurrentLang.LANG.EDIT_CUSTOM_ITEM_TITLE() : CurrentLang.LANG.CREATE_CUSTOM_ITEM_TITLE());

        button(info, inv, 0, Util.newStack(SafeMaterial.NAME_TAG, CurrentLang.LANG.CREATE_ITEM_SET_FRIENDLY_NAME(), CurrentLang.LANG.RAW_ITEM_ID() + ": " + ref.getId(), CurrentLang.LANG.RAW_ITEM_NAME() + ": " + ref.getFriendlyName()),
                pl -> ask(pl, info, CreateItemAction.SET_NAME, CurrentLang.LANG.CREATE_ITEM_FRIENDLY_NAME_QUERY()));
        button(info, inv, 1, Util.newStack(ref.getItem() == null ? SafeMaterial.STONE.parseItem() : new ItemStack(ref.getItem().getType()), CurrentLang.LANG.CREATE_ITEM_SET_MATERIAL(), ChatColor.GRAY, CurrentLang.LANG.RAW_MATERIAL() + ": " + (ref.getItem() == null ? CurrentLang.LANG.RAW_NOTHING() : ref.getItem().getType())),
                pl -> ask(pl, info, CreateItemAction.SET_ITEM, CurrentLang.LANG.CREATE_ITEM_MATERIAL_QUERY()));
        button(info, inv, 2, Util.newStack(SafeMaterial.OAK_SIGN, CurrentLang.LANG.CREATE_ITEM_SET_DISPLAY_NAME(), CurrentLang.LANG.RAW_DISPLAY_NAME() + ": " + ref.getDisplayName()),
                pl -> ask(pl, info, CreateItemAction.SET_ITEM_DISPLAY_NAME, CurrentLang.LANG.CREATE_ITEM_DISPLAYNAME_QUERY()));
        button(info, inv, 3, Util.newStack(SafeMaterial.PAPER, CurrentLang.LANG.CREATE_ITEM_ADD_LORE_LINE()),
                pl -> lines(pl, info, CreateItemAction.ADD_ITEM_LORE_LINE, CurrentLang.LANG.CREATE_ITEM_LORE_ADD_INFO(), CurrentLang.LANG.CREATE_ITEM_LORE_ADD_QUERY()));
        button(info, inv, 4, Util.newStack(SafeMaterial.PAPER, CurrentLang.LANG.CREATE_ITEM_EDIT_LORE_LINE()),
                pl -> lines(pl, info, CreateItemAction.EDIT_ITEM_LORE_LINE, CurrentLang.LANG.CREATE_ITEM_LORE_EDIT_INFO(), CurrentLang.LANG.CREATE_ITEM_LORE_EDIT_QUERY()));
        button(info, inv, 5, Util.newStack(SafeMaterial.PAPER, CurrentLang.LANG.CREATE_ITEM_REMOVE_LORE_LINE()),
                pl -> lines(pl, info, CreateItemAction.DELETE_ITEM_LORE_LINE, CurrentLang.LANG.CREATE_ITEM_LORE_REMOVE_INFO(), CurrentLang.LANG.CREATE_ITEM_LORE_REMOVE_QUERY()));
        button(info, inv, 6, Util.newStack(SafeMaterial.PAINTING, "Set Texture ID", "Texture ID: " + ref.getTextureId()),
                pl -> ask(pl, info, CreateItemAction.SET_ITEM_TEXTURE_ID, "Enter the texture ID of your item, or 0 for no texture"));
        // Slot 7 stays empty for an item that can't be coloured.
        if (ref.canBeColored()) button(info, inv, 7, Util.newStack(SafeMaterial.RED_DYE, "Set Item Color", "Color: " + ref.getColorString()),
                pl -> ask(pl, info, CreateItemAction.SET_ITEM_COLOR, "Enter the color of your item as a hex code, for example 00AAFF"));
        // The preview has no click action. It is absent while no material is chosen.
        ItemStack preview = ref.makeItem();
        if (preview != null) inv.setItem(8, preview);

        toggle(info, inv, 9, "Can Be Used Generically", ref.isCanUseGenerically(), ref::withCanUseGenerically);
        toggle(info, inv, 10, "Can Be Placed", ref.isCanBePlaced(), ref::withCanBePlaced);
        toggle(info, inv, 11, "Consumable", ref.isConsumable(), ref::withCanBeConsumed);
        toggle(info, inv, 12, "Enchantable", ref.isEnchantable(), ref::withEnchantable);
        toggle(info, inv, 13, "Glows", ref.isGlows(), ref::withGlows);

        button(info, inv, 18, Util.newStack(SafeMaterial.CRAFTING_TABLE, CurrentLang.LANG.RAW_CRAFTING(), ref.getRecipes().size() + " Recipes"), pl -> recipes(pl, info));
        button(info, inv, 19, Util.newStack(SafeMaterial.COMMAND_BLOCK, "Triggers", ref.triggerCount() + " Triggers"), pl -> triggers(pl, info));
        button(info, inv, 25, Util.newStack(SafeMaterial.BARRIER, ChatColor.RED + CurrentLang.LANG.RAW_EXIT()),
                pl -> ask(pl, info, CreateItemAction.EXIT, CurrentLang.LANG.CREATE_EXIT_CONFIRM()));
        button(info, inv, 26, Util.newStack(SafeMaterial.LIME_WOOL, ChatColor.GREEN + (ref.isEditExisting() ? CurrentLang.LANG.EDIT_ITEM_REGISTER() : CurrentLang.LANG.CREATE_ITEM_REGISTER())), pl -> {
            // Without a material the save is refused and the menu stays open.
            if (ref.getItem() == null) Util.sendMessage(pl, CurrentLang.LANG.CREATE_ERROR_NOT_ENOUGH_INFO());
            else ask(pl, info, CreateItemAction.SAVE, CurrentLang.LANG.CREATE_ITEM_REGISTER_QUERY());
        });
        show(p, info, inv);
        Util.sendMessage(p, CurrentLang.LANG.CREATE_ITEM_NEXT_QUERY());
    }

    /**
     * Lists the lore lines; a click on one asks for the given step's answer about that line.
     */
    private static void lines(Player p, CreateItemInfo info, CreateItemAction step, String text, String question) {
        List<String> lore = info.getReference().getLore();
        // Rows grow with the lore, capped at six: 0 to 8 lines give 18 slots, 9 lines give 27, 36
        // or more give 54. Line i sits at slot 9 + i, which always fits.
        Inventory inv = screen(info, CreateItemAction.CHOOSE_ITEM_LORE_LINE, Math.min(54, 18 + lore.size() / 9 * 9), CurrentLang.LANG.RAW_LORE());
        back(info, inv);
        inv.setItem(4, Util.newStack(SafeMaterial.OAK_SIGN, CurrentLang.LANG.RAW_LORE(), ChatColor.GRAY, text));
        // Only adding gets this button. It inserts at lore.size(), which appends. A click on line
        // i while adding inserts before line i.
        if (step == CreateItemAction.ADD_ITEM_LORE_LINE)
            button(info, inv, 8, Util.newStack(SafeMaterial.LIME_WOOL, CurrentLang.LANG.RAW_ADD_A_NEW_LINE()), pl -> line(pl, info, step, lore.size(), question));
        for (int i = 0; i < lore.size() && i < 45; i++) {
            int index = i;
            button(info, inv, 9 + i, Util.newStack(SafeMaterial.PAPER, CurrentLang.LANG.RAW_LINE(String.valueOf(i + 1)), lore.get(i)), pl -> line(pl, info, step, index, question));
        }
        show(p, info, inv);
    }

    private static void line(Player p, CreateItemInfo info, CreateItemAction step, int index, String question) {
        // The line index becomes the step data, and answer() reads it back as a number.
        info.setActionData(index);
        ask(p, info, step, question);
    }

    private static void recipes(Player p, CreateItemInfo info) {
        List<CreateRecipeReference> recipes = info.getReference().getRecipes();
        Inventory inv = screen(info, CreateItemAction.LIST_CRAFTING_RECIPES, 18, CurrentLang.LANG.RAW_CRAFTING());
        back(info, inv);
        // The new recipe's index is one past the end. Only the first nine recipes are listed.
        button(info, inv, 8, Util.newStack(SafeMaterial.LIME_WOOL, ChatColor.GREEN + "Add a New Recipe"), pl -> recipe(pl, info, recipes.size()));
        for (int i = 0; i < recipes.size() && i < 9; i++) {
            int index = i;
            button(info, inv, 9 + i, Util.newStack(SafeMaterial.CRAFTING_TABLE, "Recipe " + (i + 1), recipes.get(i).isShaped() ? "Shaped" : "Shapeless"), pl -> recipe(pl, info, index));
        }
        show(p, info, inv);
    }

    /**
     * The recipe editor works on a copy, which replaces the recipe only when saved.
     */
    private static void recipe(Player p, CreateItemInfo info, int index) {
        CreateItemReference ref = info.getReference();
        // The step and inventory are cleared before the recipe editor opens, so closing this
        // screen for it is not taken for leaving.
        info.setAction(CreateItemAction.EDIT_CRAFTING_RECIPE);
        info.setInventory(null, null);
        // The first callback writes the edited copy back, the second drops it, and the third
        // removes the recipe by writing null.
        new CreateItemRecipeGUI(info, index < ref.getRecipes().size() ? ref.getRecipe(index).clone() : new CreateRecipeReference(),
                gui -> { ref.withRecipe(index, gui.getReference()); recipes(p, info); },
                gui -> recipes(p, info),
                gui -> { ref.withRecipe(index, null); recipes(p, info); }).open(p);
    }

    private static void triggers(Player p, CreateItemInfo info) {
        CreateItemReference ref = info.getReference();
        Inventory inv = screen(info, CreateItemAction.LIST_TRIGGERS, 45, "Triggers");
        back(info, inv);
        // Types fill slots 9 to 44 of the 45-slot screen, so at most 36 fit.
        int slot = 9;
        for (GenericItemHandleType type : GenericItemHandleType.values()) {
            button(info, inv, slot++, Util.newStack(type.getInventoryMaterial().withBackup(SafeMaterial.DARK_OAK_SIGN), ChatColor.GOLD + type.getFriendlyName(), ChatColor.GRAY + "" + ref.getActionCount(type) + " Actions"),
                    pl -> trigger(pl, info, type));
        }
        show(p, info, inv);
    }

    /**
     * The trigger editor is kept as the step's data, so a chat line after it was closed reopens it.
     */
    private static void trigger(Player p, CreateItemInfo info, GenericItemHandleType type) {
        CreateItemReference ref = info.getReference();
        CreateItemTriggerReference old = ref.getTrigger(type);
        info.setAction(CreateItemAction.EDIT_TRIGGER);
        info.setInventory(null, null);
        CreateItemTriggerGUI gui = new CreateItemTriggerGUI(info, type, old == null ? new CreateItemTriggerReference() : old.clone(),
                g -> { ref.withTrigger(type, g.getReference()); triggers(p, info); },
                g -> triggers(p, info),
                g -> { ref.withTrigger(type, null); triggers(p, info); });
        info.setActionData(gui);
        gui.open(p);
    }

    // HELPERS //

    /**
     * Starts the next screen. The current inventory is forgotten first, so closing it to open the
     * next one is not taken for the player leaving.
     */
    private static Inventory screen(CreateItemInfo info, CreateItemAction action, int size, String title) {
        info.setAction(action);
        info.setInventory(null, null);
        // Buttons of the previous screen are dropped, so they can't fire from this one.
        info.clearConsumers();
        return Bukkit.createInventory(null, size, title);
    }

    private static void show(Player p, CreateItemInfo info, Inventory inv) {
        p.openInventory(inv);
        // The given action is what a close by the player runs on this screen.
        info.setInventory(inv, pl -> Util.sendMessage(pl, "To re-open your item creation inventory, type something in chat."));
    }

    private static void button(CreateItemInfo info, Inventory inv, int slot, ItemStack item, Consumer<Player> action) {
        inv.setItem(slot, item);
        info.putConsumer(item, action);
    }

    private static void back(CreateItemInfo info, Inventory inv) {
        button(info, inv, 0, Util.newStack(SafeMaterial.OBSIDIAN, ChatColor.RED + CurrentLang.LANG.GO_BACK()), pl -> menu(pl, info));
    }

    private static void toggle(CreateItemInfo info, Inventory inv, int slot, String name, boolean on, Consumer<Boolean> set) {
        button(info, inv, slot, Util.newStack(on ? SafeMaterial.LIME_WOOL : SafeMaterial.RED_WOOL, name, on ? ChatColor.GREEN + "Yes" : ChatColor.RED + "No"), pl -> {
            // Flips the value shown when the menu was built, then rebuilds the menu so the new
            // value shows.
            set.accept(!on);
            menu(pl, info);
        });
    }

    /**
     * Closes the screen and asks in chat; the answer is handled for this step.
     */
    private static void ask(Player p, CreateItemInfo info, CreateItemAction step, String question) {
        info.setAction(step);
        // Forgotten before closing, so this close runs no close action and the question stays
        // open.
        info.setInventory(null, null);
        p.closeInventory();
        Util.sendMessage(p, question);
    }

    /**
     * REGEX_EXIT leaves any question unanswered; at the exit question it ends the editor. Every
     * other line, also on a closed screen, goes back to the menu.
     */
    private static void answer(Player p, CreateItemInfo info, String msg) {
        CreateItemReference ref = info.getReference();
        CreateItemAction step = info.getAction();
        Integer line = info.getActionDataNumber();
        // The message is lower-cased before matching, so the language regexes must match lower
        // case.
        boolean exit = msg.toLowerCase().matches(CurrentLang.LANG.REGEX_EXIT());
        // Any chat line during a trigger edit only reopens that editor; its text is dropped.
        if (step == CreateItemAction.EDIT_TRIGGER) {
            ((CreateItemTriggerGUI) info.getActionData()).reopen(p);
            return;
        } else if (step == CreateItemAction.EXIT && exit) {
            end(p.getUniqueId());
            return;
        } else if (step == CreateItemAction.SAVE && msg.toLowerCase().matches(CurrentLang.LANG.REGEX_CONFIRM())) {
            save(p, info);
            return;
        } else if (exit) {
            // MENU matches no case below, so nothing is changed and the menu comes back.
            step = CreateItemAction.MENU;
        }
        switch (step) {
            case SET_NAME:
                ref.withFriendlyName(msg);
                break;
            case SET_ITEM:
                // Air and other materials that are no item have no meta to hold a name or lore.
                Material material = Material.matchMaterial(msg);
                ItemStack stack = material == null ? null : new ItemStack(material);
                if (stack == null || stack.getItemMeta() == null) {
                    Util.sendMessage(p, CurrentLang.LANG.CREATE_ITEM_INVALID_MATERIAL(msg));
                    return;
                }
                ref.withItem(stack);
                break;
            case SET_ITEM_DISPLAY_NAME:
                ref.withDisplayName(msg);
                break;
            case SET_ITEM_TEXTURE_ID:
                // A non-number leaves the old texture id, and the menu still reopens.
                try { ref.withTextureID(Integer.parseInt(msg.trim())); } catch (NumberFormatException ignore) { }
                break;
            case SET_ITEM_COLOR:
                // A colour that can't be read leaves the old colour.
                try { ref.withColor(Util.matchColor(msg)); } catch (RuntimeException ignore) { }
                break;
            case ADD_ITEM_LORE_LINE:
                // line was set by line() before this step was asked. An index of lore.size()
                // appends.
                ref.getLore().add(line, ChatColor.GRAY + msg);
                break;
            case EDIT_ITEM_LORE_LINE:
                ref.getLore().set(line, ChatColor.GRAY + msg);
                break;
            case DELETE_ITEM_LORE_LINE:
                // The cast picks List.remove(int index); a bare Integer would pick remove(Object)
                // and remove nothing.
                if (msg.toLowerCase().matches(CurrentLang.LANG.REGEX_DELETE_CONFIRM())) ref.getLore().remove((int) line);
                break;
            default:
                break;
        }
        // Every answer except an unknown material ends here. An unknown material returns early, so
        // the next chat line is again read as a material.
        menu(p, info);
    }

    private static void save(Player p, CreateItemInfo info) {
        CreateItemReference ref = info.getReference();
        // The session ends before registering, so a failed register also discards the edit.
        end(p.getUniqueId());
        if (!ref.register().val1()) Util.sendMessage(p, CurrentLang.LANG.CREATE_ITEM_GENERIC_ERROR(ref.getId()));
        else if (ref.isEditExisting()) Util.sendMessage(p, "Successfully saved the custom item " + ref.getId() + "!");
        else Util.sendMessage(p, CurrentLang.LANG.CREATE_ITEM_SUCCESS(ref.getId()));
    }

    // EVENTS //

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        CreateItemInfo info = sessions.get(e.getWhoClicked().getUniqueId());
        // Compared by identity: only the screen this session opened counts, and other inventories
        // are left alone.
        if (info == null || info.getInventory() != e.getInventory()) return;
        // Cancelled so button items can't be taken out or moved.
        e.setCancelled(true);
        info.consume(e.getCurrentItem(), (Player) e.getWhoClicked());
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent e) {
        CreateItemInfo info = sessions.get(e.getPlayer().getUniqueId());
        // Screens left through ask() or screen() are no longer held, so only a close by the player
        // reaches here.
        if (info != null && info.getInventory() == e.getInventory()) info.close((Player) e.getPlayer());
    }

    /**
     * Lines the open recipe and value editors take (they cancel them, and they are registered
     * earlier) never reach here.
     */
    @EventHandler(ignoreCancelled = true)
    public void playerChat(AsyncPlayerChatEvent e) {
        CreateItemInfo info = sessions.get(e.getPlayer().getUniqueId());
        if (info == null) return;
        // Kept out of public chat and handled on the main thread, because this event is async.
        e.setCancelled(true);
        Main.that.getServer().getScheduler().runTask(Main.that, () -> answer(e.getPlayer(), info, e.getMessage()));
    }
}
