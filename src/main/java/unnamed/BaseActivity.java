/*
 * Connects a node screen to the activity-scoped mesh view model through a fixed set of empty
 * hooks. Subclasses override only what they need, and initialize must be called for any hook to
 * fire.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the node screens: once the screen has its view model, initialize follows the connection,
 * the network and the mesh messages and hands them to the hooks below, which each screen overrides
 * as it needs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * None of these four references is assigned in this class; each subclass sets whichever one it
     * uses.
     */
    public MeshManager meshManager;
    public MeshManager meshViewModel;
    public MeshManager meshManagerViewModel;
    public MeshManager viewModel;
    /** Stops waiting for a reply: hides the progress. */
    public final Runnable timeoutRunnable = () -> {
        // Runs the same two hide hooks as a connection change, then the timeout hook, so a screen
        // can treat both cases alike.
        hideProgress();
        hideProgressBar();
        onConfigTimeout();
    };

    public void initialize() {
        // The view model is scoped to this activity and kept only in a local; the public fields
        // are left as they are.
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getNetworkLiveData().observe(this, network -> {
            onNetworkReady();
            onNodesRefreshed();
        });
        vm.getConnectedLiveData().observe(this, connected -> {
            // A null connection value counts as disconnected.
            if (Boolean.TRUE.equals(connected)) {
                onConnected();
                onMeshConnected();
            } else {
                onDisconnected();
                onMeshDisconnected();
            }
            // On every connection change, true or false, progress is hidden and clickability and
            // node checks run after the connect or disconnect hooks.
            hideProgress();
            hideProgressBar();
            updateClickableViews();
            onNodeCheck();
        });
        vm.getMeshMessageLiveData().observe(this, message -> {
            // Each message reaches four hooks in this fixed order, so a screen should override
            // only one of them to avoid handling a message twice.
            updateMeshMessage(message);
            onMeshMessage(message);
            onMeshMessageReceived(message);
            onMessageReceived(message);
        });
    }

    public void showProgressBar() {
    }

    public void hideProgressBar() {
    }

    public void hideProgress() {
    }

    public void onConfigTimeout() {
    }

    public void updateClickableViews() {
    }

    public void onNodeCheck() {
    }

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onMeshConnected() {
    }

    public void onMeshDisconnected() {
    }

    public void onNetworkReady() {
    }

    public void onNodesRefreshed() {
    }

    public void updateMeshMessage(MeshMessage meshMessage) {
    }

    public void onMeshMessage(MeshMessage meshMessage) {
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    public void onMessageReceived(MeshMessage meshMessage) {
    }
}
