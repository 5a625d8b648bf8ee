/*
 * Caches the last parsed bean of each of six kinds in static fields shared across the app, and
 * broadcasts each new one through EventBusUtil. A protocol handler calls a setter once it has
 * parsed a reply; screens either subscribe to the event code or read the getter, which returns
 * null before the first reply of that kind and again after stop(). stop() is the reset between
 * packs: it clears every slot and halts DeviceManager's polling.
 */
package app.device.superpower;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.JHProtectionTimesBean;
import com.ixreno.lib_base.bean.LBVersionBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.lb.LBParameterBean;

import app.base.core.event.EventMessage;
import app.device.core.util.EventBusUtil;

/**
 * The latest values the protocol handlers parsed. Each setter keeps its value and posts it on the
 * event bus under the code of the query that reads it.
 */
public class DataReporter {
    /**
     * Event codes carried by each EventMessage; they must stay distinct, since a subscriber tells
     * the beans apart only by this code.
     */
    public static final int DETAIL = 263;
    public static final int VOLTAGE = 264;
    public static final int PROTECTION = 530;
    public static final int PROTECTION_TIMES = 532;
    public static final int LB_PARAMETER = 545;
    public static final int LB_VERSION = 546;

    public static BatteryDetailBean detail;
    public static BatteryVoltageBean voltage;
    public static ProtectionBean protection;
    public static JHProtectionTimesBean protectionTimes;
    public static LBParameterBean lbParameter;
    public static LBVersionBean lbVersion;

    public static void setDetail(BatteryDetailBean bean) {
        // Stored before posting, so a subscriber that calls getDetail() while handling the event
        // sees this bean rather than the previous one; the other setters keep the same order.
        detail = bean;
        EventBusUtil.post(new EventMessage<>(DETAIL, bean));
    }

    public static void setVoltage(BatteryVoltageBean bean) {
        voltage = bean;
        EventBusUtil.post(new EventMessage<>(VOLTAGE, bean));
    }

    public static void setProtection(ProtectionBean bean) {
        protection = bean;
        EventBusUtil.post(new EventMessage<>(PROTECTION, bean));
    }

    /**
     * Named post, but it stores and posts exactly like the setters beside it.
     */
    public static void postProtectionTimes(JHProtectionTimesBean bean) {
        protectionTimes = bean;
        EventBusUtil.post(new EventMessage<>(PROTECTION_TIMES, bean));
    }

    public static void setLbParameter(LBParameterBean bean) {
        lbParameter = bean;
        EventBusUtil.post(new EventMessage<>(LB_PARAMETER, bean));
    }

    public static void setLbVersion(LBVersionBean bean) {
        lbVersion = bean;
        EventBusUtil.post(new EventMessage<>(LB_VERSION, bean));
    }

    public static BatteryDetailBean getDetail() {
        return detail;
    }

    public static BatteryVoltageBean getVoltage() {
        return voltage;
    }

    public static ProtectionBean getProtection() {
        return protection;
    }

    public static JHProtectionTimesBean getProtectionTimes() {
        return protectionTimes;
    }

    public static LBParameterBean getLbParameter() {
        return lbParameter;
    }

    public static LBVersionBean getLbVersion() {
        return lbVersion;
    }

    /**
     * Forgets every value and stops the polling, so the next pack starts with the queries that
     * run until answered.
     */
    public static void stop() {
        detail = null;
        voltage = null;
        protection = null;
        protectionTimes = null;
        lbParameter = null;
        lbVersion = null;
        // Removes only the pending round; pollTask reschedules itself from inside run, so no
        // further round is queued until DeviceManager.setHandler posts it again.
        DeviceManager.stopPolling();
    }
}
