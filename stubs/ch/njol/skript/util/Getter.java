// Stand-in for Skript: ch.njol.skript.util.Getter (reads a value from an object, e.g. an event).
package ch.njol.skript.util;

public abstract class Getter<T, A> {
    public abstract T get(A arg);
}
