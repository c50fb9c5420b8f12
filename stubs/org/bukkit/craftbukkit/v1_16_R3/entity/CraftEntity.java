// Stand-in for CraftBukkit's CraftEntity: an entity in a CraftWorld (also a CommandSender that keeps its messages).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public abstract class CraftEntity implements Entity {
    private final UUID uuid;
    private final EntityType type;
    protected Location location;
    private int fireTicks;
    private boolean dead;
    /** Messages this entity was sent, in order. */
    protected final List<String> messages = new ArrayList<>();

    /** Joins the location's world at once. */
    protected CraftEntity(Location location, EntityType type, UUID uuid) {
        this.location = location.clone();
        this.type = type;
        this.uuid = uuid;
        if (location.getWorld() != null) ((CraftWorld) location.getWorld()).addEntity(this);
    }

    public UUID getUniqueId() { return uuid; }
    public EntityType getType() { return type; }
    public Location getLocation() { return location.clone(); }

    public Location getLocation(Location loc) {
        if (loc == null) return null;
        loc.setWorld(location.getWorld());
        loc.setX(location.getX());
        loc.setY(location.getY());
        loc.setZ(location.getZ());
        loc.setYaw(location.getYaw());
        loc.setPitch(location.getPitch());
        return loc;
    }

    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location to) {
        // CraftBukkit also refuses while the entity has passengers; no such check here.
        if (dead || to == null || to.getWorld() == null) return false;
        if (to.getWorld() != getWorld()) {
            ((CraftWorld) getWorld()).removeEntity(this);
            ((CraftWorld) to.getWorld()).addEntity(this);
        }
        location = to.clone();
        return true;
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> out = new ArrayList<>(getWorld().getNearbyEntities(location, x, y, z));
        out.remove(this);
        return out;
    }

    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }

    public void remove() {
        dead = true;
        ((CraftWorld) getWorld()).removeEntity(this);
    }

    public String getName() {
        String n = type.name().toLowerCase(Locale.ROOT).replace('_', ' ');
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    public Server getServer() { return Bukkit.getServer(); }

    /**
     * CraftBukkit drops messages sent to non-player entities; here they are kept.
     */
    public void sendMessage(String message) {
        messages.add(message);
        if (getServer() instanceof CraftServer && ((CraftServer) getServer()).echo)
            System.out.println("[to " + getName() + "] " + ChatColor.stripColor(message));
    }

    /** What this entity was sent so far (live list). */
    public List<String> getMessages() { return messages; }

    public boolean isOp() { return false; }
    public boolean hasPermission(String name) { return isOp(); }

    @Override public String toString() { return getClass().getSimpleName() + "{" + getName() + "," + uuid + "}"; }
}
