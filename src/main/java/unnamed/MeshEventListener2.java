/*
 * Callbacks that one BLE link reports through, each naming the BluetoothDevice it concerns: the
 * steps of connecting and disconnecting, bonding changes, errors, and the bytes read or written.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/** Callbacks of the mesh BLE link (BleCommand) that MeshConnectionManager implements. */
public interface MeshEventListener2 {

    void onDeviceConnecting(BluetoothDevice device);

    void onServicesDiscovering(BluetoothDevice device);

    void onDeviceInitializing(BluetoothDevice device, boolean retry);

    void onDeviceReady(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onLinkLoss(BluetoothDevice device);

    void onDeviceError(BluetoothDevice device, String errorMessage, int errorCode);

    void onDeviceNotSupported(BluetoothDevice device);

    void onBondRequired(BluetoothDevice device);

    void onDeviceBonded(BluetoothDevice device);

    void onDeviceUnbonded(BluetoothDevice device);

    /**
     * Both received and written data arrive as a raw pdu byte array together with an mtu value;
     * the interface itself does no splitting or checking.
     */
    void onDataReceived(BluetoothDevice device, int mtu, byte[] pdu);

    void onDataWritten(BluetoothDevice device, int mtu, byte[] pdu);
}
