package com.mirebex.customitems.item.custom.block;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;

/**
 * Spawner-format ("expanded") block textures: the block is a mob spawner that never spawns. The
 * textured items of the parent's BlockTexture that it would show inside live in the spawner's
 * tile NBT, which the Bukkit API does not reach, so they are not set here.
 */
public class CustomMobSpawner {

    /**
     * @param parent the item whose block this is
     * @param clientOnly send the block to the players of its world instead of setting it
     * @return the block, or null if it could not be made a spawner
     */
    public static Block make(Block block, CustomItem parent, boolean clientOnly) {
        Material spawner = SafeMaterial.SPAWNER.parseMaterial();
        if (clientOnly) {
            // Only players in the world at this moment see the spawner; the server keeps the old
            // block, and players who join later see that one too.
            for (Player p : block.getWorld().getPlayers()) p.sendBlockChange(block.getLocation(), spawner, (byte) 0);
            return block;
        }
        // The type is set without physics, so neighbouring blocks are not updated.
        block.setType(spawner, false);
        BlockState state = block.getState();
        // When this returns null, the block has already been turned into the spawner type.
        if (!(state instanceof CreatureSpawner)) return null;
        // The state from disabled is written back, forced and without physics.
        SafeVersion.CURRENT.disabled((CreatureSpawner) state).update(true, false);
        return block;
    }
}
