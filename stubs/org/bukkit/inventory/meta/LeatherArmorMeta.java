// Stand-in for the Bukkit API: org.bukkit.inventory.meta.LeatherArmorMeta (dyed leather armour).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    Color getColor();
    void setColor(Color color);
}
