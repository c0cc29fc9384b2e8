package no.nordicsemi.android.mesh.transport;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mesh library's SceneRegisterStatus: opcode 0x8245; status code, current scene, stored scenes (2 LE each). */
public class SceneRegisterStatus extends GenericStatusMessage {
    public static final int OP_CODE = 0x8245;

    SceneRegisterStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getStatus() { return mParameters[0] & 0xFF; }

    public int getCurrentScene() { return uint16Le(mParameters, 1); }

    public List<Integer> getSceneList() {
        final List<Integer> list = new ArrayList<>();
        for (int off = 3; off + 2 <= mParameters.length; off += 2) list.add(uint16Le(mParameters, off));
        return list;
    }
}
