/*
 * Java-side form of a Kotlin suspend callback taking one argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ActionCallback {
    public Object invoke(Object param, Continuation $completion);
}
