// Stand-in for the Bukkit API: org.bukkit.block.data.MultipleFacing (block data with a set of faces, e.g. mushroom blocks).
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public interface MultipleFacing extends BlockData {
    void setFace(BlockFace face, boolean has);
}
