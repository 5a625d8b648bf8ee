// Stand-in for the status-bar helper library (obfuscated names kept as called): a builder that sets the window's system-bar colours and flags.
package e.l.a;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class d_2 {

    private final Activity activity;
    private boolean transparentStatusBar;
    private boolean darkStatusFont;
    private int navigationBarColorRes;

    private d_2(Activity activity) {
        this.activity = activity;
    }

    /** A builder for the activity's window; nothing changes until {@link #k()}. */
    public static d_2 I(Activity activity) {
        return new d_2(activity);
    }

    /** Whether the device shows a navigation bar. */
    public static boolean i(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    /** Status bar see-through, content drawn under it. */
    public d_2 G() {
        transparentStatusBar = true;
        return this;
    }

    /** Dark status-bar icons and text when true, light when false. */
    public d_2 f(boolean dark) {
        darkStatusFont = dark;
        return this;
    }

    /** Navigation bar colour, a colour resource. */
    public d_2 t(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    /** Applies the settings to the window. */
    public void k() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (transparentStatusBar) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkStatusFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(activity.getResources().getColor(navigationBarColorRes, activity.getTheme()));
        }
    }
}
