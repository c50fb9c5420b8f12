// Stand-in for Skript: ch.njol.skript.lang.Expression (a value source of a script).
package ch.njol.skript.lang;

import ch.njol.util.Checker;
import ch.njol.util.Kleenean;
import org.bukkit.event.Event;

public interface Expression<T> {
    boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult);

    T getSingle(Event e);

    T[] getAll(Event e);

    boolean isSingle();

    Class<? extends T> getReturnType();

    /** True if the values pass c (all of them for an "and" list, any for "or"), inverted when negated. */
    boolean check(Event e, Checker<? super T> c, boolean negated);

    String toString(Event e, boolean debug);
}
