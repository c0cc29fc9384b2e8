/*
 * Builds Lazy holders around an initializer and picks the implementation from a thread-safety
 * mode; lazy always takes the synchronized one.
 */
package unnamed;

public abstract class LazyKt {
    public static Lazy lazy(InitializerFunction initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Same construction as the SYNCHRONIZED branch of lazyWithMode.
        return new SynchronizedLazyImpl(initializer, null, 2, null);
    }

    public static Lazy lazyWithMode(LazyThreadSafetyMode mode, InitializerFunction initializer) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        switch (mode) {
            case SYNCHRONIZED:
                return new SynchronizedLazyImpl(initializer, null, 2, null);
            case PUBLICATION:
                return new PublicationLazyImpl(initializer);
            case NONE:
                return new UnsafeLazyImpl(initializer);
            default:
                // Reached only for a mode outside the three handled here.
                throw new NoWhenBranchException();
        }
    }
}
