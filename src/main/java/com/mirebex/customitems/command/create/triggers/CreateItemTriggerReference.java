/*
 * Keeps a trigger's actions as an ordered list of CreateItemTriggerActionReference, built from a
 * GenericItemHandle by wrapping each of its actions in turn. The trigger GUI reads it by index and
 * writes edits back through withAction.
 */
package com.mirebex.customitems.command.create.triggers;

import com.mirebex.customitems.item.generic.action.GenericItemAction;
import com.mirebex.customitems.item.generic.action.GenericItemHandle;

import java.util.ArrayList;
import java.util.List;

public class CreateItemTriggerReference implements Cloneable{
    private List<CreateItemTriggerActionReference> list = new ArrayList<>();

    public CreateItemTriggerReference(){};
    public CreateItemTriggerReference(GenericItemHandle handle){
        for(GenericItemAction a : handle.getActions().getList()){
            CreateItemTriggerActionReference r = new CreateItemTriggerActionReference(a);
            list.add(r);
        }
    }

    public int size(){ return list.size(); }

    public List<CreateItemTriggerActionReference> getList(){
        return list;
    }

    public CreateItemTriggerActionReference getAction(int i){
        return list.get(i);
    }
    /**
     * A null r removes only at a valid index; a null or too-large index appends, so with 2 actions
     * withAction(5, r) puts r at index 2; any other index replaces in place.
     */
    public CreateItemTriggerReference withAction(Integer i, CreateItemTriggerActionReference r){
        if(r == null){
            // remove by index, not by object
            if(i != null && i >= 0 && i < list.size()){
                list.remove(i.intValue());
            }
        }else if(i == null || i >= list.size()){
            list.add(r);
        }else{
            list.set(i, r);
        }
        return this;
    }

    @Override
    public CreateItemTriggerReference clone() {
        CreateItemTriggerReference copy = new CreateItemTriggerReference();
        // The new list holds the same action references, so edits to an action show in both
        // copies.
        copy.list = new ArrayList<>(this.list);
        return copy;
    }

    public boolean isEmpty(){ return list.isEmpty(); }
}
