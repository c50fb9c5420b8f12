/*
 * Builds one GenericItemHandle from each top-level key of a configuration section and indexes the
 * handles by their type. A null section leaves the map empty.
 */
package com.mirebex.customitems.item.generic.action;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class GenericItemHandleList {
    private final Map<GenericItemHandleType, GenericItemHandle> map = new HashMap<>();
    
    public GenericItemHandleList(ConfigurationSection section) {
        if (section == null) return;
        
        for (String key : section.getKeys(false)) {
            GenericItemHandle handle = new GenericItemHandle(key, section.getConfigurationSection(key));
            // Two keys resolving to the same type keep only the later handle, and a key that fails
            // to parse stops the whole construction.
            this.map.put(handle.getType(), handle);
        }
    }
    
    public Map<GenericItemHandleType, GenericItemHandle> getMap() {
        return map;
    }
    
    public int size() {
        return this.map.keySet().size();
    }
    
    public GenericItemHandle getHandle(GenericItemHandleType type) {
        return map.get(type);
    }
}
