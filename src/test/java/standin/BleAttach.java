package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

import standin.mesh.StandInMesh;
import standin.ota.OtaAttach;
import standin.ota.OtaStandInDevice;
import unnamed.JieliOtaManager;

/**
 * Attaches a StandInMesh to the app through Robolectric's Bluetooth shadows: each node advertises
 * (ShadowBluetoothLeScanner.addScanResult) with the service and service data it has now, and a GATT
 * connection to it (ShadowBluetoothDevice's connectGatt) offers the Mesh Provisioning or Mesh Proxy
 * service; a write on the data-in characteristic goes to the stand-in, whose answers come back as
 * notifications (the GATT callback's onCharacteristicChanged). Every callback is posted to the main
 * looper, as a real stack delivers them later than the call.
 */
public final class BleAttach {
    /**
     * The standard Client Characteristic Configuration descriptor, added to the data-out
     * characteristic so the app has a descriptor to write when it turns notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    private final StandInMesh mesh;
    private final BluetoothAdapter adapter;
    /**
     * Every forwarded callback is posted here, so it runs after the app's own call has returned.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /** When set, a firmware-update link (the app's JieliOtaManager) to a node reaches this OTA stand-in. */
    public OtaStandInDevice ota;

    public BleAttach(final Application app, final StandInMesh mesh) {
        this.mesh = mesh;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    /** Lets every node advertise as it is now (a scan started after this finds them). */
    public void advertise() {
        for (final StandInMesh.Node node : mesh.getNodes()) {
            final BluetoothDevice device = adapter.getRemoteDevice(node.getAddress());
            shadowOf(device).setName(node.getName());
            // From now on, connectGatt on this device runs onGattConnection.
            shadowOf(device).setGattConnectionInterceptor(this::onGattConnection);
            final ScanRecord record = ScanRecord.parseFromBytes(advertisement(node));
            // Reads the shadow scanner's result set through reflection by field name, so an
            // existing entry for the same address can be dropped first.
            final java.util.Set<ScanResult> adverts = org.robolectric.util.ReflectionHelpers.getField(shadowOf(adapter.getBluetoothLeScanner()), "scanResults");
            adverts.removeIf(r -> r.getDevice().getAddress().equals(node.getAddress())); // one advertisement per device at a time
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                    new ScanResult(device, 0x1, 1, 0, 0xFF, 127, -50, 0, record, SystemClock.elapsedRealtimeNanos()));
        }
    }

    /**
     * Builds the raw advertisement as length-prefixed fields, where each length counts the type
     * byte plus the payload. The fields are flags, the 16-bit service UUID, service data for that
     * UUID, and the name.
     */
    private static byte[] advertisement(final StandInMesh.Node node) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final UUID service = node.getServiceUuid();
        // Takes the 16-bit id from a base-form UUID. For 00001828-…, the top 32 bits are
        // 0x00001828, so id is 0x1828, which is written low byte first as 0x28, 0x18.
        final int id = (int) (service.getMostSignificantBits() >>> 32) & 0xFFFF;
        out.write(new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, (byte) id, (byte) (id >> 8)}, 0, 7);
        final byte[] data = node.getServiceData();
        // The type byte plus two UUID bytes plus the data. For example, 9 data bytes give a length
        // of 12, as in the hand-built record in the OTA repair test.
        out.write(data.length + 3);
        out.write(0x16);
        out.write(id);
        out.write(id >> 8);
        out.write(data, 0, data.length);
        final byte[] name = node.getName().getBytes(StandardCharsets.UTF_8);
        // The type byte plus the name. "R4-0001" has 7 bytes, so the length is 8.
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    private void onGattConnection(final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        final BluetoothGattCallback app = shadow.getGattCallback();
        // Inner and anonymous classes of JieliOtaManager have names that start with its own name,
        // so this catches a callback declared inside it.
        if (ota != null && app.getClass().getName().startsWith(JieliOtaManager.class.getName())) {
            // Posted, so the attach happens after connectGatt has returned to the app.
            main.post(() -> OtaAttach.attach(gatt, ota));
            return;
        }
        final StandInMesh.Node node = mesh.getNode(gatt.getDevice().getAddress());
        mesh.connect(node.getAddress());
        // A provisioned node offers the proxy service; an unprovisioned one offers the
        // provisioning service.
        final boolean proxy = node.isProvisioned();
        final BluetoothGattService service = new BluetoothGattService(
                proxy ? StandInMesh.MESH_PROXY_SERVICE : StandInMesh.MESH_PROVISIONING_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic dataIn = new BluetoothGattCharacteristic(
                proxy ? StandInMesh.MESH_PROXY_DATA_IN : StandInMesh.MESH_PROVISIONING_DATA_IN,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic dataOut = new BluetoothGattCharacteristic(
                proxy ? StandInMesh.MESH_PROXY_DATA_OUT : StandInMesh.MESH_PROVISIONING_DATA_OUT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        dataOut.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(dataIn);
        service.addCharacteristic(dataOut);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(dataOut);
        // Replaces the app's callback with a wrapper. The app's callback, held in app, still
        // receives every event, but always later, through the main looper.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                main.post(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                main.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                main.post(() -> app.onMtuChanged(g, mtu, status));
            }

            // One flag per connection, so repeated descriptor writes start only one report loop.
            private boolean reporting;

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                main.post(() -> app.onDescriptorWrite(g, d, status));
                if (proxy && !reporting) { // notifications on: the nodes' own reports, once a second while the link is up
                    reporting = true;
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The loop ends by not reposting itself once the link is down or
                            // closed.
                            if (!shadow.isConnected() || shadow.isClosed()) return;
                            for (final byte[] report : mesh.reports()) {
                                dataOut.setValue(report);
                                // Inside the loop, reports are delivered straight away rather than
                                // posted one by one.
                                app.onCharacteristicChanged(g, dataOut, report);
                            }
                            main.postDelayed(this, 1000);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The bytes are read now, before the post; a further write before the posted block
                // runs would otherwise replace them.
                final byte[] written = shadow.getLatestWrittenBytes();
                main.post(() -> {
                    app.onCharacteristicWrite(g, c, status);
                    // The state is compared before and after the write, to catch the write that
                    // finishes provisioning.
                    final boolean wasProvisioned = node.isProvisioned();
                    final List<byte[]> answers = mesh.onWrite(c.getUuid(), written);
                    if (!wasProvisioned && node.isProvisioned()) advertise(); // now as a proxy of the network
                    for (final byte[] answer : answers) {
                        // Each answer is posted separately, after onCharacteristicWrite, so the
                        // app sees the write acknowledged before any answer, and the answers in
                        // their order.
                        main.post(() -> {
                            dataOut.setValue(answer);
                            app.onCharacteristicChanged(g, dataOut, answer);
                        });
                    }
                });
            }
        });
        // Posted after the service setup, so the app's discovery finds the service already in
        // place.
        main.post(() -> shadow.notifyConnection(node.getAddress()));
    }
}
