package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigStatusMessage: a Config status received from a node. */
public abstract class ConfigStatusMessage extends MeshMessage {
    public static final int SUCCESS = 0x00;

    ConfigStatusMessage(final int src, final int dst, final byte[] parameters) {
        mSrc = src;
        mDst = dst;
        mParameters = parameters;
    }
}
