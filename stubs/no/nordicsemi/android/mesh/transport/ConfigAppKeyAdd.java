package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.NetworkKey;

/**
 * Stand-in for the mesh library's ConfigAppKeyAdd: opcode 0x00; the net and app key indexes packed in 3 bytes
 * (little-endian netKeyIndex | appKeyIndex << 12), then the 16-byte application key.
 */
public class ConfigAppKeyAdd extends ConfigMessage {
    public static final int OP_CODE = 0x00;
    private final NetworkKey networkKey;
    private final ApplicationKey appKey;

    public ConfigAppKeyAdd(final NetworkKey networkKey, final ApplicationKey appKey) {
        this.networkKey = networkKey;
        this.appKey = appKey;
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public ApplicationKey getAppKey() { return appKey; }

    @Override
    public void assembleMessageParameters() {
        final int packed = (networkKey.getKeyIndex() & 0xFFF) | ((appKey.getKeyIndex() & 0xFFF) << 12);
        mParameters = new byte[19];
        mParameters[0] = (byte) packed;
        mParameters[1] = (byte) (packed >> 8);
        mParameters[2] = (byte) (packed >> 16);
        System.arraycopy(appKey.getKey(), 0, mParameters, 3, 16);
    }
}
