// Stand-in for CraftBukkit's CraftMetaPotion: potion meta with an optional colour.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Objects;
import org.bukkit.Color;
import org.bukkit.inventory.meta.PotionMeta;

public class CraftMetaPotion extends CraftMetaItem implements PotionMeta {
    private Integer rgb;

    public void setColor(Color color) { rgb = color == null ? null : color.asRGB(); }

    @Override public boolean isEmpty() { return super.isEmpty() && rgb == null; }
    @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(rgb, ((CraftMetaPotion) o).rgb); }
    @Override public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(rgb); }
}
