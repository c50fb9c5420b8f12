// Stand-in for the server's NBT classes (net.minecraft.server.v1_16_R3.NBTTagCompound): a compound tag, keys to tags.
package net.minecraft.server.v1_16_R3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class NBTTagCompound implements NBTBase {
    public final Map<String, NBTBase> map = new LinkedHashMap<>();

    public Set<String> getKeys() { return map.keySet(); }
    public NBTBase get(String key) { return map.get(key); }
    public NBTBase set(String key, NBTBase tag) { return map.put(key, tag); }
    public void remove(String key) { map.remove(key); }
    public void setInt(String key, int value) { map.put(key, new NBTNumber((byte) 3, value)); }
    public void setLong(String key, long value) { map.put(key, new NBTNumber((byte) 4, value)); }
    public void setDouble(String key, double value) { map.put(key, new NBTNumber((byte) 6, value)); }
    public void setBoolean(String key, boolean value) { map.put(key, new NBTNumber((byte) 1, (byte) (value ? 1 : 0))); }
    public void setString(String key, String value) { map.put(key, new NBTTagString(value)); }
    public void setIntArray(String key, int[] value) { map.put(key, new NBTTagIntArray(value)); }

    public byte getTypeId() { return 10; }
    public String asString() { return toString(); }

    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((k, v) -> copy.map.put(k, v.clone()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Keys are never quoted here; Minecraft quotes keys with characters outside letters, digits
     * and ._+-.
     */
    @Override public String toString() {
        return map.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
