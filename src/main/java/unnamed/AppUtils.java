package unnamed;

/**
 * The one helper the ITC V2 screens call here that MeshUtils does not hold; the rest they call on
 * MeshUtils.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Two hex digits as their value. */
    public static int parseHex(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
