/*
 * Spawns particles through the Particle API, resolving a name to a Particle constant and building
 * the data object that the particle's type expects from a SafeEffectData. Name lookups are stored
 * in a static map, so a later lookup of the same normalized name returns the stored result.
 */
package com.mirebex.customitems.version.particle;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public class SafeEffectV1_9 extends SafeEffect {
    SafeEffectV1_9(){

    }

    @Override
    public void spawnParticle(String particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double speed, int radius, SafeEffectData data){
        Particle p = getParticle(particle);
        // An unknown name or a location without a world spawns nothing.
        if(p == null || loc.getWorld() == null) return;
        loc.getWorld().spawnParticle(p, loc, count,offsetX,offsetY,offsetZ,speed,makeData(p, loc, data));

    }

    private static Object makeData(Particle p, Location loc, SafeEffectData data){
        if(p == null) return null;
        Class dataType = p.getDataType();
        // The data object follows the particle's declared data type: dust gets the color and size,
        // item particles get the stack, legacy material particles get the stack's MaterialData,
        // block-data particles get the block at the spawn location, and other types get null.
        if(dataType == Void.class) return null;
        else if(dataType == Particle.DustOptions.class) return new Particle.DustOptions(data.getColor(), data.getSize());
        else if(dataType == ItemStack.class) return data.getStack();
        else if(dataType == MaterialData.class) return data.getStack().getData();
        else if(dataType == BlockData.class) return loc.getBlock().getBlockData();
        else return null;
    }



    private static Map<String, Particle> cached = new HashMap<>();

    /**
     * Attempts to get the particle whose name matches the provided string.
     *
     * @param text Text representation of the particle.
     * @return The particle if found, otherwise null.
     */
    public static Particle getParticle(String text) {
        Particle p = null;
        try {
            // Upper-cases the name, keeps only what follows the last MINECRAFT:, and drops every
            // character outside A-Z and 0-9, so "minecraft:happy_villager" becomes HAPPYVILLAGER.
            text = text.toUpperCase().replaceAll("^.*MINECRAFT:(.*)$", "$1").replaceAll("[^A-Z0-9]", "");
            if(cached.containsKey(text)) return cached.get(text);
            try {
                // Try to match the particle by its exact name.
                p = Particle.valueOf(text);
            } catch (Exception ex) {
            }
            // Because the normalized text has no underscores, valueOf only finds names without
            // them; a name like HAPPY_VILLAGER is found by this scan, which strips the same
            // characters from each constant.
            if (p == null) {
                // Otherwise compare against every particle name
                loop:
                for (Particle particle : Particle.values()) {
                    String n = particle.name().toUpperCase().replaceAll("[^A-Z0-9]", "");
                    // Compare names reduced to uppercase alphanumeric characters only
                    if (n.equalsIgnoreCase(text)) {
                        p = particle;
                        break loop;
                    }
                }
            }


        } catch (Exception exception) {

        }
        // Failed lookups are stored as null too, so a bad name is not scanned again.
        cached.put(text, p);
        return p;
    }

}
