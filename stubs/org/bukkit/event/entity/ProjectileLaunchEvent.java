// Stand-in for the Bukkit API: org.bukkit.event.entity.ProjectileLaunchEvent (a projectile is launched).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;

public class ProjectileLaunchEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    public ProjectileLaunchEvent(Entity what) { super(what); }

    @Override public Projectile getEntity() { return (Projectile) entity; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
