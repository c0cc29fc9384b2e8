/*
 * Parameter whose payload is a raw byte array. getData returns that array itself, or a new empty
 * array when it is null, and toString shows it as hex.
 */
package unnamed;

public class CustomParam extends BaseParam {

    public byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CustomParam{" +
                "data=" + ByteUtils2.toHex(data) +
                '}';
    }

    @Override
    public byte[] getData() {
        if (data == null) {
            return new byte[0];
        }
        return this.data;
    }
}
