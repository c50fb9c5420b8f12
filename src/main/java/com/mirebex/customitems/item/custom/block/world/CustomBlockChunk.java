package com.mirebex.customitems.item.custom.block.world;

import com.mirebex.customitems.item.custom.block.storage.BlockStorageInterface;
import com.mirebex.customitems.util.classes.Getter;
import com.mirebex.customitems.util.classes.QuadTuple;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.bukkit.World;

/**
 * Stores the custom blocks in a chunk
 */
public abstract class CustomBlockChunk {
    private static final String EMPTY_STRING = "";

    int x, z;

    boolean hasLoaded = false;

    // Map that stores (x,y,z) locations (with x and z being relative to the chunk) to item names within this chunk
    Map<Short, String> changes = new ConcurrentHashMap<>();
    /**
     * blocks holds the current value of each cached block. changes holds writes not yet saved,
     * with an empty string marking a removal, since ConcurrentHashMap cannot hold null values.
     */
    Map<Short, String> blocks = new ConcurrentHashMap<>();

    public CustomBlockChunk(int x, int z){
        this.x = x;
        this.z = z;
    }

    /**
     * Gets a stored value for a certain block
     * @param x the x
     * @param y the y
     * @param z the z
     * @return the value stored in that block data
     */
    public String getString(int x, int y, int z){
        return blocks.get(makeKey(x, y, z));
    }

    public boolean blockHasValue(int x, int y, int z){
        return blocks.containsKey(makeKey(x, y, z));
    }

    public boolean hasLoaded(){
        return hasLoaded;
    }

    /**
     * Sets a value for a certain block
     * @param x the x
     * @param y the y
     * @param z the z
     * @param value the value to store
     */
    public void setString(int x, int y, int z, String value){
        setString(x, y, z, value, true);
    }

    /**
     * Sets a value for a certain block
     * @param x the x
     * @param y the y
     * @param z the z
     * @param value the value to store
     */
    public void setString(int x, int y, int z, String value, boolean addToChanges){
        short key = makeKey(x, y, z);

        // A null value removes the entry because ConcurrentHashMap rejects null values.
        if(value == null){
            blocks.remove(key);
        }else{
            blocks.put(key, value);
        }
        // With addToChanges false, the value is only cached and is never written back by a save.
        if (addToChanges)
            changes.put(key, value == null ? EMPTY_STRING : value);
    }

    public abstract boolean tryLoading(BlockStorageInterface blocks, World w);

    /**
     * Loads the custom block data within this chunk
     * The data is loaded asynchronously.
     * @param blocks the storage
     * @param w the world
     * @return whether the data was loaded
     */
    public abstract boolean load(BlockStorageInterface blocks, World w);

    static Getter<QuadTuple<Integer, Integer, Integer, String>> getter(Map<Short, String> blocks){
        return new Getter<QuadTuple<Integer, Integer, Integer, String>>() {
            // One tuple is reused and overwritten on every get(), so callers must read it before
            // calling get() again.
            QuadTuple<Integer, Integer, Integer, String> temp = new QuadTuple<>(null, null, null, null);
            Iterator<Map.Entry<Short, String>> it = blocks.entrySet().iterator();
            Map.Entry<Short, String> current = null;

            @Override
            public boolean next() {
                if(it.hasNext()){
                    current = it.next();
                    return true;
                }
                return false;
            }

            @Override
            public QuadTuple<Integer, Integer, Integer, String> get() {
                Short key = current.getKey();
                temp.setVal1(getX(key));
                temp.setVal2(getY(key));
                temp.setVal3(getZ(key));
                // An empty string in changes marks a removed block, so it is reported to storage
                // as null.
                if(current.getValue() == null || current.getValue().isEmpty()){
                    temp.setVal4(null);
                }else {
                    temp.setVal4(current.getValue());
                }
                return temp;
            }
        };
    }

    /**
     * Saves any recent updates to blocks in this chunk to the database.
     * Note that this can only be called on the main thread
     * @param blocks the storage
     * @param w the world
     * @param unloadAfterSave whether to unload from cache
     * @return whether any save requests were sent
     */
    public abstract boolean saveOnMainThread(BlockStorageInterface blocks, World w, boolean unloadAfterSave);

    /**
     * Saves any recent updates to blocks in this chunk to the database.
     * @param blocks the storage
     * @param w the world
     * @return whether any save requests were sent
     */
    public abstract boolean save(BlockStorageInterface blocks, World w, Consumer<Integer> onFinish, boolean unloadAfterSave);

    /**
     * Clears all data in this chunk in this cache, without saving it to the database.
     */
    void unload(){
        hasLoaded = false;
        blocks.clear();
        changes.clear();
    }

    /**
     * Creates a key from x and z (0-15) and y (0-255)
     * @param x the x
     * @param y the y
     * @param z the z
     * @return the key
     */
    static short makeKey(int x, int y, int z){
        // y uses last 8 bits

        // Make them positive
        x = x < 0 ? 16 + x : x;
        // Negative chunk-relative values, which % gives for negative block coordinates, wrap into
        // 0-15: -1 becomes 15. y must be 0-255, or it overlaps the z bits.
        z = z < 0 ? 16 + z : z;

        // Combine into short
        // X first 4 bits, Z next 4 bits, Y last 8 bits
        return (short) (y + ((x * 16) + z) * 256);
    }

    static int getX(short key){
        // The key is x*4096 + z*256 + y. For x=9, z=2, y=64 that is 37440, which is stored as the
        // short -28096. Masking with 0xFFFF reads it back as 37440, so x = 37440 / 4096 = 9.
        int minYKey = (key & 0xFFFF);
        return minYKey / (16 * 16 * 16);
    }
    static int getY(short key){
        // y is the low 8 bits: 37440 % 256 = 64.
        return (key & 0xFFFF) % (16*16);
    }
    static int getZ(short key){
        // Dividing by 256 drops y and leaves x*16+z = 146, and 146 % 16 = 2.
        int lessY = (key & 0xFFFF) / 256;
        return lessY % 16;
    }
}
