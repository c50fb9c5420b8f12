package com.mirebex.customitems.item.generic.action.condition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets the annotation be read from methods by reflection.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GenericItemActionConditionInfo {
	/**
	 * An array of arguments in the condition
	 */
	String[] value();

	/**
	 * Has the same format as {@link #value()}, for the negated form of the condition
	 */
	String[] negated() default {};

	String mapDefaultValue() default "";
}
