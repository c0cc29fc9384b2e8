/*
 * Holds a mutable static string prefix for code that reads ConfigKeys.prefix.
 */
package unnamed;

public abstract class ConfigKeys {
    public static String prefix = "u5";
}
