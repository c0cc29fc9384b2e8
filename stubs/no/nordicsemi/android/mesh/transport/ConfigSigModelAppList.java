/*
 * Key indexes come two per three bytes, and two trailing bytes hold one more: the bytes 01 20 00
 * give 1 and 2.
 */
package no.nordicsemi.android.mesh.transport;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mesh library's ConfigSigModelAppList: opcode 0x804C; status, element, model, bound key indexes (12 bits each, packed). */
public class ConfigSigModelAppList extends ConfigStatusMessage {
    public static final int OP_CODE = 0x804C;

    ConfigSigModelAppList(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public boolean isSuccessful() { return (mParameters[0] & 0xFF) == SUCCESS; }

    public int getElementAddress() { return uint16Le(mParameters, 1); }

    public int getModelIdentifier() { return uint16Le(mParameters, 3); }

    public List<Integer> getKeyIndexes() {
        final List<Integer> list = new ArrayList<>();
        int off = 5;
        for (; off + 3 <= mParameters.length; off += 3) {
            final int v = (mParameters[off] & 0xFF) | ((mParameters[off + 1] & 0xFF) << 8) | ((mParameters[off + 2] & 0xFF) << 16);
            list.add(v & 0xFFF);
            list.add(v >> 12);
        }
        if (off + 2 <= mParameters.length) list.add(uint16Le(mParameters, off) & 0xFFF);
        return list;
    }
}
