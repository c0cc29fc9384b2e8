package standin.usb;

/**
 * Stands for the Vimo Me USB receiver (a USB HID device with up to four wireless transmitters): it
 * keeps its settings and the transmitters' state, takes the panel's 64-byte output reports (byte 0
 * the command, byte 1 0x55, byte 2 the value: 0x56 channel mode 0 mono / 1 stereo, 0x57 denoise
 * 0/1, 0x58 gain level 0..2, 0x5A status request) and answers each with its 64-byte status report
 * in the layout VimoMeFragment's UsbReadHandler reads (0x5A, mode, denoise, gain, then online,
 * battery %, level % for TX1..TX4).
 */
public class VimoMeReceiver {
    public int channelMode;
    public int denoise;
    public int gainLevel = 1;
    public final boolean[] online = {true, true, false, false};
    public final int[] battery = {80, 55, 0, 0};
    public final int[] level = {40, 25, 0, 0};

    /** One output report from the host; the input report to send back, or null. */
    public synchronized byte[] onOutputReport(byte[] report) {
        if (report.length < 3 || (report[1] & 0xFF) != 0x55) return null;
        int value = report[2] & 0xFF;
        switch (report[0] & 0xFF) {
            case 0x56:
                channelMode = value == 1 ? 1 : 0;
                break;
            case 0x57:
                denoise = value == 1 ? 1 : 0;
                break;
            case 0x58:
                if (value <= 2) gainLevel = value;
                break;
            case 0x5A:
                break;
            default:
                return null;
        }
        return status();
    }

    public synchronized byte[] status() {
        byte[] out = new byte[64];
        out[0] = 0x5A;
        out[1] = (byte) channelMode;
        out[2] = (byte) denoise;
        out[3] = (byte) gainLevel;
        for (int tx = 0; tx < 4; tx++) {
            out[4 + tx * 3] = (byte) (online[tx] ? 1 : 0);
            out[5 + tx * 3] = (byte) battery[tx];
            out[6 + tx * 3] = (byte) level[tx];
        }
        return out;
    }
}
