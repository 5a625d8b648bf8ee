package app.device.superpower;

/**
 * Settings the app gives the library at start.
 */
public class AppConfig {
    public static int debugMode;
    public static int maxConnections;
    public static boolean keepAlive;
    /**
     * Cleared once the password unlocks the app.
     */
    public static boolean lockEnabled = true;
}
