/*
 * Holds one attribute modifier and turns it into the NBT compound that CustomItemAttributes.apply
 * puts in the AttributeModifiers list. The UUID layout is chosen by a version check.
 */
package com.mirebex.customitems.item.custom.attributes;

import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.version.SafeVersion;

import java.util.UUID;

public class ItemAttribute {

    private AttributeType attribute;
    private String name;
    private AttributeSlot slot;
    private AttributeOperator operation;
    private double amount;
    private UUID uuid;

    public ItemAttribute(AttributeType attribute, String name, AttributeSlot slot, AttributeOperator operation, double amount, UUID uuid){
        this.attribute = attribute;
        this.name = name;
        this.slot = slot;
        this.operation = operation;
        this.amount = amount;
        this.uuid = uuid;
    };

    public SafeNBT getNBT(){
        SafeNBT base = new SafeNBT();
        // Each field maps to one tag: attribute and slot go through getName, and the operator goes
        // through its numeric id.
        base.setString("AttributeName", attribute.getName());
        base.setString("Name", name);
        base.setString("Slot", slot.getName());
        base.setInt("Operation", operation.getId());
        base.setDouble("Amount", amount);

        // Under the newer layout the UUID becomes four ints, taking the high and then the low half
        // of each long, so most bits 0x0000000100000002 give 1 then 2. Otherwise the two longs are
        // stored separately.
        if(SafeVersion.greaterOrEqual(1, 16)){
            base.setIntArray("UUID", new int[]{
                (int) (uuid.getMostSignificantBits() >> 32),
                (int) (uuid.getMostSignificantBits()),
                (int) (uuid.getLeastSignificantBits() >> 32),
                (int) (uuid.getLeastSignificantBits())
            });
        }else{
            base.setLong("UUIDLeast", uuid.getLeastSignificantBits());
            base.setLong("UUIDMost", uuid.getMostSignificantBits());
        }

        return base;
    }
}
