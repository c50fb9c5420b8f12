/*
 * Describes how a custom block is textured. It is either a mushroom block chosen by a single id,
 * or an expanded spawner-based texture holding a list of indexed entries, each with a material,
 * texture id and color. A texture comes from a constructor with a direct id or from a config
 * section that is parsed into entries and a format, and valid records whether construction
 * finished. make and is then place or recognise the block according to the format, handing
 * spawners to CustomMobSpawner together with the parent item.
 */
package com.mirebex.customitems.item.texture;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.CustomMobSpawner;
import com.mirebex.customitems.item.custom.block.CustomMushroomBlock;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Class representing a block texture
 */
public class BlockTexture {

    private CustomItem parent;

    private BlockTextureFormat format;
    private SafeMaterial fallback;
    private Integer mushroomId;
    private List<BlockTextureHolder> info;
    private boolean valid = false;

    /**
     * Static, so the pre-1.13 warning prints once per server run rather than once per texture.
     */
    private static boolean hasPrintedExpandedWarning = false;

    public BlockTexture(CustomItem parent, Integer mushroomId) {
        this.parent = parent;
        this.mushroomId = mushroomId;
        info = new ArrayList<>();
        format = BlockTextureFormat.MUSHROOM_BLOCK;
        // Valid only for a positive id; a zero, negative or null id leaves the texture invalid.
        valid = mushroomId != null && mushroomId > 0;
        fallback = null;
    }

    public BlockTexture(CustomItem parent, ConfigurationSection config) {
        // With no config, the fields stay null and the texture stays invalid.
        if(config == null) return;
        this.parent = parent;
        info = new ArrayList<>();
        // The "format" key, or failing that "textureFormat", picks the format; a missing or
        // unknown name gives MUSHROOM_BLOCK.
        format = BlockTextureFormat.get(config.getString("format", config.getString("textureFormat")));
        fallback = Util.matchSafeMaterial(config.getString("fallback", config.getString("fallbackMaterial")));
        boolean expanded = false;
        for (String key : config.getKeys(false)) {
            // Keys containing "format" or "fallback" in any case are settings, not texture
            // entries.
            if (key.toLowerCase().contains("format") || key.toLowerCase().contains("fallback")) continue;
            String digitString = key.replaceAll("[^0-9]", "");
            // All digits in a key form its index, so "texture2" gives 2 and "tex1a2" gives 12. A
            // key without digits reads its entry from the root section at index 0.
            int index = digitString.length() == 0 ? 0 : Integer.valueOf(digitString);
            if (digitString.length() > 0) {
                expanded = true;
            }
            ConfigurationSection section = digitString.length() == 0 ? config : config.getConfigurationSection(key);
            Material material = Util.matchMaterial(section.getString("material"));

            Color color = null;
            try {
                color = Util.matchColor(section);
            } catch (Util.ColorFormatException e) {
                Main.that.getLogger().log(Level.WARNING, CurrentLang.LANG.ITEM_INVALID_COLOR("<block texture>", e.getColorString()));
            }

            // Inserting at an index shifts later entries and throws IndexOutOfBoundsException if
            // the index exceeds the current size, so entries must appear in order from 0. A
            // missing material becomes leather boots.
            with(index, material == null ? SafeMaterial.LEATHER_BOOTS.parseMaterial() : material, section.getInt("textureID"), color, section.getBoolean("oldTextureFormat"));
        }
        // Root-level keys without digits still added entries above, so a flat mushroom config
        // clears them and uses "id" or "textureID" instead. A non-positive id returns early and
        // leaves the texture invalid.
        if (!expanded && format != BlockTextureFormat.SPAWNER) {
            info.clear();
            mushroomId = config.getInt("id", config.getInt("textureID"));
            if (mushroomId <= 0) return;
        } else {

            // Any numbered entry forces the spawner format, even when the config named mushroom
            // blocks.
            format = BlockTextureFormat.SPAWNER;

            if (!SafeVersion.greaterOrEqual(1, 13)) {
                if (!hasPrintedExpandedWarning) {
                    System.out.println("\n");
                    Bukkit.getLogger().log(Level.WARNING, "Expanded block textures are only fully supported in Minecraft 1.13 or above... Tread carefully...");
                    System.out.println("\n");
                    hasPrintedExpandedWarning = true;
                }
            }
        }
        valid = true;
    }

    private enum BlockTextureFormat {
        MUSHROOM_BLOCK("mushroomBlock"),
        SPAWNER("expanded", "spawner", "mobSpawner", "monsterSpawner");

        private String[] names;

        BlockTextureFormat(String... names) {
            this.names = names;
        }

        public static BlockTextureFormat get(String name) {
            if (name == null || name.isEmpty()) return MUSHROOM_BLOCK;

            // compare ignoring case and any non-letter characters
            for (BlockTextureFormat h : values()) {
                for (String n : h.names) {
                    // Non-letters are stripped from the input before the case-insensitive match,
                    // so "mob-spawner" matches mobSpawner.
                    if (n.equalsIgnoreCase(name.replaceAll("[^a-zA-Z]", ""))) return h;
                }
            }

            return MUSHROOM_BLOCK;
        }
    }

    public BlockTexture with(Material material, int mushroomId) {
        return with(material, mushroomId, null, false);
    }

    public BlockTexture with(Material material, int mushroomId, Color color, boolean oldTextureFormat) {
        info.add(new BlockTextureHolder(material, color, mushroomId, oldTextureFormat));
        return this;
    }

    public BlockTexture with(int index, Material material, int mushroomId, Color color, boolean oldTextureFormat) {
        info.add(index, new BlockTextureHolder(material, color, mushroomId, oldTextureFormat));
        return this;
    }

    public SafeMaterial getFallback() {
        return fallback;
    }

    public int size() {
        return info.size();
    }

    public boolean has(int index) {
        return index < size();
    }

    public Material getMaterial(int index) {
        return info.get(index).material;
    }

    public Integer getMushroomId() {
        return mushroomId;
    }

    public Color getColor(int index) {
        return info.get(index).color;
    }

    public int getTextureID(int index) {
        return info.get(index).id;
    }

    public boolean isOldFormat(int index) {
        return info.get(index).oldFormat;
    }

    public boolean isSpawner() {
        return format == BlockTextureFormat.SPAWNER;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Makes the block represent this block texture.
     *
     * @param block  the block to make this
     * @return the resulting block, or null if it could not be set
     */
    public Block make(Block block, boolean client) {

        // A mushroom texture returns the block only when CustomMushroomBlock.set reports success;
        // a spawner texture returns whatever CustomMobSpawner.make gives for the parent item.
        if (format == BlockTextureFormat.MUSHROOM_BLOCK) {
            return CustomMushroomBlock.set(block, mushroomId, client) ? block : null;
        } else {
            return CustomMobSpawner.make(block, this.parent, client);
        }
    }

    public boolean is(Block block) {
        // Spawner textures match on block type alone, so any spawner block counts.
        return format == BlockTextureFormat.MUSHROOM_BLOCK ? CustomMushroomBlock.is(block, mushroomId) : block.getType() == SafeMaterial.SPAWNER.parseMaterial();
    }

    private class BlockTextureHolder {
        private Material material;
        private Color color;
        private int id;
        private boolean oldFormat;

        public BlockTextureHolder(Material material, Color color, int id, boolean oldFormat) {
            this.material = material;
            this.color = color;
            this.id = id;
            this.oldFormat = oldFormat;
        }
    }
}
