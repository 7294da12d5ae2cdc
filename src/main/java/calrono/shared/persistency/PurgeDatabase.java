package calrono.shared.persistency;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Does not create the table first.
 */
public class PurgeDatabase {
    private static void query() throws SQLException {
        Connection conn =
                DriverManager.getConnection(DatabaseProperties.JDBCConnectionURL);

        Statement statement =
                conn.createStatement();
        // "where 1" is true for every row, so all entries are deleted while the table itself
        // remains.
        statement.execute("delete from persistentstore where 1");
        statement.close();

        conn.close();
        System.out.println("persistency database cleared.");
    }

    /**
     * Delete all the contents of the database
     * 
     * @param args unused
     * @throws SQLException if the database cannot be cleared
     */
    public static void main(String[] args) throws SQLException {
        query();
    }
}
