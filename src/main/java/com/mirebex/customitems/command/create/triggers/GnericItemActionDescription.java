/*
 * Bundles an action type with its description text and the descriptions of its parameters.
 */
package com.mirebex.customitems.command.create.triggers;

import com.mirebex.customitems.item.generic.action.GenericItemActionType;

import java.util.List;

public class GnericItemActionDescription{
    private GenericItemActionType type;
    private String description;
    private List<GenericItemActionParameterDescription> params;

    public GnericItemActionDescription(GenericItemActionType type, String description, List<GenericItemActionParameterDescription> params){
        this.type = type;
        this.description = description;
        // The parameter list is kept as passed, and getParams returns that same list.
        this.params = params;
    }

    public GenericItemActionType getType(){
        return type;
    }
    public String getDescription(){
        return description;
    }
    public List<GenericItemActionParameterDescription> getParams(){
        return params;
    }
}
