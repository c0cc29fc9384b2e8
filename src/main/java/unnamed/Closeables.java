package unnamed;

import kotlin.ExceptionsKt;

import java.io.Closeable;

/**
 * Close utility methods.
 */
public abstract class Closeables {

    /**
     * Closes 'closeable', adding any caught exception to the supplied 'thrown' throwable.
     * If 'thrown' is null, exceptions from closing are rethrown.
     * <p>Does nothing if 'closeable' is null.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable thrown) {
        try {
            if (closeable == null) {
                return;
            }
            // With no pending throwable, a close failure propagates through the outer catch
            // unchanged.
            if (thrown == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable suppressed) {
                // With a pending throwable, the close failure is attached to it and not thrown.
                ExceptionsKt.addSuppressed(thrown, suppressed);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions escape
        // undeclared. This never returns normally.
        throw (T) thrown;
    }
}
