/*
 * Maps each supported base item to its version-safe material.
 */
package com.mirebex.customitems.item.texture;

import com.mirebex.customitems.version.SafeMaterial;

public enum TextureBaseItemType {
    
    BOW(SafeMaterial.BOW),
    SHIELD(SafeMaterial.SHIELD),
    DIAMOND_HOE(SafeMaterial.DIAMOND_HOE);

    private SafeMaterial m;
    TextureBaseItemType(SafeMaterial m){
        this.m = m;
    }
    public SafeMaterial getMaterial() {
        return m;
    }
    /**
     * Resolves the material again on each call and returns its maximum durability.
     */
    public int getMaxDurability(){
        return m.parseMaterial().getMaxDurability();
    }
}
