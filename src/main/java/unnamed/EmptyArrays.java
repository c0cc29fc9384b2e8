/*
 * Holds one shared zero-length Continuation array, created once at class initialization.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class EmptyArrays {
    public static final Continuation[] EMPTY_ARRAY;
    static {
        EMPTY_ARRAY = new Continuation[0];
    }
}
