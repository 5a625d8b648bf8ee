// Stand-in for the FastBle library: the stages of one connection.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * Unlike FastBle's, this stub does not extend BluetoothGattCallback.
 */
public abstract class BleGattCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFailed(BleDevice device, BleException exception);

    public abstract void onConnected(BleDevice device, BluetoothGatt gatt, int status);

    public abstract void onDisconnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
