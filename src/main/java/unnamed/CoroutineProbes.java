/*
 * Supplies coroutine probe hooks that only check their argument: the resumed and suspended probes
 * reject a null frame, and the created probe rejects a null completion and returns it unchanged,
 * cast to the requested type.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineProbes {
    public static final void probeCoroutineResumed(final Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    public static final void probeCoroutineSuspended(final Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    public static final <T> Continuation<T> probeCoroutineCreated(final Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<T>) completion;
    }
}
