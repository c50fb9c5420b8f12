/*
 * Generation methods, each tied to a prototype populator and a set of aliases; get maps a
 * configured name to a type, and getPopulator asks the prototype to construct a populator for one
 * property and item.
 */
package com.mirebex.customitems.item.generic.block;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.block.populator.GenericBlockPopulator;
import com.mirebex.customitems.item.generic.block.populator.OrePopulator;
import com.mirebex.customitems.item.generic.block.populator.ReplacePopulator;

import java.util.logging.Level;

import org.bukkit.Bukkit;

public enum GenericBlockGenerationType {

    REPLACE_NATIVE(new ReplacePopulator(), "replace", "replaceNative", "replaceBlocks"),
    ORE_VEIN(new OrePopulator(), "ore", "oreVeins", "oreVeins"),

    /**
     * NONE has no populator, so getPopulator must not be called on it; the handler checks for NONE
     * before calling.
     */
    NONE(null);

    private GenericBlockPopulator populator;
    private String[] names;
    GenericBlockGenerationType(GenericBlockPopulator populator, String... names) {
        this.populator = populator;
        this.names = names;
    }

    public GenericBlockPopulator getPopulator(GenericBlockGenerationProperty properties, GenericItem item) {
        return populator.construct(properties, item);
    }

    public String[] getNames() { return this.names; }

    public static GenericBlockGenerationType get(String name) {
        if (name == null || name.isEmpty()) {
            return NONE;
        }
        // Non-letters are stripped first, so "replace_native" matches "replaceNative" and
        // "ore-veins" matches "oreVeins".
        name = name.replaceAll("[^a-zA-Z]", "");
        for (GenericBlockGenerationType type : GenericBlockGenerationType.values()) {
            for (String typeName : type.getNames()) {
                if (name.equalsIgnoreCase(typeName)) {
                    return type;
                }
            }
        }
        // Unknown names are logged in stripped form and fall back to NONE, as null and empty names
        // do.
        Bukkit.getLogger().log(Level.WARNING, "Unknown Block Generation Type: " + name);
        return NONE;
    }

}
