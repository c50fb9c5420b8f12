/*
 * Builds a separate break event for the same block and player whose drop and cancel setters write
 * through to the wrapped original, so handlers given the copy still change the real outcome.
 */
package com.mirebex.customitems.item.generic.action.handler;

import com.mirebex.customitems.version.SafeVersion;

import org.bukkit.event.block.BlockBreakEvent;

/**
 * Wraps a BlockBreakEvent, passing drop and cancel state through to the original event
 */
public class CustomItemBlockBreakEvent extends BlockBreakEvent {
	private BlockBreakEvent original;
	private boolean doDrops;

	public CustomItemBlockBreakEvent(BlockBreakEvent e) {
		super(e.getBlock(), e.getPlayer());
		this.original = e;
		// Drop state is read once here; isDropItems reports this cached value, not later changes
		// made directly on the original.
		this.doDrops = SafeVersion.CURRENT.getDropItems(e);
	}


	@Override
	public boolean isDropItems() {
		return doDrops;
	}


	@Override
	public void setDropItems(boolean drop) {
		SafeVersion.CURRENT.setDropItems(original, drop);
		doDrops = drop;
	}

	public BlockBreakEvent getOriginal() {
		return original;
	}

	@Override
	public boolean isCancelled() {
		return original.isCancelled();
	}

	@Override
	public void setCancelled(boolean cancel) {
		original.setCancelled(cancel);
	}

}
