// Stand-in for the Bukkit API: org.bukkit.block.Block (one block position of a world).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
    World getWorld();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    /** Copies this block's position into loc and returns it. */
    Location getLocation(Location loc);
    Material getType();
    void setType(Material type);
    void setType(Material type, boolean applyPhysics);
    byte getData();
    BlockData getBlockData();
    void setBlockData(BlockData data, boolean applyPhysics);
    BlockState getState();
    Block getRelative(BlockFace face);
    Biome getBiome();
}
