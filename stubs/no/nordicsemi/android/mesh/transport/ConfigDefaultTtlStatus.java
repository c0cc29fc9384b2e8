package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigDefaultTtlStatus: opcode 0x800E, parameter the node's default TTL. */
public class ConfigDefaultTtlStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x800E;

    ConfigDefaultTtlStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getTtl() { return mParameters[0] & 0xFF; }
}
