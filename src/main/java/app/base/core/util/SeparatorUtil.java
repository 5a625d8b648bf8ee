package app.base.core.util;

import com.ixreno.lib_base.bean.BatteryDetailBean;

import app.device.core.util.BytesToHex;

/**
 * Builds the pack's register writes: DD 5A, register, data length, data, checksum, 77. The
 * register is the code of the row's command character ('$' is 0x24). The checksum is 0x10000
 * minus the sum of the bytes from the register through the data, as in the reads (DDA50300FFFD77:
 * 0x10000 - 0x03 = FFFD).
 */
public class SeparatorUtil {

    /**
     * Writes the hex data as it is, e.g. ('\0', "5678") gives DD5A00025678FF3077.
     */
    public static String buildCommand(char cmd, String hex) {
        String body = String.format("%02X%02X", (int) cmd, hex.length() / 2) + hex.toUpperCase();
        int sum = 0;
        for (byte b : BytesToHex.hexToBytes(body)) {
            sum += b & 0xFF;
        }
        return "DD5A" + body + String.format("%04X", (0x10000 - sum) & 0xFFFF) + "77";
    }

    /**
     * Writes the typed value times number as one 16-bit word, e.g. "3.7" V at 1000 gives 0E74.
     */
    public static String buildCommand(char cmd, double number, String input) {
        return buildCommandWithAdd(cmd, number, 0, input);
    }

    /**
     * Writes the typed value times number plus add, e.g. 45 °C at 10 with 2731 (0.1 K) gives 0C6D.
     */
    public static String buildCommandWithAdd(char cmd, double number, double add, String input) {
        long value = Math.round(NumberParser.parseDouble(input) * number + add);
        return buildCommand(cmd, String.format("%04X", value & 0xFFFF));
    }

    /**
     * The MOS switch (register E1) with the charge FET toggled and the discharge FET kept. In its
     * data bit 0 set turns charging off and bit 1 set turns discharging off.
     */
    public static String getChargeCommand(BatteryDetailBean detail) {
        return mosCommand(!detail.isCharge(), detail.isDisCharge());
    }

    /**
     * The MOS switch with the discharge FET toggled and the charge FET kept.
     */
    public static String getDischargeCommand(BatteryDetailBean detail) {
        return mosCommand(detail.isCharge(), !detail.isDisCharge());
    }

    private static String mosCommand(boolean charge, boolean discharge) {
        int bits = (charge ? 0 : 1) | (discharge ? 0 : 2);
        return buildCommand((char) 0xE1, String.format("%04X", bits));
    }
}
