/*
 * Wraps a CustomItem for API callers. The wrapped item is null after a failed id lookup, and every
 * method except exists dereferences it, so callers should check exists first.
 */
package com.mirebex.customitems.api;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;

import org.bukkit.inventory.ItemStack;

public class CUIItem {
    private CustomItem wrapped;
    CUIItem(CustomItem wrapped){
        this.wrapped = wrapped;
    }
    public CUIItem(String id){
        this(id, false);
    }
    public CUIItem(String id, boolean strict){
        // The strict flag is inverted before it is passed to CustomItem.get.
        wrapped = CustomItem.get(id, !strict);
    }
    public boolean is(ItemStack item) {
        return wrapped.isItemStack(item);
    }

    public boolean exists() {
        return wrapped != null;
    }

    public String getID() {
        return wrapped.getId();
    }

    public ItemStack getItemStack(){
        return getItemStack(1);
    }
    public ItemStack getItemStack(int amount) {
        return wrapped.getAmountItemStack(amount);
    }

    public static CUIItem get(ItemStack stack) {
        CustomItem item = CustomItemHandler.getCustomItem(stack);
        // Returns null, not an empty wrapper, when the stack is not a custom item.
        return item == null ? null : new CUIItem(item);
    }
}
