/*
 * Packs the element address and the SIG model id, both little-endian, into four bytes.
 */
package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigSigModelAppGet: opcode 0x804B; element address and SIG model id, little-endian. */
public class ConfigSigModelAppGet extends ConfigMessage {
    public static final int OP_CODE = 0x804B;
    private final int elementAddress;
    private final int modelIdentifier;

    public ConfigSigModelAppGet(final int elementAddress, final int modelIdentifier) {
        this.elementAddress = elementAddress;
        this.modelIdentifier = modelIdentifier;
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    @Override
    public void assembleMessageParameters() {
        mParameters = new byte[4];
        putUint16Le(mParameters, 0, elementAddress);
        putUint16Le(mParameters, 2, modelIdentifier);
    }
}
