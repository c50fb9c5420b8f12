/*
 * Routes every custom-block read and write to one of two caches, chosen in setup. In the new
 * format the cache holds region objects keyed by WorldRegionLocation, which load and save their
 * own files. In the old format it holds one CustomBlockChunkOldFormat per chunk, backed by the
 * shared BlockStorageInterface. setup must run before the other calls, since it sets the storage
 * and the format flag and registers this class for chunk-load and world-save events. Chunk loads
 * fill the cache ahead of time, set and get fill it on demand, and save, saveAll and disable push
 * pending changes out. blockIterator walks all stored blocks, either through the storage or by
 * reading the region files in each world folder.
 */
package com.mirebex.customitems.item.custom.block.world;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.block.storage.BlockStorageInterface;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.WorldChunkLocation;
import com.mirebex.customitems.util.classes.WorldRegionLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.WorldSaveEvent;

/**
 * Handles all custom blocks in worlds
 */
public class CustomBlockWorldHandler implements Listener {
    /**
     * Storage used by the old-format paths, and flushed by disable when it has been set.
     */
    private static BlockStorageInterface blocks;

    /**
     * Old-format cache holding one chunk object per world chunk.
     */
    private static Map<WorldChunkLocation, CustomBlockChunk> chunks = new ConcurrentHashMap<>();

    /**
     * Chosen in setup; set, get, the save methods and the iterators branch on it to pick regions
     * or chunks.
     */
    private static boolean newFormat = false;

    /**
     * New-format cache of regions, filled by chunk loads, set, get and getAllBlocksInRegion.
     */
    private static Map<WorldRegionLocation, CustomBlockWorldRegion> regions = new HashMap<>();

    public static void setup(boolean newBlockFormat, BlockStorageInterface i){
        blocks = i;
        newFormat = newBlockFormat;

        // Registers a fresh listener instance, so chunkLoad and worldSave start firing.
        Main.that.getServer().getPluginManager().registerEvents(new CustomBlockWorldHandler(), Main.that);
    }
    public static void disable(){
        // With setBlocks false the save runs on this thread and unloads every cached chunk or
        // region before the storage is asked to persist.
        saveAll(false, true);
        if(blocks != null)
            blocks.save();
    }

    public static boolean isNewFormat(){
        return newFormat;
    }

    public static Map<Integer, String> getAllBlocksInRegion(World w, WorldRegionLocation loc){
        // Reuses the cached region or creates one, loads it, and returns the region's own blocks
        // map, not a copy.
        CustomBlockWorldRegion region = regions.computeIfAbsent(loc, location -> new CustomBlockWorldRegion(location));
        region.load(w);
        return region.blocks;
    }

    @EventHandler
    public void chunkLoad(ChunkLoadEvent e){
        if(newFormat){
            WorldRegionLocation loc = new WorldRegionLocation(e.getChunk());
            CustomBlockWorldRegion region = regions.computeIfAbsent(loc, location -> new CustomBlockWorldRegion(location));
            region.load(e.getWorld());
        }else {
            WorldChunkLocation loc = new WorldChunkLocation(e.getChunk());
            // Calls load rather than tryLoading, so every chunk-load event starts a new
            // asynchronous read, even for a chunk already cached.
            CustomBlockChunk chunk = chunks.computeIfAbsent(loc, l -> new CustomBlockChunkOldFormat(e.getChunk().getX(), e.getChunk().getZ()));
            chunk.load(blocks, e.getWorld());
        }
    }
    /**
     * Pending changes in either cache are dropped and never written.
     */
    public static void clearCacheWithoutSaving(){
        regions.clear();
        chunks.clear();
    }
    public static void save(Chunk c, boolean updateTypeStorage, boolean unloadAfterSave, Runnable onFinish){
        if(newFormat){
            WorldRegionLocation loc = new WorldRegionLocation(c);
            // Returns without running onFinish when nothing is cached for this location.
            if(!regions.containsKey(loc)){
                return; // Nothing was loaded
            }
            CustomBlockWorldRegion region = regions.get(loc);
            // The region save runs on this thread, so onFinish runs right after it.
            region.save(c.getWorld(), updateTypeStorage, unloadAfterSave);
            if(onFinish != null) {
                onFinish.run();
            }
        }else {
            WorldChunkLocation loc = new WorldChunkLocation(c);
            if (!chunks.containsKey(loc)) {
                return; // Nothing was loaded
            }
            CustomBlockChunk chunk = chunks.get(loc);
            // The count of changed blocks is ignored; onFinish runs on the async thread when the
            // chunk had changes, and at once on this thread when it had none.
            chunk.save(blocks, c.getWorld(), num -> {
                if (onFinish != null) {
                    onFinish.run();
                }
            }, unloadAfterSave);
        }
    }
    public static void saveAll(boolean setBlocks, boolean unload){
        // Only the old format with setBlocks true moves to another thread; setBlocks reaches
        // region saves as updateTypeStorage and does not otherwise affect chunk saves.
        if(setBlocks && !newFormat){
            Util.async(() -> doSaveAll(setBlocks, unload));
        }else {
            doSaveAll(setBlocks, unload);
        }
    }
    private static void doSaveAll(boolean setBlocks, boolean unload){
        if(newFormat) {
            regions.forEach((loc, region) -> {
                // Regions whose world is not loaded are skipped and stay cached.
                World w = Bukkit.getWorld(loc.getWorldUID());
                if (w != null) {
                    region.save(w, setBlocks, unload);
                }
            });
        }else{
            chunks.forEach((loc, chunk) -> {
                World w = Bukkit.getWorld(loc.getWorldUID());
                if(w != null){
                    // Copies the chunk's pending changes and sends them in one setTypes call,
                    // unloading the chunk afterwards when unload is true.
                    chunk.saveOnMainThread(blocks, w, unload);
                }
            });
        }
    }

