/*
 * Converts between Result2 values and CancellableException-wrapped failures, and can pair a
 * success with a continuation handler.
 */
package unnamed;

public abstract class ResultUtils {
   /**
    * A CancellableException state becomes a failure result built from its exception; any other
    * state is wrapped as is.
    */
   public static final Object unwrapResult(Object state, Presenter continuation) {
      if (state instanceof CancellableException) {
         Result2.Companion companion = Result2.Companion;
         return Result2.of(FailureFactory.createFailure(((CancellableException) state).exception));
      }
      return Result2.of(state);
   }

   public static final Object asResult(Object result, ResultCallback caller) {
      Throwable exception = Result2.exceptionOrNull(result);
      if (exception == null) {
         return result;
      } else {
         // A failure goes out as a CancellableException carrying the original exception; caller is
         // not used.
         return new CancellableException(exception, false, 2, null);
      }
   }

   public static final Object asResultWithHandler(Object result, CancellableContinuation continuation) {
      Throwable exception = Result2.exceptionOrNull(result);
      if (exception == null) {
         // With a handler, a success is paired with it in ResultWithHandler; without one, the raw
         // result is returned, as in asResult.
         return continuation != null ? new ResultWithHandler(result, continuation) : result;
      } else {
         return new CancellableException(exception, false, 2, null);
      }
   }

   // Bit 0 of mask set means the handler argument is left out and null is used.
   public static Object asResultWithHandlerDefault(Object result, CancellableContinuation continuation, int mask, Object unused) {
      // For example, mask 3 has bit 0 set, so the handler is dropped and a success returns the
      // plain result; mask 2 keeps the continuation that was passed in.
      return asResultWithHandler(result, (mask & 1) != 0 ? null : continuation);
   }
}
