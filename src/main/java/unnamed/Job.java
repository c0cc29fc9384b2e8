/*
 * Defines a cancellable, startable job that sits in an ExecutionContext under a single shared key,
 * accepts attached children and registers completion handlers. JobDefaultImpls forwards the
 * context operations to the element defaults. It also supplies the default-argument entry points
 * for cancel and invokeOnCompletion, which decode a bit mask of omitted arguments before calling
 * the real method.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellable background job that is also an element of an {@link ExecutionContext}.
 */
public interface Job extends ExecutionContext.Element {
    /**
     * All jobs share this one key instance, so a context lookup by Job.KEY finds whichever job
     * element the context holds.
     */
    JobKey KEY = JobKey.instance;

    boolean isActive();

    boolean start();

    void cancel(CancellationException cause);

    ChildAttachment attachChild(AttachableChild child);

    CancellationException getCancellationException();

    Disposable invokeOnCompletion(boolean onCancelling,
                                  boolean immediately,
                                  UnaryFunction handler);
    /**
     * Key for the {@link Job} element of a context.
     */
    final class JobKey implements ExecutionContext.Key {
        public static final JobKey instance = new JobKey();
    }

   abstract class JobDefaultImpls {

        public static Object fold(Job thisRef, Object initial, BinaryFunction operation) {
            return ExecutionContext.Element.Defaults.fold(thisRef, initial, operation);
        }

        public static ExecutionContext.Element get(Job thisRef, ExecutionContext.Key key) {
            return ExecutionContext.Element.Defaults.get(thisRef, key);
        }

        public static ExecutionContext minusKey( Job thisRef,  ExecutionContext.Key key) {
            return ExecutionContext.Element.Defaults.minusKey(thisRef, key);
        }

        public static ExecutionContext plus( Job thisRef,  ExecutionContext context) {
            return ExecutionContext.Element.Defaults.plus(thisRef, context);
        }

        /**
         * Bit 1 of mask marks cause as omitted and replaces it with null. A non-null last argument
         * is rejected with UnsupportedOperationException before cancel runs.
         */
        public static void cancelDefaults( Job thisRef,CancellationException cause,  int mask,  Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            } else {
                if ((mask & 1) != 0) {
                    cause = (CancellationException)null;
                }
                thisRef.cancel(cause);
            }
        }

        /**
         * Each mask bit marks an omitted argument: bit 1 sets onCancelling to false and bit 2 sets
         * immediately to true. For example, mask 3 with (true, false, h) calls
         * invokeOnCompletion(false, true, h), while mask 0 passes the arguments unchanged.
         */
        public static Disposable invokeOnCompletionDefaults( Job thisRef,boolean onCancelling,
                                                             boolean immediately,  UnaryFunction handler,
                                                             int mask,  Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invokeOnCompletion");
            } else {
                if ((mask & 1) != 0) {
                    onCancelling = false;
                }

                if ((mask & 2) != 0) {
                    immediately = true;
                }

                return thisRef.invokeOnCompletion(onCancelling, immediately, handler);
            }
        }
    }
}
