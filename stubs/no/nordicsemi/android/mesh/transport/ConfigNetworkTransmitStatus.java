package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigNetworkTransmitStatus: opcode 0x8025, count in bits 0-2, steps in bits 3-7. */
public class ConfigNetworkTransmitStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x8025;

    ConfigNetworkTransmitStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getNetworkTransmitCount() { return mParameters[0] & 0x07; }

    public int getNetworkTransmitIntervalSteps() { return (mParameters[0] & 0xFF) >> 3; }
}
