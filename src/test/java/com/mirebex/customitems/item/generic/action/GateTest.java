package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.generic.action.logic.OperatorType;
import com.mirebex.customitems.item.generic.action.logic.SimpleIfStatement;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import static java.util.Collections.emptyList;
import static org.junit.jupiter.api.Assertions.*;

/** The gates of an action (cooldown, probability, run interval, delay, conditions) and a bad action name. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GateTest extends PluginTest {

    /** An item whose right click runs one sendMessage action with the given extra keys. */
    private static String item(String message, String keys) {
        // The extra keys follow the message line, so each must start with six spaces to belong to
        // the same action.
        return "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n    - action: sendMessage\n      message: '" + message + "'\n" + keys;
    }

    /**
     * Builds a nested action list under the given key at the action's own level; its entries sit
     * two spaces deeper.
     */
    private static String orElse(String key, String message) {
        return "      " + key + ":\n      - action: sendMessage\n        message: '" + message + "'\n";
    }

    @BeforeAll
    static void setUp() throws Exception {
        // The guard items swap the rightClick trigger for hitPlayer using replace, which works
        // because rightClick appears only as the trigger name. The odd item carries an unknown
        // condition key, which a later test expects to be skipped.
        start("items/cool.yml", item("used", "      cooldown: 40\n" + orElse("notCooledDownActions", "wait [cooldown.remaining] of [cooldown.total]")),
                "items/never.yml", item("hit", "      probability: 0\n" + orElse("notProbabilityActions", "missed")),
                "items/third.yml", item("third", "      runInterval: 3\n"),
                "items/later.yml", item("later", "      delay: 10\n"),
                "items/slow.yml", "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n"
                        + "    - action: addToVariable\n      variable: charge\n      value: 1\n      delay: 2\n      runInterval: 2\n",
                "items/sneak.yml", item("sneaking", "      ifSneaking: true\n" + orElse("else", "standing")),
                "items/healthy.yml", item("healthy", "      ifHealth: '> 10'\n" + orElse("else", "weak")),
                "items/invert.yml", item("not sneaking", "      ifSneaking: true\n      invertIfResult: true\n"),
                "items/either.yml", item("either", "      ifSneaking: true\n      ifHealth: '>= [player.maxHealth]'\n      ifStatementCombine: or\n"),
                "items/group.yml", item("group", "      if:\n        sneaking: true\n        flying: true\n        combine: xor\n        invert: true\n"),
                "items/guard.yml", item("allowed", "      ifTargetHasPermission: fly\n" + orElse("else", "refused")).replace("rightClick", "hitPlayer"),
                "items/guardraw.yml", item("allowed", "      ifTargetHasPermissionRaw: fly\n" + orElse("else", "refused")).replace("rightClick", "hitPlayer"),
                "items/odd.yml", item("odd", "      ifNonsense: 1\n"),
                "items/mana.yml", "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n"
                        + "    - action: addToVariable\n      variable: mana\n      value: 1\n"
                        + "    - action: sendMessage\n      message: 'charged'\n      ifVariable:\n        mana: '>= 2'\n");
    }

    /** Right-clicks with the item, keeping the stack in hand when it is already that item (its variables stay). */
    private static List<String> click(String id) {
        ItemStack hand = steve.getInventory().getItemInMainHand();
        // A stack that is not already this item, ignoring amount, is replaced by a fresh one,
        // which resets its variables.
        if (hand == null || !CustomItem.get(id).getGenericItem(1).isItemStackIgnoreAmount(hand)) hand = CustomItem.get(id).getItemStack();
        steve.getInventory().setItemInMainHand(hand);
        int before = steve.getMessages().size();
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, hand, null, BlockFace.SELF, EquipmentSlot.HAND));
        // One tick passes so that actions due on the next tick are counted; the 10-tick delay test
        // shows that longer delays are not.
        server.tick();
        return strip(steve.getMessages().subList(before, steve.getMessages().size()));
    }

    private static List<String> said(String... messages) {
        List<String> out = new ArrayList<>();
        for (String m : messages) out.add("[CustomItems] " + m);
        return out;
    }

    @Test
    void cooldownRefusesASecondUseAndRunsTheNotCooledDownActions() {
        assertEquals(said("used"), click("cool"));
        List<String> refused = click("cool");
        assertEquals(1, refused.size());
        // The remaining time has already dropped by the ticks since the first use, so anything
        // from 30 to 40 of 40 is accepted.
        assertTrue(refused.get(0).matches("\\[CustomItems] wait (3[0-9]|40) of 40"), refused.get(0));
        // After the full 40 ticks the cooldown is over.
        server.tick(40);
        assertEquals(said("used"), click("cool"));
    }

    @Test
    void probabilityZeroNeverRuns() {
        // Probability 0 must fail on every try and always run the notProbabilityActions.
        for (int i = 0; i < 20; i++) assertEquals(said("missed"), click("never"));
    }

    @Test
    void runIntervalRunsOnEveryThirdUse() {
        List<List<String>> runs = new ArrayList<>();
        for (int i = 0; i < 6; i++) runs.add(click("third"));
        // The interval counter runs on uses 3 and 6 only.
        assertEquals(Arrays.asList(emptyList(), emptyList(), said("third"), emptyList(), emptyList(), said("third")), runs);
    }

    @Test
    void delayRunsTheActionLater() {
        assertEquals(emptyList(), click("later"));
        int before = steve.getMessages().size();
        server.tick(10);
        assertEquals(said("later"), strip(steve.getMessages().subList(before, steve.getMessages().size())));
    }

    @Test
    void aDelayedActionPassesItsGatesOnceAndKeepsItsItemChange() {
        // Four uses with delay 2 and runInterval 2 must add 1 twice, ending at 2. The interval is
        // counted once per use, not again when the delayed action fires, and the later change
        // stays on the held stack.
        for (int i = 0; i < 4; i++) {
            click("slow");
            server.tick(2);
        }
        assertTrue(run(steve, "cui scan").contains("  - charge: 2"));
    }

    @Test
    void aConditionPicksTheActionOrTheElseActions() {
        steve.setSneaking(true);
        assertEquals(said("sneaking"), click("sneak"));
        // The invert item has no else list, so inverting a true condition sends nothing.
        assertEquals(emptyList(), click("invert"));
        steve.setSneaking(false);
        assertEquals(said("standing"), click("sneak"));
        assertEquals(said("not sneaking"), click("invert"));
    }

    @Test
    void healthConditionComparesWithTheOperator() {
        steve.setHealth(20);
        assertEquals(said("healthy"), click("healthy"));
        // The '> 10' check is strict, so health 10 runs the else actions.
        steve.setHealth(10);
        assertEquals(said("weak"), click("healthy"));
        // Health goes back to 20 because the player is shared with later tests.
        steve.setHealth(20);
    }

    @Test
    void variableConditionReadsTheUsedItem() {
        assertEquals(emptyList(), click("mana"));
        // The addToVariable before this action runs first, so the condition sees 1 on the first
        // use and 2 on the second.
        assertEquals(said("charged"), click("mana"));
    }

    @Test
    void targetPermissionConditionsCheckTheHitPlayer() {
        // The added player is not an operator and lacks the fly permission, so both forms of the
        // check refuse.
        Player alex = server.addPlayer("Alex", false);
        for (String id : Arrays.asList("guard", "guardraw")) {
            steve.getInventory().setItemInMainHand(CustomItem.get(id).getItemStack());
            int before = steve.getMessages().size();
            server.getPluginManager().callEvent(new EntityDamageByEntityEvent(steve, alex, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
            assertEquals(said("refused"), strip(steve.getMessages().subList(before, steve.getMessages().size())), id);
        }
    }

    @Test
    void conditionsCombineNestedGroupsInvertAndUnknownNamesAreSkipped() {
        steve.setHealth(10);
        steve.setSneaking(false);
        // The player is neither sneaking nor at full health, so the or combination fails.
        assertEquals(emptyList(), click("either"));
        steve.setHealth(20);
        assertEquals(said("either"), click("either"));
        steve.setHealth(10);
        steve.setSneaking(true);
        assertEquals(said("either"), click("either"));
        // The group item inverts sneaking xor flying. Sneaking alone gives true, inverted to
        // false, so nothing is sent. Both or neither give false, inverted to true, so the message
        // is sent.
        assertEquals(emptyList(), click("group"));
        steve.setFlying(true);
        assertEquals(said("group"), click("group"));
        steve.setSneaking(false);
        steve.setFlying(false);
        assertEquals(said("group"), click("group"));
        steve.setHealth(20);
        // The unknown ifNonsense key is skipped and the action runs.
        assertEquals(said("odd"), click("odd"));
    }

    @Test
    void operatorsTakeTheLongestSignAndCompareNumbersByValue() {
        // ">=" is chosen over ">" because the longest matching sign wins.
        assertEquals(OperatorType.GREATER_THAN_EQUAL, OperatorType.getStatementInfo(">= 3", OperatorType.EQUALS).val1());
        assertEquals(OperatorType.NOT_EQUALS, OperatorType.getStatementInfo("!= x", OperatorType.EQUALS).val1());
        // Without a sign, the given default operator is used.
        assertEquals(OperatorType.LESS_THAN, OperatorType.getStatementInfo("7", OperatorType.LESS_THAN).val1());
        // The value after the sign is parsed as a number where possible.
        assertEquals(-2.5, OperatorType.getStatementInfo("<= -2.5", OperatorType.EQUALS).val2());
        assertEquals("Plains", OperatorType.getStatementInfo("== Plains", null).val2());
        // Numbers compare by value across types, and text compares ignoring case. A null left side
        // gives false.
        assertTrue(OperatorType.EQUALS.applyBoolean(5, "5.0"));
        assertTrue(OperatorType.GREATER_THAN.applyBoolean("10", 9));
        assertTrue(OperatorType.EQUALS.applyBoolean("CREATIVE", "creative"));
        assertFalse(OperatorType.LESS_THAN_EQUAL.applyBoolean(null, 3));
        assertEquals(Boolean.TRUE, new SimpleIfStatement("> 10").withLeft(20.0).execute());
        // Without a left value the statement has no result and returns null.
        assertNull(new SimpleIfStatement("> 10").execute());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void aBadActionNameIsReportedAndTheOtherItemsStillLoad() throws Exception {
        // This test runs last because the broken file stays in the items folder.
        write("items/broken.yml", "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n    - action: sendMessage\n      message: ok\n    - action: explode\n");
        List<String> log = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) { log.add(org.bukkit.ChatColor.stripColor(r.getMessage())); }
            public void flush() { }
            public void close() { }
        };
        // The log is captured only during the reload.
        server.getLogger().addHandler(handler);
        console("cui reload");
        server.getLogger().removeHandler(handler);
        // explode is the second action and the section path names it 2, so action indexes count
        // from 1.
        assertTrue(log.contains("[CustomItems] Encountered an error while trying to add the item broken: explode is an invalid action under section 'handlers.rightClick.actions.2'. Check your item's .yml file. Ignoring this item..."), log.toString());
        String list = console("cui list").get(0);
        assertTrue(list.contains("INVALID ITEM (broken)") && list.contains("never"), list);
        // The other items still load and work after the broken one is ignored.
        assertEquals(said("missed"), click("never"));
    }
}
