/*
 * Wraps a BLE scan result with its device, display name, signal strength and an optional mesh
 * beacon, and can be sent through a Parcel. Both scan constructors copy the device and RSSI from
 * the result and take the name from the scan record when one is present. Equality and isSameDevice
 * compare by device address only.
 */
package no.nordicsemi.android.nrfmesh.adapter;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import no.nordicsemi.android.mesh.MeshBeacon;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

/**
 * Wrapper class for {@link ScanResult} that holds mesh beacon, name and rssi of the device
 */
public class ExtendedBluetoothDevice implements Parcelable {
    public final ScanResult scanResult;
    public final BluetoothDevice device;
    /**
     * Stays "Unknown" only when the scan result has no scan record; otherwise it is replaced by
     * whatever the record reports.
     */
    public String name = "Unknown";
    public int rssi;

    /**
     * Null unless the two-argument constructor or the Parcel supplied one.
     */
    public MeshBeacon meshBeacon;

    public ExtendedBluetoothDevice(final ScanResult scanResult) {
        this.scanResult = scanResult;
        this.device = scanResult.getDevice();
        final ScanRecord record = scanResult.getScanRecord();
        if (record != null) {
            this.name = record.getDeviceName();
        }
        this.rssi = scanResult.getRssi();
    }

    public ExtendedBluetoothDevice(final ScanResult scanResult, final MeshBeacon meshBeacon) {
        this.scanResult = scanResult;
        this.device = scanResult.getDevice();
        final ScanRecord record = scanResult.getScanRecord();
        if (record != null) {
            name = record.getDeviceName();
        }
        this.rssi = scanResult.getRssi();
        this.meshBeacon = meshBeacon;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: device, scan result, name,
     * rssi, beacon; changing one side without the other corrupts restored objects.
     */
    public ExtendedBluetoothDevice(final Parcel in) {
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        this.name = in.readString();
        this.rssi = in.readInt();
        this.meshBeacon = in.readParcelable(MeshBeacon.class.getClassLoader());
    }

    public static final Creator<ExtendedBluetoothDevice> CREATOR = new Creator<ExtendedBluetoothDevice>() {
        @Override
        public ExtendedBluetoothDevice createFromParcel(Parcel in) {
            return new ExtendedBluetoothDevice(in);
        }

        @Override
        public ExtendedBluetoothDevice[] newArray(int size) {
            return new ExtendedBluetoothDevice[size];
        }
    };

    @Override
    public boolean equals(final Object other) {
        if (other instanceof ExtendedBluetoothDevice) {
            // Two wrappers are equal when their device addresses match, regardless of name, rssi
            // or beacon.
            return device.getAddress().equals(((ExtendedBluetoothDevice) other).device.getAddress());
        }
        // Any other type falls back to Object identity.
        return super.equals(other);
    }

    public String getAddress2() {
        return device.getAddress();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public MeshBeacon getMeshBeacon() {
        return meshBeacon;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    /**
     * Matches a new scan result to this entry by device address alone.
     */
    public boolean isSameDevice(final ScanResult result) {
        return device.getAddress().equals(result.getDevice().getAddress());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(device, flags);
        dest.writeParcelable(scanResult, flags);
        dest.writeString(name);
        dest.writeInt(rssi);
        dest.writeParcelable(meshBeacon, flags);
    }
}
