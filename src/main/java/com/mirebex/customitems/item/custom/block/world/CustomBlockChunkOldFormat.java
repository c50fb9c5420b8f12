package com.mirebex.customitems.item.custom.block.world;

import com.mirebex.customitems.item.custom.block.storage.BlockStorageInterface;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.Getter;
import com.mirebex.customitems.util.classes.QuadTuple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.World;

public class CustomBlockChunkOldFormat extends CustomBlockChunk {
    private static final String EMPTY_STRING = "";

    // True while the data is being loaded
    private boolean isLoading = false;

    public CustomBlockChunkOldFormat(int x, int z) {
        super(x, z);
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


    @Override
    public boolean tryLoading(BlockStorageInterface blocks, World w) {
        // isLoading stops a second async load while one is running, and hasLoaded stops any reload
        // once loading is done.
        if(isLoading || hasLoaded){
            return false;
        }
        return load(blocks, w);
    }
    /**
     * Loads the custom block data within this chunk
     * The data is loaded asynchronously.
     * @param blocks the storage
     * @param w the world
     * @return whether the data was loaded
     */
    @Override
    public boolean load(BlockStorageInterface blocks, World w) {
        // This is set before the task is queued, so a tryLoading call that arrives meanwhile
        // returns false.
        isLoading = true;
        Util.async(() -> {
            // Storage is queried in world coordinates covering this chunk's 16x16 columns. Chunk 2
            // spans blocks 32 to 47.
            Getter<QuadTuple<Integer, Integer, Integer, String>> data =
                    blocks.getTypesInInterval(w.getName(), x * 16, x * 16 + 15, z * 16, z * 16 + 15);
            while(data.next()){
                QuadTuple<Integer, Integer, Integer, String> tuple = data.get();
                // Null values are skipped because ConcurrentHashMap rejects them, and so are blocks
                // with a change not yet saved, which keep their newer value. Coordinates are
                // shifted back to chunk-relative before keying.
                short key = makeKey(tuple.val1() - x * 16, tuple.val2(), tuple.val3() - z * 16);
                if(tuple.val4() != null && !changes.containsKey(key))
                    this.blocks.put(key, tuple.val4());
            }
            data.close();
            // hasLoaded is set only after every row is in blocks, so get() falls back to direct
            // storage reads until then.
            hasLoaded = true;
            isLoading=false;
        });
        return true;
    }

    /**
     * Saves any recent updates to blocks in this chunk to the database.
     * Note that this can only be called on the main thread
     * @param blocks the storage
     * @param w the world
     * @return whether any save requests were sent
     */
    public boolean saveOnMainThread(BlockStorageInterface blocks, World w, boolean unloadAfterSave){
        if(changes.size() == 0)
            return true;
        // Copying and then clearing means writes made after this point go into the next save
        // instead of being cleared unsaved.
        Map<Short, String> changes = new HashMap<>(this.changes);
        this.changes.clear();

        Getter<QuadTuple<Integer, Integer, Integer, String>> getter = getter(changes);

        // Do the save
        blocks.setTypes(w.getName(), x * 16, z * 16, getter, false);

        if(unloadAfterSave){
            unload();
        }

        return true;
    }
    /**
     * Saves any recent updates to blocks in this chunk to the database.
     * @param blocks the storage
     * @param w the world
     * @return whether any save requests were sent
     */
    public boolean save(BlockStorageInterface blocks, World w, Consumer<Integer> onFinish, boolean unloadAfterSave){
        if(changes.size() > 0) {
            Map<Short, String> changes = new HashMap<>(this.changes);
            this.changes.clear();

            // We have to create a getter of the changes before we multithread it
            Getter<QuadTuple<Integer, Integer, Integer, String>> getter = getter(changes);

            // Do the save async
            Util.async(() -> {
                // This runs on the async thread. onFinish receives the number of changed blocks
                // that were sent. A chunk changed since the copy stays cached, so those changes
                // go in the next save.
                blocks.setTypes(w.getName(), x * 16, z * 16, getter, false);
                if (unloadAfterSave && this.changes.isEmpty()) {
                    unload();
                }

                if (onFinish != null) {
                    onFinish.accept(changes.size());
                }
            });
            return true;
        }else{
            // With nothing to send, unloading and onFinish(0) happen at once on the calling
            // thread, and false is returned.
            if(unloadAfterSave){
                unload();
            }

            if(onFinish != null){
                onFinish.accept(0);
            }
            return false;
        }
    }
}
