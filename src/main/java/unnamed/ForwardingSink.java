/*
 * Wraps another Result and passes timeout, close, flush and write straight to it. Subclasses can
 * override one operation and call through to the delegate for the rest.
 */
package unnamed;

public abstract class ForwardingSink implements Result {
    public final Result delegate;

    public ForwardingSink(Result delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public void write(Buffer source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.delegate.write(source, byteCount);
    }

    public String toString() {
        // Shows the subclass name around the delegate, for example Name(delegate).
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
