package com.mirebex.customitems.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A list tag of the server's NBT, reached by reflection. The server's list tags are
 * {@link List}s of tags, so they are read and filled through that interface.
 */
public class SafeNBTList {

    /**
     * The server's list tag.
     */
    final List<Object> handle;

    @SuppressWarnings("unchecked")
    SafeNBTList(Object handle) {
        // The handle must be a List, or this cast throws here rather than on first use.
        this.handle = (List<Object>) handle;
    }

    /**
     * Makes an empty list tag.
     */
    public SafeNBTList() {
        this(SafeNBT.newTag("NBTTagList"));
    }

    /**
     * Adds a compound to the end of the list.
     * @param nbt The compound.
     */
    public void add(SafeNBT nbt) {
        handle.add(nbt.handle);
    }

    public boolean isEmpty() {
        return handle.isEmpty();
    }

    /**
     * @return The elements: {@link SafeNBT} for compounds, {@link SafeNBTList} for lists, plain values otherwise.
     */
    public List<Object> values() {
        // A fresh list on each call, so changing it leaves the tag as it is.
        List<Object> values = new ArrayList<>();
        for (Object tag : handle) {
            values.add(SafeNBT.unwrap(tag));
        }
        return values;
    }

    @Override
    public String toString() {
        // Gives the server tag's own text form.
        return handle.toString();
    }
}
