package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.commlite.audio.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import no.nordicsemi.android.mesh.Group;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;

/**
 * What every screen's view model offers: the process's mesh repository (MeshConnectionManager,
 * from the application) and its scanner, the loaded network, the selected node, element and model,
 * the proxy connection and the messages received. The screens reach the same things under several
 * names, all kept here.
 */
public class MeshManager extends AndroidViewModel {

    public final MeshConnectionManager connectionManager;
    public final ScannerRepository scannerRepository;
    private final Queue<MeshMessage> messageQueue = new LinkedList<>();
    private boolean activityVisible;

    public MeshManager(@NonNull final Application application) {
        super(application);
        connectionManager = ((BaseApplication) application).getMeshConnectionManager();
        scannerRepository = ((BaseApplication) application).getScannerRepository();
    }

    // ---- the proxy connection

    /** Connects to a proxy node of the network the scanner found. */
    public void connect(final Context context, final ExtendedBluetoothDevice device, final boolean connectToNetwork) {
        scannerRepository.stopScan();
        connectionManager.connect(context, device, connectToNetwork);
    }

    /**
     * Opens the scanner screen: with provisioning true it looks for new devices to add, else for a
     * proxy node of the network to connect to.
     */
    public void connect(final Context context, final boolean provisioning) {
        final Intent intent = new Intent().setClassName(context, "no.nordicsemi.android.nrfmesh.ble.ScannerActivity_All");
        intent.putExtra("EXTRA_DATA_PROVISIONING_SERVICE", provisioning);
        context.startActivity(intent);
    }

    public void disconnect() {
        connectionManager.disconnectAll();
    }

    public void showNotConnectedError(final Context context, final View view) {
        Snackbar.make(view, context.getString(R.string.Device_not_connected), Snackbar.LENGTH_LONG).show();
    }

    public ScannerRepository getScannerRepository() {
        return scannerRepository;
    }

    public ScannerRepository getScanner() {
        return scannerRepository;
    }

    public ScannerRepository getRepository() {
        return scannerRepository;
    }

    public ScannerRepository getConnection() {
        return scannerRepository;
    }

    public ScannerRepository getConnectionManager() {
        return scannerRepository;
    }

    public ScannerRepository getBleManager() {
        return scannerRepository;
    }

    public ScannerRepository getBleRepository() {
        return scannerRepository;
    }

    public ScannerRepository getMeshManager() {
        return scannerRepository;
    }

    public ScannerRepository getConnectionState() {
        return scannerRepository;
    }

    public ScannerRepository getConnectionStatus() {
        return scannerRepository;
    }

    public ScannerRepository getMeshConnection() {
        return scannerRepository;
    }

    public ScannerRepository getProxyConnection() {
        return scannerRepository;
    }

    public ScannerRepository getBleConnection() {
        return scannerRepository;
    }

    public ScannerRepository getProxyState() {
        return scannerRepository;
    }

    public ScannerRepository getProxyStatus() {
        return scannerRepository;
    }

    public ScannerRepository getState() {
        return scannerRepository;
    }

    public ScannerRepository getStatus() {
        return scannerRepository;
    }

    public ScannerRepository getMeshState() {
        return scannerRepository;
    }

    /** true while connected to a mesh node. */
    public LiveData<Boolean> isConnectedToProxy() {
        return connectionManager.getServicesDiscovered();
    }

    public LiveData<Boolean> getConnectedToProxy() {
        return connectionManager.getServicesDiscovered();
    }

    public LiveData<Boolean> getConnectedLiveData() {
        return connectionManager.getServicesDiscovered();
    }

    public LiveData<Boolean> getConnectedState() {
        return connectionManager.getServicesDiscovered();
    }

    public LiveData<Boolean> getConnectionLiveData() {
        return connectionManager.getServicesDiscovered();
    }

    public LiveData<Boolean> getOnlineStatus() {
        return connectionManager.getServicesDiscovered();
    }

    /** The menus offer connect or disconnect: they change with the connection. */
    public LiveData<Boolean> getMenuInvalidated() {
        return connectionManager.getServicesDiscovered();
    }

