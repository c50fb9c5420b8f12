package com.mirebex.customitems.util.classes;

@FunctionalInterface
public interface TriConsumer<A, B, C> {
    /**
     * Like BiConsumer with a third argument; returns nothing.
     */
    void accept(A a, B b, C c);
}
