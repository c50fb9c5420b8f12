/*
 * Holds shared JDBC helpers for any class that supplies a connection through getConnection() and
 * connect(). Calls go from a SQL string with ? placeholders, to a bound PreparedStatement, to a
 * query or an execute. Each async variant runs the sync version inside a task handed to
 * Util.async, and its callback runs inside that task. Failures print a stack trace and come back
 * as null or false instead of throwing, so callers must check results.
 */
package com.mirebex.customitems.util.mysql;

import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public interface SQLDatabase {
	
	public Connection getConnection();
	
	public Connection connect();

	/**
	 * Closes the connection only when it exists and is still open. getConnection() then still
	 * returns the closed object.
	 */
	public default void disconnect() {
		try {
			Connection sql = getConnection();
			if (sql != null) {
				if (!sql.isClosed()) {
					sql.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /*
        * CHECK INIT
    */

	public default boolean valid() {
		// Only checks that a connection object exists, not that it is open, so it stays true after
		// disconnect().
		return getConnection() != null;
    }
    
    /*
        * PREPARATION METHODS
    */

	public default PreparedStatement prepare(String statement) {
        // If there is no connection, the resulting exception is caught and null is returned.
        try {
            return getConnection().prepareStatement(statement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public default CallableStatement prepareCall(String statement) {
        try {
            return getConnection().prepareCall(statement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	/**
	 * Binds the values in order to JDBC's 1-based indexes. For example, ("... WHERE a=? AND b=?",
	 * 5, "x") sets index 1 to 5 and index 2 to "x". Any bind failure gives null.
	 */
	public default PreparedStatement prepare(String statement, Object... objects) {
        PreparedStatement p = prepare(statement);
        if (p == null) return null;
        for (int i = 0; i < objects.length; i++) {
            try {
                p.setObject(i + 1, objects[i]);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return p;
    }
    
    /*
        * SELECTIONS
    */

	public default DoubleTuple<ResultSet, Runnable> query(String statement, Object... objects) {
        // The caller must run the returned Runnable after reading the ResultSet. It closes the
        // statement, which by JDBC rules also closes its ResultSet. The ResultSet is null if
        // execution failed, but the Runnable is still given.
        PreparedStatement p = prepare(statement, objects);
        if (p == null) return null;
		ResultSet r = query(p);
		return new DoubleTuple<>(r, () -> {
			try {
                p.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
		});
    }
    
    public default void queryAsync(String statement, BiConsumer<ResultSet, Runnable> result, Object... objects) {
        Util.async(() -> {
            DoubleTuple<ResultSet, Runnable> dt = query(statement, objects);
            // If preparing fails, the callback gets null and a no-op closer, so it can always run
            // the closer.
            if (dt == null) result.accept(null, () -> {});
            else result.accept(dt.val1(), dt.val2());
        });
    }

    public default ResultSet query(PreparedStatement statement) {
        // Returns null on failure and does not close the statement, which stays owned by the
        // caller.
        ResultSet r = null;
        try {
            r = statement.executeQuery();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return r;
    }

    public default void queryAsync(PreparedStatement statement, Consumer<ResultSet> result) {
        Util.async(() -> result.accept(query(statement)));
    }

    /*
        * OTHER, LESS COMMON EXECUTE METHODS
    */

    public default boolean execute(PreparedStatement p) {
        // The statement is always closed here, even after a failure, so it cannot be reused. By
        // JDBC rules the result is true only when the first result is a ResultSet. INSERT and
        // UPDATE therefore return false even when they succeed.
        if (p == null) return false;
        boolean s = false;
        try {
            s = p.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            p.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return s;
    }

    public default void executeAsync(PreparedStatement statement) {
        Util.async(() -> execute(statement));
    }

    public default boolean execute(String statement, Object... objects) {
        // If preparing fails, the null statement makes execute return false.
        return execute(prepare(statement, objects));
    }

    public default void executeAsync(String statement, Object... objects) {
        Util.async(() -> execute(statement, objects));
    }

    /*
        * QUERY SINGLE METHODS
    */

    public default <V> V querySingle(PreparedStatement statement, Class<V> clazz) {
        // Reads column 1 of the first row and gives null if there are no rows. If the value is not
        // an instance of clazz, cast throws, the exception is caught and null is returned. Only
        // the ResultSet is closed; the statement is left to the caller.
        if (statement == null) return null;
        try {
            ResultSet r = statement.executeQuery();
            Object o = r.next() ? r.getObject(1) : null;
            try {
                r.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return clazz.cast(o);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public default <V> void querySingleAsync(PreparedStatement statement, Class<V> clazz, Consumer<V> result) {
        Util.async(() -> result.accept(querySingle(statement, clazz)));
    }
    

	public default <V> V querySingle(String statement, Class<V> clazz, Object... objects) {
        // Unlike the PreparedStatement overload, this closes the statement it prepared itself.
        PreparedStatement s = prepare(statement, objects);
        V v = querySingle(s, clazz);
        try {
            if (s != null) s.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    public default <V> void querySingleAsync(String statement, Class<V> clazz, Consumer<V> result, Object... objects) {
        Util.async(() -> result.accept(querySingle(statement, clazz, objects)));
    }

}
