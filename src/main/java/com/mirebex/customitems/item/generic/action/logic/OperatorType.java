package com.mirebex.customitems.item.generic.action.logic;

import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.function.IntPredicate;

/**
 * The comparison at the start of a condition value, such as "> 5" or "!= x". The predicate gets
 * the result of comparing lhs with rhs.
 */
public enum OperatorType {
    /**
     * Both "=" and "==" mean EQUALS; the longest-sign rule reads "== 3" as "==".
     */
    EQUALS(c -> c == 0, "=", "=="),
    NOT_EQUALS(c -> c != 0, "!="),
    GREATER_THAN(c -> c > 0, ">"),
    GREATER_THAN_EQUAL(c -> c >= 0, ">="),
    LESS_THAN(c -> c < 0, "<"),
    LESS_THAN_EQUAL(c -> c <= 0, "<=");

    private final IntPredicate test;
    private final String[] signs;

    OperatorType(IntPredicate test, String... signs) {
        this.test = test;
        this.signs = signs;
    }

    /**
     * Null when opText, trimmed, is not one of the signs.
     */
    public static OperatorType get(String opText) {
        if (opText == null) return null;
        for (OperatorType type : values()) {
            // Only the whole trimmed text is compared, so ">5" is not found here.
            for (String sign : type.signs) if (sign.equals(opText.trim())) return type;
        }
        return null;
    }

    /**
     * Splits a statement into its leading operator (def when there is none) and the operand,
     * which is a Number when it parses as one and the trimmed text otherwise. A null statement
     * gives a null operand.
     */
    @SuppressWarnings("unchecked")
    public static <T> DoubleTuple<OperatorType, T> getStatementInfo(String statement, OperatorType def) {
        if (statement == null) return new DoubleTuple<>(def, null);
        String s = statement.trim();
        OperatorType op = def;
        // Empty means no sign has been found yet. With no leading sign, op stays def and the whole
        // text is the operand.
        String found = "";
        // The longest sign wins, so ">= 3" is not read as ">" with the operand "= 3".
        for (OperatorType type : values()) {
            for (String sign : type.signs) {
                if (s.startsWith(sign) && sign.length() > found.length()) {
                    op = type;
                    found = sign;
                }
            }
        }
        // For example, ">= 3" gives GREATER_THAN_EQUAL and 3.0, while "!x" gives def and "!x".
        String operand = s.substring(found.length()).trim();
        Double number = toNumber(operand);
        // The cast is unchecked; the operand is only ever a Double or a String, whatever T the
        // caller picks.
        return new DoubleTuple<>(op, (T) (number == null ? operand : number));
    }

    /**
     * Two numbers, or texts that parse as numbers, compare by value, so 5 equals "5.0". Anything
     * else compares as text, ignoring case. A null side only satisfies NOT_EQUALS, unless both are
     * null.
     */
    public boolean applyBoolean(Object lhs, Object rhs) {
        // Two nulls compare as equal, so EQUALS, >= and <= hold for them.
        if (lhs == null || rhs == null) return lhs == rhs ? test.test(0) : this == NOT_EQUALS;
        Double l = toNumber(lhs);
        Double r = toNumber(rhs);
        return test.test(l != null && r != null ? Double.compare(l, r) : String.valueOf(lhs).compareToIgnoreCase(String.valueOf(rhs)));
    }

    private static Double toNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            // parseDouble also accepts texts such as "1e3" or "NaN", so those compare as numbers.
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
