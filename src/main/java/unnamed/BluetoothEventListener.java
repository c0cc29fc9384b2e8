/*
 * Callback interface that implementers use to receive Bluetooth device events. These cover scan
 * and provisioning state, device discovery, connection and disconnection with a device type,
 * errors, bonding and removal, received data, notified measurements and OTA status updates.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Callbacks for bluetooth device events.
 */
public interface BluetoothEventListener {


    void onScanStateChanged(final boolean isScanning, final boolean changed);

    void onProvisioningStateChanged(final boolean isProvisioning, final boolean changed);

    void onDeviceDiscovered(final BluetoothDevice device);

    void onDeviceConnected(final BluetoothDevice device, int bluetoothDeviceType);

    void onDeviceDisconnected(final BluetoothDevice device, int bluetoothDeviceType);

    void onDeviceError(final BluetoothDevice device, final int useMeshProv, final int errorCode);

    void onDeviceBonded(final BluetoothDevice device, int valueLen);

    void onDeviceRemoved(final BluetoothDevice device, final int nodeAddress);

    void onDeviceDataReceived(final BluetoothDevice device, final DeviceData service);

    void onDeviceNotified(final BluetoothDevice device, final Measurement profileData);

    void onStatusChanged(OtaStatus otaStatus);
}
