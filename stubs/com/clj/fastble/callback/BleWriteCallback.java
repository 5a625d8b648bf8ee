// Stand-in for the FastBle library: told when a write could not be sent.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public interface BleWriteCallback {
    void onWriteFailure(BleException exception);
}
