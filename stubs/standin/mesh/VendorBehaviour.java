package standin.mesh;

import java.util.List;

/**
 * What a stand-in mesh node of one device family does with the app's vendor messages, i.e. every access
 * message that is not a Config message: the app's UserAddCustomData / UserAddCustomData2 payloads come with
 * opcode 0x8201 (get), 0x8202 (set) or 0x8203 (set, unacknowledged) and the parameters as the screen built
 * them. One implementation per family (stubs/standin/mesh/&lt;Family&gt;Behaviour.java) keeps the node's state
 * and answers from it; {@link RecordingBehaviour} is the plain default.
 */
public interface VendorBehaviour {

    /**
     * @param src    address of the sender (the app's provisioner)
     * @param opcode the access opcode, e.g. 0x8202
     * @param params the access parameters (may be empty)
     * @return the replies the node sends back to src, each a whole access payload: opcode bytes (0x82 0x04 …)
     * then parameters. MeshConnectionManager.onUnknownPduReceived reads a reply's first two bytes as its prefix
     * ("8204" goes to the record handler, others to the family's handler), the third as the tag and the rest as
     * data. null or empty for no reply.
     */
    List<byte[]> onVendorMessage(int src, int opcode, byte[] params);

    /**
     * What the node sends on its own, asked by nothing (called about once a second while the app's proxy link
     * is up); same form as the replies above. None by default.
     */
    default List<byte[]> report() {
        return null;
    }
}
