// Stand-in for the Bukkit API: org.bukkit.block.BlockState (a block's type and data, written back by update).
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public interface BlockState {
    Block getBlock();
    Material getType();
    MaterialData getData();
    boolean update();
    boolean update(boolean force);
    boolean update(boolean force, boolean applyPhysics);
}
