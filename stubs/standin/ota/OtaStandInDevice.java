// Stand-in for the device side of a BLE firmware update (no real device can be had): it takes the
// frames the OTA manager writes (see com.jieli.jl_bt_ota.impl.a for the frame layout), keeps the
// blocks in order, checks size and CRC-32 at the end and answers each frame; received() reports the
// image it took. The test side hands it each write and delivers its answers as notifications.
package standin.ota;

import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;

public class OtaStandInDevice {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private int expected = -1;
    private byte[] image;

    /** Handles one written frame and returns the answer to notify, or null. */
    public byte[] onWrite(byte[] frame) {
        if (frame == null || frame.length < 5) return null;
        int value = ((frame[1] & 0xFF) << 24) | ((frame[2] & 0xFF) << 16) | ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
        switch (frame[0]) {
            case 0x01:
                buffer.reset();
                image = null;
                expected = value;
                return new byte[]{(byte) 0x81, 0};
            case 0x02:
                boolean inOrder = expected >= 0 && value == buffer.size() && buffer.size() + frame.length - 5 <= expected;
                if (inOrder) buffer.write(frame, 5, frame.length - 5);
                return new byte[]{(byte) 0x82, (byte) (inOrder ? 0 : 1)};
            case 0x03:
                byte[] data = buffer.toByteArray();
                CRC32 crc = new CRC32();
                crc.update(data);
                boolean ok = data.length == expected && (int) crc.getValue() == value;
                if (ok) image = data;
                expected = -1;
                return new byte[]{(byte) 0x83, (byte) (ok ? 0 : 1)};
            default:
                return null;
        }
    }

    /** The complete image taken by the last update, or null. */
    public byte[] received() {
        return image;
    }
}
