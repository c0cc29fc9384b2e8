/*
 * Mutable holder for one group member's display state: a fixed name plus an index, a slot and six
 * flags. Each is read and written through a plain getter and setter pair with no validation.
 */
package unnamed;

/**
 * One member (host or guest) of an intercom group on the ITC V2 screens, with the states its
 * button shows.
 */
public class NodeItem {
    /**
     * Set only by the constructor; null is accepted and returned as is.
     */
    private final String name;
    /**
     * index and slot start at 0 and every flag starts at false until a setter runs. Setters take
     * any int, including negative values.
     */
    private int index;
    private int slot;
    private boolean online;
    private boolean active;
    private boolean available;
    private boolean enabled;
    private boolean portEnabled;
    private boolean recordMode;
    private boolean recording;

    /**
     * Only the name is required; all other state must be filled in through setters after
     * construction.
     */
    public NodeItem(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(final int slot) {
        this.slot = slot;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(final boolean online) {
        this.online = online;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(final boolean available) {
        this.available = available;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPortEnabled() {
        return portEnabled;
    }

    public void setPortEnabled(final boolean portEnabled) {
        this.portEnabled = portEnabled;
    }

    public boolean isRecordMode() {
        return recordMode;
    }

    public void setRecordMode(final boolean recordMode) {
        this.recordMode = recordMode;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(final boolean recording) {
        this.recording = recording;
    }
}
