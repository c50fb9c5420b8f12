/*
 * Holds the settings of one item texture: its kind, id, material, damage and attribute flags, and
 * durabilities. Durabilities below zero are raised to zero on construction, and damage is forced
 * only under the old texture format.
 */
package com.mirebex.customitems.item.texture;

import com.mirebex.customitems.version.SafeMaterial;

import org.bukkit.Material;

/**
 * Represents an item texture with an item type, an ID and a material.
 */
public class CustomTexture {

    private CustomItemItemType type;
    private int id;
    private Material material;
    private boolean damagable;
    private boolean hideAttributes;
    private int durability;
    private int maxDurability;

    public CustomTexture(CustomItemItemType type, int id, Material material, boolean damagable, boolean hideAttributes, int durability, int maxDurability) {
        this.type = type;
        this.id = id;
        this.material = material;
        this.damagable = damagable;
        this.hideAttributes = hideAttributes;
        // Negative values become 0; for example, -5 is stored as 0.
        this.durability = durability < 0 ? 0 : durability;
        this.maxDurability = maxDurability < 0 ? 0 : maxDurability;
    }

    public CustomItemItemType getType() {
        return type;
    }

    public TextureBaseItemType getBaseItemType() {
        return this.type.getBaseItemType();
    }

    public int getId() {
        return id;
    }

    public Material getMaterial() {
        return material;
    }

    /**
     * Null and air both count as having no material.
     */
    public boolean hasMaterial() {
        return (material != null) && (material != SafeMaterial.AIR.parseMaterial());
    }

    public boolean isDamagable() {
        return damagable;
    }

    /**
     * When CustomTextureHandler.NEW_TEXTURE_FORMAT is set, damage is never forced, even for
     * damagable textures.
     */
    public boolean shouldForceDamage() {
        return damagable && !CustomTextureHandler.NEW_TEXTURE_FORMAT;
    }

    public boolean shouldHideAttributes() {
        return hideAttributes;
    }

    public int getDurability() {
        return durability;
    }

    public int getMaxDurability() {
        return maxDurability;
    }
}
