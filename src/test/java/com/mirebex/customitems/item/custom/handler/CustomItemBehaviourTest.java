package com.mirebex.customitems.item.custom.handler;

import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.armor.CustomArmorCategory;
import com.mirebex.customitems.item.custom.armor.CustomArmorCategoryHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemVariableHandler;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.classes.DoubleTuple;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryAnvil;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventorySmithing;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryView;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.enchantment.PrepareItemEnchantEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerItemMendEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CustomItemBehaviourTest extends PluginTest {

    @BeforeAll
    static void setUp() throws Exception {
        // Every item file is written once for the whole class. The chestplate's set is spelled
        // "Ruby" and the others "ruby", yet the full-set test finds one category, so set names
        // match regardless of case. The sword's durability of 100 and its repair of 30 per diamond
        // drive the numbers in the damage and anvil tests.
        start("items/ruby_sword.yml", "name: Ruby Sword\n"
                        + "item:\n  material: DIAMOND_SWORD\n  displayName: '&bRuby Sword'\n  lore: ['A red blade']\n"
                        + "  enchantments: {sharpness: 2}\n"
                        + "durability: 100\nsoulbound: true\nanvilRepairItems: {diamond: 30}\n"
                        + "handlers:\n  itemBreak:\n    actions:\n    - {action: sendMessage, message: 'snap'}\n"
                        + "  rightClickAir:\n    actions:\n    - {action: sendMessage, message: 'full set', ifWearingFullSet: [ruby]}\n",
                "items/ruby_helmet.yml", "item: {material: DIAMOND_HELMET}\narmorSet: ruby\n",
                "items/ruby_chestplate.yml", "item: {material: DIAMOND_CHESTPLATE}\narmorSet: Ruby\n",
                "items/ruby_leggings.yml", "item: {material: DIAMOND_LEGGINGS}\narmorSet: ruby\n",
                "items/ruby_boots.yml", "item: {material: DIAMOND_BOOTS}\narmorSet: ruby\n",
                "items/jade_boots.yml", "item: {material: DIAMOND_BOOTS}\narmorSet: jade\n",
                "items/wand.yml", "item: {material: STICK}\nenchantable: true\nglows: true\ncanBeUsedGenerically: true\n",
                "items/cracker.yml", "item: {material: PAPER}\nconsumable: true\n"
                        + "handlers:\n  consume:\n    actions:\n    - {action: sendMessage, message: 'yum'}\n",
                "items/stone_apple.yml", "item: {material: APPLE}\n",
                "items/gem.yml", "item: {material: DIAMOND}\ncanBeUsedGenerically: true\n",
                "items/ruby_pick.yml", "item: {material: DIAMOND_PICKAXE, displayName: '&cRuby Pick'}\ntexture: {item: {id: 3}}\ndurability: 10000\n",
                "items/badge.yml", "item: {material: EMERALD, lore: [old]}\nversion: 1\n",
                "items/glass_sword.yml", "item: {material: STONE_SWORD}\ndurability: 10\n"
                        + "handlers:\n  itemBreak:\n    actions:\n    - {action: cancel}\n");
    }

    @BeforeEach
    void clear() {
        // The player and server are shared by all tests, so the inventory and message log are
        // emptied before each one.
        steve.getInventory().clear();
        steve.getMessages().clear();
    }

    /**
     * A damage of 0 returns the fresh stack as it is. Otherwise this returns the stack from
     * trySetDamage, which is null once the damage reaches the item's durability.
     */
    private static ItemStack item(String id, int damage) {
        ItemStack stack = CustomItem.get(id).getItemStack();
        return damage == 0 ? stack : CustomItemDamageHandler.trySetDamage(stack, damage).val2();
    }

    /**
     * The plugin must cancel the damage event so that vanilla wear never applies on top of the
     * custom wear. The main hand is read again afterwards because the handler puts a new stack
     * there, or air when the item breaks.
     */
    private static ItemStack damageHeld(int damage) {
        ItemStack held = steve.getInventory().getItemInMainHand();
        PlayerItemDamageEvent event = new PlayerItemDamageEvent(steve, held, damage);
        server.getPluginManager().callEvent(event);
        assertTrue(event.isCancelled());
        return steve.getInventory().getItemInMainHand();
    }

    /**
     * The result is read after all listeners have run; null means the plugin refused the
     * combination.
     */
    private static ItemStack prepareAnvil(CraftInventoryAnvil anvil, ItemStack vanillaResult) {
        PrepareAnvilEvent prepare = new PrepareAnvilEvent(new CraftInventoryView(steve, anvil, steve.getInventory(), null), vanillaResult);
        server.getPluginManager().callEvent(prepare);
        return prepare.getResult();
    }

    /**
     * A null top clicks in the player's currently open view, which is how the player's own
     * inventory slots are reached.
     */
    private static InventoryClickEvent click(Inventory top, int rawSlot) {
        CraftInventoryView view = top == null ? (CraftInventoryView) steve.getOpenInventory() : new CraftInventoryView(steve, top, steve.getInventory(), null);
        InventoryClickEvent click = new InventoryClickEvent(view, view.getSlotType(rawSlot), rawSlot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        server.getPluginManager().callEvent(click);
        return click;
    }

    /**
     * Only the messages sent during this event are returned. The held stack comes from the given
     * hand, so off-hand use goes through the same path.
     */
    private static List<String> rightClick(EquipmentSlot hand) {
        int before = steve.getMessages().size();
        ItemStack held = hand == EquipmentSlot.HAND ? steve.getInventory().getItemInMainHand() : steve.getInventory().getItemInOffHand();
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, held, null, BlockFace.SELF, hand));
        return strip(steve.getMessages().subList(before, steve.getMessages().size()));
    }

    /**
     * Changes the given stack and returns that same stack.
     */
    private static ItemStack renamed(ItemStack stack, String name) {
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(name);
        stack.setItemMeta(meta);
        return stack;
    }

    @Test
    void damageWearsTheCustomDurabilityInNbtLoreAndBar() {
        steve.getInventory().setItemInMainHand(item("ruby_sword", 0));
        ItemStack worn = damageHeld(3);
        // tryGetDurability reports the wear taken, 3, while the lore shows the 97 left of 100.
        assertEquals(3, CustomItemDamageHandler.tryGetDurability(worn));
        List<String> lore = worn.getItemMeta().getLore();
        assertEquals(Arrays.asList("A red blade", "Durability: 97 / 100"), strip(lore));
        // 3 % of the diamond sword's 1561
        assertEquals(46, ((Damageable) worn.getItemMeta()).getDamage());
    }

    @Test
    void itemBreaksAtMaxUnlessTheBreakTriggerCancels() {
        steve.getInventory().setItemInMainHand(item("ruby_sword", 99));
        // 99 plus 1 reaches the durability of 100, so the stack turns to air and the itemBreak
        // actions run.
        assertEquals(Material.AIR, damageHeld(1).getType());
        assertTrue(strip(steve.getMessages()).contains("[CustomItems] snap"), steve.getMessages().toString());
        // The glass sword's itemBreak action cancels, so the breaking point of wear is not applied
        // and the damage stays at 9.
        steve.getInventory().setItemInMainHand(item("glass_sword", 9));
        assertEquals(9, CustomItemDamageHandler.tryGetDurability(damageHeld(1)));
    }

    @Test
    void mendingLowersTheDamage() {
        steve.getInventory().setItemInMainHand(item("ruby_sword", 20));
        // Mending 8 takes the damage from 20 to 12. The event is cancelled so the vanilla bar is
        // not mended as well.
        PlayerItemMendEvent event = new PlayerItemMendEvent(steve, steve.getInventory().getItemInMainHand(), null, 8);
        server.getPluginManager().callEvent(event);
        assertTrue(event.isCancelled());
        assertEquals(12, CustomItemDamageHandler.tryGetDurability(steve.getInventory().getItemInMainHand()));
    }

    @Test
    void anvilRepairsWithTheRepairItemAndTakesTheInputs() {
        CraftInventoryAnvil anvil = new CraftInventoryAnvil(null);
        anvil.setItem(0, item("ruby_sword", 50));
        anvil.setItem(1, new ItemStack(Material.DIAMOND, 3));
        ItemStack result = prepareAnvil(anvil, anvil.getItem(0).clone());
        // One diamond repairs 30 of the 50 damage. Although three diamonds lie in the slot, only
        // one is used, as the count of 2 left after the click shows.
        assertEquals(20, CustomItemDamageHandler.tryGetDurability(result));
        anvil.setItem(2, result);
        // The cursor must be empty for the click to pick up the result.
        steve.setItemOnCursor(null);
        click(anvil, 2);
        assertEquals(20, CustomItemDamageHandler.tryGetDurability(steve.getItemOnCursor()));
        assertNull(anvil.getItem(0));
        assertEquals(2, anvil.getItem(1).getAmount());
    }

    @Test
    void trySetDamageWritesTheNbtThatTryGetDurabilityReads() {
        ItemStack sword = CustomItemDamageHandler.trySetDamage(item("ruby_sword", 0), 30).val2();
        assertEquals(30, CustomItemDamageHandler.tryGetDurability(sword));
        assertEquals(100, SafeNBT.get(sword).getInt("com.mirebex.customitems.maxItemDamage"));
        // A negative damage is clamped to 0.
        assertEquals(0, CustomItemDamageHandler.tryGetDurability(CustomItemDamageHandler.trySetDamage(sword, -5).val2()));
        // Damage equal to the durability reports a break (true) and gives no stack.
        DoubleTuple<Boolean, ItemStack> broken = CustomItemDamageHandler.trySetDamage(sword, 100);
        assertTrue(broken.val1());
        assertNull(broken.val2());
        // A plain sword carries no custom durability, so nothing is written and the flag is false.
        assertFalse(CustomItemDamageHandler.trySetDamage(new ItemStack(Material.DIAMOND_SWORD), 5).val1());
        // The wand defines no durability, so there is no value to read.
        assertNull(CustomItemDamageHandler.tryGetDurability(item("wand", 0)));
    }

    @Test
    void anvilCombinesTwoOfTheSameItemAndRefusesBooksOnNonEnchantableOnes() {
        CraftInventoryAnvil anvil = new CraftInventoryAnvil(null);
        anvil.setItem(0, item("ruby_sword", 70));
        anvil.setItem(1, item("ruby_sword", 80));
        // left 30 + 20, plus 5 % of 100
        assertEquals(45, CustomItemDamageHandler.tryGetDurability(prepareAnvil(anvil, anvil.getItem(0).clone())));
        // The ruby sword is not marked enchantable, so an enchanted book yields no result.
        anvil.setItem(1, new ItemStack(Material.ENCHANTED_BOOK));
        assertNull(prepareAnvil(anvil, anvil.getItem(0).clone()));
    }

    @Test
    void anvilRenameKeepsTheColouredNameAndRefusesTheUnchangedOne() {
        // the name field holds the name with its colour signs filtered out, as 1.9-1.12 clients fill it
        CraftInventoryAnvil anvil = new CraftInventoryAnvil(null);
        anvil.setItem(0, item("ruby_sword", 0));
        anvil.setRenameText("bRuby Sword Mk2");
        assertEquals(ChatColor.AQUA + "Ruby Sword Mk2", prepareAnvil(anvil, renamed(item("ruby_sword", 0), "bRuby Sword Mk2")).getItemMeta().getDisplayName());
        // A rename text equal to the current name without its colour sign changes nothing, so the
        // anvil gives no result.
        anvil.setRenameText("bRuby Sword");
        assertNull(prepareAnvil(anvil, renamed(item("ruby_sword", 0), "bRuby Sword")));
    }

    @Test
    void smithingAndGrindstoneRefuseNonGenericItems() {
        CraftInventorySmithing smithing = new CraftInventorySmithing(null);
        smithing.setItem(0, item("ruby_sword", 0));
        smithing.setItem(1, new ItemStack(Material.DIAMOND));
        smithing.setItem(2, new ItemStack(Material.NETHERITE_SWORD));
        // The ruby sword is not usable generically, so taking the smithing result is cancelled and
        // the result slot is emptied.
        assertTrue(click(smithing, 2).isCancelled());
        assertNull(smithing.getItem(2));

        CraftInventory grindstone = new CraftInventory(null, InventoryType.GRINDSTONE, 3, null);
        grindstone.setItem(0, item("ruby_sword", 0));
        grindstone.setItem(1, new ItemStack(Material.DIAMOND_SWORD));
        assertTrue(click(grindstone, 2).isCancelled());
        // The wand sets canBeUsedGenerically, so the grindstone is allowed for it.
        grindstone.setItem(0, item("wand", 0));
        grindstone.setItem(1, new ItemStack(Material.STICK));
        assertFalse(click(grindstone, 2).isCancelled());
    }

    @Test
    void enchantingTableTakesOnlyEnchantableItemsAndShowsTheEnchantmentsOfGlowingOnes() {
        CraftInventoryView view = new CraftInventoryView(steve, new CraftInventory(null, InventoryType.ENCHANTING, 2, null), steve.getInventory(), null);
        PrepareItemEnchantEvent sword = new PrepareItemEnchantEvent(steve, view, null, item("ruby_sword", 0), new int[3], 0);
        server.getPluginManager().callEvent(sword);
        // The ruby sword is not enchantable, so preparing the table is cancelled.
        assertTrue(sword.isCancelled());
        ItemStack wand = item("wand", 0);
        // A glowing item keeps its enchantments hidden until it is actually enchanted.
        assertTrue(wand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        PrepareItemEnchantEvent prepare = new PrepareItemEnchantEvent(steve, view, null, wand, new int[3], 0);
        server.getPluginManager().callEvent(prepare);
        assertFalse(prepare.isCancelled());
        // After a real enchantment the hide flag is removed, so the new enchantments show.
        server.getPluginManager().callEvent(new EnchantItemEvent(steve, view, null, wand, 5, Collections.singletonMap(Enchantment.DURABILITY, 1), 0));
        assertFalse(wand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
    }

    @Test
    void consumingRunsTheTriggerAndUsesOneItemFromTheHandUsed() {
        steve.getInventory().setItemInMainHand(item("cracker", 0));
        steve.getInventory().getItemInMainHand().setAmount(2);
        // From a stack of 2, one is used and the consume actions run.
        assertEquals(Collections.singletonList("[CustomItems] yum"), rightClick(EquipmentSlot.HAND));
        assertEquals(1, steve.getInventory().getItemInMainHand().getAmount());

        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIRT));
        steve.getInventory().setItemInOffHand(item("cracker", 0));
        steve.getInventory().getItemInOffHand().setAmount(2);
        // Eating from the off hand must take from the off-hand stack and leave the main hand
        // alone.
        rightClick(EquipmentSlot.OFF_HAND);
        assertEquals(Material.DIRT, steve.getInventory().getItemInMainHand().getType());
        assertEquals(1, steve.getInventory().getItemInOffHand().getAmount());

        // The apple has no consumable setting, so eating it is cancelled even though the material
        // is edible.
        PlayerItemConsumeEvent apple = new PlayerItemConsumeEvent(steve, item("stone_apple", 0));
        server.getPluginManager().callEvent(apple);
        assertTrue(apple.isCancelled());
    }

    @Test
    void soulboundItemsStayOutOfTheDropsAndComeBackOnRespawn() {
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(item("ruby_sword", 10), new ItemStack(Material.DIRT)));
        // The soulbound sword leaves the drop list while the dirt stays.
        server.getPluginManager().callEvent(new PlayerDeathEvent(steve, drops, 0, null));
        assertEquals(1, drops.size());
        assertEquals(Material.DIRT, drops.get(0).getType());
        server.getPluginManager().callEvent(new PlayerRespawnEvent(steve, steve.getLocation(), false));
        // On respawn the sword returns to slot 0 with its damage of 10, and its return count
        // becomes 1.
        ItemStack back = steve.getInventory().getItem(0);
        assertEquals(10, CustomItemDamageHandler.tryGetDurability(back));
        assertEquals(1, GenericItemVariableHandler.getVariableInt(back, "_soulboundReturnCount"));
    }

    @Test
    void fullSetIsDetectedOnlyWhenAllFourPiecesShareTheSet() {
        steve.getInventory().setItemInMainHand(item("ruby_sword", 0));
        // Without armour the full-set condition fails, so the action sends nothing.
        assertEquals(Collections.emptyList(), rightClick(EquipmentSlot.HAND));
        steve.getInventory().setHelmet(item("ruby_helmet", 0));
        steve.getInventory().setChestplate(item("ruby_chestplate", 0));
        steve.getInventory().setLeggings(item("ruby_leggings", 0));
        // One jade piece among three ruby pieces means there is no full set.
        steve.getInventory().setBoots(item("jade_boots", 0));
        assertNull(CustomArmorCategoryHandler.getArmorCategoryFullSet(steve));
        steve.getInventory().setBoots(item("ruby_boots", 0));
        // "RUBY" resolves to the same category instance that was built from the item files.
        assertSame(CustomArmorCategory.get("RUBY"), CustomArmorCategoryHandler.getArmorCategoryFullSet(steve));
        assertEquals(Collections.singletonList("[CustomItems] full set"), rightClick(EquipmentSlot.HAND));
    }

    @Test
    @Order(Integer.MAX_VALUE - 1)
    void oldStacksAreRebuiltOnClickWhenTheVersionRises() throws Exception {
        ItemStack old = item("badge", 0);
        old.addUnsafeEnchantment(Enchantment.LUCK, 2);
        // Raw slot 9 of the player's own view is the same inventory index 9 used here.
        steve.getInventory().setItem(9, old);
        click(null, 9);
        // While the version is unchanged, a click leaves the stack as it was.
        assertEquals(old, steve.getInventory().getItem(9));
        write("items/badge.yml", "item: {material: EMERALD, lore: [new]}\nversion: 2\n");
        console("cui reload");
        // Once the file raises the version and the plugin reloads, a click rebuilds the stack from
        // the new file but keeps the enchantment added by hand.
        click(null, 9);
        ItemStack updated = steve.getInventory().getItem(9);
        assertEquals(Collections.singletonList("new"), updated.getItemMeta().getLore());
        assertEquals(2, CustomItemHandler.getItemVersion(updated));
        assertEquals(2, updated.getEnchantmentLevel(Enchantment.LUCK));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void unbreakingSparesMostWearOfTexturedItemsInTheOldFormat() throws Exception {
        // The format switch is read only at start, hence the restart. This test runs last because
        // the rewritten config stays in place for the rest of the run.
        write("config.yml", read("config.yml").replace("useOldResourcePackFormat: false", "useOldResourcePackFormat: true"));
        restart();
        ItemStack pick = item("ruby_pick", 0);
        pick.addEnchantment(Enchantment.DURABILITY, 3);
        steve.getInventory().setItemInMainHand(pick);
        for (int i = 0; i < 400; i++) {
            server.getPluginManager().callEvent(new BlockBreakEvent(server.getWorlds().get(0).getBlockAt(0, 64, 0), steve));
        }
        ItemStack worn = steve.getInventory().getItemInMainHand();
        int damage = CustomItemDamageHandler.tryGetDurability(worn);
        // vanilla applies a hit with chance 1/(level+1): about 100 of 400
        assertTrue(damage > 50 && damage < 160, "damage " + damage);
        // In the old format the display name carries the remaining and maximum durability: 10000
        // minus the wear, out of 10000.
        assertEquals("Ruby Pick (" + (10000 - damage) + "/10000)", ChatColor.stripColor(worn.getItemMeta().getDisplayName()));
    }

    @Test
    void anvilLeavesTheVanillaRepairWithACustomSecondItemToTheHost() {
        CraftInventoryAnvil anvil = new CraftInventoryAnvil(null);
        anvil.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        anvil.setItem(1, item("gem", 0));
        // The plugin must leave in place the vanilla result for a plain sword combined with a
        // generically usable item.
        anvil.setItem(2, prepareAnvil(anvil, new ItemStack(Material.DIAMOND_SWORD)));
        steve.setItemOnCursor(null);
        click(anvil, 2);
        // The plugin does not complete the repair itself on click: the cursor stays empty and the
        // result stays in slot 2.
        assertEquals(Material.AIR, steve.getItemOnCursor().getType());
        assertEquals(Material.DIAMOND_SWORD, anvil.getItem(2).getType());
    }

    @Test
    void soulboundItemWithARestoreChanceOfZeroDrops() {
        // A restore chance of 0 keeps the soulbound sword in the drops.
        List<ItemStack> drops = new ArrayList<>(Collections.singletonList(GenericItemVariableHandler.setVariable(item("ruby_sword", 0), "_soulboundRestoreChance", 0)));
        server.getPluginManager().callEvent(new PlayerDeathEvent(steve, drops, 0, null));
        assertEquals(1, drops.size());
    }
}
