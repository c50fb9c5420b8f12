// Stand-in for the Bukkit API: org.bukkit.entity.LivingEntity (mobs and players: eyes, potion effects).
package org.bukkit.entity;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Damageable, ProjectileSource {
    Location getEyeLocation();
    /** Blocks along the line of sight up to the first one not in transparent (null: air only), inclusive. */
    List<Block> getLineOfSight(Set<Material> transparent, int maxDistance);
    boolean addPotionEffect(PotionEffect effect);
    void removePotionEffect(PotionEffectType type);
    Collection<PotionEffect> getActivePotionEffects();
}
