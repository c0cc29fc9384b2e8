package no.nordicsemi.android.mesh.transport;

/**
 * Stand-in for the mesh library's ConfigModelAppBind: opcode 0x803D; element address, app key index, then the
 * model id (2 bytes for a SIG model, 4 for a vendor model: company id then model), all little-endian.
 */
public class ConfigModelAppBind extends ConfigMessage {
    public static final int OP_CODE = 0x803D;
    private final int elementAddress;
    private final int modelIdentifier;
    private final int appKeyIndex;

    public ConfigModelAppBind(final int elementAddress, final int modelIdentifier, final int appKeyIndex) {
        this.elementAddress = elementAddress;
        this.modelIdentifier = modelIdentifier;
        this.appKeyIndex = appKeyIndex;
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    @Override
    public void assembleMessageParameters() {
        mParameters = ModelIds.put(new byte[4], elementAddress, appKeyIndex, modelIdentifier);
    }
}
