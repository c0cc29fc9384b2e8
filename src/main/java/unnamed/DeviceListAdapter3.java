/*
 * Shows scanned Bluetooth devices in a RecyclerView, reading rows from the list that
 * ScanResultsLiveData returns. The constructor observes the live data with the given lifecycle
 * owner, and each emission refreshes either one row or the whole list. Binding turns each raw
 * device name into a display name and shows the address and an RSSI strength level. A tap on a
 * row's connect area passes the device at that position to the registered listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.List;

import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;

public class DeviceListAdapter3 extends RecyclerView.Adapter {
    public Context context;
    /**
     * Taken once from the scan results in the constructor; getItemCount and bindDevice both read
     * this same reference.
     */
    public final List devices;
    public OnItemClickListener itemClickListener;
    public ConnectionViewModel deviceSource;
    public String placeholderText = "";

    public interface OnItemClickListener {
        void onItemClick(ExtendedBluetoothDevice device);
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public TextView nameText;
        public ImageView rssiIcon;
        public LinearLayout connectDeviceLayout;


        public DeviceViewHolder(DeviceRepairItemBinding binding) {
            super(binding.getRoot());
            addressText = binding.deviceAddress;
            nameText = binding.deviceName;
            rssiIcon = binding.rssi;
            connectDeviceLayout = binding.connectDevicesLinear;

            binding.addressLayout.setOnClickListener(clickView -> {
                AppLog.d("TTGGAA", "123");
            });

            // Only the connect area forwards taps to the item listener.
            binding.connectDevicesLinear.setOnClickListener(clickView -> {
                handleClick(clickView);
            });

        }

        /**
         * Nothing happens without a listener, and a position of -1 (holder not bound to a row) is
         * skipped. Any exception from the lookup or from the listener is caught and ignored.
         */
        private void handleClick(View clickView) {
            AppLog.d("TTGGAA", "321");
            if (itemClickListener != null) {
                AppLog.d("TTGGAA", "111");

                try {
                    int pos = getAdapterPosition();
                    if (pos > -1 && DeviceListAdapter3.this.devices.size() > 0) {
                        AppLog.d("TTGGAA", "222");
                        AppLog.d("TTGGAA", "333");
                        AppLog.d("TTGGAA", "555");
                        ExtendedBluetoothDevice ee = (ExtendedBluetoothDevice) DeviceListAdapter3.this.devices.get(getAdapterPosition());
                        itemClickListener.onItemClick(ee);
                    }
                } catch (Exception e) {
                }

            }

        }
    }

    public DeviceListAdapter3(LifecycleOwner lifecycleOwner,
                              ScanResultsLiveData scanResults,
                              ConnectionViewModel deviceSource1) {
        // The lifecycle owner must also be a Context, such as an activity, or this cast throws
        // ClassCastException.
        context = (Context) lifecycleOwner;
        devices = scanResults.getDevices();
        deviceSource = deviceSource1;
        // Observing through the owner ties refreshes to its lifecycle.
        scanResults.observe(lifecycleOwner, results -> onSourceChanged(results));
    }

    private void onSourceChanged(ScanResultsLiveData deviceLiveData) {
        // A non-null selected index redraws only that row; a null result rebinds every row.
        Integer index = deviceLiveData.consumeSelectedIndex();
        if (index != null) {
            notifyItemChanged(index);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates without attaching; the RecyclerView adds the row view itself.
        return new DeviceViewHolder(DeviceRepairItemBinding.inflate(inflater, parent, false));
    }

    /**
     * A device with a null name is treated as an empty name and shown as an unknown device.
     */
    public void bindDevice(DeviceViewHolder holder, int position) {
        ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) devices.get(position);
        String originalDeviceName = device.getName() == null ? "" : device.getName();
        // The replacements run in order over the whole string, each on the result of the one
        // before. That is why longer patterns come before their prefixes: ITC1P is matched before
        // ITC1, so it gets its own mapping instead of ITC1's mapping followed by a stray P.
        String newDeviceName = originalDeviceName
                .replace("VM40S", "VM40")
                .replace("BMS", "BooMax")
                .replace("BM", "BooMax")
                .replace("R4", "WM400 RX")
                .replace("T4", "WM400 TX")
                .replace("ITC1P", "Seekcom S1 Pro")
                .replace("ITC2P", "Seekcom S2 Pro")
                .replace("ITC1S", "Seekcom S1")
                .replace("ITC2S", "Seekcom S2")
                .replace("ITC3S", "Seekcom S3")
                .replace("ITC1", "Seekcom S1")
                .replace("ITC2", "Seekcom S2");
        // A name that is empty after mapping, including a null name, shows the unknown-device
        // string.
        if (!TextUtils.isEmpty(newDeviceName)) {
            holder.nameText.setText(newDeviceName);
        } else {
            holder.nameText.setText(R.string.unknown_device);
        }
        holder.addressText.setText(device.getAddress2());
        // Maps RSSI from -127..20 dBm onto a 0..100 image level
        int r = (int) ((device.getRssi() + 127.0f) * 100 / 147.0f);
        // For example, -60 dBm gives 67 × 100 / 147 ≈ 45.6, which the int cast truncates to level
        // 45.
        holder.rssiIcon.setImageLevel(r);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DeviceViewHolder instances.
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        bindDevice(deviceHolder, position);
    }
}
