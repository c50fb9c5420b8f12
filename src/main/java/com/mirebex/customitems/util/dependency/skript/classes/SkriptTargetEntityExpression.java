/*
 * Implements the Skript "target entity" expression. Inside a GenericItemActionHandleSkriptEvent it
 * wraps the event's target in a new SkriptTargetEntity on each evaluation; in any other event it
 * returns null.
 */
package com.mirebex.customitems.util.dependency.skript.classes;

import com.mirebex.customitems.util.dependency.skript.GenericItemActionHandleSkriptEvent;

import javax.annotation.Nullable;

import org.bukkit.event.Event;

public class SkriptTargetEntityExpression extends SkriptClassWrapperExpression<SkriptTargetEntity> {

    @Override
    public Class<? extends SkriptTargetEntity> getReturnType() {
        return SkriptTargetEntity.class;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "targetentity";
    }

    @Nullable
    @Override
    protected SkriptTargetEntity[] get(Event event) {
        if (event instanceof GenericItemActionHandleSkriptEvent){
            GenericItemActionHandleSkriptEvent sevent = (GenericItemActionHandleSkriptEvent) event;
            // Always returns a one-element array, even when the target is null, in which case the
            // wrapper's value is null.
            return new SkriptTargetEntity[]{(SkriptTargetEntity) new SkriptTargetEntity().init(sevent.getTarget())};
        }
        return null;
    }

}
