// Stand-in for CraftBukkit's CraftInventory: a working slotted inventory (chests, GUIs, base of the others).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();
    private int maxStack = 64;

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title != null ? title : type.getDefaultTitle();
    }

    /**
     * Inventory has no getTitle in the 1.16 API. CraftBukkit gives a title only through the
     * InventoryView.
     */
    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public InventoryType getType() { return type; }
    public InventoryHolder getHolder() { return holder; }

    /** The stack in the slot itself (changes to it show in the inventory), or null when empty. */
    public ItemStack getItem(int index) { return items[index]; }

    /** Stores a copy; null, AIR or an amount below 1 empties the slot. */
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR || item.getAmount() < 1 ? null : item.clone();
    }

    public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[getSize()];
        for (int i = 0; i < out.length; i++) out[i] = getItem(i);
        return out;
    }

    public void setContents(ItemStack[] contents) {
        if (contents.length > getSize()) throw new IllegalArgumentException("More items than the " + getSize() + " slots");
        for (int i = 0; i < getSize(); i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    public ItemStack[] getStorageContents() { return getContents(); }

    private int maxFor(ItemStack item) { return Math.min(maxStack, item.getMaxStackSize() > 0 ? item.getMaxStackSize() : maxStack); }

    /**
     * Merges into similar stacks first, then fills empty slots; returns what did not fit by argument index. As on the
     * server, a given stack that does not go in with one step is left holding what was still to place.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        int size = getStorageContents().length;
        for (int i = 0; i < add.length; i++) {
            ItemStack item = add[i];
            int rest = item.getAmount(), max = maxFor(item);
            for (int s = 0; s < size && rest > 0; s++) {
                ItemStack cur = getItem(s);
                if (cur == null || cur.getAmount() >= max || !cur.isSimilar(item)) continue;
                int put = Math.min(rest, max - cur.getAmount());
                cur.setAmount(cur.getAmount() + put);
                setItem(s, cur);
                rest -= put;
                if (rest > 0) item.setAmount(rest);
            }
            for (int s = 0; s < size && rest > 0; s++) {
                if (getItem(s) != null) continue;
                ItemStack c = item.clone();
                c.setAmount(Math.min(rest, max));
                setItem(s, c);
                rest -= c.getAmount();
                if (rest > 0) item.setAmount(rest);
            }
            if (rest > 0) {
                ItemStack l = item.clone();
                l.setAmount(rest);
                left.put(i, l);
            }
        }
        return left;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null) return false;
        if (amount <= 0) return true;
        for (ItemStack s : getStorageContents())
            if (s != null && s.isSimilar(item) && (amount -= s.getAmount()) <= 0) return true;
        return false;
    }

    public void clear(int index) { setItem(index, null); }
    public void clear() { for (int i = 0; i < getSize(); i++) clear(i); }

    public List<HumanEntity> getViewers() { return new ArrayList<>(viewers); }
    /** Called when a player opens / closes a view showing this inventory. */
    public void onOpen(HumanEntity who) { if (!viewers.contains(who)) viewers.add(who); }
    public void onClose(HumanEntity who) { viewers.remove(who); }

    /**
     * A set on this iterator changes only a copied array. CraftBukkit's inventory iterator writes
     * into the inventory.
     */
    public ListIterator<ItemStack> iterator() { return Arrays.asList(getContents()).listIterator(); }
}
