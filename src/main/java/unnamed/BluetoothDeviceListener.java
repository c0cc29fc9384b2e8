package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Interface to notify when device state changes.
 */
public interface BluetoothDeviceListener {
    /**
     * Called when a device is no longer in range.
     *
     * @param device bluetooth device that is no longer in range.
     */
    void onDeviceRemoved(final BluetoothDevice device);

    /**
     * Called when a device was found while scanning.
     *
     * @param device found bluetooth device.
     */
    void onDeviceFound(final BluetoothDevice device);

    /**
     * Called when a device is scanned.
     *
     * @param device found bluetooth device.
     * @param name   device name.
     * @param rssi   signal strength.
     */
    void onDeviceScanned(final BluetoothDevice device, final String name, final int rssi);

    /**
     * Called when a device is selected.
     *
     * @param device selected bluetooth device.
     */
    void onDeviceSelected(final BluetoothDevice device);

    /**
     * Called when the device is lost.
     *
     * @param device Bluetooth device that is no longer in range.
     */
    void onDeviceLost(final BluetoothDevice device);

    /**
     * Called when the device is connected.
     *
     * @param device connected device.
     */
    void onDeviceConnected(final BluetoothDevice device);

    /**
     * Called when the device is disconnected.
     *
     * @param device disconnected device.
     */
    void onDeviceDisconnected(final BluetoothDevice device);

    /**
     * Called when the connection state of the device changes.
     *
     * @param device      device whose connection changed.
     * @param isReconnect whether this is a reconnection.
     */
    void onDeviceConnectionChanged(final BluetoothDevice device, final boolean isReconnect);

    /**
     * Called when the device is bonded.
     *
     * @param device remote bluetooth device that is bonded.
     */
    void onDeviceBonded(final BluetoothDevice device);

    /**
     * Called when the device is unbonded.
     *
     * @param device remote bluetooth device that is unbonded.
     */
    void onDeviceUnbonded(final BluetoothDevice device);

    /**
     * Called when the device is ready.
     *
     * @param device remote bluetooth device that is ready.
     */
    void onDeviceReady(final BluetoothDevice device);

    /**
     * Called when an error occurs on the device.
     *
     * @param device bluetooth device the error belongs to.
     */
    void onDeviceError(final BluetoothDevice device);

    /**
     * Called with an event code for the device. Does nothing by default.
     *
     * @param device remote bluetooth device.
     * @param event  event code.
     */
    default void onDeviceEvent(final BluetoothDevice device, final int event) {

    }

    /**
     * Hook to filter out certain devices.
     *
     * @param bluetoothDevice the device to be tested for filtering
     * @return true if the device has to be ignored.
     */
    default boolean shouldIgnoreDevice(final BluetoothDevice bluetoothDevice) {
        // Default ignores no device, so every device passes unless overridden. Return true to drop
        // a device. The caller decides what ignoring means, since none of these callbacks receive
        // that decision.
        return false;
    }
}
