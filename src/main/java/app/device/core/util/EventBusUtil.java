package app.device.core.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events to the default EventBus, where the screens' subscribers receive them.
 */
public class EventBusUtil {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
