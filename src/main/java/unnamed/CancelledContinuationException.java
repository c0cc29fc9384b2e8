/*
 * Records a cancelled continuation as an exceptional completion. When no cause is given, the cause
 * is a CancellationException that names the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuationException extends CompletedExceptionally
{
    /**
     * The updater works only because the field below is a volatile int named exactly "_resumed".
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuationException.class, "_resumed");
    private volatile int _resumed = 0;

    public CancelledContinuationException(Continuation continuation, Throwable throwable, boolean handled) {
        super(throwable != null ? throwable : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }

    /**
     * Atomically flips 0 to 1, so only the first caller ever gets true.
     */
    public final boolean tryResume() {
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }
}
