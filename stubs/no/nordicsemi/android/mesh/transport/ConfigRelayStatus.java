package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigRelayStatus: opcode 0x8028; relay state, then retransmit count (bits 0-2) and steps (3-7). */
public class ConfigRelayStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x8028;

    ConfigRelayStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getRelay() { return mParameters[0] & 0xFF; }

    public int getRelayRetransmitCount() { return mParameters[1] & 0x07; }

    public int getRelayRetransmitIntervalSteps() { return (mParameters[1] & 0xFF) >> 3; }
}
