package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the VM40 TX1 screen: observeMeshState, called once the screen has its view model,
 * follows the connection and the mesh messages and hands them to the hooks.
 */
public abstract class MeshActivityBase extends AppCompatActivity {
    public MeshManager meshManager;

    public void observeMeshState() {
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getConnectedLiveData().observe(this, connected -> {
            if (Boolean.TRUE.equals(connected)) {
                onMeshReady();
            }
            onMeshStateChanged();
        });
        vm.getMeshMessageLiveData().observe(this, this::onMessageReceived);
    }

    public void onMeshReady() {
    }

    public void onMeshStateChanged() {
    }

    public void onMessageReceived(MeshMessage meshMessage) {
    }
}
