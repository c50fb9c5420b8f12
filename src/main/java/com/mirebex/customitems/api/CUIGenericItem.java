/*
 * Represents an item that is either a custom item or a plain Bukkit Material, and no constructor
 * sets both; exists reports whether either one was resolved. Building from a stack tries the
 * custom-item lookup first and falls back to the stack's material. Building from a name leaves
 * that choice to GenericItem.get. getItemStack prefers the custom item when it builds stacks.
 */
package com.mirebex.customitems.api;

import com.mirebex.customitems.item.generic.GenericItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

class CUIGenericItem {
    private final Material material;
    private final CUIItem customItem;

    public CUIGenericItem (ItemStack item){
        this(item, true);
    }
    public CUIGenericItem (ItemStack item, boolean unstrict){
        // With unstrict false the custom lookup is skipped, so the stack is treated only as its
        // plain material.
        customItem = unstrict ? CUIItem.get(item) : null;
        // A null stack leaves both fields null, so exists returns false.
        material = customItem == null && item != null ? item.getType() : null;
    }
    public CUIGenericItem (Material generic){
        this(generic, null);
    }
    public CUIGenericItem (CUIItem custom){
        this(null, custom);
    }
    private CUIGenericItem(Material generic, CUIItem custom){
        material = generic;
        customItem = custom;
    }
    public CUIGenericItem(String name){
        this(name, false);
    }
    public CUIGenericItem(String name, boolean strict){
        GenericItem item = GenericItem.get(name, 1, !strict);
        if(item == null){
            material = null;
            customItem = null;
        }else if(item.isCustomItem()){
            this.material = null;
            this.customItem = new CUIItem(item.getCustomItem());
        }else{
            this.material = item.getMaterial();
            this.customItem = null;
        }
    }
    public boolean exists(){
        return material != null || customItem != null;
    }
    public CUIItem getCustomItem(){
        return customItem;
    }
    public Material getNativeItem(){
        return material;
    }
    public boolean isCustomItem(){
        return customItem != null;
    }
    public ItemStack getItemStack(int amount){
        return customItem != null ? customItem.getItemStack(amount) : material != null ? new ItemStack(material, amount) : null;
    }
}
