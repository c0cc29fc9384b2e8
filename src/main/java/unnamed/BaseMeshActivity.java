/*
 * Registers observers on the activity-scoped mesh view model in initBaseActivity and passes each
 * network, connection and message update to empty hooks in a fixed order. The hooks keep no state,
 * so a subclass overrides only the ones it needs. Nothing here calls initBaseActivity, so a screen
 * must call it itself; each call registers another set of observers.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Base of the mesh screens: once the screen has its view model, initBaseActivity follows the
 * connection, the network and the mesh messages and hands them to the hooks below, which each
 * screen overrides as it needs.
 */
public abstract class BaseMeshActivity extends AppCompatActivity {
    public MeshManager meshManager;
    public MeshManager meshViewModel;
    public MeshManager meshManagerViewModel;
    public MeshManager viewModel;
    /** Stops waiting for a reply: hides the progress. */
    public final Runnable pendingRunnable = () -> {
        hideProgressBar();
        clearViews();
    };

    public void initBaseActivity() {
        // inject runs before any observer is registered, so fields a screen sets there already
        // exist when LiveData delivers its current value to a newly active observer.
        inject();
        // A ViewModelProvider scoped to this activity returns the same instance on every call for
        // this activity.
        final MeshManager vm = new ViewModelProvider(this).get(MeshViewModel.class);
        vm.getNetworkLiveData().observe(this, network -> {
            onNetworkReady();
            onNodesRefreshed();
            onNetworkStateUpdated();
        });
        vm.getConnectedLiveData().observe(this, connected -> {
            // Boolean.TRUE.equals treats null like false, so an unset value takes the disconnected
            // branch.
            if (Boolean.TRUE.equals(connected)) {
                onDeviceReady();
                onMeshReady();
                onMeshConnected();
                onSetupComplete();
                onStartupComplete();
                refreshViews();
            } else {
                onConnectionLost();
                onMeshDisconnected();
                clearViews();
            }
            // These hooks run after either branch, connected or not.
            hideProgressBar();
            onNodeStateUpdated();
            onConnectionStateUpdated();
            onChanged2();
        });
        vm.getMeshMessageLiveData().observe(this, message -> {
            onMeshMessageReceived(message);
            onMessageReceived(message);
            updateMeshMessage(message);
        });
    }

    /** Dependency hook: the screens get their view models themselves. */
    public void inject() {
    }

    public void showProgressBar() {
    }

    public void hideProgressBar() {
    }

    public void onDeviceReady() {
    }

    public void onMeshReady() {
    }

    public void onMeshConnected() {
    }

    public void onSetupComplete() {
    }

    public void onStartupComplete() {
    }

    public void refreshViews() {
    }

    public void onConnectionLost() {
    }

    public void onMeshDisconnected() {
    }

    public void clearViews() {
    }

    public void onNodeStateUpdated() {
    }

    public void onConnectionStateUpdated() {
    }

    public void onChanged2() {
    }

    public void onNetworkReady() {
    }

    public void onNodesRefreshed() {
    }

    public void onNetworkStateUpdated() {
    }

    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    public void onMessageReceived(MeshMessage meshMessage) {
    }

    public void updateMeshMessage(MeshMessage meshMessage) {
    }
}
