package app.ble.connect.dialog;

import android.content.Context;

/**
 * The pack choice of the cell-voltage screen: as ConnectDialog, telling its listener.
 */
public class VoltageDialog extends ConnectDialog {

    public VoltageDialog(Context context, Runnable onChosen) {
        super(context, onChosen);
    }

    public static VoltageDialog show(Context context, Listener listener) {
        VoltageDialog dialog = new VoltageDialog(context, listener::onChanged);
        dialog.show();
        return dialog;
    }

    public interface Listener {
        void onChanged();
    }
}
