/*
 * Implements the Skript "target player" expression. Inside a GenericItemActionHandleSkriptEvent it
 * wraps the event's target in a new SkriptTargetPlayer when that target is a Player; in any other
 * event it returns null.
 */
package com.mirebex.customitems.util.dependency.skript.classes;

import com.mirebex.customitems.util.dependency.skript.GenericItemActionHandleSkriptEvent;

import javax.annotation.Nullable;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SkriptTargetPlayerExpression extends SkriptClassWrapperExpression<SkriptTargetPlayer> {

    @Override
    public Class<? extends SkriptTargetPlayer> getReturnType() {
        return SkriptTargetPlayer.class;
    }

    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return "targetplayer";
    }

    @Nullable
    @Override
    protected SkriptTargetPlayer[] get(Event event) {
        if (event instanceof GenericItemActionHandleSkriptEvent){
            GenericItemActionHandleSkriptEvent sevent = (GenericItemActionHandleSkriptEvent) event;
            // A target that is not a Player, including a null target, gives null rather than a
            // wrapper around nothing.
            if (!(sevent.getTarget() instanceof Player)){ return null; }
            return new SkriptTargetPlayer[]{(SkriptTargetPlayer) new SkriptTargetPlayer().init((Player) sevent.getTarget())};
        }
        return null;
    }

}
