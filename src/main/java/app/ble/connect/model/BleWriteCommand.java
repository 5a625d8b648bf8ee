package app.ble.connect.model;

import com.clj.fastble.data.BleDevice;

/**
 * One queued write: the device, the command as hex, the code its reply is handled under, and
 * where to write it.
 */
public class BleWriteCommand {
    public BleDevice device;
    public String hex;
    public int code;
    public String serviceUuid;
    public String writeUuid;
    /**
     * A command to the BLE module itself (WriteBean.changeName): it answers no frame.
     */
    public boolean changeName;

    public BleWriteCommand(BleDevice device, String hex, int code, String serviceUuid, String writeUuid) {
        this.device = device;
        this.hex = hex;
        this.code = code;
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
    }

    public BleDevice getDevice() {
        return device;
    }

    public String getHex() {
        return hex;
    }

    public int getCode() {
        return code;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getWriteUuid() {
        return writeUuid;
    }
}
