package com.mirebex.customitems.command.create;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.generic.action.GenericItemActionType;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.util.lang.LangDE;
import com.mirebex.customitems.util.lang.LangEN;
import com.mirebex.customitems.util.lang.LangFR;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryCrafting;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryView;
import org.bukkit.event.block.Action;
import org.bukkit.block.BlockFace;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The item list, the info screen and the item editor, driven by clicks and chat as the host fires them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GuiTest extends PluginTest {

    /**
     * Sapphire carries keys the editor shows nothing of (projectable, relatedItems, resultAmount,
     * the handler), so later tests can check that an edit keeps them.
     */
    private static final String SAPPHIRE = "name: Sapphire\nitem:\n  material: LAPIS_LAZULI\n  displayName: '&9Sapphire'\nprojectable: true\n"
            + "info:\n  description: A blue gem\n  relatedItems: [emerald]\n"
            + "recipes:\n- type: shaped\n  shape: ['dd', 'dd']\n  items:\n  - {key: d, item: DIAMOND}\n"
            + "- type: shapeless\n  items:\n  - {item: EMERALD, amount: 2}\n  resultAmount: 3\n"
            + "handlers:\n  rightClick:\n    actions:\n    - {action: sendMessage, message: Blue}\n";
    /**
     * Categories on, with one category, gems, whose icon and only item is sapphire.
     */
    private static final String CATEGORIES = "categoriesEnabled: true\ncategories:\n  gems:\n    item: sapphire\n    name: Gems\n    itemOrder: [sapphire]\n";
    private static CraftPlayer alex;

    @BeforeAll
    static void setUp() throws Exception {
        // blade lies in the items root but names the category weapons; a later edit must not move
        // it into a weapons folder.
        List<String> files = new ArrayList<>(Arrays.asList("items/gems/sapphire.yml", SAPPHIRE, "inventories.yml", CATEGORIES,
                "items/blade.yml", "name: Blade\ncategory: weapons\nitem:\n  material: IRON_SWORD\ndurability: 300\nsoulbound: true\n"));
        // 46 sticks, s100 to s145: one more than a page of 45, so the list gets a second page
        // holding s145 alone.
        for (int i = 0; i < 46; i++) files.addAll(Arrays.asList("items/sticks/s" + (100 + i) + ".yml", "name: S" + i + "\nitem:\n  material: STICK\n"));
        start(files.toArray(new String[0]));
        // Alex is the player without op rights, used for the permission checks.
        alex = server.addPlayer("Alex", false);
        server.tick(120); // past the licence code's delayed join messages
    }

    /** The player's chat line (or /command), handled on the next tick; returns what the player was sent. */
    private static List<String> say(CraftPlayer p, String line) {
        int before = p.getMessages().size();
        server.chat(p, line);
        // Two ticks let the chat line, handled on the next tick, run before the messages are read.
        server.tick(2);
        return strip(new ArrayList<>(p.getMessages().subList(before, p.getMessages().size())));
    }

    /** A left click on a raw slot of the player's open window, as the host fires it (it moves no items). */
    private static void click(CraftPlayer p, int raw) {
        InventoryView view = p.getOpenInventory();
        server.getPluginManager().callEvent(new InventoryClickEvent(view, view.getSlotType(raw), raw, ClickType.LEFT, InventoryAction.PICKUP_ALL));
        server.tick(2);
    }

    /** Steve's clicks; returns what he was sent meanwhile. */
    private static List<String> click(int... raws) {
        int before = steve.getMessages().size();
        for (int raw : raws) click(steve, raw);
        return strip(new ArrayList<>(steve.getMessages().subList(before, steve.getMessages().size())));
    }

    private static String title(CraftPlayer p) {
        return ChatColor.stripColor(p.getOpenInventory().getTitle());
    }

    private static ItemStack slot(int raw) {
        return steve.getOpenInventory().getTopInventory().getItem(raw);
    }

    private static String name(int raw) {
        return slot(raw) == null ? null : ChatColor.stripColor(slot(raw).getItemMeta().getDisplayName());
    }

    private static ItemStack craft(ItemStack... matrix) {
        CraftInventoryCrafting grid = new CraftInventoryCrafting(steve, 9);
        // Pads with nulls to the nine slots of the 3x3 grid, filled row by row: craft(a, null, a)
        // fills the two outer slots of the top row.
        grid.setMatrix(Arrays.copyOf(matrix, 9));
        // Only the prepare event is fired; the result is whatever the listeners put in the result
        // slot.
        server.getPluginManager().callEvent(new PrepareItemCraftEvent(grid, new CraftInventoryView(steve, grid, steve.getInventory(), "Crafting"), false));
        return grid.getResult();
    }

    private static boolean holds(CraftPlayer p, String id) {
        return p.getInventory().containsAtLeast(CustomItem.get(id, true).getItemStack(), 1);
    }

    /**
     * The first click opens the category, the second gives the item. Opened by command, the
     * category has no Go Back button in slot 45.
     */
    @Test
    @Order(1)
    void listOpensTheCategoriesThenACategoryThenGivesTheItem() {
        say(steve, "/cui list");
        assertEquals("Custom Item Categories", title(steve));
        assertEquals("Gems", name(0));
        click(0);
        assertEquals("Gems", title(steve));
        assertEquals("Sapphire", name(0));
        assertEquals("Go Back", name(45));
        click(0);
        assertTrue(holds(steve, "sapphire"));
        say(steve, "/cui list gems");
        assertEquals("Gems", title(steve));
        assertEquals("Sapphire", name(0));
        assertNull(slot(45));
    }

    @Test
    @Order(2)
    void listPagesGoesBackAndAnswersAClickWithoutPermission() {
        say(steve, "/cui list sticks");
        assertTrue(CustomItem.get("s144").isItemStack(slot(44)));
        assertEquals("Next Page", name(50));
        click(50);
        assertTrue(CustomItem.get("s145").isItemStack(slot(0)));
        // Page two holds only s145; slot 48 goes back, and slot 50 is empty as there is no third
        // page.
        assertEquals(Arrays.asList(null, "Previous Page", null), Arrays.asList(slot(1), name(48), slot(50)));
        click(48);
        assertTrue(CustomItem.get("s100").isItemStack(slot(0)));
        say(steve, "/cui list");
        // Opens the category, then Go Back in slot 45 returns to the category list.
        click(0, 45);
        assertEquals("Custom Item Categories", title(steve));

        // Alex may list gems but not get its items: his click is answered and gives nothing, and
        // with the info right it opens the info screen.
        alex.addAttachment(Main.that, "customitems.list", true);
        alex.addAttachment(Main.that, "customitems.list.item.category.gems", true);
        say(alex, "/cui list gems");
        int before = alex.getMessages().size();
        click(alex, 0);
        assertTrue(strip(alex.getMessages().subList(before, alex.getMessages().size())).contains("[CustomItems] You don't have permission to get info about this item!"));
        assertFalse(holds(alex, "sapphire"));
        alex.addAttachment(Main.that, "customitems.info.sapphire", true);
        click(alex, 0);
        assertEquals("Sapphire", title(alex));
    }

    @Test
    @Order(3)
    void infoAndInspectOpenTheInfoScreenAndNoPermissionIsAnswered() {
        // info sends no chat line; it only opens the screen.
        assertEquals(Collections.emptyList(), say(steve, "/cui info sapphire"));
        assertEquals("Sapphire", title(steve));
        assertEquals("Sapphire", name(4));
        assertEquals("§7A blue gem", slot(2).getItemMeta().getLore().get(0));
        // The shaped 2x2 diamond recipe fills slots 10, 11, 19 and 20, and its result shows in 25.
        for (int raw : new int[]{10, 11, 19, 20}) assertEquals(Material.DIAMOND, slot(raw).getType());
        assertTrue(CustomItem.get("sapphire").isItemStack(slot(25)));

        steve.getInventory().setItemInMainHand(CustomItem.get("sapphire").getItemStack());
        say(steve, "/cui inspect");
        assertEquals("Sapphire", name(4));

        alex.getInventory().setItemInMainHand(new ItemStack(Material.EMERALD));
        // (Alex, not an op, may also get the licence code's join messages meanwhile.)
        assertTrue(say(alex, "/cui info emerald").contains("[CustomItems] You don't have permission to get info about this item!"));
        assertTrue(say(alex, "/cui inspect").contains("[CustomItems] You don't have permission to inspect this item!"));
    }

    @Test
    @Order(3)
    void inspectingAnEnchantedVanillaItemTitlesTheScreenWithItsMaterial() {
        ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE);
        pick.addUnsafeEnchantment(Enchantment.DIG_SPEED, 2);
        steve.getInventory().setItemInMainHand(pick);
        say(steve, "/cui inspect");
        assertEquals("Diamond Pickaxe", title(steve));
    }

    @Test
    @Order(4)
    void infoScreenTurnsRecipesAndOpensIngredients() {
        say(steve, "/cui info sapphire");
        // Slot 34 turns to the second, shapeless recipe: two emeralds in the first slots and a
        // result of 3.
        click(34);
        assertTrue(slot(23).getItemMeta().getLore().toString().contains("together to get 3"));
        assertEquals(Arrays.asList(Material.EMERALD, Material.EMERALD, null), Arrays.asList(slot(10).getType(), slot(11).getType(), slot(19)));
        assertEquals(3, slot(25).getAmount());
        // 32 turns back to the shaped recipe and 10 opens its diamond ingredient; then slot 0 goes
        // back and 37 opens the related emerald.
        click(32, 10);
        assertEquals("Diamond", title(steve));
        click(0);
        assertEquals("Sapphire", title(steve));
        click(37);
        assertEquals("Emerald", title(steve));
    }

    @Test
    @Order(5)
    void createRubySavesTheFileAndTheItemIsLive() throws Exception {
        say(steve, "/cui create ruby");
        assertEquals("Creating Custom Item", title(steve));
        // Material, item name, display name and a lore line are each asked for in chat after a
        // click.
        click(1);
        say(steve, "redstone");
        click(0);
        say(steve, "Ruby");
        click(2);
        say(steve, "&cRuby");
        click(3, 8);
        say(steve, "A red gem");
        click(18, 8);
        assertEquals("ruby Recipe", title(steve));
        // Fired clicks move nothing, so the ingredients are put straight into the recipe grid; 19
        // and 20 make the shape 'aa'.
        steve.getOpenInventory().getTopInventory().setItem(19, new ItemStack(Material.REDSTONE_BLOCK));
        steve.getOpenInventory().getTopInventory().setItem(20, new ItemStack(Material.REDSTONE_BLOCK));
        click(8, 0, 19, 11);
        assertEquals("Right Click Actions", title(steve));
        click(7, 9);
        assertEquals("Send Message Params", title(steve));
        click(7, 7);
        say(steve, "message");
        say(steve, "Hot!");
        click(8, 8, 0);
        assertEquals("Creating Custom Item", title(steve));
        click(26);
        assertEquals(Collections.singletonList("[CustomItems] Successfully created a new custom item with the id ruby! You can edit your item by typing /CustomItems edit "), say(steve, "confirm"));

        String file = read("items/ruby.yml");
        for (String part : new String[]{"name: Ruby", "material: REDSTONE", "displayName: '&cRuby'", "- '&7A red gem'", "- aa", "item: REDSTONE_BLOCK", "rightClick:", "- message: Hot!\n      action: sendMessage"})
            assertTrue(file.contains(part), part + " in\n" + file);
        assertEquals(Collections.singletonList("[CustomItems] Giving you 1 ruby"), say(steve, "/cui get ruby"));
        assertTrue(holds(steve, "ruby"));
        ItemStack block = new ItemStack(Material.REDSTONE_BLOCK);
        // Two redstone blocks side by side in the top row craft the ruby.
        assertTrue(CustomItem.get("ruby").isItemStack(craft(block, block)));
        int before = steve.getMessages().size();
        steve.getInventory().setItemInMainHand(CustomItem.get("ruby").getItemStack());
        // No tick follows, so the action's message has to be sent during the event itself.
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, steve.getInventory().getItemInMainHand(), null, BlockFace.SELF, EquipmentSlot.HAND));
        assertEquals(Collections.singletonList("[CustomItems] Hot!"), strip(steve.getMessages().subList(before, steve.getMessages().size())));
    }

    @Test
    @Order(6)
    void editRubyChangesTheFileAndTheItemAndBadIdsAreAnswered() throws Exception {
        say(steve, "/cui edit ruby");
        assertEquals("Editing Custom Item", title(steve));
        click(2);
        say(steve, "&4Dark Ruby");
        click(26);
        assertEquals(Collections.singletonList("[CustomItems] Successfully saved the custom item ruby!"), say(steve, "confirm"));
        assertTrue(read("items/ruby.yml").contains("displayName: '&4Dark Ruby'"));
        // The recipe, untouched by this edit, stays in the file.
        assertTrue(read("items/ruby.yml").contains("item: REDSTONE_BLOCK"));
        assertEquals("§4Dark Ruby", CustomItem.get("ruby").getItemStack().getItemMeta().getDisplayName());

        assertEquals(Collections.singletonList("[CustomItems] Could not find an item with the ID nothing. If you want to create an item, use /cui create"), say(steve, "/cui edit nothing"));
        assertEquals(Collections.singletonList("[CustomItems] The item with the ID ruby already exists! If you'd like to edit it, use /cui edit"), say(steve, "/cui create ruby"));
        assertEquals(Collections.singletonList("[CustomItems] Item IDs must only contain letters, numbers, dashes and underscores."), say(steve, "/cui create bad.id"));
        assertEquals(Collections.singletonList("[CustomItems] Only players can run this command"), console("cui create opal"));
    }

    @Test
    @Order(7)
    void editorAnswersItsQuestionsAndEditsTheLore() {
        say(steve, "/cui create opal");
        assertEquals(Collections.singletonList("[CustomItems] Before creating the item, you need to set its Minecraft material, item ID, and custom item name."), click(26));
        assertEquals(Collections.singletonList("[CustomItems] Enter the name of the Minecraft material you would like this item to look like"), click(1));
        assertTrue(say(steve, "nothing_here").get(0).startsWith("[CustomItems] Sorry! It looks like we can't find the Minecraft material 'nothing_here'."));
        say(steve, "exit");
        assertEquals("Creating Custom Item", title(steve));
        click(1);
        say(steve, "GOLD_INGOT");
        click(3, 8);
        say(steve, "one");
        click(3, 8);
        say(steve, "two");
        click(4, 9);
        say(steve, "uno");
        click(5, 10);
        say(steve, "yes");
        assertEquals(Collections.singletonList("uno"), strip(slot(8).getItemMeta().getLore()));
        click(9);
        assertEquals(Material.LIME_WOOL, slot(9).getType());
        click(25);
        say(steve, "exit");
        assertEquals(Collections.singletonList("<Steve> still here"), say(steve, "still here"));
        assertNull(CustomItem.get("opal"));
    }

    @Test
    @Order(8)
    void recipeEditorSetsTheAmountShapeAndDeletes() throws Exception {
        say(steve, "/cui create opal");
        click(1);
        say(steve, "GOLD_INGOT");
        click(18, 8);
        steve.getOpenInventory().getTopInventory().setItem(37, new ItemStack(Material.GLASS));
        click(3);
        say(steve, "100");
        // 100 is held to the maximum of 64.
        assertEquals(64, slot(3).getAmount());
        click(8, 8);
        steve.getOpenInventory().getTopInventory().setItem(19, new ItemStack(Material.STICK));
        click(1);
        assertEquals("Shapeless Recipe", name(1));
        click(8);
        assertEquals(Arrays.asList("Recipe 1", "Recipe 2"), Arrays.asList(name(9), name(10)));
        // Deletes Recipe 1, the glass one; the stick recipe moves up to Recipe 1, so after saving
        // only a stick crafts opal.
        click(9, 6);
        say(steve, "delete");
        assertEquals(Arrays.asList("Recipe 1", null), Arrays.asList(name(9), name(10)));
        click(0, 26);
        say(steve, "confirm");
        assertTrue(read("items/opal.yml").contains("shaped: false"));
        assertTrue(CustomItem.get("opal").isItemStack(craft(new ItemStack(Material.STICK))));
        ItemStack glass = craft(new ItemStack(Material.GLASS));
        // Glass may craft nothing at all, or a vanilla result; either way it must not be opal.
        assertFalse(glass != null && CustomItem.get("opal").isItemStack(glass));
    }

    @Test
    @Order(9)
    void leavingEndsTheEdit() {
        CraftPlayer bob = server.addPlayer("Bob");
        say(bob, "/cui create topaz");
        for (int raw : new int[]{19, 11, 7, 9, 7, 7}) click(bob, raw); // the action editor asks for a key
        // Leaving mid-edit must drop the pending chat question, so after rejoining Bob's line goes
        // to chat.
        server.removePlayer(bob);
        bob = server.addPlayer("Bob");
        assertEquals(Collections.singletonList("<Bob> hi"), say(bob, "hi"));
    }

    @Test
    @Order(10)
    void reloadWithoutCategoriesListsAllItems() throws Exception {
        // Categories off lists every item under one title; the file is then put back and reloaded
        // for the later tests.
        write("inventories.yml", "categoriesEnabled: false\n");
        console("cui reload");
        say(steve, "/cui list");
        assertEquals("Custom Items", title(steve));
        write("inventories.yml", CATEGORIES);
        console("cui reload");
    }

    @Test
    @Order(11)
    void editKeepsWhatTheEditorDoesNotShowOverARestart() throws Exception {
        say(steve, "/cui edit sapphire");
        click(26);
        say(steve, "confirm");
        String file = read("items/gems/sapphire.yml");
        for (String part : new String[]{"projectable: true", "message: Blue", "resultAmount: 3", "relatedItems"}) assertTrue(file.contains(part), part + " in\n" + file);
        // blade's file names another category than its folder; the edit goes back to that file
        say(steve, "/cui edit blade");
        click(0);
        say(steve, "Sharp Blade");
        click(26);
        say(steve, "confirm");
        // No weapons folder appears: the edit writes blade back to its own file.
        assertFalse(new File(folder, "items/weapons").exists());
        // The restart reads every file again, so what follows is only what was written.
        restart();
        assertTrue(CustomItem.get("sapphire").isProjectable());
        assertEquals(Arrays.asList("Sharp Blade", "weapons", 300, true), Arrays.asList(CustomItem.get("blade").getItemName(), CustomItem.get("blade").getCategory(),
                CustomItem.get("blade").getMaxDurability(), CustomItem.get("blade").isSoulbound(steve)));
        say(steve, "/cui info sapphire");
        assertEquals(Collections.singletonList("§7A blue gem"), slot(2).getItemMeta().getLore());
        ItemStack emerald = new ItemStack(Material.EMERALD), diamond = new ItemStack(Material.DIAMOND);
        // Two emeralds with a gap between them still craft three sapphires, as that recipe is
        // shapeless.
        assertEquals(3, craft(emerald, null, emerald).getAmount());
        // Filled row by row, these diamonds sit in slots 0, 1, 3 and 4, the 2x2 shape.
        assertTrue(CustomItem.get("sapphire").isItemStack(craft(diamond, diamond, null, diamond, diamond)));
    }

    @Test
    @Order(12)
    void aCategoryOpensAsTheFirstListAfterAStartAndTheConsoleListHasOnePrefix() {
        // the restart above was the last start; no list command since
        say(steve, "/cui list gems");
        assertEquals("Gems", title(steve));
        assertEquals("Sapphire", name(0));
        // The prefix appears once, followed by the category and its ids.
        assertEquals(Collections.singletonList("[CustomItems] Items in the category gems:sapphire"), console("cui list gems"));
    }

    @Test
    @Order(31)
    void eachOfTwoEqualActionsOpensItsOwnParams() throws Exception {
        write("items/twin.yml", "name: Twin\nitem:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n"
                + "    - {action: sendMessage, message: One}\n    - {action: sendMessage, message: Two}\n");
        console("cui reload");
        say(steve, "/cui edit twin");
        // 19 and 11 open the right click actions and 9 the first action; its params must be One's,
        // not Two's.
        click(19, 11, 9);
        String params = slot(9).getItemMeta().getLore() + "" + slot(10).getItemMeta().getLore();
        assertTrue(params.contains("One"), params);
        click(0);
    }

    @Test
    @Order(32)
    void theActionTypesListShowsEachTypeOnce() {
        GenericItemActionType[] types = GenericItemActionType.values(); // NONE first, not listed; 45 a page
        say(steve, "/cui edit twin");
        click(19, 11, 7, 8);
        // NONE is not listed and a page holds 45, so types 1 to 45 fill page one; page two starts
        // with types[46] in slot 9 and ends with the last type.
        assertEquals(Arrays.asList(types[46].getFriendlyName(), types[types.length - 1].getFriendlyName()), Arrays.asList(name(9), name(9 + types.length - 1 - 46)));
    }

    @Test
    @Order(13)
    void actionEditorClosedWithEscapeLeavesChatFree() {
        say(steve, "/cui create jade");
        click(19, 11, 7, 9);
        assertEquals("Send Message Params", title(steve));
        // Chat must be free once the editor was closed with escape and the creation then left.
        steve.closeInventory();
        click(8, 0, 25);
        say(steve, "exit");
        assertEquals(Collections.singletonList("<Steve> free"), say(steve, "free"));
    }

    @Test
    @Order(14)
    void actionEditorListKeepsTypedElementsAndDeletesOnlyTheChosenOne() {
        say(steve, "/cui create jade");
        click(19, 11, 7, 9, 7, 1, 1, 1, 1, 7); // a list param, chosen by cycling the type
        say(steve, "lines");
        click(9, 7, 0, 0, 0, 0, 7); // in it, a list at the start
        say(steve, "0");
        click(9, 7); // that inner list's Delete
        assertEquals("lines - List", title(steve));
        assertEquals(9, steve.getOpenInventory().getTopInventory().getSize()); // no elements
        click(7, 0, 0, 0, 7); // a boolean at the start
        say(steve, "0");
        say(steve, "yes");
        assertEquals("Boolean", name(9));
        click(9);
        say(steve, "delete");
        say(steve, "delete");
        assertEquals("lines - List", title(steve));
        assertEquals(9, steve.getOpenInventory().getTopInventory().getSize()); // no elements
    }

    @Test
    @Order(15)
    void actionEditorOpensANestedMapHoldingANull() throws Exception {
        // The map extra holds a null value; opening it must still work.
        write("items/jet.yml", "name: Jet\nitem:\n  material: COAL\nhandlers:\n  rightClick:\n    actions:\n    - {action: sendMessage, message: Hi, extra: {shade: null}}\n");
        console("cui reload");
        say(steve, "/cui edit jet");
        click(19, 11, 9);
        int raw = 9;
        while (!slot(raw).getItemMeta().getLore().toString().contains("extra")) raw++;
        click(raw);
        assertEquals("extra - Map", title(steve));
    }

    @Test
    @Order(33)
    void theAmountButtonOfAStoredRecipeAsksForTheAmount() {
        say(steve, "/cui edit sapphire");
        // 18 opens the recipes, 10 the second stored recipe, the shapeless one, and 3 its amount
        // button.
        assertEquals(Collections.singletonList("[CustomItems] How many of your items do you want this recipe to make? Enter a number from 1 to 64"), click(18, 10, 3));
        say(steve, "3");
        click(7);
    }

    @Test
    @Order(34)
    void theRecipeEditorKeepsNoClosedScreens() throws Exception {
        // Reads the private static map by reflection; its size must be unchanged after a recipe
        // screen is opened and left.
        Field field = CreateItemRecipeGUI.class.getDeclaredField("map");
        field.setAccessible(true);
        int before = ((Map<?, ?>) field.get(null)).size();
        say(steve, "/cui edit sapphire");
        click(18, 9, 1, 1, 8);
        assertEquals(before, ((Map<?, ?>) field.get(null)).size());
    }

    @Test
    @Order(35)
    void anEditedItemKeepsItsEnchantmentsOnAnotherMaterial() throws Exception {
        write("items/charm.yml", "name: Charm\nitem:\n  material: IRON_SWORD\n  enchantments:\n    sharpness: 2\n");
        console("cui reload");
        say(steve, "/cui edit charm");
        click(1);
        say(steve, "GOLDEN_SWORD");
        click(26);
        say(steve, "confirm");
        // sharpness in the file is DAMAGE_ALL in the Bukkit enum; level 2 must survive the change
        // of material.
        assertEquals(Arrays.asList(Material.GOLDEN_SWORD, 2), Arrays.asList(CustomItem.get("charm").getItemStack().getType(), CustomItem.get("charm").getItemStack().getEnchantmentLevel(Enchantment.DAMAGE_ALL)));
    }

    @Test
    @Order(40)
    void theFrenchAndGermanEditorsTakeTheWordsTheirPromptsName() throws Exception {
        // LANG is global; finally restores English for the later tests, even when an assertion
        // fails.
        try {
            CurrentLang.LANG = new LangFR();
            say(steve, "/cui create jade");
            click(1);
            say(steve, "EMERALD");
            click(0);
            say(steve, "Jade");
            click(3, 8);
            say(steve, "one");
            click(5, 9);
            say(steve, "supprimer");
            click(26);
            say(steve, "confirmer");
            assertFalse(read("items/jade.yml").contains("one"));
            CurrentLang.LANG = new LangDE();
            say(steve, "/cui edit jade");
            click(0);
            say(steve, "Jadestein");
            click(3, 8);
            say(steve, "two");
            click(5, 9);
            // Under German the English words are taken, as its prompts name them.
            say(steve, "delete");
            click(26);
            say(steve, "confirm");
            assertTrue(read("items/jade.yml").contains("Jadestein") && !read("items/jade.yml").contains("two"));
        } finally {
            CurrentLang.LANG = new LangEN();
        }
    }
}
