// Stand-in for CraftBukkit's CraftMetaItem: the item meta behind ItemStack (plus raw NBT tags in unhandledTags).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.Damageable;

public class CraftMetaItem implements Damageable {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private int damage;
    /** Raw NBT tags this meta does not model (name -> value), kept for the NBT code. */
    public Map<String, Object> unhandledTags = new LinkedHashMap<>();

    /** A fresh meta of the kind the material uses; null for air. */
    public static CraftMetaItem forMaterial(Material type) {
        if (type == null) return null;
        String n = type.name();
        if (n.equals("AIR") || n.endsWith("_AIR")) return null;
        if (n.startsWith("LEATHER_")) return new CraftMetaLeatherArmor();
        if ((n.endsWith("_HEAD") && !n.startsWith("PISTON")) || n.endsWith("_SKULL") || n.equals("SKULL_ITEM"))
            return new CraftMetaSkull();
        if (n.endsWith("POTION") || n.equals("TIPPED_ARROW")) return new CraftMetaPotion();
        if (n.equals("CROSSBOW")) return new CraftMetaCrossbow();
        return new CraftMetaItem();
    }

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName == null ? "" : displayName; }
    public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }

    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }

    public boolean hasCustomModelData() { return customModelData != null; }
    public int getCustomModelData() { return customModelData; }
    public void setCustomModelData(Integer data) { customModelData = data; }

    public int getEnchantLevel(Enchantment e) { Integer l = enchants.get(e); return l == null ? 0 : l; }
    public Map<Enchantment, Integer> getEnchants() { return Collections.unmodifiableMap(new LinkedHashMap<>(enchants)); }
    public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
        // ignoreLevelRestriction is ignored, so any level is stored. CraftBukkit stores a level
        // outside the enchantment's start-to-max range only when it is true, and otherwise returns
        // false.
        Integer old = enchants.put(e, level);
        return old == null || old != level;
    }

    public void addItemFlags(ItemFlag... f) { flags.addAll(Arrays.asList(f)); }
    public void removeItemFlags(ItemFlag... f) { flags.removeAll(Arrays.asList(f)); }
    public boolean hasItemFlag(ItemFlag f) { return flags.contains(f); }

    public void setUnbreakable(boolean u) { unbreakable = u; }

    public int getDamage() { return damage; }
    public void setDamage(int d) { damage = d; }

    /** True when nothing is set; an ItemStack keeps no empty meta. */
    public boolean isEmpty() {
        return displayName == null && lore == null && customModelData == null && enchants.isEmpty() && flags.isEmpty()
                && !unbreakable && damage == 0 && unhandledTags.isEmpty();
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem c = (CraftMetaItem) super.clone();
            c.lore = lore == null ? null : new ArrayList<>(lore);
            c.enchants = new LinkedHashMap<>(enchants);
            c.flags = EnumSet.copyOf(flags);
            c.unhandledTags = new LinkedHashMap<>(unhandledTags);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        CraftMetaItem m = (CraftMetaItem) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
                && Objects.equals(customModelData, m.customModelData) && enchants.equals(m.enchants)
                && flags.equals(m.flags) && unbreakable == m.unbreakable && damage == m.damage
                && unhandledTags.equals(m.unhandledTags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customModelData, enchants, flags, unbreakable, damage, unhandledTags);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants
                + ", flags=" + flags + ", damage=" + damage + ", model=" + customModelData + ", tags=" + unhandledTags + "}";
    }
}
