// Stand-in for Skript: ch.njol.util.Checker (test applied to each value of an expression).
package ch.njol.util;

public interface Checker<T> {
    boolean check(T o);
}
