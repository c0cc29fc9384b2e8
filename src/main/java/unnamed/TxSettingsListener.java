/*
 * Callback with one method that receives the selected NodeDataTxSetActivity_BooMax instance.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeDataTxSetActivity_BooMax;

public interface TxSettingsListener {
    void onTxSettingsSelected(NodeDataTxSetActivity_BooMax txSettings);
}
