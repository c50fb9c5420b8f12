package com.mirebex.customitems.util.dependency;

import ch.njol.skript.Skript;
import ch.njol.skript.aliases.ItemType;
import ch.njol.skript.classes.ClassInfo;
import ch.njol.skript.classes.Parser;
import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.util.SimpleExpression;
import ch.njol.skript.registrations.Classes;
import ch.njol.skript.registrations.EventValues;
import ch.njol.util.Kleenean;
import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.util.dependency.drupi.DrupiCUIAddon;
import com.mirebex.customitems.util.dependency.drupi.GenericItemActionHandleDrupiEvent;
import com.mirebex.customitems.util.dependency.skript.CustomItemBlockSkriptCondition;
import com.mirebex.customitems.util.dependency.skript.GenericItemActionHandleSkriptEvent;
import com.mirebex.customitems.util.dependency.skript.GenericItemActionSkriptCondition;
import com.mirebex.customitems.util.dependency.skript.GenericItemSkriptCondition;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptClassWrapper;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptTargetEntity;
import com.mirebex.itembridge.ItemBridge;
import com.mirebex.itembridge.ItemBridgeListener;
import com.mirebex.itembridge.ItemBridgePlugin;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import hundeklemmen.legacy.MainPlugin;
import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Each hook with its stand-in plug-in on the server before CustomItems starts. */
class HooksTest extends PluginTest {

    /**
     * Kept so the test listener can be registered under Skript.
     */
    private static Skript skript;

    @BeforeAll
    static void setUp() throws Exception {
        // The shipped config is used with two flags switched on. The replacements only take effect
        // while the file holds exactly these lines.
        String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
        startWith("config.yml", config.replace("doFallbackTextures: false", "doFallbackTextures: true").replace("forceResourcePack: false", "forceResourcePack: true"),
                "items/papi.yml", "item:\n  material: PAPER\nhandlers:\n  rightClick:\n    actions:\n    - action: sendMessage\n      prefix: false\n      message: 'v%cui_version% %customitems_version% %cui_other%'\n",
                "items/skripted.yml", "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n    - action: runSkript\n      skripts: [miss, zap]\n",
                "items/drupied.yml", "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n    - action: runDrupi\n      strings: [zap]\n",
                "items/bridged.yml", "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n    - action: givePlayerItem\n      item: other:gem\n",
                "items/guarded.yml", "item:\n  material: STICK\nhandlers:\n  rightClick:\n    actions:\n"
                        + "    - {action: sendMessage, prefix: false, message: in, ifInRegion: Spawn}\n"
                        + "    - {action: sendMessage, prefix: false, message: out, ifNotInRegion: spawn}\n"
                        + "    - {action: sendMessage, prefix: false, message: member, ifWorldGuardRegionMember: true}\n"
                        + "    - {action: sendMessage, prefix: false, message: owner, ifWorldGuardRegionOwner: true}\n",
                "items/lamp.yml", "canBePlaced: true\nitem:\n  material: STONE\ntexture:\n  block:\n    id: 1\n    fallback: DIAMOND_BLOCK\n");
    }

    /** Like start(), but adds the stand-ins of the other plug-ins (and another plug-in's bridged item) before CustomItems. */
    private static void startWith(String... files) throws Exception {
        // The plug-in folder sits two levels below the server root passed to create().
        folder = Files.createTempDirectory("cui").resolve("plugins/CustomItems").toFile();
        write(files);
        server = CraftServer.create(folder.getParentFile().getParentFile());
        server.echo = false;
        // The other plug-ins are added before CustomItems loads so its hooks find them when it
        // starts.
        server.addPlugin(new PlaceholderAPIPlugin(), "PlaceholderAPI");
        skript = server.addPlugin(new Skript(), "Skript");
        server.addPlugin(new MainPlugin(), "Drupi");
        server.addPlugin(new WorldGuardPlugin(), "WorldGuard");
        // Bridged ids under "other": only "gem" resolves, to a diamond named Gem, which
        // bridged.yml gives the player.
        new ItemBridge(server.addPlugin(new ItemBridgePlugin(), "ItemBridge"), new String[]{"other"}).registerListener(new ItemBridgeListener() {
            public ItemStack fetchItemStack(String item) {
                if (!item.equals("gem")) return null;
                ItemStack gem = new ItemStack(Material.DIAMOND);
                ItemMeta meta = gem.getItemMeta();
                meta.setDisplayName("Gem");
                gem.setItemMeta(meta);
                return gem;
            }
            public String getItemName(ItemStack item) { return null; }
            public boolean isItem(ItemStack item, String itemName) { return false; }
        });
        server.loadPlugin(folder);
        // Ticks after the load and after the join let scheduled work finish before the tests.
        server.tick(20);
        steve = server.addPlayer("Steve");
        server.tick(20);
    }

