/*
 * Holds one public, mutable static string field.
 */
package unnamed;

public abstract class StringConstants {

    public static String constantString = "y32";
}
