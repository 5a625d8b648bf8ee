package com.ixreno.lib_base.bean.lb;

import app.base.core.util.BitStringUtil;
import app.base.core.util.HexUtil;

import java.io.Serializable;

/**
 * An LB pack's configuration (reply to 3A0143440A): after the 4-byte header, one byte of cell
 * count, one byte of NTC count and two bytes of rated capacity in Ah.
 */
public class LBParameterBean implements Serializable {
    public int batteryNum;
    public int ntcNum;
    public String capacity;

    public static LBParameterBean get(String data) {
        // Drops the header in front and the checksum and 0A at the end, as LBVersionBean does.
        data = data.substring(8, data.length() - 4);
        LBParameterBean bean = new LBParameterBean();
        bean.batteryNum = (int) HexUtil.hexToLong(BitStringUtil.substring(data, 0, 2));
        bean.ntcNum = (int) HexUtil.hexToLong(BitStringUtil.substring(data, 2, 2));
        bean.capacity = HexUtil.hexToDecimal(BitStringUtil.substring(data, 4, 4));
        return bean;
    }

    public int getBatteryNum() {
        return batteryNum;
    }

    public int getNtcNum() {
        return ntcNum;
    }

    public String getCapacity() {
        return capacity;
    }
}
