package com.mirebex.customitems.item.generic.action.logic;

import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A whole comparison written as text, such as "[player.level] >= 5". The text before the first
 * operator sign is the left side, and SimpleIfStatement reads the operator and the right side.
 */
public class IfStatement {

    private static final Pattern SPLIT = Pattern.compile("^(.*?)([=!<>].*)$");

    private final SimpleIfStatement statement;

    public IfStatement(String expr) {
        Matcher m = SPLIT.matcher(expr == null ? "" : expr);
        this.statement = m.matches() ? new SimpleIfStatement(m.group(2)).withLeft(m.group(1).trim()) : new SimpleIfStatement(expr);
    }

    /**
     * Never null. val2 is null when s is null or its operand is not a number.
     */
    public static DoubleTuple<OperatorType, Number> getSingleNumberOperator(String s, OperatorType def) {
        DoubleTuple<OperatorType, Object> info = OperatorType.getStatementInfo(s, def);
        return new DoubleTuple<>(info.val1(), info.val2() instanceof Number ? (Number) info.val2() : null);
    }

}
