// Stand-in for the Bukkit API: org.bukkit.inventory.ItemStack (material, amount and a meta copy).
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private MaterialData data;
    private CraftMetaItem meta; // null = no meta (an empty meta is never kept)

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(Material type, int amount, short damage) {
        this(type, amount);
        if (damage != 0) setDurability(damage);
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        this.data = stack.data;
        if (stack.meta != null) this.meta = stack.meta.clone();
    }

    public Material getType() { return type; }
    /**
     * Unlike Bukkit, the meta is not converted to the new material.
     */
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return type == null ? -1 : type.getMaxStackSize(); }

    public MaterialData getData() { return data != null ? data : type == null ? null : new MaterialData(type); }
    public void setData(MaterialData data) { this.data = data; }

    /** Since 1.13 the durability is the meta's damage. */
    public short getDurability() { return meta == null ? 0 : (short) meta.getDamage(); }

    public void setDurability(short durability) {
        ItemMeta m = getItemMeta();
        if (m == null) return;
        ((Damageable) m).setDamage(durability);
        setItemMeta(m);
    }

    /** A copy of the meta (a fresh one for the material when none is set); null only for AIR. */
    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : CraftMetaItem.forMaterial(type); }

    public boolean hasItemMeta() { return meta != null; }

    /** Stores a copy; null or an empty meta clears it. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        // This always returns true here, while Bukkit returns false for meta that does not fit the
        // material.
        CraftMetaItem m = (CraftMetaItem) itemMeta;
        this.meta = m == null || m.isEmpty() ? null : m.clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Collections.<Enchantment, Integer>emptyMap() : meta.getEnchants();
    }

    public int getEnchantmentLevel(Enchantment ench) { return meta == null ? 0 : meta.getEnchantLevel(ench); }

    /**
     * Unlike Bukkit, there is no level or applicability check, so this never throws.
     */
    public void addEnchantment(Enchantment ench, int level) { addUnsafeEnchantment(ench, level); }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta m = getItemMeta();
        if (m == null) return;
        m.addEnchant(ench, level, true);
        setItemMeta(m);
    }

    /** Same material and meta, any amount. */
    public boolean isSimilar(ItemStack other) {
        if (other == null) return false;
        if (other == this) return true;
        return type == other.type && Objects.equals(meta, other.meta);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemStack)) return false;
        ItemStack s = (ItemStack) o;
        return amount == s.amount && isSimilar(s);
    }

    @Override
    public int hashCode() {
        int h = 31 + (type == null ? 0 : type.hashCode());
        h = h * 31 + amount;
        return h * 31 + (meta == null ? 0 : meta.hashCode());
    }

    @Override
    public ItemStack clone() { return new ItemStack(this); }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }
}
