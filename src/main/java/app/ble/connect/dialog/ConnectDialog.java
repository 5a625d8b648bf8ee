/*
 * Builds a scrolling list of the connected packs from BleManager, with one row per connection
 * showing its name over its MAC. Tapping a row makes that connection current, closes the dialog
 * and then runs the caller's hook, so the hook already sees the new current pack.
 */
package app.ble.connect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;

/**
 * Lists the connected packs, the current one marked; a tap makes that pack current, closes the
 * dialog and tells the caller.
 */
public class ConnectDialog extends Dialog {

    public ConnectDialog(Context context, Runnable onChosen) {
        super(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        // The row whose connection is this same object gets the ● marker; the comparison is by
        // reference.
        BleConnection current = BleManager.getCurrentOrFirst();
        for (BleConnection connection : BleManager.getConnectionList()) {
            TextView row = new TextView(context);
            row.setText((connection == current ? "● " : "") + connection.getName() + "\n" + connection.getMac());
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                BleManager.setCurrentConnection(connection);
                dismiss();
                onChosen.run();
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
    }

    public static ConnectDialog show(Context context, Callback callback) {
        // The Callback is adapted to the Runnable the constructor takes, and the dialog is shown
        // before it is returned.
        ConnectDialog dialog = new ConnectDialog(context, callback::call);
        dialog.show();
        return dialog;
    }

    public interface Callback {
        void call();
    }
}
