package app.bluetooth.client.callback;

import com.clj.fastble.callback.BleGattCallback;

/**
 * The stages of one connection: start, failure, success and disconnection.
 */
public abstract class ConnectCallback extends BleGattCallback {
}
