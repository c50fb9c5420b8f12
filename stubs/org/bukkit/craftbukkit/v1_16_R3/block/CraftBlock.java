// Stand-in for CraftBukkit's CraftBlock: a position in a CraftWorld, whose data the world keeps in a map.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }

    public Location getLocation(Location loc) {
        if (loc == null) return null;
        loc.setWorld(world);
        loc.setX(x);
        loc.setY(y);
        loc.setZ(z);
        loc.setYaw(0);
        loc.setPitch(0);
        return loc;
    }

    public Material getType() { return world.getData(x, y, z).getMaterial(); }
    public void setType(Material type) { setType(type, true); }
    /**
     * The physics flag is ignored; CraftBukkit updates neighbouring blocks when it is true.
     */
    public void setType(Material type, boolean applyPhysics) { world.setData(x, y, z, CraftBlockData.of(type)); }

    /** Legacy data byte: a crop's age, else 0. */
    public byte getData() {
        BlockData d = world.getData(x, y, z);
        return d instanceof Ageable ? (byte) ((Ageable) d).getAge() : 0;
    }

    public BlockData getBlockData() { return world.getData(x, y, z).clone(); }
    public void setBlockData(BlockData data, boolean applyPhysics) { world.setData(x, y, z, (CraftBlockData) data.clone()); }

    /** Spawners and campfires give their live tile state; furnaces a copy of their timers; other blocks a snapshot. */
    public BlockState getState() {
        // CraftBukkit returns a fresh snapshot on every call for all tile blocks.
        BlockState tile = world.getTile(x, y, z);
        if (tile instanceof CraftFurnace) return ((CraftFurnace) tile).snapshot();
        return tile != null ? tile : new CraftBlockState(this);
    }

    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ()); }
    public Biome getBiome() { return world.getBiome(x, z); }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CraftBlock)) return false;
        CraftBlock b = (CraftBlock) o;
        return b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override public int hashCode() { return java.util.Objects.hash(world, x, y, z); }
    @Override public String toString() { return getType() + " at " + world.getName() + " " + x + " " + y + " " + z; }
}
