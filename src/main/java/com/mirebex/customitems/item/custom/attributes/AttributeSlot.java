/*
 * Lists the equipment slots a modifier can target. Config keys or armor materials are turned into
 * a slot, and its getName gives the string written to the NBT Slot tag.
 */
package com.mirebex.customitems.item.custom.attributes;

import org.bukkit.Material;

public enum AttributeSlot {
    MAIN_HAND("mainhand", "mainHand", "hand"),
    OFF_HAND("offhand", "offHand"),
    FEET("feet", "feet", "boots"),
    LEGS("legs", "legs", "leggings"),
    CHEST("chest", "chest", "chestplate"),
    HEAD("head", "head", "helmet");

    private String name;
    private String[] ymlNames;

    AttributeSlot(String name, String... ymlNames){
        this.name = name;
        this.ymlNames = ymlNames;
    }

    public String getName(){
        return name;
    }

    /**
     * Compares whole keys ignoring case but without stripping symbols, so "mainhand" matches
     * mainHand while "main_hand" gives null.
     */
    public static AttributeSlot fromYMLName(String ymlName){
        if(ymlName == null || ymlName.isEmpty()) return null;
        for(AttributeSlot slot : values()){
            for(String name : slot.ymlNames){
                if(ymlName.equalsIgnoreCase(name)){
                    return slot;
                }
            }
        }
        return null;
    }

    /**
     * Picks the slot from how the material name ends, since each pattern must match the whole
     * name. DIAMOND_CHESTPLATE gives CHEST, and names matching no pattern, such as tools, give
     * null.
     */
    public static AttributeSlot fromArmor(Material material){
        if(material == null) return null;
        String name = material.name();
        if(name.matches(".*HELMET")){
            return HEAD;
        }else if(name.matches(".*(TUNIC|CHESTPLATE)")){
            return CHEST;
        }else if(name.matches(".*LEGGINGS")){
            return LEGS;
        }else if(name.matches(".*BOOTS")){
            return FEET;
        }
        return null;
    }
}
