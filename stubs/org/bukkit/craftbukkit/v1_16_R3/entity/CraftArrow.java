// Stand-in for CraftBukkit's CraftArrow / CraftTrident: an arrow or trident projectile.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.EntityType;

public class CraftArrow extends CraftProjectile implements AbstractArrow {
    public CraftArrow(Location location, EntityType type) { super(location, type); }
}
