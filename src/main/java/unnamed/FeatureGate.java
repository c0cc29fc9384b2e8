/*
 * Feature gate whose static isEnabled check returns true for every caller.
 */
package unnamed;

public abstract class FeatureGate {

    public static boolean isEnabled() {
        return true;
    }

}
