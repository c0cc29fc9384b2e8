package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigCompositionDataGet: opcode 0x8008, parameter page 0. */
public class ConfigCompositionDataGet extends ConfigMessage {
    public static final int OP_CODE = 0x8008;

    public ConfigCompositionDataGet() {
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    @Override
    public void assembleMessageParameters() {
        mParameters = new byte[]{0x00};
    }
}
