// Stand-in for the Bukkit API: org.bukkit.entity.EntityType.
package org.bukkit.entity;

import org.bukkit.NamespacedKey;

/**
 * Only a subset of Bukkit's types, so valueOf of a missing name throws here.
 */
public enum EntityType {
    DROPPED_ITEM("item", false), EXPERIENCE_ORB("experience_orb", false), ARROW("arrow", false),
    SNOWBALL("snowball", false), FIREBALL("fireball", false), SMALL_FIREBALL("small_fireball", false),
    ENDER_PEARL("ender_pearl", false), SPECTRAL_ARROW("spectral_arrow", false), EGG("egg", false),
    TRIDENT("trident", false), FISHING_HOOK("fishing_bobber", false), ARMOR_STAND("armor_stand", true),
    CREEPER("creeper", true), SKELETON("skeleton", true), SPIDER("spider", true), ZOMBIE("zombie", true),
    SLIME("slime", true), ENDERMAN("enderman", true), BLAZE("blaze", true), WITHER("wither", true),
    PIG("pig", true), SHEEP("sheep", true), COW("cow", true), CHICKEN("chicken", true), WOLF("wolf", true),
    HORSE("horse", true), VILLAGER("villager", true), PLAYER("player", true), UNKNOWN(null, false);

    private final String name;
    private final boolean living;

    EntityType(String name, boolean living) {
        this.name = name;
        this.living = living;
    }

    public String getName() { return name; }
    public NamespacedKey getKey() {
        if (name == null) throw new IllegalArgumentException("UNKNOWN has no key");
        return NamespacedKey.minecraft(name);
    }
    public boolean isAlive() { return living; }
}
