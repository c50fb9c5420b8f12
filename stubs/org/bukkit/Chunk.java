// Stand-in for the Bukkit API: org.bukkit.Chunk (a 16x16 column of a world).
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {
    int getX();
    int getZ();
    World getWorld();
    /** x and z are 0..15 inside the chunk. */
    Block getBlock(int x, int y, int z);
}
