package app.device.core.util;

/**
 * XOR (BCC) checksum of the SuperPower frames.
 */
public class XorChecksum {

    /**
     * XORs every byte of the hex text given, as 2 upper-case hex digits. The caller passes the
     * bytes from the length byte up to the checksum: "04FF02" of EAD10104FF02F9F5 gives F9.
     */
    public static String calculate(String hex) {
        int x = 0;
        for (byte b : BytesToHex.hexToBytes(hex)) {
            x ^= b & 0xFF;
        }
        return String.format("%02X", x);
    }
}
