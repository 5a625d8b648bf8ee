/*
 * Parses replies from a battery management system that arrive as BLE notification chunks, and runs
 * a firmware upgrade exchange. onData joins the chunks in buffer and works on their hex form.
 * While isUpdating is set it answers upgrade replies. Otherwise a 0103 reply passes a CRC check on
 * its way to dispatchParameter, and an EAD1 frame passes an XOR check on its way to dispatchFrame,
 * which picks parseVoltages, parseStatus or parseDetail by the code at hex offset 8.
 * getWriteCommands builds request frames that carry the same FF02, FF03 and FF04 codes.
 * parseStatus replaces detail and protection on each FF03 reply; the bit parsers need protection
 * set, and parseDetail adds its fields to whichever detail the last FF03 reply created.
 */
package app.device.superpower;

import android.text.TextUtils;
import android.util.Log;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.bean.super_power.SuperPowerParameterBean;

import app.ble.connect.StringIds;
import app.base.core.event.EventMessage;
import app.device.core.util.AppLog;
import app.device.core.util.BytesToHex;
import app.device.core.util.ChecksumCalc;
import app.device.core.util.ChecksumUtils;
import app.device.core.util.DeviceInfo;
import app.device.core.util.EventBusUtil;
import app.base.core.util.HexUtil;
import app.base.core.util.BitStringUtil;
import app.base.core.util.NumberParser;
import app.device.core.util.XorChecksum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps state between notifications in public fields: the partial frame, the upgrade flags, and
 * the latest parsed detail and protection.
 */
public class SuperPowerProtocol implements ProtocolHandler {
    /**
     * Bytes received so far for the frame being assembled; null means nothing is held. onData sets
     * it back to null whenever a frame is handled or dropped, and keeps it only while a frame may
     * still be incomplete.
     */
    public byte[] buffer;
    /**
     * Left-padded to 8 characters and put into the password frame built by sendUpgradeCommands.
     */
    public String pairingCode = "14940";
    /**
     * Starts true and is set false when onData writes the closing upgrade command; this class
     * never sets it back, so that path writes the command at most once per instance.
     */
    public boolean closingCommandPending = true;
    /**
     * False until the first non-EAD1 reply during an upgrade, which triggers sendUpgradeCommands;
     * later replies go to the progress branch instead.
     */
    public boolean updateStarted = false;
    /**
     * Replaced by parseStatus on every FF03 reply; parseDetail writes into whichever instance is
     * current.
     */
    public BatteryDetailBean detail = new BatteryDetailBean();

    /**
     * Null until the first parseStatus call, which creates it before any of the bit parsers run.
     */
    public ProtectionBean protection;
    /**
     * Only read in this class; while it is true, onData handles upgrade replies and
     * getWriteCommands returns no commands.
     */
    public boolean isUpdating = false;
    /**
     * Inserted in list order into the upgrade sequence, after the frame that follows the password
     * frame and before the two closing frames.
     */
    public List<String> extraCommands = new ArrayList<>();


