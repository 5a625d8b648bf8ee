package app.device.core.util;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF) over every byte of the hex text given.
 */
public class ChecksumUtils {

    /**
     * The JH checksum: the CRC as a number, high byte first. For "5a1300" it is "E35C"; the frame
     * 5a13005ce3 carries it low byte first, so the caller also tries the swapped form.
     */
    public static String calculate(String hex) {
        return String.format("%04X", crc16(hex));
    }

    /**
     * The CRC as a Modbus frame carries it, low byte first, in upper case: for "010300000001" it
     * is "840A". The caller passes the whole reply except its last 2 bytes.
     */
    public static String crc(String hex) {
        int crc = crc16(hex);
        return String.format("%02X%02X", crc & 0xFF, (crc >> 8) & 0xFF);
    }

    private static int crc16(String hex) {
        int crc = 0xFFFF;
        for (byte b : BytesToHex.hexToBytes(hex)) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }
}
