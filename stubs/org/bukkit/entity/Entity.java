// Stand-in for the Bukkit API: org.bukkit.entity.Entity (anything placed in a world; also a CommandSender).
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    UUID getUniqueId();
    EntityType getType();
    Location getLocation();
    /** Copies this entity's position into loc and returns it. */
    Location getLocation(Location loc);
    World getWorld();
    boolean teleport(Location location);
    List<Entity> getNearbyEntities(double x, double y, double z);
    int getFireTicks();
    void setFireTicks(int ticks);
    void remove();
}
