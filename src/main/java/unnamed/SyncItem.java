package unnamed;

/**
 * One row of the frequency scan: a frequency text ("510.000") or a sync target, with its value
 * (a chart bar index, or for a sync: 2 = running, 1 = done, 0 = failed).
 */
public class SyncItem {
    private final String text;
    private final int value;

    public SyncItem(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
