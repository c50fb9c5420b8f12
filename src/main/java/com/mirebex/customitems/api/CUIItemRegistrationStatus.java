/*
 * Lists the four possible outcomes of registering a custom item.
 */
package com.mirebex.customitems.api;

enum CUIItemRegistrationStatus {
    SUCCESS,
    ALREADY_REGISTERED,
    INVALID_ITEM,
    ALREADY_EXISTS
}
