// Stand-in for the vendor side of a WM500 (WM400) receiver or transmitter node (no device can be
// had). It keeps the node's settings and answers the app's vendor messages (opcodes 0x8201 get,
// 0x8202 set, 0x8203 set without answer; parameters = tag byte + value) from that state, in the
// byte layouts MeshConnectionManager's handleWm400RxMessage / handleWm400TxMessage,
// storeFreqAntennaeRx / storeAntennaFrequency, storeTimeCode, storeByteArray8 / storeByte6Data and
// storeTxRecordData parse. An answer is an access payload: the opcode it was asked with (2 bytes),
// the tag, then the data. An empty get is the app's poll and is answered with the status (tag 33).
// Frequencies are kept as three BCD bytes, e.g. 510.125 MHz = 51 01 25.
package standin.mesh;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps one node's settings in public fields and answers each vendor message from them, logging
 * every parameter block to received first. A set (0x8202 or 0x8203) stores the value byte before
 * answering, but 0x8203 always returns an empty list. Empty parameters, and receiver output-mode
 * tags 0x09 and 0x0A, are answered with the status block under tag 0x33. Tags 0x07 to 0x0A touch
 * different fields on a transmitter than on a receiver, and tags 0x35, 0x36 and 0x39 answer fixed
 * bytes. Tag 0x31 stores frequencies reversed: the transmitter set 31 PP a b c keeps {c, b, a} and
 * answers PP a b c. Unknown tags get no answer.
 */
public class Wm500Behaviour implements VendorBehaviour {
    public final boolean transmitter;
    // receiver
    public int output1Mode, output1Gain = 20, output2Mode, output2Gain = 20;
    public int monitorMode, monitorVolume = 20;
    public byte[] frequency2 = {0x52, 0x05, 0x00};
    // transmitter
    public int inputType, inputGain = 5, lowCut, limiter, mute, record, power;
    // both
    public int antenna;
    public byte[] frequency = {0x51, 0x01, 0x25};
    /** hours, minutes, seconds, frames, frame-rate index, run mode */
    public byte[] timeCode = new byte[6];
    public String serialNumber = "WM5A000123";
    public String version = "0102030405";
    public String currentVersion = "010203";
    public String alias = "";
    /** Every parameter block received, in order. */
    public final List<byte[]> received = new ArrayList<>();

    public Wm500Behaviour(boolean transmitter) {
        this.transmitter = transmitter;
    }

