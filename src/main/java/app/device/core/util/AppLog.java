package app.device.core.util;

import android.util.Log;

/**
 * Debug trace of the BLE and protocol code.
 */
public class AppLog {

    public static void log(String msg) {
        Log.d("AppLog", msg);
    }
}
