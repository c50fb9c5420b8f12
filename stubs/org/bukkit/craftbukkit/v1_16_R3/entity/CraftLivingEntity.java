// Stand-in for CraftBukkit's CraftLivingEntity: health, eyes and potion effects (also usable as a plain mob).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.BlockIterator;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private double health = 20, maxHealth = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public CraftLivingEntity(Location location, EntityType type) { this(location, type, UUID.randomUUID()); }

    protected CraftLivingEntity(Location location, EntityType type, UUID uuid) { super(location, type, uuid); }

    public void damage(double amount) { setHealth(Math.max(0, health - amount)); }
    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health " + health + " is outside 0 to " + maxHealth);
        this.health = health;
        // Removed at once; CraftBukkit kills it, firing death events.
        if (health == 0 && !(this instanceof CraftPlayer)) remove();
    }

    public double getMaxHealth() { return maxHealth; }

    /** Eyes 1.62 blocks above the feet. */
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    public List<Block> getLineOfSight(Set<Material> transparent, int maxDistance) {
        List<Block> out = new ArrayList<>();
        for (BlockIterator it = new BlockIterator(this, maxDistance); it.hasNext(); ) {
            Block b = it.next();
            out.add(b);
            Material m = b.getType();
            if (transparent == null ? !m.isAir() : !transparent.contains(m)) break;
        }
        return out;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
}
