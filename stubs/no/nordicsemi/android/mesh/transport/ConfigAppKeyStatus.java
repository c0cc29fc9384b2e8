/*
 * Getters decode the raw bytes on each call, while the library parses an AccessMessage once.
 */
package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigAppKeyStatus: opcode 0x8003; status, then the packed key indexes (3 bytes). */
public class ConfigAppKeyStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x8003;

    ConfigAppKeyStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getStatusCode() { return mParameters[0] & 0xFF; }

    public boolean isSuccessful() { return getStatusCode() == SUCCESS; }

    private int packed() { return (mParameters[1] & 0xFF) | ((mParameters[2] & 0xFF) << 8) | ((mParameters[3] & 0xFF) << 16); }

    public int getNetKeyIndex() { return packed() & 0xFFF; }

    public int getAppKeyIndex() { return packed() >> 12; }
}
