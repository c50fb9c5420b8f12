/*
 * Skript condition testing whether items are the generic item named by an ID. Each stack is
 * compared with GenericItem.isItemStackIgnoreAmount, so stack size does not matter.
 */
package com.mirebex.customitems.util.dependency.skript;

import ch.njol.skript.aliases.ItemType;
import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import com.mirebex.customitems.item.generic.GenericItem;

import javax.annotation.Nullable;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class GenericItemSkriptCondition extends Condition {

	private Expression<ItemType> items;
	private Expression<String> itemID;
	private boolean negate;

	@Override
	public boolean init(Expression<?>[] vars, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
		items = (Expression<ItemType>) vars[0];
		itemID = (Expression<String>) vars[1];
		this.setNegated(matchedPattern > 1);
		return true;
	}

	@Override
	public boolean check(Event e) {
		// With no ID expression, the condition holds only if there is no item expression either. A
		// missing ID value at run time makes it false.
		if(itemID == null) return items == null;
		if (items == null) return false;

		String itemID = this.itemID.getSingle(e);
		if(itemID == null) return false;

		return items.check(e, item -> {
			// An item type passes only if every stack it expands to matches, so one mismatch fails
			// the whole type.
			for(ItemStack stack : item.getAll()) {
				GenericItem genericItem = GenericItem.get(itemID, 1);
				if(genericItem == null || !genericItem.isItemStackIgnoreAmount(stack)) return false;
			}
			return true;
		}, isNegated());
	}

	@Override
	public String toString(@Nullable Event e, boolean debug) {
		return "custom item with id " + (isNegated() ? "not " : "") + itemID.getSingle(e);
	}
}
