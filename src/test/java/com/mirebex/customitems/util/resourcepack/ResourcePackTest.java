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

/**
 * The order is fixed: test 2 reads the files test 1 generates, and test 4 rewrites config.yml and
 * restarts, so it has to run last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ResourcePackTest extends PluginTest {

    private static final String MODELS = "resourcepack/assets/minecraft/models/";

    @BeforeAll
    static void setUp() throws Exception {
        // Opal has a texture ID but no png, so it is the one failed item of the "2 of 3"
        // attempted; plain has no texture section and is not attempted at all.
        start("items/ruby.yml", "texture:\n  id: 7\nitem:\n  material: DIAMOND\n",
                "items/pearl.yml", "texture:\n  type: block\n  item:\n    id: 2\n  block: 2\nitem:\n  material: DIAMOND\n",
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
        // Opal failed, so it gets no model, and no stick base model is written because stick had
        // no other textured item.
        assertFalse(new File(folder, MODELS + "customitems/opal.json").exists());
        assertFalse(new File(folder, MODELS + "item/stick.json").exists());
        assertTrue(read("resourcepack/pack.mcmeta").contains("\"pack_format\":6"));
    }

    @Test
    @Order(2)
    void generateMapsTheBlocksMushroomStateToItsModelAndKeepsTheOthersVanilla() throws Exception {
        String states = read("resourcepack/assets/minecraft/blockstates/brown_mushroom_block.json");
        // pearl's block ID 2: the brown mushroom block with only its top face on
        String pearl = "{\"down\":\"false\",\"east\":\"false\",\"north\":\"false\",\"south\":\"false\",\"up\":\"true\",\"west\":\"false\"}";
        assertTrue(states.startsWith("{\"multipart\":[{\"when\":" + pearl + ",\"apply\":{\"model\":\"customitems/pearl\"}},"), states);
        // pearl's state is in no vanilla part; every face on (a placed block) is in the six outside-face parts, every face off in the six inside ones
        assertEquals(Arrays.asList(1, 6, 6), Arrays.asList(count(states, pearl), count(states, pearl.replace("false", "true")), count(states, pearl.replace("true", "false"))));
        assertTrue(states.contains("\"apply\":{\"model\":\"block/brown_mushroom_block\",\"x\":270,\"uvlock\":true}}"));
        assertTrue(states.contains("\"apply\":{\"model\":\"block/mushroom_block_inside\",\"x\":270}}"));
        assertFalse(new File(folder, "resourcepack/assets/minecraft/blockstates/red_mushroom_block.json").exists());
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts;
        // pieces minus one equals the number of matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    @Order(3)
    void consoleGetsNoResultLineAndAWrongSubcommandTheUsage() {
        // The console gets no lines back at all, while an unknown subcommand gets only the usage
        // line.
        assertEquals(Collections.emptyList(), console("cui resourcepack g"));
        assertEquals(Collections.singletonList("[CustomItems] Correct usage: /cui rp generate"), run(steve, "cui pack make"));
    }

    @Test
    @Order(4)
    void theOldFormatSelectsByDamageOnTheDiamondHoe() throws Exception {
        // The plain replace does nothing if the key's text in config.yml differs, so the test
        // would then run on the new format.
        write("config.yml", read("config.yml").replace("useOldResourcePackFormat: false", "useOldResourcePackFormat: true"));
        // The restart is needed for the changed config to be read before generating.
        restart();
        console("cui rp generate");
        // a diamond cannot be damaged, so the items sit on the diamond hoe (1561 uses)
        assertEquals("{\"parent\":\"item/handheld\",\"textures\":{\"layer0\":\"item/diamond_hoe\"},\"overrides\":["
                + "{\"predicate\":{\"damaged\":0,\"damage\":" + 2.0 / 1561 + "},\"model\":\"customitems/pearl\"},"
                + "{\"predicate\":{\"damaged\":0,\"damage\":" + 7.0 / 1561 + "},\"model\":\"customitems/ruby\"}]}", read(MODELS + "item/diamond_hoe.json"));
    }
}
