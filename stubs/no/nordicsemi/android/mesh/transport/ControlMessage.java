package no.nordicsemi.android.mesh.transport;

/**
 * Stand-in for the mesh library's ControlMessage: a transport control message (segment acknowledgement,
 * heartbeat). Nothing makes one here, since segmentation is not rebuilt (see MeshManagerApi).
 */
public class ControlMessage {
    private final int opCode;
    private final byte[] parameters;

    public ControlMessage(final int opCode, final byte[] parameters) {
        this.opCode = opCode;
        this.parameters = parameters;
    }

    public int getOpCode() { return opCode; }

    public byte[] getParameters() { return parameters; }
}
