package com.mirebex.customitems.item.custom.block;

import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.world.CustomBlockWorldHandler;
import com.mirebex.customitems.item.generic.block.populator.OrePopulator;
import org.bukkit.Chunk;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.*;

/** Custom blocks on YAML storage: setblock, placing and breaking, native block drops, verify, ore generation. */
class CustomBlockTest extends PluginTest {

    static World world;

    @BeforeAll
    static void setUp() throws Exception {
        // STONE.yml with native: true changes the drops of vanilla stone. The vein generates only
        // in the world mine, so world gets only the ore's populator.
        start("items/ruby.yml", "name: Ruby Block\ncanBePlaced: true\nitem:\n  material: RED_WOOL\n"
                        + "handlers:\n  blockPlace:\n    actions:\n    - action: sendMessage\n      message: placed [player]\n"
                        + "  blockBreak:\n    actions:\n    - action: sendMessage\n      message: broke it\n",
                "items/sword.yml", "name: Sword\nitem:\n  material: DIAMOND_SWORD\n",
                "items/STONE.yml", "native: true\nblock:\n  drops:\n    diamond: 2\n",
                "items/gem.yml", "name: Gem\ncanBePlaced: true\nitem:\n  material: EMERALD\ntexture:\n  block: 70\n",
                "items/cage.yml", "name: Cage\ncanBePlaced: true\nitem:\n  material: IRON_INGOT\ntexture:\n  block:\n    format: spawner\n"
                        + "handlers:\n  blockBreak:\n    actions:\n    - action: setDrops\n      items: [diamond]\n",
                "items/ore.yml", "name: Tin Ore\ncanBePlaced: true\nitem:\n  material: LIME_WOOL\n"
                        + "generation:\n- type: ore\n  world: world\n  chance: 1\n  tries: 4\n  continueChance: 0.6\n  yMax: 50\n",
                "items/vein.yml", "name: Tin Vein\ncanBePlaced: true\nitem:\n  material: GOLD_ORE\n"
                        + "generation:\n- type: ore\n  world: mine\n  chance: 1\n  tries: 1\n  continueChance: 0.6\n  continueChanceGrowth: exponential\n  yMax: 50\n");
        world = server.getWorld("world");
    }

    static List<Item> drops(Location at) {
        List<Item> items = new ArrayList<>();
        // Matches by block, so items lying anywhere inside the broken block's space count.
        for (Entity e : world.getEntities())
            if (e instanceof Item && e.getLocation().getBlock().equals(at.getBlock())) items.add((Item) e);
        return items;
    }

    @Test
    void setblockPlacesAndStoresTheBlock() {
        assertEquals(Arrays.asList("[CustomItems] Successfully set the Custom Item block ruby at 5, 70, 5 in world"), console("cui setblock ruby world 5 70 5"));
        Location loc = new Location(world, 5, 70, 5);
        assertEquals(Material.RED_WOOL, loc.getBlock().getType());
        assertEquals("ruby", CustomItemBlockHandler.get(loc).getId());

        // The sword item lacks canBePlaced.
        assertEquals(Arrays.asList("[CustomItems] The Custom Item sword is not a block! To change this, set 'canBePlaced' in items/sword.yml to 'true'"), console("cui setblock sword world 6 70 5"));
        assertEquals(Arrays.asList("[CustomItems] The world nether could not be found"), console("cui setblock ruby nether 6 70 5"));
        // Failed setblocks store nothing.
        assertNull(CustomItemBlockHandler.get(new Location(world, 6, 70, 5)));
    }

