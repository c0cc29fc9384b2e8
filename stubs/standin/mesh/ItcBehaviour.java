package standin.mesh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an ITC intercom host node (ITC and ITC_V2 screens): a host with four guest slots, of
 * which guests 1 and 2 are paired and online. It keeps the state the app sets and answers in the
 * byte layouts MeshConnectionManager parses: a status 0x8204 with tag 0x31 (four guest status bytes,
 * guest 4 first, then four host bytes; handleWmStatus / storeSeekcomData), and for single requests a
 * reply whose tag is the request byte (handleSeekcomMessage: guest detail 0x41.., aliases 0x50..,
 * versions 0x60.. / 0x80.., serial numbers 0x70..). A set it does not understand gets no answer.
 * Every message is recorded (RecordingBehaviour).
 */
public class ItcBehaviour extends RecordingBehaviour {

    /** One guest slot (index 1..4). */
    public static final class Guest {
        public boolean online;
        public boolean muted;
        public boolean call;
        public boolean recording;
        public boolean function;
        public int micGain = 3;
        public int denoise = 1;
        public int time = 10;
        public int battery = 3;
        public int signal = 5;
        public String alias = "";
    }

    private static final byte[] STATUS = {(byte) 0x82, 0x04};
    private static final byte[] DATA = {(byte) 0x82, 0x05};

    public final Guest[] guests = new Guest[5];
    public int rxTime = 12;
    public int denoise = 1;
    public int earphoneGain = 3;
    public int micGain = 3;
    public int allMicGain = 3;
    public boolean pttMode;
    public boolean broadcasting;
    public boolean recording;
    public boolean function;
    public boolean promptSound = true;
    public String alias = "";

    public ItcBehaviour() {
        for (int i = 1; i < guests.length; i++) guests[i] = new Guest();
        guests[1].online = true;
        guests[2].online = true;
    }

    @Override
    public synchronized List<byte[]> onVendorMessage(int src, int opcode, byte[] params) {
        super.onVendorMessage(src, opcode, params);
        List<byte[]> replies = new ArrayList<>();
        if (opcode == 0x8202 || opcode == 0x8203) {
            // a set the node does not understand (no command byte, unknown command) is not answered
            if (!apply(params)) return replies;
        } else if (params.length > 0) {
            byte[] single = answer(params[0] & 0xff);
            if (single != null) replies.add(single);
            return replies;
        }
        if (opcode != 0x8203) replies.add(status());
        return replies;
    }

    private Guest guest(int index) {
        return index >= 1 && index < guests.length ? guests[index] : null;
    }

    private boolean apply(byte[] p) {
        if (p.length == 0) return false;
        int cmd = p[0] & 0xff;
        Guest g;
        switch (cmd) {
            case 0x01: if (p.length > 1) earphoneGain = p[1] & 7; break;
            case 0x04: // one-to-one call of a guest: {4, on, guest}
                if (p.length > 2 && (g = guest(p[2])) != null) g.call = p[1] == 1;
                break;
            case 0x05: // recording engineer mode / 3.5 mm jack output: {5, mode, on, member}
                if (p.length > 3) {
                    if (p[3] == 0) recording = p[2] == 1;
                    else if ((g = guest(p[3])) != null) g.recording = p[2] == 1;
                }
                break;
            case 0x08: if (p.length > 1) pttMode = p[1] == 1; break;
            case 0x09: if (p.length > 2) allMicGain = p[2] & 7; break;
            case 0x0a: // broadcast-button function of a member: {0x0a, on, member}
                if (p.length > 2) {
                    if (p[2] == 0) function = p[1] == 1;
                    else if ((g = guest(p[2])) != null) g.function = p[1] == 1;
                }
                break;
            case 0x0e: if (p.length > 2 && (g = guest(p[2])) != null) g.micGain = p[1] & 7; break;
            case 0x10: if (p.length > 1) denoise = p[1] & 3; break;
            case 0xf1: if (p.length > 1) promptSound = p[1] == 1; break;
            default:
                if (cmd >= 0x11 && cmd <= 0x18 && p.length > 1 && (g = guest(cmd - 0x10)) != null) {
                    g.denoise = p[1] & 3;
                } else if (cmd >= 0x20 && cmd <= 0x28 && p.length == 9) {
                    String text = aliasOf(p);
                    if (cmd == 0x20) alias = text;
                    else if ((g = guest(cmd - 0x20)) != null) g.alias = text;
                } else {
                    return false;
                }
                break;
        }
        return true;
    }

