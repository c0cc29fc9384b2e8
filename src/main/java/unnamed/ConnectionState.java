package unnamed;

import android.bluetooth.BluetoothProfile;

import androidx.lifecycle.LiveData;

/**
 * State of the scanner and of the link to the mesh proxy, observed by the screens that reconnect
 * to the network on their own: Bluetooth on or off, a scan running, devices found, connected.
 */
public class ConnectionState extends LiveData<ConnectionState> implements ScannerLiveData, ConnectionEvent {

    private boolean bluetoothEnabled;
    private boolean scanning;
    private boolean devicesFound;
    private final BleCommand link;

    ConnectionState(final boolean bluetoothEnabled, final BleCommand link) {
        this.bluetoothEnabled = bluetoothEnabled;
        this.link = link;
        postValue(this);
    }

    /** Makes the observers receive the current state again. */
    public void refresh() {
        postValue(this);
    }

    void setBluetoothEnabled(final boolean enabled) {
        bluetoothEnabled = enabled;
        if (!enabled) {
            scanning = false;
            devicesFound = false;
        }
        postValue(this);
    }

    public void startScanning() {
        scanning = true;
        postValue(this);
    }

    void stopScanning() {
        scanning = false;
        postValue(this);
    }

    void onDevicesFound() {
        devicesFound = true;
        postValue(this);
    }

    void clearDevices() {
        devicesFound = false;
        postValue(this);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    /** Bluetooth is on, so a scan or a connection can be started. */
    public boolean isAvailable() {
        return bluetoothEnabled;
    }

    public boolean isReady() {
        return bluetoothEnabled;
    }

    public boolean isScannerReady() {
        return bluetoothEnabled;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isStarted() {
        return scanning;
    }

    /** No device found by the current scan yet. */
    public boolean isEmpty() {
        return !devicesFound;
    }

    public boolean isConnecting() {
        return link.getConnectionState() == BluetoothProfile.STATE_CONNECTING;
    }

    public boolean isConnected() {
        return link.isConnected();
    }

    public boolean isDisconnected() {
        return link.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean canReconnect() {
        return bluetoothEnabled && isDisconnected();
    }

}
