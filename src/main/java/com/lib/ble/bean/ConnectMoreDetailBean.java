/*
 * Reads every pack's BatteryDetailBean through BleManager, turns its text fields into numbers, and
 * folds the per-pack readings into one with combine. combine adds all fields, then averages those
 * that do not add under the chosen wiring. For the grouped modes the fold runs twice: first within
 * each of BleManager's two groups, then across the groups' results with the opposite wiring. The
 * getters turn the stored doubles back into text.
 */
package com.lib.ble.bean;

import android.text.TextUtils;

import com.ixreno.lib_base.bean.BatteryDetailBean;

import app.base.core.util.HexUtil;
import app.base.core.util.NumberParser;
import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One combined reading of the connected packs. In series the voltages add and current and
 * capacities are averaged; in parallel current and capacities add and the voltages are averaged.
 * The grouped modes wire each of BleManager's two groups one way and the two groups the other.
 */
public class ConnectMoreDetailBean {
    public double totalVoltage;
    public double totalVoltage3;
    public double current;
    public double residualCapacity;
    public double standarCapacity;
    public double temperature;

    /**
     * The combined reading for BleManager's current mode, or null while no pack has a reading.
     */
    public static ConnectMoreDetailBean getConnectMoreDetail() {
        ConnectState state = BleManager.getState();
        if (state == ConnectState.STATE_SERIES || state == ConnectState.STATE_PARALLEL) {
            return combine(read(BleManager.getConnectionList()), state == ConnectState.STATE_SERIES);
        }
        // Every state other than SERIES and PARALLEL takes this path. For PARALLEL_SERIES,
        // groupInSeries is false, so each group is combined in parallel and the groups are
        // combined in series.
        boolean groupInSeries = state == ConnectState.STATE_SERIES_PARALLEL;
        List<ConnectMoreDetailBean> groups = new ArrayList<>();
        for (List<BleConnection> group : Arrays.asList(BleManager.getConnectedList(), BleManager.getPendingList())) {
            ConnectMoreDetailBean bean = combine(read(group), groupInSeries);
            // A group with no readings yields null and is left out; with both groups empty, the
            // final combine returns null.
            if (bean != null) groups.add(bean);
        }
        return combine(groups, !groupInSeries);
    }

    private static List<ConnectMoreDetailBean> read(List<BleConnection> connections) {
        List<ConnectMoreDetailBean> list = new ArrayList<>();
        for (BleConnection connection : connections) {
            BatteryDetailBean detail = connection.getBatteryDetail();
            // Packs without a reading are skipped and do not count in the averages.
            if (detail == null) continue;
            ConnectMoreDetailBean bean = new ConnectMoreDetailBean();
            bean.totalVoltage = number(detail.getTotalVoltage());
            bean.totalVoltage3 = number(detail.getTotalVoltage3());
            bean.current = number(detail.getCurrent());
            bean.residualCapacity = number(detail.getResidualCapacity());
            bean.standarCapacity = number(detail.getStandarCapacity());
            bean.temperature = number(detail.getTemperature());
            list.add(bean);
        }
        return list;
    }

    private static double number(String value) {
        // Null or empty text counts as 0.
        return TextUtils.isEmpty(value) ? 0 : NumberParser.parseDouble(value);
    }

    private static ConnectMoreDetailBean combine(List<ConnectMoreDetailBean> list, boolean series) {
        // No readings give null rather than an all-zero bean.
        if (list.size() == 0) return null;
        ConnectMoreDetailBean sum = new ConnectMoreDetailBean();
        // Temperature is neither summed nor averaged: starting from the first pack's value, the
        // loop keeps the hottest reading, which also holds when every value is negative.
        sum.temperature = list.get(0).temperature;
        for (ConnectMoreDetailBean bean : list) {
            sum.totalVoltage += bean.totalVoltage;
            sum.totalVoltage3 += bean.totalVoltage3;
            sum.current += bean.current;
            sum.residualCapacity += bean.residualCapacity;
            sum.standarCapacity += bean.standarCapacity;
            sum.temperature = Math.max(sum.temperature, bean.temperature);
        }
        // Example with 13.22 V, -2.50 A, 100 Ah and 26.56 V, 1.20 A, 200 Ah. Series gives 39.78 V,
        // a current of -0.65 A and 150 Ah. Parallel gives 19.89 V, -1.30 A and 300 Ah.
        int n = list.size();
        if (series) {
            sum.current /= n;
            sum.residualCapacity /= n;
            sum.standarCapacity /= n;
        } else {
            sum.totalVoltage /= n;
            sum.totalVoltage3 /= n;
        }
        return sum;
    }

    public String getTotalVoltage() {
        return HexUtil.format(totalVoltage, 2);
    }

    public String getTotalVoltage3() {
        return HexUtil.format(totalVoltage3, 3);
    }

    public String getCurrent() {
        return HexUtil.format(current, 2);
    }

    public String getResidualCapacity() {
        return HexUtil.format(residualCapacity, 2);
    }

    public String getStandarCapacity() {
        return HexUtil.format(standarCapacity, 2);
    }

    public String getTemperature() {
        return HexUtil.format(temperature, 1);
    }

    public String getPower() {
        return HexUtil.format(totalVoltage * current, 1);
    }

    /**
     * Remaining over nominal capacity, in whole percent.
     */
    public String getResidualCapacityPercentage() {
        // Without a positive nominal capacity there is no division, and the result is "0".
        if (standarCapacity <= 0) return "0";
        // For example, 215 of 300 Ah is 71.67 %, which rounds to 72.
        return String.valueOf(Math.round(residualCapacity / standarCapacity * 100));
    }
}
