package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's SceneStatus: opcode 0x5E; status code, current scene (2 LE), optional target and remaining time. */
public class SceneStatus extends GenericStatusMessage {
    public static final int OP_CODE = 0x5E;

    SceneStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getStatusCode() { return mParameters[0] & 0xFF; }

    public int getCurrentScene() { return uint16Le(mParameters, 1); }
}
