package app.device.core.util;

/**
 * One-byte sum checksum of the 雷霸 frames and the SuperPower upgrade commands.
 */
public class ChecksumCalc {

    /**
     * Sums every byte of the hex text given and keeps the low byte, as 2 upper-case hex digits.
     * The caller passes the bytes after the start byte up to the checksum: "0144" of 3A0144450A
     * gives 45, and "048022" of EB0100048022A6F5 (from the length byte through the data) gives A6.
     */
    public static String calculate(String hex) {
        int sum = 0;
        for (byte b : BytesToHex.hexToBytes(hex)) {
            sum += b & 0xFF;
        }
        return String.format("%02X", sum & 0xFF);
    }
}
