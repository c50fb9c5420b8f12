/*
 * Skript condition that holds when the current event is a GenericItemActionHandleSkriptEvent whose
 * action ID matches any of the given strings, ignoring case. In any other event it is false.
 */
package com.mirebex.customitems.util.dependency.skript;

import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import java.util.Arrays;

import org.bukkit.event.Event;

public class GenericItemActionSkriptCondition extends Condition {

    private Expression<String> actionID;

    @Override
    public boolean init(Expression<?>[] vars, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        actionID = (Expression<String>) vars[0];
        return true;
    }

    @Override
    public boolean check(Event e) {
        if (!(e instanceof GenericItemActionHandleSkriptEvent)) return false;

        GenericItemActionHandleSkriptEvent event = (GenericItemActionHandleSkriptEvent) e;
        // getAll yields every value of the expression, so a list such as "place" and "break"
        // matches an action ID of "BREAK".
        return Arrays.stream(actionID.getAll(event)).anyMatch(event.getActionID()::equalsIgnoreCase);
    }

    @Override
    public String toString(Event e, boolean debug) {
        if (!(e instanceof GenericItemActionHandleSkriptEvent)) return null;

        GenericItemActionHandleSkriptEvent event = (GenericItemActionHandleSkriptEvent) e;
        return "if action id is " + event.getActionID();
    }

}
