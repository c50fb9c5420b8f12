/*
 * Keeps each block's custom item type as one SQL row keyed by world name and block X, Y and Z, and
 * turns reads, writes and scans into parameterized queries against the table named by getTable. A
 * write first looks up the row id through getIDRowName, then updates that row or inserts a new
 * one. The range and full-table scans hand back cursor-style getters that keep the ResultSet open.
 * Callers step with next, read the current row, and must call close so the cleanup runnable
 * returned by query runs. save does nothing because every write goes straight to the database.
 */
package com.mirebex.customitems.item.custom.block.storage;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.ChunkBlockLocation;
import com.mirebex.customitems.util.classes.ChunkLocation;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.Getter;
import com.mirebex.customitems.util.classes.QuadTuple;
import com.mirebex.customitems.util.mysql.SQLDatabase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public interface BlockSQL extends BlockStorageInterface, SQLDatabase {
	/**
	 * Name of the table that every query here is built against; it is concatenated into the SQL
	 * text, not bound as a parameter.
	 */
	public String getTable();

	@Override
	default void save() {
		// No need to
	}

	@Override
	default void disable() {
		disconnect();
	}

	@Override
	default boolean valid() {
		// Storage counts as usable only while a connection is held.
		return getConnection() != null;
	}

	@Override
	default String getType(Location loc) {
		// Only the world name and whole block coordinates form the key, so any two locations
		// inside the same block map to the same row.
		String worldName = loc.getWorld().getName();
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();

		return querySingle("SELECT `customItemType` FROM `" + getTable() + "` WHERE `world` = ? AND `locationX` = ? AND `locationY` = ? AND `locationZ` = ?", String.class, worldName, x, y, z);
	}

    @Override
    default boolean supportsBatchGets(){
        // Tells callers that a whole chunk can be read through getTypes with a single query.
        return true;
    }

	@Override
    default Map<ChunkBlockLocation, CustomItem> getTypes(World world, ChunkLocation chunkLocation) {
        String worldName = world.getName();
        // Bounds come from the chunk's first and last block column, offsets 0 and 15, on X and Z;
        // Y is not filtered, so the whole column height is returned.
        DoubleTuple<ResultSet, Runnable> q = query("SELECT `customItemType`, `locationX`, `locationY`, `locationZ` FROM `" + getTable() + "` WHERE `world` = ? AND `locationX` >= ? AND `locationX` <= ? AND `locationZ` >= ? AND `locationZ` <= ?", worldName, chunkLocation.getBlockX(0), chunkLocation.getBlockX(15), chunkLocation.getBlockZ(0), chunkLocation.getBlockZ(15));

        ResultSet rs = q.val1();

        Map<ChunkBlockLocation, CustomItem> locs = new HashMap<>();
        try {
            while (rs.next()) {
                // Column indexes follow the SELECT order: type, then X, Y and Z.
                String t = rs.getString(1);
                int x = rs.getInt(2), y = rs.getInt(3), z = rs.getInt(4);
                locs.put(new ChunkBlockLocation(chunkLocation, x, y, z), CustomItem.get(t, true));
            }
        } catch (Exception ex){
            ex.printStackTrace();
            return locs;
        } finally {
            try {
                rs.close();
            } catch (Exception ex){
                ex.printStackTrace();
            }
            // Runs the cleanup handed back by query on both the normal path and the error path.
            q.val2().run();
        }
        return locs;
    }

	@Override
	default boolean setType(Location loc, String type, boolean save, boolean async) {
		String worldName = loc.getWorld().getName();
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();

		// The lookup and the write run together in one task, so in async mode both happen off the
		// calling thread and in order.
		Runnable doSetType = () -> {
			Number id = querySingle("SELECT `" + getIDRowName() + "` FROM `" + getTable() + "` WHERE `world` = ? AND `locationX` = ? AND `locationY` = ? AND `locationZ` = ?", Number.class, worldName, x, y, z);

			if (id == null) {
				// With no row and no type there is nothing to clear, so nothing is written.
				if (type == null){
                    return;
                }
				// The id column gets NULL so the database assigns the id.
				execute("INSERT INTO `" + getTable() + "` (`" + getIDRowName() + "`, `world`, `locationX`, `locationY`, `locationZ`, `customItemType`) VALUES (NULL, ?, ?, ?, ?, ?)", worldName, x, y, z, type);
			} else {
				// An existing row is updated even when type is null, so clearing a block keeps its
				// row with a null type; the scans below skip such rows through IS NOT NULL.
				execute("UPDATE `" + getTable() + "` SET `customItemType` = ? WHERE `" + getIDRowName() + "` = ?", type, id.intValue());
			}
		};

		// The save flag is not read here; every write is sent at once.
		if (async) {
			Util.async(doSetType);
		} else {
			doSetType.run();
		}

		// Returns true even when the write has only been scheduled and has not run yet.
		return true;
	}

	/**
	 * Column used to find and update an existing row; each implementation names its own id column.
	 */
	String getIDRowName();

	@Override
	default Getter<QuadTuple<Integer, Integer, Integer, String>> getTypesInInterval(String world, int x1, int x2, int z1, int z2) {
		// One tuple is shared by every get call of the returned getter, so each call overwrites
		// the previous result; copy the values before calling next again.
		QuadTuple<Integer, Integer, Integer, String> temp = new QuadTuple<>(null, null, null, null);
		// BETWEEN makes both interval ends inclusive, and Y is not restricted; parameters bind in
		// the order x1, x2, z1, z2, world.
		DoubleTuple<ResultSet, Runnable> q = query("SELECT `locationX`, `locationY`, `locationZ`, `customItemType` FROM `" + getTable() + "` WHERE `customItemType` IS NOT NULL AND `locationX` BETWEEN ? AND ?" +
                " AND `locationZ` BETWEEN ? AND ? AND `world` = ?", x1, x2, z1, z2, world);
        ResultSet rs = q.val1();
        return new Getter<QuadTuple<Integer, Integer, Integer, String>>() {
			@Override
			public boolean next() {
				try {
					return rs.next();
				} catch (Exception e){
					e.printStackTrace();
					return false;
				}
			}

			@Override
			public QuadTuple<Integer, Integer, Integer, String> get() {
                try {
					temp.setVal1(rs.getInt(1));
					temp.setVal2(rs.getInt(2));

					temp.setVal3(rs.getInt(3));
                    temp.setVal4(rs.getString(4));

                    return temp;
                } catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
			}

            @Override
            public void close(){
                // Runs the cleanup that query returned; the getter is finished after this.
                q.val2().run();
            }
		};
	}

    @Override
    default DoubleTuple<Integer, BiGetter<Location, String>> getIterator() {
        DoubleTuple<ResultSet, Runnable> q = query("SELECT `world`, `locationX`, `locationY`, `locationZ`, `customItemType` FROM `" + getTable() + "` WHERE `customItemType` IS NOT NULL");
        ResultSet rs = q.val1();
        // Stays -1 if counting the rows throws, so callers can tell the length is unknown.
        int itrLen = -1;
        try {
            // The row count is read by jumping to the last row, then the cursor is rewound so the
            // first next lands on row one; for example, three rows give itrLen 3.
            if (rs.last()) {
                itrLen = rs.getRow();
                rs.beforeFirst();
            } else {
                itrLen = 0;
            }
        } catch (Exception e) {}
        return new DoubleTuple<>(itrLen, new BiGetter<Location, String>() {
            // One Location is reused and refilled for every row, so a returned Location only holds
            // until the next getVal1 call.
            private Location using = new Location(null, 0, 0, 0);

            @Override
            public boolean next() {
                try {
                    return rs.next();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public Location getVal1() {
                try {
                    String worldName = rs.getString(1);
                    int x = rs.getInt(2);
                    int y = rs.getInt(3);
                    int z = rs.getInt(4);

                    // Bukkit.getWorld gives null for a world that is not loaded, which leaves the
                    // returned Location without a world.
                    World world = Bukkit.getWorld(worldName);
                    using.setWorld(world);
                    using.setX(x);
                    using.setY(y);
                    using.setZ(z);

                    return using;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public String getVal2(){
                try {
                    return rs.getString(5);
                } catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void close() {
                try {
                    rs.close();
                    q.val2().run();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    default DoubleTuple<Integer, BiGetter<Location, String>> getIterator(World world) {
        // Same contract as the no-argument getIterator, but filtered to one world, so the world is
        // not selected and every column index shifts down by one.
        DoubleTuple<ResultSet, Runnable> q = query("SELECT `locationX`, `locationY`, `locationZ`, `customItemType` FROM `" + getTable() + "` WHERE `world` = ? AND `customItemType` IS NOT NULL", world.getName());
        ResultSet rs = q.val1();
        int itrLen = -1;
        try {
            if (rs.last()) {
                itrLen = rs.getRow();
                rs.beforeFirst();
            } else {
                itrLen = 0;
            }
        } catch (Exception e) {}
        return new DoubleTuple<>(itrLen, new BiGetter<Location, String>() {
            // The world is fixed when the getter is built; only the coordinates change per row.
            private Location using = new Location(world, 0, 0, 0);

            @Override
            public boolean next() {
                try {
                    return rs.next();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public Location getVal1() {
                try {
                    int x = rs.getInt(1);
                    int y = rs.getInt(2);
                    int z = rs.getInt(3);

                    using.setX(x);
                    using.setY(y);
                    using.setZ(z);

                    return using;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public String getVal2(){
                try {
                    return rs.getString(4);
                } catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void close() {
                try {
                    rs.close();
                    q.val2().run();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
