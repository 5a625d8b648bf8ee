/*
 * Buffers incoming hex text until it ends in 0A with a matching one-byte checksum, then routes the
 * frame by its command byte to the configuration, detail or version parser. Each parser posts its
 * result to DataReporter. getWriteCommands builds the query list from state: the first query is
 * sent once per instance, the parameter and version queries repeat until DataReporter holds their
 * answers, and the detail query is sent on every call. parseDetail depends on the parameter bean
 * from an earlier configuration reply for cell count, sensor count and rated capacity. Without one
 * it falls back to 24 cells, 4 sensors and a 0 percentage.
 */
package app.device.superpower;

import android.text.TextUtils;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.LBVersionBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.bean.lb.LBParameterBean;

import app.device.core.util.AppLog;
import app.base.core.util.BitStringUtil;
import app.device.core.util.BytesToHex;
import app.device.core.util.ChecksumCalc;
import app.device.core.util.DeviceInfo;
import app.base.core.util.HexUtil;
import app.base.core.util.NumberParser;

import java.util.ArrayList;
import java.util.List;

public class LbProtocolHandler implements ProtocolHandler {

    /**
     * Hex text carried across onData calls; emptied after each accepted frame.
     */
    public StringBuilder receiveBuffer = new StringBuilder();
    /**
     * True from construction until the first getWriteCommands call, so the 3A013F400A query is
     * queued once per handler.
     */
    public boolean needsConfigQuery;

    public LbProtocolHandler() {
        this.needsConfigQuery = true;
    }

