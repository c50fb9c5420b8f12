package com.mirebex.customitems.util.classes;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Mutable block coordinates without a world.
 */
public class BlockLocation {
    private int x;
    private int y;
    private int z;

    public BlockLocation(Location location) {
        put(location);
    }

    public BlockLocation(int x, int y, int z) {
        put(x, y, z);
    }

    /**
     * Mutable, and the hash follows the coordinates, so an instance changed while it is a hash set
     * or map key can no longer be found there.
     */
    public BlockLocation put(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /**
     * getBlockX floors, so x -0.5 lands in block -1.
     */
    public BlockLocation put(Location location) {
        return put(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public boolean is(int x, int y, int z) {
        return this.x == x && this.y == y && this.z == z;
    }

    /**
     * True when the location is inside this block.
     */
    public boolean is(Location location) {
        return is(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /**
     * Writes the centre of the block's floor into out (yaw, pitch and world stay) and returns it.
     */
    public Location getLocation(Location out) {
        // Block (3, 64, -2) gives (3.5, 64.0, -1.5).
        out.setX(x + 0.5);
        out.setY(y);
        out.setZ(z + 0.5);
        return out;
    }

    public Location getLocation(World world, Location out) {
        out.setWorld(world);
        return getLocation(out);
    }

    /**
     * Squared horizontal distance from the block's centre to the location.
     */
    public double distanceSquaredXZ(Location location) {
        // Y is ignored, so a location straight above or below the centre gives 0.
        double dx = x + 0.5 - location.getX();
        double dz = z + 0.5 - location.getZ();
        return dx * dx + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlockLocation)) return false;
        BlockLocation that = (BlockLocation) o;
        return x == that.x && y == that.y && z == that.z;
    }

    @Override
    public int hashCode() {
        // Overflow wraps, which a hash tolerates; equal coordinates always give equal hashes.
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "BlockLocation(" + x + "," + y + "," + z + ")";
    }
}
