// Stand-in for the Bukkit API: org.bukkit.enchantments.Enchantment (the vanilla enchantments by key and legacy name).
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final Map<NamespacedKey, Enchantment> byKey = new LinkedHashMap<>();
    private static final Map<String, Enchantment> byName = new LinkedHashMap<>();

    /**
     * These constants carry their own key, legacy name and level here; in Bukkit they are wrappers
     * resolved against enchantments the server registers.
     */
    public static final Enchantment PROTECTION_ENVIRONMENTAL = add("protection", "PROTECTION_ENVIRONMENTAL", 4);
    public static final Enchantment PROTECTION_FIRE = add("fire_protection", "PROTECTION_FIRE", 4);
    public static final Enchantment PROTECTION_FALL = add("feather_falling", "PROTECTION_FALL", 4);
    public static final Enchantment PROTECTION_EXPLOSIONS = add("blast_protection", "PROTECTION_EXPLOSIONS", 4);
    public static final Enchantment PROTECTION_PROJECTILE = add("projectile_protection", "PROTECTION_PROJECTILE", 4);
    public static final Enchantment OXYGEN = add("respiration", "OXYGEN", 3);
    public static final Enchantment WATER_WORKER = add("aqua_affinity", "WATER_WORKER", 1);
    public static final Enchantment THORNS = add("thorns", "THORNS", 3);
    public static final Enchantment DEPTH_STRIDER = add("depth_strider", "DEPTH_STRIDER", 3);
    public static final Enchantment FROST_WALKER = add("frost_walker", "FROST_WALKER", 2);
    public static final Enchantment BINDING_CURSE = add("binding_curse", "BINDING_CURSE", 1);
    public static final Enchantment DAMAGE_ALL = add("sharpness", "DAMAGE_ALL", 5);
    public static final Enchantment DAMAGE_UNDEAD = add("smite", "DAMAGE_UNDEAD", 5);
    public static final Enchantment DAMAGE_ARTHROPODS = add("bane_of_arthropods", "DAMAGE_ARTHROPODS", 5);
    public static final Enchantment KNOCKBACK = add("knockback", "KNOCKBACK", 2);
    public static final Enchantment FIRE_ASPECT = add("fire_aspect", "FIRE_ASPECT", 2);
    public static final Enchantment LOOT_BONUS_MOBS = add("looting", "LOOT_BONUS_MOBS", 3);
    public static final Enchantment SWEEPING_EDGE = add("sweeping", "SWEEPING_EDGE", 3);
    public static final Enchantment DIG_SPEED = add("efficiency", "DIG_SPEED", 5);
    public static final Enchantment SILK_TOUCH = add("silk_touch", "SILK_TOUCH", 1);
    public static final Enchantment DURABILITY = add("unbreaking", "DURABILITY", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = add("fortune", "LOOT_BONUS_BLOCKS", 3);
    public static final Enchantment ARROW_DAMAGE = add("power", "ARROW_DAMAGE", 5);
    public static final Enchantment ARROW_KNOCKBACK = add("punch", "ARROW_KNOCKBACK", 2);
    public static final Enchantment ARROW_FIRE = add("flame", "ARROW_FIRE", 1);
    public static final Enchantment ARROW_INFINITE = add("infinity", "ARROW_INFINITE", 1);
    public static final Enchantment LUCK = add("luck_of_the_sea", "LUCK", 3);
    public static final Enchantment LURE = add("lure", "LURE", 3);
    public static final Enchantment LOYALTY = add("loyalty", "LOYALTY", 3);
    public static final Enchantment IMPALING = add("impaling", "IMPALING", 5);
    public static final Enchantment RIPTIDE = add("riptide", "RIPTIDE", 3);
    public static final Enchantment CHANNELING = add("channeling", "CHANNELING", 1);
    public static final Enchantment MULTISHOT = add("multishot", "MULTISHOT", 1);
    public static final Enchantment QUICK_CHARGE = add("quick_charge", "QUICK_CHARGE", 3);
    public static final Enchantment PIERCING = add("piercing", "PIERCING", 4);
    public static final Enchantment MENDING = add("mending", "MENDING", 1);
    public static final Enchantment VANISHING_CURSE = add("vanishing_curse", "VANISHING_CURSE", 1);
    public static final Enchantment SOUL_SPEED = add("soul_speed", "SOUL_SPEED", 3);

    private final NamespacedKey key;
    private final String name;
    /**
     * Stored but never exposed here, while Bukkit offers getMaxLevel.
     */
    private final int maxLevel;

    protected Enchantment(NamespacedKey key, String name, int maxLevel) {
        this.key = key;
        this.name = name;
        this.maxLevel = maxLevel;
    }

    private static Enchantment add(String key, String name, int maxLevel) {
        Enchantment e = new Enchantment(NamespacedKey.minecraft(key), name, maxLevel);
        byKey.put(e.key, e);
        byName.put(name, e);
        return e;
    }

    public NamespacedKey getKey() { return key; }
    /** The legacy (pre-1.13) name, e.g. DURABILITY. */
    public String getName() { return name; }

    public static Enchantment getByKey(NamespacedKey key) { return byKey.get(key); }
    /** Exact legacy name, as on a real server. */
    public static Enchantment getByName(String name) { return byName.get(name); }

    /**
     * Gives only the legacy name, unlike Bukkit, whose toString gives Enchantment[key, name].
     */
    @Override public String toString() { return name; }
}
