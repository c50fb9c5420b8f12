/*
 * Named growth formulas of a base, a rate and a count, each matched by one or more
 * case-insensitive aliases through fromString.
 */
package com.mirebex.customitems.item.generic.block;

import com.mirebex.customitems.util.classes.StringParseable;
import com.mirebex.customitems.util.classes.TriFunction;

public enum FormulaGrowthType implements StringParseable<FormulaGrowthType> {

    NONE((base, rate, count) -> base, "none", "constant"),
    /**
     * Example: base 0.5, rate 0.5, count 2 gives 0.5 + 0.5 * 2 = 1.5.
     */
    LINEAR((base, rate, count) -> base + rate * count, "linear"),
    /**
     * The same inputs give 0.5 * 0.5^2 = 0.125.
     */
    EXPONENTIAL((base, rate, count) -> base * Math.pow(rate, count), "exponential");

    private TriFunction<Double, Double, Double, Double> function;
    private String[] names;

    FormulaGrowthType(TriFunction<Double, Double, Double, Double> function, String... names) {
        this.function = function;
        this.names = names;
    }

    public double getValue(double base, double rate, double count) {
        return this.function.apply(base, rate, count);
    }

    @Override
    public FormulaGrowthType parseString(String s) {
        return fromString(s);
    }

    public static FormulaGrowthType fromString(String string) {
        if (string == null)
            return null;

        // Returns the first type owning an alias equal to the string ignoring case, or null when
        // nothing matches.
        for (FormulaGrowthType type : FormulaGrowthType.values()) {
            for (String name : type.names) {
                if (string.equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }

        return null;
    }

}
