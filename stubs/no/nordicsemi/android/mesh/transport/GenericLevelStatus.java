package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's GenericLevelStatus: opcode 0x8208; present level (signed 16-bit LE), optional target and remaining time. */
public class GenericLevelStatus extends GenericStatusMessage {
    public static final int OP_CODE = 0x8208;

    GenericLevelStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getPresentLevel() { return (short) uint16Le(mParameters, 0); }

    public Integer getTargetLevel() { return mParameters.length >= 4 ? (int) (short) uint16Le(mParameters, 2) : null; }
}
