package com.mirebex.customitems.item.custom.block;

import com.mirebex.customitems.version.SafeVersion;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.MultipleFacing;
import org.bukkit.entity.Player;

/**
 * Mushroom-block textures: each id is one state of a mushroom block that a resource pack
 * re-textures. Id 1 + 63 * t + f is the block type t (brown, red, stem) whose faces are the bits
 * of f (UP, DOWN, NORTH, SOUTH, EAST, WEST from bit 0), so ids run from 1 to 189. f never has all
 * six bits, so the state of a mushroom block placed from a vanilla item keeps its look. The states
 * are block data, which exists from Minecraft 1.13 on; older servers get no mushroom texture.
 */
public class CustomMushroomBlock {
    /**
     * The order here is the bit order of f, so reordering it changes what every id shows.
     */
    private static final BlockFace[] FACES = {BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST};

    /**
     * @param clientOnly send the state to the players of the block's world instead of setting it
     * @return false when the id has no state
     */
    public static boolean set(Block block, Integer mushroomId, boolean clientOnly) {
        MultipleFacing data = getData(mushroomId);
        if (data == null) return false;
        if (!clientOnly) {
            // Without physics, so neighbouring mushroom blocks keep their faces.
            block.setBlockData(data, false);
        } else {
            for (Player p : block.getWorld().getPlayers()) p.sendBlockChange(block.getLocation(), data);
        }
        return true;
    }

    /**
     * True only when the whole block data matches; another type or face set gives false.
     */
    public static boolean is(Block block, Integer mushroomId) {
        MultipleFacing data = getData(mushroomId);
        return data != null && data.equals(block.getBlockData());
    }

    public static MultipleFacing getData(Integer id) {
        // 189 is 3 types times 63 face sets. For example, id 70 gives type (69 / 63) = 1, red, and
        // f = 69 % 63 = 6, so DOWN and NORTH.
        if (id == null || id < 1 || id > 189 || !SafeVersion.greaterOrEqual(1, 13)) return null;
        // The materials are named only here, past the version check, since older servers lack them.
        Material type = new Material[]{Material.BROWN_MUSHROOM_BLOCK, Material.RED_MUSHROOM_BLOCK, Material.MUSHROOM_STEM}[(id - 1) / 63];
        MultipleFacing data = (MultipleFacing) type.createBlockData();
        // Every face is set explicitly, so the result does not depend on the defaults of
        // createBlockData.
        for (int i = 0; i < FACES.length; i++) data.setFace(FACES[i], ((id - 1) % 63 >> i & 1) == 1);
        return data;
    }
}