    /** Group assignments are sent to the nodes, so they can be saved only while connected. */
    public LiveData<Boolean> getSaveEnabled() {
        return connectionManager.getServicesDiscovered();
    }

    // ---- the mesh library and the network

    public MeshManagerApi getMeshManagerApi() {
        return connectionManager.getMeshManager();
    }

    public MeshManagerApi getMeshApi() {
        return connectionManager.getMeshManager();
    }

    public MeshManagerApi getNetworkApi() {
        return connectionManager.getMeshManager();
    }

    public MeshManagerApi getMessageHandler() {
        return connectionManager.getMeshManager();
    }

    public void loadMeshNetwork() {
        connectionManager.getMeshManager().loadMeshNetwork();
    }

    public NetworkRepository getNetworkLiveData() {
        return connectionManager.getNetworkManager();
    }

    public NetworkRepository getNetworkData() {
        return connectionManager.getNetworkManager();
    }

    public NetworkRepository getNetworkHolder() {
        return connectionManager.getNetworkManager();
    }

    public NetworkRepository getNetworkManager() {
        return connectionManager.getNetworkManager();
    }

    public NetworkRepository getMeshData() {
        return connectionManager.getNetworkManager();
    }

    public NetworkRepository getNetworkState() {
        return connectionManager.getNetworkManager();
    }

    public LiveData<List<ProvisionedMeshNode>> getNodes() {
        return connectionManager.getNodeList();
    }

    public LiveData<List<ProvisionedMeshNode>> getNodesLiveData() {
        return connectionManager.getNodeList();
    }

    public LiveData<List<ProvisionedMeshNode>> getNodeList() {
        return connectionManager.getNodeList();
    }

    /** Drops the connection and the configuration state, before another network is imported. */
    public void reset() {
        connectionManager.disconnectAll();
    }

    /** Opens the firmware update list, after the version queries were sent to the nodes. */
    public void refresh(final Context context) {
        context.startActivity(new Intent().setClassName(context, "no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity"));
    }

    // ---- selection

    public LiveData<ProvisionedMeshNode> getSelectedMeshNode() {
        return connectionManager.getSelectedNodeData();
    }

    public LiveData<ProvisionedMeshNode> getSelectedNode() {
        return connectionManager.getSelectedNodeData();
    }

    public LiveData<ProvisionedMeshNode> getSelectedNodeData() {
        return connectionManager.getSelectedNodeData();
    }

    public LiveData<ProvisionedMeshNode> getSelectedNodeLiveData() {
        return connectionManager.getSelectedNodeData();
    }

    public LiveData<ProvisionedMeshNode> getProvisionedNodeLiveData() {
        return connectionManager.getSelectedNodeData();
    }

    public void setSelectedMeshNode(final ProvisionedMeshNode node) {
        connectionManager.setCurrentNode(node);
    }

    public void setSelectedNode(final ProvisionedMeshNode node) {
        connectionManager.setCurrentNode(node);
    }

    public void selectNode(final ProvisionedMeshNode node) {
        connectionManager.setCurrentNode(node);
    }

    public void clearSelection() {
        connectionManager.clearSelectedNode();
    }

    public void setSelectedElement(final Element element) {
        connectionManager.setSelectedElement(element);
    }

    public void setSelectedModel(final MeshModel model) {
        connectionManager.setSelectedModel(model);
    }

    public LiveData<Group> getGroup() {
        return connectionManager.getSelectedGroup();
    }

    /** A model was tapped: it becomes the selected model (the app has no model screens of its own). */
    public void navigateToModelActivity(final Context context, final MeshModel model) {
        connectionManager.setSelectedModel(model);
    }

    public void setActivityVisible(final boolean visible) {
        activityVisible = visible;
    }

    // ---- messages

    public LiveData<MeshMessage> getMeshMessageLiveData() {
        return connectionManager.getMessageReceived();
    }

    public LiveData<ToggleState> getTransactionErrorLiveData() {
        return connectionManager.getTransactionFailure();
    }

    /** Messages waiting to be sent once the node is ready. */
    public Queue<MeshMessage> getMessageQueue() {
        return messageQueue;
    }

    public boolean isTransactionPending() {
        return !messageQueue.isEmpty();
    }

}
