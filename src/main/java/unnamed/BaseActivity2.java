package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the main shell, the splash and the SD100 preset screen. setupObservers, called once
 * meshManager is set, hands the network, the connection and each mesh message to the hooks.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    public MeshManager meshManager;

    public void setupObservers() {
        meshManager.getNetworkLiveData().observe(this, network -> onNetworkReady());
        meshManager.getConnectedLiveData().observe(this, connected -> {
            if (Boolean.TRUE.equals(connected)) {
                onMeshSetupDone();
            }
        });
        meshManager.getMeshMessageLiveData().observe(this, this::onMeshMessageReceived);
    }

    /** The mesh network was loaded or changed. */
    public void onNetworkReady() {
    }

    /** The proxy connection is up. */
    public void onMeshSetupDone() {
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }
}
