package no.nordicsemi.android.mesh.transport;

/**
 * Stand-in for the mesh library's ConfigNetworkTransmitSet: opcode 0x8024, one byte with the transmit count
 * in bits 0-2 and the interval steps in bits 3-7.
 */
public class ConfigNetworkTransmitSet extends ConfigMessage {
    public static final int OP_CODE = 0x8024;
    private final int transmitCount;
    private final int intervalSteps;

    public ConfigNetworkTransmitSet(final int transmitCount, final int intervalSteps) {
        if (transmitCount < 0 || transmitCount > 7) throw new IllegalArgumentException("Transmit count must be 0..7");
        if (intervalSteps < 0 || intervalSteps > 31) throw new IllegalArgumentException("Interval steps must be 0..31");
        this.transmitCount = transmitCount;
        this.intervalSteps = intervalSteps;
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    @Override
    public void assembleMessageParameters() {
        mParameters = new byte[]{(byte) ((intervalSteps << 3) | transmitCount)};
    }
}
