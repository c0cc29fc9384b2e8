package unnamed;

/**
 * Hears the dB seek bar: the touch starting, its value while it moves, and the value it was
 * released on.
 */
public interface DbValueChangeListener {
    void onValueChangeStarted();

    void onValueChanged(int value);

    void onValueCommitted(int value);
}
