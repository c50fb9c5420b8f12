package com.mirebex.customitems.version;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class VersionTest {

    static CraftServer server;

    @BeforeAll
    static void start(@TempDir File dir) {
        server = CraftServer.create(dir);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void theServerIsServedByTheNewestLayerNotNewerThanIt() {
        assertSame(V1_16.class, SafeVersion.CURRENT.getClass());
        assertTrue(SafeVersion.greaterOrEqual(1, 13));
        assertTrue(SafeVersion.greaterOrEqual(1, 16));
        assertFalse(SafeVersion.greaterOrEqual(1, 17));
        assertFalse(SafeVersion.shouldUseMaterialData());
    }

    @Test
    void materialNamesAsConfigsWriteThem() {
        assertSame(SafeMaterial.IRON_SWORD, SafeMaterial.fromString("iron_sword"));
        assertSame(SafeMaterial.WOODEN_SWORD, SafeMaterial.fromString("WOOD_SWORD"));
        assertSame(SafeMaterial.STICK, SafeMaterial.fromString("minecraft:stick"));
        assertNull(SafeMaterial.fromString("nonsense"));
        // Older names resolve to what this server calls the material.
        assertEquals(new ItemStack(Material.WHITE_STAINED_GLASS_PANE, 3), SafeMaterial.WHITE_STAINED_GLASS_PANE.parseItem(3));
        assertTrue(SafeMaterial.isArmor(SafeMaterial.fromMaterial(Material.DIAMOND_CHESTPLATE)));
        assertFalse(SafeMaterial.isArmor(SafeMaterial.fromMaterial(Material.DIAMOND_SWORD)));
    }
}
