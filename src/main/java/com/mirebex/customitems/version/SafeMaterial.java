package com.mirebex.customitems.version;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Safe rail against {@link Material}. Each constant lists the names it has had, newest first;
 * a legacy name may carry the data value of the variant after a colon (STAINED_GLASS_PANE:15).
 */
public enum SafeMaterial {
    AIR("AIR"),
    ANVIL("ANVIL"),
    APPLE("APPLE"),
    ARROW("ARROW"),
    BARRIER("BARRIER"),
    BEEF("BEEF", "RAW_BEEF"),
    BIRCH_SIGN("BIRCH_SIGN", "SIGN"),
    BLACK_STAINED_GLASS_PANE("BLACK_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:15"),
    BLACK_WOOL("BLACK_WOOL", "WOOL:15"),
    BLUE_STAINED_GLASS("BLUE_STAINED_GLASS", "STAINED_GLASS:11"),
    BLUE_STAINED_GLASS_PANE("BLUE_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:11"),
    BOW("BOW"),
    BOWL("BOWL"),
    BREAD("BREAD"),
    BRICK("BRICK", "CLAY_BRICK"),
    CARROTS("CARROTS", "CARROT"),
    CAVE_AIR("CAVE_AIR"),
    CHAINMAIL_BOOTS("CHAINMAIL_BOOTS"),
    CHAINMAIL_CHESTPLATE("CHAINMAIL_CHESTPLATE"),
    CHAINMAIL_HELMET("CHAINMAIL_HELMET"),
    CHAINMAIL_LEGGINGS("CHAINMAIL_LEGGINGS"),
    CHAIN_COMMAND_BLOCK("CHAIN_COMMAND_BLOCK", "COMMAND_CHAIN"),
    CHEST("CHEST"),
    CHIPPED_ANVIL("CHIPPED_ANVIL", "ANVIL:1"),
    COBBLESTONE("COBBLESTONE"),
    COBWEB("COBWEB", "WEB"),
    COMMAND_BLOCK("COMMAND_BLOCK", "COMMAND"),
    COOKED_BEEF("COOKED_BEEF"),
    CRAFTING_TABLE("CRAFTING_TABLE", "WORKBENCH"),
    CROSSBOW("CROSSBOW"),
    CYAN_STAINED_GLASS_PANE("CYAN_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:9"),
    DAMAGED_ANVIL("DAMAGED_ANVIL", "ANVIL:2"),
    DARK_OAK_BUTTON("DARK_OAK_BUTTON", "WOOD_BUTTON"),
    DARK_OAK_SIGN("DARK_OAK_SIGN", "SIGN"),
    DIAMOND("DIAMOND"),
    DIAMOND_BLOCK("DIAMOND_BLOCK"),
    DIAMOND_BOOTS("DIAMOND_BOOTS"),
    DIAMOND_CHESTPLATE("DIAMOND_CHESTPLATE"),
    DIAMOND_HELMET("DIAMOND_HELMET"),
    DIAMOND_HOE("DIAMOND_HOE"),
    DIAMOND_LEGGINGS("DIAMOND_LEGGINGS"),
    DIAMOND_PICKAXE("DIAMOND_PICKAXE"),
    DIAMOND_SWORD("DIAMOND_SWORD"),
    ENCHANTED_BOOK("ENCHANTED_BOOK"),
    ENDER_PEARL("ENDER_PEARL"),
    EXPERIENCE_BOTTLE("EXPERIENCE_BOTTLE", "EXP_BOTTLE"),
    FIRE_CHARGE("FIRE_CHARGE", "FIREBALL"),
    FLINT("FLINT"),
    GHAST_TEAR("GHAST_TEAR"),
    GLASS("GLASS"),
    GLASS_BOTTLE("GLASS_BOTTLE"),
    GLASS_PANE("GLASS_PANE", "THIN_GLASS"),
    GOLDEN_APPLE("GOLDEN_APPLE"),
    GOLDEN_BOOTS("GOLDEN_BOOTS", "GOLD_BOOTS"),
    GOLDEN_CHESTPLATE("GOLDEN_CHESTPLATE", "GOLD_CHESTPLATE"),
    GOLDEN_HELMET("GOLDEN_HELMET", "GOLD_HELMET"),
    GOLDEN_LEGGINGS("GOLDEN_LEGGINGS", "GOLD_LEGGINGS"),
    GOLDEN_SWORD("GOLDEN_SWORD", "GOLD_SWORD"),
    GRASS("GRASS", "LONG_GRASS:1"),
    IRON_BOOTS("IRON_BOOTS"),
    IRON_CHESTPLATE("IRON_CHESTPLATE"),
    IRON_HELMET("IRON_HELMET"),
    IRON_LEGGINGS("IRON_LEGGINGS"),
    IRON_SWORD("IRON_SWORD"),
    JUKEBOX("JUKEBOX"),
    JUNGLE_SIGN("JUNGLE_SIGN", "SIGN"),
    LAPIS_LAZULI("LAPIS_LAZULI", "INK_SACK:4"),
    LEATHER_BOOTS("LEATHER_BOOTS"),
    LEATHER_CHESTPLATE("LEATHER_CHESTPLATE"),
    LEATHER_HELMET("LEATHER_HELMET"),
    LEATHER_LEGGINGS("LEATHER_LEGGINGS"),
    LIGHT_BLUE_STAINED_GLASS("LIGHT_BLUE_STAINED_GLASS", "STAINED_GLASS:3"),
    LIGHT_GRAY_STAINED_GLASS_PANE("LIGHT_GRAY_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:8"),
    LIGHT_WEIGHTED_PRESSURE_PLATE("LIGHT_WEIGHTED_PRESSURE_PLATE", "GOLD_PLATE"),
    LIME_STAINED_GLASS_PANE("LIME_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:5"),
    LIME_WOOL("LIME_WOOL", "WOOL:5"),
    LINGERING_POTION("LINGERING_POTION"),
    MILK_BUCKET("MILK_BUCKET"),
    NAME_TAG("NAME_TAG"),
    NETHERITE_BOOTS("NETHERITE_BOOTS"),
    NETHERITE_CHESTPLATE("NETHERITE_CHESTPLATE"),
    NETHERITE_HELMET("NETHERITE_HELMET"),
    NETHERITE_LEGGINGS("NETHERITE_LEGGINGS"),
    NETHER_PORTAL("NETHER_PORTAL", "PORTAL"),
    NETHER_WART("NETHER_WART", "NETHER_WARTS"),
    OAK_SIGN("OAK_SIGN", "SIGN"),
    OBSIDIAN("OBSIDIAN"),
    ORANGE_STAINED_GLASS_PANE("ORANGE_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:1"),
    PAINTING("PAINTING"),
    PAPER("PAPER"),
    PLAYER_HEAD("PLAYER_HEAD", "SKULL_ITEM:3"),
    POTATOES("POTATOES", "POTATO"),
    POTION("POTION"),
    PURPLE_STAINED_GLASS_PANE("PURPLE_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:10"),
    REDSTONE("REDSTONE"),
    REDSTONE_BLOCK("REDSTONE_BLOCK"),
    REDSTONE_ORE("REDSTONE_ORE"),
    RED_DYE("RED_DYE", "ROSE_RED", "INK_SACK:1"),
    RED_WOOL("RED_WOOL", "WOOL:14"),
    REPEATER("REPEATER", "DIODE"),
    SHEARS("SHEARS"),
    SHIELD("SHIELD"),
    SKELETON_SKULL("SKELETON_SKULL", "SKULL_ITEM:0"),
    SPAWNER("SPAWNER", "MOB_SPAWNER"),
    STONE("STONE"),
    STONE_SHOVEL("STONE_SHOVEL", "STONE_SPADE"),
    STRING("STRING"),
    TURTLE_HELMET("TURTLE_HELMET"),
    VOID_AIR("VOID_AIR"),
    WATER_BUCKET("WATER_BUCKET"),
    WHEAT("WHEAT"),
    WHEAT_SEEDS("WHEAT_SEEDS", "SEEDS"),
    WHITE_STAINED_GLASS("WHITE_STAINED_GLASS", "STAINED_GLASS:0"),
    WHITE_STAINED_GLASS_PANE("WHITE_STAINED_GLASS_PANE", "STAINED_GLASS_PANE:0"),
    WOODEN_PICKAXE("WOODEN_PICKAXE", "WOOD_PICKAXE"),
    WOODEN_SHOVEL("WOODEN_SHOVEL", "WOOD_SPADE"),
    WOODEN_SWORD("WOODEN_SWORD", "WOOD_SWORD"),
    ZOMBIE_HEAD("ZOMBIE_HEAD", "SKULL_ITEM:2"),
    // Materials with no other names.
    BAKED_POTATO, BEDROCK, BLAST_FURNACE, BONE, BOOK, BRICKS, BROWN_MUSHROOM_BLOCK, BUCKET, CAMPFIRE, CARROT, CHICKEN,
    COAL, COAL_ORE, COOKED_CHICKEN, DIAMOND_AXE, DIAMOND_ORE, DIAMOND_SHOVEL, DIRT, EGG, ELYTRA, EMERALD, FISHING_ROD,
    FLINT_AND_STEEL, FURNACE, GOLDEN_PICKAXE, GOLD_BLOCK, GOLD_INGOT, GOLD_ORE, GRASS_BLOCK, GRAVEL, IRON_AXE,
    IRON_BLOCK, IRON_INGOT, IRON_ORE, IRON_PICKAXE, IRON_SHOVEL, LAVA, MUSHROOM_STEM, NETHERITE_SWORD, OAK_LOG,
    OAK_PLANKS, OAK_SAPLING, POTATO, RED_MUSHROOM_BLOCK, SAND, SMITHING_TABLE, SMOKER, SNOWBALL, SPECTRAL_ARROW,
    SPLASH_POTION, STICK, STONE_PICKAXE, STONE_SWORD, TIPPED_ARROW, TNT, TORCH, TRIDENT, WATER, WHITE_WOOL, WOODEN_AXE;

