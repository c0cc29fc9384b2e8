package standin.mesh;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Stands for the vendor firmware of a VM40 receiver (RX with two transmitters, TX1 and TX2), also
 * used for VM40 nodes driven by the newer VM40_V2 screens. It keeps what the app sets and answers
 * the app's vendor get/set messages (opcodes 0x8201/0x8202/0x8203, first parameter the tag) from
 * that state, in the layouts MeshConnectionManager.handleVm40Message, handleRecordStatus and
 * storeVm40Data parse: status-type replies (block 23, TX clear 0A/13, times 21/24) under 0x8204,
 * every other reply under 0x8202 followed by the tag and its data. While the app is connected it also
 * reports its status once a second on its own ({@link #report()}).
 */
public class Vm40Behaviour implements VendorBehaviour {
    static final int GET = 0x8201, SET = 0x8202, SET_UNACK = 0x8203, STATUS = 0x8204, ANSWER = 0x8202;

    public int voiceOut = 1;          // 0 mono, 1 stereo, 2 safety
    public int denoise = 0;           // 0 off, 1 low, 2 high
    public final int[] gain = {10, 10}; // as the app sends it: gain step + 1 (1..19)
    /** TX1/TX2 flags in status-bit order: record, bit depth, record UA, low cut, HFB, protect, safety track, mute. */
    public final boolean[][] flags = new boolean[2][8];
    public final int[] autoRecording = {0, 0};
    public final boolean[] online = {true, true};
    public int rxTime = 100, tx1Time = 120, tx2Time = 110;   // minutes / 4
    public final int[] storage = {80, 75};                    // TX1, TX2 remaining memory (%)
    public final int[] recordTime = {300, 280};               // TX1, TX2 remaining record time (minutes)
    public final int[] dateTime = new int[6];                 // yy MM dd hh mm ss
    public byte[] alias = new byte[8];
    public int phoneSpeaker = 0, brightness = 5;   // brightness in tens of percent (0..10)
    /** Serial number (8 characters, sent last first); the version screen shows it with "120" after its first character. */
    public String serialNumber = "V0001234";
    /** RX, TX1, TX2 versions: five decimal pairs, least significant first ("0102030405" shows 5.4 and 3.2.1). */
    public String rxVersion = "0000010201", tx1Version = "0000010101", tx2Version = "0000010101";
    public final List<byte[]> received = new ArrayList<>();

    public Vm40Behaviour() {
        Calendar c = Calendar.getInstance();
        int[] now = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        System.arraycopy(now, 0, dateTime, 0, 6);
    }

    @Override
    public List<byte[]> onVendorMessage(int src, int opCode, byte[] params) {
        received.add(params.clone());
        List<byte[]> replies = new ArrayList<>();
        if (opCode == GET) {
            if (params.length == 0) {
                replies.add(reply(STATUS, 0x23, status()));
            } else {
                byte[] answer = get(params[0] & 0xFF);
                if (answer != null) replies.add(reply(ANSWER, params[0] & 0xFF, answer));
            }
        } else if ((opCode == SET || opCode == SET_UNACK) && params.length > 0) {
            byte[] answer = set(params[0] & 0xFF, Arrays.copyOfRange(params, 1, params.length));
            if (answer != null && opCode == SET) replies.add(answer);
        }
        return replies;
    }

    /**
     * Once the app has spoken to it, the receiver keeps reporting its status block on its own (as its answer to
     * tag 23): the app's VM40 screens take a node that stays quiet for six seconds as gone and show its defaults.
     */
    @Override
    public List<byte[]> report() {
        return received.isEmpty() ? null : Collections.singletonList(reply(ANSWER, 0x23, status()));
    }

    /** The 8-byte status block: Tx2Time, Tx1Time, RxTime, Byte4, Tx2Datas, Tx1Datas, Byte1, Byte0. */
    public byte[] status() {
        return new byte[]{(byte) tx2Time, (byte) tx1Time, (byte) rxTime, (byte) (brightness << 4 | phoneSpeaker << 3),
                flagsByte(1), flagsByte(0),
                (byte) ((online[1] ? 0x80 : 0) | denoise << 5 | (gain[1] & 0x1F)),
                (byte) ((online[0] ? 0x80 : 0) | voiceOut << 5 | (gain[0] & 0x1F))};
    }

    private byte flagsByte(int tx) {
        int b = 0;
        for (int i = 0; i < 8; i++) if (flags[tx][i]) b |= 0x80 >> i;
        return (byte) b;
    }

    private byte[] get(int tag) {
        switch (tag) {
            case 0x22:
                return bcd(dateTime);
            case 0x23:
                return status();
            case 0x2F:
                return new byte[]{1};
            case 0x2B:
                return alias;
            case 0x2C:
                return new byte[]{(byte) Math.min(recordTime[1], 255), (byte) storage[1], (byte) Math.min(recordTime[0], 255), (byte) storage[0]};
            case 0x26:
                return bcd(new int[]{1, 2, 3});
            case 0x2A:
                return new StringBuilder(serialNumber).reverse().toString().getBytes();
            case 0x27:
                return digits(rxVersion);
            case 0x28:
                return digits(tx1Version);
            case 0x29:
                return digits(tx2Version);
            default:
                return null;
        }
    }

    private byte[] set(int tag, byte[] v) {
        int value = v.length > 0 ? v[0] & 0xFF : 0;
        switch (tag) {
            case 0x01: voiceOut = value; break;
            case 0x02: denoise = value; break;
            case 0x03: gain[0] = value; break;
            case 0x04: gain[1] = value; break;
            case 0x05:
                for (int i = 0; i < 6 && i < v.length; i++) dateTime[i] = v[i];
                return reply(ANSWER, tag, bcd(dateTime));
            case 0x0A:
            case 0x13: {
                int tx = tag == 0x0A ? 0 : 1;
                storage[tx] = 100;
                return reply(STATUS, tag, new byte[]{1});
            }
            case 0x1A: alias = Arrays.copyOf(v, 8); return null;
            case 0x18: brightness = value; break;
            default:
                int tx = tag >= 0x0F ? 1 : 0;
                int bit = flagBit(tag - (tx == 0 ? 0x06 : 0x0F));
                if (tag < 0x06 || tag > 0x17 || bit < -1) return null;
                if (bit == -1) autoRecording[tx] = value; else flags[tx][bit] = value != 0;
        }
        return reply(ANSWER, tag, new byte[]{(byte) value});
    }

    /** Per-TX tag offsets (06.. for TX1, 0F.. for TX2): record, bit depth, record UA, auto recording, low cut, HFB, safety, mute. */
    private static int flagBit(int offset) {
        switch (offset) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return -1;
            case 5: return 3;
            case 6: return 4;
            case 7: return 6;
            case 8: return 7;
            default: return -2;
        }
    }

    /** A text of decimal digit pairs sent as those hex digits ("0102" = 01 02). */
    private static byte[] digits(String pairs) {
        byte[] b = new byte[pairs.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(pairs.substring(i * 2, i * 2 + 2), 16);
        return b;
    }

    static byte[] bcd(int[] values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) ((values[i] / 10) << 4 | values[i] % 10);
        return b;
    }

    static byte[] reply(int opCode, int tag, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(opCode >> 8);
        out.write(opCode & 0xFF);
        out.write(tag);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }
}
