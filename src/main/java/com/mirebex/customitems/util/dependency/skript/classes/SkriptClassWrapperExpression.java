/*
 * Base for the target expressions: each yields one value, and init accepts every match without
 * reading any sub-expressions, so subclasses only supply their return type, display text and get.
 */
package com.mirebex.customitems.util.dependency.skript.classes;

import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.util.SimpleExpression;
import ch.njol.util.Kleenean;

public abstract class SkriptClassWrapperExpression<T extends SkriptClassWrapper<?>> extends SimpleExpression<T> {

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchIndex, Kleenean delayed, SkriptParser.ParseResult result) {
        return true;
    }

}
