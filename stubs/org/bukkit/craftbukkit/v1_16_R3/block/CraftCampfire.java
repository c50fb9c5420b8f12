// Stand-in for CraftBukkit's CraftCampfire: the campfire block state.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.block.Block;
import org.bukkit.block.Campfire;

/**
 * No items or cook times, unlike CraftBukkit.
 */
public class CraftCampfire extends CraftBlockState implements Campfire {
    public CraftCampfire(Block block) { super(block); }
}
