// Stand-in for the server's NBT classes (net.minecraft.server.v1_16_R3.NBTTagList): a list tag, a List of tags.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;

public class NBTTagList extends ArrayList<NBTBase> implements NBTBase {
    public byte getTypeId() { return 9; }
    public String asString() { return toString(); }

    public NBTTagList clone() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : this) copy.add(tag.clone());
        return copy;
    }
}
