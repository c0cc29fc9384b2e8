package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_VM40_V2;

/**
 * Runs every second while the VM40_V2 settings screen is shown: every third second, while connected,
 * asks the node for its status block (tag 23), which carries the brightness and phone speaker bits.
 */
public final class RefreshTask implements Runnable {
    private final int period;
    private final NodeDataAllSetActivity_VM40_V2 a;

    public RefreshTask(int period, NodeDataAllSetActivity_VM40_V2 activity) {
        this.period = period;
        this.a = activity;
    }

    @Override
    public void run() {
        a.handler.postDelayed(this, 1000);
        if (a.viewModel == null || !a.viewModel.getConnectionState().isConnected()) return;
        if (a.retryCount++ % 3 == 0) {
            a.sendCustomData(0, new byte[]{0x23});
        }
        if (a.retryCount > period) a.retryCount = 1;
    }
}
