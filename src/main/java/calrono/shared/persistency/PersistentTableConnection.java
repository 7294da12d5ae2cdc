/*
 * Wraps one JDBC connection to the persistentstore table and offers keyed put and get of sapl
 * text. Loading the class first ensures the table exists. Each instance opens its own connection,
 * which the caller must close. Reads and writes synchronize on the class object, so across all
 * instances only one statement runs at a time in this JVM.
 */
package calrono.shared.persistency;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

class PersistentTableConnection {

    private Connection conn;

    static {
        // Runs once, when the class is initialized. A failure becomes an Error, so the class
        // cannot be used at all afterwards.
        try {
            CreatePersistentStore.ensureStorageExistence();
        }
        catch (SQLException e) {
            throw new Error(e);
        }
    }

    public PersistentTableConnection() throws SQLException {
        conn = DriverManager.getConnection(DatabaseProperties.JDBCConnectionURL);

    }

    public void put(String ID, String value) throws SQLException {

        synchronized (PersistentTableConnection.class) {
            // An existing row with the same ID is replaced, so the last put for an ID wins.
            PreparedStatement prep =
                    conn.prepareStatement("insert or replace into persistentstore values (?, ?);");
            try {
                prep.setString(1, ID);
                prep.setString(2, value);
                prep.executeUpdate();
            } finally {
                prep.close();
            }
        }
    }

    public String get(String Id) throws SQLException {
        synchronized (PersistentTableConnection.class) {
            PreparedStatement statement = conn.prepareStatement("select sapl from persistentstore where id = ?");
            // Closing the statement also closes its result set, when reading fails too.
            try {
                statement.setString(1, Id);

                ResultSet rs = statement.executeQuery();
                rs.setFetchSize(1);
                String result = null;
                if (rs.next()) {
                    result = rs.getString("sapl");
                }
                rs.close();

                return result;
            } finally {
                statement.close();
            }
        }
    }
    
    public void close() throws SQLException {
    	conn.close();
    }

}
