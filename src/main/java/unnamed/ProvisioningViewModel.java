package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;

/**
 * View model of the add-device screen: the device being provisioned, the progress of provisioning
 * and of the configuration that follows (composition data, default TTL, network transmit, app key).
 */
public class ProvisioningViewModel extends MeshManager {

    public ProvisioningViewModel(@NonNull final Application application) {
        super(application);
    }

    public MeshConnectionManager getNrfMeshRepository() {
        return connectionManager;
    }

    public BleCommand getBleMeshManager() {
        return connectionManager.getBleConnection();
    }

    public LiveData<UnprovisionedMeshNode> getUnprovisionedMeshNode() {
        return connectionManager.getUnprovisionedNode();
    }

    /** true once the device is connected and its services are found. */
    public LiveData<Boolean> getDeviceReady() {
        return connectionManager.getServicesDiscovered();
    }

    /** true while reconnecting to the node just provisioned, false once that is over. */
    public LiveData<Boolean> isReconnecting() {
        return connectionManager.getProvisioningComplete();
    }

    public ProvisioningStateMachine getProvisioningStatus() {
        return connectionManager.getStateMachine();
    }

    public boolean isProvisioningCompleted() {
        return connectionManager.isProvisioning();
    }

    public boolean isCompositionDataCompleted() {
        return connectionManager.isCompositionDataReceived();
    }

    public boolean isDefaultGetCompleted() {
        return connectionManager.isTtlReceived();
    }

    public boolean isNetworkTransmitSetCompleted() {
        return connectionManager.isTransmitSet();
    }

    public boolean isAppKeyAddCompleted() {
        return connectionManager.isAppKeyAdded();
    }
}
