/*
 * Kotlin property and zero-argument function type that also declares a plain get method.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface Supplier extends KProperty, Function0 {
    Object get();
}
