/*
 * Runs an inventory editor for one crafting recipe of the item being created. open builds a
 * 45-slot inventory with control items in the top row, a divider row, a 3x3 ingredient grid framed
 * by arrows and a result preview, and it maps each control stack to its click action. Two static
 * maps shared by all instances link each open inventory to its viewer and each viewer to their
 * GUI. A single listener instance routes click, close and chat events through these maps. Steps
 * that need typed input close the inventory and set a flag, and the player's next chat line,
 * handled on the main thread, resumes the flow. Save, exit and delete copy the grid back into the
 * reference first, then pass the GUI to the caller's callbacks.
 */
package com.mirebex.customitems.command.create;

import com.mirebex.customitems.Main;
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
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CreateItemRecipeGUI implements Listener {
	/**
	 * The registered instance comes from the private constructor and has no recipe; it only
	 * receives events and finds the real GUIs through the static maps.
	 */
	public static void setup() {
		Main.that.getServer().getPluginManager().registerEvents(new CreateItemRecipeGUI(), Main.that);
	}

	private static Map<Inventory, DoubleTuple<UUID, CreateItemRecipeGUI>> map = new HashMap<>(); // Open recipe inventories with their viewer and GUI
	private static Map<UUID, DoubleTuple<Inventory, CreateItemRecipeGUI>>  creating = new ConcurrentHashMap<>(); // Keep track of currently opened guis (thread safe)
	private CreateItemInfo info;
	private Inventory inventory;
	private CreateRecipeReference reference;
	private Consumer<CreateItemRecipeGUI> save;
	private Consumer<CreateItemRecipeGUI> delete;
	private Consumer<CreateItemRecipeGUI> exit;
	/**
	 * Snapshot cloned in the constructor; tryExit compares it by equals to skip the confirmation
	 * when nothing changed.
	 */
	private CreateRecipeReference originalReference;

	private CreateItemRecipeGUI() {}

	/**
	 * A null value marks a decorative stack: runAction still reports it as handled so the click is
	 * cancelled, but nothing runs.
	 */
	private Map<ItemStack, BiConsumer<Player, ItemStack>> actions = new HashMap<>();

	public CreateItemRecipeGUI(CreateItemInfo info, CreateRecipeReference reference, Consumer<CreateItemRecipeGUI> save, Consumer<CreateItemRecipeGUI> exit, Consumer<CreateItemRecipeGUI> delete) {
		this.info = info;
		this.reference = reference;
		this.originalReference = reference.clone();
		this.save = save;
		this.delete = delete;
		this.exit = exit;
	}

	/**
	 * A recipe without items goes to the delete callback instead of save; the parameters let this
	 * method sit in the actions map.
	 */
	public void save(Player p, ItemStack i) {
		close();
		if(reference.hasItems()) {
			save.accept(this);
		} else {
			delete.accept(this);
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

	public CreateRecipeReference getReference() {
		return reference;
	}

	/**
	 * The grid is copied into the reference before unregistering; once the inventory is gone from
	 * map, later calls only repeat that copy.
	 */
	private void close() {
		updateRecipe();
		if(inventory == null) {
			return;
		}
		DoubleTuple<UUID, CreateItemRecipeGUI> tuple = map.remove(inventory);
		if(tuple == null) {
			return;
		}
		creating.remove(tuple.val1());
		Player p = Bukkit.getPlayer(tuple.val1());
		if(p == null) {
			return;
		}
		p.closeInventory();
	}

	// Items
	private static final ItemStack ITEM_SAVE         = makeStack(Util.newStack(SafeMaterial.LIME_WOOL, ChatColor.GREEN + "Save & Exit"));
	private static final ItemStack ITEM_EXIT         = makeStack(Util.newStack(SafeMaterial.RED_WOOL, ChatColor.DARK_RED + "Exit without saving"));
	private static final ItemStack ITEM_DELETE       = makeStack(Util.newStack(SafeMaterial.BARRIER, ChatColor.DARK_RED + "Delete this recipe"));
	private static final ItemStack ITEM_SET_AMOUNT   = makeStack(Util.newStack(SafeMaterial.WHEAT_SEEDS, 16, "Set Result Amount"));
	private static final ItemStack ITEM_SHAPED       = makeStack(Util.newStack(SafeMaterial.CRAFTING_TABLE, ChatColor.YELLOW + "Shaped Recipe", ChatColor.GRAY, "Click to make this recipe" + ChatColor.GREEN + " shapeless"));
	private static final ItemStack ITEM_SHAPELESS    = makeStack(Util.newStack(SafeMaterial.CHEST, ChatColor.GREEN + "Shapeless Recipe", ChatColor.GRAY, "Click to make this recipe" + ChatColor.YELLOW + " shaped"));
	private static final ItemStack ITEM_SPLIT        = makeStack(Util.newStack(SafeMaterial.GLASS_PANE, "▼▼▼ Crafting Recipe ▼▼▼"));
	private static final ItemStack ITEM_INGREDIENTS_LEFT  = makeStack(Util.newStack(SafeMaterial.BLUE_STAINED_GLASS_PANE, ChatColor.BLUE + "▶▶▶ Ingredients ▶▶▶"));
	private static final ItemStack ITEM_INGREDIENTS_RIGHT = makeStack(Util.newStack(SafeMaterial.BLUE_STAINED_GLASS_PANE, ChatColor.BLUE + "◀◀◀ Ingredients ◀◀◀"));
	private static final ItemStack RESULT  = makeStack(Util.newStack(SafeMaterial.LIME_STAINED_GLASS_PANE, ChatColor.GREEN +  "▶▶▶ Result ▶▶▶"));

	private static ItemStack makeStack(ItemStack i) {
		SafeNBT n = SafeNBT.get(i);
		n.setBoolean("CreateItemRecipeGUIItem", true);
		return n.apply(i);
	}

	/**
	 * The resetting flag keeps inventoryClose from sending its reopen hint while the old inventory
	 * closes.
	 */
	public Inventory reopen(Player p) {
		resetting = true;
		p.closeInventory();
		Inventory i = open(p);
		resetting = false;
		return i;
	}

	/**
	 * Per-instance copy, because its stack size is changed to display the result amount and the
	 * shared constant must stay untouched.
	 */
	private ItemStack itemSetAmount = ITEM_SET_AMOUNT.clone();
	private boolean resetting = false;

	public Inventory open(Player p) {
		// Registers the player before building so their chat is already intercepted; the null
		// inventory is replaced at the end of open.
		creating.put(p.getUniqueId(), new DoubleTuple<>(null, this));
		actions.clear();
		// 27+3+15 gives 45 slots, five rows of nine.
		Inventory inv = Bukkit.createInventory(null, 27+3+15, info.getReference().getId() + " Recipe");

		ItemStack item;

		// 9 per row
		//  0  1  2  3  4  5  6  7  8
		//  9 10 11 12 13 14 15 16 17
		// 18 19 20 21 22 23 24 25 26
		// 27 28 29 30 31 32 33 34 35
		// 36 37 38 39 40 41 42 43 44

		//
		// Setting up setting items
		//
		// SHAPED / SHAPELESS
		item = reference.isShaped() ? ITEM_SHAPED : ITEM_SHAPELESS;
		inv.setItem(1, item);
		actions.put(item, this::toggleShaped);

		// SET AMOUNT
		if(reference.getResultAmount() > 1) {
			// Amounts of 1 or less leave the stack size unchanged, and larger amounts are capped
			// for display, e.g. 100 shows as 64.
			itemSetAmount.setAmount(Math.min(reference.getResultAmount(), 64));
		}
		inv.setItem(3, itemSetAmount);
		actions.put(itemSetAmount, this::setAmount);

		// EXIT WITH SAVE
		inv.setItem(8, ITEM_SAVE);
		actions.put(ITEM_SAVE, this::save);

		// EXIT WITHOUT SAVE
		inv.setItem(7, ITEM_EXIT);
		actions.put(ITEM_EXIT, this::tryExit);

		// DELETE RECIPE
		inv.setItem(6, ITEM_DELETE);
		actions.put(ITEM_DELETE, this::tryDelete);

		// Splitter
		for(int i = 9; i < 18; i++) {
			inv.setItem(i, ITEM_SPLIT);
		}
		actions.put(ITEM_SPLIT, null);

		for(int i = 0; i < 3; i++) { // Item input arrow
			// Left arrows go in slots 18, 27 and 36.
			inv.setItem(18 + (i*9), ITEM_INGREDIENTS_LEFT);
		}
		actions.put(ITEM_INGREDIENTS_LEFT, null);
		for(int i = 0; i < 3; i++) { // Item inputs
			for(int j = 0; j < 3; j++) {
				// Recipe index i*3+j goes to slot 19+9i+j, e.g. index 4 (i=1, j=1) goes to slot
				// 29, so the grid covers 19-21, 28-30 and 37-39; these stacks get no action so
				// they can be moved freely.
				inv.setItem(18 + (i*9) + j+1, reference.getItem((i*3) + j));
			}
		}

		for(int i = 0; i < 3; i++) { // Item input arrow
			// Right arrows go in slots 22, 31 and 40.
			inv.setItem(22 + (i*9), ITEM_INGREDIENTS_RIGHT);
		}
		actions.put(ITEM_INGREDIENTS_RIGHT, null);

		// Result Information
		inv.setItem(33, RESULT);
		actions.put(RESULT, null);

		// The preview in slot 35 shows the item being created at the recipe's result amount; when
		// no stack comes back, a blank pane is shown instead.
		ItemStack result = makeStack(info.getReference().makeItem());
		if(result == null) {
			result = makeStack(Util.newStack(SafeMaterial.LIGHT_GRAY_STAINED_GLASS_PANE, ""));
		}
		result.setAmount(reference.getResultAmount());
		inv.setItem(35, result);
		// Registered with no action so clicks on the preview are cancelled.
		actions.put(result, null);


		// Finishing touches
		creating.put(p.getUniqueId(), new DoubleTuple<>(inv, this));
		p.openInventory(inv);
		// The previous inventory of this GUI is closed by now; only the new one stays registered.
		map.remove(inventory);
		map.put(inv, new DoubleTuple<>(p.getUniqueId(), this));
		this.inventory = inv;
		return inv;
	}

	private void toggleShaped(Player p, ItemStack item) {
		reference.setShaped(!reference.isShaped());
		reopen(p);
	}

	/**
	 * Reverses the grid layout used in open; empty slots come back from getItem as null and are
	 * stored as such.
	 */
	private void updateRecipe() {
		for(int i = 0; i < 3; i++) { // Item inputs
			for(int j = 0; j < 3; j++) {
				reference.setItem((i*3) + j, inventory.getItem(18 + (i*9) + j+1));
			}
		}
	}

	private boolean settingAmount = false;
	/**
	 * With settingAmount set, the close stays silent and the next chat line is read as the amount.
	 */
	private void setAmount(Player p, ItemStack item) {
		settingAmount = true;
		p.closeInventory();
		Util.sendMessage(p, "How many of your items do you want this recipe to make? Enter a number from 1 to 64");
	}

	private boolean exiting = false;
	/**
	 * Confirmation is asked for only when the reference differs from the snapshot taken at
	 * construction.
	 */
	private void tryExit(Player p, ItemStack item) {
		exiting = true;
		p.closeInventory();
		if(originalReference.equals(reference)) {
			exit();
			return;
		}
		Util.sendMessage(p, "Are you sure you want to exit without saving? You'll lose all your changes! To exit, type 'exit'; otherwise, type 'cancel'");
	}

	private boolean deleting = false;
	private void tryDelete(Player p, ItemStack item) {
		deleting = true;
		p.closeInventory();
		Util.sendMessage(p, "Are you sure you want to delete this recipe? This can't be undone! To delete this recipe, type 'delete'; otherwise, type 'cancel'");
	}

	/**
	 * Checks run in this order: "open", then exit confirmation, delete confirmation and amount
	 * entry; any other message just reopens the editor.
	 */
	private void handlePlayerChat(Player p, String msg) {
		// matches needs the whole lower-cased message to be "open".
		if(msg.toLowerCase().matches("open")) {
			open(p);
		} else if(exiting) {
			exiting = false;
			if(msg.toLowerCase().matches("^(exit|leave|quit|confirm)$")) {
				exit();
			} else {
				open(p);
			}
		} else if(deleting) {
			deleting = false;
			if(msg.toLowerCase().matches("^(delete|confirm)$")) {
				delete();
			} else {
				open(p);
			}
		} else if(settingAmount) {
			Integer amount = null;
			try {
				// Non-digits are stripped first, so "12 items" becomes 12; input with no digits,
				// or too many digits for an int, throws and leaves amount null.
				amount = Integer.parseInt(msg.replaceAll("[^0-9]", ""));
			} catch(Exception ignore) { }

			if(amount == null) {
				Util.sendMessage(p, "\"" + msg + "\" isn't a valid number!");
				// Prompts again and keeps settingAmount set.
				setAmount(p, null);
			} else {
				// Clamped to 1..64, e.g. 0 becomes 1 and 100 becomes 64.
				int newAmount = Math.max(1, Math.min(64, amount));
				reference.setResultAmount(newAmount);
				itemSetAmount.setAmount(newAmount);
				settingAmount = false;
				open(p);
			}
		} else {
			open(p);
		}
	}

	@EventHandler
	public void playerChat(AsyncPlayerChatEvent e) {
		// Chat arrives off the main thread, which is why creating is a concurrent map and the
		// handling is scheduled onto the server thread.
		DoubleTuple<Inventory, CreateItemRecipeGUI> contains = creating.get(e.getPlayer().getUniqueId());
		if(contains != null) {
			e.setCancelled(true);
			CreateItemRecipeGUI gui = contains.val2();
			Main.that.getServer().getScheduler().runTask(Main.that, () -> gui.handlePlayerChat(e.getPlayer(), e.getMessage()));
		} else {
			// Players who are in an editor do not see other players' chat.
			e.getRecipients().removeIf(p -> creating.containsKey(p.getUniqueId())); // Make player not see chat messages when creating an item
		}
	}


	/**
	 * Returns true for any registered stack, including decorative ones, and false for grid items,
	 * which are not in the map; the grid is synced before an action so edits survive a reopen.
	 */
	public boolean runAction(Player p, ItemStack item) {
		if(actions.containsKey(item)) {
			BiConsumer<Player, ItemStack> action = actions.get(item);
			if(action != null) {
				updateRecipe();
				action.accept(p, item);
			}
			return true;
		}
		return false;
	}

	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory inv = e.getInventory();
		DoubleTuple<UUID, CreateItemRecipeGUI> info = map.get(inv);
		if(info != null) {
			// Only clicks on registered stacks are cancelled; a null current item is not a key, so
			// that click goes through.
			if(info.val2().runAction((Player) e.getWhoClicked(), e.getCurrentItem())) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void inventoryClose(InventoryCloseEvent e) {
		Inventory inv = e.getInventory();
		DoubleTuple<UUID, CreateItemRecipeGUI> info = map.get(inv);
		if(info != null) {
			// Closes caused by the GUI itself skip the hint. After any other close the player
			// stays in creating, so their next chat line reopens the editor.
			if(info.val2().settingAmount || info.val2().deleting || info.val2().exiting || info.val2().resetting) {
				return;
			}
			Util.sendMessage(e.getPlayer(), "To re-open your item creation inventory, type something in chat.");
		}
	}

}
