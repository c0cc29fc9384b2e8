package no.nordicsemi.android.mesh.transport;

/**
 * Stand-in for the mesh library's ProxyConfigFilterStatus: proxy configuration opcode 0x03; the filter type
 * (0 accept list, 1 reject list) and the list size (2 bytes, big-endian). Its source is the proxy node.
 */
public class ProxyConfigFilterStatus extends MeshMessage {
    public static final int OP_CODE = 0x03;

    public ProxyConfigFilterStatus(final int src, final int dst, final byte[] p) {
        mSrc = src;
        mDst = dst;
        mParameters = p;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getFilterType() { return mParameters[0] & 0xFF; }

    public int getListSize() { return ((mParameters[1] & 0xFF) << 8) | (mParameters[2] & 0xFF); }
}
