// Stand-in for the Bukkit API: org.bukkit.entity.Damageable (an entity with health).
package org.bukkit.entity;

public interface Damageable extends Entity {
    void damage(double amount);
    double getHealth();
    void setHealth(double health);
    /** Deprecated in Bukkit (attributes), still there. */
    double getMaxHealth();
}
