/*
 * Holds one action type and a string-keyed parameter map that the action GUI edits in place
 * through getMap and then replaces with withMap.
 */
package com.mirebex.customitems.command.create.triggers;

import com.mirebex.customitems.item.generic.action.GenericItemAction;
import com.mirebex.customitems.item.generic.action.GenericItemActionType;

import java.util.HashMap;
import java.util.Map;

public class CreateItemTriggerActionReference implements Cloneable{
    private GenericItemActionType action;
    private Map<String, Object> map = new HashMap<>();

    public CreateItemTriggerActionReference(GenericItemAction action){
        this.action = action.getType();
        // Entries with a null key or value are dropped, and keys are stored by their toString
        // form.
        action.getRawMap().forEach((k, v)->{
            if(k == null || v == null) return;
            map.put(k.toString(), v);
        });
    }

    public CreateItemTriggerActionReference(GenericItemActionType action){
        this.action = action;
    }

    public GenericItemActionType getAction(){
        return action;
    }
    public CreateItemTriggerActionReference with(String k, Object v){
        map.put(k, v);
        return this;
    }

    public Map<String, Object> getMap(){
        return map;
    }
    public CreateItemTriggerActionReference withMap(Map<String, Object> map){
        // The given map is stored as is, so later changes to it show through this reference.
        this.map = map;
        return this;
    }

    @Override
    public CreateItemTriggerActionReference clone() {
        CreateItemTriggerActionReference copy = new CreateItemTriggerActionReference(action);
        // Only the map itself is new; parameter values are shared with the original.
        copy.map = new HashMap<>(this.map);

        return copy;
    }

    public int size(){ return map.size(); }
    public boolean isEmpty(){ return map.isEmpty(); }
}