    @Override
    public boolean onData(int length, byte[] data) {
        receiveBuffer.append(BytesToHex.toHex(data));
        AppLog.log("雷霸-1-->" + receiveBuffer.toString());

        // A trailing 0A marks a candidate end. It may also be an ordinary data byte, so the
        // checksum decides whether the frame is complete.
        if (receiveBuffer.toString().toUpperCase().endsWith("0A")) {
            String fullData = receiveBuffer.toString();
            // Find the checksum byte
            String checksumReceived = fullData.substring(fullData.length() - 4, fullData.length() - 2);
            String payload = fullData.substring(2, fullData.length() - 4);
            String checksumCalculated = ChecksumCalc.calculate(payload);
            
            if (checksumReceived.toUpperCase().equals(checksumCalculated.toUpperCase())) {
                // The frame is dispatched before the buffer is cleared, and true is returned even
                // when the command byte matches no parser.
                dispatchFrame(length, fullData);
                receiveBuffer.delete(0, receiveBuffer.length());
                return true;
            }
        }
        
        // A buffer over 200 hex characters (100 bytes) is dropped only when it ends in 0A after a
        // failed checksum; otherwise it keeps growing.
        if (receiveBuffer.length() > 200) {
            String s = receiveBuffer.toString().toUpperCase();
            if (s.endsWith("0A")) {
                receiveBuffer.delete(0, receiveBuffer.length());
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return "雷霸";
    }

    @Override
    public List<WriteBean> getWriteCommands() {
        List<WriteBean> list = new ArrayList<>();
        if (this.needsConfigQuery) {
            // The parameter and version queries are added only while DataReporter has no parsed
            // answer, so they stop once parseConfig or parseVersion has run.
            list.add(new WriteBean("3A013F400A", 2457));
            this.needsConfigQuery = false;
        }
        if (DataReporter.getLbParameter() == null) {
            list.add(new WriteBean("3A0143440A", DataReporter.LB_PARAMETER));
        }
        list.add(new WriteBean("3A0144450A", DataReporter.DETAIL));
        if (DataReporter.getLbVersion() == null) {
            list.add(new WriteBean("3A0145460A", DataReporter.LB_VERSION));
        }
        return list;
    }

    /**
     * num1 and num2 are single bytes. Their bits are padded to 8 and reversed so character 0 is
     * the least significant bit. Each category reads its own bit: 0 voltage, 1 charge overcurrent,
     * 2 discharge overcurrent, 3 short circuit, 4 temperature, 5 GPS, 6 chip.
     */
    public final void addWarnings(ProtectionBean bean, String num1, String num2) {
        // Example: num1 of 05 gives binary 101, padded to 00000101 and reversed to 10100000. Bits
        // 0 and 2 are then set, which adds a voltage warning from the first byte only and a
        // discharge overcurrent warning. Bit 7 is never read.
        String bin1 = BitStringUtil.reverse(BitStringUtil.padLeft(HexUtil.hexToBinary(num1), 8));
        String bin2 = BitStringUtil.reverse(BitStringUtil.padLeft(HexUtil.hexToBinary(num2), 8));

        String voltage = "";
        // Voltage and temperature keep the two bytes apart, and the label says whether the first
        // byte, the second or both had the bit. The other categories add one item when either byte
        // has it.
        if (isBitSet(bin1, 0) && isBitSet(bin2, 0)) {
            voltage = "欠压过压";
        } else if (isBitSet(bin1, 0) && !isBitSet(bin2, 0)) {
            voltage = "欠压";
        } else if (!isBitSet(bin1, 0) && isBitSet(bin2, 0)) {
            voltage = "过压";
        }
        if (!TextUtils.isEmpty(voltage)) {
            bean.addWarnItem(true, voltage);
        }

        String chargeOverCurrent = "";
        if (isBitSet(bin1, 1) || isBitSet(bin2, 1)) {
            chargeOverCurrent = "充电过流";
        }
        if (!TextUtils.isEmpty(chargeOverCurrent)) {
            bean.addWarnItem(true, chargeOverCurrent);
        }

        String dischargeOverCurrent = "";
        if (isBitSet(bin1, 2) || isBitSet(bin2, 2)) {
            dischargeOverCurrent = "放电过流";
        }
        if (!TextUtils.isEmpty(dischargeOverCurrent)) {
            bean.addWarnItem(true, dischargeOverCurrent);
        }

        String short_circuit = "";
        if (isBitSet(bin1, 3) || isBitSet(bin2, 3)) {
            short_circuit = "短路";
        }
        if (!TextUtils.isEmpty(short_circuit)) {
            bean.addWarnItem(true, short_circuit);
        }

        String temperature = "";
        if (isBitSet(bin1, 4) && isBitSet(bin2, 4)) {
            temperature = "充电温度放电温度";
        } else if (isBitSet(bin1, 4) && !isBitSet(bin2, 4)) {
            temperature = "充电温度";
        } else if (!isBitSet(bin1, 4) && isBitSet(bin2, 4)) {
            temperature = "放电温度";
        }
        if (!TextUtils.isEmpty(temperature)) {
            bean.addWarnItem(true, temperature);
        }

        String gps = "";
        if (isBitSet(bin1, 5) || isBitSet(bin2, 5)) {
            gps = "GPS";
        }
        if (!TextUtils.isEmpty(gps)) {
            bean.addWarnItem(true, gps);
        }

        String chip = "";
        if (isBitSet(bin1, 6) || isBitSet(bin2, 6)) {
            chip = "芯片";
        }
        if (!TextUtils.isEmpty(chip)) {
            bean.addWarnItem(true, chip);
        }
    }

    /**
     * Returns eight flags with index 0 as the least significant bit; for example 03 becomes
     * 00000011, reversed 11000000, so only indexes 0 and 1 are true.
     */
    public final boolean[] parseBalanceBits(String byteHex) {
        String binaryString = BitStringUtil.padLeft(HexUtil.hexToBinary(byteHex), 8);
        char[] chars = new StringBuilder(binaryString).reverse().toString().toCharArray();
        boolean[] bools = new boolean[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bools[i] = "1".equals(String.valueOf(chars[i]));
        }
        return bools;
    }

    /**
     * Reads one character of a bit string already reversed, so bitIndex 0 is the least significant
     * bit.
     */
    public final boolean isBitSet(String bits, int bitIndex) {
        return "1".equals(BitStringUtil.substring(bits, bitIndex, 1));
    }

    public final void parseDetail(String dataHex) {
        AppLog.log("雷霸--详情-->" + dataHex);
        BatteryDetailBean detailBean = new BatteryDetailBean();
        
        if (DeviceManager.getConnectedDevice() != null) {
            detailBean.setMac(DeviceManager.getMac());
            detailBean.setName(DeviceManager.getConnectedDevice().getName());
            detailBean.setInstDate(DeviceInfo.getDate());
            detailBean.setData(dataHex);
        }

        // Stays 0 unless a parameter bean is available for the calculation further down.
        detailBean.setResidualCapacityPercentage("0");

        LBParameterBean paramBean = DataReporter.getLbParameter();
        int batteryNum = 24;
        int ntcNum = 4;

        if (paramBean != null) {
            detailBean.setStandarCapacity(paramBean.getCapacity());
            batteryNum = paramBean.getBatteryNum();
            ntcNum = paramBean.getNtcNum();
        }

        detailBean.setBatteryNumber(String.valueOf(batteryNum));
        detailBean.setNumberNTC(String.valueOf(ntcNum));

        // Skips the first four bytes. After that each field is cut from the front of part, which
        // is shortened right after, so i stays 0 and len is four hex characters, two bytes.
        String part = dataHex.substring(8); // skip header

        int i = 0;
        int len = 4;

        // total voltage / 100
        String totalVoltageHex = BitStringUtil.substring(part, i, len);
        part = part.substring(len);
        // Total voltage is in hundredths: 0a28 is 2600, giving 26.00.
        detailBean.setTotalVoltage(HexUtil.format(HexUtil.hexToLong(totalVoltageHex) / 100f, 2));

        // max cell voltage / 1000
        String maxVoltageHex = BitStringUtil.substring(part, i, len);
        part = part.substring(len);
        detailBean.setMaxVoltage(HexUtil.format(HexUtil.hexToLong(maxVoltageHex) / 1000f, 3));

        // min cell voltage / 1000
        String minVoltageHex = BitStringUtil.substring(part, i, len);
        part = part.substring(len);
        detailBean.setMinVoltage(HexUtil.format(HexUtil.hexToLong(minVoltageHex) / 1000f, 3));

        // unused field
        BitStringUtil.substring(part, i, len);
        part = part.substring(len);

        // cell voltages (96 hex chars)
        int voltagesLen = 96;
        String voltagesHex = BitStringUtil.substring(part, i, voltagesLen);
        part = part.substring(voltagesLen);

        reportCellVoltages(batteryNum, detailBean.getMaxVoltage(), detailBean.getMinVoltage(), voltagesHex);

        // balance switch
        String bs = BitStringUtil.substring(part, i, 2);
        part = part.substring(2);
        detailBean.setBalanceSwitch("01".equals(bs));

        // balance bits bytes
        String b1Hex = BitStringUtil.substring(part, i, 2);
        part = part.substring(2);
        boolean[] b1bits = parseBalanceBits(b1Hex);

        String b2Hex = BitStringUtil.substring(part, i, 2);
        part = part.substring(2);
        boolean[] b2bits = parseBalanceBits(b2Hex);

        String b3Hex = BitStringUtil.substring(part, i, 2);
        part = part.substring(2);
        boolean[] b3bits = parseBalanceBits(b3Hex);

        // The last balance byte fills indexes 0 to 7, the middle one 8 to 15 and the first one 16
        // to 23. So the first byte in the frame carries the highest-numbered cells.
        boolean[] combinedBalance = new boolean[24];
        for (int index = 0; index < b3bits.length; index++) {
            combinedBalance[index] = b3bits[index];
        }
        for (int index = 0; index < b2bits.length; index++) {
            combinedBalance[index + 8] = b2bits[index];
        }
        for (int index = 0; index < b1bits.length; index++) {
            combinedBalance[index + 16] = b1bits[index];
        }
        detailBean.setBalanceStates(combinedBalance);

        // NTC
        int ntcLen = 8;
        String ntcHex = BitStringUtil.substring(part, i, ntcLen);
        part = part.substring(ntcLen);
        parseNtc(ntcNum, detailBean, ntcHex);

        // current
        String direction = BitStringUtil.substring(part, i, 2);
        part = part.substring(2);
        // Direction 0 reports zero current. Direction 1 makes the tenths value negative, and any
        // other nonzero code leaves it positive: 00c8 is 200, giving -20.0 or 20.0.
        long directionCode = HexUtil.hexToLong(direction);
        if (directionCode == 0) {
            detailBean.setCurrent("0");
        } else {
            String currentValueHex = BitStringUtil.substring(part, i, len);
            String valStr = HexUtil.format(HexUtil.hexToLong(currentValueHex) / 10f, 1);
            if (directionCode == 1) {
                valStr = "-" + valStr;
            }
            detailBean.setCurrent(valStr);
        }
        // The current value field is skipped whatever the direction, so later offsets do not
        // depend on it.
        part = part.substring(len);

        // warnings
        ProtectionBean protectionBean = new ProtectionBean();

        String num1 = BitStringUtil.substring(part, i, 2);
        // A zero first protection byte sets the charge state and a zero second byte sets the
        // discharge state. Both bytes then feed addWarnings.
        if ("00".equals(num1)) {
            detailBean.setChargeState(true);
        }
        part = part.substring(2);

        String num2 = BitStringUtil.substring(part, i, 2);
        if ("00".equals(num2)) {
            detailBean.setDischargeState(true);
        }
        part = part.substring(2);

        addWarnings(protectionBean, num1, num2);
        DataReporter.setProtection(protectionBean);

        // charge / discharge switches
        String switchHex = BitStringUtil.substring(part, i, 2);
        // After reversal, a clear bit 0 means charge is on and a clear bit 1 means discharge is
        // on; for example 02 gives 01000000, so charge is on and discharge is off.
        String bin = BitStringUtil.reverse(BitStringUtil.padLeft(HexUtil.hexToBinary(switchHex), 8));
        detailBean.setCharge("0".equals(BitStringUtil.substring(bin, 0, 1)));
        detailBean.setDisCharge("0".equals(BitStringUtil.substring(bin, 1, 1)));
        part = part.substring(2);

        // residual capacity
        String rHex = BitStringUtil.substring(part, i, len);
        detailBean.setResidualCapacity(HexUtil.hexToDecimal(rHex));

        if (DataReporter.getLbParameter() != null) {
            // Residual over rated capacity as a percentage, capped at 100 and truncated: 80 of 100
            // gives 80, and 120 of 100 gives 100.
            float percent = (NumberParser.parseFloat(detailBean.getResidualCapacity()) / NumberParser.parseFloat(detailBean.getStandarCapacity())) * 100f;
            if (percent > 100f) percent = 100f;
            detailBean.setResidualCapacityPercentage(String.valueOf((int)percent));
        }

        // cycles
        String cyclesHex = BitStringUtil.substring(part.substring(len), i, len);
        detailBean.setCycles(HexUtil.hexToDecimal(cyclesHex));

        DataReporter.setDetail(detailBean);
    }

    public void dispatchFrame(int length, String fullData) {
        // Hex characters 4 to 6 are the third byte, the command; for 3A0144450A that is 44, the
        // detail reply. Codes other than 43, 44 and 45 are not parsed.
        String cmd = fullData.substring(4, 6).toUpperCase();
        if ("43".equals(cmd)) {
            parseConfig(fullData);
        } else if ("44".equals(cmd)) {
            parseDetail(fullData);
        } else if ("45".equals(cmd)) {
            parseVersion(fullData);
        }
    }

    public final void parseConfig(String dataHex) {
        AppLog.log("雷霸--配置参数-->" + dataHex);
        // Once stored, this bean stops further parameter queries and supplies the cell count,
        // sensor count and capacity to later parseDetail calls.
        LBParameterBean bean = LBParameterBean.get(dataHex);
        DataReporter.setLbParameter(bean);
    }

    public final void parseVersion(String dataHex) {
        AppLog.log("雷霸--版本号-->" + dataHex);
        LBVersionBean bean = LBVersionBean.get(dataHex);
        DataReporter.setLbVersion(bean);
    }

    /**
     * Cell k is read from hex characters 4k to 4k+4 in thousandths of a volt, and zero readings
     * are kept as they are. The max and min come from the detail fields, not from this list.
     */
    public final void reportCellVoltages(int batteryNum, String maxV, String minV, String voltagesHex) {
        BatteryVoltageBean voltageBean = new BatteryVoltageBean();
        for (int k = 0; k < batteryNum; k++) {
            int startIndex = k * 4;
            String hexPart = voltagesHex.substring(startIndex, startIndex + 4);
            double mvVoltage = HexUtil.hexToLong(hexPart);
            voltageBean.getList().add(HexUtil.format(mvVoltage / 1000.0d, 3));
        }
        voltageBean.setMaxV(maxV);
        voltageBean.setMinV(minV);
        DataReporter.setVoltage(voltageBean);
    }

    public final void parseNtc(int ntcNum, BatteryDetailBean detailBean, String ntcHex) {
        List<Float> ntcList = new ArrayList<>();
        int len = 2;
        // Sensors are read only when the block is exactly eight hex characters, one byte each.
        // Readings of -45 are left out, and the first kept reading becomes the main temperature.
        // If none is kept, the temperature is not set.
        if (ntcHex.length() == 8) {
            for (int i = 0; i < ntcNum; i++) {
                String hexPart = BitStringUtil.substring(ntcHex, i * len, len);
                float temp = HexUtil.hexToTemperature(hexPart);
                if (temp != -45) {
                    ntcList.add(temp);
                }
            }
        }
        detailBean.setListNTC(ntcList);
        
        if (ntcList.size() >= 1) {
            detailBean.setTemperature(String.valueOf(ntcList.get(0)));
        }
    }
}
