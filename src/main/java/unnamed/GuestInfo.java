package unnamed;

/**
 * A guest of an ITC_V2 intercom: the guest state of the V2 status byte (mute, volume, denoise,
 * mode, one-to-one call, online) on top of GuestItem.
 */
public class GuestInfo extends GuestItem {
    private int index;
    private int volume;
    private boolean denoise;
    private int mode;
    private int oneToOne;

    public GuestInfo(String name) {
        super(name);
    }

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getVolume() { return volume; }
    public void setVolume(int volume) { this.volume = volume; }
    public boolean isDenoise() { return denoise; }
    public void setDenoise(boolean denoise) { this.denoise = denoise; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getOneToOne() { return oneToOne; }
    public void setOneToOne(int oneToOne) { this.oneToOne = oneToOne; }
}
