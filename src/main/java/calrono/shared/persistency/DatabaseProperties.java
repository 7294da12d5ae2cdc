/*
 * Reads the persistency settings once, when the class is first initialized, from a
 * database.properties resource on the classpath, and exposes them as constants. The connection URL
 * and the driver class name are mandatory, while the database folder may be null. The driver class
 * is loaded eagerly by name. A missing file, missing property or missing driver aborts
 * initialization with an Error, so every class that reads these constants also fails to
 * initialize.
 */
package calrono.shared.persistency;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

class DatabaseProperties {

    private static final long serialVersionUID = 1L;

    private static Properties properties;
    static {
        // This block must come before the one below. Static initializers run in textual order, and
        // the constants are read from this object.
        properties = loadProperties();
    }

    // Interface

    /** calrono.shared.persistency.JDBCConnectionURL */
    public static final String JDBCConnectionURL;
    /** calrono.shared.persistency.JDBCClass */
    public static final String JDBCClass;
    /** calrono.shared.persistency.databaseFolder  */
    public static final String databaseFolder;

    static {
        JDBCConnectionURL = properties
                .getProperty("calrono.shared.persistency.JDBCConnectionURL");
        JDBCClass = properties.getProperty("calrono.shared.persistency.JDBCClass");
        databaseFolder = properties.getProperty("calrono.shared.persistency.databaseFolder");

        if (JDBCClass == null || JDBCConnectionURL == null) {
            throw new Error("Database properties could not be read from file");
        }
        try {
            Class.forName(JDBCClass);
        }
        catch (ClassNotFoundException e) {
            throw new Error("The library needed for the JDBC connection could not be found.", e);
        }
        // Cleared once the constants are set, because nothing later reads the Properties object.
        properties = null;
    }

    // End of interface

    private static Properties loadProperties() {
        Properties props = new Properties();

        // Looked up on the classpath through the loader of this class, not on the file system, so
        // it is found also where the program's classes are not on the system class path.
        URL url =
                DatabaseProperties.class.getClassLoader().getResource("calrono/shared/persistency/database.properties");
        if (url == null) {
            throw new Error("The database.properties properties file could no be loaded and hence this class cannot work.");
        }

        try {
            InputStream in = url.openStream();
            try {
                props.load(in);
            } finally {
                in.close();
            }
        }
        catch (IOException e) {
            throw new Error("The properties file could not be read as expected",e);
        }

        return props;
    }

    private DatabaseProperties() {
    	
    }

    public static void main( String[] args ) {
        System.out.println(JDBCClass);
        System.out.println(JDBCConnectionURL);
        System.out.println(databaseFolder);
    }
}
