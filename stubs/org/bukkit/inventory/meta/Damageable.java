// Stand-in for the Bukkit API: org.bukkit.inventory.meta.Damageable (an item's damage, 1.13+).
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {
    int getDamage();
    void setDamage(int damage);
}
