package unnamed;

import android.view.View;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;

/**
 * The timers of the VM40_V2 configuration screen. 2: every second, asks the node for its status
 * every other second while no data comes, and shows the node offline after six silent seconds.
 * 3: every second, counts the recording time of a recording TX and posts it (TX1_Record_Time,
 * TX2_Record_Time).
 */
public final class NodeConfigRunnable implements Runnable {
    private final NodeConfigurationActivity_VM40_V2 a;
    private final int which;

    public NodeConfigRunnable(NodeConfigurationActivity_VM40_V2 activity, int which) {
        this.a = activity;
        this.which = which;
    }

    @Override
    public void run() {
        if (which == 2) {
            a.uiHandler.postDelayed(this, 1000);
            if (!a.viewModel.getConnectionState().isConnected()) return;
            if (a.cnt % 2 == 0 && !a.isDataSyncing) {
                a.requestStatus();
            }
            a.cnt = (a.cnt + 1) % 30;
            if (a.isDataSyncing && ++a.timeoutRefresh >= 6) {
                a.isDataSyncing = false;
                a.timeoutRefresh = 0;
                a.binding.cl2Unclick.setVisibility(View.VISIBLE);
                a.requestStatus();
            }
        } else {
            a.liveDataHandler.postDelayed(this, 995);
            if (a.isTx1Recording) {
                a.rx1RecUnk = a.rx1RecUnk >= 3599 ? 0 : a.rx1RecUnk + 1;
            }
            if (a.isTx2Recording) {
                a.rx2RecUnk = a.rx2RecUnk >= 3599 ? 0 : a.rx2RecUnk + 1;
            }
            PlayTimer.getInstance().getPlayState("TX1_Record_Time").post(a.isTx1Recording ? a.rx1RecUnk : 0);
            PlayTimer.getInstance().getPlayState("TX2_Record_Time").post(a.isTx2Recording ? a.rx2RecUnk : 0);
        }
    }
}
