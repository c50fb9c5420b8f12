package com.mirebex.customitems;

import com.mirebex.customitems.util.ConfigUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.File;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest extends PluginTest {

    @BeforeAll
    static void setUp() throws Exception {
        start();
    }

    @Test
    void startWritesTheDefaultFiles() {
        assertTrue(server.getPluginManager().isPluginEnabled(Main.that));
        for (String name : new String[]{"config.yml", "inventories.yml", "storage.yml", "items"}) {
            assertTrue(new File(folder, name).exists(), name);
        }
        assertEquals("en", ConfigUtil.config.getString("language"));
    }

    @Test
    void bareAndUnknownCommandsShowTheUsage() {
        String usage = "[CustomItems] Correct usage: /cui <plugin/list/info/inspect/get/give/take/repair/setblock/drop/scan/resourcepack/reload/edit/create>";
        assertEquals(Collections.singletonList(usage), console("cui"));
        assertEquals(Collections.singletonList(usage), console("cui nonsense"));
        assertEquals(Collections.singletonList(usage.replace("/cui", "/customitems")), console("customitems"));
    }

    @Test
    void pluginShowsTheVersion() {
        assertEquals(Collections.singletonList("[CustomItems] Running CustomItems v1.0.0 by blockwright"), console("cui plugin"));
    }

    @Test
    @Order(1)
    void reloadReadsTheFilesAgain() throws Exception {
        String config = read("config.yml");
        write("config.yml", config.replace("prefix: '[CustomItems]'", "prefix: '[Items]'"));
        assertEquals(Collections.singletonList("[Items] CustomItems has been reloaded. You should restart your server rather than reloading the plugin"), console("cui reload"));
        // Puts the file back and reloads, so the later tests see the '[CustomItems]' prefix again.
        write("config.yml", config);
        console("cui reload");
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void stopSavesTheStoresAndTheLanguageChangesOnTheNextStart() throws Exception {
        // Set in memory only; the file holds it after the restart only if stopping saves the
        // store.
        ConfigUtil.storage.set("log_level", "setup_info");
        write("config.yml", read("config.yml").replace("language: en", "language: de"));
        restart();
        assertTrue(read("storage.yml").contains("log_level: setup_info"));
        // The German usage line shows the changed language took effect only through the restart.
        assertTrue(console("cui").get(0).startsWith("[CustomItems] richtige Nutzungsweise: /cui"));
    }
}
