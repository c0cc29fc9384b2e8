package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the ITC global settings screen: initData, called once the screen has its view models,
 * follows the connection and the mesh messages and hands them to the hooks.
 */
public abstract class BaseDeviceActivity extends AppCompatActivity {

    /** The screen's view model of the selected node and the proxy connection, set by the screen. */
    public MeshNetworkViewModel meshManagerViewModel;

    public void initData() {
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getConnectedLiveData().observe(this, connected -> {
            if (Boolean.TRUE.equals(connected)) {
                refreshViews();
            } else {
                resetViews();
            }
        });
        vm.getMeshMessageLiveData().observe(this, this::onMeshMessage);
    }

    public void refreshViews() {
    }

    public void resetViews() {
    }

    public void onMeshMessage(MeshMessage meshMessage) {
    }
}
