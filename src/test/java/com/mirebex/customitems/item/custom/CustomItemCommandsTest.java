package com.mirebex.customitems.item.custom;

import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.api.CUIItem;
import com.mirebex.customitems.item.custom.handler.CustomItemDamageHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemVariableHandler;
import com.mirebex.customitems.util.SafeNBT;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Every test shares one server started once for the class, so each test relies on the inventory
 * being cleared before it, not on test order.
 */
class CustomItemCommandsTest extends PluginTest {

    /**
     * Sits under items/weapons, so its category is weapons. The get test checks its colour codes,
     * enchantments and durability line.
     */
    static final String SWORD = "name: Ruby Sword\n"
            + "aliases: [rubyblade]\n"
            + "item:\n"
            + "  material: DIAMOND_SWORD\n"
            + "  displayName: '&cRuby Sword'\n"
            + "  lore:\n"
            + "  - '&7A sharp red blade'\n"
            + "  enchantments:\n"
            + "    sharpness: 3\n"
            + "    unbreaking: 2\n"
            + "durability: 100\n"
            + "version: 2\n";
    /**
     * No version is set, so scan reports it as version 1.
     */
    static final String STEW = "name: Stew\n"
            + "item:\n"
            + "  material: COOKED_BEEF\n"
            + "  displayName: '&6Hearty Stew'\n"
            + "consumable: true\n";
    /**
     * Has neither a material nor a texture, so it fails to load. list still names it as INVALID
     * ITEM, but it cannot be obtained.
     */
    static final String BROKEN = "name: Broken\n"
            + "item:\n"
            + "  displayName: no material and no texture\n";

    @BeforeAll
    static void setUp() throws Exception {
        start("items/weapons/ruby_sword.yml", SWORD, "items/stew.yml", STEW, "items/broken.yml", BROKEN);
    }

    @BeforeEach
    void emptyInventory() {
        // Counts such as 3 then 5 stew assume an empty start for the shared player.
        steve.getInventory().clear();
    }

    /** The custom stacks in Steve's inventory, in slot order. */
    static List<ItemStack> held(String id) {
        List<ItemStack> out = new ArrayList<>();
        // getContents holds null for empty slots, hence the null check.
        for (ItemStack stack : steve.getInventory().getContents()) {
            if (stack != null && new CUIItem(id).is(stack)) out.add(stack);
        }
        return out;
    }

    static int count(String id) {
        // Sums amounts across slots, so a custom item split over several stacks still gives its
        // full count.
        return held(id).stream().mapToInt(ItemStack::getAmount).sum();
    }

