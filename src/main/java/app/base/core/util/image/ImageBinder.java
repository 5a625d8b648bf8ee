package app.base.core.util.image;

import android.widget.ImageView;

/**
 * Shows a picture named by text.
 */
public class ImageBinder {

    /**
     * Sets the drawable resource of that name on the view.
     */
    public static void load(ImageView view, String name) {
        int id = view.getResources().getIdentifier(name, "drawable", view.getContext().getPackageName());
        view.setImageResource(id);
    }
}
