package com.mirebex.customitems.util.classes;

import org.bukkit.Location;

public class ChunkBlockLocation {

    private byte xz;
    private byte y;

    public ChunkBlockLocation(Location location) {
        int xi = location.getBlockX() % 16;
        int x = xi < 0 ? xi + 16 : xi;
        int zi = location.getBlockZ() % 16;
        int z = zi < 0 ? zi + 16 : zi;
        xz = (byte)(z*16+x);
        y = (byte)location.getBlockY();
    }

    public ChunkBlockLocation(ChunkLocation chunkLocation, int blockX, int blockY, int blockZ) {
        int xi = blockX % 16;
        int x = xi < 0 ? xi + 16 : xi;
        int zi = blockZ % 16;
        int z = zi < 0 ? zi + 16 : zi;
        xz = (byte)(z*16+x);
        y = (byte)blockY;
    }

    public ChunkBlockLocation with(int blockX, int blockY, int blockZ) {
        xz = (byte)(blockZ*16+blockX);
        y = (byte)blockY;
        return this;
    }

    public ChunkBlockLocation(int blockX, int blockY, int blockZ) {
        with(blockX, blockY, blockZ);
    }

    public int getX(ChunkLocation loc) {
        return loc.getX() * 16 + ((xz & 0xFF)%16); //&0xff converts to unsigned byte
    }

    public int getY(ChunkLocation loc) {
        return y & 0xFF;
    }

    public int getZ(ChunkLocation loc) {
        return loc.getZ() * 16 + ((xz & 0xFF)/16);
    }

    public BlockLocation put(ChunkLocation loc, BlockLocation change) {
        return change.put(getX(loc), getY(loc), getZ(loc));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChunkBlockLocation that = (ChunkBlockLocation) o;

        return xz == that.xz && y == that.y;
    }

    @Override
    public int hashCode() {
        return xz*128+(y&0xFF);
    }
}
