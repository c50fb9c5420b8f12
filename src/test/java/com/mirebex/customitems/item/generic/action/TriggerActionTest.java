package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemGlobalVariableHandler;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** One trigger of each family and one action of each family, fired through the host stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TriggerActionTest extends PluginTest {

    /**
     * The trigger text may carry keys after its name, as in the charm's "inHand:\n    interval:
     * 10", because it is placed before the actions line.
     */
    private static String item(String material, String trigger, String actions) {
        return "item:\n  material: " + material + "\nhandlers:\n  " + trigger + "\n    actions:\n" + actions;
    }

    @BeforeAll
    static void setUp() throws Exception {
        // Placeholders that cannot be filled, such as the unset [variable.mana], [VIP] and
        // [player.nickname], stay as written, while [global.nobody] gives null. GOLD_BLOCK.yml is
        // marked native, so its blockStep trigger applies to the vanilla block. The clippers text
        // appends a second handler after the first trigger's actions.
        start("items/wand.yml", item("STICK", "rightClick:", "    - action: sendMessage\n"
                        + "      message: 'Hi [player], hp [player.health], roll [random.number between 1 and 6], mana [variable.mana], [VIP]'\n"),
                "items/dice.yml", item("STICK", "rightClick:", "    - action: sendMessage\n"
                        + "      message: '[random.number between 6 and 6] [random.int from 3 to 3] [random.number] [global.nobody] [player.nickname]'\n"),
                "items/counter.yml", item("STICK", "rightClick:", "    - action: setVariable\n      variable: owner\n      value: '[player]'\n"
                        + "    - action: addToVariable\n      variable: mana\n      value: 2\n"
                        + "    - action: sendMessage\n      message: 'mana [variable.mana]'\n"),
                "items/sword.yml", item("DIAMOND_SWORD", "hitEntity:", "    - action: addEffectsToPlayer\n      effects:\n      - type: SPEED\n        seconds: 5\n"
                        + "    - action: addHealth\n      amount: 4\n    - action: playerAddEXP\n      amount: 10\n"
                        + "    - action: givePlayerItem\n      item: wand\n      amount: 2\n"),
                "items/pebble.yml", "projectable: true\n" + item("SNOWBALL", "projectileShoot:",
                        "    - action: consoleRunCommand\n      command: 'cui give [player] wand 3'\n"),
                "items/apple.yml", item("APPLE", "consume:", "    - action: cancel\n"),
                "items/token.yml", item("PAPER", "drop:", "    - action: setVariable\n      variable: dropped\n      value: 'yes'\n"),
                "items/clippers.yml", item("SHEARS", "shearEntity:", "    - action: sendMessage\n      message: 'sheared'\n")
                        + "  hitPlayer:\n    actions:\n    - action: sendMessage\n      message: 'hit'\n",
                "items/fragile.yml", item("WOODEN_SWORD", "itemBreak:", "    - action: sendMessage\n      message: 'It broke'\n"),
                "items/charm.yml", item("EMERALD", "inHand:\n    interval: 10", "    - action: runActions\n      actions:\n"
                        + "      - action: sendMessage\n        message: 'charm'\n"),
                "items/pick.yml", "durability: 50\n" + item("DIAMOND_PICKAXE", "rightClick:", "    - action: damageItem\n      amount: 3\n"),
                "items/builder.yml", item("STICK", "rightClickBlock:", "    - action: setBlock\n      item: GOLD_BLOCK\n"),
                "items/filler.yml", item("STICK", "rightClick:", "    - action: setBlock\n      item: GOLD_BLOCK\n      xRadius: 1\n"
                        + "    - action: sendMessage\n      message: 'filled'\n"),
                "items/digger.yml", item("IRON_PICKAXE", "mine:", "    - action: setDrops\n      items:\n      - DIAMOND\n"
                        + "    - action: sendMessage\n      message: 'mined'\n"),
                "items/GOLD_BLOCK.yml", "native: true\nhandlers:\n  blockStep:\n    actions:\n    - action: sendMessage\n      message: 'step'\n",
                "items/globe.yml", item("STICK", "rightClick:", "    - action: setGlobal\n      variable: last\n      value: '[player]'\n"
                        + "    - action: addToGlobal\n      variable: kills\n      value: 3\n"
                        + "    - action: sendMessage\n      message: 'kills [global kills]'\n"));
    }

    private static List<String> fire(Event event) {
        int before = steve.getMessages().size();
        server.getPluginManager().callEvent(event);
        // One tick passes so that actions run on the next tick are counted too.
        server.tick();
        return strip(steve.getMessages().subList(before, steve.getMessages().size()));
    }

    private static ItemStack hold(String id) {
        // The same stack placed in the hand is returned, so events built from it refer to the held
        // item.
        ItemStack stack = CustomItem.get(id).getItemStack();
        steve.getInventory().setItemInMainHand(stack);
        return stack;
    }

    private static List<String> rightClick(String id) {
        return fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, hold(id), null, BlockFace.SELF, EquipmentSlot.HAND));
    }

    @Test
    void rightClickSendsTheMessageWithPlaceholdersFilled() {
        List<String> messages = rightClick("wand");
        assertEquals(1, messages.size());
        // Health is a double, so 20 prints as 20.0.
        assertTrue(messages.get(0).matches("\\[CustomItems] Hi Steve, hp 20\\.0, roll [1-6], mana \\[variable\\.mana], \\[VIP]"), messages.get(0));
        assertTrue(server.getErrors().isEmpty(), server.getErrors().toString());
    }

    @Test
    void placeholderArgumentsAndUnknownNames() {
        // A range from 6 to 6 always gives 6. [random.number] with no range gives the INVALID
        // INPUT text.
        assertEquals(Collections.singletonList("[CustomItems] 6 3 [random.number INVALID INPUT] null [player.nickname]"), rightClick("dice"));
    }

    @Test
    void variablesAreStoredOnTheUsedItemAndReadByScanAndPlaceholders() {
        assertEquals(Collections.singletonList("[CustomItems] mana 2"), rightClick("counter"));
        // This event is built from the stack now in hand, which carries the mana from the first
        // use, so 2 plus 2 gives 4.
        PlayerInteractEvent again = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, steve.getInventory().getItemInMainHand(), null, BlockFace.SELF, EquipmentSlot.HAND);
        assertEquals(Collections.singletonList("[CustomItems] mana 4"), fire(again));
        List<String> scan = run(steve, "cui scan");
        // The first line of scan names the held item's id.
        assertEquals("Item ID: counter", scan.get(0));
        assertTrue(scan.containsAll(Arrays.asList("  - mana: 4", "  - owner: Steve")), scan.toString());
    }

    @Test
    void hittingAMobRunsPlayerStateEffectExpAndItemActions() {
        hold("sword");
        steve.setHealth(10);
        LivingEntity zombie = (LivingEntity) steve.getWorld().spawnEntity(steve.getLocation(), EntityType.ZOMBIE);
        fire(new EntityDamageByEntityEvent(steve, zombie, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
        // 10 plus the addHealth of 4 gives 14.
        assertEquals(14, steve.getHealth());
        assertTrue(steve.getActivePotionEffects().stream().anyMatch(e -> e.getType() == PotionEffectType.SPEED));
        assertEquals(10, steve.getTotalExperience());
        // 10 experience points pass the 7 needed for level 1, leaving 3 toward level 2.
        assertEquals(1, steve.getLevel());
        assertTrue(steve.getInventory().containsAtLeast(CustomItem.get("wand").getItemStack(), 2));
    }

    @Test
    void shootingAProjectableItemRunsAConsoleCommand() {
        // Puts the pebble in the main hand; the launch event itself carries only the snowball and
        // its shooter.
        rightClick("pebble");
        Projectile snowball = (Projectile) steve.getWorld().spawnEntity(steve.getEyeLocation(), EntityType.SNOWBALL);
        snowball.setShooter(steve);
        List<String> console = server.getConsoleMessages();
        int before = console.size();
        fire(new ProjectileLaunchEvent(snowball));
        assertEquals(Collections.singletonList("[CustomItems] Giving Steve 3 wand"), strip(console.subList(before, console.size())));
    }

    @Test
    void consumingRunsCancel() {
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(steve, hold("apple"));
        fire(event);
        assertTrue(event.isCancelled());
    }

    @Test
    void droppingChangesTheDroppedItem() {
        Item drop = steve.getWorld().dropItem(steve.getLocation(), hold("token"));
        fire(new PlayerDropItemEvent(steve, drop));
        // The variable is written to the dropped entity's stack, so that stack is put in hand for
        // scan to read.
        steve.getInventory().setItemInMainHand(drop.getItemStack());
        assertTrue(run(steve, "cui scan").contains("  - dropped: yes"));
    }

    @Test
    void shearingRunsTheShearActions() {
        Entity sheep = steve.getWorld().spawnEntity(steve.getLocation(), EntityType.SHEEP);
        assertEquals(Collections.singletonList("[CustomItems] sheared"), fire(new PlayerShearEntityEvent(steve, sheep, hold("clippers"), EquipmentSlot.HAND)));
    }

    @Test
    void breakingRunsTheBreakActions() {
        assertEquals(Collections.singletonList("[CustomItems] It broke"), fire(new PlayerItemBreakEvent(steve, hold("fragile"))));
    }

    @Test
    void holdingRunsEveryIntervalTicksAndRunActionsRunsTheNestedList() {
        hold("charm");
        int before = steve.getMessages().size();
        // An interval of 10 over 40 ticks runs the actions 4 times.
        server.tick(40);
        List<String> messages = steve.getMessages().subList(before, steve.getMessages().size());
        assertEquals(Collections.nCopies(4, "[CustomItems] charm"), strip(messages));
        // The hand is emptied because this class does not clear the inventory between tests, and
        // the charm would keep sending messages.
        steve.getInventory().setItemInMainHand(null);
    }

    @Test
    void damageItemWearsTheCustomDurability() {
        rightClick("pick");
        List<String> lore = steve.getInventory().getItemInMainHand().getItemMeta().getLore();
        // 50 minus the 3 from damageItem leaves 47.
        assertTrue(lore.toString().contains("47 / 50"), lore.toString());
    }

    @Test
    void setBlockChangesTheClickedBlock() {
        Block block = steve.getWorld().getBlockAt(3, 60, 3);
        block.setType(Material.STONE);
        fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, hold("builder"), block, BlockFace.UP, EquipmentSlot.HAND));
        assertEquals(Material.GOLD_BLOCK, block.getType());
    }

    @Test
    void setBlockWithRadiiOnAirClickSkipsTheBlocksAndRunsOn() {
        // An air click has no block, so the block changes are skipped without an error and the
        // next action still runs.
        assertEquals(Collections.singletonList("[CustomItems] filled"), rightClick("filler"));
        assertTrue(server.getErrors().isEmpty(), server.getErrors().toString());
    }

    @Test
    void javaPathsKeepDotsInsideCallArguments() {
        // The dot inside '.c' is part of the call argument, not a path separator.
        assertEquals("a.b.c", new CUIJavaExtension().with("a.b", "text").parse("text.concat('.c')"));
    }

    @Test
    void returnedDropsKeepThoseOfEarlierActions() {
        Block block = steve.getWorld().getBlockAt(4, 60, 4);
        block.setType(Material.STONE);
        // The drops set by setDrops must survive the sendMessage that follows it.
        List<ItemStack> drops = GenericItemActionHandler.runReturningDrops(GenericItemHandleType.MINE, steve, new BlockBreakEvent(block, steve), hold("digger"), block, null);
        assertEquals(Collections.singletonList(Material.DIAMOND), drops.stream().map(ItemStack::getType).collect(Collectors.toList()));
    }

    @Test
    void steppingOnABlockRunsItsActionsOnceWhileStandingStill() {
        steve.getWorld().getBlockAt(8, 60, 8).setType(Material.GOLD_BLOCK);
        server.tick(5);
        steve.teleport(new Location(steve.getWorld(), 8.5, 61, 8.5));
        int before = steve.getMessages().size();
        // Twenty ticks of standing on the block must run the step actions once, not on every tick.
        server.tick(20);
        assertEquals(Collections.singletonList("[CustomItems] step"), strip(steve.getMessages().subList(before, steve.getMessages().size())));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void globalVariablesAreSavedAtStopAndReadAtTheNextStart() throws Exception {
        // The first use adds 3 and the second reaches 6.0, stored as a decimal.
        rightClick("globe");
        assertEquals(Collections.singletonList("[CustomItems] kills 6.0"), rightClick("globe"));
        // Stopping saves the globals; the file is then edited and read back at the restart. This
        // test runs last because it stops the server.
        server.stop();
        String saved = read("globalVariables.yml");
        assertTrue(saved.contains("last:\n  value: Steve") && saved.contains("kills:\n  value: 6.0"), saved);
        write("globalVariables.yml", saved.replace("6.0", "10.0"));
        restart();
        assertEquals("10.0", GenericItemGlobalVariableHandler.getVariable("kills"));
    }
}
