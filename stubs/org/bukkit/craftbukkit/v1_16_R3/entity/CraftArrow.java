// Stand-in for CraftBukkit's CraftArrow / CraftTrident: a projectile with damage.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.EntityType;

public class CraftArrow extends CraftProjectile implements AbstractArrow {
    private double damage = 2;

    public CraftArrow(Location location, EntityType type) { super(location, type); }

    public double getDamage() { return damage; }
    public void setDamage(double damage) { this.damage = damage; }
}
