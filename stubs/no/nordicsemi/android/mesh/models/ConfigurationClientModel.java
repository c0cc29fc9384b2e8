package no.nordicsemi.android.mesh.models;

import no.nordicsemi.android.mesh.transport.MeshModel;

/** Stand-in for the mesh library's ConfigurationClientModel: SIG model 0x0001, the provisioner's own. */
public class ConfigurationClientModel extends MeshModel {

    public ConfigurationClientModel() {
        super(0x0001);
    }
}
