package no.nordicsemi.android.mesh.data;

import java.util.List;

import no.nordicsemi.android.mesh.NetworkKey;

/** Part of the mesh library stand-in: network_key operations of NetworkKeysDao_Impl (see ProvisionedMeshNodesDao). */
public interface NetworkKeysDao {
    void insert(NetworkKey... networkKey);

    void insert(List<NetworkKey> networkKeys);

    void update(List<NetworkKey> networkKeys);

    void deleteAll();

    List<NetworkKey> loadNetworkKeys(String meshUuid);
}
