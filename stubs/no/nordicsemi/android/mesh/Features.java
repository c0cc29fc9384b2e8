package no.nordicsemi.android.mesh;

/**
 * Stand-in for the mesh library's Features: the state of each optional node feature
 * (DISABLED 0, ENABLED 1, UNSUPPORTED 2).
 */
public class Features {
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    public static final int UNSUPPORTED = 2;
    private final int friend;
    private final int lowPower;
    private final int proxy;
    private final int relay;

    public Features(final int friend, final int lowPower, final int proxy, final int relay) {
        this.friend = friend;
        this.lowPower = lowPower;
        this.proxy = proxy;
        this.relay = relay;
    }

    /** From the composition data's feature bits (relay 0, proxy 1, friend 2, low power 3): supported ones enabled. */
    static Features fromBits(final int bits) {
        return new Features(state(bits, 2), state(bits, 3), state(bits, 1), state(bits, 0));
    }

    private static int state(final int bits, final int bit) {
        return (bits & (1 << bit)) != 0 ? ENABLED : UNSUPPORTED;
    }

    public int getFriend() { return friend; }

    public int getLowPower() { return lowPower; }

    public int getProxy() { return proxy; }

    public int getRelay() { return relay; }
}
