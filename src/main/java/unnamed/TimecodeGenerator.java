package unnamed;

import java.util.Locale;

/**
 * Linear timecode (SMPTE LTC) as audio: each frame is an 80-bit word (time in BCD, drop-frame flag,
 * sync word 0x3FFD in the last 16 bits) sent as biphase mark, so one frame fills 1/rate of a
 * second of samples. The generator holds the current timecode and steps it a frame at a time.
 */
public class TimecodeGenerator {
    public static final int BITS = 80;
    public FrameRate frameRate = FrameRate.of("25");
    public int hours, minutes, seconds, frames;
    private boolean level = true;
    private double sampleRest;

    public void setFrameRate(String value) {
        frameRate = FrameRate.of(value);
    }

    public void setTime(int hours, int minutes, int seconds, int frames) {
        this.hours = hours % 24;
        this.minutes = minutes % 60;
        this.seconds = seconds % 60;
        this.frames = Math.min(frames, frameRate.fps - 1);
    }

    public String getTimecode() {
        return String.format(Locale.ROOT, frameRate.dropFrame ? "%02d:%02d:%02d;%02d" : "%02d:%02d:%02d:%02d",
                hours, minutes, seconds, frames);
    }

    /** Steps one frame; in drop-frame, frames 0 and 1 are skipped at each minute not divisible by ten. */
    public void nextFrame() {
        if (++frames < frameRate.fps) {
            return;
        }
        frames = 0;
        if (++seconds == 60) {
            seconds = 0;
            if (++minutes == 60) {
                minutes = 0;
                hours = (hours + 1) % 24;
            }
            if (frameRate.dropFrame && minutes % 10 != 0) {
                frames = 2;
            }
        }
    }

    /** The 80 bits of the current frame, bit 0 first. */
    public boolean[] encodeFrame() {
        boolean[] bits = new boolean[BITS];
        put(bits, 0, 4, frames % 10);
        put(bits, 8, 2, frames / 10);
        bits[10] = frameRate.dropFrame;
        put(bits, 16, 4, seconds % 10);
        put(bits, 24, 3, seconds / 10);
        put(bits, 32, 4, minutes % 10);
        put(bits, 40, 3, minutes / 10);
        put(bits, 48, 4, hours % 10);
        put(bits, 56, 2, hours / 10);
        put(bits, 64, 16, 0xBFFC); // sync word 0011 1111 1111 1101, read bit 64 first
        int ones = 0;
        for (boolean b : bits) {
            if (b) ones++;
        }
        if (ones % 2 != 0) {
            bits[frameRate.fps == 25 ? 59 : 27] = true; // polarity correction bit: even count of ones
        }
        return bits;
    }

    private static void put(boolean[] bits, int start, int count, int value) {
        for (int i = 0; i < count; i++) {
            bits[start + i] = ((value >> i) & 1) != 0;
        }
    }

    /**
     * The current frame as 16-bit samples at sampleRate, biphase mark: the level flips at every
     * bit and once more in the middle of a one. Fractional samples per frame carry over.
     */
    public short[] renderFrame(int sampleRate, short amplitude) {
        boolean[] bits = encodeFrame();
        double exact = sampleRate / frameRate.rate + sampleRest;
        int count = (int) exact;
        sampleRest = exact - count;
        short[] out = new short[count];
        double perHalf = count / (BITS * 2.0);
        for (int i = 0; i < count; i++) {
            int half = Math.min(BITS * 2 - 1, (int) (i / perHalf));
            int bit = half / 2;
            boolean start = i == 0 || (int) ((i - 1) / perHalf) != half;
            if (start && (half % 2 == 0 || bits[bit])) {
                level = !level;
            }
            out[i] = level ? amplitude : (short) -amplitude;
        }
        return out;
    }
}
