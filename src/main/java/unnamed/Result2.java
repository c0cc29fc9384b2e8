/*
 * Represents a success or failure as a plain Object. A success is the value itself, and a failure
 * is a Failure object holding a non-null Throwable. exceptionOrNull and isFailure tell the two
 * apart with an instanceof check.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class Result2 implements Serializable {
    public static final Result2.Companion Companion = new Result2.Companion((DefaultConstructorMarker) null);

    /**
     * No wrapper is made, so a success whose value is itself a Failure reads as a failure.
     */
    public static Object of(Object value) {
        return value;
    }

    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    public static final boolean isFailure(Object result) {
        return result instanceof Failure;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal, and hashCode uses the same
            // exception, so equal failures hash alike.
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    /**
     * Has no members. The marker constructor only chains to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
