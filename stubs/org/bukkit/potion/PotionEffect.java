// Stand-in for the Bukkit API: org.bukkit.potion.PotionEffect (an effect type with duration and amplifier).
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration, amplifier;
    private final boolean ambient, particles, icon;

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        if (type == null) throw new IllegalArgumentException("effect type cannot be null");
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
        this.icon = icon;
    }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this(type, duration, amplifier, ambient, particles, particles);
    }

    public PotionEffectType getType() { return type; }

    @Override public boolean equals(Object o) {
        if (!(o instanceof PotionEffect)) return false;
        PotionEffect p = (PotionEffect) o;
        return type.equals(p.type) && duration == p.duration && amplifier == p.amplifier && ambient == p.ambient
                && particles == p.particles && icon == p.icon;
    }

    @Override public int hashCode() { return ((type.hashCode() * 31 + duration) * 31 + amplifier) * 8 + (ambient ? 4 : 0) + (particles ? 2 : 0) + (icon ? 1 : 0); }
    @Override public String toString() { return type.getName() + (ambient ? ":(" : ":") + duration + "t-x" + amplifier + (ambient ? ")" : ""); }
}
