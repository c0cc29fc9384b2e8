package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigDefaultTtlGet: opcode 0x800C, no parameters. */
public class ConfigDefaultTtlGet extends ConfigMessage {
    public static final int OP_CODE = 0x800C;

    @Override
    public int getOpCode() { return OP_CODE; }
}
