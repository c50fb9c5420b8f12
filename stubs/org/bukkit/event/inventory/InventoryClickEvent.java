// Stand-in for the Bukkit API: org.bukkit.event.inventory.InventoryClickEvent (a click on a raw slot of a view).
package org.bukkit.event.inventory;

import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final SlotType slotType;
    private final int rawSlot, slot;
    private final ClickType click;
    private final InventoryAction action;
    private final Inventory clicked;
    private ItemStack current;

    public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click, InventoryAction action) {
        this(view, type, rawSlot, click, action, -1);
    }

    /**
     * key is ignored here; Bukkit keeps it for getHotbarButton.
     */
    public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click, InventoryAction action, int key) {
        super(view);
        this.slotType = type;
        this.rawSlot = rawSlot;
        this.slot = view.convertSlot(rawSlot);
        this.click = click;
        this.action = action;
        this.clicked = view.getInventory(rawSlot);
    }

    public SlotType getSlotType() { return slotType; }
    public int getRawSlot() { return rawSlot; }
    /** The slot index inside the clicked inventory. */
    public int getSlot() { return slot; }
    public Inventory getClickedInventory() { return clicked; }
    public InventoryAction getAction() { return action; }
    public boolean isShiftClick() { return click.isShiftClick(); }
    public boolean isRightClick() { return click.isRightClick(); }

    public ItemStack getCurrentItem() { return slotType == SlotType.OUTSIDE ? current : getView().getItem(rawSlot); }

    public void setCurrentItem(ItemStack item) {
        if (slotType == SlotType.OUTSIDE) current = item;
        else getView().setItem(rawSlot, item);
    }

    public ItemStack getCursor() { return getView().getCursor(); }
}
