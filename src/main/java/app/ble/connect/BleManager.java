/*
 * Keeps a static registry of `BleConnection` objects and drives scanning, connecting and write
 * dispatch for them. `init` must run first because it creates connections, and most methods
 * iterate that list without a null check. `connectBle`'s callback registers a connection on
 * success through `addConnection` and, on disconnect, prunes links `BleHelper` no longer reports
 * connected. In both cases it calls `flushWrites`, which either resumes `BleHelper`'s queue or
 * gathers each connection's pending writes. `currentConnection` picks the target for
 * `addWriteList` and `addWriteBeans`, falling back to the first connection, and `setStateAndClear`
 * resets the state together with the connected and pending lists.
 */
package app.ble.connect;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.ixreno.lib_base.bean.BaoCuoBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BleBean;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.lib.ble.bean.ConnectMoreDetailBean;
import com.lib.ble.bean.ConnectState;
import com.ixreno.lib_base.bean.WriteBean;

import app.ble.connect.model.BleWriteCommand;
import app.ble.connect.pressure.PressureValues;
import app.bluetooth.client.callback.ConnectCallback;
import app.base.core.event.EventMessage;
import app.common.core.log.DebugLog;
import app.device.core.util.AppLog;
import app.device.core.util.EventBusUtil;

import base.listener.ValueListener;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    /**
     * Created when the class initializes, so it posts to the Looper of the thread that first uses
     * `BleManager`.
     */
    public static Handler handler = new Handler();
    public static boolean searching;
    /**
     * Null until `init` or `getConnectionList` creates it.
     */
    public static List<BleConnection> connections;
    public static List<BleConnection> connectedList = new ArrayList<>();
    public static List<BleConnection> pendingList = new ArrayList<>();
    public static ConnectState connectState;
    /**
     * `currentState` and `connectState` both start as STATE_SERIES. `connectState` holds the
     * chosen mode; `currentState` holds whatever was last passed to `setStates` or
     * `setStateAndClear`.
     */
    public static ConnectState currentState = connectState = ConnectState.STATE_SERIES;
    public static ValueListener<BatteryDetailBean> detailCallback;
    public static ValueListener<BaoCuoBean> errorCallback;
    public static BleConnection currentConnection;
    /**
     * When true, new `BleConnection` objects skip their setup, and `onMessage` stops dropping
     * replies that have no current write code.
     */
    public static boolean initialized;
    public static boolean debugMode;
    public static Runnable searchTimeoutTask = new Runnable() {
        @Override
        public void run() {
            setSearching(false);
        }
    };
    /**
     * Runs one second after `search` stops a running scan and restarts it with force set to true,
     * whatever force the stopping call had.
     */
    public static Runnable restartSearchTask = new Runnable() {
        @Override
        public void run() {
            AppLog.log("FastBleManager-->stopSearch-->4");
            search(true);
        }
    };

    /**
     * Stores the list references themselves, so a later `setStateAndClear` empties the lists the
     * caller passed in.
     */
    public static void setStates(ConnectState state, List<BleConnection> ok, List<BleConnection> pending) {
        currentState = state;
        connectedList = ok;
        pendingList = pending;
    }

    /**
     * Changing the mode also clears the connected and pending lists.
     */
    public static void setConnectState(ConnectState state) {
        connectState = state;
        setStateAndClear(state);
    }

    /**
     * An index outside connections, or connections still null, is caught and leaves the selection
     * unchanged.
     */
    public static void selectByIndex(int pos) {
        try {
            setCurrentConnection(connections.get(pos));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Pressure values are cleared when the selection is removed and refreshed when a connection is
     * selected.
     */
    public static void setCurrentConnection(BleConnection item) {
        currentConnection = item;
        if (item == null) {
            PressureValues.clear();
        } else {
            PressureValues.update();
        }
    }

    public static void stopScan() {
        BleHelper.stopScan();
    }
    public static boolean setSearching(boolean b) {
        return searching = b;
    }
    public static ConnectState getConnectState() {
        return connectState;
    }
    public static void onConnected(BleDevice device, BluetoothGatt gatt) {
        addConnection(device, gatt);
    }
    public static void onDisconnected(boolean isActiveDisConnected, BleDevice device) {
        removeDisconnected(isActiveDisConnected, device);
    }
    public static List getConnections() {
        return connections;
    }
    public static BleConnection getCurrentConnection() {
        return currentConnection;
    }
    /**
     * A device whose MAC is already registered is ignored, so repeated connect callbacks do not
     * create a second `BleConnection`.
     */
    public static void addConnection(BleDevice device, BluetoothGatt bluetoothGatt) {
        for (BleConnection item : connections) {
            if (item.getBleBean() == null || !device.getMac().equals(item.getBleBean().getMac())) continue;
            return;
        }
        DebugLog.log("FastBleManager-" + "连接成功->" + device.getName() + " " + device.getMac());
        // Devices without a name are disconnected and never registered.
        if (TextUtils.isEmpty(device.getName())) {
            BleHelper.disconnect(device);
            return;
        }
        // The callbacks current at this moment are passed in; later `setCallbacks` calls do not
        // reach this connection.
        connections.add(new BleConnection(device, bluetoothGatt, detailCallback, errorCallback));
    }

    /**
     * Builds one command per `WriteBean`, aimed at the current or first connection's device,
     * service and write characteristic, and hands them all to `BleHelper` at once. With no
     * connection, nothing is queued.
     */
    public static void addWriteList(List<WriteBean> beans) {
        AppLog.log("FastManager-->addWrite-->addShowConnectBleWrite");
        if (getCurrentOrFirst() == null) return;
        List<BleWriteCommand> writes = new ArrayList<>();
        for (WriteBean w : beans) {
            writes.add(new BleWriteCommand(getCurrentOrFirst().getBleDevice(), w.getWrite(), w.getCode(), getCurrentOrFirst().getWriteUuids().getServiceUuid(), getCurrentOrFirst().getWriteUuids().getWriteUuid()));
        }
        BleHelper.addWrites(writes);
    }

    /**
     * Varargs form of `addWriteList`, with the same targeting and the same behaviour when no
     * connection exists.
     */
    public static void addWriteBeans(WriteBean... beans) {
        AppLog.log("FastManager-->addWrite-->addShowConnectBleWrite");
        if (getCurrentOrFirst() == null) return;
        List<BleWriteCommand> writes = new ArrayList<>();
        for (WriteBean bean : beans) {
            writes.add(new BleWriteCommand(getCurrentOrFirst().getBleDevice(), bean.getWrite(), bean.getCode(), getCurrentOrFirst().getWriteUuids().getServiceUuid(), getCurrentOrFirst().getWriteUuids().getWriteUuid()));
        }
        BleHelper.addWrites(writes);
    }

    /**
     * Resumes `BleHelper`'s queue while it still holds writes. Pending writes are gathered from
     * the connections only when that queue is empty.
     */
    public static void flushWrites() {
        AppLog.log("FastBleManager-->addWrite-->1");
        if (connections == null || connections.size() == 0) return;
        AppLog.log("FastBleManager-->addWrite-->2");
        if (BleHelper.getWriteCount() > 0) {
            BleHelper.startWrite();
        } else {
            List<BleWriteCommand> writes = new ArrayList<>();
            for (BleConnection connection : connections) {
                // The first connection that `BleHelper` no longer reports connected triggers a
                // prune of all such connections, and the flush ends without queuing anything.
                if (!BleHelper.isConnected(connection.getBleBean().getMac())) {
                    removeDisconnected(true, connection.getBleDevice());
                    return;
                }
                // Connections that have not opened notifications, or have protection disabled,
                // return null and contribute nothing.
                if (connection.getPendingWrites() == null) continue;
                writes.addAll(connection.getPendingWrites());
            }
            AppLog.log("FastBleManager-->addWrite-->3");
            // `setWrites` is called only with a non-empty list, so gathering nothing leaves
            // `BleHelper`'s queue as it is.
            if (writes.size() > 0) {
                BleHelper.setWrites(writes);
            }
        }
    }
    /**
     * Neither argument is used. Every connection whose MAC `BleHelper` no longer reports connected
     * is removed.
     */
    public static void removeDisconnected(boolean isActiveDisConnected, BleDevice device) {
        AppLog.log("removeConnectBle");
        List<BleConnection> list = new ArrayList<>();
        // Stale entries are collected first and removed in a second loop, so connections is not
        // modified while it is being iterated.
        for (BleConnection conn : connections) {
            if (!BleHelper.isConnected(conn.getBleBean().getMac())) {
                list.add(conn);
            }
        }
        for (BleConnection con : list) {
            AppLog.log("removeConnectBle-->" + con.getBleBean().getName());
            if (!list.contains(con)) continue;
            connections.remove(con);
        }
        // Clears the connected and pending lists while keeping the chosen mode, then lets
        // `BleHelper` react to the change.
        setStateAndClear(connectState);
        BleHelper.onConnectionChanged();

    }
    public static void connectBle(BleBean devInfo) {
        // Skips an empty MAC or one already connected, so a second call does not start another
        // attempt.
        if (TextUtils.isEmpty(devInfo.getMac())) return;
        if (BleHelper.isConnected(devInfo.getMac())) return;
        BleHelper.connect(devInfo.getMac(), new ConnectCallback() {
            @Override
            public void onConnectFailed(BleDevice device, BleException exception) {
                DebugLog.log("moreLib-->" + "\u5f00\u59cb\u8fde\u63a5-->\u8fde\u63a5\u5931\u8d25-->" + devInfo.getName() + "  " + devInfo.getMac() + "  " + exception.toString());
                EventBusUtil.post(new EventMessage<>(37126));
                BleHelper.logConnectResult(false);
            }
            @Override
            public void onConnected(BleDevice device, BluetoothGatt gatt, int status) {
                DebugLog.log("moreLib-->" + "\u5f00\u59cb\u8fde\u63a5-->\u8fde\u63a5\u6210\u529f-->" + devInfo.getName() + "  " + devInfo.getMac());
                // Registration happens before the events are posted, so listeners already find the
                // new entry in connections.
                BleManager.onConnected(device, gatt);
                EventBusUtil.post(new EventMessage<>(37125));
                EventBusUtil.post(new EventMessage<>(594001));
                BleHelper.logConnectResult(true);
                // Flushing right after registration queues nothing for the new connection yet,
                // since its `getPendingWrites` returns null until notifications open.
                BleManager.flushWrites();
            }
            @Override
            public void onDisconnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                AppLog.log("removeConnectBle--isActiveDisConnected-->" + isActiveDisConnected);
                DebugLog.log("moreLib-->" + "\u5f00\u59cb\u8fde\u63a5-->\u8fde\u63a5\u65ad\u5f00-->" + isActiveDisConnected + "   " + devInfo.getName() + "  " + devInfo.getMac());
                // Pruning first lets the size check below see the updated list. 37127 is posted
                // only when no connection is left.
                BleManager.onDisconnected(isActiveDisConnected, device);
                EventBusUtil.post(new EventMessage<>(37125));
                BleManager.flushWrites();
                if (BleManager.getConnections().size() == 0) {
                    BleHelper.onConnectionChanged();
                    EventBusUtil.post(new EventMessage<>(37127));
                }
                // If the lost device was the selected one, 37128 is posted, but the selection
                // itself is not cleared here.
                if (getCurrentConnection() != null) {
                    if (device.getMac().equals(getCurrentConnection().getBleBean().getMac())) {
                        EventBusUtil.post(new EventMessage<>(37128));
                    }
                } else {
                    // With no selection, the GATT handle is closed here, and an exception from
                    // close is ignored.
                    if (gatt != null) {
                        try {
                            gatt.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

            }
            @Override
            public void onStartConnect() {
                DebugLog.log("moreLib-->" + "\u5f00\u59cb\u8fde\u63a5-->" + devInfo.getName() + "  " + devInfo.getMac());
                // Starting a connection resets the state lists while keeping the current mode.
                setStateAndClear(BleManager.getConnectState());
            }
        });
    }
    public static boolean isMacConnected(String mac) {
        return BleHelper.isConnected(mac);
    }
    /**
     * Clears the selection if it matches, then disconnects the first connection with the same MAC.
     * The entry stays in connections here; in this class only `removeDisconnected` takes entries
     * out of the list.
     */
    public static void removeBle(BleBean bean) {
        if (currentConnection != null && currentConnection.getMac().equals(bean.getMac())) {
            currentConnection = null;
        }
        for (BleConnection conn : connections) {
            if (!bean.getMac().equals(conn.getBleBean().getMac())) continue;
            BleHelper.disconnect(conn.getBleDevice());
            conn.onDisconnected();
            break;
        }
    }

    /**
     * Disconnects every device and calls each hook, but leaves the connections list and the
     * selection as they are.
     */
    public static void clearAllConnections() {
        BleHelper.disconnectAll();
        for (BleConnection conn : connections) {
            conn.onDisconnected();
        }
    }

    public static ConnectState getState() {
        return currentState;
    }
    /**
     * Creates the registry on first use, unlike `getConnections`, which can return null.
     */
    public static List<BleConnection> getConnectionList() {
        if (connections == null) {
            connections = new ArrayList<>();
        }
        return connections;
    }
    public static List<BleConnection> getConnectedList() {
        return connectedList;
    }
    public static List<BleConnection> getPendingList() {
        return pendingList;
    }
    /**
     * Falls back to the first registered connection when none is selected, and returns null when
     * the registry is empty or missing.
     */
    public static BleConnection getCurrentOrFirst() {
        if (currentConnection == null && connections != null && connections.size() > 0) {
            return connections.get(0);
        }
        return currentConnection;
    }
    /**
     * Drops the selection without calling `setCurrentConnection`, so `PressureValues` is not
     * cleared here.
     */
    public static void reset() {
        currentConnection = null;
        setStateAndClear(connectState);
        BleHelper.reset();
    }
    /**
     * Returns null when nothing is registered, otherwise the detail built by
     * `ConnectMoreDetailBean`.
     */
    public static ConnectMoreDetailBean getMoreDetail() {
        if (connections == null) return null;
        if (connections.size() == 0) return null;
        return ConnectMoreDetailBean.getConnectMoreDetail();
    }
    /**
     * Must run before `connectBle` or `flushWrites`, which iterate connections. Calling it again
     * replaces the registry with an empty list.
     */
    public static void init(Application application) {
        BleHelper.init(application);
        connections = new ArrayList<>();
    }

    // Toggles scanning: a running scan is stopped and restarted after a second, otherwise one
    // starts; after 40 s only the searching flag clears.
    public static void search(boolean force) {
        AppLog.log("FastBleManager-->search");
        // `Handler.hasCallbacks` exists from Android 10 on. There, a call made while a restart is
        // pending is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (handler.hasCallbacks(restartSearchTask)) return;
        }
        if (searching) {
            handler.removeCallbacks(searchTimeoutTask);
            searching = false;
            AppLog.log("FastBleManager-->stopSearch");
            BleManager.stopScan();
            // The scan restarts one second later through `restartSearchTask`.
            handler.postDelayed(restartSearchTask, 1000);
        } else {
            BleHelper.startScan(force);
            searching = true;
            handler.postDelayed(searchTimeoutTask, 40 * 1000);
        }

    }

    /**
     * Stored for connections that `addConnection` creates afterwards.
     */
    public static void setCallbacks(ValueListener<BatteryDetailBean> batteryDetail, ValueListener<BaoCuoBean> baoCuo) {
        detailCallback = batteryDetail;
        errorCallback = baoCuo;
    }

    /**
     * Clears the lists in place rather than replacing them.
     */
    public static void setStateAndClear(ConnectState state) {
        currentState = state;
        connectedList.clear();
        pendingList.clear();
    }

}
