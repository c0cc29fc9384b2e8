package unnamed;

/**
 * Told the new level (0, 1 or 2) of a three-level seek bar.
 */
public interface OnLevelChangeListener {
    void onLevelChange(int level);
}
