package app.device.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for readings and log lines.
 */
public class DeviceInfo {

    /**
     * Pattern of the time stamp in front of a logged read.
     */
    public static final String read = "HH:mm:ss.SSS";

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the form readings are stored with (characters 8 to 15 are
     * "dd HH:mm", the charts' labels).
     */
    public static String getDate() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The time of day now as "HH:mm:ss".
     */
    public static String getTime() {
        return format("HH:mm:ss");
    }

    /**
     * Now in the given SimpleDateFormat pattern.
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
