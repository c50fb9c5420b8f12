// Stand-in for CraftBukkit's CraftMetaLeatherArmor: leather armour meta with a dye colour.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {
    static final int DEFAULT_COLOR = 0xA06540;
    private int rgb = DEFAULT_COLOR;

    public Color getColor() { return Color.fromRGB(rgb); }
    public void setColor(Color color) { rgb = color == null ? DEFAULT_COLOR : color.asRGB(); }

    @Override public boolean isEmpty() { return super.isEmpty() && rgb == DEFAULT_COLOR; }
    @Override public boolean equals(Object o) { return super.equals(o) && rgb == ((CraftMetaLeatherArmor) o).rgb; }
    @Override public int hashCode() { return super.hashCode() * 31 + rgb; }
}
