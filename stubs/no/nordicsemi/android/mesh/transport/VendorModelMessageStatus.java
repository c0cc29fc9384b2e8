package no.nordicsemi.android.mesh.transport;

/**
 * Stand-in for the mesh library's VendorModelMessageStatus: a message with a 3-byte vendor opcode (bytes 2-3
 * are the company id, LE). The model identifier is that of the sender's vendor model of the same company.
 */
public class VendorModelMessageStatus extends GenericStatusMessage {
    private final int opCode;
    private final int modelIdentifier;
    private final byte[] accessPayload;

    VendorModelMessageStatus(final int src, final int dst, final int opCode, final byte[] p, final byte[] accessPayload, final int modelIdentifier) {
        super(src, dst, p);
        this.opCode = opCode;
        this.accessPayload = accessPayload;
        this.modelIdentifier = modelIdentifier;
    }

    @Override
    public int getOpCode() { return opCode; }

    public int getModelIdentifier() { return modelIdentifier; }

    /** The whole access message: opcode then parameters. */
    @Override
    public byte[] getAccessPayload() { return accessPayload; }
}
