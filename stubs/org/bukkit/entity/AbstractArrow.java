// Stand-in for the Bukkit API: org.bukkit.entity.AbstractArrow (arrows and tridents).
package org.bukkit.entity;

/**
 * Empty here; Bukkit's AbstractArrow adds damage, knockback, critical and pickup methods.
 */
public interface AbstractArrow extends Projectile {
}
