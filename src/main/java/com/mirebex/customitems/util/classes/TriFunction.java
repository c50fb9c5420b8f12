package com.mirebex.customitems.util.classes;

@FunctionalInterface
public interface TriFunction<A, B, C, R> {
    /**
     * Like BiFunction with a third argument, returning a result of type R.
     */
    R apply(A a, B b, C c);
}
