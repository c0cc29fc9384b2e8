package unnamed;

import kotlin.internal.PlatformImplementations;

/**
 * Adds suppressed exceptions directly when the API level is unknown or at least 19,
 * otherwise falls back to the parent strategy.
 */
public abstract class SuppressingStrategy extends PlatformImplementations {
    private final boolean isAtLeastSdk(int sdk) {
        Integer sdkInt = SdkVersionHolder.sdkInt;
        // An unknown level counts as new enough, so addSuppressed is used directly off Android.
        return sdkInt == null || sdkInt >= sdk;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        if (isAtLeastSdk(19)) {
            // Throwable.addSuppressed is available only from API 19, so older levels defer to the
            // parent strategy.
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }

    }

    public static final class SdkVersionHolder {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        // SDK_INT read by reflection; null when unavailable or not positive
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                version = null;
            }

            // Any reflection failure, non-Integer value or non-positive value leaves this null.
            sdkInt = version != null && version > 0 ? version : null;
        }
    }
}
