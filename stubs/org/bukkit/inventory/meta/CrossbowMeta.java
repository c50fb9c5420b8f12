// Stand-in for the Bukkit API: org.bukkit.inventory.meta.CrossbowMeta (projectiles loaded in a crossbow).
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.inventory.ItemStack;

public interface CrossbowMeta extends ItemMeta {
    boolean hasChargedProjectiles();
    List<ItemStack> getChargedProjectiles();
}
