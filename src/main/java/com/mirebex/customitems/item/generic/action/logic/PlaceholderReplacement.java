/*
 * Supplies a value for a placeholder, either a fixed object (simple) or a function of arguments
 * (complex). For complex ones, compute(String) first rewrites the raw input with the stored regex
 * and replacement, then splits the result on CRLF into a Tuple that is handed to the function.
 */
package com.mirebex.customitems.item.generic.action.logic;

import com.mirebex.customitems.util.classes.Tuple;

import java.util.function.Function;
import java.util.regex.Pattern;

public class PlaceholderReplacement {

    private Function<Tuple, Object> func;

    private boolean complex = false;

    private Pattern pattern;
    private String patternReplace;

    public PlaceholderReplacement(Object o) {
        // The constant function ignores its Tuple argument, so compute() with null args still
        // returns o.
        this(i -> o, false, null, null);
    }

    public PlaceholderReplacement(Function<Tuple, Object> func, String pattern, String replace) {
        this(func, true, pattern, replace);
    }

    public PlaceholderReplacement(Function<Tuple, Object> func, boolean complex, String pattern, String replace) {
        this.func = func;
        this.complex = complex;
        this.pattern = pattern == null ? null : Pattern.compile(pattern);
        this.patternReplace = replace;
    }

    public String parse(String input) {
        return pattern.matcher(input).replaceAll(patternReplace);
    }

    public Object compute(String input) {
        // Example: if the regex rewrite yields "a\r\nb", the function receives a Tuple built from
        // the array ["a", "b"].
        return compute(Tuple.makeFromArray(parse(input).split("\r\n")));
    }

    public Object compute(Tuple args) {
        return func.apply(args);
    }

    public Object compute() {
        return func.apply(null);
    }

    public boolean isComplex() {
        return complex;
    }

    public boolean isSimple() {
        return !isComplex();
    }

}
