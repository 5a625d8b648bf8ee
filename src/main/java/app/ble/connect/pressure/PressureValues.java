package app.ble.connect.pressure;

import app.base.core.util.SpHelper;

/**
 * The four bound tyre sensors (indexes 1 to 4: left front, right front, left rear, right rear),
 * kept across restarts, and the event codes each tyre's reading is posted under, in the same
 * order.
 */
public class PressureValues {
    public static final int[] eventCodes = {37140, 37141, 37142, 37143};
    public static String[] values = new String[5];

    /**
     * Reloads the stored values, dropping edits not saved.
     */
    public static void update() {
        for (int i = 1; i < values.length; i++) {
            values[i] = SpHelper.getString(key(i), "");
        }
    }

    public static void clear() {
        values = new String[5];
    }

    public static String getValue(int index) {
        if (values[index] == null) update();
        return values[index];
    }

    public static void setValue(int index, String value) {
        values[index] = value;
    }

    public static void save() {
        for (int i = 1; i < values.length; i++) {
            if (values[i] != null) SpHelper.put(key(i), values[i]);
        }
    }

    private static String key(int index) {
        return "pressure" + index;
    }
}