    /** The alias bytes come last-character-first after the command byte. */
    private static String aliasOf(byte[] p) {
        StringBuilder sb = new StringBuilder();
        for (int i = 8; i >= 1; i--) if (p[i] != 0) sb.append((char) p[i]);
        return sb.toString();
    }

    private static byte[] aliasBytes(String text) {
        byte[] b = new byte[8];
        for (int i = 0; i < text.length() && i < 8; i++) b[7 - i] = (byte) text.charAt(i);
        return b;
    }

    private byte[] answer(int request) {
        Guest g;
        if (request >= 0x41 && request <= 0x48) {
            if ((g = guest(request - 0x40)) == null) return null;
            return reply(DATA, request, guestDetail(g));
        }
        if (request == 0x50) return reply(DATA, request, aliasBytes(alias));
        if (request >= 0x51 && request <= 0x58) {
            if ((g = guest(request - 0x50)) == null) return null;
            return reply(DATA, request, aliasBytes(g.alias));
        }
        if (request >= 0x60 && request <= 0x68) return reply(DATA, request, 1, 2, request - 0x60, 1, 3);
        if (request >= 0x80 && request <= 0x88) return reply(DATA, request, 2, 0, request - 0x80, 1, 1, 4); // DSP, then SoC
        if (request >= 0x70 && request <= 0x78) {
            // the serial number as text, last character first
            String serial = "2612160" + (request - 0x70);
            byte[] data = new byte[8];
            for (int i = 0; i < 8; i++) data[i] = (byte) serial.charAt(7 - i);
            return reply(DATA, request, data);
        }
        return status();
    }

    private byte[] guestDetail(Guest g) {
        int b0 = (g.micGain & 7) << 5;
        int b1 = ((g.denoise & 3) << 5) | (g.time & 0x1f);
        int b2 = g.online ? 0x10 : 0;
        int b3 = (g.function ? 0x80 : 0) | (g.recording ? 0x04 : 0) | (g.call ? 0x02 : 0);
        return new byte[]{(byte) b0, (byte) b1, (byte) b2, (byte) b3};
    }

    private byte guestStatus(Guest g) {
        return (byte) ((g.muted ? 0x80 : 0) | (g.battery & 3) << 5 | (g.signal & 7) << 2 | (g.call ? 2 : 0) | (g.online ? 1 : 0));
    }

    /** Status 0x8204 / 0x31: guest 4 .. guest 1, then the four host bytes. */
    public synchronized byte[] status() {
        byte[] data = new byte[8];
        for (int i = 1; i <= 4; i++) data[4 - i] = guestStatus(guests[i]);
        data[4] = (byte) (((denoise & 3) << 5) | (rxTime & 0x1f));
        data[5] = (byte) (((earphoneGain & 7) << 3) | (micGain & 7));
        data[6] = (byte) (((allMicGain & 7) << 5) | (pttMode ? 0x10 : 0) | (broadcasting ? 0x08 : 0));
        data[7] = (byte) ((function ? 0x10 : 0) | (recording ? 0x02 : 0) | 0x01);
        return reply(STATUS, 0x31, data);
    }

    private static byte[] reply(byte[] opcode, int tag, byte[] data) {
        byte[] out = Arrays.copyOf(opcode, 3 + data.length);
        out[2] = (byte) tag;
        System.arraycopy(data, 0, out, 3, data.length);
        return out;
    }

    private static byte[] reply(byte[] opcode, int tag, int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) data[i] = (byte) values[i];
        return reply(opcode, tag, data);
    }
}