    @Override
    public List<byte[]> onVendorMessage(int src, int opCode, byte[] parameters) {
        final byte[] p = parameters == null ? new byte[0] : parameters;
        received.add(p.clone());
        final List<byte[]> out = new ArrayList<>();
        final boolean set = opCode == 0x8202 || opCode == 0x8203;
        if (p.length == 0) {
            out.add(answer(opCode, 0x33, status()));
            return opCode == 0x8203 ? new ArrayList<>() : out;
        }
        final int tag = p[0] & 0xFF;
        final int v = p.length > 1 ? p[1] & 0xFF : 0;
        switch (tag) {
            case 0x01:
                if (set) inputType = v;
                out.add(answer(opCode, tag, new byte[]{(byte) inputType}));
                break;
            case 0x02:
                if (set) inputGain = v;
                out.add(answer(opCode, tag, new byte[]{(byte) inputGain}));
                break;
            case 0x06:
                if (set) antenna = v;
                out.add(answer(opCode, tag, new byte[]{(byte) antenna}));
                break;
            case 0x07:
                if (set) {
                    if (transmitter) lowCut = v;
                    else output1Gain = v;
                }
                out.add(answer(opCode, tag, new byte[]{(byte) (transmitter ? lowCut : output1Gain)}));
                break;
            case 0x08:
                if (set) {
                    if (transmitter) limiter = v;
                    else output2Gain = v;
                }
                out.add(answer(opCode, tag, new byte[]{(byte) (transmitter ? limiter : output2Gain)}));
                break;
            case 0x09:
                if (transmitter) {
                    if (set) mute = v;
                    out.add(answer(opCode, tag, new byte[]{(byte) mute}));
                } else {
                    if (set) output1Mode = v & 0x03;
                    out.add(answer(opCode, 0x33, status()));
                }
                break;
            case 0x0A:
                if (transmitter) {
                    if (set) record = v;
                    out.add(answer(opCode, tag, new byte[]{(byte) record}));
                } else {
                    if (set) output2Mode = v & 0x03;
                    out.add(answer(opCode, 0x33, status()));
                }
                break;
            case 0x0B:
                if (set) monitorMode = v & 0x03;
                out.add(answer(opCode, tag, new byte[]{(byte) monitorMode}));
                break;
            case 0x0C:
                if (set) monitorVolume = v;
                out.add(answer(opCode, tag, new byte[]{(byte) monitorVolume}));
                break;
            case 0x31:
                if (set && p.length >= (transmitter ? 5 : 8)) {
                    if (transmitter) {
                        power = p[1] & 0xFF;
                        frequency = new byte[]{p[4], p[3], p[2]};
                    } else {
                        antenna = p[1] & 0xFF;
                        frequency2 = new byte[]{p[4], p[3], p[2]};
                        frequency = new byte[]{p[7], p[6], p[5]};
                    }
                }
                out.add(answer(opCode, tag, transmitter
                        ? new byte[]{(byte) power, frequency[2], frequency[1], frequency[0]}
                        : new byte[]{(byte) antenna, frequency2[2], frequency2[1], frequency2[0], frequency[2], frequency[1], frequency[0]}));
                break;
            case 0x32:
                if (set && p.length >= 7) timeCode = Arrays.copyOfRange(p, 1, 7);
                out.add(answer(opCode, tag, timeCode));
                break;
            case 0x33:
                out.add(answer(opCode, tag, status()));
                break;
            case 0x35:
                out.add(answer(opCode, tag, transmitter ? new byte[]{0, 0x20, 0, 0x10, 0, 0, 1} : new byte[]{0, 0, 0, 0, 0}));
                break;
            case 0x36:
                if (!transmitter) out.add(answer(opCode, tag, new byte[]{0, 0, 0, 0, 0}));
                break;
            case 0x39:
                out.add(answer(opCode, tag, transmitter ? new byte[]{0, 0x50, 1} : new byte[]{0x50, 1}));
                break;
            case 0x3C:
                out.add(answer(opCode, tag, alias.getBytes()));
                break;
            case 0x3D:
                out.add(answer(opCode, tag, serialNumber.getBytes()));
                break;
            case 0x3E:
                out.add(answer(opCode, tag, digits(version)));
                break;
            case 0x3F:
                out.add(answer(opCode, tag, digits(currentVersion)));
                break;
            default:
                break;
        }
        return opCode == 0x8203 ? new ArrayList<>() : out;
    }

    /** Status block: receiver 8 bytes Byte7..Byte0, transmitter 7 bytes Byte6..Byte0. */
    private byte[] status() {
        if (transmitter) {
            int byte0 = (inputGain & 0x0F) << 4 | (mute & 1) << 2;
            return new byte[]{0, 0, 0, 0, 0, 0, (byte) byte0};
        }
        int byte0 = (output1Mode & 0x03) << 6 | (output1Gain & 0x3F);
        int byte1 = (output2Mode & 0x03) << 6 | (output2Gain & 0x3F);
        int byte3 = (monitorMode & 0x03) << 6 | (monitorVolume & 0x3F);
        return new byte[]{0, 0, 0, 0, (byte) byte3, 0, (byte) byte1, (byte) byte0};
    }

    /** A text of decimal digit pairs sent as those hex digits ("0102" = 01 02). */
    private static byte[] digits(String pairs) {
        byte[] b = new byte[pairs.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(pairs.substring(i * 2, i * 2 + 2), 16);
        return b;
    }

    private static byte[] answer(int opCode, int tag, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((opCode >> 8) & 0xFF);
        out.write(opCode & 0xFF);
        out.write(tag);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }
}
