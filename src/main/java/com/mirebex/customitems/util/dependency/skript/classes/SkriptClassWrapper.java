/*
 * Holds one mutable value so Skript can treat each subclass as its own type. init sets the value
 * and returns this, which allows the chained casts used by callers. getID uses an entity's UUID
 * and otherwise the value's toString.
 */
package com.mirebex.customitems.util.dependency.skript.classes;

import org.bukkit.entity.Entity;

public class SkriptClassWrapper<T> {

    private T v;

    public SkriptClassWrapper() {
        this(null);
    }

    public SkriptClassWrapper(T v) {
        this.v = v;
    }

    public T getV() {
        return v;
    }

    void setV(T v) {
        this.v = v;
    }

    public String getID() {
        return (v instanceof Entity ? ((Entity) v).getUniqueId().toString() : v.toString());
    }

    public SkriptClassWrapper<T> init(T v) {
        this.v = v;
        return this;
    }

    /**
     * Copies this wrapper's value into the given wrapper and returns it typed as its subclass.
     */
    public <C extends SkriptClassWrapper<T>> C get(C wrapper) {
        wrapper.setV(v);
        return wrapper;
    }

}
