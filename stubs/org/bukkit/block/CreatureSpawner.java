// Stand-in for the Bukkit API: org.bukkit.block.CreatureSpawner (mob spawner block state).
package org.bukkit.block;

public interface CreatureSpawner extends BlockState {
    void setDelay(int delay);
    void setSpawnCount(int count);
    void setRequiredPlayerRange(int range);
    void setMaxNearbyEntities(int max);
}
