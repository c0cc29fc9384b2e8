/*
 * Shows found Bluetooth devices in a RecyclerView, one row per entry in devices, each row built
 * from a DeviceItemBinding. bindDevice turns the device name into a display name, shows the
 * address, marks the row as connected and sets a signal level from the RSSI. A tap on the row
 * container reports the device to openListener. A tap on the connect label reads the device UUID
 * from the mesh service data; for two fixed UUIDs it warns the user and empties the list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;

/**
 * Adapter for the list of found bluetooth devices.
 */
public class DeviceListAdapter extends RecyclerView.Adapter {
    public ConnectionViewModel meshManager;

    /**
     * Shared by reference with the list given to the constructor or to setDevices, so clearing it
     * in onIdentifyClick empties the caller's list too.
     */
    public List<ExtendedBluetoothDevice> devices = new ArrayList<>();
    public OnOpenItemClickListener openListener;
    public String filter = "";
    public Context context;

    public interface OnOpenItemClickListener {
        void onOpenItemClick(ExtendedBluetoothDevice device, int position);
    }

    /**
     * Swaps in the new list and redraws every row, since notifyDataSetChanged carries no per-item
     * change details.
     */
    public void setDevices(List<ExtendedBluetoothDevice> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public void setOnOpenItemClickListener(final OnOpenItemClickListener listener) {
        openListener = listener;
    }

    public DeviceListAdapter(final androidx.lifecycle.LifecycleOwner lifecycleOwner,
                             final List<ExtendedBluetoothDevice> devices,
                             final ConnectionViewModel meshManager) {
        super();
        // This cast throws ClassCastException unless the lifecycle owner is also a Context, such
        // as an activity.
        this.context = (Context) lifecycleOwner;
        this.devices = devices;
        this.meshManager = meshManager;

    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final DeviceItemBinding binding = DeviceItemBinding.inflate(layoutInflater, parent, false);
        return new DeviceViewHolder(binding);
    }

    public void bindDevice(@NonNull final DeviceViewHolder holder,
                           final int position) {

        final ExtendedBluetoothDevice device = devices.get(position);
        // Longer codes are replaced before any shorter code that is their prefix, so a longer code
        // is rewritten whole and a shorter code inside it is not matched first. A null name
        // becomes empty and falls through to the unknown-device label below.
        String modelname = (device.getName() == null ? "" : device.getName()).replace("VM40S", "VM40")
                .replace("BMS", "BooMax")
                .replace("BM", "BooMax")
                .replace("R4", "WM400 RX")
                .replace("T4", "WM400 TX")
                .replace("R5", "WM500 RX")
                .replace("T5", "WM500 TX")
                .replace("ITC1P", "Seekcom S1 Pro")
                .replace("ITC2P", "Seekcom S2 Pro")
                .replace("ITC1S", "Seekcom S1")
                .replace("ITC2S", "Seekcom S2")
                .replace("ITC3S", "Seekcom S3")
                .replace("ITC1", "Seekcom S1")
                .replace("ITC2", "Seekcom S2");
        // Show device name and address
        if (!TextUtils.isEmpty(modelname)) {
            holder.nameText.setText(modelname);
        } else {
            holder.nameText.setText(R.string.unknown_device);
        }
        holder.addressText.setText(device.getAddress2());
        // The label is always set to the connected string here, which is the text onConnectClick
        // compares before it reacts to a tap.
        holder.connectButton.setText(context.getString(R.string.Connected));
        holder.connectButton.setBackground(null);
        holder.connectButton.setEnabled(false);
        holder.progressIcon.clearAnimation();
        holder.progressIcon.setVisibility(View.GONE);
        // Maps RSSI linearly so that -127 gives 0 and 20 gives 100. For -60: 100 × 67 / 147 =
        // 45.6, truncated to 45, which is then set as the icon drawable's level.
        int rssiPercent = (int) (100.0f * (127.0f + device.getRssi()) / (127.0f + 20.0f));
        holder.signalIcon.setImageLevel(rssiPercent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindDevice((DeviceViewHolder) holder, position);
    }

    @Override
    public long getItemId(final int position) {
        // Uses the position itself as the ID, so IDs follow positions rather than devices.
        return position;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView progressIcon;
        public TextView nameText;
        public TextView addressText;
        public TextView connectButton;
        public ImageView signalIcon;

        /*
         * ViewHolder 的构造函数，用于初始化视图元素
         *
         * */
        public DeviceViewHolder(final DeviceItemBinding binding) {
            super(binding.getRoot());

            addressText = binding.deviceAddress;
            nameText = binding.deviceName;
            signalIcon = binding.rssi;
            connectButton = binding.actionConnect;
            progressIcon = binding.progress;

            // Handlers are set once per holder and read the holder's position when clicked, so a
            // recycled holder reports the item it shows at that moment.
            binding.deviceContainer.setOnClickListener(view -> onConnectClick(binding, view));
            //已连接
            binding.actionConnect.setOnClickListener(view -> onIdentifyClick(view));
        }

        public final void onConnectClick(DeviceItemBinding binding, final View view) {
            AppLog.d("TTGGAA", "123");
            // getAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to an item,
            // which the check below filters out.
            final int adapterPosition = getAdapterPosition();
            if (binding.actionConnect.getText().toString().equals(context.getString(R.string.Connected))) {
                if (openListener != null) {
                    AppLog.i("TAG", "已连接");
                    if (adapterPosition > -1) {
                        if (devices.size() > 0) {
                            // The device is fetched by adapter position, but the listener receives
                            // the layout position; the two can differ while adapter updates are
                            // pending.
                            openListener.onOpenItemClick(devices.get(adapterPosition), getLayoutPosition());
                        }
                    }
                }
            }
        }

        public final void onIdentifyClick(final View view) {
            AppLog.d("TTGGAA", "321");
            final int adapterPosition = getAdapterPosition();
            if (openListener != null) {
                AppLog.d("TTGGAA", "111");
                try {
                    if (adapterPosition > -1) {
                        if (devices.size() > 0) {
                            AppLog.d("TTGGAA", "222");
                            // Pulls the service data for the mesh service UUID from the device's
                            // scan result; if this is null, the tap does nothing further.
                            byte[] scanRecord = MeshUtils.getServiceData(devices.get(adapterPosition).getScanResult(), BleCommand.MESH_SERVICE_UUID);
                            if (scanRecord != null) {
                                AppLog.d("TTGGAA", "333");
                                UUID uuid = meshManager.getMeshManagerApi().getDeviceUuid(scanRecord);
                                AppLog.i("TAG-identifyNode2", uuid.toString());
                                // Compares the UUID text with two fixed values. On a match the
                                // list is emptied and every row is removed from the screen.
                                if (uuid.toString().equals("01000000-8c0b-2000-800b-2000ffffffff")
                                        || uuid.toString().equals("ffffffff-0100-0000-7c0b-2000e0f42000")) {
                                    AppLog.d("TTGGAA", "444");
                                    MeshUtils.showToast(context, context.getString(R.string.Bluetooth_restart_has_not_finished));
                                    devices.clear();
                                    notifyDataSetChanged();

                                } else {
                                    AppLog.d("TTGGAA", "555");
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    AppLog.e("TAG-identifyNode2", "onIdentifyClick failed", e);

                }
            }
        }
    }

}
