package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** Stand-in for the mesh library's MeshProvisioningStatusCallbacks: each step of a provisioning run. */
public interface MeshProvisioningStatusCallbacks {
    void onProvisioningStateChanged(UnprovisionedMeshNode meshNode, ProvisioningState.States state, byte[] data);

    void onProvisioningFailed(UnprovisionedMeshNode meshNode, ProvisioningState.States state, byte[] data);

    void onProvisioningCompleted(ProvisionedMeshNode meshNode, ProvisioningState.States state, byte[] data);
}
