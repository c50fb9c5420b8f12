// Stand-in for CraftBukkit's CraftCreatureSpawner: a spawner's settings, kept by the world for that block.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;

public class CraftCreatureSpawner extends CraftBlockState implements CreatureSpawner {
    private int delay = 20, spawnCount = 4, requiredPlayerRange = 16, maxNearbyEntities = 6;

    public CraftCreatureSpawner(Block block) { super(block); }

    public void setDelay(int delay) { this.delay = delay; }
    public void setSpawnCount(int count) { spawnCount = count; }
    public void setRequiredPlayerRange(int range) { requiredPlayerRange = range; }
    public void setMaxNearbyEntities(int max) { maxNearbyEntities = max; }
}
