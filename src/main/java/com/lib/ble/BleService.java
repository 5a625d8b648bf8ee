package com.lib.ble;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.ble.connect.BleManager;

/**
 * The Bluetooth service the lists bind to; its binder starts and restarts the scan through
 * BleManager.
 */
public class BleService extends Service {

    public BleBinder binder = new BleBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BleManager.stopScan();
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, BleService.class));
    }

    public class BleBinder extends Binder {

        /** Starts a scan (a running one is restarted). */
        public void startScan() {
            BleManager.search(false);
        }

        /** Scans anew: a running scan stops and starts again after a second. */
        public void restartScan() {
            BleManager.search(true);
        }
    }
}
