package com.mirebex.customitems.util.classes;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.Chunk;

/**
 * A chunk of a given world, used as a map key.
 */
public class WorldChunkLocation extends ChunkLocation {
    private final UUID worldUID;

    public WorldChunkLocation(Chunk chunk) {
        super(chunk);
        this.worldUID = chunk.getWorld().getUID();
    }

    public UUID getWorldUID() {
        return worldUID;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals has already matched the exact class, so the cast only runs on a
        // WorldChunkLocation.
        return super.equals(o) && Objects.equals(worldUID, ((WorldChunkLocation) o).worldUID);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hashCode(worldUID);
    }
}
