/*
 * Each getter decodes the raw parameter bytes again, while the library parses them once from an
 * AccessMessage.
 */
package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigModelSubscriptionStatus: opcode 0x801F; status, element address, address, model id. */
public class ConfigModelSubscriptionStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x801F;

    ConfigModelSubscriptionStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public boolean isSuccessful() { return (mParameters[0] & 0xFF) == SUCCESS; }

    public int getElementAddress() { return uint16Le(mParameters, 1); }

    public int getSubscriptionAddress() { return uint16Le(mParameters, 3); }

    public int getModelIdentifier() { return ModelIds.read(mParameters, 5); }
}
