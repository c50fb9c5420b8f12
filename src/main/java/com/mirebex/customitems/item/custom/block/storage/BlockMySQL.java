package com.mirebex.customitems.item.custom.block.storage;

import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.Getter;
import com.mirebex.customitems.util.classes.QuadTuple;
import com.mirebex.customitems.util.mysql.MySQL;

import java.sql.Connection;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

/**
 * MySQL-backed block storage, with the table layout of {@link BlockSQLite} plus an id column,
 * since MySQL has no implicit ROWID.
 */
public class BlockMySQL extends MySQL implements BlockSQL {
	/**
	 * The name is placed inside backticks in the SQL text.
	 */
	private final String table;

	/**
	 * Returns null when the section or its database/table entries are missing. Otherwise it
	 * connects and returns the instance even if connect() yields null, so valid() tells.
	 */
	public static BlockMySQL setup(ConfigurationSection section) {
		if (section == null)
			return null;

		String database = section.getString("database");
		String table = section.getString("table");

		if (database == null || table == null)
			return null;

		BlockMySQL mySQL = new BlockMySQL(section.getString("host", "127.0.0.1"), section.getString("port", "3306"),
				section.getString("username"), section.getString("password"), database, table, section.getInt("maxReconnects", 3));
		mySQL.connect();
		return mySQL;
	}

	private BlockMySQL(String host, String port, String username, String password, String database, String table, int maxReconnects) {
		super(host, port, username, password, database, maxReconnects);
		this.table = table;
	}

	@Override
	public Connection connect() {
		Connection con = super.connect();

		if (con == null) {
			return null;
		}

		// This runs after every successful connect; IF NOT EXISTS makes the repeats do nothing.
		execute("CREATE TABLE IF NOT EXISTS `" + table + "` " +
				"(" +
				"`id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY," +
				"`world` VARCHAR(32) NOT NULL," +
				"`locationX` INT(4) NOT NULL," +
				"`locationY` SMALLINT(2) NOT NULL," +
				"`locationZ` INT(4) NOT NULL," +
				"`customItemType` VARCHAR(32)" +
				");");

		return con;
	}

	@Override
	public String getTable() {
		return table;
	}

	@Override
	public String getIDRowName() {
		return "id";
	}

	@Override
	public void setTypes(String world, int offsetX, int offsetZ, Getter<QuadTuple<Integer, Integer, Integer, String>> getter, boolean async) {
		Runnable runnable = () -> {
			// The world is looked up once per call and is null when it is not loaded.
			World w = Bukkit.getWorld(world);
			while (getter.next()) {
				QuadTuple<Integer, Integer, Integer, String> d = getter.get();
				// Only X and Z are shifted; Y is kept.
				setType(new Location(w, offsetX + d.val1(), d.val2(), offsetZ + d.val3()), d.val4(), true, false);
			}
			getter.close();
		};
		if (async) {
			// When async is false, the rows are written on the calling thread before this returns.
			Util.async(runnable);
		} else {
			runnable.run();
		}
	}

	/**
	 * Runs asynchronously like {@link BlockSQLite}: true is returned before any row is written,
	 * and the callbacks run on the async thread.
	 */
	@Override
	public boolean setTypes(BiGetter<Location, String> getter, int total, int interval, Consumer<Integer> progress, Consumer<Integer> done) {
		Util.async(() -> {
			int i = 0;
			while (getter.next())
				try {
					// A row of a world that is not loaded has no world and is skipped.
					setType(getter.getVal1(), getter.getVal2(), true, false);
					// interval must be above 0.
					if (++i % interval == 0)
						progress.accept(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			// done gets the count of rows written, which can be less than total; total is not read
			// here.
			done.accept(i);
		});
		return true;
	}

	@Override
	public boolean setTypes(Map<Location, String> map) {
		// Unlike the other setTypes, this writes synchronously, one entry at a time.
		map.forEach(this::setType);
		return true;
	}
}
