package com.mirebex.customitems.item.generic.action.logic;

import com.mirebex.customitems.util.classes.DoubleTuple;

/**
 * A whole comparison written as text, such as "[player.level] >= 5" (an action's "if" key).
 * Nothing evaluates it yet; GenericItemAction only constructs it.
 */
public class IfStatement {

    /**
     * expr is not stored.
     */
    public IfStatement(String expr) {
    }

    /**
     * Never null. val2 is null when s is null or its operand is not a number.
     */
    public static DoubleTuple<OperatorType, Number> getSingleNumberOperator(String s, OperatorType def) {
        DoubleTuple<OperatorType, Object> info = OperatorType.getStatementInfo(s, def);
        // For example, "> 5" gives GREATER_THAN and 5.0, while "> abc" gives GREATER_THAN and
        // null.
        return new DoubleTuple<>(info.val1(), info.val2() instanceof Number ? (Number) info.val2() : null);
    }

}
