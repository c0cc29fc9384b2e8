/*
 * Runs a single BLE GATT link to a device for firmware transfer. startScan looks for the address
 * stored in OtaUpdateDetailsActivity.upgradeFilePath; on a match it stops scanning and calls
 * connectBleDevice. After the connection comes up, the code discovers services, enables
 * notifications on the notify characteristic and requests an MTU. STATE_CONNECTED is reported once
 * the MTU answer arrives, or at once if the request cannot start. State changes, MTU changes and
 * notifications go to every registered OtaCallbackAdapter, while each write reports through its
 * own GattWriteCallback. The GATT callbacks run their work on a main-looper handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;

/**
 * The direct BLE link used for firmware updates: scans for the chosen device (by the address kept in
 * OtaUpdateDetailsActivity.upgradeFilePath), connects, discovers the OTA service, turns on its
 * notifications, asks for a larger MTU, writes commands and hands notifications to the registered
 * callbacks. One instance per process.
 */
@SuppressLint("MissingPermission")
public class JieliOtaManager {
    public static final UUID OTA_SERVICE_UUID = UUID.fromString("6e40a000-b5a3-f393-e0a9-e50e24dc0a00");
    public static final UUID OTA_WRITE_UUID = UUID.fromString("6e40a001-b5a3-f393-e0a9-e50e24dc0a00");
    public static final UUID OTA_NOTIFY_UUID = UUID.fromString("6e40a002-b5a3-f393-e0a9-e50e24dc0a00");
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_FAILED = 3;

    /**
     * The MTU asked for after discovery. The device may grant less, and onMtuChanged passes on
     * whatever value is granted.
     */
    private static final int MTU = 512;
    private static JieliOtaManager instance;

    /**
     * Every GATT callback body is posted here, so those paths change gatt, state and pendingWrite
     * on the main thread. The scan timeout also runs here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OtaCallbackAdapter> callbacks = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private int state = STATE_DISCONNECTED;
    private boolean scanning;
    private String target;
    private final Runnable scanTimeout = this::stopScan;
    /**
     * Only one write is tracked at a time. A new writeDataByBle call replaces these three values,
     * and onCharacteristicWrite reports to whichever callback is stored when it runs.
     */
    private volatile GattWriteCallback pendingWrite;
    private volatile BluetoothDevice pendingWriteDevice;
    private volatile byte[] pendingWriteData;

    public static synchronized JieliOtaManager getInstance() {
        if (instance == null) instance = new JieliOtaManager();
        return instance;
    }

    private Context context() {
        return MeshApplication.getAppContext();
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public void registerCallback(OtaCallbackAdapter callback) {
        // Registering the same callback again has no effect, so it hears each event once.
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnecting() {
        // A running scan counts as connecting, as does STATE_CONNECTING.
        return state == STATE_CONNECTING || scanning;
    }

    public boolean isScanning() {
        return scanning;
    }

    public BluetoothDevice getConnectedDevice() {
        return state == STATE_CONNECTED ? device : null;
    }

    public BluetoothGatt getConnectedGatt() {
        return gatt;
    }

    /** Scans for the device chosen for the update and connects to it when found. */
    public void startScan(long timeoutMs) {
        // The target address is read again on every call, so reconnect can redirect the scan by
        // changing the static field first.
        target = OtaUpdateDetailsActivity.upgradeFilePath;
        BluetoothAdapter adapter = adapter();
        // Returns without scanning or scheduling a timeout when Bluetooth is off or a link is
        // already up.
        if (adapter == null || !adapter.isEnabled() || isConnected()) return;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        // Restarting an active scan stops the old one first and replaces its pending timeout, so
        // only the latest timeoutMs applies.
        if (scanning) scanner.stopScan(scanCallback);
        scanning = true;
        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, timeoutMs);
        scanner.startScan(scanCallback);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (!scanning) return;
        scanning = false;
        BluetoothAdapter adapter = adapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice found = result.getDevice();
            // Addresses are compared case-insensitively. Any other advertiser is ignored, and the
            // scan keeps running until the timeout.
            if (found != null && target != null && target.equalsIgnoreCase(found.getAddress())) {
                stopScan();
                connectBleDevice(found);
            }
        }
    };

    /** Reconnects to the device at the given address (after the device restarts into its updater). */
    public void reconnect(String address, boolean isComplete) {
        OtaUpdateDetailsActivity.upgradeFilePath = address;
        // Scans for up to 20000 ms for the new address and connects on a match.
        startScan(20000L);
    }

