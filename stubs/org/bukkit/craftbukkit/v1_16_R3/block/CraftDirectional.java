// Stand-in for CraftBukkit's directional block data (furnaces: facing north, east, south or west; north when placed).
package org.bukkit.craftbukkit.v1_16_R3.block;

import java.util.EnumSet;
import java.util.Set;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;

/**
 * getAsString omits facing; CraftBukkit lists it.
 */
public class CraftDirectional extends CraftBlockData implements Directional {
    private static final Set<BlockFace> FACES = EnumSet.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST);
    private BlockFace facing = BlockFace.NORTH;

    CraftDirectional(Material m) { super(m); }

    public BlockFace getFacing() { return facing; }

    public void setFacing(BlockFace f) {
        if (!FACES.contains(f)) throw new IllegalArgumentException(f + " is not allowed");
        facing = f;
    }

    public Set<BlockFace> getFaces() { return EnumSet.copyOf(FACES); }
}
