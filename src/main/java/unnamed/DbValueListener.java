package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;

/**
 * The gain sliders of the VM40_V2 configuration screen (0: TX1, 1: TX2): while dragging the gain is
 * shown in dB, and when let go it is sent to the node (VM40 tag 03 / 04).
 */
public final class DbValueListener implements DbValueChangeListener {
    private final NodeConfigurationActivity_VM40_V2 a;
    private final int tx;

    public DbValueListener(NodeConfigurationActivity_VM40_V2 activity, int tx) {
        this.a = activity;
        this.tx = tx;
    }

    @Override
    public void onValueChanged(int value) {
        int db = value * 2 - 18;
        (tx == 0 ? a.binding.setTx1Gain : a.binding.setTx2Gain).setText((db > 0 ? "+" : "") + db + "dB");
    }

    @Override
    public void onValueCommitted(int value) {
        NodeConfigurationActivity_VM40_V2.updateTxDataStrings(a, tx == 0 ? 3 : 4, value);
    }
}
