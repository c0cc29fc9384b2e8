/*
 * Adapts a BLE connection manager singleton to the OTA library's abstract transport base class.
 * Each overridden method forwards connect, disconnect, write and lookup calls to the manager. The
 * registered callback feeds connection, MTU and incoming data events back into the base class.
 * Connection states are first translated by convertStatus. OTA errors reach an optional
 * ErrorListener, and D releases the manager after the base cleanup.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import java.util.UUID;

import unnamed.AppLog;
import unnamed.GattWriteCallback;
import unnamed.JieliOtaManager;
import unnamed.OtaCallbackAdapter;
import unnamed.OtaStatus;

public class OtaBleUpdater extends com.jieli.jl_bt_ota.impl.a {
    public final JieliOtaManager bleManager;

    public OtaBleUpdater(Context context) {
        super(context);
        bleManager = JieliOtaManager.getInstance();
        // The callback is registered once per updater instance, and it relays manager events into
        // the base class's w, r2 and s2.
        bleManager.registerCallback(new OtaCallbackAdapter() {
            @Override
            public void onConnectionStateChanged(BluetoothDevice device, int status) {
                super.onConnectionStateChanged(device, status);

                int changeStatus = convertStatus(status);

                OtaBleUpdater.this.w(device, changeStatus);
            }

            @Override
            public void onMtuChanged(BluetoothDevice device, int progress, int n) {
                super.onMtuChanged(device, progress, n);
                // The gatt passed on is taken from the manager through b, not from the callback
                // arguments.
                OtaBleUpdater.this.r2(OtaBleUpdater.this.b(), progress, n);
            }

            @Override
            public void onDataReceived(BluetoothDevice device, UUID serviceUUID, UUID characterUUID, byte[] value) {
                super.onDataReceived(device, serviceUUID, characterUUID, value);
                OtaBleUpdater.this.s2(device, value);
            }
        });


    }

    /**
     * Maps the BLE manager's connection status to the status code used by the OTA manager.
     *
     * @param status BLE manager status
     * @return OTA manager status
     */
    public final int convertStatus(int status) {
        // Manager 0 or 3 becomes 0, 1 becomes 3 and 2 becomes 1. For example, status 1 returns 3.
        // Any other value returns 0 early and skips the second log.
        int changeStatus = 0;
        AppLog.d("TTTAAAGGG2","status=" + status);
        switch (status) {
            case 0:
            case 3:
                changeStatus = 0;
                break;
            case 1:
                changeStatus = 3;
                break;
            case 2:
                changeStatus = 1;
                break;
            default:
                return 0;
        }
        AppLog.d("TTTAAAGGG2","changeStatus=" + changeStatus);
        return changeStatus;
    }

    @Override
    public BluetoothDevice g() {
        return bleManager.getConnectedDevice();
    }

    @Override
    public boolean a(BluetoothDevice device, byte[] command) {
        // The write result callback is empty, so a failed GATT write is not reported back.
        bleManager.writeDataByBle(device, JieliOtaManager.OTA_SERVICE_UUID, JieliOtaManager.OTA_WRITE_UUID, command, new GattWriteCallback() {
            @Override
            public void onWriteResult(BluetoothDevice device, UUID serviceUUID, UUID characterUUID, boolean success, byte[] value) {
            }
        });

        // Returns true as soon as the write is queued, whatever the later write outcome is.
        return true;
    }

    @Override
    public void d(BluetoothDevice device) {
        bleManager.connectBleDevice(device);
    }

    @Override
    public BluetoothGatt b() {
        return bleManager.getConnectedGatt();
    }

    @Override
    public void e(BluetoothDevice device) {
        bleManager.disconnect(device);
    }

    public interface ErrorListener {
        void onError(OtaStatus otaStatus);
    }

    /**
     * This may be null, and f then only logs the status.
     */
    public ErrorListener errorListener;

    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void f(OtaStatus otaStatus) {
        AppLog.d("TTTAAAGGG",otaStatus.getMessage());
        if(errorListener!=null){
            errorListener.onError(otaStatus);
        }

    }

    @Override
    public void D() {
        // Base cleanup runs first, then the shared manager is released.
        super.D();

        bleManager.release();

    }
}
