/*
 * Holds one pack reading as display strings and parses the DD03 basic-information reply into it.
 * getBatteryDetailBean turns the hex frame into bytes, reads big-endian words at fixed offsets
 * through word, scales them and stamps the reading with the parse time, leaving mac and name for
 * the caller. setListNTC, called by the parser, derives the temperature extremes;
 * setMaxAndMinVoltage derives the cell extremes from strings another reply supplies.
 * getProtectionNames turns the stored protection word back into string resources through
 * ProtectListBean's id arrays.
 */
package com.ixreno.lib_base.bean;

import android.content.Context;
import android.text.TextUtils;

import app.base.core.util.HexUtil;
import app.base.core.util.NumberParser;
import app.device.core.util.BytesToHex;
import app.device.core.util.DeviceInfo;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One reading of a pack. The stored properties are those listed in BatteryDetailBean_; the NTC
 * list, the balance states and the FET flags of other protocols are kept for display only.
 */
@Entity
public class BatteryDetailBean implements Serializable {
    /**
     * The whole frame as hex, exactly as given to the parser.
     */
    public String data;
    /**
     * Parse time from DeviceInfo.getDate, not a time carried by the frame.
     */
    public String instDate;
    /**
     * Left null by the parser; the caller fills mac and name.
     */
    public String mac;
    public String name;
    public long id;
    public String totalVoltage;
    public String totalVoltage3;
    public String current;
    /**
     * Remaining and nominal capacity: the 10 mAh words divided by 100, so Ah with 2 decimals.
     */
    public String residualCapacity;
    public String standarCapacity;
    public String cycles;
    public String dateOfProduction;
    /**
     * Balance bits of cells 1-16 as 4 upper-case hex digits; equilibriumHigh holds cells 17-32 the
     * same way.
     */
    public String equilibrium;
    public String equilibriumHigh;
    /**
     * Protection word as 4 upper-case hex digits; getProtectionNames maps each set bit to a name.
     */
    public String ProtectionOfState;
    public String state;
    public String SoftwareVersion;
    public String residualCapacityPercentage;
    /**
     * The FET byte as a decimal string, e.g. "3" when both charge and discharge are on.
     */
    public String controlState;
    public boolean isCharge;
    public boolean isDisCharge;
    public boolean weakCurrent;
    /**
     * Cell count as text; the parser also sizes balanceStates by it.
     */
    public String batteryNumber;
    public String numberNTC;
    /**
     * First NTC reading in °C, set only when the frame reports at least one NTC.
     */
    public String temperature;
    public String temperatureMOS;
    public String temperaturePower;
    /**
     * Highest and lowest NTC reading, written by setListNTC.
     */
    public String temperatureMax;
    public String temperatureMin;
    /**
     * Highest and lowest cell voltage, written by setMaxAndMinVoltage.
     */
    public String maxVoltage;
    public String minVoltage;
    public String hsoc;
    public String serialNumber;
    public String SOH;
    public String workState;
    public String bootVersion;
    public String updateName;
    public String fullCapacity;
    public String dischargeTime;
    public String chargeTime;
    public String chargeIntervalNow;
    public String chargeIntervalMore;
    public String hardwareVersion;
    public String errTimes;
    public String password;
    public String batteryModel;

    /**
     * NTC readings in °C in frame order; setListNTC replaces the list rather than appending to it.
     */
    public List<Float> listNTC = new ArrayList<>();
    /**
     * Index i is cell i + 1; null until a parse or a set.
     */
    public boolean[] balanceStates;
    public boolean chargeState;
    public boolean dischargeState;
    public boolean balanceSwitch;

