// Stand-in for CraftBukkit's CraftMetaSkull: head meta with an owner name.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Objects;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private String owner;

    public boolean setOwner(String name) {
        if (name != null && name.length() > 16) return false;
        owner = name;
        return true;
    }
    public boolean setOwningPlayer(OfflinePlayer player) { owner = player == null ? null : player.getName(); return true; }

    @Override public boolean isEmpty() { return super.isEmpty() && owner == null; }
    @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((CraftMetaSkull) o).owner); }
    @Override public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(owner); }
}
