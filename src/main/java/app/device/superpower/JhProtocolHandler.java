/*
 * Reassembles notification chunks into one frame, checks the frame's trailing two-byte checksum,
 * and decodes fixed-width hex fields into a battery detail bean, a cell-voltage list and
 * protection counters. onData keeps a partial frame in pendingBytes between calls and hands a
 * frame to parseDetail only once the checksum matches. parseDetail walks the frame with a running
 * hex offset and calls parseVoltages for the cell block. Results go to DataReporter: voltages
 * first, then protection counts, and the detail bean last. getWriteCommands supplies the outgoing
 * commands, the last of which is tagged DataReporter.DETAIL.
 */
package app.device.superpower;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.JHProtectionTimesBean;
import com.ixreno.lib_base.bean.KeyValueBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.ble.connect.StringIds;
import app.ble.base.util.AsciiHexCodec;
import app.base.core.util.BitStringUtil;
import app.device.core.util.BytesToHex;
import app.device.core.util.ChecksumUtils;
import app.device.core.util.DeviceInfo;
import app.base.core.util.HexUtil;
import app.base.core.util.NumberParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JH protocol handler
 * Processes JH battery management system data frames
 */
public class JhProtocolHandler implements ProtocolHandler {

    /**
     * Bytes of the frame being assembled; set to null after each frame that parses, so the next
     * frame must begin with a 5a13 chunk.
     */
    public byte[] pendingBytes;

    @Override
    public boolean onData(int length, byte[] data) {
        try {
            String hex = BytesToHex.toHex(data);
            // A chunk whose hex starts with 5a13 starts a new frame and discards any partial one.
            // Every other chunk is appended.
            if (hex.toLowerCase().startsWith("5a13")) {
                // The chunk replaces the buffer outright, so bytes of an unfinished earlier frame
                // are dropped.
                pendingBytes = data;
            } else {
                int oldLen = pendingBytes.length;
                // Grows the buffer by the chunk length and copies the chunk onto the end; the old
                // bytes keep their place.
                pendingBytes = Arrays.copyOf(pendingBytes, oldLen + data.length);
                System.arraycopy(data, 0, pendingBytes, oldLen, data.length);
            }

            String fullHex = BytesToHex.toHex(pendingBytes);
            // Each byte is two hex characters, so the last four characters are the two checksum
            // bytes and everything before them is the checksummed payload.
            String payload = fullHex.substring(0, fullHex.length() - 4);
            String checksumA = ChecksumUtils.calculate(payload);
            // The tail may carry the checksum in either byte order, so both checksumA and its
            // byte-swapped form are tried.
            String checksumB = BitStringUtil.swapBytes(checksumA);
            String tail = fullHex.substring(fullHex.length() - 4);

            if (checksumA.toLowerCase().equals(tail.toLowerCase()) || checksumB.toLowerCase().equals(tail.toLowerCase())) {
                parseDetail(fullHex);
                pendingBytes = null;
                return true;
            }
            // No match yet: the bytes stay buffered and the next chunk is appended before checking
            // again.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, for example from a buffer shorter than four hex characters, is
            // printed and true is returned just as for a parsed frame; pendingBytes is left as it
            // was.
            return true;
        }
    }

    @Override
    public String getName() {
        return "JH";
    }

    @Override
    public List<WriteBean> getWriteCommands() {
        List<WriteBean> commands = new ArrayList<>();

        // Both of the first two commands carry type 0 and have setChangeName(true); only the third
        // carries a DataReporter tag.
        WriteBean sleepCmd = new WriteBean("41542b534c4545503d312c310d0a", 0);
        sleepCmd.setChangeName(true);
        commands.add(sleepCmd);

        WriteBean exitCmd = new WriteBean("41542b455849540d0a", 0);
        exitCmd.setChangeName(true);
        commands.add(exitCmd);

        commands.add(new WriteBean("5a13005ce3", DataReporter.DETAIL));
        return commands;
    }

