/*
 * Connects a Bluetooth mesh manager, a BLE connection wrapper and the UI. The object registers
 * itself as the callback target of both, turns their events into posts on observable fields, and
 * sends configuration PDUs back over the same link. After provisioning it disconnects and scans
 * for the new node's identity advertisement, then reconnects. It then runs a timed chain of steps:
 * composition data get, default TTL get, network transmit set and app key add, each started by the
 * previous status reply and tracked by a state machine. Access PDUs the manager does not recognise
 * are split into an opcode, a one-byte tag and a hex payload, routed by opcode and stored node
 * name, and parsed into per-address values published through the shared PlayTimer store. The
 * fields currentNode, configurationInProgress and reconnecting are shared by all these callbacks
 * and decide which branch each event takes.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;
import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.Group;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshManagerCallbacks;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks;
import no.nordicsemi.android.mesh.MeshStatusCallbacks;
import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.Provisioner;
import no.nordicsemi.android.mesh.UnprovisionedBeacon;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyAdd;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlGet;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.mesh.transport.ConfigGattProxyStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelAppStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelPublicationStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionStatus;
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitSet;
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.ConfigRelayStatus;
import no.nordicsemi.android.mesh.transport.ControlMessage;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.GenericLevelStatus;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.mesh.transport.SceneRegisterStatus;
import no.nordicsemi.android.mesh.transport.SceneStatus;
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.NetworkFragment;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * One instance receives provisioning, network, message and link events, because it implements the
 * three mesh manager callback interfaces and the connection's listener. The constructor registers
 * it for all of them, so every event in this class arrives through these overrides.
 */
public class MeshConnectionManager implements MeshProvisioningStatusCallbacks, MeshStatusCallbacks, MeshManagerCallbacks, MeshEventListener2 {

    public static final String LOG_TAG = "i52";
    /**
     * Built once when the class loads: the external storage root plus a fixed three-level folder
     * path. The path ends in a separator, so a file name can be appended directly.
     */
    public static final String NETWORK_DIR = Environment.getExternalStorageDirectory() + File.separator + "Nordic Semiconductor" + File.separator + "nRF Mesh" + File.separator;
    /**
     * The same folder path, but under a bare "sdcard" directory instead of the storage root.
     */
    public static final String LEGACY_NETWORK_DIR = "sdcard" + File.separator + "Nordic Semiconductor" + File.separator + "nRF Mesh" + File.separator;
    /**
     * Not final. resetConnectionData replaces this object on every connect and retryConnect, so
     * observers must read it again through getConnectionState after each connection starts.
     * Callbacks such as onLinkLoss and onServicesDiscovering post to whichever instance is current
     * when they run.
     */
    public ObservableValue<Boolean> connectionState;
    public final ObservableValue<Boolean> servicesDiscovered = new ObservableValue<>();
    public final ObservableValue<ProxyConfigFilterStatus> proxyState = new ObservableValue<>();
    public final ObservableValue<String> statusMessage = new ObservableValue<>();
    /**
     * Posted true when provisioning completes and the node is being searched for again. Posted
     * false when the post-provisioning scan times out or a planned reconnect ends in a disconnect.
     */
    public final EventLiveData<Boolean> provisioningComplete = new EventLiveData<>();
    public final ObservableValue<UnprovisionedMeshNode> unprovisionedNodeData = new ObservableValue<>();
    public final ObservableValue<ProvisionedMeshNode> sendingNode = new ObservableValue<>();
    /**
     * Holds the proxy node's unicast address while a link is up. onDeviceDisconnected always posts
     * null. Before that, if a value is still present on a non-reconnect disconnect, the network's
     * proxy filter is cleared.
     */
    public final EventLiveData<Integer> proxyAddress = new EventLiveData<>();
    public BleCommand bleConnection;
    /**
     * Set true only by reconnectToProvisionedNode. connect, disconnectAll and a failed
     * provisioning state set it back to false.
     */
    public boolean provisioningInProgress = false;
    public final ObservableValue<ProvisionedMeshNode> selectedNode = new ObservableValue<>();
    public final ObservableValue<Element> selectedElement = new ObservableValue<>();
    public final ObservableValue<MeshModel> selectedModel = new ObservableValue<>();
    public final ObservableValue<MeshModel> pendingMessage = new ObservableValue<>();
    public final ObservableValue<MeshMessage> messageLog = new ObservableValue<>();
    public final ObservableValue<Provisioner> selectedProvisioner = new ObservableValue<>();
    public final ObservableValue<Group> selectedGroup = new ObservableValue<>();
    public final ObservableValue<Boolean> networkState = new ObservableValue<>();
    public final EventLiveData<String> eventLog = new EventLiveData<>();
    public final EventLiveData<String> errorEvent = new EventLiveData<>();
    public final NetworkRepository networkManager = new NetworkRepository();
    public final EventLiveData<String> networkMessage = new EventLiveData<>();
    public final EventLiveData<MeshMessage> messageReceived = new EventLiveData<>();
    public final ObservableValue<List<ProvisionedMeshNode>> nodeList = new ObservableValue<>();
    public final ObservableValue<String> meshLog = new ObservableValue<>();
    /**
     * Declared as an ObservableValue but backed by an EventLiveData. Each post carries the
     * destination address and whether the incomplete timer expired.
     */
    public final ObservableValue<ToggleState> transactionFailure = new EventLiveData<>();
    /**
     * True from startNodeConnection until one of these happens: an app-key status arrives, the
     * chain ends without an app key, the provisioner has no address, or the link disconnects.
     * Every configuration step in the callbacks checks this flag before it touches sendingNode or
     * the state machine.
     */
    public boolean configurationInProgress;
    /**
     * Marks a planned reconnect to a freshly provisioned node. It changes the disconnecting status
     * text. It also makes onDeviceDisconnected post false to provisioningComplete instead of
     * clearing the proxy filter.
     */
    public boolean reconnecting;
    public UnprovisionedMeshNode lastUnprovisionedNode;
    /**
     * Node the app is currently talking to. Most callbacks that resolve an address overwrite it.
     * The scan callback matches node identity against it, and refreshNode accepts replies only
     * from it. It becomes null when onTransactionFailed reports an address the network does not
     * hold.
     */
    public ProvisionedMeshNode currentNode;
    public MeshNetwork meshNetwork;
    public final MeshManagerApi meshManager;
    /**
     * Created afresh only on a provisioning invite and otherwise only updated. Every callback that
     * calls update relies on an earlier invite having created it.
     */
    public ProvisioningStateMachine stateMachine;
    /**
     * Bound to the main looper, so every delayed step below runs on the UI thread. That covers
     * scan start and timeout, the delayed reconnect and each configuration request.
     */
    public final Handler mainHandler;
    /**
     * Both runnables are kept as fields so removeCallbacks can cancel the same instances later.
     * reconnectToProvisionedNode queues startScanTask, and startScan queues stopScanTask.
     */
    public final Runnable startScanTask = () -> startScan();
    public final Runnable stopScanTask = () -> onScanTimeout();
    /**
     * Replaced by each startNodeConnection call, so resetState can cancel only the most recent
     * delayed connect.
     */
    private Runnable connectTask;
    public String lastAddress = "";
    public String lastName = "";

