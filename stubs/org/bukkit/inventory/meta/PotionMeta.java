// Stand-in for the Bukkit API: org.bukkit.inventory.meta.PotionMeta (potion colour).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface PotionMeta extends ItemMeta {
    void setColor(Color color);
}
