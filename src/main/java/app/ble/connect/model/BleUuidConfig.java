package app.ble.connect.model;

/**
 * The UUIDs of a pack's service and of its notify and write characteristics.
 */
public class BleUuidConfig {
    public String serviceUuid;
    public String notifyUuid;
    public String writeUuid;

    public BleUuidConfig(String serviceUuid, String notifyUuid, String writeUuid) {
        this.serviceUuid = serviceUuid;
        this.notifyUuid = notifyUuid;
        this.writeUuid = writeUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getNotifyUuid() {
        return notifyUuid;
    }

    public String getWriteUuid() {
        return writeUuid;
    }
}
