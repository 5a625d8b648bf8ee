// Stand-in for the FastBle library: the opening of a notify characteristic and its notifications.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onSuccess();

    public abstract void onFailure(BleException exception);

    public abstract void onNotify(byte[] data);
}
