/*
 * Holds one switch whose check returns true unconditionally.
 */
package unnamed;

public abstract class Flags {

    public static boolean alwaysEnabled() {
        return true;
    }
}
