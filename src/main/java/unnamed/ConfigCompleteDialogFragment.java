package unnamed;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Configuration-complete dialog; its host is told when a node's configuration has finished and
 * sends the configuration messages.
 */
public class ConfigCompleteDialogFragment extends BaseDialogFragment {

    public interface ConfigCompleteListener {
        void onConfigurationComplete();

        void sendMeshMessage(final int address, final MeshMessage meshMessage);

        void onMeshMessageReceived(final MeshMessage meshMessage);
    }
}
