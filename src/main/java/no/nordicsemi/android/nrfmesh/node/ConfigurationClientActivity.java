/*
 * Screen for a configuration client model. After the base activity sets up, it reads the selected
 * model and calls onConfigurationReady only for that model type. Incoming mesh messages get no
 * handling.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;

import no.nordicsemi.android.mesh.models.ConfigurationClientModel;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;

import unnamed.BaseClientActivity;

public class ConfigurationClientActivity extends BaseClientActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final MeshModel model = (MeshModel) viewModel.getSelectedModel().e();
        // Any other model type, or a null model, skips onConfigurationReady entirely.
        if (model instanceof ConfigurationClientModel) {
            onConfigurationReady();
        }
    }

    /**
     * Received mesh messages are ignored.
     *
     * @param meshMessage mesh message received
     */
    @Override
    public void onMeshMessage(final MeshMessage meshMessage) {
    }
}
