package com.mirebex.customitems.item.generic.recipe;

import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemDamageHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryCrafting;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockCookEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Custom and native recipes through the events the host fires for the crafting grid and the furnace. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RecipeTest extends PluginTest {

    /**
     * Kept as a constant so the last test can rewrite ruby.yml with a shorter smelt time and then
     * restore this exact text.
     */
    static final String RUBY = "item:\n  material: RED_DYE\n  displayName: '&cRuby'\nname: Ruby\ncanBeUsedGenerically: false\n"
            + "recipes:\n- type: furnace\n  time: 100\n  items:\n  - {item: ruby_ore}\n";

    /**
     * The files set up the cases below. Ruby may not stand in for plain red dye, the sword needs
     * two rubies in each r slot, and the gem needs a permission. STICK, SAND and OAK_LOG give
     * vanilla materials extra recipes. Ruby block has a 2x2 and a 3-wide shape. Lamp's first shape
     * names key s with no item for it.
     */
    @BeforeAll
    static void setUp() throws Exception {
        start("items/ruby.yml", RUBY,
                "items/ruby_ore.yml", "item:\n  material: REDSTONE_ORE\nname: Ruby Ore\ncanBeUsedGenerically: true\n",
                "items/ruby_sword.yml", "item:\n  material: IRON_SWORD\nname: Ruby Sword\n"
                        + "recipes:\n- shaped: true\n  shape: [' r ', ' r ', ' s ']\n  items:\n  - {key: r, item: ruby, amount: 2}\n  - {key: s, item: STICK}\n",
                "items/gem.yml", "item:\n  material: EMERALD\nname: Gem\n"
                        + "recipes:\n- shaped: false\n  items:\n  - {item: ruby, amount: 2}\n  - {item: DIAMOND}\n  resultAmount: 2\n"
                        + "  permissions: [customitems.gem]\n  noPermissionMessage: 'No gems for you'\n",
                "items/dye.yml", "item:\n  material: GOLD_INGOT\nname: Dye\nrecipes:\n- items:\n  - {item: ruby}\n  - {item: RED_DYE}\n",
                "items/STICK.yml", "native: true\nrecipes:\n- items:\n  - {item: DIRT, amount: 2}\n  resultAmount: 4\n",
                "items/ruby_block.yml", "item:\n  material: REDSTONE_BLOCK\nname: Ruby Block\nrecipes:\n"
                        + "- {type: shaped, shape: [rr, rr], items: [{key: r, item: ruby}]}\n- {type: shaped, shape: [rrr], items: [{key: r, item: ruby}]}\n",
                "items/SAND.yml", "native: true\nrecipes:\n- {type: shaped, shape: [cc], items: [{key: c, item: COBBLESTONE}]}\n",
                "items/OAK_LOG.yml", "native: true\nrecipes:\n- {type: furnace, items: [{item: COAL_ORE}], time: 150}\n",
                "items/blade.yml", "item:\n  material: IRON_SWORD\nname: Blade\ndurability: 100\n",
                "items/relic.yml", "item:\n  material: GOLD_BLOCK\nname: Relic\nrecipes:\n- items: [{item: blade}]\n",
                "items/raw_steak.yml", "item:\n  material: BEEF\nname: Raw Steak\n",
                "items/steak.yml", "item:\n  material: COOKED_BEEF\nname: Steak\nrecipes:\n- {type: campfire, items: [{item: raw_steak}]}\n",
                "items/lamp.yml", "item:\n  material: TORCH\nname: Lamp\nrecipes:\n- {type: shaped, shape: [fs], items: [{key: f, item: FLINT}]}\n"
                        + "- {type: shaped, shape: [fs], items: [{key: f, item: FLINT}, {key: s, item: STICK}]}\n");
    }

    /**
     * The custom item by id in the given amount; ingredient amounts per slot matter to the
     * recipes.
     */
    static ItemStack item(String id, int amount) {
        return CustomItem.get(id).getAmountItemStack(amount);
    }

    static ItemStack plain(Material material) {
        return new ItemStack(material);
    }

    /**
     * Null for a null or non-custom stack, so assertions can compare custom ids and plain results
     * alike.
     */
    static String id(ItemStack stack) {
        CustomItem custom = stack == null ? null : com.mirebex.customitems.item.custom.handler.CustomItemHandler.getCustomItem(stack);
        return custom == null ? null : custom.getId();
    }

    /** Steve opens a crafting table with this 3x3 grid; the host shows hostResult (its own match) before the preview. */
    static CraftInventoryCrafting prepare(ItemStack hostResult, ItemStack... matrix) {
        // Slots of the 3x3 matrix run row by row, so the middle column is 1, 4 and 7.
        CraftInventoryCrafting table = new CraftInventoryCrafting(steve, 9);
        table.setMatrix(matrix);
        // The host's result is set before the event, so the plug-in sees what the host matched;
        // null means the host matched nothing.
        table.setResult(hostResult);
        steve.openInventory(table);
        server.getPluginManager().callEvent(new PrepareItemCraftEvent(table, steve.getOpenInventory(), false));
        return table;
    }

    /** Steve clicks the result slot with an empty cursor. */
    static CraftItemEvent craft() {
        // The crafted item is expected on the cursor, so it starts empty.
        steve.setItemOnCursor(null);
        return call(new CraftItemEvent(null, steve.getOpenInventory(), SlotType.RESULT, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL));
    }

    static <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * The sublist is copied because it stays a view of the player's growing message list.
     */
    static List<String> sent(Runnable action) {
        int before = steve.getMessages().size();
        action.run();
        return strip(new ArrayList<>(steve.getMessages().subList(before, steve.getMessages().size())));
    }

    static Furnace furnace(ItemStack smelting) {
        // Every furnace test reuses this block, so each call replaces the previous furnace.
        // Contents are smelting, fuel and result, with coal as fuel.
        Block block = server.getWorlds().get(0).getBlockAt(0, 64, 0);
        block.setType(Material.FURNACE);
        Furnace furnace = (Furnace) block.getState();
        furnace.getInventory().setContents(new ItemStack[]{smelting, plain(Material.COAL), null});
        return furnace;
    }

    /** Fires FurnaceSmeltEvent with the result of the host's recipe for the material, then applies it as the host does. */
    static FurnaceSmeltEvent smelt(Furnace furnace, ItemStack hostResult) {
        FurnaceInventory inventory = furnace.getInventory();
        ItemStack source = inventory.getSmelting(), output = inventory.getResult();
        FurnaceSmeltEvent event = call(new FurnaceSmeltEvent(furnace.getBlock(), source, hostResult));
        // A cancelled smelt moves nothing, which the tests check as an empty output.
        if (event.isCancelled()) return event;
        if (output == null) inventory.setResult(event.getResult());
        else if (output.isSimilar(event.getResult())) output.setAmount(output.getAmount() + event.getResult().getAmount());
        // One source item per smelt: three ores leave one after two smelts.
        source.setAmount(source.getAmount() - 1);
        return event;
    }

    /** The furnace's state now; a state taken earlier keeps its own copy of the timers. */
    static Furnace now(Furnace furnace) {
        return (Furnace) furnace.getBlock().getState();
    }

    static boolean burnCancelled(Furnace furnace) {
        // 1600 ticks is the burn time of the coal placed in the fuel slot. Cancelling the burn is
        // how a source that may not be smelted is kept from starting.
        return call(new FurnaceBurnEvent(furnace.getBlock(), furnace.getInventory().getFuel(), 1600)).isCancelled();
    }

    @Test
    void shapedRecipeShowsTheCustomResultAndTakesTwoPerSlot() {
        ItemStack stick = plain(Material.STICK);
        // The rubies sit in the middle column with three and two, and two are taken from each.
        // Slot 1 keeps one, while slots 4 and 7 end empty.
        CraftInventoryCrafting table = prepare(null, null, item("ruby", 3), null, null, item("ruby", 2), null, null, stick, null);
        assertEquals("ruby_sword", id(table.getResult()));

        CraftItemEvent event = craft();
        // The host would take only one item per slot, so the plug-in cancels and removes the
        // ingredients itself.
        assertTrue(event.isCancelled(), "the plug-in crafts it itself");
        assertEquals("ruby_sword", id(steve.getItemOnCursor()));
        assertEquals(1, table.getMatrix()[1].getAmount());
        assertNull(table.getMatrix()[4]);
        assertNull(table.getMatrix()[7]);
    }

    @Test
    void shapelessRecipeCraftsAndIsRefusedWithoutThePermission() {
        // Shapeless: two slots of one ruby each count toward the two rubies the gem needs, and the
        // result is two gems.
        CraftInventoryCrafting table = prepare(null, item("ruby", 1), plain(Material.DIAMOND), item("ruby", 1));
        assertEquals("gem", id(table.getResult()));
        assertEquals(2, table.getResult().getAmount());
        // Each slot gives up exactly one, which is what the host's own removal takes.
        assertFalse(craft().isCancelled(), "one per slot: the host takes the ingredients");

        // Without op the customitems.gem permission is not granted. It is restored in finally so
        // later tests still run as op.
        steve.setOp(false);
        try {
            assertEquals(Collections.singletonList("[CustomItems] No gems for you"),
                    sent(() -> prepare(item("gem", 2), item("ruby", 1), plain(Material.DIAMOND), item("ruby", 1))));
            // Refusing clears the result slot as well as sending the message.
            assertNull(steve.getOpenInventory().getTopInventory().getItem(0));
            assertTrue(craft().isCancelled());
        } finally {
            steve.setOp(true);
        }
    }

    @Test
    void nonGenericItemInAVanillaRecipeIsRefused() {
        // Ruby is red dye underneath but may not be used generically, so the host's stick is
        // cleared.
        CraftInventoryCrafting table = prepare(plain(Material.STICK), item("ruby", 1), plain(Material.OAK_PLANKS));
        assertNull(table.getResult());

        // The result is set again as if the client clicked it anyway; the craft itself must still
        // be refused.
        table.setResult(plain(Material.STICK));
        List<String> messages = sent(() -> assertTrue(craft().isCancelled()));
        assertEquals(Collections.singletonList("[CustomItems] a Ruby can not be used here!"), messages);
        assertNull(table.getResult());
    }

    @Test
    void furnaceSmeltsTheCustomOreAndKeepsTheNonGenericItemOutOfTheFuelSlot() {
        Furnace furnace = furnace(item("ruby_ore", 3));
        assertFalse(burnCancelled(furnace));
        assertEquals(100, now(furnace).getCookTimeTotal());
        // Cook time total 100 comes from ruby's furnace recipe, not the host's. The two rubies
        // stack because they are similar.
        smelt(furnace, item("ruby", 1));
        smelt(furnace, item("ruby", 1));
        assertEquals(1, furnace.getInventory().getSmelting().getAmount());
        assertEquals("ruby", id(furnace.getInventory().getResult()));
        assertEquals(2, furnace.getInventory().getResult().getAmount());

        steve.openInventory(furnace.getInventory());
        steve.setItemOnCursor(item("ruby", 1));
        // Slot 1 is the fuel slot. A ruby may not be burnt there while coal may.
        assertTrue(call(new InventoryClickEvent(steve.getOpenInventory(), SlotType.FUEL, 1, ClickType.LEFT, InventoryAction.PLACE_ALL)).isCancelled());
        steve.setItemOnCursor(plain(Material.COAL));
        assertFalse(call(new InventoryClickEvent(steve.getOpenInventory(), SlotType.FUEL, 1, ClickType.LEFT, InventoryAction.PLACE_ALL)).isCancelled());
        steve.setItemOnCursor(null);
        steve.closeInventory();
    }

    @Test
    void placingAnItemThatMayNotBeSmeltedClearsTheProgress() {
        Furnace furnace = furnace(item("ruby_ore", 3));
        // update() writes the 50 ticks of progress into the block so the reset can be read back.
        furnace.setCookTime((short) 50);
        furnace.update();
        steve.openInventory(furnace.getInventory());
        steve.setItemOnCursor(plain(Material.REDSTONE_ORE));
        // CRAFTING is the slot type of the furnace's input slot. Plain redstone ore has no recipe
        // here, so progress drops to 0.
        call(new InventoryClickEvent(steve.getOpenInventory(), SlotType.CRAFTING, 0, ClickType.LEFT, InventoryAction.PLACE_ALL));
        assertEquals(0, now(furnace).getCookTime());
        steve.setItemOnCursor(null);
        steve.closeInventory();
    }

    @Test
    void itemsOfTheRightMaterialOnlyOrTooFewGetNoCustomResult() {
        // Plain red dye is not a ruby. Single rubies are one short of the two each r slot needs.
        assertNull(prepare(item("ruby_sword", 1), null, plain(Material.RED_DYE), null, null, plain(Material.RED_DYE), null, null, plain(Material.STICK), null).getResult());
        assertNull(prepare(item("ruby_sword", 1), null, item("ruby", 1), null, null, item("ruby", 1), null, null, plain(Material.STICK), null).getResult());
        // The host's sword stays refused when clicked.
        assertTrue(craft().isCancelled());

        Furnace furnace = furnace(plain(Material.REDSTONE_ORE));
        assertTrue(burnCancelled(furnace));
        // Plain ore of ruby ore's material may neither start burning nor smelt into a ruby.
        assertTrue(smelt(furnace, item("ruby", 1)).isCancelled());
        assertNull(furnace.getInventory().getResult());
    }

    @Test
    void shapelessRecipeTakesTwoIngredientsOfOneMaterial() {
        // Ruby is made of red dye, so both ingredients share a material; the recipe still needs
        // one of each kind.
        assertEquals("dye", id(prepare(null, plain(Material.RED_DYE), item("ruby", 1)).getResult()));
    }

    @Test
    void equalIngredientsWithOtherMetaAreOneKey() {
        ItemStack named = new ItemStack(Material.EMERALD);
        named.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        // The enchantment makes no difference to the key, so the set holds one entry.
        assertEquals(1, new HashSet<>(Arrays.asList(new GenericItem(new ItemStack(Material.EMERALD)), new GenericItem(named))).size());
    }

    @Test
    void onlyTheShapeTheServerMatchedCrafts() {
        ItemStack r = item("ruby", 1);
        // Slots 3, 4, 6 and 7 form a real 2x2 square. Slots 2, 3, 5 and 6 are the same pairs read
        // flat but split across the row edge.
        assertEquals("ruby_block", id(prepare(null, null, null, null, r, r, null, r, r, null).getResult()));
        assertNull(prepare(null, null, null, r, r, null, r, r, null, null).getResult(), "rows wrapping round the edge");

        // With the table closed, the open view is the player's own 2x2 crafting grid.
        steve.closeInventory();
        CraftInventoryCrafting own = (CraftInventoryCrafting) steve.getOpenInventory().getTopInventory();
        own.setMatrix(new ItemStack[]{r, r, r, null});
        call(new PrepareItemCraftEvent(own, steve.getOpenInventory(), false));
        assertNull(own.getResult(), "a 3-wide shape in the 2x2 grid");
        // Emptied so rubies are not left in the player's grid for later tests.
        own.setMatrix(new ItemStack[4]);
    }

    @Test
    void aShapeWithAKeyLeftWithoutItemLeavesTheSameShapeWithItToCraft() {
        // The shape whose s key has no item does not keep the later shape with flint and stick
        // from crafting.
        assertEquals("lamp", id(prepare(null, plain(Material.FLINT), plain(Material.STICK)).getResult()));
    }

    @Test
    void nativeFilesReadTheRecipeType() {
        ItemStack cobble = plain(Material.COBBLESTONE);
        // The two cobblestones must be side by side (slots 0 and 1), not one above the other
        // (slots 0 and 3).
        assertEquals(new ItemStack(Material.SAND), prepare(null, cobble, cobble).getResult());
        assertNull(prepare(null, cobble, null, null, cobble).getResult(), "shaped, not shapeless");
        assertNull(prepare(null, plain(Material.COAL_ORE)).getResult(), "a furnace recipe, not a crafting one");
        Furnace furnace = furnace(plain(Material.COAL_ORE));
        assertFalse(burnCancelled(furnace));
        assertEquals(150, now(furnace).getCookTimeTotal());
    }

    @Test
    void wornCustomIngredientDoesNotCount() {
        assertEquals("relic", id(prepare(null, item("blade", 1)).getResult()));
        // Ten points of damage on a durability-100 blade make it no longer match the relic's
        // ingredient.
        assertNull(prepare(null, CustomItemDamageHandler.trySetDamage(item("blade", 1), 10).val2()).getResult());
    }

    @Test
    void campfireCooksTheCustomResultOnlyFromItsIngredient() {
        Block campfire = server.getWorlds().get(0).getBlockAt(2, 64, 0);
        campfire.setType(Material.CAMPFIRE);
        // The campfire may give a steak only from raw_steak, not from plain beef.
        assertTrue(call(new BlockCookEvent(campfire, plain(Material.BEEF), item("steak", 1))).isCancelled());
        assertFalse(call(new BlockCookEvent(campfire, item("raw_steak", 1), item("steak", 1))).isCancelled());
    }

    /**
     * Ordered after the unordered tests, because it rewrites STICK.yml and reloads everything.
     */
    @Test
    @Order(Integer.MAX_VALUE - 1)
    void nativeItemRecipeCraftsAndReloadReadsItAgain() throws Exception {
        CraftInventoryCrafting table = prepare(null, plain(Material.DIRT), plain(Material.DIRT));
        assertEquals(new ItemStack(Material.STICK, 4), table.getResult());

        write("items/STICK.yml", "native: true\nrecipes:\n- items:\n  - {item: GRAVEL}\n  resultAmount: 8\n");
        run(steve, "cui reload");
        assertEquals(new ItemStack(Material.STICK, 8), prepare(null, plain(Material.GRAVEL)).getResult());
        // Reloading drops the old dirt recipe rather than adding to it.
        assertNull(prepare(null, plain(Material.DIRT), plain(Material.DIRT)).getResult());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void reloadReplacesTheFurnaceRecipes() throws Exception {
        // Restored and reloaded afterwards so ruby.yml again matches RUBY.
        write("items/ruby.yml", RUBY.replace("time: 100", "time: 40"));
        run(steve, "cui reload");
        Furnace furnace = furnace(item("ruby_ore", 1));
        assertFalse(burnCancelled(furnace));
        assertEquals(40, now(furnace).getCookTimeTotal());
        write("items/ruby.yml", RUBY);
        run(steve, "cui reload");
    }
}
