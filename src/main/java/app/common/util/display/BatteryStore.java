package app.common.util.display;

import android.content.Context;
import android.util.TypedValue;

/**
 * Display sizes of the battery widgets.
 */
public class BatteryStore {

    /**
     * dp in pixels on this screen.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
