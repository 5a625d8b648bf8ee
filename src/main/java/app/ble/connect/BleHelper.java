package app.ble.connect;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.ixreno.lib_base.bean.BleBean;

import app.ble.connect.model.BleWriteCommand;
import app.base.core.event.EventMessage;
import app.bluetooth.client.callback.ConnectCallback;
import app.bluetooth.client.callback.NotifyCallback;
import app.device.core.util.AppLog;
import app.device.core.util.BytesToHex;
import app.device.core.util.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The BLE layer over the FastBle stack: scanning, connecting, notifications, and one write queue
 * for all packs. One write is in flight at a time; the next leaves when the whole reply to it has
 * arrived (writeNext), or at once for a command to the BLE module itself, which answers no frame;
 * a write whose whole reply has not come within REPLY_TIMEOUT ms is given up. Once the queue has
 * drained the packs' status queries are queued again (BleManager.flushWrites), so readings keep
 * coming.
 */
public class BleHelper {
    public static final long REPLY_TIMEOUT = 1500;
    public static Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable giveUp = BleHelper::writeNext;
    public static List<BleWriteCommand> queue = new ArrayList<>();
    /**
     * The write whose reply is awaited, or null.
     */
    public static BleWriteCommand current;

    private static com.clj.fastble.BleManager ble() {
        return com.clj.fastble.BleManager.getInstance();
    }

    public static void init(Application application) {
        ble().init(application);
        reset();
    }

    /**
     * Each device found is posted as 37124 with its BleBean. force restarts a scan that is running.
     */
    public static void startScan(boolean force) {
        if (force) ble().cancelScan();
        ble().scan(device -> EventBusUtil.post(new EventMessage<>(37124, new BleBean(device.getName(), device.getMac(), device.getRssi()))));
    }

    public static void stopScan() {
        ble().cancelScan();
    }

    public static void connect(String mac, ConnectCallback callback) {
        ble().connect(mac, callback);
    }

    public static void logConnectResult(boolean connected) {
        AppLog.log("BleHelper-->connect result-->" + connected);
    }

    public static boolean isConnected(String mac) {
        return ble().isConnected(mac);
    }

    public static void disconnect(BleDevice device) {
        ble().disconnect(device);
    }

    public static void disconnectAll() {
        ble().disconnectAllDevice();
    }

    public static void openNotify(BleDevice device, String serviceUuid, String notifyUuid, NotifyCallback callback) {
        ble().notify(device, serviceUuid, notifyUuid, callback);
    }

    /**
     * Drops the writes of devices no longer connected; a write in flight to one of them gets no
     * reply, so the next write goes out.
     */
    public static void onConnectionChanged() {
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (!isConnected(queue.get(i).getDevice().getMac())) queue.remove(i);
        }
        if (current != null && !isConnected(current.getDevice().getMac())) writeNext();
    }

    public static void reset() {
        handler.removeCallbacks(giveUp);
        queue.clear();
        current = null;
    }

    public static void addWrite(BleWriteCommand command) {
        queue.add(command);
        startWrite();
    }

    public static void addWrites(List<BleWriteCommand> commands) {
        queue.addAll(commands);
        startWrite();
    }

    public static void setWrites(List<BleWriteCommand> commands) {
        queue.clear();
        queue.addAll(commands);
        startWrite();
    }

    public static int getWriteCount() {
        return queue.size();
    }

    /**
     * Sends the next queued write unless one is in flight. A write that fails, or gets no whole
     * reply in time, is skipped.
     */
    public static void startWrite() {
        if (current != null || queue.isEmpty()) return;
        BleWriteCommand command = current = queue.remove(0);
        AppLog.log("write-->" + command.getHex());
        ble().write(command.getDevice(), command.getServiceUuid(), command.getWriteUuid(), BytesToHex.hexToBytes(command.getHex()), exception -> {
            AppLog.log("write-->failed-->" + command.getHex() + " " + exception.getMessage());
            if (current == command) writeNext();
        });
        handler.postDelayed(giveUp, command.changeName ? 0 : REPLY_TIMEOUT);
    }

    /**
     * The reply to the write in flight is complete: the next write goes out, or the packs' status
     * queries are queued again when none is left.
     */
    public static void writeNext() {
        handler.removeCallbacks(giveUp);
        current = null;
        if (queue.isEmpty()) {
            BleManager.flushWrites();
        } else {
            startWrite();
        }
    }

    /**
     * The code of the write in flight, or -1.
     */
    public static int getCurrentCode() {
        return current == null ? -1 : current.getCode();
    }
}
