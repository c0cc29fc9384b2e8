package unnamed;

/**
 * The node's status bytes as a screen has just changed them, each given as 8 binary digits
 * (byte 0 first): posting it puts them on the bus under "Byte0" + address, "Byte1" + address …,
 * the same keys MeshConnectionManager fills from the node's replies, so every observer of the node
 * shows the new setting at once.
 */
public class ConfigMessage {

    public final int address;
    public final int[] bytes;

    public ConfigMessage(final int address, final String... binaryBytes) {
        this.address = address;
        this.bytes = new int[binaryBytes.length];
        for (int i = 0; i < binaryBytes.length; i++) {
            bytes[i] = Integer.parseInt(binaryBytes[i], 2) & 0xFF;
        }
        for (int i = 0; i < bytes.length; i++) {
            PlayTimer.getInstance().getPlayState("Byte" + i + address, Integer.class).post(bytes[i]);
        }
    }
}
