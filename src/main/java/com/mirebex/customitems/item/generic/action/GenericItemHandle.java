/*
 * Holds one trigger category's parsed action list and runs it for an event. The constructor
 * resolves the key to a GenericItemHandleType, reads an optional run interval and builds a
 * GenericItemActionList from the section's "actions" maps. The run overloads fill in a default
 * face, slot and message flag, then reach doRun. doRun copies returnDrops into the action list,
 * runs it, keeps the list's drops and may write the resulting item back into the player's slot.
 * The NONE instance has neither type nor actions, and running it returns the stack unchanged with
 * a count of -1.
 */
package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.version.SafeEquipmentSlot;

import java.util.List;

import lombok.SneakyThrows;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class GenericItemHandle {
    private final GenericItemHandleType type;
    private final GenericItemActionList actions;
    
    private boolean returnDrops = false;
    /**
     * After a run this refers to the action list's own drops list, which that list clears at the
     * start of its next run.
     */
    private List<ItemStack> drops;

    public boolean getReturnDrops() {
        return returnDrops;
    }

    /**
     * Returns the previous value so a caller can restore it after a run.
     */
    public boolean setReturnDrops(boolean returnDrops) {
        boolean r = this.returnDrops;
        this.returnDrops = returnDrops;
        return r;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public void setDrops(List<ItemStack> drops) {
        this.drops = drops;
    }
    
    public static final GenericItemHandle NONE = new GenericItemHandle();
    
    private GenericItemHandle() {
        this.type = null;
        this.actions = null;
    }
    
    @SneakyThrows
    public GenericItemHandle(String key, ConfigurationSection section) {
        this.type = GenericItemHandleType.get(key);
        // GenericItemHandleType.get gives null for a key it does not recognize, and such a key
        // stops construction here.
        if (this.type == null) throw new GenericItemHandleSerializationException(key + " is a valid triggers category");
        
        if (section == null || !section.contains("actions"))
            throw new GenericItemHandleSerializationException("\"actions\" has not been set for the " + key + " triggers!");
        
        // "interval" takes precedence over "runInterval" when both are set, a non-numeric value
        // keeps the default, and 2.7 is truncated to 2.
        int interval = 1;
        if (section.contains("interval")) {
            Object rawInterval = section.get("interval");
            if (rawInterval instanceof Number) {
                interval = ((Number) rawInterval).intValue();
            }
        } else if (section.contains("runInterval")) {
            Object rawInterval = section.get("runInterval");
            if (rawInterval instanceof Number)
                interval = ((Number) rawInterval).intValue();
        }
        
        // Types that do not allow an interval, and values of zero or less, fall back to running
        // every time with an interval of 1.
        if (!this.type.allowInterval() || interval <= 0) interval = 1;
        
        // The action list adds ".1", ".2" and so on to this prefix to name each action.
        this.actions = new GenericItemActionList(section.getMapList("actions"), "handlers." + key + ".actions", interval);
    }
    
    public GenericItemHandleType getType() {
        return type;
    }
    
    public GenericItemActionList getActions() {
        return actions;
    }
    
    public DoubleTuple<ItemStack, Integer> run(Player player, Cancellable cancellable, Block clickedBlock, Entity clickedOn, ItemStack stack) {
        // Passes a null slot and showMessage false, so this overload never writes the result back
        // to the player.
        return run(player, cancellable, clickedBlock, clickedOn, stack, null, false);
    }
    
    public DoubleTuple<ItemStack, Integer> run(Player player, Cancellable cancellable, Block clickedBlock, Entity clickedOn, ItemStack stack, SafeEquipmentSlot slot) {
        return run(player, cancellable, clickedBlock, BlockFace.SELF, clickedOn, stack, slot, true);
    }

    public DoubleTuple<ItemStack, Integer> run(Player player, Cancellable cancellable, Block clickedBlock, Entity clickedOn, ItemStack stack, SafeEquipmentSlot slot, boolean showMessage) {
        return run(player, cancellable, clickedBlock, BlockFace.SELF, clickedOn, stack, slot, showMessage);
    }

    public DoubleTuple<ItemStack, Integer> run(Player player, Cancellable cancellable, Block clickedBlock, BlockFace clickedFace, Entity clickedOn, ItemStack stack, SafeEquipmentSlot slot) {
        return run(player, cancellable, clickedBlock, clickedFace, clickedOn, stack, slot, true);
    }
    
    public DoubleTuple<ItemStack, Integer> run(Player player, Cancellable cancellable, Block clickedBlock, BlockFace clickedFace, Entity clickedOn, ItemStack stack, SafeEquipmentSlot slot, boolean showMessage) {
        if (this.type == null || this.actions == null) return new DoubleTuple<>(stack, -1);
        
        return doRun(player, cancellable, clickedBlock, clickedFace, clickedOn, stack, slot, showMessage);
    }
    
    private DoubleTuple<ItemStack, Integer> doRun(Player player, Cancellable cancellable, Block clickedBlock, BlockFace clickedFace, Entity clickedOn, ItemStack stack, SafeEquipmentSlot slot, boolean showMessage) {
        // With no slot given, the slot is looked up from the player and stack, with HAND passed as
        // the fallback.
        if (slot == null) slot = SafeEquipmentSlot.get(player, stack, SafeEquipmentSlot.HAND);

        actions.setReturnDrops(this.returnDrops);
        TripleTuple<ItemStack, Integer, Boolean> run = actions.run(player, cancellable, clickedBlock, clickedFace == null ? BlockFace.SELF : clickedFace, clickedOn, stack, slot);
        this.drops = actions.getDrops();
        ItemStack out = run.val1();
        // An empty or air result becomes null, so writing it back clears the slot.
        if (out != null && (out.getAmount() <= 0 || out.getType() == Material.AIR)) out = null;
        
        // Writes back only when the caller allows it and at least one action asked for an
        // inventory update, since the list ORs those flags together.
        if (showMessage && run.val3()) slot.set(player, out);
        
        // The count is the number of actions that returned a result, not the number in the list.
        return new DoubleTuple<>(out, run.val2());
    }
}
