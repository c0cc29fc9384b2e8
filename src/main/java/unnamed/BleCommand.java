/*
 * Three flags hold the link state. deviceReady follows the connection observer,
 * provisioningComplete records which service discovery found, and nodeReset marks the next
 * disconnection as expected. isRequiredServiceSupported picks the characteristics, initialize then
 * queues the MTU request and the notification setup, and sendPdu writes only while a Data In
 * characteristic is held and the link is connected. Callbacks are optional, and every forward to
 * them is skipped while none is set.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.log.LogContract;
import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;

/**
 * The BLE link to a mesh node: connects, discovers the Mesh Provisioning (0x1827) or Mesh Proxy
 * (0x1828) service, asks for a large MTU, writes the PDUs MeshManagerApi makes to the service's
 * Data In characteristic and hands each notification of its Data Out characteristic to the
 * callbacks (MeshConnectionManager), which pass it on to MeshManagerApi.handleNotifications.
 * The UUID constants are the filters the screens start their scans with.
 */
public class BleCommand extends BleManager {

    /**
     * Each value is a Bluetooth SIG 16-bit assigned number expanded over the Bluetooth base UUID.
     */
    public static final UUID MESH_PROVISIONING_UUID = UUID.fromString("00001827-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROVISIONING_DATA_IN = UUID.fromString("00002ADB-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROVISIONING_DATA_OUT = UUID.fromString("00002ADC-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_UUID = UUID.fromString("00001828-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_DATA_IN = UUID.fromString("00002ADD-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_DATA_OUT = UUID.fromString("00002ADE-0000-1000-8000-00805F9B34FB");

    /** Service data of an unprovisioned device's advertisement. */
    public static final UUID MESH_SERVICE_UUID = MESH_PROVISIONING_UUID;
    /**
     * These names are only aliases. serviceUuid and PROVISIONING_SERVICE equal
     * MESH_PROVISIONING_UUID, and every name from PROXY_SERVICE down equals MESH_PROXY_UUID, so a
     * scan filtered by any of them finds proxy nodes.
     */
    public static final UUID serviceUuid = MESH_PROVISIONING_UUID;
    /** Scan filters: unprovisioned devices, or the proxy nodes of the network. */
    public static final UUID PROVISIONING_SERVICE = MESH_PROVISIONING_UUID;
    public static final UUID PROXY_SERVICE = MESH_PROXY_UUID;
    public static final UUID SCAN_FILTER = MESH_PROXY_UUID;
    public static final UUID DEFAULT = MESH_PROXY_UUID;
    public static final UUID SCAN = MESH_PROXY_UUID;
    public static final UUID BLE_SCAN = MESH_PROXY_UUID;
    public static final UUID START = MESH_PROXY_UUID;
    public static final UUID CONNECT = MESH_PROXY_UUID;
    public static final UUID AUTO_CONNECT = MESH_PROXY_UUID;
    public static final UUID DISCONNECT = MESH_PROXY_UUID;
    public static final UUID STATUS_REQUEST = MESH_PROXY_UUID;
    public static final UUID CONNECT_TO_NETWORK = MESH_PROXY_UUID;
    public static final UUID MESH_PROXY = MESH_PROXY_UUID;
    public static final UUID PROXY_SCAN_FILTER = MESH_PROXY_UUID;
    public static final UUID RECONNECT = MESH_PROXY_UUID;

    /**
     * 517 bytes is the largest ATT MTU Android accepts; the link settles on what both sides
     * support.
     */
    private static final int MTU_SIZE_MAX = 517;

    private MeshEventListener2 callbacks;
    private LogSession logSession;
    private BluetoothGattCharacteristic dataIn;
    private BluetoothGattCharacteristic dataOut;
    /**
     * Set only by isRequiredServiceSupported and kept across disconnections until the next
     * discovery.
     */
    private boolean provisioningComplete;
    private boolean deviceReady;
    /**
     * Set by onNodeReset and cleared at the end of a forwarded disconnection, so it affects a
     * single disconnect.
     */
    private boolean nodeReset;

    public BleCommand(final Context context) {
        super(context);
        setConnectionObserver(new ConnectionObserver() {
            @Override
            public void onDeviceConnecting(BluetoothDevice device) {
                // deviceReady is true only between onDeviceReady and the next connecting,
                // disconnecting or disconnected event or service invalidation.
                deviceReady = false;
                if (callbacks != null) callbacks.onDeviceConnecting(device);
            }

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                if (callbacks != null) callbacks.onServicesDiscovering(device);
            }

            @Override
            public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
                if (callbacks != null) callbacks.onDeviceError(device, "Failed to connect", reason);
            }

            @Override
            public void onDeviceReady(BluetoothDevice device) {
                deviceReady = true;
                if (callbacks != null) callbacks.onDeviceReady(device);
            }

            @Override
            public void onDeviceDisconnecting(BluetoothDevice device) {
                deviceReady = false;
                if (callbacks != null) callbacks.onDeviceDisconnecting(device);
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device, int reason) {
                deviceReady = false;
                if (callbacks == null) return;
                // A device without either mesh service is reported as not supported and then as
                // disconnected. A link loss after onNodeReset is reported as a plain
                // disconnection: reason REASON_LINK_LOSS with nodeReset true reaches
                // onDeviceDisconnected, not onLinkLoss.
                if (reason == REASON_NOT_SUPPORTED) {
                    callbacks.onDeviceNotSupported(device);
                    callbacks.onDeviceDisconnected(device);
                } else if (reason == REASON_LINK_LOSS && !nodeReset) {
                    callbacks.onLinkLoss(device);
                } else {
                    callbacks.onDeviceDisconnected(device);
                }
                // Cleared here after the event is forwarded; the early return above leaves it set
                // when no callbacks are attached.
                nodeReset = false;
            }
        });
    }

    public void setCallbacks(final MeshEventListener2 callbacks) {
        this.callbacks = callbacks;
    }

    public void setLogSession(final LogSession session) {
        this.logSession = session;
    }

    @Override
    public void log(final int priority, final String message) {
        if (logSession != null) {
            Logger.log(logSession, LogContract.Log.Level.fromPriority(priority), message);
        }
        // INFO and higher priorities also go to AppLog; lower priorities reach only the log
        // session, when one is set.
        if (priority >= Log.INFO) {
            AppLog.i("BleCommand", message);
        }
    }

    /** true once the connected device offers the Mesh Proxy service, i.e. it is a provisioned node. */
    public boolean isProvisioningComplete() {
        return provisioningComplete;
    }

    public boolean isDeviceReady() {
        return deviceReady;
    }

    /** The node was reset: the link loss that follows is an expected disconnection. */
    public void onNodeReset() {
        nodeReset = true;
    }

    @Override
    public int getMtu() {
        return super.getMtu();
    }

    /**
     * Writes a PDU made by MeshManagerApi to the Data In characteristic of the connected service
     * (MeshManagerApi has already cut it to the MTU).
     */
    public void sendPdu(final byte[] pdu) {
        // Without a Data In characteristic or a connection, the PDU is dropped and no callback
        // fires.
        if (dataIn == null || !isConnected()) return;
        // The MTU is read when the write is queued, and that value is the one passed to
        // onDataWritten.
        final int mtu = getMtu();
        writeCharacteristic(dataIn, pdu, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                .with((device, data) -> {
                    if (callbacks != null) callbacks.onDataWritten(device, mtu, data.getValue());
                })
                .enqueue();
    }

    @Override
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
        // The proxy service wins when a device offers both, so provisioningComplete is true for
        // such a device.
        final BluetoothGattService proxy = gatt.getService(MESH_PROXY_UUID);
        if (proxy != null) {
            dataIn = proxy.getCharacteristic(MESH_PROXY_DATA_IN);
            dataOut = proxy.getCharacteristic(MESH_PROXY_DATA_OUT);
            provisioningComplete = true;
        } else {
            final BluetoothGattService provisioning = gatt.getService(MESH_PROVISIONING_UUID);
            // Returning false makes the library treat the device as unsupported, which leads to
            // the REASON_NOT_SUPPORTED branch above.
            if (provisioning == null) return false;
            dataIn = provisioning.getCharacteristic(MESH_PROVISIONING_DATA_IN);
            dataOut = provisioning.getCharacteristic(MESH_PROVISIONING_DATA_OUT);
            provisioningComplete = false;
        }
        if (dataIn == null || dataOut == null) return false;
        // Both masks must be non-zero: sendPdu writes without response and initialize enables
        // notifications, so a characteristic lacking either property fails discovery.
        final int writeProps = dataIn.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        final int notifyProps = dataOut.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        return writeProps != 0 && notifyProps != 0;
    }

    @Override
    protected void initialize() {
        final BluetoothDevice device = getBluetoothDevice();
        if (callbacks != null) callbacks.onDeviceInitializing(device, false);
        // Requests run in queue order, the MTU request first and then notifications. The
        // notification callback is set before enabling so that the first notification is not
        // missed.
        requestMtu(MTU_SIZE_MAX).enqueue();
        setNotificationCallback(dataOut).with((dev, data) -> {
            // getMtu is read for each notification, so it gives the MTU negotiated by that time.
            if (callbacks != null) callbacks.onDataReceived(dev, getMtu(), data.getValue());
        });
        enableNotifications(dataOut).enqueue();
    }

    @Override
    protected void onServicesInvalidated() {
        // With the characteristics cleared, sendPdu drops PDUs until discovery runs again.
        dataIn = null;
        dataOut = null;
        deviceReady = false;
    }
}
