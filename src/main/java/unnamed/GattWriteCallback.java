package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Result of one characteristic write made through JieliOtaManager.writeDataByBle.
 */
public interface GattWriteCallback {
    void onWriteResult(BluetoothDevice device, UUID serviceUUID, UUID characterUUID, boolean success, byte[] value);
}
