/*
 * Keeps block types in the shared ConfigUtil.blocks configuration, one string per block under the
 * key world.Y.X.Z. Writes change the configuration in memory and reach the file only when a save
 * is asked for or a bulk import ends. Reads look the key up directly. Scans either probe every
 * coordinate in a range or walk all stored keys and parse them back into locations. Whole-chunk
 * reads are not supported, so getTypes returns null.
 */
package com.mirebex.customitems.item.custom.block.storage;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.ChunkBlockLocation;
import com.mirebex.customitems.util.classes.ChunkLocation;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.Getter;
import com.mirebex.customitems.util.classes.QuadTuple;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

public class BlockYAML implements BlockStorageInterface {

    @Override
    public boolean valid(){
        return true;
    }

    @Override
    public Map<ChunkBlockLocation, CustomItem> getTypes(World world, ChunkLocation location) {
        // Returns null, matching supportsBatchGets staying false for this backend.
        return null;
    }

    @Override
    public String getType(Location loc) {
        return ConfigUtil.blocks.getString(getKey(loc));
    }

    @Override
    public boolean setTypes(Map<Location, String> map){
        // Entries go through the two-argument setType, which does not save; the result is false
        // whatever happens.
        map.forEach(this::setType);
        return false;
    }

    @Override
    public Getter<QuadTuple<Integer, Integer, Integer, String>> getTypesInInterval(String world, int x1, int x2, int z1, int z2) {
		// Reused for every get call, so each result is overwritten by the next one.
		QuadTuple<Integer, Integer, Integer, String> temp = new QuadTuple<>(null, null, null, null);
        ConfigurationSection cs = ConfigUtil.blocks.getConfigurationSection(world);
        return new Getter<QuadTuple<Integer, Integer, Integer, String>>() {
            // Resume state holding the last hit's X, Y and Z plus its value; zs starts one below
            // z1 so the first scan begins at z1.
            private int xs = x1;
            private int ys = 0;
            private int zs = z1 - 1;
            private String val = null;
            @Override
            public boolean next() {
                // A world with no section has no stored blocks.
                if(cs == null) return false;

                // Scans Y 0..255 and X x1..x2, Z z1..z2 as section keys.
                for (int y = ys; y < 256; y++, xs = x1) {
                    ConfigurationSection csY = cs.getConfigurationSection(String.valueOf(y));
                    if (csY != null) {
                        // Moving to the next X resets zs so that X starts at z1, and the Y loop
                        // resets xs to x1; after a hit at (x1, 5, z1+2), the next call resumes at
                        // Y 5, X x1 and Z z1+3.
                        for (int x = xs; x <= x2; x++, zs = z1 - 1) {
                            ConfigurationSection csX = csY.getConfigurationSection(String.valueOf(x));
                            if (csX != null) {
                                for (int z = zs + 1; z <= z2; z++) {
                                    val = csX.getString(String.valueOf(z));
                                    if (val != null) {
                                        // The hit is kept so get() can report it and the next scan
                                        // starts just after it.
                                        this.xs = x;
                                        this.ys = y;
                                        this.zs = z;

                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }

                return false;
            }

            @Override
            public QuadTuple<Integer, Integer, Integer, String> get() {
                try {
					// Coordinates are reported as stored, before any offset is applied.
					temp.setVal1(xs);
					temp.setVal2(ys);
					temp.setVal3(zs);
					temp.setVal4(val);

					return temp;
                } catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }

        };
    }

    @Override
    public boolean setTypes(BiGetter<Location, String> iterator, int total, int interval, Consumer<Integer> progress, Consumer<Integer> after) {
        // Runs synchronously and calls progress only once, with the final count, just before
        // after.
        boolean ret = true;

        int i = 0;
        while (iterator.next()) {
            i += 1;
            // The two-argument setType does not save; ret turns false if any write reports
            // failure.
            if (!setType(iterator.getVal1(), iterator.getVal2())) {
                ret = false;
            }
        }

        progress.accept(i);
        after.accept(i);

        return ret;
    }

    @Override
    public void setTypes(String world, int offsetX, int offsetZ, Getter<QuadTuple<Integer, Integer, Integer, String>> getter, boolean async){
        World w = Bukkit.getWorld(world);

        QuadTuple<Integer, Integer, Integer, String> d;

        while (getter.next()) {
            d = getter.get();
            // Offsets shift the stored X and Z while Y stays as stored; each write skips saving,
            // and one save follows the loop.
            setType(new Location(w, offsetX + d.val1(), d.val2(), offsetZ + d.val3()), d.val4());
        }
        getter.close();
        save();
    }

    @Override
    public boolean setType(Location loc, String type, boolean save, boolean async) {
        // Bukkit's set with a null value removes the key, so a null type clears the block; the
        // async flag has no effect here.
        ConfigUtil.blocks.set(getKey(loc), type);
        if (save) {
            save();
        }
        return true;
    }

    @Override
    public void save() {
        ConfigUtil.save(ConfigUtil.blocks);
    }

    @Override
    public void disable() {
        // Do nothing
    }

    @Override
    public DoubleTuple<Integer, BiGetter<Location, String>> getIterator() {
        // getKeys(true) lists every nested path, section keys included, so the reported size
        // exceeds the block count: one block at world.64.10.-5 contributes world, world.64,
        // world.64.10 and world.64.10.-5.
        Set<String> keys = ConfigUtil.blocks.getKeys(true);
        Iterator<String> iterator = keys.iterator();
        return new DoubleTuple<>(keys.size(), new BiGetter<Location, String>() {
            String curr = null;
            private Location location = new Location(null, 0, 0, 0);
            private String value;

            @Override
            public boolean next() {
                while (iterator.hasNext()) {
                    curr = iterator.next();
                    // The pattern needs at least four dot-separated parts, which filters out the
                    // section keys.
                    if (curr == null || !curr.matches("^.+?\\..+?\\..+?\\..+?$"))// Match world.#.#.#
                        continue;
                    value = ConfigUtil.blocks.getString(curr);
                    if (value == null || value.isEmpty())
                        continue;
                    // The same Location is refilled for every entry, so a returned Location
                    // changes on the next call to next.
                    location = getLocationFromKey(location, curr);
                    // Blocks in worlds that are not loaded are skipped.
                    if (location.getWorld() == null)
                        continue;
                    return true;
                }
                return false;
            }

            @Override
            public Location getVal1() {
                return location;
            }

            @Override
            public String getVal2() {
                return value;
            }
        });
    }

    @Override
    public DoubleTuple<Integer, BiGetter<Location, String>> getIterator(World world) {
        // A world without a section gives an empty iteration of length 0.
        ConfigurationSection configurationSection = ConfigUtil.blocks.getConfigurationSection(world.getName());
        if (configurationSection == null)
            return new DoubleTuple<>(0, BiGetter.empty(Location.class, String.class));
        Set<String> keys = configurationSection.getKeys(true);
        Iterator<String> iterator = keys.iterator();
        return new DoubleTuple<>(keys.size(), new BiGetter<Location, String>() {
            String curr = null;
            private Location location = new Location(null, 0, 0, 0);
            private String value;

            @Override
            public boolean next() {
                while (iterator.hasNext()) {
                    curr = iterator.next();
                    if (curr == null || !curr.matches("^.+?\\..+?\\..+?$"))// Match #.#.#
                        continue;
                    // Keys are relative to the world's section
                    value = configurationSection.getString(curr);
                    if (value == null || value.isEmpty())
                        continue;
                    location = getLocationFromKey(location, world, curr);
                    if (location.getWorld() == null)
                        continue;
                    return true;
                }
                return false;
            }

            @Override
            public Location getVal1() {
                return location;
            }

            @Override
            public String getVal2() {
                return value;
            }
        });
    }

    /**
     * Y comes before X, matching the section order that getTypesInInterval walks; block (10, 64,
     * -5) in world "world" gives world.64.10.-5.
     */
    public static String getKey(Location loc) {
        return loc.getWorld().getName() + "." + loc.getBlockY() + "." + loc.getBlockX() + "." + loc.getBlockZ();
    }

    private static Location getLocationFromKey(Location location, String key) {
        // Reverses getKey, with parts in the order world, Y, X, Z; a non-numeric part makes
        // Integer.valueOf throw NumberFormatException.
        String[] parts = key.split("\\.");
        String worldName = parts[0];
        int y = Integer.valueOf(parts[1]);
        int x = Integer.valueOf(parts[2]);
        int z = Integer.valueOf(parts[3]);
        location.setWorld(Bukkit.getWorld(worldName));
        location.setX(x);
        location.setY(y);
        location.setZ(z);
        return location;
    }

    private static Location getLocationFromKey(Location location, World world, String key) {
        // Same parsing for keys relative to a world section, so the parts start at Y.
        String[] parts = key.split("\\.");
        int y = Integer.valueOf(parts[0]);
        int x = Integer.valueOf(parts[1]);
        int z = Integer.valueOf(parts[2]);
        location.setWorld(world);
        location.setX(x);
        location.setY(y);
        location.setZ(z);
        return location;
    }


}
