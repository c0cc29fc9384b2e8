/*
 * Holds one shared, changeable string tag that other code can read or replace.
 */
package unnamed;

public abstract class ByteTags {
    public static String tag = "d6";
}
