/*
 * Single-method callback that passes a NodeDataSetActivity_WM500_RX_Freq_Scan instance to whoever
 * implements it.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_WM500_RX_Freq_Scan;

public interface FreqScanListener {

    void onFrequencyScanned(NodeDataSetActivity_WM500_RX_Freq_Scan activity);

}
