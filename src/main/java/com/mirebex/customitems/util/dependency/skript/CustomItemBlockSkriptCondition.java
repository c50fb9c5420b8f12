/*
 * Skript condition testing whether blocks hold a given custom item. The item is looked up by block
 * location through CustomItemBlockHandler and compared by ID without regard to case.
 */
package com.mirebex.customitems.util.dependency.skript;

import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;

import javax.annotation.Nullable;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class CustomItemBlockSkriptCondition extends Condition {

	private Expression<Block> blocks;
	private Expression<String> itemID;

	@Override
	public boolean init(Expression<?>[] vars, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
		blocks = (Expression<Block>) vars[0];
		itemID = (Expression<String>) vars[1];
		// Pattern indexes 0 and 1 give the plain form, and any higher index gives the negated
		// form.
		setNegated(matchedPattern > 1);
		return true;
	}

	@Override
	public boolean check(Event e) {
		if (blocks == null) return false;

		String itemID = this.itemID.getSingle(e);

		return blocks.check(e, block -> {
			CustomItem customItem = CustomItemBlockHandler.get(block.getLocation());
			// If the ID expression yields nothing, a block passes only when it holds no custom
			// item. For example, plain stone matches and a placed custom block does not.
			if(itemID == null) return customItem == null;
			if(customItem == null) return false;

			return itemID.equalsIgnoreCase(customItem.getId());
		}, isNegated());
	}

	@Override
	public String toString(@Nullable Event e, boolean debug) {
		return "block with custom item id " + (isNegated() ? "not " : "") + itemID.getSingle(e);
	}
}
