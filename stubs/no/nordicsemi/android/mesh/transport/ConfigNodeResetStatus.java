package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigNodeResetStatus: opcode 0x804A, no parameters. */
public class ConfigNodeResetStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x804A;

    ConfigNodeResetStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }
}
