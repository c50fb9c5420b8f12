/*
 * Edits nested values (lists, maps, single map entries, strings, numbers and booleans) through
 * chest screens and chat prompts for one player. Each screen wraps one ObjectInventoryValue. Its
 * top row holds back, save, add and delete buttons and info items, and the rows below show its
 * elements. Clicking a list or map element opens a child screen, whose back, save and delete
 * handlers write into the parent and reopen it. Clicking a string, number or boolean closes the
 * screen and reads the player's next chat message. Static maps route clicks, closes and chat to
 * the right screen, and setup registers one listener instance that serves them all.
 */
package com.mirebex.customitems.inventory;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.chat.ChatColorUtil;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ObjectInventory implements Listener {

    private ObjectInventoryValue value;
    /**
     * True only when withDelete got a non-null handler, so the DELETE button is placed only when
     * doDelete has something to run.
     */
    private boolean showDelete = false;
    /**
     * A confirmed chat "delete" runs this. It removes the given element from this screen's own
     * value when that value is a map or list, and does nothing for other types.
     */
    private Consumer<ObjectInventoryValue> deleteElement = (deleteObjectInventoryValue) -> {
        if (value.getType() == ObjectInventoryValueType.MAP){
            value.mapRemove(deleteObjectInventoryValue);
        } else if (value.getType() == ObjectInventoryValueType.LIST){
            value.listRemove(deleteObjectInventoryValue);
        }
    };
    /** Set by withDelete. The delete button runs it to remove this screen's value from its parent. */
    private Consumer<ObjectInventoryValue> delete;
    /**
     * The player this screen belongs to. Their UUID is the key for chat routing in openPlayers.
     */
    private Player player;

    /**
     * Registers one listener made with the private constructor. That instance holds no screen;
     * each handler looks up the screen it concerns in the static maps.
     */
    public static void setup(){
        Main.that.getServer().getPluginManager().registerEvents(new ObjectInventory(), Main.that);
    }

    private ObjectInventory(){}

    /**
     * Builds a root screen with no parent.
     */
    public ObjectInventory(Object rootObject, Player player){
        this(null, rootObject, player);
    }

    /**
     * Uses the value as it is when it is already an ObjectInventoryValue, so a child screen edits
     * the same wrapper that its parent shows.
     */
    public ObjectInventory(ObjectInventoryValue parentObject, Object rootObject, Player player){
        this.value = rootObject instanceof ObjectInventoryValue ? (ObjectInventoryValue) rootObject : new ObjectInventoryValue(rootObject);
        this.player = player;
    }

    public ObjectInventory withDelete(Consumer<ObjectInventoryValue> delete){
        this.showDelete = delete != null;
        this.delete = delete;
        return this;
    }

    /**
     * The key text, when set, prefixes the generated title as "key - type".
     */
    public ObjectInventory withKeyTitle(String keyTitle){
        this.keyTitle = keyTitle;
        return this;
    }

    private static final ItemStack DELETE = Util.newStack(SafeMaterial.BARRIER, ChatColor.DARK_RED + "Click to delete");
    private static final ItemStack BACK = Util.newStack(SafeMaterial.OBSIDIAN, ChatColor.RED + "Go Back");
    private static final ItemStack ADD = Util.newStack(SafeMaterial.COMMAND_BLOCK, ChatColor.AQUA + "Add an element");
    private static final ItemStack SAVE = Util.newStack(SafeMaterial.LIME_WOOL, ChatColor.GREEN + "Save & Exit");
    /**
     * Maps each placed button stack to the value it stands for and its click action. Lookups in
     * call use the clicked stack's equality, not the slot.
     */
    private Map<ItemStack, DoubleTuple<ObjectInventoryValue, Consumer<ObjectInventoryValue>>> items = new HashMap<>();
    /**
     * Finds the screen a clicked or closed inventory belongs to. While a chat prompt or child
     * screen is pending, the entry is removed or runClosed is false, so closing does not fire the
     * close handler.
     */
    private static Map<Inventory, ObjectInventory> openInvs = new HashMap<>();
    /**
     * Players whose chat is taken as input. It is read from the asynchronous chat event, hence the
     * concurrent map.
     */
    private static Map<UUID, ObjectInventory> openPlayers = new ConcurrentHashMap<>();
    private String keyTitle;
    /**
     * back runs from the Go Back button, save from Save & Exit. closed runs when the player shuts
     * the screen, and open sets it to back or to a reopen.
     */
    private Consumer<ObjectInventoryValue> back;
    private Consumer<ObjectInventoryValue> closed;
    private Consumer<ObjectInventoryValue> save;
    /**
     * False while the screen is closed on purpose (for a chat prompt or the type chooser), so
     * inventoryClose does not treat that as leaving.
     */
    private boolean runClosed = true;
    /**
     * Insertion order sets the slots, from 2 rightward. The flag decides whether child screens
     * inherit the item.
     */
    private Map<ItemStack, Boolean> infoItemStacks = new LinkedHashMap<>();
    private String inventoryTitle;

    /**
     * Adds a top-row item with no click action. With keep true, child screens opened from this one
     * show it too.
     */
    public ObjectInventory withInfoItem(ItemStack itemStack, boolean keep){
        this.infoItemStacks.put(itemStack, keep);
        return this;
    }

    public ObjectInventory withInventoyTitle(String title){
        this.inventoryTitle = title;
        return this;
    }

    /**
     * Copies only the entries flagged keep, so a parent's screen-local info items stay on the
     * parent.
     */
    private ObjectInventory copyInfoItemStacks(Map<ItemStack, Boolean> infoItemStacks){
        infoItemStacks.forEach((itemStack, keepItem) -> {
            if (keepItem){
                this.infoItemStacks.put(itemStack, true);
            }
        });
        return this;
    }

    /**
     * Open the inventory
     * @return Inventory
     */
    public Inventory open(){
        return open(save, back);
    }

    /**
     * Open the inventory
     * @param back The method to run when going back
     * @return Inventory
     */
    public Inventory open(Consumer<ObjectInventoryValue> back){
        return open(save, back);
    }

    /**
     * Open the inventory
     * @param save The method to run when value is set
     * @param back The method to run when going back
     * @return Inventory
     */
    public Inventory open(Consumer<ObjectInventoryValue> save, Consumer<ObjectInventoryValue> back){
        // Every (re)open clears the pending chooser and all chat-edit state, so a finished or
        // cancelled edit leaves nothing behind. The no-argument overloads pass the current save
        // field back in, so a reopen keeps the handlers.
        doneChoosingValueType();
        currentValue = null;
        runClosed = true;
        currentListIndex = null;
        currentMapKey = null;
        deleting = false;
        this.back = back;
        this.save = save;
        this.closed = back;
        // With no back handler, closing the screen reopens it, so the player can leave only
        // through a button.
        if (closed == null) closed = (ObjectInventoryValue close) -> open();

        // Rounds the element count up to whole rows, then adds a row for the controls. For
        // example, 10 elements give 10 + (9 - 1) = 18, so the inventory has 27 slots. 0 elements
        // give only the control row.
        int size = this.value.size();
        if (size % 9 == 0) {
            //Do nothing
        } else {
            size = size + (9 - (size % 9));
        }
        // An explicit inventory title replaces the generated "key - type" title.
        String title = keyTitle == null ? "" : keyTitle + " - ";
        Inventory inventory = Bukkit.createInventory(null, size + 9, inventoryTitle != null ? inventoryTitle : ChatColorUtil.darkenChatColorsForInventoryName(title + value.getType().getColoredName()));
        // Slot 0 is always Go Back.
        this.put(inventory, 0, BACK, this.value, this::goBack);

        // Buttons fill the top row from slot 8 leftward in this order: save if given, then add for
        // lists and maps, then delete. Each one placed moves saveSlot one to the left.
        int saveSlot = 8;
        if (save != null){
            put(inventory, saveSlot, SAVE, this.value, this::doSave);
            saveSlot--;
        }

        int itemStackSlot = 2;
        for (ItemStack itemStack : infoItemStacks.keySet()){
            inventory.setItem(itemStackSlot, itemStack);
            itemStackSlot++;
        }

        ObjectInventoryValueType type = value.getType();
        if (type == ObjectInventoryValueType.LIST){
            int slot = 9;
            for (int i = 0; i < this.value.listValue().size(); i++){
                ObjectInventoryValue element = this.value.listValue().get(i);
                // Each element is recorded with its parent and index attached through withParent,
                // and clicking it goes through clicks.
                this.put(inventory, slot, element.getItemStack(), element.withParent(value, i), this::clicks);
                slot++;
            }
            this.put(inventory, saveSlot, ADD, this.value, this::addValue);
            saveSlot--;
        } else if (type == ObjectInventoryValueType.MAP){
            int slot = 9;
            // The value item used for the entry makes the slot's material match the value's type.
            // The lore shows both the key and the value.
            for (ObjectInventoryValue key : this.value.mapKeySet()){
                ObjectInventoryValue value = this.value.mapValue(key);
                ItemStack entryItem = Util.newStack(
                        value.getType().getItem(),
                        ObjectInventoryValueType.MAPENTRY.getColoredName(),
                        ChatColor.GRAY,
                        "Key: " + key.coloredString() + "\n" + "Value: " + value.coloredString()
                );
                // The entry is recorded under its key, so clicksMapEntry can look up the current
                // value when clicked.
                this.put(inventory, slot, entryItem, key, this::clicksMapEntry);
                slot++;
            }
            this.put(inventory, saveSlot, ADD, this.value, this::addValue);
            saveSlot--;
        } else if (type == ObjectInventoryValueType.MAPENTRY){
            // A single entry shows its key in slot 9 and its value in slot 10. The key has a null
            // action, so call ignores clicks on it.
            ObjectInventoryValue key = this.value.mapEntryValue().val1();
            ObjectInventoryValue value = this.value.mapEntryValue().val2();
            ItemStack keyItem = key.getItemStack();
            ItemMeta keyItemMeta = keyItem.getItemMeta();
            keyItemMeta.setDisplayName(ChatColor.GRAY + "Key: " + keyItemMeta.getDisplayName());
            keyItem.setItemMeta(keyItemMeta);
            ItemStack valueItem = value.getItemStack();
            ItemMeta valueItemMeta = valueItem.getItemMeta();
            valueItemMeta.setDisplayName(ChatColor.GRAY + "Value: " + valueItemMeta.getDisplayName());
            valueItem.setItemMeta(valueItemMeta);
            this.put(inventory, 9, keyItem, key, null);
            this.put(inventory, 10, valueItem, value, this::clicks);
        }

        if (showDelete){
            this.put(inventory, saveSlot, DELETE, this.value, this::doDelete);
            saveSlot--;
        }

        // Registering under both the inventory and the UUID makes clicks and chat reach this
        // screen.
        this.inventory = inventory;
        openInvs.put(this.inventory, this);
        openPlayers.put(player.getUniqueId(), this);
        player.openInventory(this.inventory);
        // Blank lines push earlier prompts up the chat.
        player.sendMessage("\n\n");
        return this.inventory;
    }

    /**
     * The primitive being edited by chat. When it is null, sets works on the screen's own value,
     * as when adding to a list or map.
     */
    private ObjectInventoryValue currentValue = null;
    /**
     * Strings, numbers and booleans are edited by chat: the screen closes without firing its close
     * handler and the next message goes to sets. Any other type opens a child screen.
     */
    private void clicks(ObjectInventoryValue value){
        if (value == null){
            return;
        }
        if (value.getType() == ObjectInventoryValueType.STRING
                || value.getType() == ObjectInventoryValueType.NUMBER
                || value.getType() == ObjectInventoryValueType.BOOLEAN){
            if (value.getType() == ObjectInventoryValueType.STRING){
                runClosed = false;
                currentValue = value;
                player.closeInventory();
                Util.sendMessage(player, "Please enter the new value, or type 'delete' if you want to delete this entry");
            } else if (value.getType() == ObjectInventoryValueType.BOOLEAN){
                runClosed = false;
                currentValue = value;
                player.closeInventory();
                Util.sendMessage(player, "Please enter either true or false, or type 'delete' if you want to delete this entry");
            }else if (value.getType() == ObjectInventoryValueType.NUMBER){
                runClosed = false;
                currentValue = value;
                player.closeInventory();
                Util.sendMessage(player, "Please enter a number, or type 'delete' if you want to delete this entry");
            }
            return;
        }
        // The child wraps the clicked value. Its delete removes that value from this screen's map
        // or list, and its back writes the child's object into this value unless this is a list,
        // then reopens this screen.
        ObjectInventory newInventory = new ObjectInventory(this.value, value, player);
        newInventory.copyInfoItemStacks(this.infoItemStacks);
        newInventory.withDelete((ObjectInventoryValue objectInventoryValueToDelete) -> {
            if (this.value.getType() == ObjectInventoryValueType.MAP){
                this.value.mapRemove(objectInventoryValueToDelete);
            } else if (this.value.getType() == ObjectInventoryValueType.LIST){
                this.value.listRemove(objectInventoryValueToDelete);
            }
            this.open();
        });
        // Dropped from openInvs before the child opens. The close event caused by switching
        // inventories then finds no screen and does not run this screen's close handler.
        openInvs.remove(this.inventory);
        newInventory.open((ObjectInventoryValue newValue) -> {
            if (this.value.getType() != ObjectInventoryValueType.LIST) {
                this.value.withObject(newValue.getValue());
            }
            this.open();
        });
    }

    /**
     * Map entries are clicked by key. Primitive values get the key stored, so a later delete or
     * update knows which entry to change, and then take the chat path in clicks.
     */
    private void clicksMapEntry(ObjectInventoryValue key){
        ObjectInventoryValue value = this.value.mapValue(key);
        if (value.getType() == ObjectInventoryValueType.STRING
                || value.getType() == ObjectInventoryValueType.NUMBER
                || value.getType() == ObjectInventoryValueType.BOOLEAN){
            currentMapKey = key;
            this.clicks(value);
            return;
        }
        // Nested values open a child titled with the key. The same handler is used for save and
        // back, so leaving either way puts the value object under the key again and reopens this
        // map.
        ObjectInventory newInventory = new ObjectInventory(this.value, value, player);
        newInventory.copyInfoItemStacks(this.infoItemStacks);
        newInventory.withKeyTitle(key.coloredString());
        newInventory.withDelete((ObjectInventoryValue objectInventoryValueToDelete) -> {
            this.value.mapRemove(key);
            this.open();
        });
        openInvs.remove(this.inventory);
        Consumer<ObjectInventoryValue> save = (ObjectInventoryValue newValue) -> {
            this.value.mapPut(key, value);
            this.open();
        };
        newInventory.open(save, save);
    }

    /**
     * Type-chooser inventories and the screen each belongs to, so clicks and closes in a chooser
     * reach its screen.
     */
    private static Map<Inventory, ObjectInventory> addingTypeInventories = new HashMap<>();
    /**
     * Unregisters the chooser before anything closes it. Otherwise inventoryClose would find it
     * and reopen the main screen in the middle of a chat prompt.
     */
    private void doneChoosingValueType(){
        addingTypeInventories.remove(addingTypeInventory);
        this.clicksAddingTypeItem = null;
        this.addingTypeInventory = null;
    }

    private ObjectInventoryValue addingTo;
    private ObjectInventoryValueType addingType;
    private Map<ItemStack, Consumer<ItemStack>> clicksAddingTypeItem;
    private Inventory addingTypeInventory;

    /**
     * Starts adding to a list or map. A non-empty list whose elements all share one type skips the
     * chooser and uses that type. Mixed or empty lists and all maps show the chooser.
     */
    private void addValue(ObjectInventoryValue parent){
        this.addingTo = parent;

        ObjectInventoryValueType type = null;

        if (this.addingTo.getType() == ObjectInventoryValueType.LIST){
            for (ObjectInventoryValue value : this.addingTo.listValue()){
                if (type == null){
                    type = value.getType();
                } else {
                    if (value.getType() != type){
                        type = null;
                        break;
                    }
                }
            }

        }
        if (type != null){
            addingType = type;
            setAddValueType();
            return;
        }


        // addingType is a field and is not reset by open, so the chooser starts on the last type
        // picked and on STRING the first time.
        if (addingType == null) addingType = ObjectInventoryValueType.STRING;
        this.clicksAddingTypeItem = new HashMap<>();
        Inventory inventory = Bukkit.createInventory(null, 9, "Choose type to add");
        int slot = 0;
        // For maps, slot 0 only shows that keys are strings. It is not registered as a click
        // target.
        if (parent.getType() == ObjectInventoryValueType.MAP){
            inventory.setItem(0, Util.newStack(ObjectInventoryValueType.STRING.getItem(), ChatColor.GRAY + "Key Type: " + ChatColor.WHITE + "String"));
            slot ++;
        }
        ItemStack i = Util.newStack(addingType.getItem(), ChatColor.GRAY + "Value Type: " + addingType.getColoredName(), ChatColor.GRAY, "(click to change)");
        inventory.setItem(slot, i);
        this.clicksAddingTypeItem.put(i, (ItemStack it) -> {
            this.clicksAddingChangeTypeItem(it);
        });
        // Cancel drops the chooser and reopens the main screen. Continue goes on to the chat
        // prompt for the picked type.
        i = Util.newStack(SafeMaterial.OBSIDIAN, ChatColor.RED + "Cancel");
        inventory.setItem(8, i);
        this.clicksAddingTypeItem.put(i, (ItemStack it) -> {
            doneChoosingValueType();
            this.open();
        });
        i = Util.newStack(SafeMaterial.LIME_WOOL, ChatColor.GREEN + "Continue");
        inventory.setItem(7, i);
        this.clicksAddingTypeItem.put(i, (ItemStack it) -> {
            setAddValueType();
        });
        this.addingTypeInventory = inventory;
        addingTypeInventories.put(this.addingTypeInventory, this);
        // Opening the chooser closes the main screen. With runClosed false, that close does not
        // run the close handler.
        this.runClosed = false;
        player.openInventory(this.addingTypeInventory);
    }

    /**
     * Advances addingType and redraws the button. The updated stack is registered, so the next
     * click on it cycles again.
     */
    private void clicksAddingChangeTypeItem(ItemStack itemStack){
        addingType = addingType.next(false);
        itemStack = Util.updateStack(itemStack, addingType.getItem(), ChatColor.GRAY + "Value Type: " + addingType.getColoredName(), ChatColor.GRAY, "(click to change)");
        this.clicksAddingTypeItem.put(itemStack, (ItemStack it) -> {
            this.clicksAddingChangeTypeItem(it);
        });
    }

    /**
     * The chooser is unregistered before the screen closes, so its close event does not reopen the
     * main screen. The player stays in openPlayers, so the next chat message reaches sets.
     */
    private void setAddValueType(){
        doneChoosingValueType();
        if (addingTo.getType() == ObjectInventoryValueType.LIST) {
            runClosed = false;
            player.closeInventory();
            // The list is printed with 1-based numbers, matching the index the player is asked to
            // type, where 0 means the start.
            player.sendMessage("\n\n\n" + ChatColor.DARK_AQUA + "List Elements:");
            int i = 0;
            for (ObjectInventoryValue lv : addingTo.listValue()) {
                player.sendMessage(ChatColor.DARK_AQUA + String.valueOf(i + 1) + ": " + lv.coloredString());
                i++;
            }
            player.sendMessage("\n");
            Util.sendMessage(player, "To add a new element below an existing element, type the index number of that element. For example, to add something after the second element, type \"2\". To add something to the beginning, type \"0\"");
        }else if (addingTo.getType() == ObjectInventoryValueType.MAP) {
            runClosed = false;
            player.closeInventory();
            Util.sendMessage(player, "What do you want the key of this entry to be?");
        }
    }

    private Integer currentListIndex = null;
    private ObjectInventoryValue currentMapKey = null;
    private boolean deleting = false;
    /**
     * Runs on the server thread for each chat message. A null result from the inner sets means
     * more input is needed, and the player stays prompted. Otherwise the result's object is
     * written back into the edited value and the screen reopens, which clears the edit state.
     */
    private void sets(String newValue){
        ObjectInventoryValue c = currentValue != null ? currentValue : this.value;
        ObjectInventoryValue mapK = currentMapKey;
        // A single-entry screen edits its value, and the entry's key becomes the thing a delete
        // would remove.
        if (c.getType() == ObjectInventoryValueType.MAPENTRY){
            mapK = c.mapEntryValue().val1();
            c = c.mapEntryValue().val2();
        }
        // A map value is deleted by its key. Any other value is passed as itself.
        ObjectInventoryValue t = sets(c, mapK == null ? c : mapK, newValue);
        if (t != null) {
            c.withObject(t.getValue());
            this.open();
        }
    }

    /**
     * Applies one chat message to target according to its type and the pending state (deleting,
     * currentListIndex, currentMapKey). It returns null while waiting for more input and target
     * once the step is done.
     */
    private ObjectInventoryValue sets(ObjectInventoryValue target, ObjectInventoryValue toDelete, String newValue){
        ObjectInventoryValue toAdd = null;
        // When a list or map is being added, the new empty container is ready at once, so the add
        // finishes in one message without asking for a value.
        if (addingType == ObjectInventoryValueType.LIST){
            toAdd = new ObjectInventoryValue(new ArrayList<>());
        } else if (addingType == ObjectInventoryValueType.MAP){
            toAdd = new ObjectInventoryValue(new HashMap<>());
        }

        if (target.getType() == ObjectInventoryValueType.STRING){
            // In confirm mode, "delete" removes the entry and "set <text>" stores the text. Any
            // other reply, such as "cancel", changes nothing but still returns target, so the
            // screen reopens.
            if (deleting){
                if (newValue.equalsIgnoreCase("delete")){
                    deleteElement.accept(toDelete);
                    Util.sendMessage(player, "Successfully deleted the value");
                } else if (newValue.toLowerCase().matches("set +.+?")){
                    newValue = newValue.replaceAll("^.*[Ss][Ee][Tt] +(.+?)$", "$1");
                    target.withObject(newValue);
                    Util.sendMessage(player, "Successfully updated value to '" + newValue + "'");
                }
            }else {
                // A first "delete" only arms the confirmation and keeps the player prompted.
                if (newValue.equalsIgnoreCase("delete")){
                    deleting = true;
                    Util.sendMessage(player, "Are you sure you want to delete this entry? If so, type 'delete' again. Otherwise, type 'cancel'. If you actually wanted to set the value to 'delete', type 'set delete'");
                    return null;
                }
                target.withObject(newValue);
                Util.sendMessage(player, "Successfully updated value to '" + newValue + "'");
            }

        }else if (target.getType() == ObjectInventoryValueType.BOOLEAN){
            if (deleting){
                if (newValue.equalsIgnoreCase("delete")){
                    deleteElement.accept(toDelete);
                    Util.sendMessage(player, "Successfully deleted the value");
                }
            } else {
                if (newValue.equalsIgnoreCase("delete")) {
                    deleting = true;
                    Util.sendMessage(player, "Are you sure you want to delete this entry? If so, type 'delete' again. Otherwise, type 'cancel'");
                    return null;
                }
                // Accepts true, t, 1, on, yes or false, f, 0, off, no in any case. Any other text
                // is rejected and the prompt stays open.
                Boolean b = newValue.toLowerCase().matches("true|t|1|on|yes") ? Boolean.TRUE : newValue.toLowerCase().matches("false|f|0|off|no") ? Boolean.FALSE : null;
                if (b == null){
                    Util.sendMessage(player, "Invalid entry '" + newValue + "'. Please enter either 'true' or 'false'");
                    return null;
                }
                target.withObject(b);
                Util.sendMessage(player, "Successfully updated value to " + b);
            }

        }else if (target.getType() == ObjectInventoryValueType.LIST){
            // Adding to a list takes two messages: first the index, then the value, unless a list
            // or map is being added.
            if (currentListIndex == null){
                try{
                    // Non-digits are stripped before parsing, so "2nd" gives 2 and "-1" gives 1.
                    // Text with no digits, or digits beyond int range, throws and is reported as
                    // invalid.
                    currentListIndex = Integer.parseInt(newValue.replaceAll("[^0-9]", ""));
                    // Clamped to 0 through the list size. With 3 elements, "7" becomes 3. The
                    // clamped number goes to listPut as it is.
                    currentListIndex = Math.max(0, Math.min(target.listValue().size(), currentListIndex));
                    if (toAdd != null){
                        Util.sendMessage(player, "Successfully added '" + toAdd.coloredString() + "' after the index " + currentListIndex);
                        target.listPut(currentListIndex, toAdd);
                        return target;
                    }else{
                        // This message echoes the raw text, not the clamped index.
                        Util.sendMessage(player, "You chose the index " + newValue + ". What would you like to add after this index?");
                    }
                    return null;
                }catch (Exception e){
                    Util.sendMessage(player, "Invalid entry '" + newValue + "'. Please enter a whole number greater than 0.");
                    return null;
                }
            } else {
                // Numbers and booleans are read as for a map value below.
                Object o = newValue;
                if (addingType == ObjectInventoryValueType.NUMBER) {
                    try {
                        // Numbers keep only digits, dots and minus signs, then try int before
                        // double. "1,5" gives 15, "2.5" gives 2.5, and "abc" leaves an empty
                        // string that fails both and is rejected.
                        o = Integer.parseInt(newValue.replaceAll("[^0-9.-]", ""));
                    } catch (Exception ex) {
                        try {
                            o = Double.parseDouble(newValue.replaceAll("[^0-9.-]", ""));
                        } catch (Exception exa) {
                            Util.sendMessage(player, "Invalid entry '" + newValue + "'. Please enter a number.");
                            return null;
                        }
                    }
                } else if (addingType == ObjectInventoryValueType.BOOLEAN) {
                    o = newValue.toLowerCase().matches("true|t|1|on|yes") ? Boolean.TRUE : newValue.toLowerCase().matches("false|f|0|off|no") ? Boolean.FALSE : null;
                    if (o == null){
                        Util.sendMessage(player, "Invalid entry '" + newValue + "'. Please enter either 'true' or 'false'");
                        return null;
                    }
                }
                Util.sendMessage(player, "Successfully added '" + newValue + "' after the index " + currentListIndex);
                target.listPut(currentListIndex, new ObjectInventoryValue(o));
            }

        }else if (target.getType() == ObjectInventoryValueType.MAP){
            // Adding to a map takes two messages: the key, always stored as a string, then the
            // value. A list or map value is stored on the key message.
            if (currentMapKey == null){
                ObjectInventoryValue key = new ObjectInventoryValue(newValue);
                currentMapKey = key;
                if (toAdd != null){
                    Util.sendMessage(player, "Successfully set the key '" + currentMapKey + "' to the value '" + toAdd.coloredString() + "'");
                    target.mapPut(key, toAdd);
                    return target;
                }else{
                    if (addingType == ObjectInventoryValueType.NUMBER) {
                        Util.sendMessage(player, "What number do you want to set the key '" + newValue + "' too?");
                    } else if (addingType == ObjectInventoryValueType.BOOLEAN) {
                        Util.sendMessage(player, "What do you want to set the key '" + newValue + "' too? You can enter either 'true' or 'false'");
                    } else {
                        Util.sendMessage(player, "What do you want to set the key '" + newValue + "' too?");
                    }
                }
                return null;
            }
            // Text is stored as a string unless a number or boolean is being added. A number may
            // send two success messages.
            Object o = newValue;
            if (addingType == ObjectInventoryValueType.NUMBER) {
                try {
                    o = Integer.parseInt(newValue.replaceAll("[^0-9.-]", ""));
                    Util.sendMessage(player, "Successfully updated value to " + newValue);
                } catch (Exception ex) {
                    try {
                        o = Double.parseDouble(newValue.replaceAll("[^0-9.-]", ""));

                        Util.sendMessage(player, "Successfully updated value to " + newValue);
                    } catch (Exception exa) {
                        Util.sendMessage(player, "Invalid entry '" + newValue + "'. Please enter a number.");
                        return null;
                    }
                }
            } else if (addingType == ObjectInventoryValueType.BOOLEAN) {
                Boolean b = newValue.toLowerCase().matches("true|t|1|on|yes") ? Boolean.TRUE : newValue.toLowerCase().matches("false|f|0|off|no") ? Boolean.FALSE : null;
                if (b == null){
                    Util.sendMessage(player, "Invalid entry '" + newValue + "'. Please enter either 'true' or 'false'");
                    return null;
                }
                Util.sendMessage(player, "Successfully updated value to " + b);
                o = b;
            }
            Util.sendMessage(player, "Successfully set the key '" + currentMapKey + "' to the value '" + newValue + "'");
            target.mapPut(currentMapKey, new ObjectInventoryValue(o));
        }else if (target.getType() == ObjectInventoryValueType.NUMBER){
            if (deleting){
                if (newValue.equalsIgnoreCase("delete")) {
                    deleteElement.accept(toDelete);
                    Util.sendMessage(player, "Successfully deleted the value");
                }
            } else {
                if (newValue.equalsIgnoreCase("delete")) {
                    deleting = true;
                    Util.sendMessage(player, "Are you sure you want to delete this entry? If so, type 'delete' again. Otherwise, type 'cancel'.");
                    return null;
                }
                try {
                    target.withObject(Integer.parseInt(newValue.replaceAll("[^0-9.-]", "")));
                    Util.sendMessage(player, "Successfully updated value to " + newValue);
                } catch (Exception ex) {
                    try {
                        target.withObject(Double.parseDouble(newValue.replaceAll("[^0-9.-]", "")));

                        Util.sendMessage(player, "Successfully updated value to " + newValue);
                    } catch (Exception exa) {
                        Util.sendMessage(player, "Invalid entry '" + newValue + "'. Please enter a number.");
                        return null;
                    }
                }
            }
        }
        // Other types fall through unchanged and count as done.
        return target;
    }

    private Inventory inventory;
    private void goBack(ObjectInventoryValue obj){
        // Unregister before running the handler. The handler usually opens a new screen under the
        // same player UUID, and removing the UUID afterwards would drop that new screen's chat
        // routing. With no back handler, this reopens the screen, as closing it does.
        openInvs.remove(inventory);
        openPlayers.remove(player.getUniqueId());
        closed.accept(obj);
    }

    /**
     * delete is never null here, since the DELETE button is placed only when withDelete got a
     * handler. It unregisters first for the same reason as goBack.
     */
    private void doDelete(ObjectInventoryValue obj){
        openInvs.remove(inventory);
        openPlayers.remove(player.getUniqueId());
        delete.accept(obj);
    }

    /**
     * Reached only from the SAVE button, which open places only when save is non-null.
     */
    private void doSave(ObjectInventoryValue obj){
        openInvs.remove(inventory);
        openPlayers.remove(player.getUniqueId());
        save.accept(obj);
    }

    /**
     * Records the stack's value and action before placing it, so the first click on it can be
     * routed.
     */
    private void put(Inventory inventory, int slot, ItemStack itemStack, ObjectInventoryValue objval, Consumer<ObjectInventoryValue> onClick){
        items.put(itemStack, new DoubleTuple<>(objval, onClick));
        inventory.setItem(slot, itemStack);
    }

    /**
     * Clicks on empty slots, unregistered stacks or actionless items such as a map entry's key do
     * nothing.
     */
    private void call(ItemStack itemStack){
        if (itemStack == null) return;
        DoubleTuple<ObjectInventoryValue, Consumer<ObjectInventoryValue>> vals = items.get(itemStack);
        if (vals == null) return;
        if (vals.val2() == null) return;
        vals.val2().accept(vals.val1());
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event) {
        ObjectInventory oi;
        // Chooser inventories are checked first. Every click there is cancelled, so items stay in
        // place, and only registered stacks act.
        oi = addingTypeInventories.get(event.getInventory());
        if (oi != null) {
            event.setCancelled(true);

            Consumer<ItemStack> clickConsumer = oi.clicksAddingTypeItem.get(event.getCurrentItem());
            if (clickConsumer != null) {
                clickConsumer.accept(event.getCurrentItem());
            }
            event.setCancelled(true);
            return;
        }
        // Clicks in an editor screen are cancelled and dispatched by the clicked stack.
        oi = openInvs.get(event.getInventory());
        if (oi != null) {
            event.setCancelled(true);
            oi.call(event.getCurrentItem());
        }
    }

    @EventHandler
    public void inventoryClose(InventoryCloseEvent event) {
        ObjectInventory oi;
        // Closing the chooser without Cancel or Continue returns to the main screen.
        oi = addingTypeInventories.get(event.getInventory());
        if (oi != null) {
            oi.open();
            return;
        }
        oi = openInvs.get(event.getInventory());
        if (oi != null && oi.runClosed) {
            // Cleared before the handler runs, so a close fired while the handler opens another
            // screen cannot run it a second time. Unregistered first, as in goBack.
            oi.runClosed = false;
            openInvs.remove(oi.inventory);
            openPlayers.remove(oi.player.getUniqueId());
            oi.closed.accept(oi.value);
        }
    }

    @EventHandler
    public void asyncChat(AsyncPlayerChatEvent event){
        // Every player in openPlayers is removed from the recipients, so they do not see other
        // chat while editing.
        event.getRecipients().removeIf(player -> openPlayers.containsKey(player.getUniqueId()));
        ObjectInventory oi = openPlayers.get(event.getPlayer().getUniqueId());
        if (oi == null) {
            return;
        }
        event.setCancelled(true);
        // Chat events can fire off the server thread. The edit runs on the main thread through the
        // scheduler, since it opens inventories and changes shared maps.
        Main.that.getServer().getScheduler().runTask(Main.that, () -> {
            oi.sets(event.getMessage());
        });
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent event){
        // A player who leaves while asked for a value is let go, so chat after coming back is chat.
        openPlayers.remove(event.getPlayer().getUniqueId());
    }

}
