package standin.mesh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an SD100 node: keeps TX1/TX2 gain, input, EQ (on, mode, five custom bands), extra
 * level, mic mode, RX level and the last preset applied, and answers in the layouts
 * MeshConnectionManager parses: status 0x8204 tag 0x31 with Byte3 (two bytes: RX time low bits,
 * RX level and RX time high bits), Byte2, Byte1, Byte0 (handleWmStatus / storeSD100Data), and the EQ
 * bands under tag 0x34 ("GetEQ", handleSD100Message). Every message is recorded (RecordingBehaviour).
 */
public class Sd100Behaviour extends RecordingBehaviour {
    private static final byte[] STATUS = {(byte) 0x82, 0x04};
    private static final byte[] DATA = {(byte) 0x82, 0x05};

    public int tx1 = 20;
    public int tx2 = 20;
    public boolean input = true;
    public int tag;
    public int mode;
    public boolean eqOn = true;
    public int eqMode;
    public final int[] eqBands = {12, 12, 12, 12, 12};
    public boolean extraOn;
    public int extraLevel = 5;
    public int micMode;
    public int rxLevel = 8;
    public int rxTime = 300;
    /** The last preset applied with command 8: eq mode, extra on, extra level, eq on, option, mic mode. */
    public byte[] appliedPreset;

    @Override
    public synchronized List<byte[]> onVendorMessage(int src, int opcode, byte[] params) {
        super.onVendorMessage(src, opcode, params);
        List<byte[]> replies = new ArrayList<>();
        // a set the node does not understand (no command byte, unknown command) is not answered
        if ((opcode == 0x8202 || opcode == 0x8203) && !apply(params)) return replies;
        if (opcode == 0x8203) return replies;
        replies.add(status());
        if (opcode == 0x8201 && params.length == 0) replies.add(eq());
        return replies;
    }

    private boolean apply(byte[] p) {
        if (p.length == 0) return false;
        switch (p[0]) {
            case 1: if (p.length > 1) tx1 = p[1] & 0x3f; break;
            case 2: if (p.length > 1) tx2 = p[1] & 0x3f; break;
            case 5: // {5, eq on, mode[, five bands]}
                if (p.length > 2) {
                    eqOn = p[1] == 1;
                    eqMode = p[2] & 3;
                }
                if (p.length >= 8) for (int i = 0; i < 5; i++) eqBands[i] = p[3 + i];
                break;
            case 6: if (p.length > 2) { extraOn = p[1] == 1; extraLevel = p[2] & 0x0f; } break;
            case 8: // preset applied
                appliedPreset = Arrays.copyOfRange(p, 1, p.length);
                if (p.length >= 7) {
                    eqMode = p[1] & 3;
                    extraOn = p[2] == 1;
                    extraLevel = p[3] & 0x0f;
                    eqOn = p[4] == 1;
                    micMode = p[6];
                }
                break;
            case 10: if (p.length > 2) rxLevel = p[2] & 0x0f; break;
            default: return false;
        }
        return true;
    }

    public synchronized byte[] status() {
        byte[] data = new byte[5];
        data[0] = (byte) (rxTime & 0xff);
        data[1] = (byte) (((rxLevel & 0x0f) << 4) | ((rxTime >> 8) & 7));
        data[2] = (byte) (((extraLevel & 0x0f) << 4) | (extraOn ? 0x08 : 0) | ((eqMode & 3) << 1) | (eqOn ? 1 : 0));
        data[3] = (byte) (((mode & 3) << 6) | (tx2 & 0x3f));
        data[4] = (byte) ((input ? 0x80 : 0) | ((tag & 1) << 6) | (tx1 & 0x3f));
        return reply(STATUS, 0x31, data);
    }

    public synchronized byte[] eq() {
        byte[] data = new byte[5];
        for (int i = 0; i < 5; i++) data[i] = (byte) eqBands[i];
        return reply(DATA, 0x34, data);
    }

    private static byte[] reply(byte[] opcode, int tag, byte[] data) {
        byte[] out = Arrays.copyOf(opcode, 3 + data.length);
        out[2] = (byte) tag;
        System.arraycopy(data, 0, out, 3, data.length);
        return out;
    }
}
