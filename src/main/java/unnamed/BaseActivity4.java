package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the BooMax TX screen: initBase, called once the screen has its view model, follows the
 * connection and the mesh messages and hands them to the hooks.
 */
public abstract class BaseActivity4 extends AppCompatActivity {
    public MeshManager meshViewModel;

    public void initBase() {
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getConnectedLiveData().observe(this, connected -> {
            if (Boolean.TRUE.equals(connected)) {
                onMeshReady();
            } else {
                onMeshDisconnected();
            }
        });
        vm.getMeshMessageLiveData().observe(this, this::onMeshMessageReceived);
    }

    public void onMeshReady() {
    }

    public void onMeshDisconnected() {
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }
}
