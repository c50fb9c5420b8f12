// Stand-in for the Bukkit API: org.bukkit.material.MaterialData (legacy type + data byte of an item or block).
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData implements Cloneable {
    private final Material type;
    private byte data;

    public MaterialData(Material type) { this(type, (byte) 0); }

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getItemType() { return type; }

    @Override public boolean equals(Object o) {
        return o instanceof MaterialData && ((MaterialData) o).type == type && ((MaterialData) o).data == data;
    }
    @Override public int hashCode() { return (type == null ? 0 : type.hashCode()) * 31 + data; }
    @Override public String toString() { return type + "(" + data + ")"; }

    @Override public MaterialData clone() {
        try {
            return (MaterialData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
