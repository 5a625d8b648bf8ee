package app.base.core.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout managers of the lists.
 */
public class LayoutManagerUtil {

    /**
     * A vertical list.
     */
    public static LinearLayoutManager linear(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * A vertical grid of spanCount columns.
     */
    public static GridLayoutManager grid(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }
}
