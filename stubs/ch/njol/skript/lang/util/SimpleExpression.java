// Stand-in for Skript: ch.njol.skript.lang.util.SimpleExpression (base of expressions that compute an array of values).
package ch.njol.skript.lang.util;

import ch.njol.skript.lang.Expression;
import ch.njol.util.Checker;
import java.lang.reflect.Array;
import java.util.Arrays;
import org.bukkit.event.Event;

public abstract class SimpleExpression<T> implements Expression<T> {

    /** The values for e; may be null or hold nulls. */
    protected abstract T[] get(Event e);

    @Override
    public T getSingle(Event e) {
        // More than one value gives the first here; Skript throws instead.
        T[] all = getAll(e);
        return all.length == 0 ? null : all[0];
    }

    /** The values without nulls. */
    @Override
    @SuppressWarnings("unchecked")
    public T[] getAll(Event e) {
        T[] all = get(e);
        if (all == null) return (T[]) Array.newInstance(getReturnType(), 0);
        T[] out = Arrays.copyOf(all, all.length);
        int n = 0;
        for (T t : all) if (t != null) out[n++] = t;
        return Arrays.copyOf(out, n);
    }

    /** Every value must pass ("and" list); no values gives the negated answer. */
    @Override
    public boolean check(Event e, Checker<? super T> c, boolean negated) {
        boolean any = false;
        for (T t : getAll(e)) {
            any = true;
            if (!c.check(t)) return negated;
        }
        return any != negated;
    }

    @Override
    public String toString() {
        return toString(null, false);
    }
}
