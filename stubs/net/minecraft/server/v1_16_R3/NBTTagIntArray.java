// Stand-in for the server's NBT classes (net.minecraft.server.v1_16_R3.NBTTagIntArray): an int array tag.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;

public class NBTTagIntArray implements NBTBase {
    private final int[] value;

    public NBTTagIntArray(int[] value) { this.value = value.clone(); }

    public int[] getInts() { return value.clone(); }
    public byte getTypeId() { return 11; }
    public String asString() { return toString(); }
    /**
     * Returns itself; Minecraft's clone copies the array.
     */
    public NBTBase clone() { return this; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagIntArray && Arrays.equals(((NBTTagIntArray) o).value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    @Override public String toString() { return "[I;" + Arrays.toString(value).replaceAll("[\\[\\] ]", "") + "]"; }
}