    /**
     * Parses a whole DD03 basic-information reply given as hex: DD 03 status length, then total
     * voltage (10 mV), current (signed, 10 mA), remaining and nominal capacity (10 mAh), cycles,
     * production date, balance bits of cells 1-16 and 17-32, protection word, software version,
     * SOC, FET state (bit 0 charge, bit 1 discharge), cell count, NTC count and the NTC readings
     * (0.1 K), then checksum and 77.
     */
    public static BatteryDetailBean getBatteryDetailBean(String data) {
        BatteryDetailBean bean = new BatteryDetailBean();
        // hexToBytes strips spaces first; every offset below counts from the DD start byte, so
        // b[2] is the status and b[3] the length.
        byte[] b = BytesToHex.hexToBytes(data);
        bean.setData(data);
        bean.setInstDate(DeviceInfo.getDate());
        // E.g. word 0x1482 = 5250 gives 5250 / 100.0 = 52.5, formatted with 2 decimals.
        bean.setTotalVoltage(HexUtil.format(word(b, 4) / 100.0, 2));
        // The short cast makes the word signed: 0xFF9C is -100, giving -1.00, where reading it
        // unsigned would give 654.36.
        bean.setCurrent(HexUtil.format((short) word(b, 6) / 100.0, 2));
        bean.setResidualCapacity(HexUtil.format(word(b, 8) / 100.0, 2));
        bean.setStandarCapacity(HexUtil.format(word(b, 10) / 100.0, 2));
        bean.setCycles(String.valueOf(word(b, 12)));
        // Date bits: year since 2000 (7), month (4), day (5).
        int date = word(b, 14);
        // E.g. 0x2C35: 0x2C35 >> 9 = 22, (>> 5) & 0x0F = 1, & 0x1F = 21, giving "2022-1-21" with
        // no zero padding.
        bean.dateOfProduction = (2000 + (date >> 9)) + "-" + ((date >> 5) & 0x0F) + "-" + (date & 0x1F);
        bean.equilibrium = String.format("%04X", word(b, 16));
        bean.equilibriumHigh = String.format("%04X", word(b, 18));
        bean.setProtectionOfState(String.format("%04X", word(b, 20)));
        // High nibble, then low nibble: 0x21 gives "2.1"; the & 0x0F drops the sign bits a
        // negative byte brings into the shift.
        bean.setSoftwareVersion((b[22] >> 4 & 0x0F) + "." + (b[22] & 0x0F));
        bean.setResidualCapacityPercentage(String.valueOf(b[23] & 0xFF));
        int fet = b[24] & 0xFF;
        bean.controlState = String.valueOf(fet);
        // fet 3 sets both flags, 1 only charge, 2 only discharge; higher bits are kept only in
        // controlState.
        bean.setCharge((fet & 1) != 0);
        bean.setDisCharge((fet & 2) != 0);
        int cells = b[25] & 0xFF;
        int ntc = b[26] & 0xFF;
        bean.setBatteryNumber(String.valueOf(cells));
        bean.setNumberNTC(String.valueOf(ntc));
        List<Float> temps = new ArrayList<>();
        // Readings start at byte 27, two bytes each, so the frame must hold at least 27 + 2 * ntc
        // bytes or word throws ArrayIndexOutOfBoundsException; e.g. 0x0BA5 = 2981 gives (2981 -
        // 2731) / 10 = 25.0 °C.
        for (int i = 0; i < ntc; i++) {
            temps.add((word(b, 27 + i * 2) - 2731) / 10f);
        }
        // Called once the list is full, so the highest and lowest come from every reading.
        bean.setListNTC(temps);
        if (temps.size() > 0) bean.setTemperature(HexUtil.format(temps.get(0), 1));
        // Index i is cell i + 1: the low word holds cells 1-16, the high word cells 17-32.
        long balance = ((long) word(b, 18) << 16) | word(b, 16);
        // The high word is widened to long before the shift, so its bit 15 cannot make the value
        // negative; e.g. 4 cells with low word 0x0005 give {true, false, true, false}, and cells
        // past 32 read zero bits and stay false.
        boolean[] states = new boolean[cells];
        for (int i = 0; i < cells; i++) {
            states[i] = (balance >> i & 1) == 1;
        }
        bean.setBalanceStates(states);
        return bean;
    }

    private static int word(byte[] b, int i) {
        // Unsigned big-endian 16-bit word from bytes i and i + 1; the & 0xFF stops sign extension,
        // so 0xFF, 0x9C gives 65436.
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    /**
     * Sets the highest and lowest cell voltage from the cells given as "3.300" strings.
     */
    public void setMaxAndMinVoltage(List<String> cells) {
        // The i == 0 test seeds both from the first cell, so no starting bound is assumed; an
        // empty list leaves both at 0.
        float max = 0, min = 0;
        for (int i = 0; i < cells.size(); i++) {
            float v = NumberParser.parseFloat(cells.get(i));
            if (i == 0 || v > max) max = v;
            if (i == 0 || v < min) min = v;
        }
        setMaxVoltage(HexUtil.format(max, 3));
        setMinVoltage(HexUtil.format(min, 3));
    }

    /**
     * The names of the raised protections (bits of the protection word, as in ProtectListBean),
     * joined by separator; empty when none is raised.
     */
    public String getProtectionNames(Context context, String separator, boolean shortNames) {
        // An unset or empty word yields no names.
        if (TextUtils.isEmpty(ProtectionOfState)) return "";
        // Bit i selects entry i of ProtectListBean; e.g. "0005" has bits 0 and 2 set, giving
        // name[0], the separator, then name[2]. Bits at or beyond the array's length are never
        // read.
        long word = HexUtil.hexToLong(ProtectionOfState);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ProtectListBean.name.length; i++) {
            if ((word >> i & 1) == 0) continue;
            // The separator goes only between names, never before the first.
            if (sb.length() > 0) sb.append(separator);
            sb.append(context.getString(shortNames ? ProtectListBean.shortName[i] : ProtectListBean.name[i]));
        }
        return sb.toString();
    }

