/*
 * Shows a dialog with a single masked, digits-only field. OK passes the trimmed text to the
 * callback, and Cancel closes the dialog without calling it.
 */
package app.base.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for a numeric password and hands what was typed to the callback on OK.
 */
public class PasswordDialog {

    public static AlertDialog show(Context context, Callback callback) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The text is only trimmed, not checked, so the callback receives an empty string when OK
        // is pressed with nothing typed.
        return new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface Callback {
        void onConfirm(String pwd);
    }
}