    /** Steve right-clicks the block under him with the item in his hand; returns the event and what he was sent. */
    private static PlayerInteractEvent click(String id, List<String> sent) {
        ItemStack stack = CustomItem.get(id).getItemStack();
        steve.getInventory().setItemInMainHand(stack);
        Block block = steve.getLocation().getBlock().getRelative(BlockFace.DOWN);
        PlayerInteractEvent e = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, stack, block, BlockFace.UP);
        // Messages are counted first so only this click's are collected. The tick lets actions
        // that run later send theirs.
        int before = steve.getMessages().size();
        server.getPluginManager().callEvent(e);
        server.tick(20);
        sent.addAll(strip(steve.getMessages().subList(before, steve.getMessages().size())));
        return e;
    }

    @Test
    void placeholderApiAnswersTheVersionAndActionStringsPassThroughIt() {
        // The plug-in's own placeholder is answered, and an unknown one is left as it stands.
        assertEquals("1.0.0 %cui_other%", PlaceholderAPI.setPlaceholders(steve, "%cui_version% %cui_other%"));
        List<String> sent = new ArrayList<>();
        click("papi", sent);
        // The message uses both the cui_ and customitems_ prefixes, and both give the version.
        assertEquals(Collections.singletonList("v1.0.0 1.0.0 %cui_other%"), sent);
    }

    @Test
    void skriptGetsTheEventAndConditionsAndItsCancelComesBack() throws Exception {
        // The custom action event is registered with Skript.
        assertTrue(Skript.getEvents().stream().anyMatch(i -> i.events[0] == GenericItemActionHandleSkriptEvent.class));
        // the script: "on custom item action: if action id is "zap": cancel event"
        Condition ifZap = condition(GenericItemActionSkriptCondition.class, 0, "zap");
        List<String> seen = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(GenericItemActionHandleSkriptEvent e) {
                seen.add(e.getActionID() + " by " + EventValues.getEventValue(e, Player.class, 0).getName());
                if (ifZap.check(e)) e.setCancelled(true);
            }
        }, skript);
        assertTrue(click("skripted", new ArrayList<>()).isCancelled());
        // Both skripts fire in the listed order. Only "zap" cancels, and that cancel reaches the
        // interact event.
        assertEquals(Arrays.asList("miss by Steve", "zap by Steve"), seen);
    }

    @Test
    void drupiScriptsLookUpItemsAndGetTheAddonEvent() {
        DrupiCUIAddon addon = (DrupiCUIAddon) MainPlugin.drupi.getAddon("CustomItemsAddon").getAddon();
        assertEquals("drupied", addon.getCustomItemID(addon.getCustomItem("drupied")));
        assertNull(addon.getCustomItem("nothing"));
        List<String> seen = new ArrayList<>();
        // The defined function is called before listeners registered with on(), as the recorded
        // order shows.
        MainPlugin.drupi.defineFunction("onCustomItemsHandle", args -> seen.add("function " + ((GenericItemActionHandleDrupiEvent) args[0]).getId()));
        MainPlugin.drupi.getAddon("CustomItemsAddon").on("onCustomItemsHandle", e -> {
            seen.add("event " + ((GenericItemActionHandleDrupiEvent) e).getPlayer().getName());
            ((GenericItemActionHandleDrupiEvent) e).setCancelled(true);
        });
        assertTrue(click("drupied", new ArrayList<>()).isCancelled());
        assertEquals(Arrays.asList("function zap", "event Steve"), seen);
    }

    @Test
    void itemBridgeResolvesOurItemsAndConfigsMayNameBridgedOnes() {
        ItemStack papi = ItemBridge.getItemStack("customitems:papi");
        assertEquals("papi", CustomItemHandler.getCustomItem(papi).getId());
        assertEquals("customitems:papi", ItemBridge.getItemName(papi));
        // The "cui" prefix and an upper-case id also match.
        assertTrue(ItemBridge.isItem(papi, "cui:PAPI"));
        click("bridged", new ArrayList<>());
        assertTrue(Arrays.stream(steve.getInventory().getContents()).anyMatch(s -> s != null && s.getType() == Material.DIAMOND && "Gem".equals(s.getItemMeta().getDisplayName())));
    }

    @Test
    void worldGuardConditionsAnswerFromTheRegions() {
        Block block = steve.getLocation().getBlock().getRelative(BlockFace.DOWN);
        // The region id is lower case while the config names "Spawn", so region names match
        // regardless of case. Stepping inside the region means "out" must not be sent.
        ProtectedCuboidRegion spawn = new ProtectedCuboidRegion("spawn", BlockVector3.at(block.getX() - 2, 0, block.getZ() - 2), BlockVector3.at(block.getX() + 2, 255, block.getZ() + 2));
        spawn.getMembers().addPlayer(steve.getUniqueId());
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(steve.getWorld())).addRegion(spawn);
        List<String> sent = new ArrayList<>();
        click("guarded", sent);
        // Removed before asserting so a failure does not leave the region for other tests.
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(steve.getWorld())).removeRegion("spawn");
        // The player is a member but not an owner.
        assertEquals(Arrays.asList("in", "member"), sent);
    }

    @Test
    void playersWithoutThePackSeeFallbackBlocksAndAreKickedWhenItIsForced() {
        CraftPlayer alex = server.addPlayer("Alex", false);
        server.getPluginManager().callEvent(new PlayerResourcePackStatusEvent(steve, PlayerResourcePackStatusEvent.Status.DECLINED));
        server.getPluginManager().callEvent(new PlayerResourcePackStatusEvent(alex, PlayerResourcePackStatusEvent.Status.SUCCESSFULLY_LOADED));
        // Cleared so only the block changes from the setblock are counted.
        steve.effects.clear();
        int x = steve.getLocation().getBlockX() + 3, z = steve.getLocation().getBlockZ();
        console("cui setblock lamp world " + x + " 70 " + z);
        // Having declined the pack, the player sees the fallback block. Alex, who loaded it, gets
        // no block change.
        assertTrue(steve.effects.contains("block " + x + ",70," + z + " DIAMOND_BLOCK"), steve.effects.toString());
        assertFalse(alex.effects.stream().anyMatch(s -> s.startsWith("block")));
        // Steve is an op, so he may go without; Alex may not
        server.getPluginManager().callEvent(new PlayerResourcePackStatusEvent(alex, PlayerResourcePackStatusEvent.Status.FAILED_DOWNLOAD));
        assertTrue(steve.isOnline());
        assertFalse(alex.isOnline());
        assertTrue(alex.getKickMessage().endsWith("The resource pack did not successfully download. Please check your internet connection and try again in a few seconds. If you believe this is an error, please contact the server administrators."));
    }

    @Test
    void skriptItemAndBlockConditionsAndStoredTargetsKeepTheirClasses() throws Exception {
        ItemStack stack = CustomItem.get("skripted").getItemStack();
        // The same item is true for its own id under pattern 0 and false under pattern 2. A plain
        // stick of the same material gives true under pattern 3.
        assertEquals(Arrays.asList(true, false, false, true), Arrays.asList(
                condition(GenericItemSkriptCondition.class, 0, new ItemType(stack), "skripted").check(null),
                condition(GenericItemSkriptCondition.class, 2, new ItemType(stack), "skripted").check(null),
                condition(GenericItemSkriptCondition.class, 0, new ItemType(stack), "papi").check(null),
                condition(GenericItemSkriptCondition.class, 3, new ItemType(new ItemStack(Material.STICK)), "skripted").check(null)));
        Block block = steve.getWorld().getBlockAt(5, 80, 5);
        console("cui setblock lamp world 5 80 5");
        // The block check also ignores the case of the id.
        assertTrue(condition(CustomItemBlockSkriptCondition.class, 0, block, "LAMP").check(null));
        assertFalse(condition(CustomItemBlockSkriptCondition.class, 2, block, "lamp").check(null));
        // a target saved in a script variable is read back as the class registered for it
        for (String name : new String[]{"targetentity", "targetplayer"}) {
            ClassInfo<?> info = Classes.getClassInfoNoError(name);
            // A saved target has the form name:uuid and must come back as the same player.
            Object target = info.getParser().parse(name + ":" + steve.getUniqueId(), null);
            assertTrue(info.getC().isInstance(target), name);
            assertSame(steve, ((SkriptClassWrapper<?>) target).getV());
        }
        // an action without a target gives a target holding no entity, which has no saved form
        assertNull(((Parser<SkriptTargetEntity>) Classes.getClassInfoNoError("targetentity").getParser()).toVariableNameString(new SkriptTargetEntity()));
    }

    /** The registered condition of that class, made as Skript would for the pattern and literal values. */
    private static Condition condition(Class<?> c, int pattern, Object... values) throws Exception {
        // Made through the no-arg constructor and init(), as Skript builds a parsed condition.
        Condition condition = (Condition) Skript.getConditions().stream().filter(i -> i.c == c).findFirst().get().c.getDeclaredConstructor().newInstance();
        Expression<?>[] exprs = new Expression<?>[values.length];
        for (int i = 0; i < values.length; i++) exprs[i] = literal(values[i]);
        // Conditions here are checked with a null event, which the literal expressions ignore.
        condition.init(exprs, pattern, Kleenean.FALSE, new SkriptParser.ParseResult());
        return condition;
    }

    private static <T> Expression<T> literal(T value) {
        return new SimpleExpression<T>() {
            @SuppressWarnings("unchecked")
            protected T[] get(org.bukkit.event.Event e) { T[] a = (T[]) java.lang.reflect.Array.newInstance(value.getClass(), 1); a[0] = value; return a; }
            public boolean isSingle() { return true; }
            @SuppressWarnings("unchecked")
            public Class<? extends T> getReturnType() { return (Class<? extends T>) value.getClass(); }
            public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) { return true; }
            public String toString(org.bukkit.event.Event e, boolean debug) { return "\"" + value + "\""; }
        };
    }
}
