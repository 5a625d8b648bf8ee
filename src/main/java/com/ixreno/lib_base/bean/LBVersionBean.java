/*
 * Parses a hex reply into a version string and a two-digit year, month and day, each cut in turn
 * from the front of the payload. getDate rebuilds the full date with a chosen separator.
 */
package com.ixreno.lib_base.bean;

import app.ble.base.util.AsciiHexCodec;
import app.base.core.util.BitStringUtil;

import java.io.Serializable;

/**
 * 获取版本和日期
 */
public class LBVersionBean implements Serializable {
    //版本号
    public String version;
    //年
    public String dataYear;
    //月
    public String dataMonth;
    //日
    public String dataDay;

    public static LBVersionBean get(String data) {
        // Strips 8 hex characters of header and 4 of trailer. What remains must hold at least 16
        // characters: 10 for the version and 2 each for year, month and day.
        data = data.substring(8, data.length() - 4);
        LBVersionBean bean = new LBVersionBean();
        // 版本号 5个byte
        bean.setVersion(AsciiHexCodec.hexToAscii(BitStringUtil.substring(data, 0, 10)));
        // 取出版本
        data = data.substring(10);
        // Year, month and day stay as the raw two-character text from the payload and are not
        // converted to numbers.
        bean.setDataYear(BitStringUtil.substring(data, 0, 2));
        data = data.substring(2);
        bean.setDataMonth(BitStringUtil.substring(data, 0, 2));
        data = data.substring(2);
        bean.setDataDay(BitStringUtil.substring(data, 0, 2));
        return bean;
    }


    public String getDataDay() {
        return dataDay;
    }

    public String getDataMonth() {
        return dataMonth;
    }

    public String getDataYear() {
        return dataYear;
    }


    /**
     * Assumes a two-digit year in the 2000s. With separator "/" the result has the form
     * "20YY/MM/DD".
     */
    public String getDate(String split) {
        return "20" + dataYear + split + dataMonth + split + dataDay;
    }

    public String getVersion() {
        return version;
    }

    public void setDataDay(String dataDay) {
        this.dataDay = dataDay;
    }

    public void setDataMonth(String dataMonth) {
        this.dataMonth = dataMonth;
    }

    public void setDataYear(String dataYear) {
        this.dataYear = dataYear;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
