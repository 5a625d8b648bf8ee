package app.common.core;

/**
 * What this build of the app is.
 */
public class AppInfo {
    /**
     * The battery brand the build is made for; "WCS" builds take the rated capacity from the
     * pack's name. This app is not one of them.
     */
    public static String brand = "";

    public static String getBrand() {
        return brand;
    }
}
