/*
 * Provides a SQLite database stored in a single file and opened through JDBC. connect() makes sure
 * the file exists, loads the SQLite driver and keeps the connection for the default helpers in
 * SQLDatabase.
 */
package com.mirebex.customitems.util.mysql;

import com.mirebex.customitems.Main;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;

public class SQLite implements SQLDatabase{

    /**
     * Used as the database file path itself, as the URL below shows. The database name appears
     * only in a log message.
     */
    private File dataFolder;
    private String database;
    private Connection sql;

    public SQLite(File dataFolder, String database){
        this.dataFolder = dataFolder;
        this.database = database;
    }

    public String getDatabase() {
        return database;
    }

    public Connection getConnection() {
        return sql;
    }

    public Connection connect() {
        // Creates an empty file if it is missing. If creating it fails, the error is logged and
        // connecting is still attempted.
        if (!dataFolder.exists()){
            try {
                dataFolder.createNewFile();
            } catch (IOException e) {
                Main.that.getLogger().log(Level.SEVERE, "File write error: " + database + ".db");
            }
        }
        try {
            // The driver is loaded by name, so a missing SQLite library shows up as
            // ClassNotFoundException.
            Class.forName("org.sqlite.JDBC");
            sql = DriverManager.getConnection("jdbc:sqlite:" + dataFolder);

            return sql;
        } catch (SQLException e) {
            Main.that.getLogger().log(Level.SEVERE, "SQLite exception on initialization", e);
        } catch (ClassNotFoundException e) {
            Main.that.getLogger().log(Level.SEVERE, "You need the SQLite JBDC library to use SQLite. Google it, and put it in the /lib folder. If you can't figure it out, consider using YAML block storage instead");
        }
        // Returns null on either failure, and the sql field keeps any earlier connection.
        return null;
      }

}
