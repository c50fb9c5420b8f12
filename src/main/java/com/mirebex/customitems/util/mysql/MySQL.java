/*
 * Describes one MySQL database over JDBC and opens the connection to it. The constructor stores
 * the address, credentials and reconnect limit. connect() builds a JDBC URL from them and opens
 * the connection. The default query and execute helpers in SQLDatabase then use that connection
 * through getConnection().
 */
package com.mirebex.customitems.util.mysql;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.util.lang.CurrentLang;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.logging.Level;

public class MySQL implements SQLDatabase {

    private String ip;
    private String port;
    private String username;
    private String password;
    private String database;
    private int maxReconnects;

    /**
     * Null until connect() succeeds. Each successful connect() replaces it, and a failed attempt
     * leaves the earlier value in place.
     */
    private Connection connection;

    public MySQL(String ip, String port, String username, String password, String database, int maxReconnects) {
        this.ip = ip;
        this.port = port;
        this.username = username;
        this.password = password;
        this.database = database;
        this.maxReconnects = maxReconnects;
    }
    public int getMaxReconnects() {
        return maxReconnects;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDatabase() {
        return database;
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    public Connection connect() {
        // The reconnect limit is added as the last URL parameter, so a limit of 3 ends the URL
        // with "&maxReconnects=3".
        String s = "jdbc:mysql://" + getIp() + ":" + getPort() + "/" + getDatabase() + "?allowMultiQueries=true&autoReconnect=true&tcpKeepAlive=true&failOverReadOnly=false&useServerPrepStmts=false&rewriteBatchedStatements=true&maxReconnects=" + getMaxReconnects();
        try {
            connection = DriverManager.getConnection(s, getUsername(), getPassword());
            return connection;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("\n");
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.MYSQL_CONNECT_ERROR_USERNAME(getUsername(), s));
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.MYSQL_CONNECT_ERROR_FULL(getDatabase(), getIp(), getPort(), getUsername(), e.getMessage()));
        }
        // This is reached only on failure, so callers must check for null. The field is not
        // cleared here.
        return null;
    }

}
