/*
 * Static checks that throw when a condition fails. A failed state check throws
 * IllegalStateException with a String.format message, and a null reference throws
 * NullPointerException, with or without a message. A non-null reference is returned as it was
 * passed in.
 */
package unnamed;

public abstract class Preconditions {
  public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
    if (!expression) {
      throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
    }
  }

  public static Object checkNotNull(Object reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static Object checkNotNullWithMessage(Object reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }
}
