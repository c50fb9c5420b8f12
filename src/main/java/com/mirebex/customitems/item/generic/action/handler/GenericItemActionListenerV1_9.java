/*
 * Adds, for 1.9 and newer servers, a handler that forwards the arrow from each uncancelled arrow
 * pickup, with the player and event, to GenericItemActionHandler.playerPickupArrow.
 */
package com.mirebex.customitems.item.generic.action.handler;

import com.mirebex.customitems.Main;

import java.lang.reflect.Method;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerPickupArrowEvent;

public class GenericItemActionListenerV1_9 extends GenericItemActionListenerV1_8 {
	@EventHandler(ignoreCancelled = true)
	public void playerPickupArrow(PlayerPickupArrowEvent e) {
		// If the lookup, the call or the Entity cast throws, the trace is printed and no trigger
		// runs for that pickup.
		try {
			// getArrow is looked up reflectively and invoked on the event
			Method method = e.getClass().getMethod("getArrow");
			method.setAccessible(true);
			Entity arrow = (Entity) Main._ꠣꤣ꤅(method, e);
			method.setAccessible(false);

			GenericItemActionHandler.playerPickupArrow(arrow, e.getPlayer(), e);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
