// Stand-in for the server's item bridge (org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack): copies between Bukkit stacks and server stacks; raw tags live in the meta's unhandledTags.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.NBTBase;
import net.minecraft.server.v1_16_R3.NBTTagCompound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import java.util.Map;

public final class CraftItemStack {
    public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack item) {
        // A null item throws here. CraftBukkit's asNMSCopy returns the empty server stack instead.
        ItemMeta meta = item.getItemMeta();
        NBTTagCompound tag = null;
        if (meta instanceof CraftMetaItem && !((CraftMetaItem) meta).unhandledTags.isEmpty()) {
            tag = new NBTTagCompound();
            for (Map.Entry<String, Object> e : ((CraftMetaItem) meta).unhandledTags.entrySet()) {
                tag.map.put(e.getKey(), ((NBTBase) e.getValue()).clone());
            }
        }
        return new net.minecraft.server.v1_16_R3.ItemStack(item.clone(), tag);
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_16_R3.ItemStack nms) {
        ItemStack item = nms.bukkit.clone();
        ItemMeta meta = item.getItemMeta();
        if (meta instanceof CraftMetaItem) {
            ((CraftMetaItem) meta).unhandledTags.clear();
            if (nms.getTag() != null) ((CraftMetaItem) meta).unhandledTags.putAll(nms.getTag().clone().map);
            item.setItemMeta(meta);
        }
        return item;
    }
}