    /**
     * Parses hex as an unsigned number, divides it and formats it to the given decimals; for
     * example hex 0bb8 is 3000, and with divisor 1000 and 2 decimals it becomes 3.00.
     */
    public final String formatScaled(String hex, float divisor, int decimals) {
        return HexUtil.format(HexUtil.hexToLong(hex) / divisor, decimals);
    }

    public void parseDetail(String dataHex) {
        BatteryDetailBean bean = new BatteryDetailBean();
        // Device fields are filled only while a device is connected; the parsed values below are
        // filled either way.
        if (DeviceManager.getConnectedDevice() != null) {
            bean.setInstDate(DeviceInfo.getDate());
            bean.setMac(DeviceManager.getMac());
            bean.setName(DeviceManager.getConnectedDevice().getName());
            bean.setData(dataHex);
        }

        try {
            // The offset counts hex characters. Starting at 6 skips the first three bytes, which
            // hold the 5a13 start bytes. Each later step of 8 is a four-byte field and each step
            // of 4 is a two-byte field.
            int pos = 6; 
            
            // Current
            String currentHex = BitStringUtil.substring(dataHex.substring(pos), 0, 8);
            // Current is a signed 32-bit value in thousandths; for example ffffff9c is -100,
            // giving -0.10.
            bean.setCurrent(HexUtil.format(HexUtil.hexToSignedInt(currentHex) / 1000.0f, 2));
            pos += 8;

            // Full capacity
            bean.setFullCapacity(formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 8), 1000f, 2));
            pos += 8;

