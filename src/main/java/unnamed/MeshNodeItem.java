package unnamed;

/**
 * One row of the node lists on the work bench and in a group: a node's address and name with the
 * two switches the row shows (recording or selected, and muted or subscribed) and one value
 * (a mode, or the remaining battery time).
 */
public class MeshNodeItem {
    private final int address;
    private final String name;
    private final boolean firstOn;
    private final boolean secondOn;
    private final int mode;

    public MeshNodeItem(final int address, final String name, final boolean firstOn, final boolean secondOn, final int mode) {
        this.address = address;
        this.name = name;
        this.firstOn = firstOn;
        this.secondOn = secondOn;
        this.mode = mode;
    }

    public int getAddress() {
        return address;
    }

    public int getId() {
        return address;
    }

    public int getItemId() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getModelName() {
        return name;
    }

    public boolean isFirstOn() {
        return firstOn;
    }

    public boolean isSelected() {
        return firstOn;
    }

    public boolean isActive() {
        return firstOn;
    }

    public boolean isRecording() {
        return firstOn;
    }

    public boolean isSubscribed() {
        return secondOn;
    }

    public boolean isSecondOn() {
        return secondOn;
    }

    public boolean isConfigured() {
        return secondOn;
    }

    public int getMode() {
        return mode;
    }

    public int getBatteryLevel() {
        return mode;
    }
}
