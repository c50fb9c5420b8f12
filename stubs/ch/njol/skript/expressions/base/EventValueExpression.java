// Stand-in for Skript: ch.njol.skript.expressions.base.EventValueExpression (the event's value of a class, from EventValues).
package ch.njol.skript.expressions.base;

import ch.njol.skript.lang.DefaultExpression;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.util.SimpleExpression;
import ch.njol.skript.registrations.EventValues;
import ch.njol.util.Kleenean;
import java.lang.reflect.Array;
import org.bukkit.event.Event;

public class EventValueExpression<T> extends SimpleExpression<T> implements DefaultExpression<T> {
    private final Class<? extends T> c;

    public EventValueExpression(Class<? extends T> c) {
        this.c = c;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T[] get(Event e) {
        T value = EventValues.getEventValue(e, c, 0);
        T[] out = (T[]) Array.newInstance(c, value == null ? 0 : 1);
        if (value != null) out[0] = value;
        return out;
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        return true;
    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public Class<? extends T> getReturnType() {
        return c;
    }

    @Override
    public String toString(Event e, boolean debug) {
        return "event-" + c.getSimpleName().toLowerCase();
    }
}
