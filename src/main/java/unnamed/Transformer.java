/*
 * Declares one operation that maps an InsetsValue to another InsetsValue.
 */
package unnamed;

public interface Transformer {
    InsetsValue transform(InsetsValue insets);
}
