package app.ble.base.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixreno.lib_base.bean.AdvancedBean;

import app.base.core.util.NumberParser;

/**
 * Asks for a new value of a parameter row: the row's name as title, its unit as hint, numbers
 * only. OK hands a non-empty number to the listener.
 */
public class InputDialog {

    public Context context;
    public AdvancedBean bean;
    public OnInputListener listener;

    public InputDialog(Context context, AdvancedBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public AlertDialog show() {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        input.setHint(bean.getValue());
        return new AlertDialog.Builder(context)
                .setTitle(bean.getKey())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Text that is no number (e.g. "-" or ".") is rejected: nothing is written.
                    if (!TextUtils.isEmpty(text) && text.equals(NumberParser.toNumberString(text)) && listener != null) listener.onInput(text);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnInputListener {
        void onInput(String input);
    }
}
