package calrono.core;

/**
 * Version information for Calrono 3.0.
 */
public interface VersionInfo {

    /**
     * Product name and version held together as one display string.
     */
    public static final String CALRONO_VERSION = "Calrono 3.0";

    public static final String BUILD = ""; 
}
