/*
 * Command-line tool that prints every row of the persistentstore table as "id = sapl", using the
 * configured connection URL. It queries the table directly rather than through
 * PersistentTableConnection, so the table is not created first.
 */
package calrono.shared.persistency;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Listdatabasecontent {
    private static void query() throws SQLException {
        Connection conn =
                DriverManager.getConnection(DatabaseProperties.JDBCConnectionURL);

        PreparedStatement statement =
                conn.prepareStatement("select id, sapl from persistentstore");
        ResultSet rs = statement.executeQuery();

        // Rows come in no specified order because the query has no ORDER BY.
        while (rs.next()) {
            String loadedsapl = rs.getString("sapl");
            String id = rs.getString("id");
            System.out.println(id + " = " + loadedsapl);
        }

        rs.close();
        statement.close();

        conn.close();
    }

    /**
     * List entries present in the database
     * 
     * @param args unused
     * @throws SQLException if the database cannot be read
     */
    public static void main(String[] args) throws SQLException {
        query();
    }
}