    /**
     * The callbacks are registered before the stored network is loaded, so the load result can
     * reach onNetworkLoaded and from there setMeshNetwork. The connection's callbacks are set next
     * and the main handler last.
     */
    public MeshConnectionManager(MeshManagerApi meshManagerApi, BleCommand bleConnectionCallbacks) {
        meshManager = meshManagerApi;
        meshManager.setMeshManagerCallbacks(this);
        meshManager.setProvisioningStatusCallbacks(this);
        meshManager.setMeshStatusCallbacks(this);
        meshManager.loadMeshNetwork();
        bleConnection = bleConnectionCallbacks;
        bleConnection.setCallbacks(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The store entry's type comes from the value's runtime class. A String value goes to a
     * String-typed entry and an Integer to an Integer one. A null value is dropped, since it has
     * no class to choose the entry type.
     */
    public static void publishValue(final String key, final Object value) {
        if (value == null) return;
        final Class<Object> typeClass = (Class<Object>) value.getClass();
        PlayTimer.getInstance().getPlayState(key, typeClass).post(value);
    }

    /**
     * Splits the first eight hex characters into four bytes, most significant first, each posted
     * under a key with the address appended. Example: address 3 with "0A1B2C3D" posts 10 to
     * Freq_Antennae_Byte33, 27 to Freq_Antennae_Byte23, 44 to Freq_Antennae_Byte13 and 61 to
     * Freq_Antennae_Byte03. Fewer than eight characters throw from substring.
     */
    public final void storeAntennaFrequency(final int address, final String byte1) {
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte3" + address, Integer.class).post(Integer.parseInt(byte1.substring(0, 2), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + address, Integer.class).post(Integer.parseInt(byte1.substring(2, 4), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + address, Integer.class).post(Integer.parseInt(byte1.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + address, Integer.class).post(Integer.parseInt(byte1.substring(6, 8), 16));
    }

    /**
     * Same scheme over twelve hex characters, giving six bytes from Byte5 down to Byte0. For
     * "000102030405", Time_Code_Byte5 gets 0 and Time_Code_Byte0 gets 5.
     */
    public final void storeTimeCode(final int address, final String byte1) {
        PlayTimer.getInstance().getPlayState("Time_Code_Byte5" + address, Integer.class).post(Integer.parseInt(byte1.substring(0, 2), 16));
        PlayTimer.getInstance().getPlayState("Time_Code_Byte4" + address, Integer.class).post(Integer.parseInt(byte1.substring(2, 4), 16));
        PlayTimer.getInstance().getPlayState("Time_Code_Byte3" + address, Integer.class).post(Integer.parseInt(byte1.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Time_Code_Byte2" + address, Integer.class).post(Integer.parseInt(byte1.substring(6, 8), 16));
        PlayTimer.getInstance().getPlayState("Time_Code_Byte1" + address, Integer.class).post(Integer.parseInt(byte1.substring(8, 10), 16));
        PlayTimer.getInstance().getPlayState("Time_Code_Byte0" + address, Integer.class).post(Integer.parseInt(byte1.substring(10, 12), 16));
    }

    /**
     * The device UUID comes from the decoded unprovisioned beacon when the scan result has one.
     * Otherwise it is read from the provisioning-service data in the scan record. If neither is
     * present, no identify request is sent.
     */
    public void identifyNode(final ExtendedBluetoothDevice device) {
        final UnprovisionedBeacon beacon = (UnprovisionedBeacon) device.getMeshBeacon();
        if (beacon != null) { //Provisionable device
            AppLog.e("TAG-identifyNode1", beacon.getUuid().toString());
            meshManager.identifyNode(beacon.getUuid(), 5);
        } else {
            final byte[] serviceData = MeshUtils.getServiceData(device.getScanResult(), BleCommand.MESH_PROVISIONING_UUID);
            if (serviceData != null) {
                final UUID serviceUuid = meshManager.getDeviceUuid(serviceData);
                AppLog.e("TAG-identifyNode2", serviceUuid.toString());
                meshManager.identifyNode(serviceUuid, 5);
            }
        }
    }

    public final void clearSelectedNode() {
        selectedNode.postValue(null);
    }

    /**
     * The argument picks the kind of object: the event-style one when connecting to an already
     * provisioned node. Either way a new instance replaces the old one, so the old instance's
     * observers and last value no longer follow the connection.
     */
    public final void resetConnectionData(boolean showProvisioningStateOnly) {
        if (showProvisioningStateOnly) {
            connectionState = new EventLiveData<>();
        } else {
            connectionState = new ObservableValue<>();
        }
    }

    /**
     * Stops scanning and removes any pending scan start or delayed reconnect before the flags are
     * cleared. Without this, a queued task could restart the search or reconnect after the reset.
     */
    public void resetState() {
        stopScan();
        mainHandler.removeCallbacks(startScanTask);
        mainHandler.removeCallbacks(connectTask);
        configurationInProgress = false;
        reconnecting = false;
        unprovisionedNodeData.setValue(null);
        sendingNode.setValue(null);
    }

    public boolean isAppKeyAdded() {
        return appKeyAdded;
    }

    public void clearTransactionFailure() {
        if (transactionFailure.getValue() != null)
            transactionFailure.postValue(null);
    }

    public boolean isCompositionDataReceived() {
        return compositionDataReceived;
    }

    /**
     * The stored node name comes from the text before the first hyphen of the advertised name.
     * Known prefixes map to display names, and any other prefix is kept as is, so "AB-12" stores
     * "AB". The method then clears the configuration flags, opens a log session for the device,
     * replaces connectionState and queues the connection.
     */
    public void connect(final Context context, final ExtendedBluetoothDevice device, final boolean connectToProvisionedNode) {
        // A name with no hyphen becomes split[0] unchanged. A name made only of hyphens splits to
        // an empty array and takes the else branch below.
        String split[] = device.getName().split("-");
        if (split != null && split.length > 0) {
            switch (split[0]) {
                case "R5":
                    networkManager.setNodeName("WM500 RX");
                    break;
                case "R4":
                    networkManager.setNodeName("WM400 RX");
                    break;
                case "T5":
                    networkManager.setNodeName("WM500 TX");
                    break;
                case "T4":
                    networkManager.setNodeName("WM400 TX");
                    break;
                case "BM":
                    networkManager.setNodeName("BooMax");
                    break;
                case "BMS":
                    networkManager.setNodeName("BooMaxS");
                    break;
                case "ITC1":
                    networkManager.setNodeName("Seekcom S1");
                    break;
                case "ITC2":
                    networkManager.setNodeName("Seekcom S2");
                    break;
                case "ITC1P":
                    networkManager.setNodeName("Seekcom S1 Pro");
                    break;
                case "ITC2P":
                    networkManager.setNodeName("Seekcom S2 Pro");
                    break;
                case "ITC1S":
                    networkManager.setNodeName("Seekcom S1S");
                    break;
                case "ITC2S":
                    networkManager.setNodeName("Seekcom S2S");
                    break;
                case "ITC3S":
                    networkManager.setNodeName("Seekcom S3");
                    break;
                default:
                    networkManager.setNodeName(split[0]);
                    break;
            }
        } else {
            networkManager.setNodeName(device.getName());
        }
        // Resets the per-connection progress, so the isAppKeyAdded, isTtlReceived, isTransmitSet
        // and isCompositionDataReceived getters report only this connection's steps.
        provisioningInProgress = false;
        compositionDataReceived = false;
        ttlReceived = false;
        appKeyAdded = false;
        transmitSet = false;
        final LogSession logSession = Logger.newSession(context, null, device.getAddress(), device.getName());
        bleConnection.setLogSession(logSession);
        // connectToProvisionedNode selects the event-style connection state object.
        resetConnectionData(connectToProvisionedNode);
        statusMessage.postValue("Connecting....");
        AppLog.d("AA", "Connect issued");
        bleConnection.connect(device.getDevice())
                .retry(3, 200)
                .enqueue();
    }


    public LiveData<Boolean> getConnectionState() {
        return connectionState;
    }

    /**
     * Used for the reconnect after provisioning. Unlike connect, it keeps the node name, the flags
     * and the log session as they were, and it always uses the event-style connection state.
     */
    public final void retryConnect(final ExtendedBluetoothDevice device) {
        resetConnectionData(true);
        statusMessage.postValue("Connecting....");
        bleConnection.connect(device.getDevice())
                .retry(3, 200)
                .enqueue();
    }

    public LiveData<Boolean> getServicesDiscovered() {
        return servicesDiscovered;
    }

    /**
     * resetState runs first, cancelling scans and pending reconnects, so nothing queued can start
     * a new connection after the disconnect request.
     */
    public void disconnectAll() {
        resetState();
        provisioningInProgress = false;
        bleConnection.disconnect().enqueue();
        bleConnection.disconnect();
    }

    public boolean isTtlReceived() {
        return ttlReceived;
    }

    public BleCommand getBleConnection() {
        return bleConnection;
    }

    public LiveData<ProxyConfigFilterStatus> getProxyState() {
        return proxyState;
    }

    public LiveData<String> getStatusMessage() {
        return statusMessage;
    }

    public boolean isTransmitSet() {
        return transmitSet;
    }

    public MeshManagerApi getMeshManager() {
        return meshManager;
    }

    public boolean isProvisioning() {
        return provisioningInProgress;
    }

    public LiveData<MeshMessage> getMessageReceived() {
        return messageReceived;
    }

    public LiveData<Boolean> getProvisioningComplete() {
        return provisioningComplete;
    }

    public final NetworkRepository getNetworkManager() {
        return networkManager;
    }

    /**
     * Runs 20 seconds after startScan unless stopScan removed it first. Posting false tells
     * observers that the provisioned node was not found again.
     */
    public final void onScanTimeout() {
        stopScan();
        provisioningComplete.postValue(false);
    }

    public LiveData<List<ProvisionedMeshNode>> getNodeList() {
        return nodeList;
    }

    /*
     * Sends composition data Pdu get request
     */
    public final void requestCompositionData() {
        // Targets the node held in sendingNode, not currentNode. If no sending node is set,
        // nothing is sent. The built PDU reaches the link through onMeshPduCreated.
        final ProvisionedMeshNode provisionedMeshNode = sendingNode.getValue();
        if (provisionedMeshNode != null) {
            final ConfigCompositionDataGet compositionDataGet = new ConfigCompositionDataGet();
            meshManager.createMeshPdu(provisionedMeshNode.getUnicastAddress(), compositionDataGet);
        }
    }

    public ProvisioningStateMachine getStateMachine() {
        return stateMachine;
    }

    /*
     * Sends default ttl get message
     *
     * @param node Provisioned node
     */
    public final void requestTtl(final ProvisionedMeshNode node) {
        // Queued 500 ms after the composition data reply during configuration. Its status reply
        // drives the next step in onMeshMessageReceived.
        final ConfigDefaultTtlGet defaultTtlGet = new ConfigDefaultTtlGet();
        meshManager.createMeshPdu(node.getUnicastAddress(), defaultTtlGet);
    }

    public LiveData<Element> getSelectedElement() {
        return selectedElement;
    }

    /*
     * Sends config network transmit set Pdu to the remote node
     *
     * @param node Provisioned node
     */
    public final void setNetworkTransmit(final ProvisionedMeshNode node) {
        // Queued 1500 ms after the default TTL status. The transmit status that comes back decides
        // whether an app key is added or the chain ends.
        final ConfigNetworkTransmitSet networkTransmitSet = new ConfigNetworkTransmitSet(2, 1);
        meshManager.createMeshPdu(node.getUnicastAddress(), networkTransmitSet);
    }

    public LiveData<Group> getSelectedGroup() {
        return selectedGroup;
    }

    /*
     * Sends message to add application keys to the node
     *
     * @param appKey        application key
     * @param node          Provisioned node
     */
    public final void addAppKey(final ApplicationKey appKey, final ProvisionedMeshNode node) {
        // Uses the app key's bound network key index as a position in the loaded network's key
        // list. This requires meshNetwork to be set.
        final NetworkKey networkKey = meshNetwork.getNetKeys().get(appKey.getBoundNetKeyIndex());
        final ConfigAppKeyAdd configAppKeyAdd = new ConfigAppKeyAdd(networkKey, appKey);
        meshManager.createMeshPdu(node.getUnicastAddress(), configAppKeyAdd);
    }

    public LiveData<ProvisionedMeshNode> getSelectedNodeData() {
        return selectedNode;
    }

    public LiveData<MeshModel> getSelectedModel() {
        return selectedModel;
    }

    public final void notifyScanning() {
        statusMessage.postValue("Scanning for provisioned node");
    }

    public LiveData<Provisioner> getSelectedProvisioner() {
        return selectedProvisioner;
    }

    /**
     * Called for every network load, update and import. When no provisioner is marked selected,
     * the first one in the list is marked and selected. The node list is rebuilt. A previously
     * selected node is looked up again by UUID, so observers receive the instance from the new
     * network object.
     */
    public final void setMeshNetwork(final MeshNetwork network) {
        this.meshNetwork = network;
        if (network != null) {
            if (!network.isProvisionerSelected()) {
                final Provisioner provisioner = network.getProvisioners().get(0);
                provisioner.setLastSelected(true);
                meshNetwork.selectProvisioner(provisioner);
            }
            networkManager.loadNetwork(network);
            updateNodeList();

            final ProvisionedMeshNode tempProvisionedMeshNode = getSelectedNodeData().getValue();
            if (tempProvisionedMeshNode != null) {
                selectedNode.postValue(meshNetwork.getNode(tempProvisionedMeshNode.getUuid()));
            }
        }
    }

    public LiveData<ToggleState> getTransactionFailure() {
        return transactionFailure;
    }

    /**
     * Filters out the self provisioner's node
     */
    public final void updateNodeList() {
        // Keeps every node whose UUID differs, ignoring case, from the selected provisioner's
        // UUID. With provisioner UUID "ab12", a node with "AB12" is left out. Requires a loaded
        // network with a selected provisioner.
        final List<ProvisionedMeshNode> tempNodes = new ArrayList<>();
        for (final ProvisionedMeshNode node : meshNetwork.getNodes()) {
            if (!node.getUuid().equalsIgnoreCase(meshNetwork.getSelectedProvisioner().getProvisionerUuid()))
                tempNodes.add(node);
        }
        nodeList.postValue(tempNodes);
    }

    public LiveData<UnprovisionedMeshNode> getUnprovisionedNode() {
        return unprovisionedNodeData;
    }

    /**
     * Called from the scan callback when the provisioned node is found. It marks configuration as
     * running and sets reconnecting, so status text and disconnect handling follow the reconnect
     * path. retryConnect runs two seconds later through the main handler.
     */
    public final void startNodeConnection(final ProvisionedMeshNode node, final ExtendedBluetoothDevice device) {
        configurationInProgress = true;
        currentNode = node;
        reconnecting = true;
        connectTask = () -> connectAfterDelay(device);
        mainHandler.postDelayed(connectTask, 2000);
    }

    /**
     * Disconnects after provisioning and starts scanning for the provisioned node
     */
    public final void reconnectToProvisionedNode(final ProvisionedMeshNode node) {
        // Posts completion, disconnects and rebuilds the node list. Scanning starts 300 ms later
        // on the main thread. currentNode is set here because the scan matches advertisements
        // against it, so it must be in place before startScanTask runs.
        provisioningInProgress = true;
        currentNode = node;
        provisioningComplete.postValue(true);
        bleConnection.disconnect().enqueue();
        updateNodeList();
        mainHandler.post(() -> notifyScanning());
        mainHandler.postDelayed(startScanTask, 300);
    }

    /**
     * Processes the messages received from the remote mesh node
     */
    public final void dispatchMessage(final int address, final String prefix, final String tag, final String data, final ProvisionedMeshNode node) {
        // Only opcode "8204" goes to handleRecordStatus. Every other opcode goes to the parser
        // chosen by node name, so one tag can mean different things on the two paths.
        switch (prefix) {
            case "8204":
                handleRecordStatus(address, tag, data, node);
                break;
            default:
                handleDeviceMessage(address, tag, data, node);
                break;
        }
    }

    /**
     * Processes the message received by connected Mesh Node
     *
     * @param src        source address
     * @param tag        tag
     * @param data       data
     * @param deviceType node that sent the message
     */
    public final void handleDeviceMessage(final int src, final String tag, final String data, final ProvisionedMeshNode deviceType) {
        // Picks a parser from the node's stored name, the display name chosen in connect. A name
        // outside these groups drops the message. Every parser gets the sender address and appends
        // it to each key it posts, so values from different nodes never share an entry.
        switch (deviceType.getNodeName()) {
            case "BooMax":
            case "BooMaxS":
                handleBooMaxMessage(src, tag, data, deviceType);
                break;
            case "Seekcom S1":
            case "Seekcom S2":
            case "Seekcom S1 Pro":
            case "Seekcom S2 Pro":
            case "Seekcom S1S":
            case "Seekcom S2S":
            case "Seekcom S3":
                handleSeekcomMessage(src, tag, data);
                break;
            case "WM400 TX":
            case "WM500 TX":
                handleWm400TxMessage(src, tag, data);
                break;
            case "WM400 RX":
            case "WM500 RX":
                handleWm400RxMessage(src, tag, data);
                break;
            case "VM40":
            case "VM40S":
                handleVm40Message(src, tag, data, deviceType);
                break;
            case "SD100":
                handleSD100Message(src, tag, data);
                break;
            default:
                break;
        }
    }

    /**
     * Tag "23" first posts the address under stopOtherData, then parses the payload as a
     * 16-character block. Tags "0A", "11", "17" and "13" parse the payload as decimal, not hex:
     * "10" posts ten, and a payload containing a hex letter throws.
     */
    public final void handleRecordStatus(final int src, final String tag, final String data, final ProvisionedMeshNode deviceType) {
        switch (tag) {
            case "21":
                storeTimeData(src, data);
                break;
            case "23":
                PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).post(src);
                handleBooMaxData(src, data, deviceType);
                break;
            case "24":
                storeRecordTime(src, data);
                break;
            case "25":
                storeProgressData(src, data);
                break;
            case "3A":
                handleProgress(src, data, deviceType);
                break;
            case "31":
                handleWmStatus(src, data, deviceType);
                break;
            case "32":
                handleSeekcomLevel(src, data, deviceType);
                break;
            case "33":
                handleWmDeviceData(src, data, deviceType);
                break;
            case "0A":
            case "11":
                AppLog.d("TAG", "TX1格式化");
                PlayTimer.getInstance().getPlayState("Tx1Clear" + src, Integer.class, false).post(Integer.parseInt(data));
                break;
            case "17":
            case "13":
                AppLog.d("TAG", "TX2格式化");
                PlayTimer.getInstance().getPlayState("Tx2Clear" + src, Integer.class, false).post(Integer.parseInt(data));
                break;
        }
    }

    /**
     * Processes a status message of a WM400, SD100 or Seekcom node
     *
     * @param src        source address
     * @param tag        payload
     * @param deviceType node that sent the message
     */
    public final void handleWmStatus(final int src, final String tag, final ProvisionedMeshNode deviceType) {
        // Here the parameter named tag carries the payload. It is handed to one of four parsers
        // picked by node name: a four-byte or a seven-byte frequency layout, a raw-text-plus-bytes
        // layout, or the guest/host split. Other names are ignored.
        switch (deviceType.getNodeName()) {
            case "WM400 TX":
            case "WM500 TX":
                storeAntennaFrequency(src, tag);
                break;
            case "WM400 RX":
            case "WM500 RX":
                storeFreqAntennaeRx(src, tag);
                break;
            case "SD100":
                storeSD100Data(src, tag);
                break;
            case "Seekcom S1 Pro":
            case "Seekcom S2 Pro":
            case "Seekcom S1S":
            case "Seekcom S2S":
            case "Seekcom S1":
            case "Seekcom S2":
            case "Seekcom S3":
                storeSeekcomData(src, tag);
                break;
        }
    }

    /**
     * Processes the message received by a connected WM400 TX Mesh Node
     *
     * @param src  source address
     * @param tag  tag
     * @param data data
     */
    public final void handleWm400TxMessage(final int src, final String tag, final String data) {
        // Most tags carry one hex byte, posted as its integer value: tag "02" with "1F" posts 31
        // to InputGain plus the address. Tags with several fields slice the payload at fixed
        // two-character steps, so a short payload throws from substring.
        switch (tag) {
            case "02":
                PlayTimer.getInstance().getPlayState("InputGain" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "07":
                PlayTimer.getInstance().getPlayState("LowCut" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "08":
                PlayTimer.getInstance().getPlayState("Limitr" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "09":
                PlayTimer.getInstance().getPlayState("TXMute" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0A":
                PlayTimer.getInstance().getPlayState("TXRecord" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "31":
                storeAntennaFrequency(src, data);
                break;
            case "33":
                storeByte6Data(src, data);
                break;
            case "35":
                // The first three four-character groups are posted as raw hex text, and only the
                // last byte as a number. For "AABBCCDDEEFF10", MemoryCard_Byte65 gets "AABB" and
                // MemoryCard_Byte0 gets 16.
                PlayTimer.getInstance().getPlayState("MemoryCard_Byte65" + src, String.class).post(data.substring(0, 4));
                PlayTimer.getInstance().getPlayState("MemoryCard_Byte43" + src, String.class).post(data.substring(4, 8));
                PlayTimer.getInstance().getPlayState("MemoryCard_Byte21" + src, String.class).post(data.substring(8, 12));
                PlayTimer.getInstance().getPlayState("MemoryCard_Byte0" + src, Integer.class).post(Integer.parseInt(data.substring(12, 14), 16));
                break;
            case "1B":
                PlayTimer.getInstance().getPlayState("SetDeviceDateTime" + src, String.class, false).post(data);
                break;
            case "32":
                storeTimeCode(src, data);
                break;
            case "06":
                PlayTimer.getInstance().getPlayState("SetAntenna" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "01":
                PlayTimer.getInstance().getPlayState("InputType" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "38":
                PlayTimer.getInstance().getPlayState("Wireless_SYNC_Status" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "39":
                // The first two bytes are added together rather than combined into one number. For
                // "010203", Battery_Status_Byte21 gets 1 + 2 = 3 and Battery_Status_Byte0 gets 3.
                PlayTimer.getInstance().getPlayState("Battery_Status_Byte21" + src, Integer.class).post(Integer.parseInt(data.substring(0, 2), 16) + Integer.parseInt(data.substring(2, 4), 16));
                PlayTimer.getInstance().getPlayState("Battery_Status_Byte0" + src, Integer.class).post(Integer.parseInt(data.substring(4, 6), 16));
                break;
            case "3B":
                PlayTimer.getInstance().getPlayState("GetDeviceDateTime" + src, String.class).post(data);
                break;
            case "3C":
                storeNodeAlias(src, data);
                break;
            case "3D":
                PlayTimer.getInstance().getPlayState("Serial_Number" + src, String.class).post(data);
                break;
            case "3E":
                PlayTimer.getInstance().getPlayState("RX_Version" + src, String.class).post(data);
                break;
            case "3F":
                // Each pair is read as decimal, so leading zeros drop: "010203" becomes "1.2.3"
                // and "100908" becomes "10.9.8". A pair containing a hex letter throws.
                PlayTimer.getInstance().getPlayState("current_version" + src, String.class).post(Integer.parseInt(data.substring(0, 2)) + "." + Integer.parseInt(data.substring(2, 4)) + "." + Integer.parseInt(data.substring(4, 6)));
                break;
        }
    }

    /**
     * Processes the message received by a connected WM400 RX Mesh Node
     *
     * @param src  source address
     * @param tag  tag
     * @param data data
     */
    public final void handleWm400RxMessage(final int src, final String tag, final String data) {
        // Uses the same key names as the transmitter parser for shared tags such as "06", "38" and
        // "3F". The tag table itself differs, so a node's values depend on the parser its name
        // selects.
        switch (tag) {
            case "06":
                PlayTimer.getInstance().getPlayState("SetAntenna" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "07":
                PlayTimer.getInstance().getPlayState("Output1Gain" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "08":
                PlayTimer.getInstance().getPlayState("Output2Gain" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0B":
                PlayTimer.getInstance().getPlayState("MonitorMode" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0C":
                PlayTimer.getInstance().getPlayState("MonitorVolume" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "1B":
                PlayTimer.getInstance().getPlayState("SetDeviceDateTime" + src, String.class, false).post(data);
                break;
            case "31":
                storeFreqAntennaeRx(src, data);
                break;
            case "32":
                storeTimeCode(src, data);
                break;
            case "33":
                storeByteArray8(src, data);
                break;
            case "35":
                // Each transmitter slot takes five bytes, Byte4 first, from the first ten
                // characters. "0102030405" posts 1 to TX1_Byte4 and 5 to TX1_Byte0.
                PlayTimer.getInstance().getPlayState("TX1_Byte4" + src, Integer.class).post(Integer.parseInt(data.substring(0, 2), 16));
                PlayTimer.getInstance().getPlayState("TX1_Byte3" + src, Integer.class).post(Integer.parseInt(data.substring(2, 4), 16));
                PlayTimer.getInstance().getPlayState("TX1_Byte2" + src, Integer.class).post(Integer.parseInt(data.substring(4, 6), 16));
                PlayTimer.getInstance().getPlayState("TX1_Byte1" + src, Integer.class).post(Integer.parseInt(data.substring(6, 8), 16));
                PlayTimer.getInstance().getPlayState("TX1_Byte0" + src, Integer.class).post(Integer.parseInt(data.substring(8, 10), 16));
                break;
            case "36":
                PlayTimer.getInstance().getPlayState("TX2_Byte4" + src, Integer.class).post(Integer.parseInt(data.substring(0, 2), 16));
                PlayTimer.getInstance().getPlayState("TX2_Byte3" + src, Integer.class).post(Integer.parseInt(data.substring(2, 4), 16));
                PlayTimer.getInstance().getPlayState("TX2_Byte2" + src, Integer.class).post(Integer.parseInt(data.substring(4, 6), 16));
                PlayTimer.getInstance().getPlayState("TX2_Byte1" + src, Integer.class).post(Integer.parseInt(data.substring(6, 8), 16));
                PlayTimer.getInstance().getPlayState("TX2_Byte0" + src, Integer.class).post(Integer.parseInt(data.substring(8, 10), 16));
                break;
            case "38":
                PlayTimer.getInstance().getPlayState("Wireless_SYNC_Status" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "39":
                // Unlike the transmitter parser, this battery status keeps its two bytes as
                // separate entries.
                PlayTimer.getInstance().getPlayState("Battery_Status_Byte1" + src, Integer.class).post(Integer.parseInt(data.substring(0, 2), 16));
                PlayTimer.getInstance().getPlayState("Battery_Status_Byte0" + src, Integer.class).post(Integer.parseInt(data.substring(2, 4), 16));
                break;
            case "3B":
                PlayTimer.getInstance().getPlayState("GetDeviceDateTime" + src, String.class).post(data);
                break;
            case "3C":
                storeNodeAlias(src, data);
                break;
            case "3D":
                PlayTimer.getInstance().getPlayState("Serial_Number" + src, String.class).post(data);
                break;
            case "3E":
                PlayTimer.getInstance().getPlayState("RX_Version" + src, String.class).post(data);
                break;
            case "3F":
                PlayTimer.getInstance().getPlayState("current_version" + src, String.class).post(Integer.parseInt(data.substring(0, 2)) + "." + Integer.parseInt(data.substring(2, 4)) + "." + Integer.parseInt(data.substring(4, 6)));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the sender under stopOtherData first. A 16-character payload splits into an
     * 8-character guest part and an 8-character host part. Any other length is posted whole as
     * host data, and the guest entry keeps its previous value.
     */
    public final void storeSeekcomData(int src, String tag) {
        PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).post(src);
        if (tag.length() == 16) {
            PlayTimer.getInstance().getPlayState("Guest_Data" + src, String.class).post(tag.substring(0, 8));
            PlayTimer.getInstance().getPlayState("Host_Data" + src, String.class).post(tag.substring(8));
        } else {
            PlayTimer.getInstance().getPlayState("Host_Data" + src, String.class).post(tag);
        }
    }

    /**
     * Runs on the main handler two seconds after startNodeConnection queued it.
     */
    public final void connectAfterDelay(final ExtendedBluetoothDevice device) {
        retryConnect(device);
    }


    /**
     * For the guest/host group of names, the sender goes to stopOtherData and the whole payload to
     * Guest_Data. For the single-model name, the payload goes to the four-digit progress parser,
     * which sleeps between posts. Other names are ignored.
     */
    public final void handleSeekcomLevel(int src, String tag, ProvisionedMeshNode node) {
        switch (node.getNodeName()) {
            case "Seekcom S1":
            case "Seekcom S2":
            case "Seekcom S1 Pro":
            case "Seekcom S2 Pro":
            case "Seekcom S1S":
            case "Seekcom S2S":
            case "Seekcom S3":
                PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).post(src);
                PlayTimer.getInstance().getPlayState("Guest_Data" + src, String.class).post(tag);
                break;
            case "SD100":
                storeSD100Progress(src, tag);
                break;
        }
    }

    /**
     * The sender is posted under stopOtherData before any parsing. Receiver-type names then read
     * eight bytes and transmitter-type names seven. Other names post only the stop entry.
     */
    public final void handleWmDeviceData(int src, String tag, ProvisionedMeshNode node) {
        PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).post(src);
        switch (node.getNodeName()) {
            case "WM400 RX":
            case "WM500 RX":
                storeByteArray8(src, tag);
                break;
            case "WM400 TX":
            case "WM500 TX":
                storeByte6Data(src, tag);
                break;
        }
    }

    /**
     * Reads eight two-character hex pairs left to right and names them Byte7 down to Byte0, so the
     * first pair is the most significant. "0100000000000002" posts 1 to Byte7 and 2 to Byte0.
     * Needs at least 16 characters.
     */
    public final void storeByteArray8(int src, String tag) {
        for (int i = 0; i < 8; i++) {
            int pos2 = i * 2;
            String getDatas = tag.substring(pos2, pos2 + 2);
            PlayTimer.getInstance().getPlayState("Byte" + (7 - i) + src, Integer.class).post(Integer.parseInt(getDatas, 16));
        }
    }

    /**
     * Posts seven pairs, Byte6 to Byte0, from the first 14 characters. These keys share names with
     * the other Byte parsers for the same address, so whichever parser ran last sets the value.
     */
    public final void storeByte6Data(int src, String tag) {
        PlayTimer.getInstance().getPlayState("Byte6" + src, Integer.class).post(Integer.parseInt(tag.substring(0, 2), 16));
        PlayTimer.getInstance().getPlayState("Byte5" + src, Integer.class).post(Integer.parseInt(tag.substring(2, 4), 16));
        PlayTimer.getInstance().getPlayState("Byte4" + src, Integer.class).post(Integer.parseInt(tag.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Byte3" + src, Integer.class).post(Integer.parseInt(tag.substring(6, 8), 16));
        PlayTimer.getInstance().getPlayState("Byte2" + src, Integer.class).post(Integer.parseInt(tag.substring(8, 10), 16));
        PlayTimer.getInstance().getPlayState("Byte1" + src, Integer.class).post(Integer.parseInt(tag.substring(10, 12), 16));
        PlayTimer.getInstance().getPlayState("Byte0" + src, Integer.class).post(Integer.parseInt(tag.substring(12, 14), 16));
    }

    /**
     * When the sender differs from the application's current address, the sender is posted under
     * stopGetProgress. For receiver names, the first four hex digits are TX1 levels and the next
     * four TX2 levels. Each digit is multiplied by 4 and posted in turn with 100 ms pauses, so
     * "F80A" gives TX1 values 60, 32, 0 and 40. The pauses hold the calling thread for about 300
     * ms.
     */
    public final void handleProgress(int src, String tag, ProvisionedMeshNode node) {
        if (MeshApplication.currentAddress != src) {
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).post(src);
        }
        switch (node.getNodeName()) {
            case "WM400 RX":
            case "WM500 RX":
                try {
                    PlayTimer.getInstance().getPlayState("Tx1Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(0, 1), 16) * 4));
                    PlayTimer.getInstance().getPlayState("Tx2Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(4, 5), 16) * 4));
                    Thread.sleep(100);
                    PlayTimer.getInstance().getPlayState("Tx1Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(1, 2), 16) * 4));
                    PlayTimer.getInstance().getPlayState("Tx2Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(5, 6), 16) * 4));
                    Thread.sleep(100);
                    PlayTimer.getInstance().getPlayState("Tx1Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(2, 3), 16) * 4));
                    PlayTimer.getInstance().getPlayState("Tx2Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(6, 7), 16) * 4));
                    Thread.sleep(100);
                    PlayTimer.getInstance().getPlayState("Tx1Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(3, 4), 16) * 4));
                    PlayTimer.getInstance().getPlayState("Tx2Progress" + src, Integer.class).post((Integer.parseInt(tag.substring(7, 8), 16) * 4));
                } catch (Exception e) {
                }
                break;
            case "WM400 TX":
            case "WM500 TX":
                try {
                    PlayTimer.getInstance().getPlayState("TxProgress" + src, Integer.class).post((Integer.parseInt(tag.substring(0, 1), 16) * 4));
                    Thread.sleep(100);
                    PlayTimer.getInstance().getPlayState("TxProgress" + src, Integer.class).post((Integer.parseInt(tag.substring(1, 2), 16) * 4));
                    Thread.sleep(100);
                    PlayTimer.getInstance().getPlayState("TxProgress" + src, Integer.class).post((Integer.parseInt(tag.substring(2, 3), 16) * 4));
                    Thread.sleep(100);
                    PlayTimer.getInstance().getPlayState("TxProgress" + src, Integer.class).post((Integer.parseInt(tag.substring(3, 4), 16) * 4));
                } catch (Exception e) {
                }
                break;
        }
    }

    public void setSelectedElement(Element element) {
        selectedElement.postValue(element);
    }

    public void setSelectedModel(MeshModel model) {
        selectedModel.postValue(model);
    }

    public void setSelectedProvisioner(Provisioner provisioner) {
        selectedProvisioner.postValue(provisioner);
    }

    /**
     * Matches on unicast address only. On a match, the given instance replaces currentNode and is
     * posted as the selected node. Many status branches in onMeshMessageReceived act only when
     * this returns true, so replies from other nodes leave the selection untouched.
     */
    public final boolean refreshNode(final ProvisionedMeshNode node) {
        if (currentNode != null && currentNode.getUnicastAddress() == node.getUnicastAddress()) {
            currentNode = node;
            selectedNode.postValue(node);
            return true;
        }
        return false;
    }


    /**
     * Only payloads of exactly 16 characters are parsed; others are dropped without notice. The
     * two name groups read the same 16 characters with different field layouts.
     */
    public final void handleBooMaxData(final int src, final String tag, final ProvisionedMeshNode deviceType) {
        switch (deviceType.getNodeName()) {
            case "BooMax":
            case "BooMaxS":
                if (tag.length() == 16) {
                    storeBooMaxData(src, tag);
                }
                break;
            case "VM40":
            case "VM40S":
                if (tag.length() == 16) {
                    storeVm40Data(src, tag);
                }
                break;
        }
    }

    /**
     * Single-byte tags post hex values. The gain tags subtract one, so "05" posts 4. The record
     * flags are true only for exactly "01". Connect_Status is parsed as decimal. Tags "21", "22",
     * "23" and "24" reuse the shared time, date and block parsers.
     */
    public final void handleVm40Message(final int src, final String tag, final String data, final ProvisionedMeshNode deviceType) {
        switch (tag) {
            case "21":
                storeTimeData(src, data);
                break;
            case "24":
                storeRecordTime(src, data);
                break;
            case "22":
                PlayTimer.getInstance().getPlayState("GetDeviceDateTime" + src, String.class).post(data);
                break;
            case "23":
                handleBooMaxData(src, data, deviceType);
                break;
            case "15":
                PlayTimer.getInstance().getPlayState("Tx2HFB" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "10":
                PlayTimer.getInstance().getPlayState("Tx2Bitdepth" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "12":
                PlayTimer.getInstance().getPlayState("Tx2automatic_recording" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "14":
                PlayTimer.getInstance().getPlayState("Tx2LowCut" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "16":
                PlayTimer.getInstance().getPlayState("Tx2SafetyTrack" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "17":
                PlayTimer.getInstance().getPlayState("Tx2Mute" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "07":
                PlayTimer.getInstance().getPlayState("Tx1Bitdepth" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "09":
                PlayTimer.getInstance().getPlayState("Tx1automatic_recording" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0B":
                PlayTimer.getInstance().getPlayState("Tx1LowCut" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0C":
                PlayTimer.getInstance().getPlayState("Tx1HFB" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0D":
                PlayTimer.getInstance().getPlayState("Tx1SafetyTrack" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0E":
                PlayTimer.getInstance().getPlayState("Tx1Mute" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "03":
                PlayTimer.getInstance().getPlayState("Tx1Gain" + src, Integer.class).post(Integer.parseInt(data, 16) - 1);
                break;
            case "11":
                PlayTimer.getInstance().getPlayState("Tx2RecordUA" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "08":
                PlayTimer.getInstance().getPlayState("Tx1RecordUA" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0F":
                PlayTimer.getInstance().getPlayState("Tx2Record" + src, Boolean.class).post(data.equals("01"));
                break;
            case "06":
                PlayTimer.getInstance().getPlayState("Tx1Record" + src, Boolean.class).post(data.equals("01"));
                break;
            case "05":
                PlayTimer.getInstance().getPlayState("SetDeviceDateTime" + src, String.class, false).post(data);
                break;
            case "04":
                PlayTimer.getInstance().getPlayState("Tx2Gain" + src, Integer.class).post(Integer.parseInt(data, 16) - 1);
                break;
            case "02":
                PlayTimer.getInstance().getPlayState("Denoise" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "27":
                PlayTimer.getInstance().getPlayState("RX_Version" + src, String.class).post(data);
                break;
            case "26":
                PlayTimer.getInstance().getPlayState("current_version" + src, String.class).post(Integer.parseInt(data.substring(0, 2)) + "." + Integer.parseInt(data.substring(2, 4)) + "." + Integer.parseInt(data.substring(4, 6)));
                break;
            case "28":
                PlayTimer.getInstance().getPlayState("TX1_Version" + src, String.class).post(data);
                break;
            case "29":
                PlayTimer.getInstance().getPlayState("TX2_Version" + src, String.class).post(data);
                break;
            case "2A":
                PlayTimer.getInstance().getPlayState("Serial_Number" + src, String.class).post(data);
                break;
            case "2F":
                PlayTimer.getInstance().getPlayState("Connect_Status" + src, Integer.class, false).post(Integer.parseInt(data));
                break;
            case "01":
                PlayTimer.getInstance().getPlayState("Voice_Out" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "2B":
                storeNodeAlias(src, data);
                break;
            case "2C":
                storeTxRecordData(src, data);
                break;
        }
    }

    /**
     * Tags "02" and "03" subtract one from the value, and tags "10" and "16" become true only for
     * "01". The tag numbers differ from handleVm40Message, so one tag lands on different keys
     * depending on the node name.
     */
    public final void handleBooMaxMessage(final int src, final String tag, final String data, final ProvisionedMeshNode deviceType) {
        switch (tag) {
            case "21":
                storeTimeData(src, data);
                break;
            case "24":
                storeRecordTime(src, data);
                break;
            case "22":
                PlayTimer.getInstance().getPlayState("GetDeviceDateTime" + src, String.class).post(data);
                break;
            case "23":
                handleBooMaxData(src, data, deviceType);
                break;
            case "13":
                PlayTimer.getInstance().getPlayState("Tx2Mic" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "14":
                PlayTimer.getInstance().getPlayState("Tx2Denoise" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "15":
                PlayTimer.getInstance().getPlayState("Tx2Mute" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0D":
                PlayTimer.getInstance().getPlayState("Tx1Mic" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0E":
                PlayTimer.getInstance().getPlayState("Tx1Denoise" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0F":
                PlayTimer.getInstance().getPlayState("Tx1Mute" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0C":
                PlayTimer.getInstance().getPlayState("Tx1Gain" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "12":
                PlayTimer.getInstance().getPlayState("Tx2Gain" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "01":
                PlayTimer.getInstance().getPlayState("Voice_Out" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;

            case "02":
                PlayTimer.getInstance().getPlayState("RxGain" + src, Integer.class).post(Integer.parseInt(data, 16) - 1);
                break;
            case "03":
                PlayTimer.getInstance().getPlayState("MonitorGain" + src, Integer.class).post(Integer.parseInt(data, 16) - 1);
                break;
            case "04":
                PlayTimer.getInstance().getPlayState("EQ" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "05":
                PlayTimer.getInstance().getPlayState("Bitdepth" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "06":
                PlayTimer.getInstance().getPlayState("Record_UA" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "07":
                PlayTimer.getInstance().getPlayState("Automatic_Recording" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;

            case "10":
                PlayTimer.getInstance().getPlayState("Tx1Record" + src, Boolean.class).post(data.equals("01"));
                break;
            case "16":
                PlayTimer.getInstance().getPlayState("Tx2Record" + src, Boolean.class).post(data.equals("01"));
                break;
            case "08":
                PlayTimer.getInstance().getPlayState("TX_Luminance" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "09":
                PlayTimer.getInstance().getPlayState("RX_Luminance" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0A":
                PlayTimer.getInstance().getPlayState("Phone_Speaker" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "0B":
                PlayTimer.getInstance().getPlayState("SetDeviceDateTime" + src, String.class, false).post(data);
                break;
            case "18":
                PlayTimer.getInstance().getPlayState("Device_Language" + src, Integer.class).post(Integer.parseInt(data, 16));
                break;
            case "27":
                PlayTimer.getInstance().getPlayState("RX_Version" + src, String.class).post(data);
                break;
            case "26":
                PlayTimer.getInstance().getPlayState("current_version" + src, String.class).post(Integer.parseInt(data.substring(0, 2)) + "." + Integer.parseInt(data.substring(2, 4)) + "." + Integer.parseInt(data.substring(4, 6)));
                break;
            case "28":
                PlayTimer.getInstance().getPlayState("TX1_Version" + src, String.class).post(data);
                break;
            case "29":
                PlayTimer.getInstance().getPlayState("TX2_Version" + src, String.class).post(data);
                break;
            case "2A":
                PlayTimer.getInstance().getPlayState("Serial_Number" + src, String.class).post(data);
                break;
            case "2B":
                storeNodeAlias(src, data);
                break;
            case "2C":
                storeTxRecordData(src, data);
                break;
        }
    }

    /**
     * Four hex bytes, with the second transmitter first in the payload. "0A141E28" posts 10 to
     * Tx2_RecordTime, 20 to Tx2_Storage, 30 to Tx1_RecordTime and 40 to Tx1_Storage.
     */
    public final void storeTxRecordData(int address, String byte1) {
        PlayTimer.getInstance().getPlayState("Tx2_RecordTime" + address, Integer.class).post(Integer.parseInt(byte1.substring(0, 2), 16));
        PlayTimer.getInstance().getPlayState("Tx2_Storage" + address, Integer.class).post(Integer.parseInt(byte1.substring(2, 4), 16));
        PlayTimer.getInstance().getPlayState("Tx1_RecordTime" + address, Integer.class).post(Integer.parseInt(byte1.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Tx1_Storage" + address, Integer.class).post(Integer.parseInt(byte1.substring(6, 8), 16));
    }

    /**
     * Seven bytes from 14 hex characters, Byte6 first. The four-byte transmitter variant writes
     * only Byte3 to Byte0 under the same key names.
     */
    public final void storeFreqAntennaeRx(final int address, final String byte1) {
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte6" + address, Integer.class).post(Integer.parseInt(byte1.substring(0, 2), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte5" + address, Integer.class).post(Integer.parseInt(byte1.substring(2, 4), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte4" + address, Integer.class).post(Integer.parseInt(byte1.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte3" + address, Integer.class).post(Integer.parseInt(byte1.substring(6, 8), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + address, Integer.class).post(Integer.parseInt(byte1.substring(8, 10), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + address, Integer.class).post(Integer.parseInt(byte1.substring(10, 12), 16));
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + address, Integer.class).post(Integer.parseInt(byte1.substring(12, 14), 16));
    }

    /**
     * Each block of tags shares one handler, and the tag is appended to the key after the address,
     * so every slot gets its own entry. Address 5 with tag "42" posts to One_Guest_Data542.
     * Unknown tags are ignored.
     */
    public final void handleSeekcomMessage(final int src, final String tag, final String data) {
        switch (tag) {
            case "20":
            case "50":
                storeNodeAlias(src, data);
                break;
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "27":
            case "28":
            case "51":
            case "52":
            case "53":
            case "54":
            case "55":
            case "56":
            case "57":
            case "58":
                // The decoded text is reversed, as in storeNodeAlias, but it is only posted, never
                // written to preferences. Empty text posts "".
                String str = MeshUtils.hexStringToText(data);
                if (str.length() > 0) {
                    StringBuffer sb = new StringBuffer(str);
                    sb.reverse();
                    PlayTimer.getInstance().getPlayState("Guest_Alias" + src + tag, String.class).post(sb.toString());
                } else {
                    PlayTimer.getInstance().getPlayState("Guest_Alias" + src + tag, String.class).post("");
                }
                break;
            case "31":
                storeGuestData(src, data);
                break;
            case "32":
                PlayTimer.getInstance().getPlayState("Guest_Data" + src, String.class).post(data);
                break;
            case "34":
                PlayTimer.getInstance().getPlayState("current_version" + src, String.class).post(Integer.parseInt(data.substring(0, 2)) + "." + Integer.parseInt(data.substring(2, 4)) + "." + Integer.parseInt(data.substring(4, 6)));
                break;
            case "41":
            case "42":
            case "43":
            case "44":
            case "45":
            case "46":
            case "47":
            case "48":
                PlayTimer.getInstance().getPlayState("One_Guest_Data" + src + tag, String.class).post(data);
                break;
            case "60":
            case "61":
            case "62":
            case "63":
            case "64":
            case "65":
            case "66":
            case "67":
            case "68":
                PlayTimer.getInstance().getPlayState("RX_Version" + src + tag, String.class).post(data);
                break;
            case "70":
            case "71":
            case "72":
            case "73":
            case "74":
            case "75":
            case "76":
            case "77":
            case "78":
                PlayTimer.getInstance().getPlayState("Serial_Number" + src + tag, String.class).post(data);
                break;
            case "80":
            case "81":
            case "82":
            case "83":
            case "84":
            case "85":
            case "86":
            case "87":
            case "88":
                PlayTimer.getInstance().getPlayState("RX_Version2" + src + tag, String.class).post(data);
                break;
            default:
                break;
        }
    }

    /**
     * Same 16-character guest/host split as storeSeekcomData, but without the stopOtherData post.
     */
    public final void storeGuestData(int src, String byte1) {
        if (byte1.length() == 16) {
            PlayTimer.getInstance().getPlayState("Guest_Data" + src, String.class).post(byte1.substring(0, 8));
            PlayTimer.getInstance().getPlayState("Host_Data" + src, String.class).post(byte1.substring(8));
        } else {
            PlayTimer.getInstance().getPlayState("Host_Data" + src, String.class).post(byte1);
        }
    }

    /**
     * Tag "31" uses storeByteData, which keeps the first two bytes as four characters of text.
     * Version, serial and EQ tags post the payload as text; unknown tags are ignored.
     */
    public final void handleSD100Message(int src, String tag, String data) {
        switch (tag) {
            case "35":
                storeNodeAlias(src, data);
                break;
            case "34":
                PlayTimer.getInstance().getPlayState("GetEQ" + src, String.class).post(data);
                break;
            case "36":
                PlayTimer.getInstance().getPlayState("Serial_Number" + src, String.class).post(data);
                break;
            case "31":
                storeByteData(src, data);
                break;
            case "38":
                PlayTimer.getInstance().getPlayState("current_version" + src, String.class).post(Integer.parseInt(data.substring(0, 2)) + "." + Integer.parseInt(data.substring(2, 4)) + "." + Integer.parseInt(data.substring(4, 6)));
                break;
            case "37":
                PlayTimer.getInstance().getPlayState("RX_Version" + src, String.class).post(data);
                break;
            default:
                break;
        }
    }

    /**
     * The hex is decoded to text and reversed before use. For example, "414243" becomes "CBA". A
     * non-empty alias is written under "Alias" + src, then posted. An empty one removes the stored
     * entry, then posts "". commit writes synchronously, so observers read the new entry back.
     */
    public final void storeNodeAlias(int src, String data) {
        String str = MeshUtils.hexStringToText(data);
        if (str.length() > 0) {
            StringBuffer sb = new StringBuffer(str);
            sb.reverse();
            MeshApplication.otherDataEditor.putString("Alias" + src, sb.toString()).commit();
            publishValue("Node_Alias" + src, sb.toString());
        } else {
            MeshApplication.otherDataEditor.remove("Alias" + src).commit();
            PlayTimer.getInstance().getPlayState("Node_Alias" + src, String.class).post("");
        }
    }

    /**
     * Posts the sender under stopOtherData. The first four characters are then kept as text under
     * Byte3, and the next three pairs are parsed as hex bytes. Needs ten characters.
     */
    public final void storeSD100Data(int src, String tag) {
        PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).post(src);
        PlayTimer.getInstance().getPlayState("Byte3" + src, String.class).post(tag.substring(0, 4));
        PlayTimer.getInstance().getPlayState("Byte2" + src, Integer.class).post(Integer.parseInt(tag.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Byte1" + src, Integer.class).post(Integer.parseInt(tag.substring(6, 8), 16));
        PlayTimer.getInstance().getPlayState("Byte0" + src, Integer.class).post(Integer.parseInt(tag.substring(8, 10), 16));
    }

    /**
     * The third byte decides which transmitter the first byte belongs to: below 128 it is posted
     * as Tx1Time, from 128 up as Tx2Time. For "1E05800102030405" the third byte is 0x80 = 128, so
     * 30 goes to Tx2Time, 5 to RxTime and 128 to Tx2Datas. The whole payload is also posted as
     * AllByte.
     */
    public final void storeBooMaxData(int src, String deviceType) {
        PlayTimer.getInstance().getPlayState("AllByte" + src, String.class).post(deviceType);
        int Tx2Datas = Integer.parseInt(deviceType.substring(4, 6), 16);
        int times = Integer.parseInt(deviceType.substring(0, 2), 16);
        if (Tx2Datas < 128) {
            PlayTimer.getInstance().getPlayState("Tx1Time" + src, Integer.class).post(times);
        } else {
            PlayTimer.getInstance().getPlayState("Tx2Time" + src, Integer.class).post(times);
        }
        PlayTimer.getInstance().getPlayState("RxTime" + src, Integer.class).post(Integer.parseInt(deviceType.substring(2, 4), 16));
        PlayTimer.getInstance().getPlayState("Tx2Datas" + src, Integer.class).post(Tx2Datas);
        PlayTimer.getInstance().getPlayState("Tx1Datas" + src, Integer.class).post(Integer.parseInt(deviceType.substring(6, 8), 16));
        PlayTimer.getInstance().getPlayState("Byte3" + src, Integer.class).post(Integer.parseInt(deviceType.substring(8, 10), 16));
        PlayTimer.getInstance().getPlayState("Byte2" + src, Integer.class).post(Integer.parseInt(deviceType.substring(10, 12), 16));
        PlayTimer.getInstance().getPlayState("Byte1" + src, Integer.class).post(Integer.parseInt(deviceType.substring(12, 14), 16));
        PlayTimer.getInstance().getPlayState("Byte0" + src, Integer.class).post(Integer.parseInt(deviceType.substring(14, 16), 16));
    }


    /**
     * Fixed layout with no branching. Tx2Time, Tx1Time and RxTime come from the first three bytes,
     * then Byte4, the two data bytes, Byte1 and Byte0. "0A0B0C…" posts 10, 11 and 12 to the three
     * times.
     */
    public final void storeVm40Data(int src, String deviceType) {
        PlayTimer.getInstance().getPlayState("AllByte" + src, String.class).post(deviceType);
        PlayTimer.getInstance().getPlayState("Tx2Time" + src, Integer.class).post(Integer.parseInt(deviceType.substring(0, 2), 16));
        PlayTimer.getInstance().getPlayState("Tx1Time" + src, Integer.class).post(Integer.parseInt(deviceType.substring(2, 4), 16));
        PlayTimer.getInstance().getPlayState("RxTime" + src, Integer.class).post(Integer.parseInt(deviceType.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Byte4" + src, Integer.class).post(Integer.parseInt(deviceType.substring(6, 8), 16));
        PlayTimer.getInstance().getPlayState("Tx2Datas" + src, Integer.class).post(Integer.parseInt(deviceType.substring(8, 10), 16));
        PlayTimer.getInstance().getPlayState("Tx1Datas" + src, Integer.class).post(Integer.parseInt(deviceType.substring(10, 12), 16));
        PlayTimer.getInstance().getPlayState("Byte1" + src, Integer.class).post(Integer.parseInt(deviceType.substring(12, 14), 16));
        PlayTimer.getInstance().getPlayState("Byte0" + src, Integer.class).post(Integer.parseInt(deviceType.substring(14, 16), 16));
    }

    /**
     * Reads three four-digit groups as decimal, last group first. "001200340056" posts 56 to
     * RxTime, 34 to Tx1Time and 12 to Tx2Time.
     */
    public final void storeTimeData(int src, String tag) {
        PlayTimer.getInstance().getPlayState("RxTime" + src, Integer.class).post(Integer.parseInt(tag.substring(8, 12)));
        PlayTimer.getInstance().getPlayState("Tx1Time" + src, Integer.class).post(Integer.parseInt(tag.substring(4, 8)));
        PlayTimer.getInstance().getPlayState("Tx2Time" + src, Integer.class).post(Integer.parseInt(tag.substring(0, 4)));
    }

    /**
     * Uses the same decimal groups as storeTimeData but only the first two. "00120034" gives
     * Tx1RecordTime 34 and Tx2RecordTime 12.
     */
    public final void storeRecordTime(int src, String tag) {
        PlayTimer.getInstance().getPlayState("Tx1RecordTime" + src, Integer.class, false).post(Integer.parseInt(tag.substring(4, 8)));
        PlayTimer.getInstance().getPlayState("Tx2RecordTime" + src, Integer.class, false).post(Integer.parseInt(tag.substring(0, 4)));
    }

    /**
     * Reads decimal pairs, not single hex digits. Pairs one and three are posted, then after a 95
     * ms pause pairs two and four. "10203040" gives Tx1Progress 10 then 20, and Tx2Progress 30
     * then 40. A parse error ends the sequence silently.
     */
    public final void storeProgressData(int src, String tag) {
        if (MeshApplication.currentAddress != src) {
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).post(src);
        }
        try {
            PlayTimer.getInstance().getPlayState("Tx1Progress" + src, Integer.class).post(Integer.parseInt(tag.substring(0, 2)));
            PlayTimer.getInstance().getPlayState("Tx2Progress" + src, Integer.class).post(Integer.parseInt(tag.substring(4, 6)));
            Thread.sleep(95);
            PlayTimer.getInstance().getPlayState("Tx1Progress" + src, Integer.class).post(Integer.parseInt(tag.substring(2, 4)));
            PlayTimer.getInstance().getPlayState("Tx2Progress" + src, Integer.class).post(Integer.parseInt(tag.substring(6, 8)));
        } catch (Exception e) {
        }
    }

    /**
     * Progress flags for the current connection's configuration chain. connect clears all four.
     * Each is set only in its reply branch while configurationInProgress is true.
     */
    public boolean appKeyAdded;
    public boolean transmitSet;
    public boolean compositionDataReceived;
    public boolean ttlReceived;

    @Override
    public void onTransactionFailed(final int dst, final boolean hasIncompleteTimerExpired) {
        // Looks up the destination first, so later callbacks and the scanner see the failing node
        // as current. An address the network does not hold leaves currentNode null.
        currentNode = meshNetwork.getNode(dst);
        transactionFailure.postValue(new ToggleState(dst, hasIncompleteTimerExpired));
    }

    @Override
    public void onUnknownPduReceived(final int src, final byte[] accessPayload) {
        // The payload is turned into hex text. The first four characters are the opcode, the next
        // two the tag and the rest the data: "8204210012…" gives "8204", "21" and "0012…". A
        // payload shorter than three bytes throws from substring.
        String rec = MeshParserUtils.bytesToHex(accessPayload, false);
        final String message = rec.substring(0, 4);
        final String tag = rec.substring(4, 6);
        final String data = rec.substring(6);
        // The sender is recorded, and posted under Device_Received, before the lookup, so even
        // nodes unknown to the network are noted.
        NetworkFragment.lastReceivedAddress = src;
        PlayTimer.getInstance().getPlayState("Device_Received" + src, Integer.class, false).post(src);
        final ProvisionedMeshNode node = meshNetwork.getNode(src);
        // Unknown sources are logged and dropped, because every parser needs the stored node name
        // to choose its layout.
        if (node == null) {
            AppLog.i("TAG", "Code=" + message + ",Tag=" + tag + ",data=" + data + ", address = " + src);
            return;
        }
        dispatchMessage(src, message, tag, data, node);
        AppLog.i("TAG", "Code=" + message + ",Tag=" + tag + ",data=" + data + ", address = " + src);
    }

    @Override
    public void onMessageDecryptionFailed(final String meshLayer, final String errorMessage) {
    }

    @Override
    public void onLinkLoss(final BluetoothDevice device) {
        // Only the connection state changes here. The flags and pending tasks stay until a
        // disconnect callback resets them.
        AppLog.i(LOG_TAG, "Link loss occurred");
        connectionState.postValue(false);
    }

    @Override
    public void onBlockAcknowledgementProcessed(final int dst, final ControlMessage message) {
        // During configuration, each acknowledgement for a segmented message being sent moves the
        // state machine. Outside configuration, only currentNode is updated.
        final ProvisionedMeshNode mNode = meshNetwork.getNode(dst);
        if (mNode != null) {
            currentNode = mNode;
            if (configurationInProgress) {
                sendingNode.postValue(mNode);
                stateMachine.update(ProvisioningEvent.SENDING_BLOCK_ACKNOWLEDGEMENT);
            }
        }
    }

    @Override
    public void onBlockAcknowledgementReceived(final int src, final ControlMessage message) {
        // Same pattern for acknowledgements arriving from the node: only a running configuration
        // advances the state machine.
        final ProvisionedMeshNode mNode = meshNetwork.getNode(src);
        if (mNode != null) {
            currentNode = mNode;
            if (configurationInProgress) {
                sendingNode.postValue(mNode);
                stateMachine.update(ProvisioningEvent.BLOCK_ACKNOWLEDGEMENT_RECEIVED);
            }
        }
    }

    @Override
    public void onHeartbeatMessageReceived(final int src, final ControlMessage message) {

    }

    @Override
    public void onMeshMessageProcessed(final int dst, final MeshMessage meshMessage) {
        // Called once a PDU has been built for sending. Only the four configuration message types
        // advance the state machine, and only while configuration runs. Their replies are handled
        // in onMeshMessageReceived.
        final ProvisionedMeshNode mNode = meshNetwork.getNode(dst);
        if (mNode != null) {
            currentNode = mNode;
            if (meshMessage instanceof ConfigCompositionDataGet) {
                if (configurationInProgress) {
                    sendingNode.postValue(mNode);
                    stateMachine.update(ProvisioningEvent.COMPOSITION_DATA_GET_SENT);
                }
            } else if (meshMessage instanceof ConfigDefaultTtlGet) {
                if (configurationInProgress) {
                    sendingNode.postValue(mNode);
                    stateMachine.update(ProvisioningEvent.SENDING_DEFAULT_TTL_GET);
                }
            } else if (meshMessage instanceof ConfigAppKeyAdd) {
                if (configurationInProgress) {
                    sendingNode.postValue(mNode);
                    stateMachine.update(ProvisioningEvent.SENDING_APP_KEY_ADD);
                }
            } else if (meshMessage instanceof ConfigNetworkTransmitSet) {
                if (configurationInProgress) {
                    sendingNode.postValue(mNode);
                    stateMachine.update(ProvisioningEvent.SENDING_NETWORK_TRANSMIT_SET);
                }
            }
        }
    }

    @Override
    public void onMeshMessageReceived(final int src, final MeshMessage meshMessage) {
        // Messages from addresses not in the network skip every branch. Configuration replies
        // queue the next request on the main handler: composition data then TTL after 500 ms, TTL
        // then network transmit after 1500 ms, transmit then app key after 1500 ms. Outside
        // configuration, the same replies only refresh the node and, for most, post to
        // messageReceived.
        final ProvisionedMeshNode node = meshNetwork.getNode(src);
        if (node != null) {
            // Opcode 3 is cast to the proxy filter status. The proxy's source address is posted to
            // proxyAddress, and the sender becomes current and selected.
            if (meshMessage.getOpCode() == 3) {
                currentNode = node;
                setCurrentNode(node);
                ProxyConfigFilterStatus proxyConfigFilterStatus = (ProxyConfigFilterStatus) meshMessage;
                final int proxyAddress = proxyConfigFilterStatus.getSrc();
                final String filterAddress = MeshAddress.formatAddress(((ProxyConfigFilterStatus) meshMessage).getSrc(), false);
                this.proxyAddress.postValue(proxyAddress);

                messageReceived.postValue(meshMessage);
            } else if (meshMessage.getOpCode() == 2) {
                // Opcode 2 is treated as the composition data reply. It republishes the node and
                // its address before moving the state machine.
                if (configurationInProgress) {
                    compositionDataReceived = true;
                    sendingNode.postValue(node);
                    proxyAddress.postValue(node.getUnicastAddress());
                    stateMachine.update(ProvisioningEvent.COMPOSITION_DATA_STATUS_RECEIVED);
                    // The lambda captures node, so the TTL request goes to this sender even if
                    // currentNode changes within the next 500 ms.
                    mainHandler.postDelayed(() -> requestTtl(node), 500);
                } else {
                    refreshNode(node);
                }
            } else if (meshMessage.getOpCode() == 0x800E) {
                final ConfigDefaultTtlStatus status = (ConfigDefaultTtlStatus) meshMessage;
                if (configurationInProgress) {
                    ttlReceived = true;
                    sendingNode.postValue(node);
                    stateMachine.update(ProvisioningEvent.DEFAULT_TTL_STATUS_RECEIVED);
                    mainHandler.postDelayed(() -> setNetworkTransmit(node), 1500);
                } else {
                    refreshNode(node);
                    messageReceived.postValue(status);
                }
            } else if (meshMessage.getOpCode() == 0x8025) {
                if (configurationInProgress) {
                    transmitSet = true;
                    stateMachine.update(ProvisioningEvent.NETWORK_TRANSMIT_STATUS_RECEIVED);
                    final ApplicationKey appKey = networkManager.getAppKey();
                    // With no app key in the repository, the chain ends here. Configuration is
                    // marked done and the state machine gets the app-key event without anything
                    // being sent.
                    if (appKey != null) {
                        mainHandler.postDelayed(() -> addAppKey(appKey, node), 1500);
                    } else {
                        configurationInProgress = false;
                        stateMachine.update(ProvisioningEvent.APP_KEY_STATUS_RECEIVED);
                    }
                } else {
                    refreshNode(node);
                    ConfigNetworkTransmitStatus status = (ConfigNetworkTransmitStatus) meshMessage;
                    messageReceived.postValue(status);
                }
            } else if (meshMessage.getOpCode() == 0x8003) {
                final ConfigAppKeyStatus status = (ConfigAppKeyStatus) meshMessage;
                if (configurationInProgress) {
                    // Configuration ends on any app-key status, successful or not. Only a success
                    // sets appKeyAdded and republishes the node.
                    configurationInProgress = false;
                    if (status.isSuccessful()) {
                        appKeyAdded = true;
                        sendingNode.postValue(node);
                    }

                    stateMachine.update(ProvisioningEvent.APP_KEY_STATUS_RECEIVED);
                } else {
                    refreshNode(node);
                    messageReceived.postValue(status);
                }
            } else if (meshMessage.getOpCode() == 0x803E) {
                // Model app, publication and subscription statuses select the element and model
                // named in the status, but only when the sender is the current node.
                if (refreshNode(node)) {
                    final ConfigModelAppStatus status = (ConfigModelAppStatus) meshMessage;
                    final Element element = node.getElements().get(status.getElementAddress());
                    if (node.getElements().containsKey(status.getElementAddress())) {
                        selectedElement.postValue(element);
                        final MeshModel model = element.getMeshModels().get(status.getModelIdentifier());
                        selectedModel.postValue(model);
                    }
                }
            } else if (meshMessage.getOpCode() == 0x8019) {
                if (refreshNode(node)) {
                    final ConfigModelPublicationStatus status = (ConfigModelPublicationStatus) meshMessage;
                    if (node.getElements().containsKey(status.getElementAddress())) {
                        final Element element = node.getElements().get(status.getElementAddress());
                        selectedElement.postValue(element);
                        final MeshModel model = element.getMeshModels().get(status.getModelIdentifier());
                        selectedModel.postValue(model);
                    }
                }
            } else if (meshMessage.getOpCode() == 0x801F) {
                if (refreshNode(node)) {
                    final ConfigModelSubscriptionStatus status = (ConfigModelSubscriptionStatus) meshMessage;
                    if (node.getElements().containsKey(status.getElementAddress())) {
                        final Element element = node.getElements().get(status.getElementAddress());
                        selectedElement.postValue(element);
                        final MeshModel model = element.getMeshModels().get(status.getModelIdentifier());
                        selectedModel.postValue(model);
                    }
                }
            } else if (meshMessage.getOpCode() == 0x804A) {
                // Node reset is handled for any known sender without refreshNode. It notifies the
                // connection, clears the selection and rebuilds the node list.
                bleConnection.onNodeReset();
                final ConfigNodeResetStatus status = (ConfigNodeResetStatus) meshMessage;
                selectedNode.postValue(null);
                updateNodeList();
                messageReceived.postValue(status);
            } else if (meshMessage.getOpCode() == 0x8028) {
                if (refreshNode(node)) {
                    ConfigRelayStatus status = (ConfigRelayStatus) meshMessage;
                    messageReceived.postValue(status);
                }
            } else if (meshMessage.getOpCode() == 0x0006) {
                if (refreshNode(node)) {
                    // Selects the model under key 0 of the element whose address matches the
                    // message source, then forwards the message.
                    final Element element = node.getElements().get(meshMessage.getSrc());
                    final MeshModel model = element.getMeshModels().get(0);
                    selectedModel.postValue(model);
                    messageReceived.postValue(meshMessage);
                }
            } else if (meshMessage.getOpCode() == 0x803C) {
                if (refreshNode(node)) {
                    final Element element = node.getElements().get(meshMessage.getSrc());
                    final MeshModel model = element.getMeshModels().get(0);
                    selectedModel.postValue(model);
                    messageReceived.postValue(meshMessage);
                }
            } else if (meshMessage.getOpCode() == 0x8014) {
                if (refreshNode(node)) {
                    ConfigGattProxyStatus status = (ConfigGattProxyStatus) meshMessage;
                    messageReceived.postValue(status);
                }
            } else if (meshMessage.getOpCode() == 0x8204) {
                AppLog.e("TAG", "动态柜8024");
            } else if (meshMessage.getOpCode() == 0x8208) {
                if (refreshNode(node)) {
                    final GenericLevelStatus status = (GenericLevelStatus) meshMessage;
                    if (node.getElements().containsKey(status.getSrcAddress())) {
                        final Element element = node.getElements().get(status.getSrcAddress());
                        selectedElement.postValue(element);
                        final MeshModel model = element.getMeshModels().get(0x1002);
                        selectedModel.postValue(model);
                    }
                }
            } else if (meshMessage.getOpCode() == 0x005E) {
                if (refreshNode(node)) {
                    final SceneStatus status = (SceneStatus) meshMessage;
                    if (node.getElements().containsKey(status.getSrcAddress())) {
                        final Element element = node.getElements().get(status.getSrcAddress());
                        selectedElement.postValue(element);
                    }
                }
            } else if (meshMessage.getOpCode() == 0x8245) {
                if (refreshNode(node)) {
                    final SceneRegisterStatus status = (SceneRegisterStatus) meshMessage;
                    if (node.getElements().containsKey(status.getSrcAddress())) {
                        final Element element = node.getElements().get(status.getSrcAddress());
                        selectedElement.postValue(element);
                    }
                }
            } else if (meshMessage instanceof VendorModelMessageStatus) {
                if (refreshNode(node)) {
                    final VendorModelMessageStatus status = (VendorModelMessageStatus) meshMessage;
                    if (node.getElements().containsKey(status.getSrcAddress())) {
                        final Element element = node.getElements().get(status.getSrcAddress());
                        selectedElement.postValue(element);
                        final MeshModel model = element.getMeshModels().get(status.getModelIdentifier());
                        selectedModel.postValue(model);
                    }
                }
            }
        }

        // Runs for every message, including ones from unknown sources and ones already posted
        // above, whenever messageReceived has an active observer.
        if (messageReceived.hasActiveObservers()) {
            messageReceived.postValue(meshMessage);
        }

        // Finally the repository is refreshed from the manager's current network object, not from
        // meshNetwork.
        if (meshManager.getMeshNetwork() != null)
            networkManager.refreshNetwork(meshManager.getMeshNetwork());
    }

    @Override
    public void sendProvisioningPdu(final UnprovisionedMeshNode meshNode, final byte[] pdu) {
        // Provisioning PDUs and network PDUs both leave through the same BLE connection.
        bleConnection.sendPdu(pdu);
    }

    @Override
    public void onMeshPduCreated(final byte[] pdu) {
        bleConnection.sendPdu(pdu);
    }

    @Override
    public int getMtu() {
        // Passes the connection's MTU to the mesh manager, which uses it when building PDUs.
        return bleConnection.getMtu();
    }

    @Override
    public void onNetworkLoaded(final MeshNetwork meshNetwork) {
        // Every load goes through setMeshNetwork, which also selects a provisioner and rebuilds
        // the node list.
        setMeshNetwork(meshNetwork);
    }

    @Override
    public void onNetworkUpdated(final MeshNetwork meshNetwork) {
        setMeshNetwork(meshNetwork);
        // Also reads the selected group again by its address, so observers get the instance from
        // the updated network.
        refreshSelectedGroup();
    }

    public final void refreshSelectedGroup() {
        final Group group = selectedGroup.getValue();
        if (group != null) {
            selectedGroup.postValue(meshNetwork.getGroup(group.getAddress()));
        }
    }

    @Override
    public void onNetworkLoadFailed(final String error) {
        networkMessage.postValue(error);
    }

    @Override
    public void onNetworkImported(final MeshNetwork meshNetwork) {
        setMeshNetwork(meshNetwork);
        networkMessage.postValue(meshNetwork.getMeshName() + " has been successfully imported." +
                "\nIn order to start sending messages to this network, please change the provisioner address. " +
                "Using the same provisioner address will cause messages to be discarded due to the usage of incorrect sequence numbers for this address. " +
                "However if the network does not contain any nodes you do not need to change the address");
    }

    @Override
    public void onNetworkImportFailed(final String error) {
        networkMessage.postValue(error);
    }

    @Override
    public void onProvisioningStateChanged(final UnprovisionedMeshNode meshNode, final ProvisioningState.States state, final byte[] data) {
        // The invite state replaces the state machine, so each provisioning run starts fresh.
        // Every state, the invite included, is then fed to it. A failed state also clears
        // provisioningInProgress.
        lastUnprovisionedNode = meshNode;
        unprovisionedNodeData.postValue(meshNode);
        switch (state) {
            case PROVISIONING_INVITE:
                stateMachine = new ProvisioningStateMachine();
                break;
            case PROVISIONING_FAILED:
                provisioningInProgress = false;
                break;
            default:
                break;
        }
        stateMachine.update(ProvisioningEvent.fromState(state.getState()));
    }

    @Override
    public void onProvisioningFailed(final UnprovisionedMeshNode meshNode, final ProvisioningState.States state, final byte[] data) {
        // Unlike the state-changed callback, this one never creates a state machine. It only
        // records the node and forwards the state.
        lastUnprovisionedNode = meshNode;
        unprovisionedNodeData.postValue(meshNode);
        if (state == ProvisioningState.States.PROVISIONING_FAILED) {
            provisioningInProgress = false;
        }
        stateMachine.update(ProvisioningEvent.fromState(state.getState()));
    }

    @Override
    public void onProvisioningCompleted(final ProvisionedMeshNode meshNode, final ProvisioningState.States state, final byte[] data) {
        // currentNode is set before reconnectToProvisionedNode, whose scan matches advertisements
        // against it. Other completion states only update the state machine.
        currentNode = meshNode;
        unprovisionedNodeData.postValue(null);
        sendingNode.postValue(meshNode);
        if (state == ProvisioningState.States.PROVISIONING_COMPLETE) {
            reconnectToProvisionedNode(meshNode);
        }
        stateMachine.update(ProvisioningEvent.fromState(state.getState()));
    }

    @Override
    public void onDeviceConnecting(final BluetoothDevice device) {
        statusMessage.postValue("Connecting....");
    }

    @Override
    public void onDeviceError(final BluetoothDevice device,
                              final String errorMessage, final int errorCode) {
        AppLog.e(LOG_TAG, errorMessage + " (code: " + errorCode + "), device: " + device.getAddress());
        statusMessage.postValue(errorMessage);
    }

    @Override
    public void onServicesDiscovering(final BluetoothDevice device) {
        // The connection state turns true at service discovery rather than at connection time.
        // onDeviceReady posts servicesDiscovered again once the link is ready.
        connectionState.postValue(true);
        statusMessage.postValue("Discovering services....");
        servicesDiscovered.postValue(true);
    }

    @Override
    public void onDeviceReady(final BluetoothDevice device) {
        // Clears the proxy filter status left over from the previous link.
        proxyState.postValue(null);
        // Configuration starts only when three things hold: the connection reports provisioning
        // complete, a configuration run is active, and the selected provisioner has a unicast
        // address. Composition data is then requested after 2 seconds. Without an address, the run
        // ends with PROVISIONER_UNASSIGNED and the selection is cleared.
        if (bleConnection.isProvisioningComplete()) {
            if (configurationInProgress) {
                if (meshNetwork.getSelectedProvisioner().getProvisionerAddress() != null) {
                    mainHandler.postDelayed(() -> requestCompositionData(), 2000);
                } else {
                    configurationInProgress = false;
                    stateMachine.update(ProvisioningEvent.PROVISIONER_UNASSIGNED);
                    clearSelectedNode();
                }
            }
        }
        servicesDiscovered.postValue(true);
    }

    @Override
    public void onDeviceDisconnecting(final BluetoothDevice device) {
        AppLog.i(LOG_TAG, "Disconnecting...");
        if (reconnecting) {
            statusMessage.postValue("Reconnecting...");
        } else {
            statusMessage.postValue("Disconnecting...");
        }
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        AppLog.i(LOG_TAG, "Disconnected");
        statusMessage.postValue("");
        if (reconnecting) {
            reconnecting = false;
            provisioningComplete.postValue(false);
            connectionState.postValue(false);
            servicesDiscovered.postValue(false);
        } else {
            connectionState.postValue(false);
            servicesDiscovered.postValue(false);
            if ((proxyAddress.getValue() != null)) {
                final MeshNetwork network = meshManager.getMeshNetwork();
                if (network != null) {
                    network.setProxyFilter(null);
                }
            }
        }
        configurationInProgress = false;
        proxyAddress.postValue(null);
    }

    @Override
    public void onBondRequired(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceBonded(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceUnbonded(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceNotSupported(final BluetoothDevice device) {

    }

    @Override
    public void onDeviceInitializing(final BluetoothDevice device, final boolean retry) {
        statusMessage.postValue("Initializing...");
    }

    @Override
    public void onDataReceived(final BluetoothDevice device, int mtu, final byte[] pdu) {
        // Incoming notifications go to the mesh manager together with the MTU reported by the
        // connection.
        meshManager.handleNotifications(mtu, pdu);
    }

    @Override
    public void onDataWritten(final BluetoothDevice device, int mtu, final byte[] pdu) {
        // Write confirmations are returned to the mesh manager with the same MTU.
        meshManager.handleWriteCallbacks(mtu, pdu);
    }

    /**
     * Same update as the match branch of refreshNode, without the address check.
     */
    public void setCurrentNode(final ProvisionedMeshNode node) {
        currentNode = node;
        selectedNode.postValue(node);
    }

    /**
     * Same layout as storeSD100Data but without the stopOtherData post: the first four characters
     * as text, then three hex bytes.
     */
    public final void storeByteData(int src, String date) {
        PlayTimer.getInstance().getPlayState("Byte3" + src, String.class).post(date.substring(0, 4));
        PlayTimer.getInstance().getPlayState("Byte2" + src, Integer.class).post(Integer.parseInt(date.substring(4, 6), 16));
        PlayTimer.getInstance().getPlayState("Byte1" + src, Integer.class).post(Integer.parseInt(date.substring(6, 8), 16));
        PlayTimer.getInstance().getPlayState("Byte0" + src, Integer.class).post(Integer.parseInt(date.substring(8, 10), 16));
    }

    /**
     * Four single hex digits, each multiplied by 4 and posted to its own key with 80 ms pauses.
     * "F80A" posts 60, 32, 0 and 40 to SD100Progress1 through SD100Progress4. A parse failure
     * prints the stack trace and skips the remaining keys.
     */
    public final void storeSD100Progress(int src, String date) {
        if (MeshApplication.currentAddress != src) {
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).post(src);
        }
        try {
            PlayTimer.getInstance().getPlayState("SD100Progress1" + src, Integer.class).post((Integer.parseInt(date.substring(0, 1), 16) * 4));
            Thread.sleep(80);
            PlayTimer.getInstance().getPlayState("SD100Progress2" + src, Integer.class).post((Integer.parseInt(date.substring(1, 2), 16) * 4));
            Thread.sleep(80);
            PlayTimer.getInstance().getPlayState("SD100Progress3" + src, Integer.class).post((Integer.parseInt(date.substring(2, 3), 16) * 4));
            Thread.sleep(80);
            PlayTimer.getInstance().getPlayState("SD100Progress4" + src, Integer.class).post((Integer.parseInt(date.substring(3, 4), 16) * 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans for nodes advertising the mesh proxy service
     */
    public final void startScan() {
        // The scanning flag turns a second start into a no-op until stopScan clears it.
        if (scanning) return;
        scanning = true;
        // scan mode 2: low latency
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(2)
                .setReportDelay(0L).setUseHardwareFilteringIfSupported(false).build();
        // Only advertisements carrying the mesh proxy service UUID reach scanListener.
        final List<ScanFilter> filters = new ArrayList<>();
        filters.add(new ScanFilter.Builder()
                .setServiceUuid(new ParcelUuid(BleCommand.MESH_PROXY_UUID))
                .build());
        BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanListener);
        // The scan ends after 20 seconds through stopScanTask, which also posts false to
        // provisioningComplete.
        mainHandler.postDelayed(stopScanTask, 20000);
    }

    public final void stopScan() {
        // The timeout is removed first, so a scan stopped by a match or a reset does not report a
        // failure 20 seconds later.
        mainHandler.removeCallbacks(stopScanTask);
        BluetoothLeScannerCompat.getScanner().stopScan(scanListener);
        scanning = false;
    }

    /**
     * Set by startScan and cleared by stopScan; it guards against starting two scans.
     */
    public boolean scanning;

    /**
     * Callbacks used to process the advertising packets from the iot nodes
     */
    public final ScanCallback scanListener = new ScanCallback() {
        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(final int callbackType) {
        }

        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {
            /*
             * Connect to the node when the scanner finds a node advertising with the
             * node identity of the node that we are controlling.
             */
            if (result.getScanRecord() != null) {
                // Results without proxy service data, or without a node identity advertisement,
                // are ignored.
                final byte[] serviceData = MeshUtils.getServiceData(result, BleCommand.MESH_PROXY_UUID);
                if (serviceData != null) {
                    if (meshManager.isAdvertisedWithNodeIdentity(serviceData)) {
                        final ProvisionedMeshNode node = currentNode;
                        // Matches against currentNode, set before scanning began. The scan stops
                        // before the delayed connection is queued, so a later advertisement cannot
                        // start a second connection.
                        if (meshManager.nodeIdentityMatches(node, serviceData)) {
                            stopScan();
                            statusMessage.postValue("Provisioned node found");
                            final ExtendedBluetoothDevice device = new ExtendedBluetoothDevice(result);
                            startNodeConnection(node, device);
                        }
                    }
                }
            }
        }
    };

}
