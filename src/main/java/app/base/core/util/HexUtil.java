package app.base.core.util;

import java.util.Locale;

/**
 * Hex text to numbers and numbers to text.
 */
public class HexUtil {

    /**
     * value rounded half up to decimals places, with '.' as separator, e.g. (3.3f, 3) gives
     * "3.300".
     */
    public static String format(double value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public static long hexToLong(String hex) {
        return Long.parseLong(hex, 16);
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * Decimal text of a hex text, e.g. "0BB8" gives "3000".
     */
    public static String hexToDecimal(String hex) {
        return String.valueOf(hexToLong(hex));
    }

    /**
     * Binary digits of a hex text without leading zeros, e.g. "05" gives "101".
     */
    public static String hexToBinary(String hex) {
        return Long.toBinaryString(hexToLong(hex));
    }

    /**
     * 8 hex digits as a signed 32-bit number, e.g. "FFFFEC78" gives -5000.
     */
    public static int hexToSignedInt(String hex) {
        return (int) hexToLong(hex);
    }

    /**
     * 4 hex digits as a signed 16-bit number, e.g. "FF06" gives -250.
     */
    public static short hexToSignedShort(String hex) {
        return (short) hexToInt(hex);
    }

    /**
     * One byte in °C with an offset of 45, e.g. "46" (70) gives 25.0; an absent sensor's "00"
     * gives -45.
     */
    public static float hexToTemperature(String hex) {
        return hexToInt(hex) - 45;
    }

    /**
     * Upper-case hex digits of a decimal text, e.g. "12" gives "C".
     */
    public static String toHex(String decimal) {
        return Integer.toHexString(Integer.parseInt(decimal)).toUpperCase();
    }

    /**
     * A string of 0/1 digits (a register's bit field) as its number, e.g. "10110101" gives 181.
     */
    public static int bitsToInt(String bits) {
        return Integer.parseInt(bits, 2);
    }
}
