/*
 * Decodes a hex frame of per-cell voltages into formatted strings with three decimals and tracks
 * the highest and lowest cell. It also derives the average, total and spread from them.
 * getBatteryVoltageBean and setList both fill the list and recompute maxV and minV.
 * getVoltageDifference reads those two stored strings, so it reflects whichever of the two ran
 * last.
 */
package com.ixreno.lib_base.bean;

import app.base.core.util.HexUtil;
import app.base.core.util.NumberParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BatteryVoltageBean implements Serializable {
    public String maxV;
    public String minV;
    public List<String> list = new ArrayList<>();

    public static BatteryVoltageBean getBatteryVoltageBean(String data) {
        BatteryVoltageBean bean = new BatteryVoltageBean();
        // Removes 8 hex characters (4 bytes) of header and 6 (3 bytes) of trailer. The input must
        // be at least 14 characters long, or substring throws.
        data = data.substring(8, data.length() - 6);
        bean.getList().clear();
        // Each cell takes 4 hex characters (2 bytes). Integer division drops any leftover
        // characters, so a 10-character payload yields 2 cells.
        int cellCount = data.length() / 4;
        for (int i = 0; i < cellCount; i++) {
            String single = data.substring(i * 4, i * 4 + 4);
            double d = HexUtil.hexToLong(single);
            // Divides the raw value by 1000 and keeps three decimals. Example: "0D05" is 3333,
            // which becomes "3.333".
            bean.getList().add(HexUtil.format(d / 1000.0, 3));
        }
        // The first cell sets both limits. With no cells, both limits stay 0.000.
        float max = 0.0f, min = 0.0f;
        boolean first = true;
        // Any parse failure stops the scan but still stores the limits found so far.
        try {
            for (String s : bean.getList()) {
                float single = NumberParser.parseFloat(s);
                if (first) min = single;
                if (first)
                    max = single;
                first = false;
                if (min > single) min = single;
                if (max < single)
                    max = single;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.setMaxV(HexUtil.format(max, 3));
        bean.setMinV(HexUtil.format(min, 3));
        return bean;
    }

    /**
     * 电池平均电压
     *
     * @return 返回        电池平均电压
     */
    public String getAverageVoltage() {
        return getAverageVoltage(true);
    }

    /**
     * Sums the stored strings and divides by their count, formatting to four decimals. Example:
     * "3.300" and "3.310" give 6.61 / 2 = "3.3050", plus "V" when a unit is wanted. A parse
     * exception returns "0" with the same unit rule.
     */
    public String getAverageVoltage(boolean isWithUnit) {
        String unit = "";
        if (isWithUnit) unit = "V";
        try {
            double total = 0;
            for (int i = 0; i < list.size(); i++) {
                total += NumberParser.parseFloat(list.get(i));
            }
            double average = total / list.size();
            return HexUtil.format(average, 4) + unit;
        } catch (Exception e) {
            e.printStackTrace();
            return "0" + unit;
        }
    }

    public List<String> getList() {
        return list;
    }


    public String getMaxV() {
        return maxV;
    }


    public String getMinV() {
        return minV;
    }


    public String getTotalVoltage() {
        // A null or empty list reports "0.000" instead of summing.
        if (list == null || list.size() <= 0) return "0.000";
        double totalVoltage = 0.0;
        for (String value : list) {
            totalVoltage += NumberParser.parseDouble(value);
        }
        return HexUtil.format(totalVoltage, 3);
    }

    /**
     * 返回最大电压和最小电压的差值
     *
     * @return 电压差
     */
    public String getVoltageDifference() {
        return getVoltageDifference(true);
    }

    public String getVoltageDifference(boolean isWithUnit) {
        String unit = "";
        if (isWithUnit) unit = "V";
        try {
            // Works from the stored maxV and minV strings rather than the list. Example: "3.350"
            // minus "3.300" gives "0.050V".
            return HexUtil.format(NumberParser.parseFloat(maxV) - NumberParser.parseFloat(minV), 3) + unit;
        } catch (Exception e) {
            e.printStackTrace();
            return "0" + unit;
        }
    }

    public void setList(List<String> list) {
        // An empty input is ignored and leaves the current list, maxV and minV untouched. Only a
        // non-empty list replaces them.
        if (list.size() == 0) return;
        this.list.clear();
        float max = 0.0f;
        float min = 0.0f;
        for (String value : list) {
            this.list.add(value);
            float single = NumberParser.parseFloat(value);
            // The first value added seeds both limits, so negative or all-equal values are handled
            // without relying on the 0.0f start.
            if (this.list.size() == 1) min = single;
            if (this.list.size() == 1) max = single;
            if (max < single) max = single;
            if (min > single) min = single;
        }
        setMaxV(HexUtil.format(max, 3));
        setMinV(HexUtil.format(min, 3));
    }

    public void setMaxV(String maxV) {
        this.maxV = maxV;
    }


    public void setMinV(String minV) {
        this.minV = minV;
    }

}
