/*
 * Event handed to Skript for an item action. It carries the action ID, player, block and face,
 * target entity and the triggering Bukkit event. Unlike the Drupi event, the triggering event may
 * be null here. In that case cancellation lives in the local cancelled field; otherwise it is
 * mirrored into the wrapped event.
 */
package com.mirebex.customitems.util.dependency.skript;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * A event that is fired when performing an action that can be handled by Skript. Actions are usually things like inflicting damage, placing a block, etc
 */
public class GenericItemActionHandleSkriptEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled = false;
    private final String actionID;
    private final Player player;
    private final Cancellable event;
    private final Block block;
    private final BlockFace face;
    private final Entity target;


    public GenericItemActionHandleSkriptEvent(String actionID, Player player, Cancellable event, Block block, BlockFace blockFace, Entity target) {
        this.actionID = actionID;
        this.player = player;
        this.event = event;

        // Starts from the wrapped event's current state, so an action already cancelled upstream
        // begins cancelled here.
        this.cancelled = event != null? event.isCancelled() : false;
        this.block = block;
        this.face = blockFace;
        this.target = target;
    }

    public String getActionID() {
        return this.actionID;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Cancellable getEvent() {
        return event;
    }

    public Block getBlock() {
        return block;
    }

    public BlockFace getBlockFace() {
        return face;
    }

    public Entity getTarget() {
        return target;
    }

    /**
     * The wrapped event stays authoritative when present, so a change made to it directly is still
     * seen here.
     */
    public boolean isCancelled() { return event == null? cancelled : event.isCancelled(); }

    /**
     * Updates the local field and, when present, the wrapped event, keeping the two in step.
     */
    public void setCancelled(boolean cancel) { this.cancelled = cancel; if (this.event != null) this.event.setCancelled(cancel); }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