    @Test
    void listOnTheConsoleNamesEveryIdAndTheBrokenFile() {
        // Files at the root of items fall under MISCELLANEOUS, while the weapons folder gives its
        // own category.
        assertTrue(console("cui list").get(0).endsWith("All Custom Items: INVALID ITEM (broken), stew, ruby_sword"));
        assertTrue(console("cui list weapons").get(0).endsWith("Items in the category weapons:ruby_sword"));
        assertTrue(console("cui list MISCELLANEOUS").get(0).endsWith("Items in the category MISCELLANEOUS:INVALID ITEM (broken), stew"));

        List<String> log = new ArrayList<>();
        // Collects log messages only during the reload. It is removed in finally so it does not
        // stay on the shared logger for later tests.
        Handler handler = new Handler() {
            public void publish(LogRecord r) { log.add(r.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        server.getLogger().addHandler(handler);
        try {
            console("cui reload");
        } finally {
            server.getLogger().removeHandler(handler);
        }
        assertTrue(log.stream().anyMatch(l -> l.contains("Encountered an error while trying to add the item broken: ")), log::toString);
        // After the reload logs the failure, the listing is unchanged.
        assertTrue(console("cui list").get(0).endsWith("All Custom Items: INVALID ITEM (broken), stew, ruby_sword"));
    }

    @Test
    void getGivesTheSwordWithItsLoreEnchantmentsAndDurability() {
        assertEquals(Collections.singletonList("[CustomItems] Giving you 1 ruby_sword"), run(steve, "cui get ruby_sword"));
        ItemStack sword = held("ruby_sword").get(0);
        assertEquals(Material.DIAMOND_SWORD, sword.getType());
        ItemMeta meta = sword.getItemMeta();
        // &c becomes red and &7 gray. The durability line is added after the configured lore, in
        // gray italic, as current / max.
        assertEquals(ChatColor.RED + "Ruby Sword", meta.getDisplayName());
        assertEquals(Arrays.asList(ChatColor.GRAY + "A sharp red blade", ChatColor.GRAY + "" + ChatColor.ITALIC + "Durability: 100 / 100"), meta.getLore());
        // sharpness and unbreaking from the YAML map to the Bukkit enchantments DAMAGE_ALL and
        // DURABILITY.
        assertEquals(3, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        assertEquals(2, sword.getEnchantmentLevel(Enchantment.DURABILITY));
        // A fresh item carries damage 0 and the configured maximum of 100 in its NBT.
        assertEquals(Integer.valueOf(0), SafeNBT.get(sword).getInt("com.mirebex.customitems.itemDamage"));
        assertEquals(Integer.valueOf(100), SafeNBT.get(sword).getInt("com.mirebex.customitems.maxItemDamage"));

        // The subcommand i gives items just as get does.
        assertEquals(Collections.singletonList("[CustomItems] Giving you 4 stew"), run(steve, "cui i stew 4"));
        assertEquals(4, count("stew"));
        // The reply echoes the alias as typed, yet the stack counts as ruby_sword, so there are
        // now 2 swords.
        assertEquals(Collections.singletonList("[CustomItems] Giving you 1 rubyblade"), run(steve, "cui get rubyblade"));
        assertEquals(2, count("ruby_sword"));
        assertEquals(Collections.singletonList("[CustomItems] Could not find an item with the id broken"), run(steve, "cui get broken"));
        assertEquals(Collections.singletonList("[CustomItems] Only players can run this command"), console("cui get stew"));
    }

    @Test
    void giveReachesThePlayerOrEveryoneAndAnswersOfflinePlayers() {
        assertEquals(Collections.singletonList("[CustomItems] Giving Steve 3 stew"), console("cui give Steve stew 3"));
        assertEquals(3, count("stew"));
        // Adds to what the player already had: 3 + 2 = 5.
        assertEquals(Collections.singletonList("[CustomItems] Giving all online players 2 stew"), console("cui give @a stew 2"));
        assertEquals(5, count("stew"));
        assertEquals(Collections.singletonList("[CustomItems] The player Nobody is not online"), console("cui give Nobody stew"));
        assertEquals(Collections.singletonList("[CustomItems] Could not find an item with the id nope"), console("cui give Steve nope"));
    }

    @Test
    void giveToEveryoneGivesEachTheWholeAmount() {
        CraftPlayer alex = server.addPlayer("Alex");
        console("cui give @a stew 100");
        // The second player leaves before the asserts, so later tests see only one player online.
        server.removePlayer(alex);
        // Each online player gets the full 100, not a share of it.
        assertEquals(100, count("stew"));
        assertTrue(alex.getInventory().containsAtLeast(new CUIItem("stew").getItemStack(1), 100));
    }

    @Test
    void takeRemovesWhatIsAskedAcrossStacks() {
        console("cui give Steve stew 5");
        // Plain beef has the same material as the stew and must not be taken.
        steve.getInventory().addItem(new ItemStack(Material.COOKED_BEEF, 4));
        // Taking 2 from 5 stew leaves 3.
        assertEquals(Collections.singletonList("[CustomItems] Took 2 stew from Steve"), console("cui take Steve stew 2"));
        assertEquals(3, count("stew"));
        console("cui give Steve ruby_sword 2");
        // The two swords sit in two slots, so taking 2 spans stacks.
        assertEquals(Collections.singletonList("[CustomItems] Took 2 ruby_sword from Steve"), console("cui take Steve ruby_sword 2"));
        assertEquals(0, count("ruby_sword"));
        // Asking for more than is held gives a warning, then takes what is there: 3 of the 9.
        assertEquals(Arrays.asList("[CustomItems] Tried to take 9 stew from Steve, but they only had 3!", "[CustomItems] Took 3 stew from Steve"),
                console("cui take Steve stew 9"));
        assertEquals(0, count("stew"));
        assertTrue(steve.getInventory().containsAtLeast(new ItemStack(Material.COOKED_BEEF), 4), "plain beef is left alone");
        assertEquals(Collections.singletonList("[CustomItems] The player Nobody is not online"), console("cui take Nobody stew"));
        assertEquals(Collections.singletonList("[CustomItems] Could not find an item with the id nope"), console("cui take Steve nope"));
    }

    @Test
    void dropSpawnsTheStackNaturallyOrAtThePoint() {
        World world = server.getWorld("world");
        // The whole-number X of this drop ends at the block centre, 10.5. The next drop, with a
        // trailing 0 no, keeps exactly 10.2, and its amount of 0 still drops 1.
        assertEquals(Collections.singletonList("[CustomItems] Dropped 3 stew at 10, 64, -5 in world"), console("cui drop stew world 10 64 -5 3"));
        assertEquals(Collections.singletonList("[CustomItems] Dropped 1 ruby_sword at 10.2, 64, -5 in world"), console("cui drop ruby_sword world 10.2 64 -5 0 no"));
        List<Item> drops = new ArrayList<>();
        for (Entity e : world.getEntities()) if (e instanceof Item) drops.add((Item) e);
        assertEquals(2, drops.size());
        assertTrue(new CUIItem("stew").is(drops.get(0).getItemStack()));
        assertEquals(3, drops.get(0).getItemStack().getAmount());
        assertEquals(10.5, drops.get(0).getLocation().getX());
        assertTrue(new CUIItem("ruby_sword").is(drops.get(1).getItemStack()));
        assertEquals(1, drops.get(1).getItemStack().getAmount());
        assertEquals(10.2, drops.get(1).getLocation().getX());

        assertEquals(Collections.singletonList("[CustomItems] The world nether could not be found"), console("cui drop stew nether 1 2 3"));
        // The parse error message ends with a space.
        assertEquals(Collections.singletonList("[CustomItems] An error occurred: 'x' is not a number! "), console("cui drop stew world x 2 3"));
        assertEquals(Collections.singletonList("[CustomItems] Could not find an item with the id nope"), console("cui drop nope world 1 2 3"));
        // None of the failed drops spawned an entity.
        assertEquals(2, world.getEntities().stream().filter(e -> e instanceof Item).count());
    }

    @Test
    void scanShowsTheHeldItemsVersionAndVariables() {
        run(steve, "cui get ruby_sword");
        // The sword has no variables. Each variable otherwise shows as "  - name: value".
        assertEquals(Arrays.asList("Item ID: ruby_sword", "Item Version: 2", "Variables: None"), run(steve, "cui scan"));
        ItemStack stew = GenericItemVariableHandler.setVariable(new CUIItem("stew").getItemStack(1), "uses", 7);
        steve.getInventory().setItemInMainHand(stew);
        assertEquals(Arrays.asList("Item ID: stew", "Item Version: 1", "  - uses: 7"), run(steve, "cui scan"));
        // Same material as the stew but without custom data, so it is not a CustomItem.
        steve.getInventory().setItemInMainHand(new ItemStack(Material.COOKED_BEEF));
        assertEquals(Collections.singletonList("[CustomItems] The item you're holding isn't a CustomItem!"), run(steve, "cui scan"));
    }

    @Test
    void repairRestoresTheDurabilityInLoreAndNbt() {
        // 30 damage on a 100-durability sword leaves 70, shown in the second lore line.
        ItemStack worn = CustomItemDamageHandler.tryDamageItem(new CUIItem("ruby_sword").getItemStack(), 30).val2();
        assertEquals(ChatColor.GRAY + "" + ChatColor.ITALIC + "Durability: 70 / 100", worn.getItemMeta().getLore().get(1));
        steve.getInventory().setItemInMainHand(worn);
        assertEquals(Collections.singletonList("[CustomItems] Successfully repaired the item in your main hand"), run(steve, "cui repair"));
        ItemStack repaired = steve.getInventory().getItemInMainHand();
        assertEquals(Arrays.asList(ChatColor.GRAY + "A sharp red blade", ChatColor.GRAY + "" + ChatColor.ITALIC + "Durability: 100 / 100"), repaired.getItemMeta().getLore());
        assertEquals(Integer.valueOf(0), SafeNBT.get(repaired).getInt("com.mirebex.customitems.itemDamage"));
        // Repair also resets the vanilla damage of the meta, not only the lore and NBT.
        assertEquals(0, ((Damageable) repaired.getItemMeta()).getDamage());

        steve.getInventory().setItemInMainHand(new CUIItem("stew").getItemStack(1));
        // The stew has no durability, so it cannot be repaired. The plain sword below is rejected
        // as not custom.
        assertEquals(Collections.singletonList("[CustomItems] The item you're holding isn't damageable"), run(steve, "cui repair"));
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        assertEquals(Collections.singletonList("[CustomItems] The item you're holding isn't a CustomItem"), run(steve, "cui repair"));
    }

    @Test
    void theApiFindsItemsAndTellsTheirStacks() {
        // Ids match regardless of case.
        CUIItem sword = new CUIItem("RUBY_SWORD");
        assertTrue(sword.exists());
        assertTrue(new CUIItem("rubyblade").exists());
        // With true, aliases are not resolved.
        assertFalse(new CUIItem("rubyblade", true).exists());
        // An item that failed to load does not exist through the API.
        assertFalse(new CUIItem("broken").exists());
        ItemStack stack = sword.getItemStack(2);
        assertEquals(2, stack.getAmount());
        assertTrue(sword.is(stack));
        assertFalse(sword.is(new CUIItem("stew").getItemStack(1)));
        assertFalse(sword.is(new ItemStack(Material.DIAMOND_SWORD)));
        assertEquals("ruby_sword", CUIItem.get(stack).getID());
        // Damage rewrites the lore and NBT, but the stack still resolves to its id.
        assertEquals("ruby_sword", CUIItem.get(CustomItemDamageHandler.tryDamageItem(stack, 10).val2()).getID());
        // A non-custom stack gives null rather than an exception.
        assertNull(CUIItem.get(new ItemStack(Material.COOKED_BEEF)));
    }

    @Test
    void infoAppendsToAMissingOrFixedList() {
        // appendTo on USAGE, which has no list yet, starts one. On MAKING it adds after the value
        // set by withInfoUncolored.
        CustomItemInfo info = new CustomItemInfo().appendTo(CustomItemInfo.CustomItemInfoKey.USAGE, true, "a")
                .withInfoUncolored(CustomItemInfo.CustomItemInfoKey.MAKING, "b").appendTo(CustomItemInfo.CustomItemInfoKey.MAKING, true, "c");
        assertEquals(Collections.singletonList("a"), info.getInfoUncolored(CustomItemInfo.CustomItemInfoKey.USAGE));
        assertEquals(Arrays.asList("b", "c"), info.getInfoUncolored(CustomItemInfo.CustomItemInfoKey.MAKING));
    }
}
