/*
 * Holds the custom block ids of one region in memory, keyed by a packed x/y/z int, and reads and
 * writes them as one binary file per region under the world folder. load must run before save will
 * write anything, and only set counts as a change, so a region that was only loaded is not
 * rewritten. The file holds a 10-byte header, a 4-byte string table length, a table that gives
 * each distinct id a 16-bit number, four zero bytes, and then one 10-byte record per block
 * followed by JSON bytes that load skips. save can write on the calling thread or hand a copy of
 * the map to an async task, and it can drop the in-memory data afterwards.
 */
package com.mirebex.customitems.item.custom.block.world;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.WorldRegionLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.World;

/**
 * A class to manage retrieval, storage, saving and loading all custom blocks in a region
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class CustomBlockWorldRegion {

    // Region coordinates: they choose the file name in getFile and do not enter the block keys.
    private final int x;
    private final int z;
    // hasLoaded gates save and stops a second load; isLoading stops a load from starting again
    // while one runs.
    private boolean hasLoaded = false;
    private boolean isLoading = false;


    // Keys come from makeKey. Null and empty ids are skipped when saving.
    Map<Integer, String> blocks = new HashMap<>();
    // Counts set calls since the last unload; save does nothing while it is zero.
    private int changes = 0;

    public CustomBlockWorldRegion(WorldRegionLocation l){
        this.x = l.getX();
        this.z = l.getZ();
    }

    public CustomBlockWorldRegion(int x, int z){
        this.x = x;
        this.z = z;
    }

    // Each call counts as a change even when the stored id is the same, so it makes the next save
    // write the file.
    public void set(int x, int y, int z, String id){
        this.blocks.put(makeKey(x, y, z), id);
        this.changes++;
    }

    public String get(int x, int y, int z){
        return this.blocks.get(makeKey(x, y, z));
    }

    private static final byte[] buffer = new byte[8192];

    public boolean load(World w){
        // Returns false only when the region is already loaded or loading; a missing or unreadable
        // file still ends with the region marked loaded and true returned.
        if(this.hasLoaded || this.isLoading) return false;
        this.isLoading = true;
        File f = getFile(w, this.x, this.z);
        if(f.exists()){
            try{
                byte[] bytes = Files.readAllBytes(f.toPath());
                // A wrong magic or version is logged and flagged, but parsing goes on. A file too
                // short for these reads throws an index error, which the catch below prints.
                if(!((bytes[0] & 0xFF) == 0xD0 && (bytes[1] & 0xFF) == 0xC0 && (bytes[2] & 0xFF) == 0xC0 && (bytes[3] & 0xFF) == 0xC0)) {
                    Main.that.getLogger().log(Level.SEVERE, "Corrupted block storage file " + f.getPath() + "! Expected file to start with 0xD0C0C0C0. Attempting to use this file anyways...");
                    CustomItemBlockHandler.invalidBlockStorage();
                }
                if((bytes[4] & 0xFF) != 0x01 || (bytes[5] & 0xFF) != 0x01) {
                    Main.that.getLogger().log(Level.SEVERE, "Invalid version for block storage file " + f.getPath() + "! Expected version in bytes 5 and 6 to be 0x0101. Attempting to use this file anyways...");
                    CustomItemBlockHandler.invalidBlockStorage();
                }
                // Bytes 6 to 9 are unused. Bytes 10 to 13 hold the big-endian string table length,
                // which counts every entry's start byte, two id bytes, text and end byte.
                int stringTableLength = this.makeInt(bytes[10], bytes[11], bytes[12], bytes[13]);
                int pos = 14;

                Map<Integer, String> stringTable = new HashMap<>();
                int bi = 0;

                // Each entry is 0x01, a 16-bit id, UTF-8 text and 0x00; bi++ skips the start byte
                // and the inner loop stops at the terminator. Example: id 3 with text "ab" takes
                // bytes 01 00 03 61 62 00, six of the table length.
                while(bi < stringTableLength) {
                    bi++;
                    int id = ((bytes[pos+bi] & 0xFF) << 8) + (bytes[pos+bi+1] & 0xFF); bi += 2;
                    ByteArrayOutputStream sb = new ByteArrayOutputStream();
                    while(bi < stringTableLength){
                        byte b = bytes[pos+bi];
                        bi++;
                        if((b & 0xFF) == 0) break;
                        sb.write(b);
                    }
                    // The text was written as UTF-8.
                    stringTable.put(id, new String(sb.toByteArray(), StandardCharsets.UTF_8));
                }
                pos += stringTableLength;
                // Skips the four zero bytes that save writes after the table.
                pos += 4;

                // Each record is a 4-byte key, a 2-byte string id and a 4-byte JSON length, then
                // that many bytes that are skipped; an id missing from the table stores null.
                while (pos < bytes.length) {
                    int key = this.makeInt(bytes[pos], bytes[pos + 1], bytes[pos + 2], bytes[pos + 3]);
                    int stringId = ((bytes[pos + 4] & 0xFF) << 8) + (bytes[pos + 5] & 0xFF);
                    int jsonLength = this.makeInt(bytes[pos + 6], bytes[pos + 7], bytes[pos + 8], bytes[pos + 9]);
                    pos += 10;
                    pos += jsonLength; // to skip json
                    this.blocks.put(key, stringTable.get(stringId));
                }


            }catch(Exception e){
                // A read or parse error is only printed: blocks parsed before it stay in the map,
                // and the region is still marked loaded below.
                e.printStackTrace();
            }
        }

        this.hasLoaded = true;
        this.isLoading = false;
        return true;
    }

    // Joins four bytes big-endian, the order writeInt emits. Example: 00 00 01 02 gives 258.
    public int makeInt(byte b1, byte b2, byte b3, byte b4){
        return ((b1 & 0xFF) << 24) + ((b2 & 0xFF) << 16) + ((b3 & 0xFF) << 8) + (b4 & 0xFF);
    }

    // Writes i as four big-endian bytes; each mask and shift isolates one byte, and the byte cast
    // drops any sign-extended bits.
    public void writeInt(int i, ByteArrayOutputStream b){
        byte h = (byte) ((i & 0xFF000000) >> 24);
        byte u = (byte) ((i & 0x00FF0000) >> 16);
        byte l = (byte) ((i & 0x0000FF00) >> 8);
        byte e = (byte) (i  & 0x000000FF);
        b.write(h); b.write(u); b.write(l); b.write(e);
    }

    private boolean isSaving = false;
    // Returns false without writing while another save runs, before load has run, or when there
    // have been no changes since the last unload.
    public boolean save(World w, boolean async, boolean unload){
        if(this.isSaving || !this.hasLoaded || this.changes < 1) return false;
        this.isSaving = true;

        if(async){
            // The async path snapshots the map, so the task writes a fixed copy even though unload
            // clears the live map right away. It returns true before the write happens and ignores
            // its result, and isSaving stays true until the task finishes.
            Map<Integer, String> final_blocks = new HashMap<>(blocks);
            if(unload) this.unload();

            Util.async(() -> {
                this.doSave(w, final_blocks);
                this.isSaving = false;
            });
            return true;
        }

        boolean result = doSave(w, this.blocks);
        // A failed save keeps the blocks and their changes, so the next save writes them.
        if(unload && result) this.unload();
        this.isSaving = false;
        return result;
    }

    private boolean doSave(World w, Map<Integer, String> blocks){
        try {
            File f = getFile(w, this.x, this.z);
            // An empty map means no custom blocks, so the file is removed; the result is whether
            // delete succeeded.
            if (blocks.isEmpty()) {
                if (f.exists()) {
                    return f.delete();
                }
                return true;
            }

            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }

            // The file is assembled in memory and then written in one pass, replacing the region
            // file's contents.
            ByteArrayOutputStream b = new ByteArrayOutputStream(16);

            // file header
            b.write(0xD0);
            b.write(0xC0);
            b.write(0xC0);
            b.write(0xC0);

            // version
            b.write(0x01);
            b.write(0x01);

            // 4 unused bytes
            b.write(0x00);
            b.write(0x00);
            b.write(0x00);
            b.write(0x00);

            //string table
            int sCounter = 0;
            Map<String, Integer> sT = new HashMap<>();
            int sLength = 0;
            // Numbers the distinct non-empty ids from 0 in value iteration order. Each adds its
            // UTF-8 length plus 4 for the start byte, two id bytes and end byte, matching how load
            // walks the table. Example: values "oak", "oak" and "elm" give two entries and a
            // length of 14.
            for (String s : blocks.values()) {
                if (!sT.containsKey(s) && s != null && s.length() != 0) {
                    byte[] sB = s.getBytes(StandardCharsets.UTF_8);
                    sLength += sB.length;
                    sT.put(s, sCounter);

                    sCounter++;
                    sLength += 4;
                }
            }

            this.writeInt(sLength, b);
            for (Map.Entry<String, Integer> e : sT.entrySet()) {
                b.write(0x01); // start byte

                int index = e.getValue();
                byte h = (byte) ((index & 0b1111111100000000) >> 8);
                byte l = (byte) (index & 0b0000000011111111);
                b.write(h);
                b.write(l);

                b.write(e.getKey().getBytes(StandardCharsets.UTF_8));

                b.write(0x00); // end byte
            }

            b.write(0x00);
            b.write(0x00);
            b.write(0x00);
            b.write(0x00);


            // Blocks whose id was left out of the table are skipped here too, so every sT lookup
            // finds an index.
            for(Map.Entry<Integer, String> e : blocks.entrySet()){
                if(e.getValue() == null || e.getValue().length() == 0) continue;
                this.writeInt(e.getKey(), b);

                int index = sT.get(e.getValue());
                byte h = (byte)((index & 0b1111111100000000) >> 8);
                byte l = (byte)(index & 0b0000000011111111);
                b.write(h); b.write(l);

                // json length, always empty
                b.write(0);
                b.write(0);
                b.write(0);
                b.write(0);
            }

            // An error while writing returns false after the finally closes the stream; an error
            // opening the stream falls to the outer catch.
            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(b.toByteArray());
                fos.flush();
            }catch(Exception e){
                e.printStackTrace();
                return false;
            }finally{
                fos.close();
            }
            return true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    // Returns the region to its unloaded state, so a later load reads the file again and save
    // refuses until then.
    private void unload(){
        this.blocks.clear();
        this.changes = 0;
        this.hasLoaded = false;
    }


    public static File getFile(World world, int x, int z){
        // Example: region 2, -1 maps to r_2_-1.cui in customitems_regions under the world folder.
        return new File(getParent(world), "r_"+x+"_"+z+".cui");
    }

    public static File getParent(World world){
        return new File(world.getWorldFolder(), "customitems_regions");
    }

    private static int makeKey(int x, int y, int z){
        // Packs x into bits 18 and up, z into bits 9 to 17 and y into the low bits, turning a
        // negative x or z into 512 plus it. Example: x -1, y 64, z 3 gives 511 << 18 plus 3 << 9
        // plus 64, which is 133957184.
        return ((x < 0 ? 512 + x : x) << 18) + ((z < 0 ? 512 + z : z) << 9) + y;
    }

    // Returns x in its shifted, non-negative form, so a negative input comes back as 512 plus it.
    public static int getX(int k){
        return k >>> 18;
    }
    // Reads only the low 8 bits, so y round-trips for 0 to 255 and bit 8 is never read.
    public static int getY(int k){
        return k & 0b11111111;
    }
    // Nine bits of z, again in the shifted form for negative inputs.
    public static int getZ(int k){
        return (k >>> 9) & 0b111111111;
    }
}
