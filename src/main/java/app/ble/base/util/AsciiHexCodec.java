package app.ble.base.util;

/**
 * Text carried in frames as ASCII bytes.
 */
public class AsciiHexCodec {

    /**
     * One character per byte, e.g. "4A4831" gives "JH1". Zero bytes stay as '\0' characters,
     * which trim() removes.
     */
    public static String hexToAscii(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return sb.toString();
    }
}
