package app.lib.base.util;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Pickers for device settings.
 */
public class DeviceController {

    /** Lists the options; the chosen index goes to the listener (one column, so the others are 0). */
    public static AlertDialog showOptionsPicker(Context context, List<String> options, OnOptionsSelectListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(options.toArray(new String[0]), (dialog, which) -> listener.onOptionsSelect(which, 0, 0))
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }
}
