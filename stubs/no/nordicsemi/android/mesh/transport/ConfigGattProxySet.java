package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigGattProxySet: opcode 0x8013, parameter the proxy state (0 off, 1 on). */
public class ConfigGattProxySet extends ConfigMessage {
    public static final int OP_CODE = 0x8013;
    private final int state;

    public ConfigGattProxySet(final int state) {
        this.state = state;
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    @Override
    public void assembleMessageParameters() {
        mParameters = new byte[]{(byte) state};
    }
}