    @Test
    void placingAndBreakingACustomBlock() {
        Block block = world.getBlockAt(10, 61, 10);
        ItemStack hand = CustomItem.get("ruby").getItemStack();
        // The event does not place the block itself, so the world block is set first, as a real
        // placement would do.
        block.setType(hand.getType());
        server.getPluginManager().callEvent(new BlockPlaceEvent(block, block.getState(), world.getBlockAt(10, 60, 10), hand, steve, true));
        assertEquals("ruby", CustomItemBlockHandler.get(block.getLocation()).getId());
        // [player] in the message is replaced with the placer's name.
        assertTrue(strip(steve.getMessages()).contains("[CustomItems] placed Steve"));

        BlockBreakEvent e = new BlockBreakEvent(block, steve);
        server.getPluginManager().callEvent(e);
        assertTrue(strip(steve.getMessages()).contains("[CustomItems] broke it"));
        List<Item> dropped = drops(block.getLocation());
        // The one drop is the custom item. isDropItems is false, so the vanilla wool is not
        // dropped as well.
        assertEquals(1, dropped.size());
        assertTrue(CustomItem.get("ruby").isItemStack(dropped.get(0).getItemStack()));
        assertFalse(e.isDropItems());
        assertNull(CustomItemBlockHandler.get(block.getLocation()));
    }

    @Test
    void setDropsOrCreativeKeepTheCustomItemFromDropping() {
        console("cui setblock cage world 40 70 40");
        Block cage = world.getBlockAt(40, 70, 40);
        // setDrops replaces the custom item drop with a single diamond.
        server.getPluginManager().callEvent(new BlockBreakEvent(cage, steve));
        List<Item> dropped = drops(cage.getLocation());
        assertEquals(1, dropped.size());
        assertEquals(new ItemStack(Material.DIAMOND), dropped.get(0).getItemStack());
        assertNull(CustomItemBlockHandler.get(cage.getLocation()));

        console("cui setblock ruby world 41 70 40");
        Block ruby = world.getBlockAt(41, 70, 40);
        // A creative break drops nothing but still clears storage. Survival is restored at once
        // for the other tests that share the player.
        steve.setGameMode(GameMode.CREATIVE);
        server.getPluginManager().callEvent(new BlockBreakEvent(ruby, steve));
        steve.setGameMode(GameMode.SURVIVAL);
        assertTrue(drops(ruby.getLocation()).isEmpty());
        assertNull(CustomItemBlockHandler.get(ruby.getLocation()));
    }

    @Test
    void breakingAVanillaBlockDropsTheNativeItemsDrops() {
        // The 2 diamonds come from STONE.yml, so this spot must hold stone. The vanilla drop is
        // suppressed.
        Block block = world.getBlockAt(20, 30, 20);
        BlockBreakEvent e = new BlockBreakEvent(block, steve);
        server.getPluginManager().callEvent(e);
        assertFalse(e.isDropItems());
        List<Item> dropped = drops(block.getLocation());
        assertEquals(1, dropped.size());
        assertEquals(new ItemStack(Material.DIAMOND, 2), dropped.get(0).getItemStack());
    }

    @Test
    void verifyFindsBlocksOfAnotherTypeThenSavesOrDeletesThem() throws Exception {
        console("cui setblock gem world 30 70 31");
        console("cui setblock cage world 30 70 32");
        // Textured blocks stand in the world as a different type from their item material, yet
        // verify does not count them as mismatches.
        assertEquals("minecraft:red_mushroom_block[down=true,east=false,north=true,south=false,up=false,west=false]",
                world.getBlockAt(30, 70, 31).getBlockData().getAsString());
        assertEquals(Material.SPAWNER, world.getBlockAt(30, 70, 32).getType());
        console("cui setblock ruby world 31 70 30");
        // Only the ruby now differs from what storage expects.
        world.getBlockAt(31, 70, 30).setType(Material.STONE);
        assertTrue(console("cui blockstorage verify").contains("[CustomItems] To confirm, type /cui blockstorage verify. This confirmation will time-out in 30 seconds."));
        List<String> out = console("cui blockstorage verify");
        assertTrue(out.get(2).startsWith("[CustomItems] Checking a total of "), out.toString());
        assertTrue(out.contains("[CustomItems] Found 1 blocks with a different type than what was expected."), out.toString());
        // save writes the mismatching locations to invalidBlocks.yml.
        assertEquals(Arrays.asList("", "[CustomItems] Invalid block locations were saved to the invalidBlocks.yml file"), console("cui blockstorage verify save"));
        String saved = read("invalidBlocks.yml");
        assertTrue(saved.contains("CustomItemID: ruby") && saved.contains("x: 31"), saved);

        // A fresh verify comes before delete, and the first delete again only asks to confirm.
        console("cui blockstorage verify");
        console("cui blockstorage verify delete");
        assertTrue(console("cui blockstorage verify delete").contains("[CustomItems] Successfully deleted 1 CustomItems from the block storage database"));
        assertNull(CustomItemBlockHandler.get(new Location(world, 31, 70, 30)));
        assertEquals("gem", CustomItemBlockHandler.get(new Location(world, 30, 70, 31)).getId());
        assertTrue(read("deletedBlocks.yml").contains("'30': ruby"));
    }

