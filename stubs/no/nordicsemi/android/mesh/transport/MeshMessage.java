package no.nordicsemi.android.mesh.transport;

/**
 * Stand-in for the mesh library's MeshMessage (the library is not served here): an access message, i.e. an
 * opcode and its parameters, with the source and destination addresses it travelled between. Opcodes take
 * 1 byte (0x00-0x7E), 2 bytes (0x8000-0xBFFF) or 3 bytes (0xC00000 and up, vendor), big-endian, as in the
 * mesh specification; see MeshManagerApi for how it travels without mesh security.
 */
public abstract class MeshMessage {
    protected byte[] mParameters;
    int mSrc;
    int mDst;

    public abstract int getOpCode();

    /** Fills mParameters from the message's fields; messages without parameters leave it null. */
    public void assembleMessageParameters() {
    }

    public byte[] getParameters() {
        return mParameters;
    }

    public int getSrc() {
        return mSrc;
    }

    public int getSrcAddress() {
        return mSrc;
    }

    public int getDst() {
        return mDst;
    }

    /** Opcode bytes followed by the parameters. */
    public byte[] getAccessPayload() {
        final byte[] op = opCodeBytes(getOpCode());
        final byte[] params = mParameters == null ? new byte[0] : mParameters;
        final byte[] out = new byte[op.length + params.length];
        System.arraycopy(op, 0, out, 0, op.length);
        System.arraycopy(params, 0, out, op.length, params.length);
        return out;
    }

    static byte[] opCodeBytes(final int opCode) {
        if (opCode >= 0xC00000) return new byte[]{(byte) (opCode >> 16), (byte) (opCode >> 8), (byte) opCode};
        if (opCode >= 0x8000) return new byte[]{(byte) (opCode >> 8), (byte) opCode};
        return new byte[]{(byte) opCode};
    }

    /** The opcode's length from its first byte: 0xxxxxxx one, 10xxxxxx two, 11xxxxxx three bytes. */
    static int opCodeLength(final byte first) {
        final int b = first & 0xFF;
        return b < 0x80 ? 1 : b < 0xC0 ? 2 : 3;
    }

    static int uint16Le(final byte[] b, final int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
    }

    static void putUint16Le(final byte[] b, final int off, final int value) {
        b[off] = (byte) value;
        b[off + 1] = (byte) (value >> 8);
    }
}
