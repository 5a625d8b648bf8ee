package app.common.core.log;

import android.util.Log;

/**
 * Debug trace of connections and received frames.
 */
public class DebugLog {

    public static void log(String msg) {
        Log.d("DebugLog", msg);
    }
}