    public void connectBleDevice(BluetoothDevice bluetoothDevice) {
        // A call made while connecting or connected is ignored, so a repeated scan result cannot
        // open a second link.
        if (bluetoothDevice == null || state == STATE_CONNECTING || state == STATE_CONNECTED) return;
        device = bluetoothDevice;
        setState(STATE_CONNECTING);
        // autoConnect false makes a direct connection attempt over the LE transport. A null result
        // means the attempt could not start, and it is reported as STATE_FAILED.
        gatt = bluetoothDevice.connectGatt(context(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) setState(STATE_FAILED);
    }

    public void disconnect(BluetoothDevice bluetoothDevice) {
        if (gatt == null) return;
        // Passing null drops whatever link exists. Passing a device other than the connected one
        // leaves the link untouched.
        if (bluetoothDevice != null && !bluetoothDevice.equals(gatt.getDevice())) return;
        gatt.disconnect();
        // gatt is cleared at once, so the stack's later disconnect event fails the g != gatt check
        // and cannot report a second state change.
        gatt.close();
        gatt = null;
        setState(STATE_DISCONNECTED);
    }

    public void writeDataByBle(BluetoothDevice bluetoothDevice, UUID serviceUUID, UUID characterUUID, byte[] data, GattWriteCallback callback) {
        boolean ok = false;
        if (gatt != null && isConnected()) {
            BluetoothGattService service = gatt.getService(serviceUUID);
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characterUUID);
            if (characteristic != null) {
                characteristic.setValue(data);
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                // The pending fields are set before the write is queued, because
                // onCharacteristicWrite reads them when the result arrives.
                pendingWriteDevice = bluetoothDevice;
                pendingWriteData = data;
                pendingWrite = callback;
                ok = gatt.writeCharacteristic(characteristic);
                if (ok) return;
                // When the write cannot start, or there is no link or characteristic, the callback
                // is told at once on the caller's thread, with success false.
                pendingWrite = null;
            }
        }
        if (callback != null) callback.onWriteResult(bluetoothDevice, serviceUUID, characterUUID, ok, data);
    }

    /** Drops the link and the scan; registered callbacks stay for the next connection. */
    public void release() {
        stopScan();
        disconnect(null);
    }

    private void setState(int newState) {
        state = newState;
        final BluetoothDevice d = device;
        // Iterating over a copy lets a callback register another one during notification without
        // breaking the loop.
        for (OtaCallbackAdapter callback : new ArrayList<>(callbacks)) {
            callback.onConnectionStateChanged(d, newState);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // On disconnect the gatt is closed and cleared. A non-success status is
                    // reported as STATE_FAILED rather than STATE_DISCONNECTED.
                    gatt.close();
                    gatt = null;
                    setState(status == BluetoothGatt.GATT_SUCCESS ? STATE_DISCONNECTED : STATE_FAILED);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt) return;
                BluetoothGattService service = g.getService(OTA_SERVICE_UUID);
                BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(OTA_NOTIFY_UUID);
                // When the service or its notify characteristic is missing, disconnect reports
                // STATE_DISCONNECTED and the next line then reports STATE_FAILED, so listeners see
                // both, in that order.
                if (notify == null) {
                    disconnect(null);
                    setState(STATE_FAILED);
                    return;
                }
                g.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor ccc = notify.getDescriptor(CCC_UUID);
                // Notifications are switched on locally. When the descriptor exists, they are also
                // switched on at the device by writing the enable value to it.
                if (ccc != null) {
                    ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    g.writeDescriptor(ccc);
                }
                // If the MTU request cannot start, the link is reported connected now; otherwise
                // the report waits for onMtuChanged.
                if (!g.requestMtu(MTU)) setState(STATE_CONNECTED);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                if (g != gatt) return;
                // The check keeps a later MTU change from repeating STATE_CONNECTED. Listeners get
                // the state before the MTU, and they get the MTU even when status is not success.
                if (state != STATE_CONNECTED) setState(STATE_CONNECTED);
                for (OtaCallbackAdapter callback : new ArrayList<>(callbacks)) {
                    callback.onMtuChanged(device, mtu, status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            final UUID service = characteristic.getService() == null ? null : characteristic.getService().getUuid();
            handler.post(() -> {
                // pendingWrite is read once and cleared before reporting, so each stored callback
                // receives at most one result.
                GattWriteCallback callback = pendingWrite;
                if (g != gatt || callback == null) return;
                pendingWrite = null;
                callback.onWriteResult(pendingWriteDevice, service, characteristic.getUuid(), status == BluetoothGatt.GATT_SUCCESS, pendingWriteData);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // The value and service UUID are read on the stack's callback thread before the work
            // is posted. Every registered callback then gets them together with the device field
            // as it stands when the post runs.
            final byte[] value = characteristic.getValue();
            final UUID service = characteristic.getService() == null ? null : characteristic.getService().getUuid();
            handler.post(() -> {
                for (OtaCallbackAdapter callback : new ArrayList<>(callbacks)) {
                    callback.onDataReceived(device, service, characteristic.getUuid(), value);
                }
            });
        }
    };
}