    /**
     * The names to rail against, tried in order.
     */
    String[] names;

    /**
     * The material and data value this server has for the constant, found on first use.
     */
    private Material material;
    private short data = -1;
    private boolean resolved;

    SafeMaterial(String... names) {
        this.names = names.length == 0 ? new String[]{name()} : names;
    }

    /**
     * Finds the first name the server recognises. On servers that select variants by material
     * data, a legacy name keeps its data value.
     */
    private void resolve() {
        if (resolved) return;
        for (String name : this.names) {
            String[] segs = name.split(":");
            try {
                // valueOf throws for names unknown to this server, so the next name is tried.
                this.material = Material.valueOf(segs[0]);
                if (segs.length > 1) this.data = Short.parseShort(segs[1]);
                break;
            } catch (Exception ignored) {
                // Do nothing.
            }
        }
        this.resolved = true;
    }

    /**
     * Parse as the real {@link Material}.
     * @return The material or null if it's missing from the server.
     */
    public Material parseMaterial() {
        resolve();
        return this.material;
    }

    /**
     * @return A stack of one of this material, or null if the server lacks it.
     */
    public ItemStack parseItem() {
        return parseItem(1);
    }

    /**
     * @param amount The amount of the stack.
     * @return A stack of this material, with its data value where the server uses one, or null
     * if the server lacks it.
     */
    public ItemStack parseItem(int amount) {
        Material m = parseMaterial();
        if (m == null) return null;
        return data >= 0 && SafeVersion.shouldUseMaterialData() ? new ItemStack(m, amount, data) : new ItemStack(m, amount);
    }

