/*
 * Maps modifier operations between the numeric ids written into NBT and the names accepted in YAML
 * config. get resolves either form to a constant, and getId gives the number stored in the
 * Operation tag.
 */
package com.mirebex.customitems.item.custom.attributes;

public enum AttributeOperator {
    OP_0(0, "add"),
    OP_1(1, "sumMultiply", "multiplyBase"),
    OP_2(2, "multiply");

    private int id;
    private String[] ymlNames;

    AttributeOperator(int id, String... ymlNames){
        this.id = id;
        this.ymlNames = ymlNames;
    }

    public int getId(){
        return id;
    }

    /**
     * Returns null for null, empty or unknown input. "1" matches OP_1 by id, and "multiply_base"
     * loses its non-letters to become "multiplybase", which also matches OP_1.
     */
    public static AttributeOperator get(String name){
        if(name == null || name.isEmpty()) return null;
        for(AttributeOperator operator : values()){
            if((""+operator.id).equalsIgnoreCase(name)){
                return operator;
            }
            for(String ymlName : operator.ymlNames){
                if(name.replaceAll("[^a-zA-Z]", "").equalsIgnoreCase(ymlName)){
                    return operator;
                }
            }
        }
        return null;
    }
}