            // Standard capacity
            bean.setStandarCapacity(formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 8), 1000f, 2));
            pos += 8;

            // Residual capacity
            bean.setResidualCapacity(formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 8), 1000f, 2));
            pos += 8;

            // Total voltage
            bean.setTotalVoltage(formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 4), 1000f, 2));
            pos += 4;

            // Residual capacity percentage
            bean.setResidualCapacityPercentage(formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 4), 1f, 0));
            pos += 4;

            // Cycles
            bean.setCycles(formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 4), 1f, 0));
            pos += 4;

            // Four fields that are read but not used
            BitStringUtil.substring(dataHex.substring(pos), 0, 4);
            pos += 4;
            BitStringUtil.substring(dataHex.substring(pos), 0, 4);
            pos += 4;
            BitStringUtil.substring(dataHex.substring(pos), 0, 4);
            pos += 4;
            BitStringUtil.substring(dataHex.substring(pos), 0, 4);
            pos += 4;

            // Temp
            List<Float> tempList = new ArrayList<>();
            // Temperatures are signed 16-bit tenths of a degree: 00fa is 250, giving 25.0, and
            // ff9c is -100, giving -10.0. Only the first sensor becomes the bean's main
            // temperature, and both go into the NTC list.
            float ntc1 = HexUtil.hexToSignedShort(BitStringUtil.substring(dataHex.substring(pos), 0, 4)) / 10.0f;
            String temp1 = HexUtil.format(ntc1, 1);
            bean.setTemperature(temp1);
            tempList.add(NumberParser.parseFloat(temp1));
            pos += 4;
            float ntc2 = HexUtil.hexToSignedShort(BitStringUtil.substring(dataHex.substring(pos), 0, 4)) / 10.0f;
            String temp2 = HexUtil.format(ntc2, 1);
            tempList.add(NumberParser.parseFloat(temp2));
            bean.setListNTC(tempList);
            pos += 4;

            // Fields that are skipped
            pos += 4; 
            pos += 8;
            pos += 4; 
            pos += 4; 

            // Cell voltages (64 hex chars)
            int voltagesLen = 64; 
            String voltagesHex = BitStringUtil.substring(dataHex.substring(pos), 0, voltagesLen);
            parseVoltages(bean, voltagesHex);
            pos += voltagesLen;

            // Error times
            bean.setErrTimes(HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4)));
            pos += 4;

            // Full capacity
            bean.setFullCapacity(formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 8), 1000f, 2));
            pos += 8;

            // Serial number
            bean.setSerialNumber(AsciiHexCodec.hexToAscii(BitStringUtil.substring(dataHex.substring(pos), 0, 16)));
            pos += 16;

            // Protection Info
            JHProtectionTimesBean times = new JHProtectionTimesBean();
            // Eleven two-byte counters follow in fixed order; each is stored as a decimal string
            // under its label id.
            times.addTimes(KeyValueBean.get(StringIds.str_discharge_over_current_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_discharge_high_temperature_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_discharge_low_temperature_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_cell_undervoltage_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_pack_undervoltage_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_short_circuit_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_charge_over_current_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_charge_high_temperature_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_charge_low_temperature_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_cell_overvoltage_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;
            times.addTimes(KeyValueBean.get(StringIds.str_pack_overvoltage_times, HexUtil.hexToDecimal(BitStringUtil.substring(dataHex.substring(pos), 0, 4))));
            pos += 4;

            // Last protection info
            times.addLast(KeyValueBean.get(StringIds.str_last_pack_overvoltage, formatScaled(BitStringUtil.substring(dataHex.substring(pos), 0, 4), 1000f, 2)));
            pos += 4;
            times.addLast(KeyValueBean.get(StringIds.str_last_abnormal_temp, HexUtil.format(HexUtil.hexToSignedShort(BitStringUtil.substring(dataHex.substring(pos), 0, 4)) / 10f, 1)));
            pos += 4;
            times.addLast(KeyValueBean.get(StringIds.str_last_abnormal_current, HexUtil.format(HexUtil.hexToSignedInt(BitStringUtil.substring(dataHex.substring(pos), 0, 8)) / 1000f, 2)));
            pos += 8;

            // Protection counts are posted here, before the remaining fields, so they are still
            // reported if a later read throws.
            DataReporter.postProtectionTimes(times);

            // Discharge switch
            bean.setDisCharge("01".equals(BitStringUtil.substring(dataHex.substring(pos), 0, 2)));
            pos += 2;

            // Serial number
            bean.setSerialNumber(AsciiHexCodec.hexToAscii(BitStringUtil.substring(dataHex.substring(pos), 0, 32)));
            pos += 32;

            // Password
            bean.setPassword(AsciiHexCodec.hexToAscii(BitStringUtil.substring(dataHex.substring(pos), 0, 16)).trim());
            pos += 16;

            // Battery model
            bean.setBatteryModel(AsciiHexCodec.hexToAscii(BitStringUtil.substring(dataHex.substring(pos), 0, 32)).trim());
            pos += 32;
            dataHex.substring(pos);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after an exception, so the bean is posted with whatever fields were filled
        // before the failure.
        DataReporter.setDetail(bean);
    }

    /**
     * Splits the block into four-character readings in thousandths of a volt. Readings of zero or
     * less are dropped, and leftover characters shorter than one reading are ignored. The kept
     * list sets the bean's max and min and is posted on its own as the voltage bean. For example
     * 0cf8 is 3320, giving 3.320.
     */
    public final void parseVoltages(BatteryDetailBean bean, String voltagesHex) {
        try {
            BatteryVoltageBean vBean = new BatteryVoltageBean();
            List<String> cellVoltages = new ArrayList<>();
            String remaining = voltagesHex;
            while (remaining.length() >= 4) {
                String hex2 = BitStringUtil.substring(remaining, 0, 4);
                String voltage = formatScaled(hex2, 1000f, 3);
                if (NumberParser.parseFloat(voltage) > 0) {
                    cellVoltages.add(voltage);
                }
                remaining = remaining.substring(4);
            }
            bean.setMaxAndMinVoltage(cellVoltages);
            vBean.setList(cellVoltages);
            DataReporter.setVoltage(vBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
