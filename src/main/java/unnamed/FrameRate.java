package unnamed;

/**
 * A timecode frame rate: the frame count per second the timecode counts (fps), whether frame
 * numbers are dropped (29.97 DF) and the real rate the frames run at.
 */
public class FrameRate {
    public final int fps;
    public final boolean dropFrame;
    public final double rate;

    public FrameRate(int fps, boolean dropFrame, double rate) {
        this.fps = fps;
        this.dropFrame = dropFrame;
        this.rate = rate;
    }

    /** "23.98", "24", "25", "29.97", "29.97DF", "30", "50", "60"; anything else is 25. */
    public static FrameRate of(String value) {
        switch (value) {
            case "23.98":
                return new FrameRate(24, false, 24000d / 1001);
            case "24":
                return new FrameRate(24, false, 24);
            case "29.97":
                return new FrameRate(30, false, 30000d / 1001);
            case "29.97DF":
                return new FrameRate(30, true, 30000d / 1001);
            case "30":
                return new FrameRate(30, false, 30);
            case "50":
                return new FrameRate(50, false, 50);
            case "60":
                return new FrameRate(60, false, 60);
            default:
                return new FrameRate(25, false, 25);
        }
    }
}
