/*
 * Carries the context of one item trigger (player, event, block and face, target entity, item
 * used, slot and action) so conditions and actions can read it through the typed getters or by
 * asking for a value by its class through getByClass. The constructor checks nothing, so any field
 * may be null when a trigger has no such value.
 */
package com.mirebex.customitems.item.generic.action.condition;

import com.mirebex.customitems.item.generic.action.GenericItemAction;
import com.mirebex.customitems.version.SafeEquipmentSlot;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class GenericItemActionCallerParameters implements Cloneable {
	private Player player;
	private Cancellable event;
	private Block block;
	private BlockFace face;
	private Entity target;
	private ItemStack used;
	private SafeEquipmentSlot slot;
	private GenericItemAction action;

	public GenericItemActionCallerParameters(Player player, Cancellable event, Block block, BlockFace face, Entity target, ItemStack used, SafeEquipmentSlot slot, GenericItemAction action) {
		this.player = player;
		this.event = event;
		this.block = block;
		this.face = face;
		this.target = target;
		this.used = used;
		this.slot = slot;
		this.action = action;
	}

	/**
	 * Returns the stored parameter of the given class, or null if no parameter has that class.
	 */
	public Object getByClass(Class<?> c) {
		// Classes are compared by identity, not assignability: a subtype such as Arrow.class
		// returns null rather than the target entity, so callers must ask with the exact declared
		// type, here Entity.class.
		if(c == Player.class) {
			return player;
		}
		if(c == Block.class) {
			return block;
		}
		if(c == ItemStack.class) {
			return used;
		}
		if(c == Entity.class) {
			return target;
		}
		if(c == Cancellable.class) {
			return event;
		}
		if(c == SafeEquipmentSlot.class) {
			return slot;
		}
		if(c == BlockFace.class) {
			return face;
		}
		if(c == GenericItemAction.class) {
			return action;
		}
		// Asking for this class hands back the whole bundle, for consumers that need more than one
		// value.
		if(c == GenericItemActionCallerParameters.class) {
			return this;
		}
		return null;
	}

	public Player getPlayer() {
		return player;
	}

	public Cancellable getEvent() {
		return event;
	}

	public Block getBlock() {
		return block;
	}

	public BlockFace getFace() {
		return face;
	}

	public Entity getTarget() {
		return target;
	}

	public ItemStack getUsed() {
		return used;
	}

	public SafeEquipmentSlot getSlot() {
		return slot;
	}

	public GenericItemAction getAction() {
		return action;
	}

	@Override
	public String toString() {
		return "GenericItemActionCallerParameters{" + "player=" + player.getName() + ", event=" + event + ", block=" + block + ", face=" + face + ", target=" + target + ", used=" + used + ", slot=" + slot + ", action=" + action + '}';
	}
}
