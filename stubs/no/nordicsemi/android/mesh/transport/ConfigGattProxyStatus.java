package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigGattProxyStatus: opcode 0x8014, parameter the proxy state. */
public class ConfigGattProxyStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x8014;

    ConfigGattProxyStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getGattProxyState() { return mParameters[0] & 0xFF; }

    public boolean isGattProxyEnabled() { return getGattProxyState() == 1; }
}
