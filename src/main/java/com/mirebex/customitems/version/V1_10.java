/*
 * An empty subclass of V1_9 that adds or overrides nothing.
 */
package com.mirebex.customitems.version;

public class V1_10 extends V1_9 {

}
