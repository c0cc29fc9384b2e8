package unnamed;

/** The cast the first commit's Hilt-style bases make on themselves. */
public final class UnsafeCasts {
    private UnsafeCasts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object object) {
        return (T) object;
    }
}
