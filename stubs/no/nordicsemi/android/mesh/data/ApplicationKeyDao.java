package no.nordicsemi.android.mesh.data;

import no.nordicsemi.android.mesh.ApplicationKey;

/** Part of the mesh library stand-in: single-key operations of ApplicationKeyDao_Impl (see ProvisionedMeshNodesDao). */
public interface ApplicationKeyDao {
    long insert(ApplicationKey applicationKey);

    void update(ApplicationKey applicationKey);

    void delete(ApplicationKey applicationKey);
}
