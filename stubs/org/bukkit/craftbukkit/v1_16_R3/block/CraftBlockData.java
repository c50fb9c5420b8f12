// Stand-in for CraftBukkit's CraftBlockData: a block's material (crops get the Ageable variant, furnaces the Directional one).
package org.bukkit.craftbukkit.v1_16_R3.block;

import java.util.Locale;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class CraftBlockData implements BlockData {
    private final Material material;

    protected CraftBlockData(Material material) { this.material = material; }

    /** The default block data of a material. */
    public static CraftBlockData of(Material m) {
        switch (m) {
            case WHEAT: case CARROTS: case POTATOES: return new CraftAgeable(m, 7);
            case NETHER_WART: return new CraftAgeable(m, 3);
            case BROWN_MUSHROOM_BLOCK: case RED_MUSHROOM_BLOCK: case MUSHROOM_STEM: return new CraftMultipleFacing(m);
            case FURNACE: return new CraftDirectional(m);
            // Other materials get plain data; CraftBukkit gives each material its own BlockData
            // type.
            default: return new CraftBlockData(m);
        }
    }

    public Material getMaterial() { return material; }
    public String getAsString() { return "minecraft:" + material.name().toLowerCase(Locale.ROOT); }

    @Override public CraftBlockData clone() {
        try {
            return (CraftBlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override public boolean equals(Object o) { return o instanceof BlockData && ((BlockData) o).getAsString().equals(getAsString()); }
    @Override public int hashCode() { return getAsString().hashCode(); }
    @Override public String toString() { return "CraftBlockData{" + getAsString() + "}"; }
}