    /**
     * Keeps the NTC readings and their highest and lowest value.
     */
    public void setListNTC(List<Float> list) {
        listNTC = list;
        // An empty list is kept, but temperatureMax and temperatureMin stay as they were.
        if (list.size() == 0) return;
        // E.g. [25.0, 31.5, 22.0] gives max 31.5 and min 22.0, each formatted with 1 decimal.
        float max = list.get(0), min = list.get(0);
        for (float t : list) {
            max = Math.max(max, t);
            min = Math.min(min, t);
        }
        temperatureMax = HexUtil.format(max, 1);
        temperatureMin = HexUtil.format(min, 1);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getInstDate() {
        return instDate;
    }

    public void setInstDate(String instDate) {
        this.instDate = instDate;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalVoltage() {
        return totalVoltage;
    }

    public void setTotalVoltage(String totalVoltage) {
        this.totalVoltage = totalVoltage;
    }

    public String getTotalVoltage3() {
        return totalVoltage3;
    }

    public void setTotalVoltage3(String totalVoltage3) {
        this.totalVoltage3 = totalVoltage3;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getResidualCapacity() {
        return residualCapacity;
    }

    public void setResidualCapacity(String residualCapacity) {
        this.residualCapacity = residualCapacity;
    }

    public String getStandarCapacity() {
        return standarCapacity;
    }

    public void setStandarCapacity(String standarCapacity) {
        this.standarCapacity = standarCapacity;
    }

    public String getCycles() {
        return cycles;
    }

    public void setCycles(String cycles) {
        this.cycles = cycles;
    }

    public String getProtectionOfState() {
        return ProtectionOfState;
    }

    /**
     * The field's name starts upper-case; getProtectionNames reads it through hexToLong, so it
     * must hold hex digits.
     */
    public void setProtectionOfState(String protectionOfState) {
        ProtectionOfState = protectionOfState;
    }

    public void setSoftwareVersion(String softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public String getResidualCapacityPercentage() {
        return residualCapacityPercentage;
    }

    public void setResidualCapacityPercentage(String residualCapacityPercentage) {
        this.residualCapacityPercentage = residualCapacityPercentage;
    }

    public boolean isCharge() {
        return isCharge;
    }

    /**
     * The parser sets this from bit 0 of the FET byte.
     */
    public void setCharge(boolean charge) {
        isCharge = charge;
    }

    public boolean isDisCharge() {
        return isDisCharge;
    }

    public void setDisCharge(boolean disCharge) {
        isDisCharge = disCharge;
    }

    public void setBatteryNumber(String batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public void setNumberNTC(String numberNTC) {
        this.numberNTC = numberNTC;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureMOS(String temperatureMOS) {
        this.temperatureMOS = temperatureMOS;
    }

    public String getTemperatureMax() {
        return temperatureMax;
    }

    public String getMaxVoltage() {
        return maxVoltage;
    }

    public void setMaxVoltage(String maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public String getMinVoltage() {
        return minVoltage;
    }

    public void setMinVoltage(String minVoltage) {
        this.minVoltage = minVoltage;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSOH(String SOH) {
        this.SOH = SOH;
    }

    public String getFullCapacity() {
        return fullCapacity;
    }

    public void setFullCapacity(String fullCapacity) {
        this.fullCapacity = fullCapacity;
    }

    public void setDischargeTime(String dischargeTime) {
        this.dischargeTime = dischargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setChargeIntervalNow(String chargeIntervalNow) {
        this.chargeIntervalNow = chargeIntervalNow;
    }

    public void setChargeIntervalMore(String chargeIntervalMore) {
        this.chargeIntervalMore = chargeIntervalMore;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setErrTimes(String errTimes) {
        this.errTimes = errTimes;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBatteryModel(String batteryModel) {
        this.batteryModel = batteryModel;
    }

    public boolean[] getBalanceStates() {
        return balanceStates;
    }

    /**
     * Keeps the array given; the parser passes one entry per cell.
     */
    public void setBalanceStates(boolean[] balanceStates) {
        this.balanceStates = balanceStates;
    }

    /**
     * Separate from isCharge and isDisCharge: the DD03 parser never sets chargeState or
     * dischargeState.
     */
    public void setChargeState(boolean chargeState) {
        this.chargeState = chargeState;
    }

    public void setDischargeState(boolean dischargeState) {
        this.dischargeState = dischargeState;
    }

    public void setBalanceSwitch(boolean balanceSwitch) {
        this.balanceSwitch = balanceSwitch;
    }
}
