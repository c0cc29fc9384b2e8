/*
 * Scans for Bluetooth mesh devices, connects to and provisions the one the user taps, and then
 * lists the provisioned device so that tapping it opens a configuration screen chosen from the
 * node's name. Scanning starts only after the scan text is clicked: that click registers the
 * scanner-state observer, which drives updateScanState, the permission and Bluetooth panels, and
 * the prompt timer. A tap calls connect; the device-ready observer then calls
 * startProvisioningFlow, which identifies the node, picks an OOB method and starts provisioning,
 * while assignAddressToNode reserves a unicast address. The provisioning-state observer added by
 * updateNodeName reacts to failure, authentication and app-key status, and each path ends in
 * sendProvisioningResult. That method builds the result intent, binds the app key, stores the
 * address-to-MAC mapping in shared preferences and re-enables taps through the canConnect and
 * provisionReady flags.
 */
package no.nordicsemi.android.nrfmesh.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningFailedState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind;
import no.nordicsemi.android.mesh.transport.ConfigSigModelAppGet;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.mesh.utils.InputOOBAction;
import no.nordicsemi.android.mesh.utils.OutputOOBAction;
import no.nordicsemi.android.mesh.utils.StaticOOBType;
import no.nordicsemi.android.nrfmesh.PublicKeyDialogFragment;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_BooMax;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_ITC;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_SD100;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_RX;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_TX;

import unnamed.AppLog;
import unnamed.AuthInputDialogFragment;
import unnamed.BaseDialogFragment;
import unnamed.BaseToolbarActivity;
import unnamed.BleCommand;
import unnamed.ConfigCompleteDialogFragment;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.DeviceListAdapter;
import unnamed.DeviceListAdapter2;
import unnamed.ErrorDialogFragment;
import unnamed.MeshUtils;
import unnamed.PlayTimer;
import unnamed.MessageDialog2;
import unnamed.NodeNameDialogFragment;
import unnamed.OobAuthFragment;
import unnamed.PermissionHelper;
import unnamed.ProvisionerSelectDialogFragment;
import unnamed.ProvisioningEvent;
import unnamed.ProvisioningState;
import unnamed.ProvisioningStateMachine;
import unnamed.ProvisioningViewModel;
import unnamed.ResetDialogFragment;
import unnamed.ScannerBinding;

/**
 * Implements the listener interfaces of the dialogs and adapters it shows, so every dialog and
 * list row reports back to this activity, and those callbacks move provisioning forward.
 */
