/*
 * Picks the listener for the running server version, the 1.9 variant from 1.9 onward and the 1.8
 * one below it, and registers it with the plugin manager. blockPlace is a static bridge reporting
 * a placement as a BLOCK_PLACE trigger to GenericItemActionHandler.runOnBlock with the event's
 * player and block.
 */
package com.mirebex.customitems.item.generic.action.handler;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.action.GenericItemHandleType;
import com.mirebex.customitems.version.SafeEquipmentSlot;
import com.mirebex.customitems.version.SafeVersion;

import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public abstract class GenericItemActionListener implements Listener {
	private static GenericItemActionListener make() {
		if(SafeVersion.greaterOrEqual(1, 9)) {
			return new GenericItemActionListenerV1_9();
		}else {
			return new GenericItemActionListenerV1_8();
		}
	}

	private void setup() {
		Main.that.getServer().getPluginManager().registerEvents(this, Main.that);
	}

	/**
	 * Each call creates and registers a new instance, so calling it again would make every handler
	 * fire once per registered listener.
	 */
	static GenericItemActionListener makeAndSetup() {
		GenericItemActionListener listener = make();
		listener.setup();
		return listener;
	}

	public static void blockPlace(BlockPlaceEvent e, GenericItem i, SafeEquipmentSlot slot) {
		GenericItemActionHandler.runOnBlock(GenericItemHandleType.BLOCK_PLACE,
			e.getPlayer(), e, e.getBlock(), i, slot
		);
	}
}
