package com.mirebex.customitems.util.classes;

import org.bukkit.Chunk;

/**
 * Chunk coordinates without a world.
 */
public class ChunkLocation {
    protected final int x;
    protected final int z;

    public ChunkLocation(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkLocation(Chunk chunk) {
        this(chunk.getX(), chunk.getZ());
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    /**
     * World block x of the column at offset (0 to 15) inside this chunk.
     */
    public int getBlockX(int offset) {
        // Chunk -1 with offset 0 gives block -16; offset is not checked against 0 to 15.
        return x * 16 + offset;
    }

    public int getBlockZ(int offset) {
        return z * 16 + offset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact classes are compared, so a ChunkLocation never equals a WorldChunkLocation with
        // the same coordinates.
        if (o == null || getClass() != o.getClass()) return false;
        ChunkLocation that = (ChunkLocation) o;
        return x == that.x && z == that.z;
    }

    @Override
    public int hashCode() {
        return x * 31 + z;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + x + "," + z + ")";
    }
}
