/*
 * Names the attribute kinds an item can modify, each with two NBT ids and the YAML keys that
 * select it. getName picks between the two ids with a version check.
 */
package com.mirebex.customitems.item.custom.attributes;

import com.mirebex.customitems.version.SafeVersion;

public enum AttributeType {
    MAX_HEALTH("generic.maxHealth", "generic.max_health", "maxHealth"),
    FOLLOW_RANGE("generic.followRange", "generic.follow_range", "followRange"),
    KNOCKBACK_RESISTANCE("generic.knockbackResistance", "generic.knockback_resistance", "knockbackResistance"),
    MOVEMENT_SPEED("generic.movementSpeed", "generic.movement_speed", "speed"),
    ATTACK_DAMAGE("generic.attackDamage", "generic.attack_damage", "attackDamage"),
    ARMOR("generic.armor", "generic.armor", "armor"),
    ARMOR_THOUGHNESS("generic.armorToughness", "generic.armor_toughness", "armorToughness"),
    ATTACK_SPEED("generic.attackSpeed", "generic.attack_speed", "attackSpeed"),
    LUCK("generic.luck", "generic.luck", "luck");

    private String name;
    private String name_1_16;
    private String[] ymlNames;

    AttributeType(String name, String name_1_16, String... ymlNames){
        this.name = name;
        this.name_1_16 = name_1_16;
        this.ymlNames = ymlNames;
    }

    public String getName(){
        // Uses the underscore ids when SafeVersion.greaterOrEqual(1, 16) holds. For example,
        // ATTACK_DAMAGE gives generic.attack_damage there and generic.attackDamage otherwise.
        return SafeVersion.greaterOrEqual(1, 16) ? name_1_16 : name;
    }

    public static AttributeType fromYMLName(String ymlName){
        if(ymlName == null || ymlName.isEmpty()) return null;
        // Strips every non-letter before the case-insensitive compare, so "max-health" becomes
        // "maxhealth" and matches MAX_HEALTH. Null, empty or unmatched keys give null.
        ymlName = ymlName.replaceAll("[^a-zA-Z]", "");
        for(AttributeType type : values()){
            for(String name : type.ymlNames){
                if(ymlName.equalsIgnoreCase(name)){
                    return type;
                }
            }
        }
        return null;
    }

}
