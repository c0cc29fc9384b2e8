/*
 * isEnabled returns true unconditionally, so every check passes.
 */
package unnamed;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