    /**
     * Sets a value for a certain block
     * @param loc the location
     * @param value the value to store
     */
    public static void set(Location loc, String value){
        if(newFormat){
            WorldRegionLocation regionLocation = new WorldRegionLocation(loc.getChunk());
            // Region-relative coordinates are the Java remainder, which keeps the sign: block x
            // 1030 gives 6, and block x -5 gives -5.
            int x = loc.getBlockX() % 512;
            int y = loc.getBlockY();
            int z = loc.getBlockZ() % 512;
            CustomBlockWorldRegion region = regions.computeIfAbsent(regionLocation, l -> new CustomBlockWorldRegion(l));
            region.load(loc.getWorld());
            region.set(x, y, z, value);
        }else {
            WorldChunkLocation worldChunkLocation = new WorldChunkLocation(loc.getChunk());

            // Chunk-relative coordinates can be negative: block x -19 gives -3 here, which makeKey
            // turns into 13, the offset of -19 inside chunk -2 (blocks -32 to -17).
            int x = loc.getBlockX() % 16;
            int y = loc.getBlockY();
            int z = loc.getBlockZ() % 16;

            if (chunks.containsKey(worldChunkLocation)) {
                CustomBlockChunk chunk = chunks.get(worldChunkLocation);
                chunk.setString(x, y, z, value);
            } else {
                // A new chunk is cached without loading; the value is kept as a pending change and
                // also written to storage at once.
                CustomBlockChunk chunk = new CustomBlockChunkOldFormat(loc.getChunk().getX(), loc.getChunk().getZ());
                chunks.put(worldChunkLocation, chunk);
                chunk.setString(x, y, z, value);

                if(!newFormat){
                    blocks.setType(loc, value);
                }
            }
        }
    }

    /**
     * Gets a value from a certain block
     * @param loc the location
     * @return the value
     */
    public static String get(Location loc){
        if(newFormat){
            WorldRegionLocation regionLocation = new WorldRegionLocation(loc.getChunk());
            int x = loc.getBlockX() % 512;
            int y = loc.getBlockY();
            int z = loc.getBlockZ() % 512;
            CustomBlockWorldRegion region = regions.computeIfAbsent(regionLocation, l -> new CustomBlockWorldRegion(l));
            region.load(loc.getWorld());
            return region.get(x, y, z);
        }else {
            WorldChunkLocation worldChunkLocation = new WorldChunkLocation(loc.getChunk());

            CustomBlockChunk chunk = chunks.get(worldChunkLocation);
            int x = loc.getBlockX() % 16;
            int y = loc.getBlockY();
            int z = loc.getBlockZ() % 16;

            String value;
            if (chunk != null) {
                value = chunk.getString(x, y, z);
                // A null from the cache is final only once the chunk has loaded. Before that, the
                // block is read from storage, cached with addToChanges false so it is not saved
                // back, and a background load is started unless one is running. A null from
                // storage is not cached, so later calls read storage again until the load ends.
                if (value == null && !chunk.hasLoaded() && !chunk.blockHasValue(x, y, z)) {
                    value = blocks.getType(loc);
                    chunk.setString(x, y, z, value, false);
                    chunk.tryLoading(blocks, loc.getWorld());
                }
            } else {
                CustomBlockChunk c = new CustomBlockChunkOldFormat(loc.getChunk().getX(), loc.getChunk().getZ());
                chunks.put(worldChunkLocation, c);
                // The async load fills the rest of the chunk, while this block is read on this
                // thread so the call can return a value now.
                c.load(blocks, loc.getWorld());

                // Get the data for that block
                value = blocks.getType(loc);

                c.setString(x, y, z, value, false);
            }
            return value;
        }
    }

