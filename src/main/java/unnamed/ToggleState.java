/*
 * Holds an integer value and an enabled flag, both public and mutable.
 */
package unnamed;

public class ToggleState {

    public boolean enabled;
    public int value;

    public ToggleState(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
