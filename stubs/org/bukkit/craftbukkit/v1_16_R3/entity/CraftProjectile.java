// Stand-in for CraftBukkit's projectile entities (arrow, snowball, trident, ...): an entity with a shooter.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public class CraftProjectile extends CraftEntity implements Projectile {
    private ProjectileSource shooter;

    public CraftProjectile(Location location, EntityType type) { super(location, type, UUID.randomUUID()); }

    public ProjectileSource getShooter() { return shooter; }
    public void setShooter(ProjectileSource shooter) { this.shooter = shooter; }
}
