package app.base.core.util;

/**
 * Cutting, padding and reversing hex and bit strings.
 */
public class BitStringUtil {

    /**
     * len characters from start, e.g. substring("EAD10104FF02", 8, 4) gives "FF02". Throws when the
     * text is shorter.
     */
    public static String substring(String str, int start, int len) {
        return str.substring(start, start + len);
    }

    /**
     * Left-padded with '0' to at least len characters, e.g. padLeft("101", 8) gives "00000101".
     */
    public static String padLeft(String str, int len) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    public static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * The bytes of a hex text in reverse order, e.g. "E35C" gives "5CE3".
     */
    public static String swapBytes(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i >= 2; i -= 2) {
            sb.append(hex, i - 2, i);
        }
        return sb.toString();
    }

    /**
     * value in binary, left-padded with '0' to at least len digits, e.g. (5, 8) gives "00000101".
     */
    public static String toBitString(int value, int len) {
        return padLeft(Integer.toBinaryString(value), len);
    }

    /**
     * A hex text in binary, left-padded with '0' to at least len digits, e.g. ("0005", 12) gives
     * "000000000101".
     */
    public static String toBinary(String hex, int len) {
        return padLeft(HexUtil.hexToBinary(hex), len);
    }

    /**
     * Time left as "h:m" at the given current (A, positive while charging) for capacities in Ah:
     * until full while charging, until empty while discharging. E.g. -4 A with 10 Ah left gives
     * "2:30".
     */
    public static String getRemainTime(String current, String residualCapacity, String standarCapacity) {
        float amps = NumberParser.parseFloat(current);
        float residual = NumberParser.parseFloat(residualCapacity);
        float ah = amps > 0 ? NumberParser.parseFloat(standarCapacity) - residual : residual;
        int minutes = (int) (ah / Math.abs(amps) * 60);
        return minutes / 60 + ":" + minutes % 60;
    }
}
