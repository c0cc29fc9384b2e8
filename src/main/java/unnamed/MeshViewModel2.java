package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import no.nordicsemi.android.mesh.Group;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.ble.ScannerActivity_All;

/**
 * View model of the group screens: the nodes, the network, the received messages and the proxy
 * connection of the application's mesh connection manager.
 */
public class MeshViewModel2 extends AndroidViewModel {

    private final MeshConnectionManager manager;
    private final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();

    public MeshViewModel2(@NonNull Application application) {
        super(application);
        manager = ((BaseApplication) application).getMeshConnectionManager();
    }

    public LiveData<Boolean> getOnlineStatus() {
        return manager.getConnectionState();
    }

    public MeshManagerApi getMeshManagerApi() {
        return manager.getMeshManager();
    }

    public MeshManagerApi getMeshApi() {
        return manager.getMeshManager();
    }

    public MeshManagerApi getMeshManager() {
        return manager.getMeshManager();
    }

    public LiveData<List<ProvisionedMeshNode>> getNodes() {
        return manager.getNodeList();
    }

    public LiveData<List<ProvisionedMeshNode>> getNodesLiveData() {
        return manager.getNodeList();
    }

    public BleCommand getConnection() {
        return manager.getBleConnection();
    }

    public NetworkRepository getNetworkLiveData() {
        return manager.getNetworkManager();
    }

    public LiveData<MeshMessage> getMessageLiveData() {
        return manager.getMessageReceived();
    }

    public LiveData<MeshMessage> getMeshMessage() {
        return manager.getMessageReceived();
    }

    public LiveData<Group> getGroup() {
        return manager.getSelectedGroup();
    }

    public LiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    /**
     * Opens the scanner; true scans for unprovisioned devices, false for a proxy node.
     */
    public void startScan(Context context, boolean provisioningService) {
        final Intent intent = new Intent(context, ScannerActivity_All.class);
        intent.putExtra("EXTRA_DATA_PROVISIONING_SERVICE", provisioningService);
        context.startActivity(intent);
    }

    public void disconnect() {
        manager.disconnectAll();
    }
}
