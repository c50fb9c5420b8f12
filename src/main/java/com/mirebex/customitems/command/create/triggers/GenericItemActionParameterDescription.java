/*
 * Reads one named action parameter's type, required flag, default and description from a JSON
 * object.
 */
package com.mirebex.customitems.command.create.triggers;

import com.mirebex.customitems.util.JSONWrapper;

public class GenericItemActionParameterDescription{
    private String name;
    private String type;
    private boolean required;
    private Object def;
    private String description;

    public GenericItemActionParameterDescription(String name, JSONWrapper wrapper){
        this.name = name;
        type = wrapper.get("type").asString();
        // A missing required flag counts as false, and the default is always kept as a string.
        required = wrapper.get("required").asBoolean(false);
        def = wrapper.get("default").asString();
        description = wrapper.get("description").asString();
    }

    public String getName(){
        return name;
    }
    public String getType(){
        return type;
    }
    public boolean isRequired(){
        return required;
    }
    public Object getDefault(){ return def; }
    public String getDescription(){
        return description;
    }
}
