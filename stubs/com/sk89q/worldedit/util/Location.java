// Stand-in for WorldEdit 7: com.sk89q.worldedit.util.Location (a position in a world).
package com.sk89q.worldedit.util;

import com.sk89q.worldedit.world.World;

public class Location {
    private final World extent;
    private final double x, y, z;

    public Location(World extent, double x, double y, double z) {
        this.extent = extent;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getExtent() { return extent; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
}
