package com.mirebex.customitems.version.particle;

import com.mirebex.customitems.util.NMSUtils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;

public class SafeEffectV1_8 extends SafeEffect {


    @Override
    public void spawnParticle(String particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double speed, int radius, SafeEffectData data){
        Effect e = getEffect(particle);
        if(e == null) return;
        // The id argument carries the color or material id from integerRepresentation; the data
        // value and the speed are 0. An unknown particle name plays nothing.
        playEffect(loc, e, data.integerRepresentation(), 0, (float) offsetX, (float) offsetY, (float) offsetZ, 0, count, radius);
    }



    private static void playEffect(Location loc, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
        if(loc.getWorld() == null || effect == null) return;
        // The call is made by reflection through world.spigot(), and any failure is swallowed, so
        // a server without this method simply shows no effect.
        Object o = loc.getWorld().spigot();
        try {
            NMSUtils.invoke(o.getClass(), "playEffect", o, new Class[]{
                    Location.class,
                    Effect.class,
                    int.class,
                    int.class,
                    float.class,
                    float.class,
                    float.class,
                    float.class,
                    int.class,
                    int.class
            }, new Object[]{
                    loc,
                    effect,
                    id,
                    data,
                    offsetX,
                    offsetY,
                    offsetZ,
                    speed,
                    particleCount,
                    radius
            });
        }catch (Exception e){

        }

    }

    private static Map<String, Effect> cached = new HashMap<>();

    /**
     * Attempts to get the effect whose name matches the provided string.
     *
     * @param text Text representation of the effect.
     * @return The effect if found, otherwise null.
     */
    public static Effect getEffect(String text) {
        Effect e = null;
        try {
            // Everything up to "MINECRAFT:" and all non-alphanumerics are dropped, so
            // "minecraft:mob_spell" becomes "MOBSPELL".
            text = text.toUpperCase().replaceAll("^.*MINECRAFT:(.*)$", "$1").replaceAll("[^A-Z0-9]", "");
            if(cached.containsKey(text)) return cached.get(text);
            // Underscores are already stripped at this point, so the exact match only succeeds for
            // names that have none. The loop below covers the rest.
            try {
                // Try to match the effect by its exact name.
                e = Effect.valueOf(text);
            } catch (Exception ex) {
            }
            if (e == null) {
                // Otherwise compare against every effect name
                loop:
                for (Effect effect : Effect.values()) {
                    String n = effect.name().toUpperCase().replaceAll("[^A-Z0-9]", "");
                    // Compare names reduced to uppercase alphanumeric characters only
                    if (n.equalsIgnoreCase(text)) {
                        e = effect;
                        break loop;
                    }
                }
            }


        } catch (Exception exception) {

        }
        // Misses are cached as null too, so each text is resolved only once. A null text throws
        // above and is cached under a null key.
        cached.put(text, e);
        return e;
    }
}
