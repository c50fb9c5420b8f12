/*
 * Stores block types in a SQLite file inside the plugin's data folder, taking the SQL behaviour
 * from BlockSQL. It supplies the table name, SQLite's implicit ROWID as the id column, and the
 * bulk setTypes methods. setup builds the static instance from a config section and connects,
 * which also creates the table when needed.
 */
package com.mirebex.customitems.item.custom.block.storage;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.Getter;
import com.mirebex.customitems.util.classes.QuadTuple;
import com.mirebex.customitems.util.mysql.SQLite;

import java.io.File;
import java.sql.Connection;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

public class BlockSQLite extends SQLite implements BlockSQL {
	private final String table;

	/**
	 * Set by setup and holds the most recently created instance.
	 */
	public static BlockSQLite instance;

	public static BlockSQLite setup(ConfigurationSection section){
		if(section == null)
			return null;

		String database = section.getString("database");
		String table = section.getString("table");

		// Both keys are required; if either is missing, no instance is made and the static field
		// keeps its previous value.
		if(database == null || table == null)
			return null;



		instance = new BlockSQLite(database, table);

		instance.connect();

		return instance;
	}

	private BlockSQLite(String databaseName, String table){
		// The file is named after the database, so database "blocks" gives blocks.db in the data
		// folder.
		super(new File(Main.that.getDataFolder(), databaseName + ".db"), databaseName);
		this.table = table;
	}

	@Override
	public Connection connect(){
		Connection con = super.connect();

		if(con == null){
			return null;
		}

		// No id column is declared; rows are addressed by SQLite's implicit ROWID, which
		// getIDRowName returns.
		super.execute("CREATE TABLE IF NOT EXISTS `" + table + "` " +
				"(" +
				"`world` VARCHAR(32) NOT NULL," +
				"`locationX` INT(4) NOT NULL," +
				"`locationY` SMALLINT(2) NOT NULL," +
				"`locationZ` INT(4) NOT NULL," +
				"`customItemType` VARCHAR(32)" +
				");");

		return con;
	}

	@Override
	public String getTable(){
		return table;
	}

	@Override
	public String getIDRowName() {
		return "ROWID";
	}

    @Override
    public void setTypes(String world, int offsetX, int offsetZ, Getter<QuadTuple<Integer, Integer, Integer, String>> getter,
						 boolean async) {
        final Runnable runnable = () -> {
            World w = Bukkit.getWorld(world);

            QuadTuple<Integer, Integer, Integer, String> d;

			while (getter.next()) {
				d = getter.get();
				// Offsets shift the stored X and Z while Y is used as stored; the async flag is
				// passed on to each setType as well.
				setType(new Location(w, offsetX + d.val1(), d.val2(), offsetZ + d.val3()), d.val4(), true, async);
			}
            save();
            getter.close();
        };
		if (async) {
			Util.async(runnable);
		} else {
			runnable.run();
		}
    }

	@Override
	public boolean setTypes(BiGetter<Location, String> getter, int total, int interval, Consumer<Integer> progress, Consumer<Integer> done) {
		// Always works in a background task and returns true at once; progress and done are called
		// from that task.
		Util.async(() -> {
			int i = 0;
			while (getter.next())
				try {
					// Each write runs synchronously inside the task, so i counts finished writes;
					// with interval 100, progress fires at 100, 200 and so on.
					setType(getter.getVal1(), getter.getVal2(), true, false);
					i++;
					if (i % interval == 0)
						progress.accept(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			done.accept(i);
		});
		return true;
	}

    @Override
    public boolean setTypes(Map<Location, String> map){
        // Each entry goes through the two-argument setType, which queues its write asynchronously;
        // the result is false whatever happens.
        map.forEach(this::setType);
        return false;
    }

}
