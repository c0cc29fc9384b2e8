package no.nordicsemi.android.mesh.utils;

/** Stand-in for the mesh library's HeartbeatSubscription: the source and destination a node listens to. */
public class HeartbeatSubscription {
    private final int src;
    private final int dst;

    public HeartbeatSubscription(final int src, final int dst) {
        this.src = src;
        this.dst = dst;
    }

    public int getSrc() { return src; }

    public int getDst() { return dst; }
}
