// Stand-in for the Bukkit API: org.bukkit.potion.PotionEffectType (the vanilla effect types by id and name).
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> byName = new LinkedHashMap<>();

    public static final PotionEffectType SPEED = add(1, "SPEED", false), SLOW = add(2, "SLOW", false),
            FAST_DIGGING = add(3, "FAST_DIGGING", false), SLOW_DIGGING = add(4, "SLOW_DIGGING", false),
            INCREASE_DAMAGE = add(5, "INCREASE_DAMAGE", false), HEAL = add(6, "HEAL", true), HARM = add(7, "HARM", true),
            JUMP = add(8, "JUMP", false), CONFUSION = add(9, "CONFUSION", false), REGENERATION = add(10, "REGENERATION", false),
            DAMAGE_RESISTANCE = add(11, "DAMAGE_RESISTANCE", false), FIRE_RESISTANCE = add(12, "FIRE_RESISTANCE", false),
            WATER_BREATHING = add(13, "WATER_BREATHING", false), INVISIBILITY = add(14, "INVISIBILITY", false),
            BLINDNESS = add(15, "BLINDNESS", false), NIGHT_VISION = add(16, "NIGHT_VISION", false),
            HUNGER = add(17, "HUNGER", false), WEAKNESS = add(18, "WEAKNESS", false), POISON = add(19, "POISON", false),
            WITHER = add(20, "WITHER", false), HEALTH_BOOST = add(21, "HEALTH_BOOST", false),
            ABSORPTION = add(22, "ABSORPTION", false), SATURATION = add(23, "SATURATION", true),
            GLOWING = add(24, "GLOWING", false), LEVITATION = add(25, "LEVITATION", false), LUCK = add(26, "LUCK", false),
            UNLUCK = add(27, "UNLUCK", false), SLOW_FALLING = add(28, "SLOW_FALLING", false),
            CONDUIT_POWER = add(29, "CONDUIT_POWER", false), DOLPHINS_GRACE = add(30, "DOLPHINS_GRACE", false),
            BAD_OMEN = add(31, "BAD_OMEN", false), HERO_OF_THE_VILLAGE = add(32, "HERO_OF_THE_VILLAGE", false);

    private final int id;
    private final String name;
    private final boolean instant;

    protected PotionEffectType(int id, String name, boolean instant) {
        this.id = id;
        this.name = name;
        this.instant = instant;
    }

    private static PotionEffectType add(int id, String name, boolean instant) {
        PotionEffectType t = new PotionEffectType(id, name, instant);
        byName.put(name.toLowerCase(Locale.ROOT), t);
        return t;
    }

    public String getName() { return name; }
    public boolean isInstant() { return instant; }

    /** Case-insensitive, as on a real server. */
    public static PotionEffectType getByName(String name) {
        // A null name gives null here, while Bukkit rejects it.
        return name == null ? null : byName.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Bukkit's form is PotionEffectType[id, name].
     */
    @Override public String toString() { return name; }
}
