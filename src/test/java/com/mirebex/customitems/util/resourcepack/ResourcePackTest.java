package com.mirebex.customitems.util.resourcepack;

import com.mirebex.customitems.PluginTest;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ResourcePackTest extends PluginTest {

    private static final String MODELS = "resourcepack/assets/minecraft/models/";

    @BeforeAll
    static void setUp() throws Exception {
        start("items/ruby.yml", "texture:\n  id: 7\nitem:\n  material: DIAMOND\n",
                "items/pearl.yml", "texture:\n  type: block\n  item:\n    id: 2\nitem:\n  material: DIAMOND\n",
                "items/opal.yml", "texture:\n  id: 5\nitem:\n  material: STICK\n",
                "items/plain.yml", "item:\n  material: STICK\n",
                "textures/ruby.png", "ruby-bytes", "textures/pearl.png", "pearl-bytes");
    }

    @Test
    @Order(1)
    void generateWritesAModelAndTextureForEachTexturedItem() throws Exception {
        String path = new File(folder, "resourcepack").getPath();
        assertEquals(Arrays.asList("[CustomItems] Generating CustomItems resource pack",
                "[CustomItems] Finished! Successfully generated resource pack for 2 of 3 attempted items. You can find the resource pack at " + path),
                run(steve, "cui rp generate"));
        assertEquals("ruby-bytes", read("resourcepack/assets/minecraft/textures/customitems/ruby.png"));
        assertEquals("pearl-bytes", read("resourcepack/assets/minecraft/textures/customitems/pearl.png"));
        assertEquals("{\"parent\":\"item/generated\",\"textures\":{\"layer0\":\"customitems/ruby\"}}", read(MODELS + "customitems/ruby.json"));
        assertEquals("{\"parent\":\"block/cube_all\",\"textures\":{\"all\":\"customitems/pearl\"}}", read(MODELS + "customitems/pearl.json"));
        // one base model, its overrides in ascending texture ID
        assertEquals("{\"parent\":\"item/generated\",\"textures\":{\"layer0\":\"item/diamond\"},\"overrides\":["
                + "{\"predicate\":{\"custom_model_data\":2},\"model\":\"customitems/pearl\"},"
                + "{\"predicate\":{\"custom_model_data\":7},\"model\":\"customitems/ruby\"}]}", read(MODELS + "item/diamond.json"));
        assertFalse(new File(folder, MODELS + "customitems/opal.json").exists());
        assertFalse(new File(folder, MODELS + "item/stick.json").exists());
        assertTrue(read("resourcepack/pack.mcmeta").contains("\"pack_format\":6"));
    }

    @Test
    @Order(2)
    void consoleGetsNoResultLineAndAWrongSubcommandTheUsage() {
        assertEquals(Collections.emptyList(), console("cui resourcepack g"));
        assertEquals(Collections.singletonList("[CustomItems] Correct usage: /cui rp generate"), run(steve, "cui pack make"));
    }

    @Test
    @Order(3)
    void theOldFormatSelectsByDamageOnTheDiamondHoe() throws Exception {
        write("config.yml", read("config.yml").replace("useOldResourcePackFormat: false", "useOldResourcePackFormat: true"));
        restart();
        console("cui rp generate");
        // a diamond cannot be damaged, so the items sit on the diamond hoe (1561 uses)
        assertEquals("{\"parent\":\"item/handheld\",\"textures\":{\"layer0\":\"item/diamond_hoe\"},\"overrides\":["
                + "{\"predicate\":{\"damaged\":0,\"damage\":" + 2.0 / 1561 + "},\"model\":\"customitems/pearl\"},"
                + "{\"predicate\":{\"damaged\":0,\"damage\":" + 7.0 / 1561 + "},\"model\":\"customitems/ruby\"}]}", read(MODELS + "item/diamond_hoe.json"));
    }
}