    @Test
    void aBlockBrokenWhileItsChunkLoadsOrSavesStaysBroken() throws Exception {
        // 200 and 232 are in different chunks: 200 >> 4 = 12 and 232 >> 4 = 14.
        Location loading = new Location(world, 200, 70, 200), saving = new Location(world, 232, 70, 200);
        console("cui setblock ruby world 200 70 200");
        server.getScheduler().waitForAsyncTasks(10000);
        CustomBlockWorldHandler.saveAll(false, true);
        // The load event reads the saved block back asynchronously. The break lands before that
        // finishes and must not be undone.
        server.getPluginManager().callEvent(new ChunkLoadEvent(loading.getChunk(), false));
        server.getPluginManager().callEvent(new BlockBreakEvent(loading.getBlock(), steve));
        server.tick(1);
        server.getScheduler().waitForAsyncTasks(10000);
        assertNull(CustomItemBlockHandler.get(loading));

        console("cui setblock ruby world 232 70 200");
        server.getScheduler().waitForAsyncTasks(10000);
        // The break fires while this chunk's save is under way. The later saveAll must not bring
        // the block back.
        CustomBlockWorldHandler.save(saving.getChunk(), true, true, null);
        server.getPluginManager().callEvent(new BlockBreakEvent(saving.getBlock(), steve));
        server.tick(1);
        server.getScheduler().waitForAsyncTasks(10000);
        CustomBlockWorldHandler.saveAll(false, true);
        assertNull(CustomItemBlockHandler.get(saving));
    }

    @Test
    void anOreVeinIsPlacedInANewChunkOfTheNamedWorld() {
        List<BlockPopulator> populators = world.getPopulators();
        // Only the ore item targets this world; the vein's populator belongs to mine.
        assertEquals(1, populators.size());
        assertTrue(populators.get(0) instanceof OrePopulator);

        Chunk chunk = world.getChunkAt(7, 7);
        populators.get(0).populate(world, new Random(8), chunk);
        // Marks the chunk as new so the generated blocks are stored, which the id checks below
        // rely on.
        server.getPluginManager().callEvent(new ChunkLoadEvent(chunk, true));
        int ores = 0;
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 20; y < 50; y++) {
                    Block b = chunk.getBlock(x, y, z);
                    if (b.getType() == Material.LIME_WOOL) {
                        assertEquals("ore", CustomItemBlockHandler.get(b.getLocation()).getId());
                        ores++;
                    }
                }
        // tries 4 with chance 1 gives at least one block per try, and veins may grow past that.
        assertTrue(ores >= 4, "ore blocks: " + ores);
    }

    @Test
    void anExponentialContinueChanceShrinksAtEachStepOfTheVein() {
        World mine = server.addWorld("mine");
        // Firing the world load adds the vein's populator to the new world.
        server.getPluginManager().callEvent(new WorldLoadEvent(mine));
        // Every roll is 0.5: below the continue chance 0.6 of the first step, above the 0.36 of the second.
        mine.getPopulators().get(0).populate(mine, new Random(8) {
            @Override public double nextDouble() { return 0.5; }
        }, mine.getChunkAt(0, 0));
        int veins = 0;
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 0; y < 64; y++)
                    if (mine.getBlockAt(x, y, z).getType() == Material.GOLD_ORE) veins++;
        // The one try places a first block, 0.5 < 0.6 adds a second, and 0.5 > 0.36 stops the
        // vein: 2 in total.
        assertEquals(2, veins);
    }
}
