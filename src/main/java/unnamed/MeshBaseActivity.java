package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the ITC settings, SD100 preset and ITC test version screens: initMeshComponents, called
 * once the screen has its view model, follows the connection and the mesh messages and hands them
 * to the hooks.
 */
public abstract class MeshBaseActivity extends AppCompatActivity {
    public MeshManager meshManager;

    public void initMeshComponents() {
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getConnectedLiveData().observe(this, connected -> {
            onNodeUpdated();
            onPageChanged();
        });
        vm.getMeshMessageLiveData().observe(this, message -> {
            onMeshMessageReceived(message);
            onMessageReceived(message);
        });
    }

    public void onNodeUpdated() {
    }

    public void onPageChanged() {
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    public void onMessageReceived(MeshMessage meshMessage) {
    }
}
