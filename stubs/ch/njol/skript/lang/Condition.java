// Stand-in for Skript: ch.njol.skript.lang.Condition (base of registered conditions).
package ch.njol.skript.lang;

import ch.njol.util.Kleenean;
import org.bukkit.event.Event;

public abstract class Condition extends TriggerItem {
    private boolean negated;

    public abstract boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult);

    public abstract boolean check(Event e);

    @Override
    protected boolean run(Event e) {
        return check(e);
    }

    protected final void setNegated(boolean invert) {
        negated = invert;
    }

    public final boolean isNegated() {
        return negated;
    }
}
