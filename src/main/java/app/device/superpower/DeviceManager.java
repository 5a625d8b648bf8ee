package app.device.superpower;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ixreno.lib_base.bean.WriteBean;

import app.ble.connect.BleConnection;
import app.ble.connect.BleHelper;
import app.ble.connect.BleManager;
import app.ble.connect.model.BleWriteCommand;
import app.bluetooth.client.callback.NotifyCallback;
import app.device.core.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The single-device side of the BLE layer: it answers for BleManager's current pack (or the first
 * one), writes through BleHelper's queue, and runs the protocol handler its caller hands in. The
 * handler gets the pack's notifications, and every polling round its getWriteCommands() are queued.
 */
public class DeviceManager {
    public static final long POLL_INTERVAL = 1000;

    public static ProtocolHandler protocolHandler;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Like BleManager.flushWrites, a round queues only once the earlier writes are done.
            if (protocolHandler != null && BleHelper.getWriteCount() == 0) {
                writeList(protocolHandler.getWriteCommands());
            }
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    /**
     * Hands in the handler: the current pack's notifications go to it from now on, and its
     * commands are queued now and every POLL_INTERVAL ms.
     */
    public static void setHandler(ProtocolHandler protocolHandler) {
        DeviceManager.protocolHandler = protocolHandler;
        BleConnection connection = getConnection();
        if (connection != null) {
            BleHelper.openNotify(connection.getBleDevice(), connection.getWriteUuids().getServiceUuid(), connection.getWriteUuids().getNotifyUuid(), new NotifyCallback() {
                @Override
                public void onNotify(byte[] data) {
                    DeviceManager.onNotify(data);
                }

                @Override
                public void onFailure(BleException exception) {
                    AppLog.log("DeviceManager-->notify-->" + exception.getMessage());
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        stopPolling();
        handler.post(pollTask);
    }

    /**
     * One notification of the pack. A whole frame answers the write in flight, so the next one
     * goes out.
     */
    public static void onNotify(byte[] data) {
        if (protocolHandler == null) return;
        boolean awaited = BleHelper.getCurrentCode() != -1;
        if (protocolHandler.onData(data.length, data) && awaited) {
            BleHelper.writeNext();
        }
    }

    public static void stopPolling() {
        handler.removeCallbacks(pollTask);
    }

    public static BleConnection getConnection() {
        return BleManager.getCurrentOrFirst();
    }

    public static BleDevice getConnectedDevice() {
        BleConnection connection = getConnection();
        return connection == null ? null : connection.getBleDevice();
    }

    public static String getMac() {
        BleConnection connection = getConnection();
        return connection == null ? null : connection.getMac();
    }

    public static boolean isConnected(String mac) {
        return BleHelper.isConnected(mac);
    }

    public static void write(WriteBean... beans) {
        writeList(Arrays.asList(beans));
    }

    /**
     * Queues the commands for the current pack; without a pack nothing is sent.
     */
    public static void writeList(List<WriteBean> beans) {
        BleConnection connection = getConnection();
        if (connection == null) return;
        List<BleWriteCommand> writes = new ArrayList<>();
        for (WriteBean bean : beans) {
            BleWriteCommand write = new BleWriteCommand(connection.getBleDevice(), bean.getWrite(), bean.getCode(), connection.getWriteUuids().getServiceUuid(), connection.getWriteUuids().getWriteUuid());
            write.changeName = bean.changeName;
            writes.add(write);
        }
        BleHelper.addWrites(writes);
    }

    /**
     * Drops the queued writes; the one in flight still waits for its reply.
     */
    public static void clearQueue() {
        BleHelper.queue.clear();
    }

    public static int getQueueSize() {
        return BleHelper.getWriteCount();
    }

    public static void disconnect() {
        BleDevice device = getConnectedDevice();
        if (device != null) BleHelper.disconnect(device);
    }

    /**
     * Drops the handler, its polling and the queued writes.
     */
    public static void reset() {
        stopPolling();
        protocolHandler = null;
        clearQueue();
    }

    /**
     * Forgets the current pack and the write in flight, so the next connection starts clean.
     */
    public static void refresh() {
        BleManager.reset();
    }
}
