package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigNodeReset: opcode 0x8049, no parameters; the node leaves the network. */
public class ConfigNodeReset extends ConfigMessage {
    public static final int OP_CODE = 0x8049;

    @Override
    public int getOpCode() { return OP_CODE; }
}
