// Stand-in for the FastBle library: told of each device a scan finds.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public interface BleScanCallback {
    void onScanning(BleDevice device);
}
