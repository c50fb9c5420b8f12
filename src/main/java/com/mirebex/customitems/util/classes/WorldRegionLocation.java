package com.mirebex.customitems.util.classes;

import com.mirebex.customitems.item.custom.block.world.CustomBlockWorldRegion;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.Location;

/**
 * A region of 32x32 chunks (512x512 blocks) of a given world, used as a map key. Region
 * coordinates use floor division, so block -1 is in region -1 at inner position 511.
 */
public class WorldRegionLocation {
    private final UUID worldUID;
    private final int x;
    private final int z;

    public WorldRegionLocation(Chunk chunk) {
        this.worldUID = chunk.getWorld().getUID();
        // The arithmetic shift floors: chunk -1 gives region -1, chunk 31 region 0, chunk 32
        // region 1.
        this.x = chunk.getX() >> 5;
        this.z = chunk.getZ() >> 5;
    }

    public WorldRegionLocation(Location location) {
        // A location without a world gives a null world UID, and such keys only equal others
        // without a world.
        this.worldUID = location.getWorld() == null ? null : location.getWorld().getUID();
        // Shifting the block by 9 matches shifting its chunk by 5, so both constructors give the
        // same key for the same place.
        this.x = location.getBlockX() >> 9;
        this.z = location.getBlockZ() >> 9;
    }

    public UUID getWorldUID() {
        return worldUID;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    /**
     * World block x of a block key made by CustomBlockWorldRegion.
     */
    public int makeInnerX(Integer key) {
        // Region -1 with inner x 511 gives block -1.
        return x * 512 + CustomBlockWorldRegion.getX(key);
    }

    public int makeInnerY(Integer key) {
        return CustomBlockWorldRegion.getY(key);
    }

    public int makeInnerZ(Integer key) {
        return z * 512 + CustomBlockWorldRegion.getZ(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorldRegionLocation)) return false;
        WorldRegionLocation that = (WorldRegionLocation) o;
        return x == that.x && z == that.z && Objects.equals(worldUID, that.worldUID);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(worldUID) * 31 + x) * 31 + z;
    }

    @Override
    public String toString() {
        return "WorldRegionLocation(" + worldUID + "," + x + "," + z + ")";
    }
}
