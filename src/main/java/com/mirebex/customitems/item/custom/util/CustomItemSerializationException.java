/*
 * Serialization error carrying a message, passed unchanged to FriendlyException.
 */
package com.mirebex.customitems.item.custom.util;

import com.mirebex.customitems.util.classes.FriendlyException;

public class CustomItemSerializationException extends FriendlyException {
    public CustomItemSerializationException(String message) {
        super(message);
    }
}
