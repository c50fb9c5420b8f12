// Stand-in for CraftBukkit's CraftCreatureSpawner: a spawner's settings, kept by the world for that block.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class CraftCreatureSpawner extends CraftBlockState implements CreatureSpawner {
    private EntityType spawnedType = EntityType.PIG;
    private int delay = 20, spawnCount = 4, requiredPlayerRange = 16, maxNearbyEntities = 6;

    public CraftCreatureSpawner(Block block) { super(block); }

    public EntityType getSpawnedType() { return spawnedType; }
    public void setSpawnedType(EntityType type) { spawnedType = type; }
    public int getDelay() { return delay; }
    public void setDelay(int delay) { this.delay = delay; }
    public int getSpawnCount() { return spawnCount; }
    public void setSpawnCount(int count) { spawnCount = count; }
    public int getRequiredPlayerRange() { return requiredPlayerRange; }
    public void setRequiredPlayerRange(int range) { requiredPlayerRange = range; }
    public int getMaxNearbyEntities() { return maxNearbyEntities; }
    public void setMaxNearbyEntities(int max) { maxNearbyEntities = max; }
}
