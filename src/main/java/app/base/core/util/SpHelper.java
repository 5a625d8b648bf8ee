package app.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across restarts in the application's SharedPreferences. The application calls
 * init once at start, before any screen reads a value.
 */
public class SpHelper {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void put(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
