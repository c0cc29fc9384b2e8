package unnamed;

/**
 * Told the value a scale view was moved to.
 */
public interface OnValueChangeListener {
    void onValueChanged(float value);
}
