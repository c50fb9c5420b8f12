/*
 * Holds a left value, an operator and a right value and evaluates them to a Boolean through
 * OperatorType.applyBoolean. The operator and right side may come from a parsed string, the left
 * side is set separately through withLeft, and the right side can be rewritten by a string
 * function before evaluation. Results are three-valued: null means the statement could not be
 * evaluated.
 */
package com.mirebex.customitems.item.generic.action.logic;

import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.Tuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class SimpleIfStatement {

    private Object lhs;
    private Object rhs;

    private OperatorType op;

    private boolean valid = true;

    public SimpleIfStatement(Object lhs, OperatorType op, Object rhs) {
        this.lhs = lhs;
        this.rhs = rhs;
        this.op = op;
    }

    public SimpleIfStatement(String s) {
        // Only this constructor can mark the statement invalid; all others keep the default of
        // true.
        this.valid = !(s == null || s.length() <= 0);
        // EQUALS is handed to the parser as the fallback operator.
        DoubleTuple<OperatorType, Object> info = OperatorType.getStatementInfo(s, OperatorType.EQUALS);
        this.op = info.val1();
        this.rhs = info.val2();
    }

    public SimpleIfStatement(String s, Function<String, String> func) {
        DoubleTuple<OperatorType, Object> info = OperatorType.getStatementInfo(s, OperatorType.EQUALS);
        this.op = info.val1();
        this.rhs = info.val2();
        // Formatting runs once, at construction, on the parsed right value.
        withRightFormatted(func);
    }

    public SimpleIfStatement(OperatorType op, Object rhs) {
        this(null, op, rhs);
    }

    public SimpleIfStatement(OperatorType op) {
        this(null, op, (Object) null);
    }

    public boolean isValid() {
        return valid;
    }

    public SimpleIfStatement withLeft(Object lhs) {
        this.lhs = lhs;
        return this;
    }

    public SimpleIfStatement withRight(Object rhs) {
        this.rhs = rhs;
        return this;
    }

    public SimpleIfStatement withRightFormatted(Function<String, String> func) {
        if (func == null)
            return this;

        this.rhs = formatInner(this.rhs, func);

        return this;
    }

    /**
     * Rebuilds collections as a fresh ArrayList or HashMap, formatting every element, key and
     * value recursively; any other value is turned into a String first, so a right value of 5 with
     * func s -> s + "!" becomes "5!". Map keys that format to the same string collapse into one
     * entry.
     */
    @SuppressWarnings("unchecked")
    private static Object formatInner(Object val, Function<String, String> func) {
        if (val == null)
            return null;

        if (val instanceof Iterable) {
            List<Object> fixed = new ArrayList<>();
            for (Object o : (Iterable<Object>) val) {
                fixed.add(formatInner(o, func));
            }
            return fixed;
        }

        if (val instanceof Map) {
            Map<Object, Object> fixed = new HashMap<>();
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) val).entrySet()) {
                fixed.put(formatInner(entry.getKey(), func), formatInner(entry.getValue(), func));
            }
            return fixed;
        }

        if (val instanceof Tuple) {
            return ((Tuple) val).apply(func);
        }

        return func.apply(String.valueOf(val));
    }

    public Boolean execute(boolean allowNulls) {
        if (this.op == null) {
            // Invalid
            return null;
        }
        // Without allowNulls, a missing side yields null instead of calling the operator.
        if (allowNulls || (this.lhs != null && this.rhs != null)) {
            return this.op.applyBoolean(this.lhs, this.rhs);
        }
        return null;
    }

    public Boolean execute() {
        return execute(false);
    }

    public boolean executeWithDefault(boolean defaultVal) {
        Boolean val = this.execute();
        return val == null ? defaultVal : val;
    }

    @Override
    public String toString() {
        return "SimpleIfStatement(left: " + lhs + ", operator: " + op + ", right: " + rhs + ")";
    }

}
