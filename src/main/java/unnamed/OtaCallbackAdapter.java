package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Events of the OTA BLE link (JieliOtaManager). Status values are JieliOtaManager's STATE_*.
 */
public class OtaCallbackAdapter {
    public void onConnectionStateChanged(BluetoothDevice device, int status) {
    }

    public void onMtuChanged(BluetoothDevice device, int mtu, int status) {
    }

    public void onDataReceived(BluetoothDevice device, UUID serviceUUID, UUID characterUUID, byte[] value) {
    }
}
