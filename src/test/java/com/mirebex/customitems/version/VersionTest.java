package com.mirebex.customitems.version;

import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.SafeNBTList;
import com.mirebex.customitems.util.event.ArmorType;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * One server is shared by all tests, so each test uses its own block coordinates.
 */
class VersionTest {

    static CraftServer server;

    /**
     * A TempDir on a static BeforeAll parameter gives one directory for the whole class.
     */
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
        // The server classes are v1_16_R3, so CURRENT is V1_16 and greaterOrEqual(1, 17) is false.
        assertSame(V1_16.class, SafeVersion.CURRENT.getClass());
        assertTrue(SafeVersion.greaterOrEqual(1, 13));
        assertTrue(SafeVersion.greaterOrEqual(1, 16));
        assertFalse(SafeVersion.greaterOrEqual(1, 17));
        assertFalse(SafeVersion.shouldUseMaterialData());
    }

    @Test
    void materialNamesAsConfigsWriteThem() {
        assertSame(SafeMaterial.IRON_SWORD, SafeMaterial.fromString("iron_sword"));
        // Legacy names like WOOD_SWORD, lower case and the "minecraft:" prefix all resolve.
        assertSame(SafeMaterial.WOODEN_SWORD, SafeMaterial.fromString("WOOD_SWORD"));
        assertSame(SafeMaterial.STICK, SafeMaterial.fromString("minecraft:stick"));
        // An unknown name gives null, not an exception.
        assertNull(SafeMaterial.fromString("nonsense"));
        // Older names resolve to what this server calls the material.
        assertEquals(new ItemStack(Material.WHITE_STAINED_GLASS_PANE, 3), SafeMaterial.WHITE_STAINED_GLASS_PANE.parseItem(3));
        assertTrue(SafeMaterial.isArmor(SafeMaterial.fromMaterial(Material.DIAMOND_CHESTPLATE)));
        assertFalse(SafeMaterial.isArmor(SafeMaterial.fromMaterial(Material.DIAMOND_SWORD)));
    }

    @Test
    void valuesSurviveApplyAndRead() {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = sword.getItemMeta();
        meta.setDisplayName("Blade");
        sword.setItemMeta(meta);

        SafeNBT nbt = SafeNBT.get(sword);
        nbt.setInt("com.mirebex.customitems.itemDamage", 7);
        nbt.setLong("time", 1234567890123L);
        nbt.setString("owner", "Steve");
        SafeNBT inner = new SafeNBT();
        inner.setString("Name", "speed");
        inner.setIntArray("UUID", new int[]{1, 2, 3, 4});
        SafeNBTList list = new SafeNBTList();
        list.add(inner);
        nbt.set("AttributeModifiers", list);
        ItemStack applied = nbt.apply(sword);

        SafeNBT read = SafeNBT.get(applied);
        assertEquals(7, read.getInt("com.mirebex.customitems.itemDamage"));
        assertEquals(1234567890123L, read.getLong("time"));
        assertEquals("Steve", read.getString("owner"));
        // A missing key gives null, and so does a key whose value is not an int.
        assertNull(read.getInt("absent"));
        assertNull(read.getInt("owner"));
        List<Object> values = read.getList("AttributeModifiers").values();
        assertEquals("speed", ((SafeNBT) values.get(0)).getString("Name"));
        assertArrayEquals(new int[]{1, 2, 3, 4}, (int[]) ((SafeNBT) values.get(0)).getObject("UUID"));
        // The stack keeps its meta, and the original is untouched.
        assertEquals("Blade", applied.getItemMeta().getDisplayName());
        // apply returns a new stack, so the original sword gains no tags.
        assertNull(SafeNBT.get(sword).getString("owner"));

        nbt.remove("owner");
        // Keys keep insertion order, and removing one leaves the others in that order.
        assertEquals(Arrays.asList("com.mirebex.customitems.itemDamage", "time", "AttributeModifiers"),
                Arrays.asList(SafeNBT.get(nbt.apply(sword)).getKeys().toArray()));
        assertEquals("{\"com.mirebex.customitems.itemDamage\":7,\"time\":1234567890123,\"AttributeModifiers\":[{\"Name\":\"speed\",\"UUID\":[1,2,3,4]}]}", nbt.toJSON());
    }

    @Test
    void damageOnAnItemWithoutDurabilityKeepsTheItem() {
        // A stick has no durability, so damage leaves its type unchanged.
        assertEquals(Material.STICK, SafeVersion.CURRENT.setDamage(new ItemStack(Material.STICK), 0).getType());
        assertEquals(Material.APPLE, new V1_8().setDamageNativeItem(new ItemStack(Material.APPLE), 1).getType());
        // An iron sword has 250 uses, so damage 250 breaks it to AIR.
        assertEquals(Material.AIR, SafeVersion.CURRENT.setDamage(new ItemStack(Material.IRON_SWORD), 250).getType());
        // The legacy layer stores the damage as durability.
        assertEquals(5, new V1_8().setDamage(new ItemStack(Material.IRON_SWORD), 5).getDurability());
    }

    @Test
    void aHelmetIsMatchedAsAHelmet() {
        assertSame(ArmorType.HELMET, ArmorType.matchType(new ItemStack(Material.DIAMOND_HELMET)));
    }

    @Test
    void aFurnaceTakesTheFacingItCanHave() {
        Block furnace = server.getWorld("world").getBlockAt(0, 64, 0);
        furnace.setType(Material.FURNACE);
        // A furnace cannot face UP, so the second call keeps the EAST set by the first.
        assertEquals(BlockFace.EAST, SafeVersion.CURRENT.getFacing(SafeVersion.CURRENT.setFacing(furnace, BlockFace.EAST, false)));
        assertEquals(BlockFace.EAST, SafeVersion.CURRENT.getFacing(SafeVersion.CURRENT.setFacing(furnace, BlockFace.UP, false)));
    }

    @Test
    void legacyEnchantmentNamesResolve() {
        assertSame(Enchantment.DURABILITY, SafeVersion.CURRENT.matchEnchantment("DURABILITY"));
        // The namespaced form resolves too.
        assertSame(Enchantment.DURABILITY, SafeVersion.CURRENT.matchEnchantment("minecraft:durability"));
    }

    @Test
    void netherWartIsFullyGrownAtAgeThreeOnTheLegacyLayer() {
        Block wart = server.getWorld("world").getBlockAt(1, 64, 0);
        wart.setType(Material.NETHER_WART);
        // The legacy layer is called directly here, on a 1.16 server.
        assertEquals(3, new V1_8().getMaximumAge(wart));
    }
}
