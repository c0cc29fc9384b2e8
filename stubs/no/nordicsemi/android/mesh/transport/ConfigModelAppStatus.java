package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigModelAppStatus: opcode 0x803E; status, element address, app key index, model id. */
public class ConfigModelAppStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x803E;

    ConfigModelAppStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getStatusCode() { return mParameters[0] & 0xFF; }

    public boolean isSuccessful() { return getStatusCode() == SUCCESS; }

    public int getElementAddress() { return uint16Le(mParameters, 1); }

    public int getAppKeyIndex() { return uint16Le(mParameters, 3) & 0xFFF; }

    public int getModelIdentifier() { return ModelIds.read(mParameters, 5); }
}
