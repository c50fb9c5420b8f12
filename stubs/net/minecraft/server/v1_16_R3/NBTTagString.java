// Stand-in for the server's NBT classes (net.minecraft.server.v1_16_R3.NBTTagString): a string tag.
package net.minecraft.server.v1_16_R3;

public class NBTTagString implements NBTBase {
    private final String value;

    public NBTTagString(String value) { this.value = value; }

    public byte getTypeId() { return 8; }
    public String asString() { return value; }
    public NBTBase clone() { return this; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString) o).value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return '"' + value.replace("\"", "\\\"") + '"'; }
}
