/*
 * Maps each custom item kind to the base item whose textures it borrows. Five kinds share the
 * diamond hoe, while shields and bows keep their own base.
 */
package com.mirebex.customitems.item.texture;

public enum CustomItemItemType {


    ITEM(TextureBaseItemType.DIAMOND_HOE),
    PICKAXE(TextureBaseItemType.DIAMOND_HOE),
    AXE(TextureBaseItemType.DIAMOND_HOE),
    HOE(TextureBaseItemType.DIAMOND_HOE),
    SWORD(TextureBaseItemType.DIAMOND_HOE),
    SHIELD(TextureBaseItemType.SHIELD),
    BOW(TextureBaseItemType.BOW);

    private TextureBaseItemType baseItemType;

    CustomItemItemType(TextureBaseItemType baseItemType) {
        this.baseItemType = baseItemType;
    }

    public TextureBaseItemType getBaseItemType() {
        return baseItemType;
    }

}
