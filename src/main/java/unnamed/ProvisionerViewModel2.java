/*
 * View model that refreshes the repository's provisioner list on construction, exposes it as
 * LiveData and passes a chosen provisioner to the repository as the selection.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.mesh.Provisioner;

public class ProvisionerViewModel2 extends MeshManager {
  public ProvisionerViewModel2(MeshConnectionManager meshConnectionManager) {
    super(meshConnectionManager);
    meshRepository.refreshProvisioners();
  }

  public LiveData getProvisioners() {
    return meshRepository.getProvisionersLiveData();
  }
  public void selectProvisioner(Provisioner provisioner) {
    meshRepository.setSelectedProvisioner(provisioner);
  }
}
