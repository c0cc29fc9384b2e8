package no.nordicsemi.android.mesh.transport;

/** Part of the mesh library stand-in: the model-id layout shared by the bind/app messages: SIG ids take 2 bytes, vendor ids 4 (company id, then model). */
final class ModelIds {

    /** Writes element address and key index (2 bytes each, LE) at 0, then the model id; grows the array for it. */
    static byte[] put(final byte[] head, final int elementAddress, final int keyIndex, final int modelId) {
        final boolean vendor = modelId > 0xFFFF;
        final byte[] out = new byte[head.length + (vendor ? 4 : 2)];
        MeshMessage.putUint16Le(out, 0, elementAddress);
        MeshMessage.putUint16Le(out, 2, keyIndex);
        if (vendor) {
            MeshMessage.putUint16Le(out, head.length, modelId >>> 16);
            MeshMessage.putUint16Le(out, head.length + 2, modelId & 0xFFFF);
        } else {
            MeshMessage.putUint16Le(out, head.length, modelId);
        }
        return out;
    }

    /** Reads a model id that fills the rest of the parameters from offset. */
    static int read(final byte[] p, final int offset) {
        if (p.length - offset >= 4)
            return (MeshMessage.uint16Le(p, offset) << 16) | MeshMessage.uint16Le(p, offset + 2);
        return MeshMessage.uint16Le(p, offset);
    }

    private ModelIds() {
    }
}
