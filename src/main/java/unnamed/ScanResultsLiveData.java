package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.MeshBeacon;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class ScanResultsLiveData extends LiveData<ScanResultsLiveData> {
    /**
     * List of scanned devices.
     */
    public final List devices = new ArrayList<>();
    /**
     * Index of the last updated existing device, or null.
     */
    public Integer selectedIndex;

    /**
     * Clears the scan results.
     */
    public void clear() {
        devices.clear();
        selectedIndex = null;
        // Published only after the list and index are reset, so observers never see stale
        // selection.
        postValue(this);
    }

    /**
     * Adds or updates the device to/in the scan results list.
     *
     * @param result scan result.
     */
    public void addOrUpdateDevice(final ScanResult result) {
        int index = indexOfDevice(result);
        ExtendedBluetoothDevice device;
        // A new device clears selectedIndex and an existing one records its position. Observers
        // can then tell an insertion from an in-place update.
        if (index == -1) {
            device = new ExtendedBluetoothDevice(result);
            devices.add(device);
            selectedIndex = null;
        } else {
            device = (ExtendedBluetoothDevice) devices.get(index);
            selectedIndex = index;
        }

        device.setRssi(result.getRssi());
        device.setName(getDeviceName(result));
        // Published after both rssi and name are set, so one notification covers the whole update.
        postValue(this);
    }

    /**
     * Adds or updates the device to/in the scan results list.
     *
     * @param result device's scan result obtained from the scan.
     * @param beacon scanned beacon object.
     */
    public void addOrUpdateBeaconDevice(final ScanResult result,
                                        final MeshBeacon beacon) {
        int index = indexOfDevice(result);
        ExtendedBluetoothDevice device;
        // The beacon is used only when the device is new. An existing entry keeps whatever it was
        // created with.
        if (index == -1) {
            device = new ExtendedBluetoothDevice(result, beacon);
            devices.add(device);
            selectedIndex = null;
        } else {
            device = (ExtendedBluetoothDevice) devices.get(index);
            selectedIndex = index;
        }

        device.setRssi(result.getRssi());
        device.setName(getDeviceName(result));
        postValue(this);
    }

    /**
     * Returns the device name taken from the scan record.
     *
     * @param result scanned device.
     * @return device name or 'Unknown' if there is no scan record.
     */
    public final String getDeviceName(final ScanResult result) {
        // A scan record present but holding no name still yields whatever c() returns.
        if (result.getScanRecord() != null) {
            return result.getScanRecord().getDeviceName();
        }
        return "Unknown";
    }

    /**
     * Returns the list of scanned devices
     *
     * @return List of scanned devices.
     */
    public List getDevices() {
        return devices;
    }

    public List getDeviceList() {
        return devices;
    }

    public List getNodes() {
        return devices;
    }

    /**
     * Returns the selected index and clears it.
     */
    public Integer consumeSelectedIndex() {
        final Integer selectedPosition = selectedIndex;
        // Cleared on read, so a second call returns null until the next update.
        selectedIndex = null;
        return selectedPosition;
    }

    /**
     * Returns the index of the device in the list.
     *
     * @param result scan result.
     * @return index or -1 if not in the list.
     */
    public final int indexOfDevice(final ScanResult result) {
        int i = 0;
        // A linear scan that returns the first match, so lookups grow with the list.
        for (final ExtendedBluetoothDevice device : (List<ExtendedBluetoothDevice>) devices) {
            if (device.isSameDevice(result))
                return i;
            i++;
        }
        return -1;
    }
}
