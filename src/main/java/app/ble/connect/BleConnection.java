/*
 * Tracks one connected battery device. The constructor prepares write commands and opens
 * notifications, `onNotify` joins chunks into frames bounded by 0xDD and 0x77, and `onMessage`
 * parses each complete frame into detail, voltage or protection beans that are posted as events.
 * `BleHelper.writeNext` is called after each complete frame, so queued writes advance one response
 * at a time. When notifications open, connected turns true, which lets `BleManager` collect
 * `writeQueue` through `getPendingWrites`, and a burst of delayed status queries is scheduled.
 * Detail callbacks are limited to one per 30 seconds and are followed by error callbacks for each
 * flagged protection entry.
 */
package app.ble.connect;

import com.carplounge.loungeboxbt5.R;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.text.TextUtils;

import com.ixreno.lib_base.bean.BaoCuoBean;
import com.ixreno.lib_base.bean.BatteryBaoHuBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.ProtectListBean;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import app.ble.connect.model.BleUuidConfig;
import app.ble.connect.model.BleWriteCommand;
import app.bluetooth.client.callback.NotifyCallback;
import app.common.core.AppInfo;
import app.base.core.event.EventMessage;
import app.common.core.log.DebugLog;
import app.device.core.util.AppLog;
import app.base.core.util.BitStringUtil;
import app.device.core.util.BytesToHex;
import app.device.core.util.EventBusUtil;
import app.base.core.util.HexUtil;
import app.base.core.util.NumberParser;
import app.base.core.util.SpHelper;

