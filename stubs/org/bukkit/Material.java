// Stand-in for the Bukkit API: org.bukkit.Material (1.16 item/block types the plug-in and its configs name, plus common ones).
package org.bukkit;

import java.util.Locale;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlockData;

public enum Material {
    // blocks; flags: b block, t transparent, i interactable, e edible, 1/6 max stack 1/16
    AIR("bt"), CAVE_AIR("bt"), VOID_AIR("bt"), STONE("b"), COBBLESTONE("b"), DIRT("b"), GRASS_BLOCK("b"), GRASS("bt"),
    SAND("b"), GRAVEL("b"), BEDROCK("b"), WATER("b"), LAVA("b"), OAK_LOG("b"), OAK_PLANKS("b"), OAK_SAPLING("bt"),
    GLASS("b"), GLASS_PANE("b"), WHITE_STAINED_GLASS("b"), BLUE_STAINED_GLASS("b"), LIGHT_BLUE_STAINED_GLASS("b"),
    WHITE_STAINED_GLASS_PANE("b"), ORANGE_STAINED_GLASS_PANE("b"), LIME_STAINED_GLASS_PANE("b"),
    LIGHT_GRAY_STAINED_GLASS_PANE("b"), CYAN_STAINED_GLASS_PANE("b"), PURPLE_STAINED_GLASS_PANE("b"),
    BLUE_STAINED_GLASS_PANE("b"), BLACK_STAINED_GLASS_PANE("b"), WHITE_WOOL("b"), LIME_WOOL("b"), RED_WOOL("b"),
    BLACK_WOOL("b"), OBSIDIAN("b"), BRICKS("b"), TNT("b"), COAL_ORE("b"), IRON_ORE("b"), GOLD_ORE("b"), DIAMOND_ORE("b"),
    REDSTONE_ORE("b"), IRON_BLOCK("b"), GOLD_BLOCK("b"), DIAMOND_BLOCK("b"), REDSTONE_BLOCK("b"), CHEST("bi"),
    CRAFTING_TABLE("bi"), FURNACE("bi"), BLAST_FURNACE("bi"), SMOKER("bi"), CAMPFIRE("bi"), SMITHING_TABLE("bi"),
    ANVIL("bi"), CHIPPED_ANVIL("bi"), DAMAGED_ANVIL("bi"), JUKEBOX("bi"), COMMAND_BLOCK("bi"), CHAIN_COMMAND_BLOCK("bi"),
    SPAWNER("b"), BARRIER("b"), COBWEB("b"), BROWN_MUSHROOM_BLOCK("b"), RED_MUSHROOM_BLOCK("b"), MUSHROOM_STEM("b"),
    WHEAT("bt"), CARROTS("bt"), POTATOES("bt"), NETHER_WART("bt"), NETHER_PORTAL("bt"), TORCH("bt"), OAK_SIGN("b6"),
    BIRCH_SIGN("b6"), JUNGLE_SIGN("b6"), DARK_OAK_SIGN("b6"), DARK_OAK_BUTTON("bti"), LIGHT_WEIGHTED_PRESSURE_PLATE("b"),
    REPEATER("bti"), PLAYER_HEAD("b"), SKELETON_SKULL("b"), ZOMBIE_HEAD("b"),
    // items
    APPLE("e"), BEEF("e"), COOKED_BEEF("e"), CHICKEN("e"), COOKED_CHICKEN("e"), BREAD("e"), CARROT("e"), POTATO("e"),
    BAKED_POTATO("e"), GOLDEN_APPLE("e"), ARROW(""), SPECTRAL_ARROW(""), TIPPED_ARROW(""), BOWL(""), BRICK(""), STICK(""),
    STRING(""), FLINT(""), COAL(""), IRON_INGOT(""), GOLD_INGOT(""), DIAMOND(""), EMERALD(""), LAPIS_LAZULI(""),
    REDSTONE(""), RED_DYE(""), PAPER(""), BOOK(""), BONE(""), GHAST_TEAR(""), WHEAT_SEEDS(""), GLASS_BOTTLE(""),
    EXPERIENCE_BOTTLE(""), FIRE_CHARGE(""), NAME_TAG(""), PAINTING(""), EGG("6"), SNOWBALL("6"), ENDER_PEARL("6"),
    BUCKET("6"), WATER_BUCKET("1"), MILK_BUCKET("1"), POTION("1"), SPLASH_POTION("1"), LINGERING_POTION("1"),
    ENCHANTED_BOOK("1"),
    // tools, weapons, armour: max durability, stack 1
    BOW(384), CROSSBOW(326), SHIELD(336), SHEARS(238), FISHING_ROD(64), FLINT_AND_STEEL(64), TRIDENT(250), ELYTRA(432),
    WOODEN_SWORD(59), WOODEN_PICKAXE(59), WOODEN_SHOVEL(59), WOODEN_AXE(59), STONE_SWORD(131), STONE_PICKAXE(131),
    STONE_SHOVEL(131), IRON_SWORD(250), IRON_PICKAXE(250), IRON_SHOVEL(250), IRON_AXE(250), GOLDEN_SWORD(32),
    GOLDEN_PICKAXE(32), DIAMOND_SWORD(1561), DIAMOND_PICKAXE(1561), DIAMOND_SHOVEL(1561), DIAMOND_AXE(1561),
    DIAMOND_HOE(1561), NETHERITE_SWORD(2031), TURTLE_HELMET(275),
    LEATHER_HELMET(55), LEATHER_CHESTPLATE(80), LEATHER_LEGGINGS(75), LEATHER_BOOTS(65),
    CHAINMAIL_HELMET(165), CHAINMAIL_CHESTPLATE(240), CHAINMAIL_LEGGINGS(225), CHAINMAIL_BOOTS(195),
    IRON_HELMET(165), IRON_CHESTPLATE(240), IRON_LEGGINGS(225), IRON_BOOTS(195),
    GOLDEN_HELMET(77), GOLDEN_CHESTPLATE(112), GOLDEN_LEGGINGS(105), GOLDEN_BOOTS(91),
    DIAMOND_HELMET(363), DIAMOND_CHESTPLATE(528), DIAMOND_LEGGINGS(495), DIAMOND_BOOTS(429),
    NETHERITE_HELMET(407), NETHERITE_CHESTPLATE(592), NETHERITE_LEGGINGS(555), NETHERITE_BOOTS(481);

    private final String flags;
    private final short durability;
    private final int maxStack;

    Material(String flags) {
        this.flags = flags;
        this.durability = 0;
        this.maxStack = flags.contains("1") ? 1 : flags.contains("6") ? 16 : 64;
    }

    Material(int durability) {
        this.flags = "";
        this.durability = (short) durability;
        this.maxStack = 1;
    }

    /** Stand-in id: the constant's position (1.16 has no numeric ids for modern materials). */
    public int getId() { return ordinal(); }
    public short getMaxDurability() { return durability; }
    public int getMaxStackSize() { return maxStack; }
    public boolean isBlock() { return flags.contains("b"); }
    public boolean isTransparent() { return flags.contains("t"); }
    public boolean isInteractable() { return flags.contains("i"); }
    public boolean isEdible() { return flags.contains("e"); }
    public BlockData createBlockData() { return CraftBlockData.of(this); }
    public boolean isAir() { return this == AIR || this == CAVE_AIR || this == VOID_AIR; }

    /** The material of that name, in any case; null for none. */
    public static Material matchMaterial(String name) {
        try {
            // Bukkit also strips a minecraft: prefix and turns spaces into underscores; such names
            // give null here.
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
