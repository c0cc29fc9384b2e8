package no.nordicsemi.android.nrfmesh.node;

import java.util.Arrays;
import java.util.List;

import standin.mesh.RecordingBehaviour;

/** Test support: looks for a message among those a stand-in node received. */
final class ReceivedMessages {
    private ReceivedMessages() {
    }

    /** Whether the node received, at or after index from, a message with this opcode and these parameters. */
    static boolean received(RecordingBehaviour node, int from, int opcode, byte[] params) {
        List<RecordingBehaviour.Received> all = node.getReceived();
        for (int i = from; i < all.size(); i++) {
            if (all.get(i).opcode == opcode && Arrays.equals(all.get(i).params, params)) return true;
        }
        return false;
    }
}
