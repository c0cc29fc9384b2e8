/*
 * Adapts a Cancellable to the CancellationHandler form. Whether it is reached through invoke or
 * through the untyped call, the cause is passed straight to continuation.cancel. toString shows
 * the continuation's simple class name and this handler's hex address.
 */
package unnamed;

public final class InvokeOnCancel extends CancellationHandler {
    public final Cancellable continuation;

    public InvokeOnCancel(Cancellable continuation) {
        this.continuation = continuation;
    }

    @Override
    public void invoke(Throwable cause) {
        continuation.cancel(cause);
    }

    // Untyped entry point that forwards to invoke(Throwable).
    @Override
    public Object call(Object cause) {
        invoke((Throwable) cause);
        return UnitValue.INSTANCE;
    }

    @Override
    public String toString() {
        return "InvokeOnCancel[" + DebugStrings.classSimpleName(continuation) + "@" + DebugStrings.hexAddress(this) + "]";
    }
}
