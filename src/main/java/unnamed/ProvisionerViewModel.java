/*
 * Forwards provisioner access to the inherited connection manager. getProvisioners returns its
 * selected-provisioner LiveData, and selectProvisioner sets that selection.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.mesh.Provisioner;

public class ProvisionerViewModel extends MeshManager {

    public ProvisionerViewModel(MeshConnectionManager manager) {
        super(manager);
    }

    public LiveData getProvisioners() {
        return connectionManager.getSelectedProvisioner();
    }

    public void selectProvisioner(Provisioner provisioner) {
        connectionManager.setSelectedProvisioner(provisioner);
    }
}
