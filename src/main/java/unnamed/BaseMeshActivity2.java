package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the ITC configuration screen: setupBaseObservers, called once the screen has its view
 * model, follows the connection and the mesh messages and hands them to the hooks.
 */
public abstract class BaseMeshActivity2 extends AppCompatActivity {
    public BaseMeshViewModel mViewModel;

    public void setupBaseObservers() {
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getConnectedLiveData().observe(this, connected -> {
            hideProgressBar();
            onNodeUpdated();
        });
        vm.getMeshMessageLiveData().observe(this, this::onMeshMessageReceived);
    }

    public void hideProgressBar() {
    }

    public void onNodeUpdated() {
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }
}
