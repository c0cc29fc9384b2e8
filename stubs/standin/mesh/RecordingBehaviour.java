package standin.mesh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The plain default VendorBehaviour of a stand-in mesh node: it records each vendor message it receives
 * (tests read them) and answers an acknowledged one (0x8201 get, 0x8202 set) with status 0x8204 carrying the
 * same parameters; 0x8203 (unacknowledged) and a message without parameters get no answer (the app reads a
 * tag byte after the opcode).
 */
public class RecordingBehaviour implements VendorBehaviour {

    /** One received message. */
    public static final class Received {
        public final int src;
        public final int opcode;
        public final byte[] params;

        Received(final int src, final int opcode, final byte[] params) {
            this.src = src;
            this.opcode = opcode;
            this.params = params;
        }
    }

    private final List<Received> received = new ArrayList<>();

    @Override
    public synchronized List<byte[]> onVendorMessage(final int src, final int opcode, final byte[] params) {
        received.add(new Received(src, opcode, params.clone()));
        if ((opcode != 0x8201 && opcode != 0x8202) || params.length == 0) return Collections.emptyList();
        final byte[] reply = Arrays.copyOf(new byte[]{(byte) 0x82, 0x04}, 2 + params.length);
        System.arraycopy(params, 0, reply, 2, params.length);
        return Collections.singletonList(reply);
    }

    public synchronized List<Received> getReceived() {
        return new ArrayList<>(received);
    }

    /** The last message received, or null. */
    public synchronized Received last() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }
}
