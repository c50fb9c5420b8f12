// Stand-in for WorldGuard 7: com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion (a box between two corners, both included).
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;

public class ProtectedCuboidRegion extends ProtectedRegion {
    private final BlockVector3 pt1, pt2;

    public ProtectedCuboidRegion(String id, BlockVector3 pt1, BlockVector3 pt2) {
        super(id);
        this.pt1 = pt1;
        this.pt2 = pt2;
    }

    public boolean contains(BlockVector3 pt) {
        return between(pt.getX(), pt1.getX(), pt2.getX()) && between(pt.getY(), pt1.getY(), pt2.getY()) && between(pt.getZ(), pt1.getZ(), pt2.getZ());
    }

    private static boolean between(int v, int a, int b) { return v >= Math.min(a, b) && v <= Math.max(a, b); }
}
