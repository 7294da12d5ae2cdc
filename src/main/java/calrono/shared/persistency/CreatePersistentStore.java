/*
 * Creates the persistentstore table if it does not exist. When a database folder is configured,
 * the folder is made first. The package-level method opens its own connection from the URL in
 * DatabaseProperties, hands the DDL to the private overload and closes the connection even if the
 * DDL fails. main runs the same step as a standalone tool, so the database file can be prepared
 * before any agent uses it.
 */
package calrono.shared.persistency;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.sqlite.JDBC;

public class CreatePersistentStore {

    static void ensureStorageExistence() throws SQLException {
        File f;
        if (DatabaseProperties.databaseFolder == null) {
            System.err
                    .println("calrono.shared.persistency.databaseFolder could not be read from properties, assuming that the db does not need any folders.");
        } else {

            f = new File(DatabaseProperties.databaseFolder);
            f.mkdirs();
        }

        JDBC.class.getName();
        Connection conn = DriverManager.getConnection(DatabaseProperties.JDBCConnectionURL);
        try {
            ensureStorageExistence(conn);
        } finally {
            conn.close();
        }
    }

    private static void ensureStorageExistence(Connection conn) throws SQLException {
        Statement stat = conn.createStatement();
        try {
            // The id column is the key, so a later insert-or-replace with the same id overwrites
            // the row. The sapl column has no declared type.
            stat.executeUpdate("create table if not exists persistentstore (id PRIMARY KEY NOT NULL UNIQUE, sapl);");
        } finally {
            stat.close();
        }
    }

    /**
     * This allows the database file to be created at a desired location.
     * 
     * @param args unused
     * @throws SQLException if the store cannot be created
     */
    public static void main(String[] args) throws SQLException {
        ensureStorageExistence();
    }

}
