/*
 * Adds the OTA service to a Robolectric GATT link and puts a wrapper in front of the app's
 * callback. Each forwarded callback passes through unchanged. After a characteristic write, the
 * written value goes to the device object, and its non-null answer arrives on the notify
 * characteristic as a change. The app's callback must already be set on the shadow, because it is
 * captured once. The connection is reported last, so every later callback runs through the
 * wrapper.
 */
package standin.ota;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.shadows.ShadowBluetoothGatt;

import unnamed.JieliOtaManager;

/**
 * Test side of the OTA device stand-in: gives the app's GATT link the OTA service, hands every write
 * to the stand-in and delivers its answers as notifications, then reports the link as connected.
 */
public final class OtaAttach {
    private OtaAttach() {
    }

    public static void attach(final BluetoothGatt gatt, final OtaStandInDevice device) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        final BluetoothGattService service = new BluetoothGattService(JieliOtaManager.OTA_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(JieliOtaManager.OTA_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(JieliOtaManager.OTA_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The client configuration descriptor gives the app somewhere to write when it enables
        // notifications.
        notify.addDescriptor(new BluetoothGattDescriptor(JieliOtaManager.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        final BluetoothGattCallback app = shadow.getGattCallback();
        // Only these five callbacks are forwarded to the app; every other callback keeps
        // BluetoothGattCallback's default.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // The app sees its write complete before the answer arrives. A null answer sends
                // no notification.
                app.onCharacteristicWrite(g, characteristic, status);
                final byte[] answer = device.onWrite(characteristic.getValue());
                if (answer != null) {
                    // The one notify characteristic is reused, and each answer replaces its value
                    // before the change is delivered.
                    notify.setValue(answer);
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
        shadow.notifyConnection(gatt.getDevice().getAddress());
    }
}
