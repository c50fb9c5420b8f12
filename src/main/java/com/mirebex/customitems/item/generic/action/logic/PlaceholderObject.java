package com.mirebex.customitems.item.generic.action.logic;

import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * A value built from arguments that may hold placeholders. Only the String arguments are
 * formatted; the others are passed to the function unchanged.
 */
public class PlaceholderObject<T> {

    private final Function<Object[], T> function;
    private final Object[] args;
    private final boolean constant;

    private T def;
    private boolean built;

    public PlaceholderObject(Function<String, T> function, String s) {
        // The single String travels as args[0] and is cast back before the function sees it.
        this((Object[] oa) -> function.apply((String) oa[0]), s);
    }

    public PlaceholderObject(BiFunction<String, Integer, T> function, String s, int i) {
        this((Object[] oa) -> function.apply((String) oa[0], (Integer) oa[1]), s, i);
    }

    public PlaceholderObject(Function<Object[], T> function, Object... args) {
        this.function = function;
        this.args = args;
        // Only String arguments can make the value vary, so ("sword", 5) without placeholders
        // counts as constant.
        this.constant = Arrays.stream(args).noneMatch(o -> o instanceof String && Placeholder.containsPlaceholders((String) o));
    }

    /**
     * Null when an argument holds placeholders. Otherwise built on the first call rather than at
     * load, so items defined later in the load are found.
     */
    public T getDefault() {
        // The built flag, not a null check on def, stops a null result from being computed again
        // on every call.
        if (constant && !built) {
            def = function.apply(args);
            built = true;
        }
        return def;
    }

    public T make(Placeholder placeholder) {
        // Cloned so the stored arguments keep their placeholders for the next call.
        Object[] formatted = args.clone();
        for (int i = 0; i < formatted.length; i++) {
            if (formatted[i] instanceof String) formatted[i] = placeholder.compute((String) formatted[i]);
        }
        return function.apply(formatted);
    }

}
