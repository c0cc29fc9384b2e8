/*
 * Holds a default tag string in a static field that is not final, so any code can reassign it.
 */
package unnamed;

public abstract class TagConstants {
    public static String DEFAULT_TAG = "vd2";
}
