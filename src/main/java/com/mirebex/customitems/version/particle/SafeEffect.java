/*
 * Chooses the particle implementation for the running server once, when the class loads:
 * SafeEffectV1_9 from 1.9 on, and SafeEffectV1_8 before that. The static spawnParticle forwards to
 * that implementation with speed 0 and radius 16, so callers need not pick a version.
 */
package com.mirebex.customitems.version.particle;

import com.mirebex.customitems.version.SafeVersion;

import org.bukkit.Location;

public abstract class SafeEffect {
    private String particle;
    private int count;
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private SafeEffectData data;

    public static SafeEffect CURRENT;

    static {
        if (SafeVersion.greaterOrEqual(1, 9)) {
            CURRENT = new SafeEffectV1_9();
        } else {
            CURRENT = new SafeEffectV1_8();
        }
    }

    public abstract <T> void spawnParticle(String particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double speed, int radius, SafeEffectData data);

    public static void spawnParticle(String particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, SafeEffectData data){
        CURRENT.spawnParticle(particle,loc,count,offsetX,offsetY,offsetZ, 0D,16,data);
    }

}
