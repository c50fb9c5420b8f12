/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.mirebex.customitems.item.custom.attributes;

public class CustomToolAttributes {
}
