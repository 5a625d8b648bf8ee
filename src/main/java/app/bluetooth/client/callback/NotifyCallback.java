package app.bluetooth.client.callback;

import com.clj.fastble.callback.BleNotifyCallback;

/**
 * The opening of a pack's notify channel and each notification it delivers.
 */
public abstract class NotifyCallback extends BleNotifyCallback {
}
