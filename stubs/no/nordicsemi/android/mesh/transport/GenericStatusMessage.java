package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's GenericStatusMessage: a model status (generic, scene, vendor) received from a node. */
public abstract class GenericStatusMessage extends MeshMessage {

    GenericStatusMessage(final int src, final int dst, final byte[] parameters) {
        mSrc = src;
        mDst = dst;
        mParameters = parameters;
    }
}
