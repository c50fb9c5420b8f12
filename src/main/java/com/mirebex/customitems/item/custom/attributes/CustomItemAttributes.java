/*
 * Collects item attribute modifiers, either built from a YAML section or added through
 * withAttribute calls, and writes them onto an ItemStack as its AttributeModifiers NBT list. The
 * config constructor routes each key into one of four layouts and sends every entry through the
 * withAttribute overloads, which all end in the UUID form that appends an ItemAttribute.
 * combinedWith and combine merge lists, and apply serializes each entry with getNBT in insertion
 * order.
 */
package com.mirebex.customitems.item.custom.attributes;

import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.SafeNBTList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class CustomItemAttributes {

    /**
     * Counter shared by all instances. getGeneratedName reads it and then bumps it, so each call
     * gives a new suffix, such as generated-0 and then generated-1.
     */
    private static int INCREMENT = 0;

    /**
     * Holds the modifiers in insertion order; apply writes them in this order and combinedWith
     * appends to it.
     */
    private List<ItemAttribute> list;

    public CustomItemAttributes(){
        list = new ArrayList<>();
    }

    /**
     * Each key is first tried as an attribute name and only otherwise as a slot name, and keys
     * matching neither are skipped. A null section leaves the list empty.
     */
    public CustomItemAttributes(ConfigurationSection section){
        list = new ArrayList<>();
        if(section == null) return;

        for(String key : section.getKeys(false)){
            AttributeType attr = AttributeType.fromYMLName(key);

            //If this is a slot object
            if(attr == null){
                AttributeSlot slot = AttributeSlot.fromYMLName(key);
                if(slot == null) continue;

                ConfigurationSection slots = section.getConfigurationSection(key);
                if(slots == null) continue;

                // A slot key holds attribute-to-amount pairs. For example, helmet: {armor: 2} adds
                // one OP_0 armor modifier on HEAD with a generated name and a random UUID, while
                // zero amounts and unknown attribute keys are dropped.
                for(String slotKey : slots.getKeys(false)){
                    AttributeType a = AttributeType.fromYMLName(slotKey);
                    if(a == null) continue;

                    double amount = slots.getDouble(slotKey);
                    if(amount == 0) continue;

                    withAttribute(a, slot, amount);
                }
                continue;
            }

            ConfigurationSection attributeConfig = section.getConfigurationSection(key); //some advanced config
            // A scalar value such as attackDamage: 5 adds two OP_0 modifiers of 5, one per hand,
            // each with its own generated name and random UUID. A zero amount is still added here.
            if(!section.isConfigurationSection(key) || attributeConfig == null){
                //Simple config - basic attribute with slot.main-hand and slot.off-hand
                double amount = section.getDouble(key);
                withAttribute(attr, getGeneratedName(), AttributeSlot.MAIN_HAND, amount);
                withAttribute(attr, getGeneratedName(), AttributeSlot.OFF_HAND, amount);
                continue;
            }

            //check if this is a list or a mapping - only the first key decides and is used
            Iterator<String> keys = attributeConfig.getKeys(false).iterator();
            if(keys.hasNext()){
                String temp = keys.next();
                if(!attributeConfig.isConfigurationSection(temp)){
                    //this is a list config - multiple slots for the same attribute in one place
                    String attributeName = attributeConfig.getString("name", getGeneratedName());
                    double amount = attributeConfig.getDouble("amount", 0);

                    // A missing or malformed uuid string leaves this random UUID in place, and
                    // uuidMost and uuidLeast can then each override their half on their own.
                    UUID uuid = UUID.randomUUID();
                    try {
                        String uuidString = attributeConfig.getString("uuid");
                        if(uuidString != null) uuid = UUID.fromString(uuidString);
                    }catch (Exception e){
                        //ignore
                    }

                    Long uuidMost = attributeConfig.contains("uuidMost") ? attributeConfig.getLong("uuidMost") : uuid.getMostSignificantBits();
                    Long uuidLeast = attributeConfig.contains("uuidLeast") ? attributeConfig.getLong("uuidLeast") : uuid.getLeastSignificantBits();

                    AttributeOperator op = AttributeOperator.get(attributeConfig.getString("operator"));

                    List<String> slots = new ArrayList<>();
                    // A single slot key takes precedence over the slots list.
                    if(attributeConfig.getString("slot") == null){
                        slots = attributeConfig.getStringList("slots");
                    }else{
                        slots.add(attributeConfig.getString("slot"));
                    }

                    if(op == null) op = AttributeOperator.OP_0;

                    List<AttributeSlot> finalSlots = new ArrayList<>();

                    for(String name : slots){
                        AttributeSlot aslot = AttributeSlot.fromYMLName(name);
                        if(aslot != null) finalSlots.add(aslot);
                    }

                    // With no recognised slot, the modifier goes on both hands. Every entry from
                    // this block shares one UUID, and the slot name is appended to the modifier
                    // name, so name sword with slot boots gives sword.feet.
                    if(finalSlots.isEmpty()){
                        withAttribute(attr, attributeName+".mainHand", AttributeSlot.MAIN_HAND, op, amount, uuidMost, uuidLeast);
                        withAttribute(attr, attributeName+".offHand", AttributeSlot.OFF_HAND, op, amount, uuidMost, uuidLeast);
                    }else{
                        for(AttributeSlot slot : finalSlots){
                            withAttribute(attr, attributeName+"."+slot.getName(), slot, op, amount, uuidMost, uuidLeast);
                        }
                    }

                    //All done with the list stuff
                    continue;
                }

                //Mapping config - the key names the slot
                attributeConfig = attributeConfig.getConfigurationSection(temp);
                String attributeName = attributeConfig.getString("name", getGeneratedName());
                double amount = attributeConfig.getDouble("amount", 0);

                // Unless both uuidMost and uuidLeast are present, the seven-argument withAttribute
                // picks a random UUID.
                Long uuidMost = attributeConfig.contains("uuidMost") ? attributeConfig.getLong("uuidMost") : null;
                Long uuidLeast = attributeConfig.contains("uuidLeast") ? attributeConfig.getLong("uuidLeast") : null;

                AttributeOperator op = AttributeOperator.get(attributeConfig.getString("operator"));

                if(op == null) op = AttributeOperator.OP_0;

                // Only the first key returned by getKeys is read, so with offhand and head
                // subsections only offhand is added. An unknown slot key adds nothing.
                AttributeSlot slot = AttributeSlot.fromYMLName(temp);
                if(slot != null) withAttribute(attr, attributeName, slot, op, amount, uuidMost, uuidLeast);
            }
        }
    }

    private static String getGeneratedName(){
        String name = "com.mirebex.customitems.attribute.generated-"+INCREMENT;
        INCREMENT++;
        return name;
    }

    /**
     * These convenience overloads default to OP_0 and a random UUID, and all return this for
     * chaining.
     */
    public CustomItemAttributes withAttribute(AttributeType attr, AttributeSlot slot, double amount){
        return withAttribute(attr, getGeneratedName(), slot, AttributeOperator.OP_0, amount, UUID.randomUUID());
    }

    public CustomItemAttributes withAttribute(AttributeType attr, String name, AttributeSlot slot, double amount){
        return withAttribute(attr, name, slot, AttributeOperator.OP_0, amount, UUID.randomUUID());
    }

    public CustomItemAttributes withAttribute(AttributeType attr, String name, AttributeSlot slot, AttributeOperator operator, double amount, Long uuidMost, Long uuidLeast){
        // Falls back to a random UUID when either half is null.
        UUID uuid = uuidMost == null || uuidLeast == null ? UUID.randomUUID() : new UUID(uuidMost, uuidLeast);
        return withAttribute(attr, name, slot, operator, amount, uuid);
    }

    /**
     * Every other overload ends here, and repeated calls with equal arguments add separate
     * entries.
     */
    public CustomItemAttributes withAttribute(AttributeType attr, String name, AttributeSlot slot, AttributeOperator operator, double amount, UUID uuid){
        list.add(new ItemAttribute(attr, name, slot, operator, amount, uuid));
        return this;
    }

    public boolean isEmpty(){
        return list.isEmpty();
    }

    //===============================
    // Combination methods

    public CustomItemAttributes combinedWith(CustomItemAttributes attrs){
        // Mutates and returns this, appending the other list's entry objects themselves. A null
        // argument changes nothing.
        if(attrs == null) return this;
        list.addAll(attrs.list);
        return this;
    }

    public static CustomItemAttributes combine(CustomItemAttributes... attrs){
        // Builds a fresh instance, so none of the inputs is modified, and null entries are skipped
        // by combinedWith.
        CustomItemAttributes result = new CustomItemAttributes();
        for(CustomItemAttributes attr : attrs) result.combinedWith(attr);
        return result;
    }

    //===============================
    // Application

    public ItemStack apply(ItemStack item){
        // With no modifiers, the item is returned untouched, so whatever modifiers it already
        // carries stay as they are.
        if(this.list.isEmpty()) return item;

        SafeNBTList attributes = new SafeNBTList();
        for(ItemAttribute a : list){
            attributes.add(a.getNBT());
        }

        SafeNBT nbt = SafeNBT.get(item);
        // Sets the AttributeModifiers tag to the new list, and the result of nbt.apply is returned
        // rather than the original stack.
        nbt.set("AttributeModifiers", attributes);
        return nbt.apply(item);
    }


}
