/*
 * Starts and stops BLE scans through the Nordic scanner compat library with a filter on one
 * service UUID, puts accepted results into ScanResultsLiveData, and keeps ConnectionState up to
 * date with Bluetooth on or off, scanning and devices found. A broadcast receiver follows the
 * adapter's on/off changes, and an observer on the connection manager's services-discovered data
 * refreshes the state when the link changes. The many getters all return one of the same two
 * objects. Network calls (mesh network, device UUID, import) go through to the connection
 * manager's mesh manager.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.ParcelUuid;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Scans for unprovisioned devices (Mesh Provisioning service) or for the proxy nodes of the network
 * (Mesh Proxy service) and keeps the scanner state and the devices found, which the screens observe
 * to connect to a proxy on their own. One per process, beside the MeshConnectionManager.
 */
public class ScannerRepository {

    private final Context context;
    private final MeshConnectionManager meshRepository;
    private final ConnectionState scannerState;
    private final ScanResultsLiveData scanResults = new ScanResultsLiveData();
    /**
     * UUID of the scan started last; the scan callback reads it to choose how results are
     * accepted. It stays null until the first startScan.
     */
    private UUID filterUuid;

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A missing extra counts as STATE_OFF; STATE_TURNING_ON matches neither branch and
            // changes nothing.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            if (state == BluetoothAdapter.STATE_ON) {
                scannerState.setBluetoothEnabled(true);
            } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                // Stops the scan and empties the list before marking Bluetooth off, so no devices
                // found before the switch-off stay listed.
                stopScan();
                scanResults.clear();
                scannerState.setBluetoothEnabled(false);
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {
            // A provisioning scan keeps every result the service-UUID filter passes; any other
            // scan keeps a result only when its scan record carries Mesh Proxy service data, and
            // drops records that are null.
            if (BleCommand.MESH_PROVISIONING_UUID.equals(filterUuid)) {
                scanResults.addOrUpdateDevice(result);
                scannerState.onDevicesFound();
            } else if (result.getScanRecord() != null
                    && result.getScanRecord().getServiceData(new ParcelUuid(BleCommand.MESH_PROXY_UUID)) != null) {
                scanResults.addOrUpdateDevice(result);
                scannerState.onDevicesFound();
            }
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            // Batched results pass one by one through the same acceptance as single results, with
            // callbackType 0.
            for (final ScanResult result : results) onScanResult(0, result);
        }

        @Override
        public void onScanFailed(final int errorCode) {
            // On failure only the state changes to not scanning; the device list is left as it
            // was.
            scannerState.stopScanning();
        }
    };

    public ScannerRepository(final Context context, final MeshConnectionManager meshRepository) {
        // The application context is kept because the repository outlives any screen and holds a
        // registered receiver.
        this.context = context.getApplicationContext();
        this.meshRepository = meshRepository;
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter starts as disabled, the same as an adapter that is
        // switched off.
        scannerState = new ConnectionState(adapter != null && adapter.isEnabled(), meshRepository.getBleConnection());
        ContextCompat.registerReceiver(this.context, bluetoothStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        // The screens that watch the scanner state also look at the proxy link: tell them when it changes.
        meshRepository.getServicesDiscovered().observeForever(connected -> scannerState.refresh());
    }

    /** Starts scanning for devices advertising the given service (BleCommand's UUIDs). */
    public void startScan(final UUID uuid) {
        // A start while already scanning is ignored even with a different UUID, so changing the
        // filter needs stopScan first.
        if (scannerState.isScanning()) return;
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off or absent, nothing starts; filterUuid and the earlier results stay as
        // they were.
        if (adapter == null || !adapter.isEnabled()) {
            scannerState.setBluetoothEnabled(false);
            return;
        }
        // filterUuid is set before the scan starts so the first callbacks already use the new
        // filter, and the results from any earlier scan are cleared.
        filterUuid = uuid;
        scanResults.clear();
        scannerState.clearDevices();
        // Low-latency mode with reports sent at once; hardware filtering is turned off, so the
        // compat library applies the filter itself.
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .setUseHardwareFilteringIfSupported(false)
                .build();
        final List<ScanFilter> filters = new ArrayList<>();
        filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCallback);
        scannerState.startScanning();
    }

    public void startScan() {
        // Scanning with no UUID looks for proxy nodes of the network.
        startScan(BleCommand.MESH_PROXY_UUID);
    }

    public void stopScan() {
        // Does nothing when no scan is running, so the Bluetooth-off path can call it whether or
        // not a scan is running.
        if (!scannerState.isScanning()) return;
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        scannerState.stopScanning();
    }

    /** Connected to a mesh node. */
    public boolean isConnected() {
        return meshRepository.getBleConnection().isConnected();
    }

    /** Connected, services found and notifications on: messages can be sent. */
    public boolean isReady() {
        return meshRepository.getBleConnection().isDeviceReady();
    }

    public void refresh() {
        scannerState.refresh();
    }

    /**
     * This getter and the next six return the same ConnectionState object, so observers reached
     * through any of them get the same updates.
     */
    public ConnectionState getScannerState() {
        return scannerState;
    }

    public ConnectionState getState() {
        return scannerState;
    }

    public ConnectionState getStateLiveData() {
        return scannerState;
    }

    public ConnectionState getScanState() {
        return scannerState;
    }

    public ConnectionState getScannerStateLiveData() {
        return scannerState;
    }

    public ConnectionState getConnectionState() {
        return scannerState;
    }

    public ConnectionState getEvents() {
        return scannerState;
    }

    /**
     * This getter and the next seven return the same ScanResultsLiveData object.
     */
    public ScanResultsLiveData getScannerResults() {
        return scanResults;
    }

    public ScanResultsLiveData getScanResults() {
        return scanResults;
    }

    public ScanResultsLiveData getScannerResultsLiveData() {
        return scanResults;
    }

    public ScanResultsLiveData getDevicesLiveData() {
        return scanResults;
    }

    public ScanResultsLiveData getDeviceManager() {
        return scanResults;
    }

    public ScanResultsLiveData getDeviceList() {
        return scanResults;
    }

    public ScanResultsLiveData getScanner() {
        return scanResults;
    }

    public ScanResultsLiveData getNodeRepository() {
        return scanResults;
    }

    /**
     * Reads the device UUID from advertised service data through the mesh manager.
     */
    public UUID getDeviceUuid(final byte[] serviceData) {
        return meshRepository.getMeshManager().getDeviceUuid(serviceData);
    }

    public MeshNetwork getMeshNetwork() {
        return meshRepository.getMeshManager().getMeshNetwork();
    }

    /** Reads an exported network file; the manager hears of it through onNetworkImported. */
    public void importMeshNetwork(final Uri uri) {
        meshRepository.getMeshManager().importMeshNetwork(uri);
    }
}
