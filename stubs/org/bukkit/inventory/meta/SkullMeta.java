// Stand-in for the Bukkit API: org.bukkit.inventory.meta.SkullMeta (the owner of a player head).
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
    boolean setOwningPlayer(OfflinePlayer owner);
}
