/*
 * Event handed to Drupi scripts for an item action. It carries the action ID, the acting player,
 * the block and face, the target entity and the Bukkit event that triggered the action.
 * Cancellation is passed straight through to that triggering event, so a script that cancels this
 * event cancels the underlying action.
 */
package com.mirebex.customitems.util.dependency.drupi;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * A event that is fired when performing an action that can be handled by Drupi. Actions are usually things like inflicting damage, placing a block, etc
 */
public class GenericItemActionHandleDrupiEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private boolean cancelled = false;
	private final String actionID;
	private final Player player;
	private final Cancellable event;
	private final Block block;
	private final BlockFace face;
	private final Entity target;


	public GenericItemActionHandleDrupiEvent(String actionID, Player player, Cancellable event, Block block, BlockFace blockFace, Entity target) {
		this.actionID = actionID;
		this.player = player;
		this.event = event;

		this.block = block;
		this.face = blockFace;
		this.target = target;
	}

	/**
	 * Returns a fixed label for the plugin, not a value derived from the action.
	 */
	public String getPrefix() {
		return "Custom Items";
	}

	public String getActionID() {
		return this.actionID;
	}

	/**
	 * getIdentifier and getId return the same action ID as getActionID, so scripts can use any of
	 * the three names for one value.
	 */
	public String getIdentifier() {
		return this.actionID;
	}

	public String getId() {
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
	 * Both cancellation methods read and write the wrapped event directly, so the constructor must
	 * receive a non-null event.
	 */
	public boolean isCancelled() { return event.isCancelled(); }

	public void setCancelled(boolean cancel) { this.event.setCancelled(cancel); }

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
