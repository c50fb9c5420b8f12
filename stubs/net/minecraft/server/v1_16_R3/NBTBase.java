// Stand-in for the server's NBT classes (net.minecraft.server.v1_16_R3.NBTBase): any tag, reached by the plug-in's SafeNBT through reflection.
package net.minecraft.server.v1_16_R3;

public interface NBTBase {
    /** 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte getTypeId();

    String asString();

    NBTBase clone();
}
