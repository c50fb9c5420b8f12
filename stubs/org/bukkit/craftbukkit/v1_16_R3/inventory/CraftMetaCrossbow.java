// Stand-in for CraftBukkit's CraftMetaCrossbow: crossbow meta with the charged projectiles.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CrossbowMeta;

public class CraftMetaCrossbow extends CraftMetaItem implements CrossbowMeta {
    private List<ItemStack> projectiles = new ArrayList<>();

    public boolean hasChargedProjectiles() { return !projectiles.isEmpty(); }
    public List<ItemStack> getChargedProjectiles() { return copy(projectiles); }

    private static List<ItemStack> copy(List<ItemStack> list) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack s : list) out.add(s.clone());
        return out;
    }

    @Override public boolean isEmpty() { return super.isEmpty() && projectiles.isEmpty(); }
    @Override public CraftMetaCrossbow clone() {
        CraftMetaCrossbow c = (CraftMetaCrossbow) super.clone();
        c.projectiles = copy(projectiles);
        return c;
    }
    @Override public boolean equals(Object o) { return super.equals(o) && projectiles.equals(((CraftMetaCrossbow) o).projectiles); }
    @Override public int hashCode() { return super.hashCode() * 31 + projectiles.hashCode(); }
}
