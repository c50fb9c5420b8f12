// Stand-in for the server's NBT classes (net.minecraft.server.v1_16_R3.NBTNumber): a numeric tag.
package net.minecraft.server.v1_16_R3;

public class NBTNumber implements NBTBase {
    private final byte type;
    private final Number value;

    public NBTNumber(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public byte getTypeId() { return type; }
    public int asInt() { return value.intValue(); }
    public long asLong() { return value.longValue(); }
    public double asDouble() { return value.doubleValue(); }
    public String asString() { return String.valueOf(value); }
    public NBTBase clone() { return this; }

    @Override public boolean equals(Object o) {
        return o instanceof NBTNumber && ((NBTNumber) o).type == type && ((NBTNumber) o).value.equals(value);
    }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() {
        return value + (type == 1 ? "b" : type == 2 ? "s" : type == 4 ? "L" : type == 5 ? "f" : type == 6 ? "d" : "");
    }
}
