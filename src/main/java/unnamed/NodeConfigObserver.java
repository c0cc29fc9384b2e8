/*
 * Handles three LiveData feeds of the configuration screen, with one observer per feed and the
 * number given at construction choosing the branch. Each branch casts value in its own way, so an
 * instance must observe a feed of the matching type.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;

/**
 * What the VM40_V2 configuration screen does on the selected node (0), the proxy connection (1) and
 * the scanner state (2), as the VM40 screen does.
 */
public final class NodeConfigObserver implements Observer<Object> {
    private final NodeConfigurationActivity_VM40_V2 a;
    private final int which;

    public NodeConfigObserver(NodeConfigurationActivity_VM40_V2 activity, int which) {
        this.a = activity;
        this.which = which;
    }

    @Override
    public void onChanged(Object value) {
        switch (which) {
            case 0: {
                ProvisionedMeshNode node = (ProvisionedMeshNode) value;
                // A null node means no node is selected any more, so the screen closes instead of
                // binding.
                if (node == null) {
                    a.finish();
                    return;
                }
                a.meshNode = node;
                String name = node.getNodeName();
                // A name that contains any of the three markers sets useCustomKey; e.g. a node
                // named "VM40L 2" gets true.
                a.useCustomKey = name.contains("VM40 LITE") || name.contains("VM40L") || name.contains("VM40S");
                a.observeNodeData(node);
                break;
            }
            case 1:
                // Boolean.TRUE.equals handles null without throwing: true hides the overlay and
                // asks for status, false shows the overlay, and null leaves it as it is.
                if (Boolean.TRUE.equals(value)) {
                    a.binding.cl2Unclick.setVisibility(View.GONE);
                    a.requestStatus();
                } else if (value != null) {
                    a.binding.cl2Unclick.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // While the screen is disconnected, a scan update connects to the first device
                // found. Any exception is logged and dropped, so the observer keeps working.
                try {
                    List devices = a.viewModel.getScanner().getScanResults().getDevices();
                    if (!a.viewModel.getConnectionState().isConnected() && devices.size() > 0) {
                        a.viewModel.connect(a, (ExtendedBluetoothDevice) devices.get(0), true);
                    }
                } catch (Exception e) {
                    AppLog.w("NodeConfigObserver", "" + e);
                }
                break;
            default:
                break;
        }
    }
}
