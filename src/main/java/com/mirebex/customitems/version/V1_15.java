/*
 * An empty subclass of V1_14 that adds or overrides nothing.
 */
package com.mirebex.customitems.version;

public class V1_15 extends V1_14 {
}
