package unnamed;

import androidx.lifecycle.Observer;

import java.util.List;

import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.viewmodels.BaseActivity;

/**
 * Scanner state on a VM40_V2 screen: while the proxy is not connected, the first proxy found is
 * connected to, as the VM40 screens do.
 */
public final class NodeStatusObserver implements Observer<Object> {
    private final int which;
    private final BaseActivity a;

    public NodeStatusObserver(int which, BaseActivity activity) {
        this.which = which;
        this.a = activity;
    }

    @Override
    public void onChanged(Object state) {
        try {
            List devices = a.viewModel.getScanner().getScanResults().getDevices();
            if (!a.viewModel.getConnectionState().isConnected() && devices.size() > 0) {
                a.viewModel.connect(a, (ExtendedBluetoothDevice) devices.get(0), true);
            }
        } catch (Exception e) {
            AppLog.w("NodeStatusObserver", which + ": " + e);
        }
    }
}
