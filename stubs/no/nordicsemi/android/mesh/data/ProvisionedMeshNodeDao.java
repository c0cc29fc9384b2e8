package no.nordicsemi.android.mesh.data;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** Part of the mesh library stand-in: single-node operations of ProvisionedMeshNodeDao_Impl (see ProvisionedMeshNodesDao). */
public interface ProvisionedMeshNodeDao {
    void insert(ProvisionedMeshNode node);

    void update(ProvisionedMeshNode node);

    void delete(ProvisionedMeshNode node);
}
