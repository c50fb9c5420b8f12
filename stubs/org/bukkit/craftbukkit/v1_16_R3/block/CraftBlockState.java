// Stand-in for CraftBukkit's CraftBlockState: a snapshot of a block's data, written back by update().
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.material.MaterialData;

public class CraftBlockState implements BlockState {
    private final Block block;
    private BlockData data;

    public CraftBlockState(Block block) {
        this.block = block;
        this.data = block.getBlockData();
    }

    public Block getBlock() { return block; }
    public Material getType() { return data.getMaterial(); }
    /** The legacy view: the type with data 0. */
    public MaterialData getData() { return new MaterialData(getType()); }
    public boolean update() { return update(false); }
    public boolean update(boolean force) { return update(force, true); }

    /** Writes the data back; without force only while the block still has this state's type. */
    public boolean update(boolean force, boolean applyPhysics) {
        if (block.getType() != getType() && !force) return false;
        if (!block.getBlockData().equals(data)) block.setBlockData(data, applyPhysics);
        return true;
    }
}
