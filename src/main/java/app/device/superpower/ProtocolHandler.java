package app.device.superpower;

import com.ixreno.lib_base.bean.WriteBean;

import java.util.List;

/**
 * One battery protocol: DeviceManager hands it the device's notifications and, every polling
 * round, queues the commands it returns.
 */
public interface ProtocolHandler {

    /**
     * Takes one notification. Returns true once a whole frame was consumed, which lets the next
     * queued write go out.
     */
    boolean onData(int length, byte[] data);

    String getName();

    /**
     * The commands of one polling round, in the order they are sent.
     */
    List<WriteBean> getWriteCommands();
}
