/*
 * Packs the TTL into one byte after rejecting any value that MeshParserUtils.isValidTtl refuses.
 */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.utils.MeshParserUtils;

/** Stand-in for the mesh library's ConfigDefaultTtlSet: opcode 0x800D, parameter the TTL (0 or 2..127). */
public class ConfigDefaultTtlSet extends ConfigMessage {
    public static final int OP_CODE = 0x800D;
    private final int ttl;

    public ConfigDefaultTtlSet(final int ttl) {
        if (!MeshParserUtils.isValidTtl(ttl)) throw new IllegalArgumentException("Invalid TTL value: " + ttl);
        this.ttl = ttl;
        assembleMessageParameters();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    @Override
    public void assembleMessageParameters() {
        mParameters = new byte[]{(byte) ttl};
    }
}
