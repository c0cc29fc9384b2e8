package unnamed;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.MeshTypeConverters;
import no.nordicsemi.android.mesh.Provisioner;

/**
 * The loaded mesh network as the screens observe it, with the application key the app configures
 * new nodes with and the name the next provisioned node gets.
 */
public class NetworkRepository extends LiveData<NetworkRepository> {

    private MeshNetwork meshNetwork;
    private ApplicationKey selectedAppKey;
    private String nodeName;

    public NetworkRepository() {
    }

    /** A network was loaded or imported. */
    public void loadNetwork(final MeshNetwork network) {
        meshNetwork = network;
        selectedAppKey = null;
        postValue(this);
    }

    /** The network changed (a message came in, a node was added or renamed). */
    public void refreshNetwork(final MeshNetwork network) {
        meshNetwork = network;
        postValue(this);
    }

    public MeshNetwork getMeshNetwork() {
        return meshNetwork;
    }

    public MeshNetwork getNetwork() {
        return meshNetwork;
    }

    /** The loaded network as the mesh library's export JSON. */
    public String getNetworkJson() {
        return MeshTypeConverters.networkToJson(meshNetwork);
    }

    public boolean isLoaded() {
        return meshNetwork != null;
    }

    public boolean needsLoading() {
        return meshNetwork == null;
    }

    /** The key chosen for new nodes, else the network's first application key, or null. */
    public ApplicationKey getAppKey() {
        if (selectedAppKey == null && meshNetwork != null && !meshNetwork.getAppKeys().isEmpty()) {
            selectedAppKey = meshNetwork.getAppKeys().get(0);
        }
        return selectedAppKey;
    }

    /** Keeps the chosen key one of the network's keys (a reloaded network may lack it); no post. */
    public void update() {
        if (selectedAppKey != null && meshNetwork != null && !meshNetwork.getAppKeys().contains(selectedAppKey)) {
            selectedAppKey = null;
        }
        getAppKey();
    }

    public void setSelectedAppKey(final ApplicationKey appKey) {
        selectedAppKey = appKey;
        postValue(this);
    }

    public Provisioner getProvisioner() {
        return meshNetwork == null ? null : meshNetwork.getSelectedProvisioner();
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(final String name) {
        nodeName = name;
        postValue(this);
    }
}
