package app.statusbar.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets an activity's status bar: see-through with content under it, and light or dark icons.
 */
public class ActivityBarHelper {

    public Activity activity;
    public boolean lightMode;

    public ActivityBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityBarHelper with(Activity activity) {
        return new ActivityBarHelper(activity);
    }

    /** Status bar see-through; the content is drawn under it. */
    public void setTransparentStatusBar() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status-bar icons, for a light page. */
    public void setDarkStatusFont() {
        setLightMode(true);
        apply();
    }

    /** Light mode (a light page) asks for dark icons; takes effect on {@link #apply()}. */
    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
    }

    public void apply() {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
