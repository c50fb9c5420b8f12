// Stand-in for the Bukkit API: org.bukkit.block.CreatureSpawner (mob spawner block state).
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();
    void setSpawnedType(EntityType type);
    int getDelay();
    void setDelay(int delay);
    int getSpawnCount();
    void setSpawnCount(int count);
    int getRequiredPlayerRange();
    void setRequiredPlayerRange(int range);
    int getMaxNearbyEntities();
    void setMaxNearbyEntities(int max);
}