    /**
     * Saves chunks on world save
     */
    @EventHandler
    public void worldSave(WorldSaveEvent e) {
        // World saves write pending changes but keep the caches, and run asynchronously in the old
        // format.
        saveAll(true, false);
    }

    // Custom block iterator

    // Left is size
    public static DoubleTuple<Integer, BiGetter<Location, String>> blockIterator(){
        if(!newFormat){
            // In the old format the storage supplies both the count and the iterator.
            return blocks.getIterator();
        }

        // New format is a lot more complicated
        List<BiGetter<Location, String>> getters = new ArrayList<>();
        int totalSize = 0;
        for(World world : Bukkit.getWorlds()){
            DoubleTuple<Integer, BiGetter<Location, String>> worldIterator = blockIterator(world);
            // Worlds with no blocks add no getter to the combined one.
            if(worldIterator.val1() == 0) continue; // Skip on 0
            totalSize += worldIterator.val1();
            getters.add(worldIterator.val2());
        }

        return new DoubleTuple<>(totalSize, BiGetter.combine(getters));
    }
    public static DoubleTuple<Integer, BiGetter<Location, String>> blockIterator(World w){
        if(!newFormat){
            return blocks.getIterator(w);
        }

        // Each file in the world's region folder is a candidate; a null listing, such as when the
        // folder is missing, means there are no blocks.
        File[] children = CustomBlockWorldRegion.getParent(w).listFiles();
        if(children == null){
            // World has no region files
            return new DoubleTuple<>(0, BiGetter.empty());
        }

        // Every region file is read here to count its blocks, and again when the getter reaches it.
        int totalSize = 0;
        for(File child : children){
            totalSize += regionBlocks(w, child).size();
        }
        // Need to create a bi-getter that can iterate over all blocks in a world
        BiGetter getter = new BiGetter<Location, String>() {
            // TODO better memory management, try to minimize how much is stored at once
            // TODO maybe don't load all at once? load regions as needed
            int child = -1;

            // Holds the blocks of the file being walked; next pops them one at a time.
            LinkedList<DoubleTuple<Location, String>> loaded = new LinkedList<>();

            DoubleTuple<Location, String> current = null;

            @Override
            public boolean next() {
                // Load the next file that holds blocks
                while(loaded.size() == 0 && children.length > ++child){
                    // Files that yield no blocks, including names not matching r_x_z, are passed
                    // over: the loop continues until a file adds blocks or the files run out.
                    loaded.addAll(regionBlocks(w, children[child]));
                }
                // No more files
                if(loaded.size() == 0){
                    return false;
                }
                // Use first in list
                this.current = loaded.pop();
                // getVal1 and getVal2 return this entry until the next call, and are only
                // meaningful after next returned true.
                return true;
            }

            @Override
            public Location getVal1() {
                return current.val1();
            }

            @Override
            public String getVal2() {
                return current.val2();
            }
        };
        return new DoubleTuple<>(totalSize, getter);
    }

    /**
     * The blocks in a region file r_<x>_<z>.cui at their world locations; none for any other file.
     */
    private static List<DoubleTuple<Location, String>> regionBlocks(World w, File file){
        List<DoubleTuple<Location, String>> loaded = new ArrayList<>();
        // For r_3_-2.cui the parts are r, 3 and -2. For r_1_2.dat the last part is 2.dat, which
        // fails to parse and yields no blocks. Parts after the third are ignored.
        String[] par = file.getName().replace(".cui", "").split("_");
        if(par.length < 3) // r_#_#.cui
            return loaded;
        if(!par[0].equalsIgnoreCase("r"))
            return loaded;
        Integer x = null, z = null;
        try{
            x = Integer.parseInt(par[1]);
            z = Integer.parseInt(par[2]);
        }catch(Exception ignored){}

        if(x == null || z == null)
            return loaded;
        // Load the file
        CustomBlockWorldRegion region = new CustomBlockWorldRegion(x, z);
        // A separate region object is built and loaded here; the instance cached in regions is not
        // used.
        region.load(w);
        // Now loop through all the blocks in there and store them
        for(Map.Entry<Integer, String> block : region.blocks.entrySet()){
            // Local coordinates are offset by 512 per region: local x 10 in region 3 gives world x
            // 1546.
            Location blockLoc = new Location(w,
                    CustomBlockWorldRegion.getX(block.getKey()) + x * 512,
                    CustomBlockWorldRegion.getY(block.getKey()),
                    CustomBlockWorldRegion.getZ(block.getKey()) + z * 512);
            loaded.add(new DoubleTuple<>(blockLoc, block.getValue()));
        }
        return loaded;
    }
}
