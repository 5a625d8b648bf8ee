package app.device.core.util;

/**
 * Hex text of byte arrays and bit strings. Hex is written in upper case, since the frame parsers
 * compare it case-sensitively (e.g. "FF02", the CRC and the XOR byte).
 */
public class BytesToHex {

    /**
     * Two upper-case hex digits per byte, e.g. {0xDD, 0x03} gives "DD03".
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Bytes of a hex text, two digits per byte; spaces are ignored.
     */
    public static byte[] hexToBytes(String hex) {
        hex = hex.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * A register value as 4 upper-case hex digits (2 bytes), e.g. "c" gives "000C".
     */
    public static String convert(String hex) {
        StringBuilder sb = new StringBuilder(hex.toUpperCase());
        while (sb.length() < 4) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * A string of 0/1 digits as 4 upper-case hex digits (2 bytes), e.g. "0010110101" gives "00B5".
     */
    public static String formatHex(String bits) {
        return String.format("%04X", Integer.parseInt(bits, 2));
    }
}
