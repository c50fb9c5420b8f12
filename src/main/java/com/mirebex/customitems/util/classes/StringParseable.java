package com.mirebex.customitems.util.classes;

/**
 * Turns a string into a T; bad input is left to the implementation.
 */
public interface StringParseable<T> {
    T parseString(String s);
}
