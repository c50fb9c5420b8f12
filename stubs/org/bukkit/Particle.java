// Stand-in for the Bukkit API: org.bukkit.Particle (particle types with the data class each one takes).
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public enum Particle {
    EXPLOSION_NORMAL, EXPLOSION_LARGE, EXPLOSION_HUGE, FIREWORKS_SPARK, WATER_BUBBLE, WATER_SPLASH, SUSPENDED,
    CRIT, CRIT_MAGIC, SMOKE_NORMAL, SMOKE_LARGE, SPELL, SPELL_INSTANT, SPELL_MOB, SPELL_WITCH, DRIP_WATER, DRIP_LAVA,
    VILLAGER_ANGRY, VILLAGER_HAPPY, TOWN_AURA, NOTE, PORTAL, ENCHANTMENT_TABLE, FLAME, LAVA, CLOUD,
    REDSTONE(DustOptions.class), SNOWBALL, SNOW_SHOVEL, SLIME, HEART, BARRIER, ITEM_CRACK(ItemStack.class),
    BLOCK_CRACK(BlockData.class), BLOCK_DUST(BlockData.class), FALLING_DUST(BlockData.class), END_ROD,
    DAMAGE_INDICATOR, SWEEP_ATTACK, TOTEM, DRAGON_BREATH, SOUL_FIRE_FLAME;

    private final Class<?> dataType;

    Particle() { this(Void.class); }
    Particle(Class<?> dataType) { this.dataType = dataType; }

    public Class<?> getDataType() { return dataType; }

    /** Data of REDSTONE: a colour and a size. */
    public static class DustOptions {
        /**
         * Keeps neither value; Bukkit's DustOptions returns them by getColor and getSize.
         */
        public DustOptions(Color color, float size) {
            if (color == null) throw new IllegalArgumentException("color");
        }
    }
}
