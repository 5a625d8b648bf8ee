package app.ble.base.util;

import android.text.TextUtils;

/**
 * The name a device is shown under.
 */
public class DeviceNameUtil {

    /**
     * The advertised name, or the MAC when the device advertises none.
     */
    public static String getDisplayName(String mac, String name) {
        return TextUtils.isEmpty(name) ? mac : name;
    }
}
