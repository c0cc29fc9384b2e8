package standin.mesh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Stands for the vendor firmware of a BooMax receiver (RX with two microphone transmitters). It keeps
 * what the app sets and answers the app's vendor get/set messages (opcodes 0x8201/0x8202/0x8203,
 * first parameter the tag) from that state, in the layouts MeshConnectionManager.handleBooMaxMessage,
 * handleRecordStatus and storeBooMaxData (via handleBooMaxData) parse: status-type replies (block 23,
 * TX format 11/17) under 0x8204, every other reply under 0x8202 followed by the tag and its data.
 */
public class BooMaxBehaviour implements VendorBehaviour {
    public int voiceOut = 1, rxGain = 10, monitorGain = 10, eq = 0, bitDepth = 0, language = 0, phoneSpeaker = 0;
    public int recordUa = 0, autoRecording = 0, txLuminance = 2, rxLuminance = 2;
    public final int[] txGain = {5, 5};      // 0..10 as the app sends it
    public final int[] mic = {0, 0};         // polar pattern: 0 omnidirectional, 1 cardioid
    public final int[] denoise = {0, 0};     // 0 off, 1 low, 2 high
    public final int[] mute = {0, 0};
    public final boolean[] recording = {false, false};
    public final boolean[] online = {true, true};
    public final int[] txTime = {120, 110};  // minutes / 4
    public int rxTime = 100;
    public final int[] storage = {80, 75};
    public final int[] recordTime = {200, 190};
    public final int[] dateTime = new int[6];
    public byte[] alias = new byte[8];
    public final List<byte[]> received = new ArrayList<>();
    private int statusCount;

    public BooMaxBehaviour() {
        Calendar c = Calendar.getInstance();
        int[] now = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        System.arraycopy(now, 0, dateTime, 0, 6);
    }

    @Override
    public List<byte[]> onVendorMessage(int src, int opCode, byte[] params) {
        received.add(params.clone());
        List<byte[]> replies = new ArrayList<>();
        if (opCode == Vm40Behaviour.GET) {
            if (params.length == 0) {
                replies.add(Vm40Behaviour.reply(Vm40Behaviour.STATUS, 0x23, status()));
            } else {
                byte[] answer = get(params[0] & 0xFF);
                if (answer != null) replies.add(Vm40Behaviour.reply(Vm40Behaviour.ANSWER, params[0] & 0xFF, answer));
            }
        } else if ((opCode == Vm40Behaviour.SET || opCode == Vm40Behaviour.SET_UNACK) && params.length > 0) {
            byte[] answer = set(params[0] & 0xFF, Arrays.copyOfRange(params, 1, params.length));
            if (answer != null && opCode == Vm40Behaviour.SET) replies.add(answer);
        }
        return replies;
    }

    /**
     * The 8-byte status block: a TX time, RxTime, Tx2Datas, Tx1Datas, Byte3..Byte0. The TX time is
     * TX1's when Tx2Datas has its top bit clear and TX2's when set; the blocks alternate.
     */
    public byte[] status() {
        int tx = statusCount++ % 2;
        return new byte[]{(byte) txTime[tx], (byte) rxTime, (byte) (tx << 7 | txByte(1) | bitDepth << 6),
                (byte) (recordUa << 7 | autoRecording << 6 | txByte(0)),
                (byte) (txGain[1] << 4 | txGain[0]), (byte) (txLuminance << 4 | rxLuminance),
                (byte) (phoneSpeaker << 7 | eq << 5 | (monitorGain + 1)), (byte) (language << 7 | voiceOut << 5 | (rxGain + 1))};
    }

    /** Recording, polar pattern, denoise, mute and online bits of one TX (bits 2..7 of its byte). */
    private int txByte(int tx) {
        return (recording[tx] ? 0x20 : 0) | mic[tx] << 4 | denoise[tx] << 2 | mute[tx] << 1 | (online[tx] ? 1 : 0);
    }

    private byte[] get(int tag) {
        switch (tag) {
            case 0x22:
                return Vm40Behaviour.bcd(dateTime);
            case 0x2B:
                return alias;
            case 0x2C:
                return new byte[]{(byte) recordTime[1], (byte) storage[1], (byte) recordTime[0], (byte) storage[0]};
            case 0x26:
                return Vm40Behaviour.bcd(new int[]{1, 2, 3});
            default:
                return null;
        }
    }

    private byte[] set(int tag, byte[] v) {
        int value = v.length > 0 ? v[0] & 0xFF : 0;
        int echo = value;
        switch (tag) {
            case 0x01: voiceOut = value; break;
            case 0x02: rxGain = value - 1; break;
            case 0x03: monitorGain = value - 1; break;
            case 0x04: eq = value; break;
            case 0x05: bitDepth = value; break;
            case 0x06: recordUa = value; break;
            case 0x07: autoRecording = value; break;
            case 0x08: txLuminance = value; break;
            case 0x09: rxLuminance = value; break;
            case 0x0A: phoneSpeaker = value; break;
            case 0x0B:
                for (int i = 0; i < 6 && i < v.length; i++) dateTime[i] = v[i];
                return Vm40Behaviour.reply(Vm40Behaviour.ANSWER, tag, Vm40Behaviour.bcd(dateTime));
            case 0x0C: txGain[0] = value; break;
            case 0x0D: mic[0] = value; break;
            case 0x0E: denoise[0] = value; break;
            case 0x0F: mute[0] = value; break;
            case 0x10: recording[0] = value != 0; break;
            case 0x12: txGain[1] = value; break;
            case 0x13: mic[1] = value; break;
            case 0x14: denoise[1] = value; break;
            case 0x15: mute[1] = value; break;
            case 0x16: recording[1] = value != 0; break;
            case 0x18: language = value; break;
            case 0x1A: alias = Arrays.copyOf(v, 8); return null;
            case 0x11:
            case 0x17:
                storage[tag == 0x11 ? 0 : 1] = 100;
                return Vm40Behaviour.reply(Vm40Behaviour.STATUS, tag, new byte[]{1});
            default:
                return null;
        }
        return Vm40Behaviour.reply(Vm40Behaviour.ANSWER, tag, new byte[]{(byte) echo});
    }
}
