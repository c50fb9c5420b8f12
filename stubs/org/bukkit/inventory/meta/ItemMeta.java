// Stand-in for the Bukkit API: org.bukkit.inventory.meta.ItemMeta (name, lore, enchantments, flags of an item).
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();
    String getDisplayName();
    void setDisplayName(String name);
    boolean hasLore();
    List<String> getLore();
    void setLore(List<String> lore);
    boolean hasCustomModelData();
    int getCustomModelData();
    void setCustomModelData(Integer data);
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
    void addItemFlags(ItemFlag... flags);
    void removeItemFlags(ItemFlag... flags);
    boolean hasItemFlag(ItemFlag flag);
    void setUnbreakable(boolean unbreakable);
}
