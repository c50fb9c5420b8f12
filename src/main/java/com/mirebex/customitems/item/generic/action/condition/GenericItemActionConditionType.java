/*
 * Generic marker type with no members; only its type parameter carries meaning.
 */
package com.mirebex.customitems.item.generic.action.condition;

public class GenericItemActionConditionType<T> {
}
