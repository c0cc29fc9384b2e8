package no.nordicsemi.android.mesh.data;

import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * Part of the mesh library stand-in: the nodes-table operations ProvisionedMeshNodesDao_Impl (first commit)
 * implements. Not a Room @Dao, so that Room's processor makes no second implementation; MeshNetworkDb hands
 * out the first commit's.
 */
public interface ProvisionedMeshNodesDao {
    void insert(List<ProvisionedMeshNode> nodes);

    void update(List<ProvisionedMeshNode> nodes);

    void deleteAll();

    List<ProvisionedMeshNode> getNodes(String meshUuid);

    List<ProvisionedMeshNode> loadMeshNodes(String meshUuid);
}
