package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the WM500 RX configuration screen: initObservers, called once the screen has its view
 * model, follows the connection and the mesh messages and hands them to the hooks.
 */
public abstract class MeshActivity extends AppCompatActivity {
    public MeshManager meshManager;
    /** Stops waiting for a reply. */
    public final Runnable timeoutRunnable = this::onConnectionLost;

    public void initObservers() {
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getConnectedLiveData().observe(this, connected -> {
            if (!Boolean.TRUE.equals(connected)) {
                onConnectionLost();
            }
            onConfigurationCheck();
        });
        vm.getMeshMessageLiveData().observe(this, this::onMeshMessageReceived);
    }

    public void onConnectionLost() {
    }

    public void onConfigurationCheck() {
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }
}
