/*
 * Holds a mesh network's UUID together with the list of its provisioned nodes.
 */
package no.nordicsemi.android.mesh.data;

import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

class ProvisionedMeshNodes {

    public String meshUuid;

    public List<ProvisionedMeshNode> meshNodes;

    public ProvisionedMeshNodes() {
    }
}
