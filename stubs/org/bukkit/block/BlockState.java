// Stand-in for the Bukkit API: org.bukkit.block.BlockState (a block's type and data, written back by update).
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
    Block getBlock();
    Material getType();
    boolean update();
    boolean update(boolean force);
    boolean update(boolean force, boolean applyPhysics);
}
