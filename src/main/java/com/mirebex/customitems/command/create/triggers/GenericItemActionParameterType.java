/*
 * Maps a parameter type name to a constant by matching it, ignoring case, against each constant's
 * options, and returns null when nothing matches.
 */
package com.mirebex.customitems.command.create.triggers;

public enum  GenericItemActionParameterType {
    NUMBER("number", "number"), BOOLEAN("boolean", "boolean"), STRING("string", "string"), POTION("potion", "potion");

    private String name;
    private String[] options;

    GenericItemActionParameterType(String name, String... options){
        this.options = options;
    }

    public static GenericItemActionParameterType get(String type){
        for(GenericItemActionParameterType t : GenericItemActionParameterType.values()){
            for(String s : t.options){
                // The first match wins, so "Potion" yields POTION.
                if(s.equalsIgnoreCase(type)) return t;
            }
        }
        return null;
    }
}