    /**
     * Returns false when a frame is rejected. Only a failed checksum or CRC on fewer bytes than the
     * frame's length keeps the buffer, so the next notification is appended and a frame split
     * across notifications can still verify.
     * An exception is swallowed and ends like success: buffer cleared, true returned.
     */
    @Override
    public boolean onData(int length,byte[] value) {

        try {
            // Append new BLE notification bytes
            if (buffer == null) {
                // The first chunk is held by reference; later chunks go through Arrays.copyOf,
                // which makes a new array, so this class never writes into the caller's arrays.
                buffer = value;
            } else {
                int oldLength = buffer.length;
                // Grows the buffer and copies the new chunk after the old bytes, e.g. 6 held bytes
                // plus a 4-byte chunk give 10 bytes with the chunk starting at index 6.
                buffer = Arrays.copyOf(buffer, oldLength + value.length);
                System.arraycopy(value, 0, buffer, oldLength, value.length);
            }

            // Convert buffered bytes to HEX for parsing
            String hex = BytesToHex.toHex(buffer);


            // If the module is in upgrade mode, we process firmware upgrade responses instead.
            // 为true表示正在升级了
            if (isUpdating) {


                // Regular replies during upgrade are absorbed. A bad checksum on a part of a frame
                // keeps the bytes for the next chunk, but true is returned either way.
                if (hex.toLowerCase().startsWith("ead1")) {
                    // Cleared once the checksum verifies or the whole frame has come.
                    if (verifyChecksum(hex) || buffer.length >= 4 + (buffer[3] & 0xFF)) {
                        // With a length byte of 04, as in the 8-byte request frames, the frame is
                        // complete at 4 + 4 = 8 bytes.
                        buffer = null;
                    }
                    return true;
                }

                AppLog.log("Super Power-->nowIsUpdate-->"+hex);
                // The first other reply during the upgrade picks the command set: if hex
                // characters 10 and 11, the sixth byte, equal ff, version 2 is chosen, which
                // leaves out the two leading frames of version 1.
                if (!updateStarted) {
                    // First upgrade packet: mark the upgrade as started
                    updateStarted = true;
                    // sendUpgradeCommands clears the queue again itself right before writing its
                    // list.
                    DeviceManager.clearQueue();

                    String versionHex = hex.toLowerCase().substring(10, 12);
                    // "FF".toLowerCase() is "ff", which matches against the lowercased hex.
                    boolean useVersion2 = versionHex.equals("FF".toLowerCase());
                    if (useVersion2) {
                        AppLog.log("超力源升级走-->2");

                        sendUpgradeCommands(2);
                    } else {
                        AppLog.log("超力源升级走-->1");

                        sendUpgradeCommands(1);

                    }
                } else {
                    AppLog.log("updata-1--11->"+hex);

                    EventMessage msg;


                    // A reply longer than 12 bytes (24 hex characters), or one starting with
                    // either of the two listed frames, leads to the closing check; any other reply
                    // posts event 534.
                    if (hex.length() > 24 || hex.toLowerCase().startsWith("EB0101048033B7F5".toLowerCase())||hex.toLowerCase().startsWith("EB010104811196F5".toLowerCase())) {


                        AppLog.log("updata-->"+DeviceManager.getQueueSize()+"  "+closingCommandPending);
                        // The closing command goes out only after the queue has drained, and
                        // closingCommandPending keeps it to one send while it stays false.
                        if ( DeviceManager.getQueueSize() == 0 &&  closingCommandPending) {
                            AppLog.log("updata-->EB 01 00 04 81 99 1E F5");

                            closingCommandPending = false;
                            // These bytes match the last frame queued by sendUpgradeCommands.
                            DeviceManager.write(new WriteBean("EB 01 00 04 81 99 1E F5", 0));
                            msg = new EventMessage<>(535);
                        } else {
                            // Until the queue drains, or once the closing command has gone, such
                            // replies post event 533.
                            msg = new EventMessage<>(533);
                        }
                    } else {
                        msg = new EventMessage<>(534);
                    }
                    // One event is posted for every reply after the first during an upgrade.
                    EventBusUtil.post(msg);
                }

                // Reset buffer for next packet chunk and exit while in upgrade mode.
                buffer = null;
                return true;
            }


            // This test runs on lowercased hex, so either letter case from BytesToHex passes; the
            // "0103" test below needs no case change because it has no letters.
            if (!hex.toLowerCase().startsWith("ead1") && !hex.toLowerCase().startsWith("0103")) {
                // Not a recognized frame start; discard it.
                buffer = null;
                return false;
            }

            // If it's a parameter response (0103...), validate the CRC and dispatch.
            if (hex.startsWith("0103")) {
                // The reply ends in a 2-byte CRC, computed over
                // everything before it. String.equals is case-sensitive, so ChecksumUtils.crc and
                // BytesToHex must use the same hex letter case.
                String receivedCrc = hex.substring(hex.length() - 4);
                String body = hex.substring(0, hex.length() - 4);
                String calculatedCrc = ChecksumUtils.crc(body);
                AppLog.log("Super Power-->CRC-->1-->"+hex);

                AppLog.log("Super Power-->CRC-->2-->"+receivedCrc);
                AppLog.log("Super Power-->CRC-->2-->"+calculatedCrc);
                // A byte count of 04 makes a whole reply 5 + 4 = 9 bytes, the point from which a
                // failing CRC drops the buffer instead of keeping it.
                if (!receivedCrc.equals(calculatedCrc)) {
                    // A whole reply (01 03, byte count, data, CRC) that fails is dropped.
                    if (buffer.length >= 5 + (buffer[2] & 0xFF)) buffer = null;
                    return false;
                }

                // Hand off to the parameter dispatcher
                dispatchParameter(length,hex);
            } else {
                // Otherwise validate the data's XOR (BCC) checksum (byte before trailer)
                if (!verifyChecksum(hex)) {
                    // A whole frame (EA D1 01, length, body, checksum, F5) that fails is dropped.
                    if (buffer.length >= 4 + (buffer[3] & 0xFF)) buffer = null;
                    return false;
                }
                // dispatchFrame receives the whole verified frame as hex, header and trailer
                // included, so every parser's offsets count from the EA byte.
                dispatchFrame(length,hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after a dispatched frame or a caught exception; the next notification starts a
        // new frame.
        buffer = null;
        return true;

    }

    @Override
    public String getName() { return "SuperPower"; }



    /**
     * Returns an empty list while isUpdating is set; otherwise it returns the same three requests
     * each time, tagged VOLTAGE, PROTECTION and DETAIL in that order.
     */
    @Override
    public List<WriteBean> getWriteCommands() {
        if (isUpdating) {
            return new ArrayList<>();
        }
        List<WriteBean> cmds = new ArrayList<>();

        // Each request is EA D1 01, length 04, two code bytes, an XOR checksum and F5; for FF02
        // the checksum is 04 ^ FF ^ 02 = F9, the value verifyChecksum computes for it.
        cmds.add(new WriteBean("EAD10104FF02F9F5", DataReporter.VOLTAGE));
        cmds.add(new WriteBean("EAD10104FF03F8F5", DataReporter.PROTECTION));
        cmds.add(new WriteBean("EAD10104FF04FFF5", DataReporter.DETAIL));




        return cmds;
    }


    /**
     * The status byte parsers share one scheme: reverseBits puts bit i, counted from the least
     * significant end, at index i, and each set bit adds one item. Here bits 0 to 3 add items with
     * 1 and bit 4 adds one with 2; e.g. 0x12 sets bits 1 and 4 and adds str_voltage_fualt and
     * str_cell_unbalance.
     */
    public final void parseFaultStatus(String statusHex) {
        String replyStatus = reverseBits(statusHex);
        if ("1".equals(BitStringUtil.substring(replyStatus, 0, 1))) {
            protection.addItem(1, StringIds.str_temp_fualt);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 1, 1))) {
            protection.addItem(1, StringIds.str_voltage_fualt);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 2, 1))) {
            protection.addItem(1, StringIds.str_dsgfet_fualt);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 3, 1))) {
            protection.addItem(1, StringIds.str_chgfet_fualt);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 4, 1))) {
            protection.addItem(2, StringIds.str_cell_unbalance);
        }
    }

    /**
     * Only bits 0 and 1 are read; the rest of the byte is ignored.
     */
    public final void parseUvProtection(String statusHex) {
        String replyStatus = reverseBits(statusHex);
        if ("1".equals(BitStringUtil.substring(replyStatus, 0, 1))) {
            protection.addItem(1, StringIds.str_cell_uv_prot);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 1, 1))) {
            protection.addItem(1, StringIds.str_pack_uv_prot);
        }
    }

    /**
     * Bits 0, 1 and 4 are read; bits 2, 3, 5, 6 and 7 add nothing.
     */
    public final void parseOvProtection(String statusHex) {
        String replyStatus = reverseBits(statusHex);
        if ("1".equals(BitStringUtil.substring(replyStatus, 0, 1))) {
            protection.addItem(1, StringIds.str_cell_ov_prot);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 1, 1))) {
            protection.addItem(1, StringIds.str_pack_ov_prot);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 4, 1))) {
            protection.addItem(1, StringIds.str_full_chg_prot);
        }
    }

    /**
     * Bit 3 is skipped; bits 0 to 2 and 4 to 5 each add one item with 1.
     */
    public final void parseCurrentProtection(String statusHex) {
        String replyStatus = reverseBits(statusHex);
        if ("1".equals(BitStringUtil.substring(replyStatus, 0, 1))) {
            protection.addItem(1, StringIds.str_sc_prot);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 1, 1))) {
            protection.addItem(1, StringIds.str_doc_prot);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 2, 1))) {
            protection.addItem(1, StringIds.str_coc_prot);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 4, 1))) {
            protection.addItem(1, StringIds.str_amb_ot_prot);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 5, 1))) {
            protection.addItem(1, StringIds.str_amb_ut_prot);
        }
    }

    /**
     * Bits 0 and 1 choose charge or discharge and bits 4 and 5 choose over or under, so an item is
     * added only when one bit of each pair is set; e.g. 0x11 (bits 0 and 4) adds str_chg_ot_prot,
     * while bit 2 adds str_mos_ot_prot on its own.
     */
    public final void parseTempProtection(String statusHex) {
        String replyStatus = reverseBits(statusHex);
        if ("1".equals(BitStringUtil.substring(replyStatus, 0, 1))) {
            if ("1".equals(BitStringUtil.substring(replyStatus, 4, 1))) {
                protection.addItem(1, StringIds.str_chg_ot_prot);
            }
            if ("1".equals(BitStringUtil.substring(replyStatus, 5, 1))) {
                protection.addItem(1, StringIds.str_chg_ut_prot);
            }
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 1, 1))) {
            if ("1".equals(BitStringUtil.substring(replyStatus, 4, 1))) {
                protection.addItem(1, StringIds.str_dsg_ot_prot);
            }
            if ("1".equals(BitStringUtil.substring(replyStatus, 5, 1))) {
                protection.addItem(1, StringIds.str_dsg_ut_prot);
            }
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 2, 1))) {
            protection.addItem(1, StringIds.str_mos_ot_prot);
        }
    }

    /**
     * All eight bits are read, and each adds an item with 2.
     */
    public final void parseAlarms1(String statusHex) {
        String replyStatus = reverseBits(statusHex);
        if ("1".equals(BitStringUtil.substring(replyStatus, 0, 1))) {
            protection.addItem(2, StringIds.str_cell_uv_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 1, 1))) {
            protection.addItem(2, StringIds.str_pack_uv_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 2, 1))) {
            protection.addItem(2, StringIds.str_cell_ov_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 3, 1))) {
            protection.addItem(2, StringIds.str_pack_ov_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 4, 1))) {
            protection.addItem(2, StringIds.str_doc_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 5, 1))) {
            protection.addItem(2, StringIds.str_coc_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 6, 1))) {
            protection.addItem(2, StringIds.str_dsg_ut_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 7, 1))) {
            protection.addItem(2, StringIds.str_chg_ot_alarm);
        }
    }

    /**
     * Bits 0 to 3 each add an item with 2; bits 4 to 7 are ignored.
     */
    public final void parseAlarms2(String statusHex) {
        String replyStatus = reverseBits(statusHex);
        if ("1".equals(BitStringUtil.substring(replyStatus, 0, 1))) {
            protection.addItem(2, StringIds.str_amb_ot_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 1, 1))) {
            protection.addItem(2, StringIds.str_amb_ut_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 2, 1))) {
            protection.addItem(2, StringIds.str_soc_low_alarm);
        }
        if ("1".equals(BitStringUtil.substring(replyStatus, 3, 1))) {
            protection.addItem(2, StringIds.str_mos_ot_alarm);
        }
    }

    /**
     * Builds the whole upgrade list and hands it over in one writeList call. Version 1 starts with
     * two frames that version 2 leaves out. The rest is shared: two frames, the password frame,
     * one more frame, any extraCommands, and two closing frames.
     */
    public final void sendUpgradeCommands(int version) {
        List<WriteBean> updateCmds = new ArrayList<>();

        if(version==1) {
            updateCmds.add(new WriteBean("EB0100048022A6F5", 0));
            updateCmds.add(new WriteBean("EB0100048055D9F5", 0));
        }


        updateCmds.add(new WriteBean("EB01000881330000258061F5", 0));
        updateCmds.add(new WriteBean("EB0100048144C9F5", 0));

        // The pairing code is left-padded to 8 characters. The sum checksum covers "0782" plus
        // the padded code, and the result is framed between "EB01000782" and the "F5" trailer.
        String passwordHex = BitStringUtil.padLeft(pairingCode, 8);
        // e.g. a 5-character code gets 3 pad characters, so the checksum input is 4 + 8 = 12 hex
        // characters.
        String commandSeed = "0782" + passwordHex;
        String checksum = ChecksumCalc.calculate(commandSeed);
        String pwdCmd = "EB01000782" + passwordHex + checksum + "F5";
        updateCmds.add(new WriteBean(pwdCmd, 0));

        updateCmds.add(new WriteBean("EB0100048155DAF5", 0));
        // An empty list adds nothing; the size check only skips the loop.
        if(extraCommands.size()>0){
            for (String command : extraCommands) {
                updateCmds.add(new WriteBean(command, 0));
            }
        }


        updateCmds.add(new WriteBean("EB 01 00 04 81 66 EB F5", 0));
        updateCmds.add(new WriteBean("EB 01 00 04 81 99 1E F5", 0));


        // Called here as well as in onData, so the queue is also cleared when this method is
        // called on its own.
        DeviceManager.clearQueue();
        DeviceManager.writeList(updateCmds);
    }

    /**
     * Returns arr1's entries followed by arr2's; neither input is changed.
     */
    public final boolean[] concatBooleans(boolean[] arr1, boolean[] arr2) {
        boolean[] result = new boolean[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, result, 0, arr1.length);
        System.arraycopy(arr2, 0, result, arr1.length, arr2.length);
        return result;
    }

    /**
     * Uses the same bit order as reverseBits but returns booleans: index i is bit i from the least
     * significant end, e.g. "05" gives true, false, true, then five false for an 8-bit result.
     */
    public final boolean[] toBitArray(String str) {
        String binaryString = BitStringUtil.padLeft(HexUtil.hexToBinary(str), 8);
        char[] charArray = new StringBuilder(binaryString).reverse().toString().toCharArray();
        boolean[] ret = new boolean[charArray.length];
        for (int i = 0; i < charArray.length; i++) {
            if ("1".equals(String.valueOf(charArray[i]))) {
                ret[i] = true;
            } else {
                ret[i] = false;
            }
        }
        return ret;
    }

    /**
     * Pads the binary form to 8 characters and reverses it, so index 0 holds the least significant
     * bit; callers read single bits from it by index.
     */
    public final String reverseBits(String statusHex) {
        String binaryString = BitStringUtil.padLeft(HexUtil.hexToBinary(statusHex), 8);
        return new StringBuilder(binaryString).reverse().toString();
    }

    /**
     * Each byte is a temperature offset by 40, e.g. "41" is 65 and gives 25.0. An odd trailing
     * character is dropped by the integer division, and an empty string gives an empty list.
     */
    public final List<Float> parseTemperatures(String hex) {
        AppLog.log("Super Power-->temps-->"+hex);

        List<Float> list = new ArrayList<>();
        int numTemps = hex.length() / 2;

        for (int i = 0; i < numTemps; i++) {
            String temp_value = hex.substring(i * 2, i * 2 + 2);
            long temp_result = HexUtil.hexToLong(temp_value) - 40;
            temp_value = temp_result + "";
            list.add(Float.parseFloat(temp_value));
        }

        return list;
    }

    /**
     * The XOR covers everything from the length byte at hex offset 6 up to the byte before the
     * checksum. It leaves out the 3 header bytes, the checksum and the trailer. For
     * EAD10104FF02F9F5 it covers 04FF02, whose XOR F9 matches the second-to-last byte.
     */
    public final boolean verifyChecksum(String value) {
        String checkedHex = BitStringUtil.substring(value, 6, value.length() - 10);
        String calculatedChecksum = XorChecksum.calculate(checkedHex);

        String receivedChecksum = value.substring(value.length() - 4, value.length() - 2);
        AppLog.log("Super Power-->BBC-->1-->" + value);
        AppLog.log("Super Power-->BBC-->2-->" + checkedHex);
        AppLog.log("Super Power-->BBC-->3-->" + calculatedChecksum);
        AppLog.log("Super Power-->BBC-->4-->" + receivedChecksum);
        return calculatedChecksum.equals(receivedChecksum);
    }


    /**
     * Fields sit at fixed hex offsets counted from the EA byte: the byte at offset 14 is the
     * remaining percentage, and the two bytes at offset 18 are the cycle count.
     */
    public final void parseDetail(String value) {
        AppLog.log("Super Power-->Detail-->" + value);

        String hexValue = BitStringUtil.substring(value, 14, 2);
        detail.setResidualCapacityPercentage(HexUtil.hexToDecimal(hexValue));


        hexValue = BitStringUtil.substring(value, 18, 4);
        detail.setCycles(HexUtil.hexToDecimal(hexValue));


        String type = BitStringUtil.substring(value, 22, 2);


        // Each capacity joins the two bytes at offset 24 with the two at offset 30, skipping the
        // byte at offset 28, and divides by 1000; e.g. 0001 and 86A0 give 0x000186A0 = 100000 and
        // so 100.0.
        String header = BitStringUtil.substring(value, 24, 4);
        hexValue = BitStringUtil.substring(value, 28, 2);
        hexValue = header + BitStringUtil.substring(value, 30, 4);
        long FLOAT_BYTES = HexUtil.hexToLong(hexValue);
        float standarCapacity = (float) FLOAT_BYTES / 1000;
        detail.setStandarCapacity(HexUtil.format(standarCapacity, 1));


        hexValue = BitStringUtil.substring(value, 34, 2);


        // Same four-byte layout six bytes further on, for full capacity.
        header = BitStringUtil.substring(value, 36, 4);
        hexValue = BitStringUtil.substring(value, 40, 2);
        hexValue = header + BitStringUtil.substring(value, 42, 4);
        long FLOAT_BYTES1 = HexUtil.hexToLong(hexValue);
        float fullCapacity = (float) FLOAT_BYTES1 / 1000;
        detail.setFullCapacity(HexUtil.format(fullCapacity, 1));


        hexValue = BitStringUtil.substring(value, 46, 2);


        // Same layout again six bytes later, for residual capacity.
        header = BitStringUtil.substring(value, 48, 4);
        hexValue = BitStringUtil.substring(value, 52, 2);
        hexValue = header + BitStringUtil.substring(value, 54, 4);
        FLOAT_BYTES = HexUtil.hexToLong(hexValue);
        standarCapacity = (float) FLOAT_BYTES / 1000;
        detail.setResidualCapacity(HexUtil.format(standarCapacity, 1));


        hexValue = BitStringUtil.substring(value, 58, 2);
        // The two-byte values at offsets 60, 66 and 72 each follow a skipped byte; the value at
        // offset 76 follows directly.
        hexValue = BitStringUtil.substring(value, 60, 4);
        detail.setDischargeTime(HexUtil.hexToDecimal(hexValue));


        hexValue = BitStringUtil.substring(value, 64, 2);
        hexValue = BitStringUtil.substring(value, 66, 4);
        detail.setChargeTime(HexUtil.hexToDecimal(hexValue));


        hexValue = BitStringUtil.substring(value, 70, 2);
        hexValue = BitStringUtil.substring(value, 72, 4);
        detail.setChargeIntervalNow(HexUtil.hexToDecimal(hexValue));


        hexValue = BitStringUtil.substring(value, 76, 4);
        detail.setChargeIntervalMore(HexUtil.hexToDecimal(hexValue));


        hexValue = BitStringUtil.substring(value, 80, 14);


        hexValue = BitStringUtil.substring(value, 94, 4);
        // Divided by 100, e.g. 0x14B4 = 5300 gives 53.0; this value is used only if detail still
        // has no total voltage at the end.
        float total_voltage_float = (float) HexUtil.hexToLong(hexValue) / 100;
        String total_voltage = HexUtil.format(total_voltage_float, 1);


        hexValue = BitStringUtil.substring(value, 98, 4);
        standarCapacity = (float) HexUtil.hexToLong(hexValue) / 100;
        String charge_voltage = HexUtil.format(standarCapacity, 1);


        hexValue = BitStringUtil.substring(value, 102, 4);
        standarCapacity = (float) HexUtil.hexToLong(hexValue) / 100;
        String discharge_voltage = HexUtil.format(standarCapacity, 1);


        hexValue = BitStringUtil.substring(value, 106, 2);
        hexValue = BitStringUtil.substring(value, 108, 2);
        // The byte at offset 108 is divided by 10, e.g. 0x0B = 11 gives 1.1.
        standarCapacity = (float) HexUtil.hexToLong(hexValue) / 10;
        detail.setHardwareVersion(HexUtil.format(standarCapacity, 1));


        // Full capacity over standard capacity as a percentage, capped at 100 and cut to an int,
        // e.g. 95.0 / 100.0 gives 95. A standard capacity of 0 gives infinity and so 100, and 0 /
        // 0 gives NaN, which the int cast turns into 0.
        float soh = NumberParser.parseFloat(detail.getFullCapacity()) / NumberParser.parseFloat(detail.getStandarCapacity()) * 100;
        if (soh > 100) soh = 100;
        detail.setSOH(String.valueOf((int)soh));

        // When a voltage list is held, the total is the sum of its cell values and replaces any
        // earlier total on this detail.
        if(DataReporter.getVoltage()!=null){
            List<String> list = DataReporter.getVoltage().getList();

            detail.setMaxAndMinVoltage(list);
            float totalVoltage = 0;
            for (String voltage : list) {
                totalVoltage = totalVoltage + NumberParser.parseFloat(voltage);
            }
            detail.setTotalVoltage(HexUtil.format(totalVoltage,1));
        }

        // The frame's own total is a fallback, used only when detail still has no total voltage.
        if (TextUtils.isEmpty(detail.getTotalVoltage())) {
            detail.setTotalVoltage(total_voltage);
        }

        DataReporter.setDetail(detail);
    }

    /**
     * Starts a fresh detail and protection for each FF03 reply. Fields are read in order, and rest
     * is trimmed after each one.
     */
    public final void parseStatus(String value) {
            AppLog.log("Super Power-->Detail_1-->"+value);
            // Replaced before any field is read, so when a String.substring call throws on a short
            // frame, onData's catch is reached with a new, partly filled detail and protection
            // already in place.
            detail = new BatteryDetailBean();

            if(!TextUtils.isEmpty(DeviceManager.getMac())){
                detail.setMac(DeviceManager.getMac());
            }
            detail.setInstDate(DeviceInfo.getDate());
            protection = new ProtectionBean();


            // Skips the first 6 bytes (EA D1 01, the length and the FF03 code), so rest starts at
            // the flag byte.
            String rest = value.substring(12);

            String field = BitStringUtil.substring(rest, 0, 2);
            String flagBits = BitStringUtil.padLeft(HexUtil.hexToBinary(field), 8);

            flagBits = new StringBuilder(flagBits).reverse().toString();

            // In the flag byte, bit 0 marks the current as negative, bit 4 a MOS temperature and
            // bit 5 an ambient temperature, both at the end of the temperature list.
            boolean negative = BitStringUtil.substring(flagBits, 0, 1).equals("1");
            boolean hasMosTemp = BitStringUtil.substring(flagBits, 4,1).equals("1");
            String sign = "";
            if (negative) {
                sign = "-";
            }

            AppLog.log("Super Power-->hasTempMOS-->"+hasMosTemp);

            boolean hasAmbientTemp = BitStringUtil.substring(flagBits, 5,1).equals("1");

            AppLog.log("Super Power-->hasTemp-->"+hasAmbientTemp);



            rest = rest.substring(2);
            field = BitStringUtil.substring(rest, 0, 4);
            // Two bytes divided by 100, with the sign prefixed as text, e.g. flag bit 0 set and
            // 01F4 = 500 give "-5.0".
            field = sign + (float) HexUtil.hexToLong(field) / 100;
            detail.setCurrent(field);
            rest = rest.substring(4);

            field = BitStringUtil.substring(rest, 0, 2);
            parseOvProtection(field);

            rest = rest.substring(2);
            field = BitStringUtil.substring(rest, 0, 2);
            parseUvProtection(field);

            rest = rest.substring(2);
            field = BitStringUtil.substring(rest, 0, 2);
            parseTempProtection(field);

            rest = rest.substring(2);
            field = BitStringUtil.substring(rest, 0, 2);
            parseCurrentProtection(field);

            rest = rest.substring(2);
            field = BitStringUtil.substring(rest, 0, 2);
            int numTempSensors = (int) HexUtil.hexToLong(field);
            AppLog.log("Super Power-->tempNum-->"+numTempSensors);
            detail.setNumberNTC(String.valueOf(numTempSensors));


            rest = rest.substring(2);

            String tempHex = BitStringUtil.substring(rest, 0, numTempSensors * 2);


            List<Float> temps = parseTemperatures(tempHex);
            // Ambient is taken from the end first, then MOS from the new end; e.g. four readings
            // t1 to t4 with both flags set give ambient t4, MOS t3 and an NTC list of t1, t2.
            if(hasAmbientTemp) {
                detail.setTemperature(String.valueOf(temps.get(temps.size() - 1)));
                temps.remove(temps.size() - 1);
            }
            if(hasMosTemp) {
                detail.setTemperatureMOS(String.valueOf(temps.get(temps.size() - 1)));
                temps.remove(temps.size() - 1);
            }
            detail.setListNTC(temps);

            rest = rest.substring(numTempSensors * 2);

            // 2-byte field, not used
            field = BitStringUtil.substring(rest, 0, 4);
            rest = rest.substring(4);

            // ---- Balancing bitmap (3 bytes total, last byte first) ----
            boolean[] ret1, ret2, ret3, balancingStates;
            field = BitStringUtil.substring(rest, 0, 2);
            ret1 = toBitArray(field);
            rest = rest.substring(2);
            field = BitStringUtil.substring(rest, 0, 2);
            ret2 = toBitArray(field);
            rest = rest.substring(2);
            field = BitStringUtil.substring(rest, 0, 2);
            ret3 = toBitArray(field);
            // Entries 0 to 7 come from the third byte, 8 to 15 from the second and 16 to 23 from
            // the first, each lowest bit first, 24 in all.
            balancingStates = concatBooleans(concatBooleans(ret3, ret2), ret1);
            detail.setBalanceStates(balancingStates);
            rest = rest.substring(2);


            field = BitStringUtil.substring(rest, 0, 2);
            // One byte divided by 10, e.g. 0x0C = 12 gives 1.2.
            detail.setSoftwareVersion(HexUtil.format((float) HexUtil.hexToLong(field) / 10, 1));
            rest = rest.substring(2);


            // Battery state bits (LSB first): bit 1 = discharging, bit 2 = charging
            field = BitStringUtil.substring(rest, 0, 2);

            String stateBits = reverseBits(field);

            boolean discharging = "1".equals(BitStringUtil.substring(stateBits, 1, 1));
            boolean charging = "1".equals(BitStringUtil.substring(stateBits, 2, 1));


            detail.setCharge(charging);
            detail.setDisCharge(discharging);


            rest = rest.substring(2);


            field = BitStringUtil.substring(rest, 0, 2);
            // The last three bytes are the fault byte, the first alarm byte and the second alarm
            // byte, each passed to its own bit parser.
            parseFaultStatus(field);
            rest = rest.substring(2);

            field = BitStringUtil.substring(rest, 0, 2);
            parseAlarms1(field);
            rest = rest.substring(2);

            field = BitStringUtil.substring(rest, 0, 2);
            parseAlarms2(field);

            // Event 531 carries the filled protection, which is also stored with DataReporter.
            EventBusUtil.post(new EventMessage<>(531, protection));

            DataReporter.setProtection(protection);


    }

    /**
     * The code is the four hex characters at offset 8, the fifth and sixth bytes; any other code
     * is ignored. The comparison is case-sensitive against upper-case FF02, FF03 and FF04.
     */
    public final void dispatchFrame(int length,String value){
        Log.e("超力源", DeviceInfo.format(DeviceInfo.read) + "读->  " + value);
        String state = BitStringUtil.substring(value, 8, 4);
        AppLog.log("Super Power-->state-->"+state);

        if ("FF02".equals(state)) {
            parseVoltages(value);
        }else if("FF03".equals(state)){
            parseStatus(value);
        }else if("FF04".equals(state)){
            parseDetail(value);
        }


    }

    /**
     * 010304 means a byte count of 4, and the raw hex is posted with 537. A count of 9E (158
     * bytes) is turned into a SuperPowerParameterBean and posted with 544. Other counts are
     * ignored. Only the second test uppercases, since only 9E contains a letter.
     */
    public final void dispatchParameter(int length,String value){
        AppLog.log("Super Power-->sendParameter-->"+value);

            if (value.startsWith("010304")) {
                EventBusUtil.post(new EventMessage<>(537, value));
            }else if(value.toUpperCase().startsWith("01039E")){
                SuperPowerParameterBean model = SuperPowerParameterBean.get(value);
                EventBusUtil.post(new EventMessage<>(544,model));
            }

    }

    public final void parseVoltages(String value) {
        // Values shorter than 20 hex characters are ignored.
        if (TextUtils.isEmpty(value) || value.length() < 20) {
            return;
        }
        AppLog.log("Super Power-->voltage-->"+value);
        BatteryVoltageBean bean = new BatteryVoltageBean();
        // Cell values start at hex offset 18, the tenth byte, and stop before the checksum and
        // trailer. Each is two bytes divided by 1000 and rounded to three places, e.g. 0CE4 = 3300
        // gives 3.3.
        String cellsHex = value.substring(18, value.length() - 4);

        float voltageFloat;
        bean.getList().clear();
        for (int i = 0; i < cellsHex.length() / 4; i++) {
            voltageFloat = (float) HexUtil.hexToLong(cellsHex.substring(i * 4, (i + 1) * 4)) / 1000;
            voltageFloat = NumberParser.parseFloat(HexUtil.format(voltageFloat, 3));
            bean.getList().add(voltageFloat + "");
        }
        // A new bean is made on each call, so the stored list holds only this frame's cells.
        DataReporter.setVoltage(bean);
    }


}
