package unnamed;

/**
 * One guest (or the host) of an ITC intercom: the state the host reports for it, as the ITC screens
 * and the function dialog read and set it.
 */
public class GuestItem {
    private String name;
    private int online;
    private boolean muted;
    private int ptt;
    private int battery;
    private int signal;
    private int timeLevel;
    private boolean enabled;
    private boolean checked;
    private boolean recordMode;

    public GuestItem(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The label the function dialog shows. */
    public String getLabel() { return name; }
    public int getOnline() { return online; }
    public void setOnline(int online) { this.online = online; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public int getPtt() { return ptt; }
    public void setPtt(int ptt) { this.ptt = ptt; }
    public int getBattery() { return battery; }
    public void setBattery(int battery) { this.battery = battery; }
    public int getSignal() { return signal; }
    public void setSignal(int signal) { this.signal = signal; }
    public int getTimeLevel() { return timeLevel; }
    public void setTimeLevel(int timeLevel) { this.timeLevel = timeLevel; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    /** Dodge (ducking) of this member is its checked state. */
    public boolean isDodgeOn() { return checked; }
    public boolean isEngineerMode() { return recordMode; }
    public void setRecordMode(boolean recordMode) { this.recordMode = recordMode; }

    @Override
    public String toString() {
        return name;
    }
}
