package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the scanner and the export screen: sends a mesh message to an address through the
 * shared mesh manager; screens that handle replies override onMeshMessageReceived.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    public void sendMeshMessage(final int address, final MeshMessage meshMessage) {
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getMeshManagerApi().createMeshPdu(address, meshMessage);
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }
}
