package com.mirebex.customitems.item.custom.block;

import com.mirebex.customitems.PluginTest;
import com.mirebex.customitems.item.custom.block.storage.BlockSQLite;
import com.mirebex.customitems.item.custom.block.world.CustomBlockWorldHandler;
import com.mirebex.customitems.item.custom.block.world.CustomBlockWorldRegion;
import com.mirebex.customitems.util.classes.ChunkBlockLocation;
import com.mirebex.customitems.util.classes.ChunkLocation;
import org.bukkit.Location;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The block storages across restarts (YAML, SQLite, MySQL on the local MariaDB, the region files), migrate, dump and verify. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BlockStorageTest extends PluginTest {

    /**
     * The table is dropped before start, so the MySQL checks see only rows this class writes.
     */
    static final String URL = "jdbc:mysql://127.0.0.1:3306/customitems_test", TABLE = "t8_blocks";
    static String config;

    @BeforeAll
    static void setUp() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "cui", "cui"); Statement s = c.createStatement()) {
            s.execute("DROP TABLE IF EXISTS " + TABLE);
        }
        start("items/ruby.yml", "name: Ruby Block\ncanBePlaced: true\nitem:\n  material: RED_WOOL\n");
        // (?s) lets .*? cross line breaks, so the whole mysql section up to maxReconnects is
        // replaced while that key is kept.
        config = read("config.yml").replaceAll("(?s)mysql:.*?maxReconnects", "mysql:\n  host: 127.0.0.1\n  port: '3306'\n  username: cui\n"
                + "  password: cui\n  database: customitems_test\n  table: " + TABLE + "\n  maxReconnects");
    }

    /** Restarts with this blockStorageFormat, letting the asynchronous writes finish first; the block cache starts empty, as in a new JVM. */
    static void restartWith(String format) throws Exception {
        // Ticking and waiting let queued asynchronous writes reach storage before the config and
        // plugin are swapped.
        server.tick(5);
        server.getScheduler().waitForAsyncTasks(10000);
        // Only the YAML default is replaced, so restartWith("YAML") leaves the config as it was
        // read.
        write("config.yml", config.replace("blockStorageFormat: YAML", "blockStorageFormat: " + format));
        restart();
        // The cache is cleared so that reads come from storage. The wait after it lets the
        // asynchronous loads finish.
        CustomBlockWorldHandler.clearCacheWithoutSaving();
        server.getScheduler().waitForAsyncTasks(10000);
    }

    static String storedAt(int x) {
        return CustomItemBlockHandler.getGenericTypeName(new Location(server.getWorld("world"), x, 70, 0));
    }

    /**
     * Later tests depend on this one's blocks: x 100 in SQLite, 200 in MySQL, 300 in the region
     * files.
     */
    @Test
    @Order(1)
    void aStoredBlockIsKnownAfterARestartInEachStorage() throws Exception {
        String[] formats = {"YAML", "SQLite", "MySQL", "CustomItems"};
        // Each format uses its own x (0, 100, 200, 300), so a block found after a restart cannot
        // come from an earlier format. MySQL is third, hence the single row at x 200.
        for (int i = 0; i < formats.length; i++) {
            restartWith(formats[i]);
            console("cui setblock ruby world " + (100 * i) + " 70 0");
            restartWith(formats[i]);
            assertEquals("ruby", storedAt(100 * i), formats[i]);
        }
        try (Connection c = DriverManager.getConnection(URL, "cui", "cui"); Statement s = c.createStatement();
             ResultSet r = s.executeQuery("SELECT world, locationX, customItemType FROM " + TABLE)) {
            assertTrue(r.next());
            assertEquals("world 200 ruby", r.getString(1) + " " + r.getInt(2) + " " + r.getString(3));
        }
    }

    @Test
    @Order(2)
    void migrateCopiesTheSQLiteBlocksIntoMySQL() throws Exception {
        restartWith("SQLite");
        console("cui setblock ruby world 300 70 0");
        // The arguments name the target first, then the source.
        assertEquals("[CustomItems] Only the console can run this command", run(steve, "cui blockstorage migrate mysql sqlite").get(0));
        // The source must be the storage in use, which here is SQLite.
        assertTrue(console("cui blockstorage migrate sqlite mysql").get(0).startsWith("[CustomItems] You are currently using SQLite for block storage. In order to migrate from MySQL,"));
        // The first valid call only asks for confirmation. The same command again starts the
        // migration.
        List<String> out = console("cui blockstorage migrate mysql sqlite");
        assertEquals("[CustomItems] To confirm that you want to MIGRATE TO a MySQL database, type /customitems blockstorage migrate MySQL SQLite."
                + " This confirmation will time-out in 30 seconds.", out.get(2));
        out = console("cui blockstorage migrate mysql sqlite");
        assertTrue(out.get(0).startsWith("[CustomItems] Starting Migration from SQLite Database to MySQL database."), out.toString());
        server.getScheduler().waitForAsyncTasks(10000);
        // The two blocks are x 100 from the first test and x 300 set just above.
        assertTrue(server.getConsoleMessages().toString().contains("Migrated 2 blocks to MySQL"), server.getConsoleMessages().toString());
        restartWith("MySQL");
        assertTrue(CustomItemBlockHandler.usingMySQL());
        assertEquals("ruby", storedAt(100));
        assertEquals("ruby", storedAt(300));
    }

    @Test
    @Order(3)
    void anUnreachableMySQLFallsBackToSQLite() throws Exception {
        // The password is restored right after the restart, so later restarts can reach MySQL
        // again.
        config = config.replace("password: cui", "password: wrong");
        restartWith("MySQL");
        config = config.replace("password: wrong", "password: cui");
        assertTrue(CustomItemBlockHandler.usingSQLite());
        assertEquals("ruby", storedAt(100));
    }

    @Test
    @Order(4)
    void dumpListsTheBlocksOfThePlayersRegion() throws Exception {
        restartWith("CustomItems");
        console("cui setblock ruby world 5 70 6");
        List<String> out = run(steve, "cui blockstorage dump");
        // The region files hold x 300 from the first test and the block just set, both in region
        // 0, 0.
        assertTrue(out.contains("Found 2 blocks in the region 0, 0"), out.toString());
        assertTrue(out.toString().contains("\nworld,5,70,6,ruby\n"), out.toString());
        restartWith("YAML");
        assertTrue(run(steve, "cui blockstorage dump").get(0).startsWith("[CustomItems] You can only use this command if you're using the CustomItems block storage format."));
    }

    @Test
    @Order(5)
    void verifyOnTheRegionFilesCountsTheBlocksAndDeletesTheBadOne() throws Exception {
        restartWith("CustomItems");
        console("cui setblock ruby world 5 70 6");
        // Each verify and verify delete is typed twice, because the first call only asks for
        // confirmation.
        console("cui blockstorage verify");
        List<String> out = console("cui blockstorage verify");
        // The mismatching block is x 300, since after the delete only 5, 70, 6 remains.
        assertTrue(out.contains("[CustomItems] Checking a total of 2 blocks...")
                && out.contains("[CustomItems] Found 1 blocks with a different type than what was expected."), out.toString());
        console("cui blockstorage verify delete");
        console("cui blockstorage verify delete");
        restartWith("CustomItems");
        assertEquals("AIR", storedAt(300));
        assertEquals("ruby", CustomItemBlockHandler.getGenericTypeName(new Location(server.getWorld("world"), 5, 70, 6)));
    }

    @Test
    @Order(6)
    void migrateLeavesTheTargetWithOnlyTheSourcesBlocks() throws Exception {
        restartWith("MySQL");
        assertEquals("ruby", storedAt(300));
        // Lets pending asynchronous work finish before the break fires.
        server.tick(1);
        server.getScheduler().waitForAsyncTasks(10000);
        server.getPluginManager().callEvent(new BlockBreakEvent(server.getWorld("world").getBlockAt(300, 70, 0), steve));
        // Target is SQLite, source is MySQL. SQLite still held x 300 from the second test, and
        // afterwards it is gone, so the target ends up with only the source's blocks.
        console("cui blockstorage migrate sqlite mysql");
        console("cui blockstorage migrate sqlite mysql");
        server.getScheduler().waitForAsyncTasks(10000);
        restartWith("SQLite");
        assertEquals("AIR", storedAt(300));
        assertEquals("ruby", storedAt(100));
    }

    @Test
    @Order(7)
    void aRegionFileThatCannotBeWrittenKeepsItsBlocksForTheNextSave() throws Exception {
        restartWith("CustomItems");
        File regions = CustomBlockWorldRegion.getParent(server.getWorld("world"));
        // x 1100 and 1700 land in the region files r_2_0 and r_3_0 named below.
        console("cui setblock ruby world 1100 70 0");
        console("cui setblock ruby world 1700 70 0");
        // One region file cannot be opened (a folder is in its place), the other is on a full disk.
        File folderInPlace = new File(regions, "r_2_0.cui"), diskFull = new File(regions, "r_3_0.cui");
        assertTrue(folderInPlace.mkdirs());
        // Writes through this link fail for lack of space. The host needs /dev/full and symbolic
        // link support.
        Files.createSymbolicLink(diskFull.toPath(), Paths.get("/dev/full"));
        // Both writes fail here. The blocks must stay in memory so that a later save writes them.
        CustomBlockWorldHandler.saveAll(false, true);
        assertTrue(folderInPlace.delete() && diskFull.delete());
        restartWith("CustomItems");
        assertEquals("ruby", storedAt(1100));
        assertEquals("ruby", storedAt(1700));
    }

    @Test
    @Order(8)
    void anEmptyIdIsSavedAsNoBlockAndTheRegionKeepsItsOtherBlocks() throws Exception {
        restartWith("CustomItems");
        console("cui setblock ruby world 2300 70 0");
        // The empty id goes on a neighbouring block in the same region.
        CustomBlockWorldHandler.set(new Location(server.getWorld("world"), 2301, 70, 0), "");
        restartWith("CustomItems");
        assertEquals("ruby", storedAt(2300));
    }

    @Test
    @Order(9)
    void aChunksBlocksAtNegativeCoordinatesComeBackAtTheirOwnPlace() throws Exception {
        restartWith("SQLite");
        console("cui setblock ruby world -1 70 -17");
        restartWith("SQLite");
        // x -1 and z -17 fall in chunk (-1, -2), because -1 >> 4 = -1 and -17 >> 4 = -2, rounding
        // toward negative infinity.
        ChunkLocation chunk = new ChunkLocation(-1, -2);
        ChunkBlockLocation at = BlockSQLite.instance.getTypes(server.getWorld("world"), chunk).keySet().iterator().next();
        assertEquals("-1 70 -17", at.getX(chunk) + " " + at.getY(chunk) + " " + at.getZ(chunk));
    }

    @Test
    @Order(10)
    void anAsynchronousQueryThatCannotBePreparedStillAnswers() throws Exception {
        List<Object> answers = new ArrayList<>();
        // The statement cannot be prepared because the table does not exist. The callback must
        // still run, exactly once, with null.
        BlockSQLite.instance.queryAsync("SELECT `nothing` FROM `missing`", (r, release) -> answers.add(r));
        server.tick(1);
        server.getScheduler().waitForAsyncTasks(10000);
        assertEquals(Collections.singletonList(null), answers);
    }

    @Test
    @Order(11)
    void aBlockWhoseIdIsNotAsciiIsKnownAfterARestart() throws Exception {
        // The non-ASCII id must survive both the file name and the region file.
        write("items/rubí.yml", "name: Rubí Block\ncanBePlaced: true\nitem:\n  material: RED_WOOL\n");
        restartWith("CustomItems");
        console("cui setblock rubí world 2900 70 0");
        restartWith("CustomItems");
        assertEquals("rubí", storedAt(2900));
    }
}
