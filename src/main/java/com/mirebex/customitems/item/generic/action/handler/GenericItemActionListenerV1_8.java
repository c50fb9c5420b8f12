/*
 * Base listener used below 1.9; declares no handlers of its own.
 */
package com.mirebex.customitems.item.generic.action.handler;

public class GenericItemActionListenerV1_8 extends GenericItemActionListener {
}
