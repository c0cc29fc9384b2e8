/*
 * Callback that hands an updated NodeDataSetActivity_WM500_TX_body instance to its implementer.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_WM500_TX_body;

public interface TxBodyListener {
    void onTxBodyUpdated(NodeDataSetActivity_WM500_TX_body nodeDataSetActivity_WM500_TX_body);
}