    /**
     * @param material The material to check.
     * @return True if the material is this material on the server.
     */
    public boolean is(Material material) {
        return material != null && material == parseMaterial();
    }

    /**
     * @param item The stack to check.
     * @return True if the stack is of this material (and of its variant where data values are used).
     */
    public boolean isSameMaterial(ItemStack item) {
        if (item == null || !is(item.getType())) return false;
        return data < 0 || !SafeVersion.shouldUseMaterialData() || item.getDurability() == data;
    }

    /**
     * @param backup The material to use when the server lacks this one.
     * @return This material if the server has it, else the backup.
     */
    public SafeMaterial withBackup(SafeMaterial backup) {
        return parseMaterial() != null ? this : backup;
    }

    /**
     * @param material The server's material.
     * @return The first constant that resolves to the material, or null.
     */
    public static SafeMaterial fromMaterial(Material material) {
        if (material == null) return null;
        for (SafeMaterial safeMaterial : values()) {
            if (safeMaterial.is(material)) return safeMaterial;
        }
        return null;
    }

    /**
     * Matches a material name as configs write it: a constant's name, one of its older names
     * (with its data value), or any name the server's own lookup knows.
     * @param name The name.
     * @return The constant or null.
     */
    public static SafeMaterial fromString(String name) {
        if (name == null) return null;
        String id = name.trim().toUpperCase().replaceAll("^MINECRAFT:", "").replaceAll("[ -]", "_");
        for (SafeMaterial safeMaterial : values()) {
            if (safeMaterial.name().equals(id)) return safeMaterial;
        }
        for (SafeMaterial safeMaterial : values()) {
            for (String n : safeMaterial.names) {
                if (n.equals(id)) return safeMaterial;
            }
        }
        try {
            return fromMaterial(Material.matchMaterial(name));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param material The material.
     * @return True if the material is a piece of armour.
     */
    public static boolean isArmor(SafeMaterial material) {
        return material != null && material.name().matches(".+_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)");
    }
}
