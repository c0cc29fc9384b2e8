package unnamed;

/**
 * Hex text of raw bytes, two upper-case digits per byte ("0A1B"); null gives "null".
 */
public final class HexUtils {
    private HexUtils() {
    }

    public static String toHexString(byte[] data) {
        if (data == null) return "null";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
