package com.mirebex.customitems.util.classes;

/**
 * A cursor over values: next() moves to the next value and tells whether there is one, get()
 * returns the current value. The single-value twin of BiGetter.
 */
public interface Getter<T> {
    boolean next();
    T get();

    /**
     * Does nothing unless overridden, so callers may call it after any cursor.
     */
    public default void close() {

    }
}
