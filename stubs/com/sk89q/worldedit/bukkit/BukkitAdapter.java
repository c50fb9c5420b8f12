// Stand-in for WorldEdit 7: com.sk89q.worldedit.bukkit.BukkitAdapter (Bukkit worlds and locations to WorldEdit's).
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldedit.world.World;

public final class BukkitAdapter {
    public static World adapt(org.bukkit.World world) { return new World(world.getName()); }

    public static Location adapt(org.bukkit.Location location) {
        // Drops yaw and pitch, which WorldEdit keeps.
        return new Location(adapt(location.getWorld()), location.getX(), location.getY(), location.getZ());
    }
}
