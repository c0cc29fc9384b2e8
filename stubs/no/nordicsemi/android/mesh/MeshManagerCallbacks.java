package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;

/** Stand-in for the mesh library's MeshManagerCallbacks: network load/update results and PDUs to send. */
public interface MeshManagerCallbacks {
    void onNetworkLoaded(MeshNetwork meshNetwork);

    void onNetworkUpdated(MeshNetwork meshNetwork);

    void onNetworkLoadFailed(String error);

    void onNetworkImported(MeshNetwork meshNetwork);

    void onNetworkImportFailed(String error);

    /** A provisioning PDU to write to the provisioning data-in characteristic. */
    void sendProvisioningPdu(UnprovisionedMeshNode meshNode, byte[] pdu);

    /** A proxy PDU to write to the proxy data-in characteristic. */
    void onMeshPduCreated(byte[] pdu);

    int getMtu();
}
