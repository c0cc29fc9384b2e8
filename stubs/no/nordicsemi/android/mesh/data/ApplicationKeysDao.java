package no.nordicsemi.android.mesh.data;

import java.util.List;

import no.nordicsemi.android.mesh.ApplicationKey;

/** Part of the mesh library stand-in: application_key list operations of ApplicationKeysDao_Impl (see ProvisionedMeshNodesDao). */
public interface ApplicationKeysDao {
    void insert(List<ApplicationKey> applicationKeys);

    void update(List<ApplicationKey> applicationKeys);

    void deleteAll();

    List<ApplicationKey> loadApplicationKeys(String meshUuid);
}
