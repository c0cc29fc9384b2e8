package no.nordicsemi.android.mesh.transport;

/**
 * Stand-in for the mesh library's ConfigModelPublicationStatus: opcode 0x8019; status, element address,
 * publish address, app key index with credential flag, TTL, period, retransmit, model id.
 */
public class ConfigModelPublicationStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x8019;

    ConfigModelPublicationStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public boolean isSuccessful() { return (mParameters[0] & 0xFF) == SUCCESS; }

    public int getElementAddress() { return uint16Le(mParameters, 1); }

    public int getPublishAddress() { return uint16Le(mParameters, 3); }

    public int getModelIdentifier() { return ModelIds.read(mParameters, 10); }
}
