// Stand-in for the FastBle library: the BLE stack, in process, with the simulated packs of a settings file in range.
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.sim.SimulatedPack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every callback runs on the main looper, after a delay like a radio's: a scan reports one pack
 * every 100 ms and ends after 10 s, a connect takes 300 ms. The packs are read at init from the
 * file the system property ble.packs names, or stubs/packs.properties.
 */
public class BleManager {
    private static final long SCAN_TIME = 10_000;
    private static final BleManager INSTANCE = new BleManager();

    public List<SimulatedPack> packs = new ArrayList<>();
    private Handler handler;
    private boolean scanning;
    private final Runnable scanEnd = () -> scanning = false;
    private final List<Runnable> scanReports = new ArrayList<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the stack afresh: earlier links and scans end without callbacks, and the packs are
     * read again.
     */
    public void init(Application application) {
        if (handler != null) cancelScan();
        handler = new Handler(Looper.getMainLooper());
        for (SimulatedPack pack : packs) {
            pack.connected = false;
            pack.notifyCallback = null;
        }
        packs = SimulatedPack.load(new File(System.getProperty("ble.packs", "stubs/packs.properties")));
    }

    /**
     * Reports each pack in range once; a scan already running is left alone.
     */
    public void scan(BleScanCallback callback) {
        if (scanning) return;
        scanning = true;
        scanReports.clear();
        for (int i = 0; i < packs.size(); i++) {
            SimulatedPack pack = packs.get(i);
            Runnable report = () -> callback.onScanning(pack.device());
            scanReports.add(report);
            handler.postDelayed(report, 100L * (i + 1));
        }
        handler.postDelayed(scanEnd, SCAN_TIME);
    }

    public void cancelScan() {
        for (Runnable r : scanReports) handler.removeCallbacks(r);
        handler.removeCallbacks(scanEnd);
        scanning = false;
    }

    public void connect(String mac, BleGattCallback callback) {
        callback.onStartConnect();
        handler.postDelayed(() -> {
            SimulatedPack pack = find(mac);
            if (pack == null) {
                callback.onConnectFailed(new BleDevice(null, mac, 0), new BleException("no device " + mac + " in range"));
                return;
            }
            pack.gattCallback = callback;
            pack.connected = true;
            callback.onConnected(pack.device(), null, 0);
        }, 300);
    }

    public boolean isConnected(String mac) {
        SimulatedPack pack = find(mac);
        return pack != null && pack.connected;
    }

    public void disconnect(BleDevice device) {
        SimulatedPack pack = find(device.getMac());
        if (pack == null || !pack.connected) return;
        pack.connected = false;
        pack.notifyCallback = null;
        BleGattCallback callback = pack.gattCallback;
        handler.post(() -> callback.onDisconnected(true, pack.device(), null, 0));
    }

    public void disconnectAllDevice() {
        for (SimulatedPack pack : packs) {
            if (pack.connected) disconnect(pack.device());
        }
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        SimulatedPack pack = find(device.getMac());
        if (pack == null || !pack.connected || !SimulatedPack.SERVICE.equals(serviceUuid) || !SimulatedPack.NOTIFY.equals(notifyUuid)) {
            handler.post(() -> callback.onFailure(new BleException("cannot notify " + notifyUuid)));
            return;
        }
        pack.notifyCallback = callback;
        handler.post(callback::onSuccess);
    }

    /**
     * Sends the bytes to the pack, which answers through its notify characteristic.
     */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        SimulatedPack pack = find(device.getMac());
        if (pack == null || !pack.connected || !SimulatedPack.SERVICE.equals(serviceUuid) || !SimulatedPack.WRITE.equals(writeUuid)) {
            handler.post(() -> callback.onWriteFailure(new BleException("cannot write to " + device.getMac())));
            return;
        }
        byte[] reply = pack.answer(data);
        if (reply != null) pack.send(reply);
    }

    private SimulatedPack find(String mac) {
        for (SimulatedPack pack : packs) {
            if (pack.mac.equalsIgnoreCase(mac)) return pack;
        }
        return null;
    }
}
