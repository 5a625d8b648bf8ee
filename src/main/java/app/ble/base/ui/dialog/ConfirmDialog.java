/*
 * Shows a message with OK and Cancel. Only OK calls the listener; Cancel just closes the dialog.
 */
package app.ble.base.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks to confirm a message; OK calls the listener.
 */
public class ConfirmDialog {

    /**
     * Returns the dialog already shown, so the caller can dismiss it.
     */
    public static AlertDialog show(Context context, String message, OnConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
