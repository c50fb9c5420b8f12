/*
 * Sets the contract every block storage backend meets: mapping block locations to custom item type
 * ids, single and batch writes, range scans, full iteration, and the lifecycle calls valid, save
 * and disable. The defaults near the end convert between CustomItem objects and their string ids.
 */
package com.mirebex.customitems.item.custom.block.storage;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.ChunkBlockLocation;
import com.mirebex.customitems.util.classes.ChunkLocation;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.Getter;
import com.mirebex.customitems.util.classes.QuadTuple;

import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;

public interface BlockStorageInterface {

	boolean valid();

    /**
     * Backends override these flags to advertise batch support; both default to false.
     */
    default boolean supportsBatchSets(){
        return false;
    }

    default boolean supportsBatchGets(){
        return false;
    }

	void save();

	void disable();

	String getType(Location loc);

    default Map<ChunkBlockLocation, CustomItem> getTypes(Chunk c){
        return getTypes(c.getWorld(), new ChunkLocation(c));
    }

    Map<ChunkBlockLocation, CustomItem> getTypes(World world, ChunkLocation chunkLocation);

    default boolean setType(Location loc, String type){
        // Shorthand that requests no explicit save and an asynchronous write where the backend
        // supports one.
        return setType(loc, type, false, true);
    }

	boolean setType(Location loc, String type, boolean save, boolean async);

	boolean setTypes(BiGetter<Location, String> iterator, int total, int interval, Consumer<Integer> progress, Consumer<Integer> onEnd);

    void setTypes(String world, int offsetX, int offsetZ, Getter<QuadTuple<Integer, Integer, Integer, String>> getter, boolean async);

    boolean setTypes(Map<Location, String> map);

	Getter<QuadTuple<Integer, Integer, Integer, String>> getTypesInInterval(String world, int x1, int x2, int z1, int z2);

	default CustomItem getCustomItem(Location loc) {
		String type = getType(loc);
		// A block with no stored type yields null without a CustomItem lookup.
		if (type == null)
			return null;
		return CustomItem.get(type, true);
	}

	default boolean setCustomItem(Location loc, CustomItem type) {
		// A null item clears the stored type for that location.
		return setType(loc, type == null ? null : type.getId());
    }

    /**
     * The integer is the reported length of the iteration; the SQL backends report -1 when the
     * rows cannot be counted.
     */
    DoubleTuple<Integer, BiGetter<Location, String>> getIterator();

    DoubleTuple<Integer, BiGetter<Location, String>> getIterator(World world);
}