import base.listener.ValueListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleConnection {

    public BleDevice device;
    public ValueListener<BatteryDetailBean> detailCallback;
    public ValueListener<BaoCuoBean> errorCallback;
    public boolean connected = false;
    /**
     * Holds the frame being assembled across notifications. It is null between frames and is
     * replaced whenever a chunk starting with 0xDD arrives.
     */
    public byte[] receiveBuffer;
    /**
     * Full frame length in bytes expected for `receiveBuffer`, or 0 when no frame is in progress.
     */
    public int expectedLength = 0;
    /**
     * `getRssiImage` indexes this array with `BleBean.getRssiImgIndex`, so that index must stay
     * within 0 to 4.
     */
    public int[] rssiImages = {R.mipmap.img_rssi_0, R.mipmap.img_rssi_1, R.mipmap.img_rssi_2, R.mipmap.img_rssi_3, R.mipmap.img_rssi_4};
    /**
     * Read from `BleManager.debugMode` once, at construction. While false, `scheduleResend` does
     * nothing and `getPendingWrites` returns null until a 37138 acknowledgement sets it.
     */
    public boolean protectEnabled = !BleManager.debugMode;
    public ProtectListBean protectList;
    public BleBean bleBean;

    public BleUuidConfig writeUuids;
    public List<BleWriteCommand> queryQueue;
    public List<BleWriteCommand> writeQueue;

    public Handler handler;

    public BatteryDetailBean batteryDetail;
    public BatteryVoltageBean voltageDetail;
    public BatteryBaoHuBean baoHuDetail;

    /**
     * Time in milliseconds of the last delivered detail callback. Starting at 0 makes the first
     * check in `isRefreshDue` pass.
     */
    public long lastRefreshTime = 0;


    /**
     * Wraps an existing detail only: device, `bleBean` and the queues stay null, so methods such
     * as `getName` or `startNotify` need the other constructor.
     */
    public BleConnection(BatteryDetailBean batteryDetail) {
        this.batteryDetail = batteryDetail;
    }

    public BleConnection(BleDevice device, BluetoothGatt bluetoothGatt, ValueListener<BatteryDetailBean> detailCallback, ValueListener<BaoCuoBean> errorCallback) {
        this.detailCallback = detailCallback;
        this.errorCallback = errorCallback;
        this.device = device;
        // When `BleManager.initialized` is set, construction stops here. No handler, `bleBean`,
        // queues or notification are created, and `getBleBean` returns null.
        if (BleManager.initialized) return;

        handler = new Handler();
        batteryDetail = null;
        voltageDetail = null;
        baoHuDetail = null;

        DebugLog.log("ConnectBle-" + "初始化->" + device.getName() + " " + device.getMac());

        bleBean = new BleBean(device.getName(), device.getMac(), device.getRssi());
        writeUuids = new BleUuidConfig("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb");

        // The three commands that `getPendingWrites` returns. Their codes 0x9102, 0x9101 and
        // 0x9103 equal 37122, 37121 and 37123, the same numbers `onMessage` uses for the voltage,
        // detail and protection events.
        writeQueue = new ArrayList<>();
        writeQueue.add(new BleWriteCommand(device, "DDA50400FFFC77", 0x9102, writeUuids.getServiceUuid(), writeUuids.getWriteUuid()));
        writeQueue.add(new BleWriteCommand(device, "DDA50300FFFD77", 0x9101, writeUuids.getServiceUuid(), writeUuids.getWriteUuid()));
        writeQueue.add(new BleWriteCommand(device, "DDA5AA00FF5677", 0x9103, writeUuids.getServiceUuid(), writeUuids.getWriteUuid()));

        // Holds a single status command with code 0x9101. `statusQueryTask` builds an equal
        // command each time it runs rather than reading this list.
        queryQueue = new ArrayList<>();
        queryQueue.add(new BleWriteCommand(device, "DDA50300FFFD77", 0x9101, writeUuids.getServiceUuid(), writeUuids.getWriteUuid()));

        // Resets the per-device minimum and maximum voltage preferences to 0 under keys built from
        // the MAC, which needs `bleBean` to be assigned above.
        SpHelper.put(getMinVoltageKey(), 0.0F);
        SpHelper.put(getMaxVoltageKey(), 0.0F);

        // Opening notifications last means the frame handler finds `writeUuids` and `bleBean`
        // already assigned.
        startNotify();
    }

    public final String getMaxVoltageKey() {
        return getBleBean().getMac() + "maxV";
    }

    public final String getMinVoltageKey() {
        return getBleBean().getMac() + "minV";
    }


    public final void startNotify() {
        AppLog.log("notify-->start open-->" + " " + bleBean.getName());

        BleHelper.openNotify(device, writeUuids.getServiceUuid(), writeUuids.getNotifyUuid(), new NotifyCallback() {
            @Override
            public void onNotify(byte[] data) {
                AppLog.log("write-->notify-->" + getBleBean().getName() + "  " + BytesToHex.toHex(data));
                try {
                    // A frame starts with 0xDD and carries its payload length at index 3;
                    // following chunks are appended until the whole frame has arrived.
                    if (data[0] == (byte) 0xDD) {
                        // For example, data[3] = 0x10 (16) gives `expectedLength` 23, so a 20-byte
                        // first chunk waits for a 3-byte second chunk.
                        expectedLength = data[3] + 7;
                        receiveBuffer = data;
                    } else {
                        // A continuation chunk with no frame in progress leaves `receiveBuffer`
                        // null. The check below then throws, and the catch drops the chunk.
                        if (receiveBuffer != null) {
                            int l = receiveBuffer.length;
                            receiveBuffer = Arrays.copyOf(receiveBuffer, l + data.length);
                            System.arraycopy(data, 0, receiveBuffer, l, data.length);
                        }
                    }
                    // A frame is complete only when it starts with 0xDD, ends with 0x77 and has
                    // exactly `expectedLength` bytes. A buffer that overshoots never matches and
                    // stays until the next 0xDD chunk replaces it.
                    if (receiveBuffer[0] != (byte) 0xDD || receiveBuffer[receiveBuffer.length - 1] != (byte) 0x77
                            || receiveBuffer.length != expectedLength) {
                        return;
                    }
                    DebugLog.log("notify-->end");
                    String msg = BytesToHex.toHex(receiveBuffer);
                    DebugLog.log("notify-->end-->" + getBleBean().getName() + "  " + BytesToHex.toHex(receiveBuffer));
                    DebugLog.log("notify-->" + getBleBean().getName() + "  " + getBleBean().getMac() + "  " + msg);
                    // `onMessage` runs before `writeNext`, so `BleHelper.getCurrentCode` there
                    // still reports the code that was current when this reply arrived. The next
                    // write is sent only after a complete frame.
                    onMessage(msg);
                    // Clearing the buffer makes a following chunk that does not start with 0xDD be
                    // dropped rather than appended to a finished frame.
                    receiveBuffer = null;
                    expectedLength = 0;
                    BleHelper.writeNext();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(BleException exception) {
                AppLog.log("notify-->start open-->" + " Failure");
                DebugLog.log("notify-->open-->err-->" + getBleBean().getName() + "  " + getBleBean().getMac());
                // A notification that cannot be opened ends the connection. `onDisconnected` is an
                // empty hook here.
                BleHelper.disconnect(device);
                onDisconnected();
            }

            @Override
            public void onSuccess() {
                AppLog.log("notify-->start open-->" + " success");
                // Setting connected lets `BleManager.flushWrites` include `writeQueue` through
                // `getPendingWrites`.
                connected = true;
                AppLog.log("FastManager-->addWrite-->Connect-->addWriteToBefore");

                DebugLog.log("notify-->open-->success-->" + getBleBean().getName() + "  " + getBleBean().getMac());
                scheduleResend();
            }
        });
    }

    /**
     * Queues one status query with code 0x9101 through `BleHelper.addWrite`. Its reply is handled
     * by `onMessage` like any other frame.
     */
    public Runnable statusQueryTask = new Runnable() {
        @Override
        public void run() {
            BleHelper.addWrite(new BleWriteCommand(device, "DDA50300FFFD77", 0x9101, writeUuids.getServiceUuid(), writeUuids.getWriteUuid()));
        }
    };

    // Queues the status query several times after notifications are enabled.
    public final void scheduleResend() {
        if (!protectEnabled) return;
        // Posts the same Runnable at 500, 1500, 2500 and 3500 ms, giving four queued queries.
        // `removeCallbacks` on `statusQueryTask` would cancel all pending runs at once.
        handler.postDelayed(statusQueryTask, 500);
        handler.postDelayed(statusQueryTask, 500 * 3);
        handler.postDelayed(statusQueryTask, 500 * 5);
        handler.postDelayed(statusQueryTask, 500 * 7);
    }

    /**
     * Delivers the latest detail to `detailCallback` at most once per 30 s, then reports flagged
     * protection entries.
     */
    public final void notifyDetail() {
        if (batteryDetail == null) return;
        // `isRefreshDue` records the time whenever it returns true, so the null detail check must
        // stay before it. A null `detailCallback`, checked after it, still uses up the 30 s
        // window.
        if (!isRefreshDue()) return;
        if (detailCallback == null) return;
        detailCallback.onValue(batteryDetail);
        reportErrors();
    }

    public final boolean isRefreshDue() {
        // Example: with `lastRefreshTime` 0 the difference exceeds 30000 ms, so the first call
        // returns true and stores the current time; a call 10 s later returns false.
        if (System.currentTimeMillis() - lastRefreshTime > 30 * 1000) {
            lastRefreshTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Sends every entry of the last protection list whose `isErr` is true to `errorCallback`.
     * Nothing happens until a DD03 frame has produced `protectList`.
     */
    public final void reportErrors() {
        if (protectList == null) return;
        for (BaoCuoBean e : protectList.getList()) {
            if (e.isErr()) errorCallback.onValue(e);
        }
    }


    public void onMessage(String msg) {
        // Replies that match none of the three parsed prefixes are routed by this code.
        int writeCode = BleHelper.getCurrentCode();

        // Before `BleManager` is initialized, frames that arrive with no current write code (-1)
        // are dropped.
        if (!BleManager.initialized) {
            if (writeCode == -1) return;
        }

        DebugLog.log("moreLib-->" + "sendMsg-1->" + msg);
        try {
            // Prefixes are compared on the upper-cased hex text, so the letter case `BytesToHex`
            // produces does not matter.
            if (msg.toUpperCase().startsWith("DD03")) {
                batteryDetail = BatteryDetailBean.getBatteryDetailBean(msg);
                fillCapacity();
                batteryDetail.setMac(getMac());
                batteryDetail.setName(getName());
                DebugLog.log("moreLib-->my-bms->BatteryDetailBean-->" + msg);
                // Voltage data comes from the last DD04 frame, so min, max and total voltage are
                // filled in only after one has been received.
                if (voltageDetail != null) {
                    batteryDetail.setMaxAndMinVoltage(voltageDetail.getList());
                    batteryDetail.setTotalVoltage3(voltageDetail.getTotalVoltage());
                }
                EventBusUtil.post(new EventMessage<>(37121, batteryDetail));
                try {
                    // The protection list is derived from the new detail. A failure here is caught
                    // separately, so `notifyDetail` below still runs.
                    protectList = ProtectListBean.get(bleBean.getName(), bleBean.getMac(), batteryDetail.getProtectionOfState());
                    EventBusUtil.post(new EventMessage<>(593970, protectList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyDetail();
            } else if (msg.toUpperCase().startsWith("DD04")) {
                voltageDetail = BatteryVoltageBean.getBatteryVoltageBean(msg);
                EventBusUtil.post(new EventMessage<>(37122, voltageDetail));
            } else if (msg.toUpperCase().startsWith("DDAA")) {
                baoHuDetail = BatteryBaoHuBean.getBLEBH(msg);
                EventBusUtil.post(new EventMessage<>(37123, baoHuDetail));
            } else {
                // 37138 expects one exact reply frame. A match enables protection and starts
                // status queries; anything else removes this device through
                // `BleManager.removeBle`. Both outcomes are posted as a boolean event.
                if (writeCode == 37138) {
                    if (msg.toUpperCase().equals("DD060000000077")) {
                        protectEnabled = true;
                        scheduleResend();
                        EventBusUtil.post(new EventMessage<>(37138, true));
                    } else {
                        BleManager.removeBle(bleBean);
                        EventBusUtil.post(new EventMessage<>(37138, false));
                    }
                } else if (writeCode == 37139) {
                    if (msg.toUpperCase().equals("DD070000000077")) {
                        EventBusUtil.post(new EventMessage<>(37139, true));
                    } else {
                        EventBusUtil.post(new EventMessage<>(37139, false));
                    }
                } else {
                    // Any other reply is posted as raw hex under the current write code, which can
                    // be -1 once `BleManager` is initialized.
                    EventBusUtil.post(new EventMessage<>(writeCode, msg));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // For the "WCS" brand the rated capacity is taken from the device name.
    public final void fillCapacity() {
        // Applies only for brand WCS, and only when both the detail and `bleBean` exist.
        if (TextUtils.isEmpty(AppInfo.getBrand()) || !"WCS".equals(AppInfo.getBrand()) || batteryDetail == null || bleBean == null)
            return;
        try {
            String name = bleBean.getName();
            // Rated amp-hours come from the part of the device name selected by
            // `BitStringUtil.substring(name, 5, 3)`.
            int ah = NumberParser.parseInt(BitStringUtil.substring(name, 5, 3));
            // Integer arithmetic truncates: 33 percent of 120 Ah gives 3960 / 100 = 39.
            int residual = NumberParser.parseInt(batteryDetail.getResidualCapacityPercentage()) * ah / 100;
            String residualAh = HexUtil.format(residual, 1);
            batteryDetail.setStandarCapacity("" + ah);
            batteryDetail.setResidualCapacity(residualAh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook, called after a notify failure or by `BleManager` on removal; subclasses can
     * override it.
     */
    public void onDisconnected() {
    }

    public BatteryBaoHuBean getBaoHuDetail() {
        return baoHuDetail;
    }

    public BatteryVoltageBean getVoltageDetail() {
        return voltageDetail;
    }

    public BatteryDetailBean getBatteryDetail() {
        return batteryDetail;
    }

    /**
     * Returns the `writeQueue` field itself, or null until notifications have opened while
     * protection is enabled. `BleManager.flushWrites` skips null results.
     */
    public List<BleWriteCommand> getPendingWrites() {
        if (!connected || !protectEnabled) return null;
        return writeQueue;
    }

    public BleBean getBleBean() {
        return bleBean;
    }

    public String getName() {
        // Falls back to the device's own name when `bleBean` has none.
        String name = getBleBean().getName();
        if (TextUtils.isEmpty(name)) name = device.getName();
        return name;
    }

    public String getMac() {
        return getBleBean().getMac();
    }

    public int getRssiImage() {
        return rssiImages[getBleBean().getRssiImgIndex()];
    }

    public BleDevice getBleDevice() {
        return device;
    }

    public BleUuidConfig getWriteUuids() {
        return writeUuids;
    }
}
