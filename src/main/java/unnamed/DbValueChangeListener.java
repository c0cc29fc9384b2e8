package unnamed;

/**
 * Hears the dB seek bar: the value it was released on (what the screens send to the device), and
 * optionally the touch starting and the value while it moves.
 */
public interface DbValueChangeListener {
    void onValueCommitted(int value);

    default void onValueChangeStarted() {
    }

    default void onValueChanged(int value) {
    }
}