public class ScannerActivity_All extends BaseToolbarActivity implements DeviceListAdapter2.OnItemClickListener,
    PublicKeyDialogFragment.PublicKeyListener,
    OobAuthFragment.OobListener,
    AuthInputDialogFragment.AuthInputListener,
    NodeNameDialogFragment.NameValidator,
    ProvisionerSelectDialogFragment.ProvisionerSelectListener, DeviceListAdapter.OnOpenItemClickListener, MessageDialog2.OkListener, ConfigCompleteDialogFragment.ConfigCompleteListener, ResetDialogFragment.ResetListener {

    /**
     * Both requestScanPermissions and requestLocationPermission pass this code, so
     * onRequestPermissionsResult refreshes the scanner state after either dialog closes.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1022;
    private static final int REQUEST_BLUETOOTH_PERMISSION = 1023;

    public ScannerBinding binding;
    public ConnectionViewModel meshViewModel;
    public ProvisioningViewModel provisioningViewModel;
    /**
     * Read from the launching intent, defaulting to true; true scans for
     * BleCommand.PROVISIONING_SERVICE and false for BleCommand.PROXY_SERVICE in updateScanState,
     * and it also picks the toolbar subtitle.
     */
    public boolean scanWithProxyService;
    public DeviceListAdapter2 deviceAdapter;
    /**
     * Shows provisionedNodes; row positions are also used as indices into addedAddresses when a
     * row is opened.
     */
    public DeviceListAdapter provisionedAdapter;
    public ImageView statusImage;
    public TextView statusText;
    public String logTag = "ScannerActivity_VM40";
    /**
     * Null whenever the prompt timer is not running; startScanTimer and stopScanTimer use null as
     * that marker.
     */
    public Timer scanTimer;
    /**
     * The device tapped last; set in onIconClick and cleared in onOk, and the provisioning,
     * preference and list steps are skipped while it is null.
     */
    public ExtendedBluetoothDevice selectedDevice;

    public final ActivityResultLauncher<Intent> applicationKeyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAppKeyResult(result));
    public final ActivityResultLauncher<Intent> nodeConfigLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onNodeConfigResult(result));
    /**
     * Launched by requestEnableBluetooth; its result goes to onBluetoothEnabledResult.
     */
    public final ActivityResultLauncher<Intent> bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onBluetoothEnabledResult(result));
    public final ActivityResultLauncher<Intent> provisioningResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult(result));
    /**
     * Set only when a tap connects directly; the configuration-complete branch logs the time
     * elapsed since it.
     */
    public long connectStartTime = 0;
    /**
     * Static, so it keeps the last tapped device's name after this activity instance is gone;
     * every accepted tap overwrites it.
     */
    public static String lastConnectedName;
    /**
     * Unicast address of the node whose provisioning started most recently; sendProvisioningResult
     * uses it as a preference key and onOpenItemClick falls back to it.
     */
    public int lastUnicastAddress;
    /**
     * Devices appended by sendProvisioningResult, one per completed result, and shown by
     * provisionedAdapter.
     */
    public List provisionedNodes = new ArrayList();
    /**
     * One address is appended each time a provisioning call returns without an exception;
     * onOpenItemClick reads it by list position.
     */
    public List addedAddresses = new ArrayList();
    public String deviceName;
    /**
     * Seconds counted by the prompt timer; it cycles from 0 up to 40.
     */
    public int scanTick = 0;
    /**
     * Lets assignAddressToNode start the provisioning flow only once per connection: it is cleared
     * there and set again on a tap, after a no-OOB start and in sendProvisioningResult.
     */
    public boolean provisionReady = true;
    /**
     * False from an accepted tap until sendProvisioningResult runs; while false, both tap handlers
     * only show a "connecting" tip.
     */
    public boolean canConnect = true;
    /**
     * The state-machine LiveData that already has an observer, so updateNodeName registers at most
     * one observer per instance.
     */
    private ProvisioningStateMachine observedProvisioningStatus;
    /**
     * Kept so onDestroy can cancel the reconnect poll started in onIconClick.
     */
    private Timer reconnectTimer;

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist as runtime permissions only from Android 12 (API
     * 31), so on earlier versions this does nothing; the request is first recorded through
     * MeshUtils.
     */
    private void requestScanPermissions() {
        if (MeshUtils.isAndroid12OrLater()) {
            MeshUtils.markBluetoothPermissionRequested(this);
            PermissionHelper.requestPermissions(
                    this,
                    new String[]{
                            android.Manifest.permission.BLUETOOTH_SCAN,
                            android.Manifest.permission.BLUETOOTH_CONNECT
                    },
                    REQUEST_LOCATION_PERMISSION
            );
        }
    }

    /**
     * Records the request through MeshUtils, then asks for fine location, which older Android
     * versions require before a BLE scan can return results.
     */
    private void requestLocationPermission() {
        MeshUtils.markLocationPermissionRequested(this);
        PermissionHelper.requestPermissions(
                this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION
        );
    }

    /**
     * Opens the system details page for this package, where the user can grant a permission after
     * the in-app request is no longer offered.
     */
    private void openAppSettings() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Called by OobAuthFragment when static OOB is chosen. The node name is set and the state
     * observer registered before provisioning starts, so no state change is missed. The address is
     * recorded only if the library accepts the node; on IllegalArgumentException nothing is
     * recorded.
     */
    @Override
    public void onStaticOobSelected(final StaticOOBType staticOOBType) {
        final UnprovisionedMeshNode unprovisionedMeshNode = provisioningViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(provisioningViewModel.getNetworkLiveData().getNodeName());
                updateNodeName();
                provisioningViewModel.getMeshManagerApi().startProvisioningWithStaticOOB(unprovisionedMeshNode);
                addedAddresses.add(unprovisionedMeshNode.getUnicastAddress());
                lastUnicastAddress = unprovisionedMeshNode.getUnicastAddress();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Returns the first free block of elementCount consecutive unicast addresses in the selected
     * provisioner's range, as computed by the network.
     */
    @Override
    public int nextAvailableAddress(final int elementCount) {
        final MeshNetwork network = provisioningViewModel.getNetworkLiveData().getMeshNetwork();
        return network.nextAvailableUnicastAddress(elementCount, network.getSelectedProvisioner());
    }

    /**
     * Called after the user enters the provisionee's public key. It uses the same rule as
     * startProvisioningFlow: if the only advertised method is NO_OOB_AUTHENTICATION, provisioning
     * starts at once; otherwise the OOB chooser is shown.
     */
    @Override
    public void onPublicKeySet(final byte[] publicKey) {
        final UnprovisionedMeshNode unprovisionedMeshNode = provisioningViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            unprovisionedMeshNode.setProvisioneePublicKeyXY(publicKey);
            final ProvisioningCapabilities provisioningCapabilities = unprovisionedMeshNode.getProvisioningCapabilities();
            if (provisioningCapabilities.getAvailableOOBTypes().size() == 1 && provisioningCapabilities.getAvailableOOBTypes().get(0) == AuthenticationOOBMethods.NO_OOB_AUTHENTICATION) {
                onNoOobSelected();
            } else {
                final OobAuthFragment fragment = OobAuthFragment.newInstance(unprovisionedMeshNode.getProvisioningCapabilities());
                fragment.show(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Output-OOB variant of onStaticOobSelected: the device shows a value and the user types it in
     * later, through the auth-input dialog that handleProvisioningState opens.
     */
    @Override
    public void onOutputOobSelected(final OutputOOBAction action) {
        final UnprovisionedMeshNode unprovisionedMeshNode = provisioningViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(provisioningViewModel.getNetworkLiveData().getNodeName());
                updateNodeName();
                provisioningViewModel.getMeshManagerApi().startProvisioningWithOutputOOB(unprovisionedMeshNode, action);
                addedAddresses.add(unprovisionedMeshNode.getUnicastAddress());
                lastUnicastAddress = unprovisionedMeshNode.getUnicastAddress();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Input-OOB variant of onStaticOobSelected; the action passed in tells the library which input
     * method the device expects.
     */
    @Override
    public void onInputOobSelected(final InputOOBAction action) {
        final UnprovisionedMeshNode unprovisionedMeshNode = provisioningViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(provisioningViewModel.getNetworkLiveData().getNodeName());
                updateNodeName();
                provisioningViewModel.getMeshManagerApi().startProvisioningWithInputOOB(unprovisionedMeshNode, action);
                addedAddresses.add(unprovisionedMeshNode.getUnicastAddress());
                lastUnicastAddress = unprovisionedMeshNode.getUnicastAddress();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Builds the PDU for the message through the connection view model's mesh API. An
     * IllegalArgumentException is shown in an error dialog, with a generic text when the exception
     * has no message.
     */
    @Override
    public void sendMeshMessage(final int address, final MeshMessage meshMessage) {
        try {
            meshViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
        } catch (IllegalArgumentException ex) {
            ErrorDialogFragment.newInstance(getString(R.string.title_error), ex.getMessage() == null ? getString(R.string.unknwon_error) : ex.getMessage())
                    .show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Walks the whole node list and deletes every node whose unicast address equals address from
     * the mesh network; if nothing matches, nothing changes.
     */
    @Override
    public void deleteNodeByAddress(int address) {
        List<ProvisionedMeshNode> nodeList = meshViewModel.getNodes().getValue();
        for (int i = 0; i < nodeList.size(); i++) {
            if (nodeList.get(i).getUnicastAddress() == address) {
                AppLog.i("TAG", "11111111111 " + "删除 " + nodeList.get(i).getUnicastAddress() + ", address=" + address);
                meshViewModel.getNetworkLiveData().getMeshNetwork().deleteNode(nodeList.get(i));
            }
        }
    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
        //Unused
    }

    /**
     * Re-applies the saved app language, because a configuration change can reload resources in
     * the system locale.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MeshUtils.applySavedLanguage(this);
    }

    /**
     * Sets up the views, both lists, the button handlers and the provisioning observers; scanning
     * itself does not start here.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Configure the view model
        meshViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        provisioningViewModel = new ViewModelProvider(this).get(ProvisioningViewModel.class);

        statusImage = binding.gifView;
        statusText = binding.title;
        // Shows the "start scan" animation before any scanner state arrives.
        com.bumptech.glide.Glide.with(this)
                .asGif()
                .load(R.drawable.ic_scanner_start_scan)
                .into(statusImage);

        setSupportActionBar(binding.toolbar);

        binding.back.setOnClickListener(v -> onBackClick(v));

        // Configure the action bar
        if (getIntent() != null) {
            // A missing extra counts as true, so a plain launch scans for unprovisioned nodes.
            scanWithProxyService = getIntent().getBooleanExtra("EXTRA_DATA_PROVISIONING_SERVICE", true);
            if (scanWithProxyService) {
                getSupportActionBar().setSubtitle(R.string.sub_title_scanning_nodes);
            } else {
                getSupportActionBar().setSubtitle(R.string.sub_title_scanning_proxy_node);
            }
        }
        //Configure scanned devices
        final RecyclerView bleDevices = binding.bleDevicesRecycler;
        bleDevices.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(bleDevices.getContext(), DividerItemDecoration.VERTICAL);
        bleDevices.addItemDecoration(dividerItemDecoration);
        // Turning off change animations lets rows that update in place redraw without the
        // cross-fade.
        final SimpleItemAnimator animator = (SimpleItemAnimator) bleDevices.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        // The scan list reads the scanner repository's result LiveData directly, so new results
        // appear without going through this activity.
        deviceAdapter = new DeviceListAdapter2(this, meshViewModel.getScannerRepository().getScannerResults(), meshViewModel);
        deviceAdapter.setOnItemClickListener(this);
        bleDevices.setAdapter(deviceAdapter);
        //Configure connected devices
        final RecyclerView connectedNodes = binding.connectedDevicesRecycler;
        connectedNodes.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration dividerItemDecoration3 = new DividerItemDecoration(connectedNodes.getContext(), DividerItemDecoration.VERTICAL);
        connectedNodes.addItemDecoration(dividerItemDecoration3);
        final SimpleItemAnimator animator3 = (SimpleItemAnimator) connectedNodes.getItemAnimator();
        if (animator3 != null) {
            animator3.setSupportsChangeAnimations(false);
        }
        // The adapter gets the same list object that sendProvisioningResult appends to, and
        // setDevices is called after each append.
        provisionedAdapter = new DeviceListAdapter(this, provisionedNodes, meshViewModel);
        provisionedAdapter.setOnOpenItemClickListener(this);
        connectedNodes.setAdapter(provisionedAdapter);

        // 设置按钮点击监听器
        binding.noDevices.actionButton.setOnClickListener(this::onLocationSettingsClick);
        binding.bluetoothOff.actionButton.setOnClickListener(this::onBluetoothEnableClick);
        binding.noLocationPermission.actionButton.setOnClickListener(this::onLocationPermissionClick);
        binding.noLocationPermission.settingsButton.setOnClickListener(this::onAppSettingsClick);
        binding.noBluetoothPermissions.actionButton.setOnClickListener(this::onScanPermissionClick);
        binding.noBluetoothPermissions.settingsButton.setOnClickListener(this::onAppSettingsClick);
        binding.scanStatusText.setOnClickListener(this::onScanButtonClick);

        //Provisioning
        provisioningViewModel.getDeviceReady().observe(this, connected -> onConnectionReady(connected));

        // A false or null value makes onProvisionerAssignedChanged send the provisioning result.
        provisioningViewModel.isReconnecting().observe(this, this::onProvisionerAssignedChanged);
        provisioningViewModel.getNetworkLiveData().observe(this, nwRepo -> nwRepo.update());
        // Each new unprovisioned node from identification reserves an address and may start
        // provisioning.
        provisioningViewModel.getUnprovisionedMeshNode().observe(this, node -> assignAddressToNode(node));
    }

    /**
     * Checks Bluetooth permission, then location permission, then whether Bluetooth is on; the
     * first missing one shows its panel, hides the later panels and returns, so at most one of
     * these panels is shown. Only when all three pass does it start a scan and update the
     * empty-list panel.
     */
    private void updateScanState(ConnectionState state) {

        if (MeshUtils.hasBluetoothPermission(this)) {
            binding.noBluetoothPermissions.getRoot().setVisibility(View.GONE);
        } else {
            binding.noBluetoothPermissions.getRoot().setVisibility(View.VISIBLE);
            binding.bluetoothOff.getRoot().setVisibility(View.GONE);
            binding.noDevices.getRoot().setVisibility(View.GONE);
            if (MeshUtils.isAndroid12OrLater()) {
                // When MeshUtils reports that a request is needed, only the settings button shows
                // and the action button is hidden; otherwise the reverse.
                boolean request = MeshUtils.needBluetoothPermissionRequest(this);
                binding.noBluetoothPermissions.actionButton.setVisibility(request ? View.GONE : View.VISIBLE);
                binding.noBluetoothPermissions.settingsButton.setVisibility(request ? View.VISIBLE : View.GONE);
            }
            return;
        }
        if (MeshUtils.hasLocationPermission(this)) {
            binding.noLocationPermission.getRoot().setVisibility(View.GONE);
        } else {
            binding.noLocationPermission.getRoot().setVisibility(View.VISIBLE);
            binding.bluetoothOff.getRoot().setVisibility(View.GONE);
            binding.noDevices.getRoot().setVisibility(View.GONE);
            boolean request = MeshUtils.needLocationPermissionRequest(this);
            binding.noLocationPermission.actionButton.setVisibility(request ? View.GONE : View.VISIBLE);
            binding.noLocationPermission.settingsButton.setVisibility(request ? View.VISIBLE : View.GONE);
            return;
        }

        if (state.isBluetoothEnabled()) {
            binding.bluetoothOff.getRoot().setVisibility(View.GONE);
        } else {
            binding.bluetoothOff.getRoot().setVisibility(View.VISIBLE);
            binding.noDevices.getRoot().setVisibility(View.GONE);
            statusText.setText(getString(R.string.Open_phone_bluetooth));
            com.bumptech.glide.Glide.with(this)
                    .asGif()
                    .load(R.drawable.ic_scanner_open_bt)
                    .into(statusImage);
            // Stops the prompt cycle so the "turn on Bluetooth" animation is not replaced by a
            // scan prompt.
            stopScanTimer();
            return;
        }

        // A scan is started only when none is running; startScanTimer does nothing if the timer
        // already exists, so repeated states do not stack timers.
        if (!state.isScanning()) {
            if (scanWithProxyService) {
                meshViewModel.getScannerRepository().startScan(BleCommand.PROVISIONING_SERVICE);
            } else {
                meshViewModel.getScannerRepository().startScan(BleCommand.PROXY_SERVICE);
            }
            startScanTimer();
            statusText.setText(getString(R.string.Scanning));
            com.bumptech.glide.Glide.with(this)
                    .asGif()
                    .load(R.drawable.ic_scanner_start_scan)
                    .into(statusImage);
        }

        // With no results, the no-devices panel is shown only when the device needs location for
        // scanning and location is turned off.
        if (state.isEmpty()) {
            binding.noDevices.getRoot().setVisibility(View.GONE);

            if (MeshUtils.isLocationRequired(this) && !MeshUtils.isLocationEnabled(this)) {
                binding.noDevices.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.noLocationPermission.getRoot().setVisibility(View.INVISIBLE);
            }
        } else {
            binding.noDevices.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Asks the system to turn Bluetooth on; the outcome arrives in onBluetoothEnabledResult.
     */
    private void requestEnableBluetooth() {
        final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        bluetoothEnableLauncher.launch(enableBtIntent);
    }

    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stops scanning and the prompt timer while the activity is hidden; scanning restarts only
     * when updateScanState next runs with a state that is not scanning.
     */
    @Override
    public void onStop() {
        stopScanService();
        stopScanTimer();
        super.onStop();
    }

    /**
     * Cancels any pending reconnect poll so that it cannot call connect after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        stopScanService();
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.v("ScannerActivity_All", "onResume()");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    private void stopScanService() {
        meshViewModel.getScannerRepository().stopScan();
    }

    /**
     * The unprovisioned-node observer is added only in onCreate, so after this call
     * assignAddressToNode no longer runs in this activity instance; the BLE link is then dropped.
     */
    private void resetProvisioning() {
        provisioningViewModel.getUnprovisionedMeshNode().removeObservers(this);
        provisioningViewModel.disconnect();
    }

    /**
     * Result flags are nested: a stage is marked complete only if every earlier stage is. For
     * example, with composition data and the default get done but network transmit not set, the
     * intent carries only PROVISIONING_COMPLETED, COMPOSITION_DATA_COMPLETED and
     * DEFAULT_GET_COMPLETED. A result is set only when provisioning completed, and it reaches the
     * caller when the activity finishes.
     */
    private void sendProvisioningResult() {
        Intent resultIntent = new Intent();
        if (provisioningViewModel.isProvisioningCompleted()) {
            resultIntent.putExtra("PROVISIONING_COMPLETED", true);
            setResult(RESULT_OK, resultIntent);

            ProvisioningStateMachine stateMachine = provisioningViewModel.getProvisioningStatus();
            ProvisioningEvent state = stateMachine.getProvisioningState().getState();
            if (state == ProvisioningEvent.PROVISIONER_UNASSIGNED) {
                resultIntent.putExtra("PROVISIONER_UNASSIGNED", true);
            } else {
                if (provisioningViewModel.isCompositionDataCompleted()) {
                    resultIntent.putExtra("COMPOSITION_DATA_COMPLETED", true);
                    if (provisioningViewModel.isDefaultGetCompleted()) {
                        resultIntent.putExtra("DEFAULT_GET_COMPLETED", true);
                        if (provisioningViewModel.isNetworkTransmitSetCompleted()) {
                            resultIntent.putExtra("NETWORK_TRANSMIT_SET_COMPLETED", true);
                            // A network with no application keys counts as having all keys added.
                            boolean appKeyAddCompleted = provisioningViewModel.getNetworkLiveData().getMeshNetwork().getAppKeys().isEmpty() || provisioningViewModel.isAppKeyAddCompleted();
                            if (appKeyAddCompleted) {
                                resultIntent.putExtra("APP_KEY_ADD_COMPLETED", true);
                            }
                        }
                    }
                }
            }
        }

        // Re-arms assignAddressToNode for the next connection.
        provisionReady = true;

        // Sends an app-key bind for index 0, waits 100 ms on the calling thread, then queues a
        // model app get; any exception is only printed, so the remaining steps still run.
        try {
            bindAppKey(0);
            Thread.sleep(100);
            requestAppKeyBindingStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Accepts taps on devices again.
        canConnect = true;
        if (selectedDevice != null) {
            // "NodeAddress" plus the MAC gives the address this device had before, with 0 meaning
            // no entry. For example, if MAC X was stored as 5 and is now provisioned as 7, node 5
            // is deleted, the BLE_Name5, BLE_Mac5 and Alias5 keys are removed, and then BLE_Mac7 =
            // X and NodeAddressX = 7 are written.
            int lastNodeAddress = MeshApplication.otherDataPrefs.getInt("NodeAddress" + selectedDevice.getAddress(), 0);
            if (lastNodeAddress != 0) {
                AppLog.d("TAG", "11111111111 " + selectedDevice.getDevice().getName() + " : " + lastNodeAddress);
                deleteNodeByAddress(lastNodeAddress);
                removeNodePreferences(lastNodeAddress);
            }
            // commit writes synchronously, so the new mapping is stored before the list is
            // updated.
            MeshApplication.otherDataEditor.putString("BLE_Mac" + lastUnicastAddress, selectedDevice.getAddress())
                    .putInt("NodeAddress" + selectedDevice.getAddress(), lastUnicastAddress)
                    .commit();
        }
        // Marks the device as connected in the scan list and appends it to the provisioned list.
        if (deviceAdapter != null) {
            if (selectedDevice != null) {
                deviceAdapter.setConnectedAddress(selectedDevice.getAddress());
                provisionedNodes.add(selectedDevice);
                provisionedAdapter.setDevices(provisionedNodes);
            }
        }
    }

    /**
     * Queues a SIG model app get for the same element and model used by bindAppKey, then sends
     * whatever sendPendingMessage finds at the head of the queue.
     */
    public final void requestAppKeyBindingStatus() {
        provisioningViewModel.getMessageQueue().add(new ConfigSigModelAppGet(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID));
        sendPendingMessage(MeshManagerApi.Unicastaddress);
    }

    private void finishWithResult(final Intent resultIntent) {
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Takes the ApplicationKey parcelable under "RESULT_KEY" and makes it the network's selected
     * key; a cancelled result or a missing key changes nothing.
     */
    private void onAppKeyResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            final ApplicationKey appKey = (ApplicationKey) result.getData().getParcelableExtra("RESULT_KEY");
            if (appKey != null) {
                meshViewModel.getNetworkLiveData().setSelectedAppKey(appKey);
            }
        }
    }

    /**
     * Forwards the configuration screen's result data unchanged to this activity's caller and
     * finishes.
     */
    private void onNodeConfigResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            finishWithResult(result.getData());
        }
    }

    /**
     * After Bluetooth is turned on, re-runs updateScanState with the current state, which starts a
     * scan; a refusal leaves the Bluetooth-off panel in place.
     */
    private void onBluetoothEnabledResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            updateScanState(meshViewModel.getScannerRepository().getScannerState());
        }
    }

    /**
     * Creates one timer only. Its task runs on the timer's background thread, so the view changes
     * are posted to the main thread. The first tick comes 1 s after start, then one per second: 13
     * s shows the "open device" prompt, 27 s "select device", 35 s "enter device page", and 40 s
     * returns to "scanning" with the count reset, so the cycle repeats every 40 s.
     */
    public final void startScanTimer() {
        if (scanTimer == null) {
            scanTimer = new Timer();
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // scanTick is incremented and read on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scanTick++;
                            if (scanTick == 13) {
                                statusText.setText(getString(R.string.Open_device_to_pairing));
                                com.bumptech.glide.Glide.with(ScannerActivity_All.this)
                                        .asGif()
                                        .load(R.drawable.ic_scanner_open_device)
                                        .into(statusImage);
                            } else if (scanTick == 27) {
                                statusText.setText(getString(R.string.Select_connect_device));
                                com.bumptech.glide.Glide.with(ScannerActivity_All.this)
                                        .asGif()
                                        .load(R.drawable.ic_scanner_to_connect)
                                        .into(statusImage);
                            } else if (scanTick == 35) {
                                statusText.setText(getString(R.string.Enter_the_device_page));
                                com.bumptech.glide.Glide.with(ScannerActivity_All.this)
                                        .asGif()
                                        .load(R.drawable.ic_scanner_to_device)
                                        .into(statusImage);
                            } else if (scanTick == 40) {

                                statusText.setText(getString(R.string.Scanning));
                                com.bumptech.glide.Glide.with(ScannerActivity_All.this)
                                        .asGif()
                                        .load(R.drawable.ic_scanner_start_scan)
                                        .into(statusImage);
                                scanTick = 0;
                            }
                        }
                    });


                }
            };
            scanTimer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Cancelling discards the timer for good, so the field is nulled to let startScanTimer create
     * a new one; scanTick is not reset, so a restarted cycle continues from the old count.
     */
    public final void stopScanTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
    }

    /**
     * Passes the user's OOB value to the library so that authentication can continue.
     */
    @Override
    public void onAuthenticationEntered(final String authentication) {
        provisioningViewModel.getMeshManagerApi().setProvisioningAuthentication(authentication);
    }

    /**
     * No-OOB start, called directly when a device offers only NO_OOB_AUTHENTICATION. Besides the
     * steps shared with the other OOB handlers, it re-arms provisionReady and stores a display
     * name under "BLE_Name" plus the new address. Any exception is swallowed, so a failure leaves
     * nothing stored.
     */
    @Override
    public void onNoOobSelected() {
        final UnprovisionedMeshNode unprovisionedMeshNode = provisioningViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(provisioningViewModel.getNetworkLiveData().getNodeName());
                updateNodeName();
                provisioningViewModel.getMeshManagerApi().startProvisioning(unprovisionedMeshNode);
                AppLog.d("TAG-1--->", "node address = " + unprovisionedMeshNode.getUnicastAddress());
                addedAddresses.add(unprovisionedMeshNode.getUnicastAddress());
                lastUnicastAddress = unprovisionedMeshNode.getUnicastAddress();

                provisionReady = true;
                if (deviceName != null && !deviceName.isEmpty()) {
                    // The replacements run in sequence, and each longer code is replaced before
                    // the shorter code it begins with, so a longer code is expanded as a whole
                    // instead of having its prefix replaced first.
                    int address = unprovisionedMeshNode.getUnicastAddress();
                    // Store the advertised short name expanded to the full product name
                    MeshApplication.otherDataEditor.putString("BLE_Name" + address,
                            deviceName
                                    .replace("BMS", "BooMaxS")
                                    .replace("BM", "BooMax")
                                    .replace("T4", "WM400 TX")
                                    .replace("R4", "WM400 RX")
                                    .replace("ITC1P", "Talkway S1 Pro")
                                    .replace("ITC2P", "Talkway S2 Pro")
                                    .replace("ITC1S", "Talkway S1S")
                                    .replace("ITC2S", "Talkway S2")
                                    .replace("ITC3S", "Talkway S3")
                                    .replace("ITC1", "Talkway S1")
                                    .replace("ITC2", "Talkway S2")
                    ).commit();
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Always accepts the name and stores it on the network LiveData, where the OOB handlers read
     * it when they set the node name.
     */
    @Override
    public boolean validate(final String name) {
        provisioningViewModel.getNetworkLiveData().setNodeName(name);
        return true;
    }

    /**
     * Ignores the value passed in and asks the BLE manager whether the device is ready. If a
     * device was tapped, provisioning is started or identification requested; once provisioning
     * has completed, updateNodeName makes sure the state observer exists.
     */
    public final void onConnectionReady(final Boolean connected) {
        if (provisioningViewModel.getBleMeshManager().isDeviceReady()) {
            if (selectedDevice != null) {
                startProvisioningFlow();
            }
            if (provisioningViewModel.isProvisioningCompleted()) {
                updateNodeName();
            }
        }
    }

    /**
     * Despite its name, this only makes sure the current provisioning state machine is observed.
     * Repeated calls with the same instance return early; if the view model hands out a new
     * instance, another observer is added for it.
     */
    public void updateNodeName() {
        final ProvisioningStateMachine provisioningStatus = provisioningViewModel.getProvisioningStatus();
        if (provisioningStatus == observedProvisioningStatus) {
            return;
        }
        observedProvisioningStatus = provisioningStatus;
        provisioningStatus.observe(this, provisioningStateMachine -> handleProvisioningState(provisioningStateMachine));
    }

    /**
     * Fed by isReconnecting(); true is ignored, while null or false sends the provisioning result.
     */
    public final void onProvisionerAssignedChanged(final Boolean provisionerUnassigned) {
        if (provisionerUnassigned == null || !provisionerUnassigned) {
            AppLog.d("setResultIntent()11", "111");
            sendProvisioningResult();
        }
    }

    /**
     * Assign unicast address to the connecting node
     */
    public final void assignAddressToNode(final UnprovisionedMeshNode node) {
        if (node != null) {
            final ProvisioningCapabilities capabilities = node.getProvisioningCapabilities();
            if (capabilities != null) {
                final MeshNetwork network = provisioningViewModel.getNetworkLiveData().getMeshNetwork();
                if (network != null) {
                    try {
                        final byte numberOfElements = capabilities.getNumberOfElements();
                        final int unicast = network.nextAvailableUnicastAddress(numberOfElements, network.getSelectedProvisioner());
                        AppLog.i("TAG-scanner", "elementCount=" + numberOfElements + ", unicast=" + unicast);
                        if (network.assignUnicastAddress(unicast)) {
                            if (provisionReady && selectedDevice != null) {
                                startProvisioningFlow();
                                provisionReady = false;
                            }
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Nothing runs after the switch, so its return and break statements both end the method. Each
     * dialog is looked up by tag first, so repeated emissions of the same state show it only once.
     */
    public final void handleProvisioningState(final ProvisioningStateMachine provisioningStateMachine) {
        if (provisioningStateMachine != null) {
            final ProvisioningState provisioningState = provisioningStateMachine.getProvisioningState();
            if (provisioningState != null) {
                final ProvisioningEvent state = provisioningState.getState();
                switch (state) {
                    case PROVISIONING_FAILED:
                        if (getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_PROVISIONING_FAILED") == null) {
                            // Turns the library's failure status code into readable text for the
                            // dialog.
                            final String provisioningFailedState = ProvisioningFailedState.parseProvisioningFailure(this, provisioningState.getStatusCode());
                            MessageDialog2.newInstance(getString(R.string.title_error_provisioning_failed), provisioningFailedState)
                                    .show(getSupportFragmentManager(), "DIALOG_FRAGMENT_PROVISIONING_FAILED");
                        }
                        break;
                    case PROVISIONING_AUTHENTICATION_STATIC_OOB_WAITING:
                    case PROVISIONING_AUTHENTICATION_INPUT_OOB_WAITING:
                    case PROVISIONING_AUTHENTICATION_OUTPUT_OOB_WAITING:
                        // All three OOB waiting states use one input dialog, built from the
                        // current unprovisioned node.
                        if (getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_AUTH_INPUT_TAG") == null) {
                            final UnprovisionedMeshNode node = provisioningViewModel.getUnprovisionedMeshNode().getValue();
                            AuthInputDialogFragment.newInstance(node).show(getSupportFragmentManager(), "DIALOG_FRAGMENT_AUTH_INPUT_TAG");
                            return;
                        }
                        break;
                    case PROVISIONING_AUTHENTICATION_INPUT_ENTERED: {
                        // Once the value is entered, the open input dialog is closed.
                        final BaseDialogFragment dialogFragment = (AuthInputDialogFragment) getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_AUTH_INPUT_TAG");
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                            return;
                        }
                        break;
                    }
                    case APP_KEY_STATUS_RECEIVED:
                        // Runs the completion steps only when no configuration-status dialog is
                        // showing; onConfigurationComplete leads to sendProvisioningResult.
                        if (getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_CONFIGURATION_STATUS") == null) {
                            onConfigurationComplete();
                            AppLog.i("TAG", "配置完成");
                            AppLog.d("TAGG", "连接用时=" + (System.currentTimeMillis() - connectStartTime));
                            invalidateOptionsMenu();
                            if (selectedDevice != null) {
                                // Posts the tapped device's name to the "device_name" play state
                                // held by PlayTimer.
                                PlayTimer.getInstance().getPlayState("device_name", String.class, false).post(selectedDevice.getName());
                                return;
                            }
                        }
                        break;
                    // Sends the provisioning result here as well; its PROVISIONER_UNASSIGNED
                    // branch skips the later stage flags.
                    case PROVISIONER_UNASSIGNED:
                        AppLog.d("setResultIntent()33", "333");
                        sendProvisioningResult();
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called from ConfigCompleteDialogFragment and from the app-key status branch; both end in
     * sendProvisioningResult.
     */
    @Override
    public void onConfigurationComplete() {

        sendProvisioningResult();
    }

    @Override
    public void onProvisionerSelected(final int provisionerIndex) {

    }

    private void onBluetoothEnableClick(final View view) {
        requestEnableBluetooth();
    }

    public final void onScanPermissionClick(final View view) {
        requestScanPermissions();
    }

    private void onLocationSettingsClick(final View view) {
        openLocationSettings();
    }

    private void onLocationPermissionClick(final View view) {
        requestLocationPermission();
    }

    private void onAppSettingsClick(final View view) {
        openAppSettings();
    }

    /**
     * Closes the screen without setting a result of its own.
     */
    private void onBackClick(final View view) {
        finish();
    }

    /**
     * Refreshes the scanner state, switches the button's look to "scanning" and observes the
     * state, so updateScanState runs on each change from now on.
     */
    public final void onScanButtonClick(final View view) {
        meshViewModel.getScannerRepository().getScannerState().refresh();
        binding.scanStatusText.setBackground(getResources().getDrawable(R.drawable.dialog_radius_model));
        binding.scanStatusText.setText(getString(R.string.Scanning));
        meshViewModel.getScannerRepository().getScannerState().observe(this, state -> updateScanState(state));
    }

    /**
     * Accepts one tap at a time: canConnect stays false until sendProvisioningResult. If a link
     * already exists, it disconnects and polls every 200 ms, and the first poll that finds the
     * link closed connects to the new device and cancels the poll. Otherwise it records the start
     * time and connects at once. provisionReady is set so the next node identification can start
     * provisioning.
     */
    @Override
    public void onIconClick(final ExtendedBluetoothDevice device, final ImageView imageView) {
        if (!canConnect) {
            MeshUtils.showTip(ScannerActivity_All.this, getString(R.string.Connecting));
            return;
        }
        canConnect = false;
        selectedDevice = device;
        deviceName = device.getName();
        lastConnectedName= deviceName;
        AppLog.d("TAG", "connect_click_flag = " + canConnect);
        imageView.setVisibility(View.VISIBLE);
        Animation rotateAnimation = MeshUtils.loadRotateAnimation(this);
        imageView.startAnimation(rotateAnimation);
        provisionReady = true;
        if (provisioningViewModel.getBleMeshManager().isConnected()) {
            provisioningViewModel.disconnect();
            // Poll until the previous connection is closed, then connect
            Timer timer = new Timer();
            reconnectTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!provisioningViewModel.getBleMeshManager().isConnected() && device != null) {
                        AppLog.i("TAG", "连接-----------------------------------------");
                        provisioningViewModel.connect(ScannerActivity_All.this, device, true);    // 连接
                        timer.cancel();
                    }
                }
            }, 200, 200);
        } else {
            // 设置初始值
            connectStartTime = System.currentTimeMillis();
            provisioningViewModel.connect(this, device, true);    // 连接

        }
        AppLog.d("onItemClick_TAG1", "mScanWithProxyService = " + scanWithProxyService);

    }

    /**
     * Picks the node to open by row position: when addedAddresses has an entry at that position,
     * the node with that address is used; otherwise the node at lastUnicastAddress is used. For
     * example, with addedAddresses [5, 9], row 1 opens node 9 and row 2 falls back. The first name
     * check that matches decides the screen, a name that matches no check opens nothing, and a
     * match finishes this activity.
     */
    @Override
    public void onOpenItemClick(ExtendedBluetoothDevice device, int position) {
        if (!canConnect) {
            MeshUtils.showTip(ScannerActivity_All.this, getString(R.string.Connecting));
            return;
        }
        List<ProvisionedMeshNode> meshNodes = provisioningViewModel.getNodes().getValue();
        AppLog.i(logTag, "当前点击设备名称：" + device.getName());
        Intent nodeConfig = null;
        for (ProvisionedMeshNode meshNode : meshNodes) {
            if (addedAddresses.size() > 0 && addedAddresses.size() > position) {
                if (meshNode.getUnicastAddress() == (int) addedAddresses.get(position)) {
                    meshViewModel.setSelectedMeshNode(meshNode);
                    AppLog.d("TAG", "123  " + meshNode.getNodeName());
                    if (meshNode.getNodeName().contains("VM40S") || meshNode.getNodeName().contains("VM40")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_VM40.class);
                    } else if (meshNode.getNodeName().contains("BooMaxS") || meshNode.getNodeName().contains("BooMax")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_BooMax.class);
                    } else if (meshNode.getNodeName().contains("WM400 RX") || meshNode.getNodeName().contains("WM500 RX")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_WM500_RX.class);
                    } else if (meshNode.getNodeName().contains("WM400 TX") || meshNode.getNodeName().contains("WM500 TX")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_WM500_TX.class);
                    } else if (meshNode.getNodeName().contains("SD100")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_SD100.class);
                    } else if (meshNode.getNodeName().contains("Seekcom S1") || meshNode.getNodeName().contains("Seekcom S1S")
                            || meshNode.getNodeName().contains("Seekcom S2") || meshNode.getNodeName().contains("Seekcom S2S")
                            || meshNode.getNodeName().contains("Seekcom S3") || meshNode.getNodeName().contains("Seekcom S1 Pro")
                            || meshNode.getNodeName().contains("Seekcom S2 Pro")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_ITC.class);
                        // Sets the application-wide initialized flag before this screen is opened.
                        MeshApplication.initialized = true;
                    }
                    if (nodeConfig != null) {
                        startActivity(nodeConfig);
                        finish();
                    }
                }
            } else {
                if (meshNode.getUnicastAddress() == lastUnicastAddress) {
                    meshViewModel.setSelectedMeshNode(meshNode);
                    AppLog.d("TAG", "123  " + meshNode.getNodeName());
                    if (meshNode.getNodeName().contains("VM40S") || meshNode.getNodeName().contains("VM40")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_VM40.class);
                    } else if (meshNode.getNodeName().contains("BooMaxS") || meshNode.getNodeName().contains("BooMax")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_BooMax.class);
                    } else if (meshNode.getNodeName().contains("WM400 RX") || meshNode.getNodeName().contains("WM500 RX")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_WM500_RX.class);
                    } else if (meshNode.getNodeName().contains("WM400 TX") || meshNode.getNodeName().contains("WM500 TX")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_WM500_TX.class);
                    } else if (meshNode.getNodeName().contains("SD100")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_SD100.class);
                    } else if (meshNode.getNodeName().contains("Seekcom S1") || meshNode.getNodeName().contains("Seekcom S1S")
                            || meshNode.getNodeName().contains("Seekcom S2") || meshNode.getNodeName().contains("Seekcom S2S")
                            || meshNode.getNodeName().contains("Seekcom S3") || meshNode.getNodeName().contains("Seekcom S1 Pro")
                            || meshNode.getNodeName().contains("Seekcom S2 Pro")) {
                        nodeConfig = new Intent(this, NodeConfigurationActivity_ITC.class);
                        MeshApplication.initialized = true;
                    }
                    if (nodeConfig != null) {
                        startActivity(nodeConfig);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Without a node yet, it only asks the repository to identify the tapped device; the answer
     * comes back through the unprovisioned-node observer, which calls this method again. With a
     * node, public-key OOB opens the key dialog, which continues in onPublicKeySet; a sole NO_OOB
     * method starts at once; anything else opens the OOB chooser. Missing capabilities do nothing.
     */
    public final void startProvisioningFlow() {
        final UnprovisionedMeshNode node = provisioningViewModel.getUnprovisionedMeshNode().getValue();
        AppLog.d("TAG", "node != null");
        if (node == null) {
            AppLog.d("TAG", "node == null");
            provisioningViewModel.getNrfMeshRepository().identifyNode(selectedDevice);
        } else {
            final ProvisioningCapabilities capabilities = node.getProvisioningCapabilities();
            if (capabilities != null) {
                if (capabilities.isPublicKeyOobSupported()) {
                    PublicKeyDialogFragment.newInstance().show(getSupportFragmentManager(), null);
                } else {
                    if (capabilities.getAvailableOOBTypes().size() == 1 && capabilities.getAvailableOOBTypes().get(0) == AuthenticationOOBMethods.NO_OOB_AUTHENTICATION) {
                        onNoOobSelected();
                    } else {
                        final OobAuthFragment fragment = OobAuthFragment.newInstance(node.getProvisioningCapabilities());
                        fragment.show(getSupportFragmentManager(), null);
                    }
                }
            }
        }
    }

    /**
     * Reserves the address in the mesh API's network; returns false when there is no network.
     */
    @Override
    public boolean assignUnicastAddress(final int address) {
        final MeshNetwork meshNetwork = provisioningViewModel.getMeshManagerApi().getMeshNetwork();
        if (meshNetwork != null) {
            return meshNetwork.assignUnicastAddress(address);
        }
        return false;
    }

    /**
     * Builds the bind for the given app-key index from the static element address and model ID
     * read from MeshManagerApi, and sends it to that same address.
     */
    public final void bindAppKey(int appKeyIndex) {

        AppLog.d("TAG_ScannerActivity", "bindAppKey444  MeshManagerApi.Unicastaddress=" + MeshManagerApi.Unicastaddress + ", MeshManagerApi.SigmodelID=" + MeshManagerApi.SigmodelID + ", ");
        final ConfigModelAppBind message = new ConfigModelAppBind(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID, appKeyIndex);
        sendMeshMessage(MeshManagerApi.Unicastaddress, message);
    }

    /**
     * Sends the head of the view model's message queue to address; with an empty queue nothing is
     * sent.
     */
    public final void sendPendingMessage(int address) {
        //If there are no pending messages let's return.
        final MeshMessage pendingMessage = provisioningViewModel.getMessageQueue().peek();
        if (pendingMessage == null)
            return;

        sendMeshMessage(address, pendingMessage);
    }

    /**
     * Removes the name, MAC and alias entries stored for address; apply writes asynchronously,
     * unlike the commit used in sendProvisioningResult.
     */
    public final void removeNodePreferences(int address) {
        MeshApplication.otherDataEditor.remove("BLE_Name" + address);
        MeshApplication.otherDataEditor.remove("BLE_Mac" + address);
        MeshApplication.otherDataEditor.remove("Alias" + address);
        MeshApplication.otherDataEditor.apply();
    }

    /**
     * Called when the provisioning-failed dialog is dismissed with OK. The link is reset and the
     * tapped device cleared before the result is sent, so sendProvisioningResult skips the
     * preference and list steps and only re-enables taps.
     */
    @Override
    public void onOk() {
        resetProvisioning();
        AppLog.d("setResultIntent()22", "222");
        selectedDevice = null;
        sendProvisioningResult();
    }

    /**
     * Finishes only on an OK result that carries data.
     */
    public final void onSettingsResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            finish();
        }
    }

    /**
     * Drops the link and stops the unprovisioned-node observer, without sending a result.
     */
    @Override
    public void onResetProvisioning() {
        AppLog.d("setResultIntent()666", "666");
        resetProvisioning();
    }


    /**
     * Either request code refreshes the scanner state so that the permission panels are
     * re-evaluated through the scanner-state observer.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            meshViewModel.getScannerRepository().getScannerState().refresh();
            return;
        }
        if (requestCode == REQUEST_BLUETOOTH_PERMISSION) {
            meshViewModel.getScannerRepository().getScannerState().refresh();
        }

    }
}
