// Stand-in for CraftBukkit's multiple-facing block data (mushroom blocks: every face on, as a placed one).
package org.bukkit.craftbukkit.v1_16_R3.block;

import java.util.EnumSet;
import java.util.Locale;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.MultipleFacing;

public class CraftMultipleFacing extends CraftBlockData implements MultipleFacing {
    private static final EnumSet<BlockFace> ALLOWED = EnumSet.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST, BlockFace.UP, BlockFace.DOWN);
    private EnumSet<BlockFace> faces = EnumSet.copyOf(ALLOWED);

    CraftMultipleFacing(Material m) { super(m); }

    public void setFace(BlockFace f, boolean has) {
        if (!ALLOWED.contains(f)) throw new IllegalArgumentException(f + " is not allowed");
        if (has) faces.add(f); else faces.remove(f);
    }

    /** For example minecraft:brown_mushroom_block[down=true,east=false,...], faces by name. */
    @Override public String getAsString() {
        StringBuilder s = new StringBuilder(super.getAsString());
        char sep = '[';
        for (String f : new String[] {"down", "east", "north", "south", "up", "west"}) {
            s.append(sep).append(f).append('=').append(faces.contains(BlockFace.valueOf(f.toUpperCase(Locale.ROOT))));
            sep = ',';
        }
        return s.append(']').toString();
    }

    @Override public CraftMultipleFacing clone() {
        CraftMultipleFacing c = (CraftMultipleFacing) super.clone();
        c.faces = EnumSet.copyOf(faces);
        return c;
    }
}
