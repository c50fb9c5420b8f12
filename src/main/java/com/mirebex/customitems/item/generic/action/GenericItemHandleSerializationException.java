/*
 * A FriendlyException subtype whose constructor only passes its message string to the superclass.
 */
package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.util.classes.FriendlyException;

public class GenericItemHandleSerializationException extends FriendlyException {
	
	public GenericItemHandleSerializationException(String s) {
		super(s);
	}
}
