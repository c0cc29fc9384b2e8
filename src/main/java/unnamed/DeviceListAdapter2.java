/*
 * Lists scanned Bluetooth devices in a RecyclerView and redraws whenever the observed
 * ScanResultsLiveData emits. Each row shows a display name built by substring substitution, an
 * address and a signal level. Tapping the button reads the device's mesh UUID from its service
 * data before calling the listener's onIconClick; tapping the row calls onOpenItemClick only once
 * the button reads Connected. setConnectedAddress records the connected device, empties devices
 * and redraws, and bindDevice then hides the row whose address matches. The holders and the
 * observer share devices and connectedAddress with the adapter.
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

import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;

public class DeviceListAdapter2 extends RecyclerView.Adapter {
    public OnItemClickListener listener;
    public ScanResultsLiveData repository;
    /**
     * Raw List taken from repository.getDevices() at construction; rows are cast to
     * ExtendedBluetoothDevice, and clear() on it empties what getItemCount reports.
     */
    public List devices;
    public Context context;
    public ConnectionViewModel network;

    /**
     * Empty means no device is marked connected, and bindDevice then leaves row visibility, scale
     * and button state as they were.
     */
    public String connectedAddress = "";

    /**
     * Callback interface for Activities that use this adapter.
     */
    public interface OnItemClickListener {

        /**
         * This method will be invoked when the device row is clicked.
         *
         * @param device the bluetooth device that was clicked.
         */
        void onOpenItemClick(final ExtendedBluetoothDevice device, final int pos);

        /**
         * This method will be invoked when the device connect button is clicked.
         *
         * @param device the bluetooth device that was clicked.
         */
        void onIconClick(final ExtendedBluetoothDevice device, final ImageView pb_lodaing);
    }

    /**
     * Constructor of the Adapter
     *
     */
    public DeviceListAdapter2(final androidx.lifecycle.LifecycleOwner host,
                              final ScanResultsLiveData repository,
                              final ConnectionViewModel network) {
        // host must be a Context as well as a androidx.lifecycle.LifecycleOwner, otherwise this cast throws
        // ClassCastException.
        this.context = (Context) host;
        this.repository = repository;
        this.devices = repository.getDevices();
        this.network=network;
        // The observer is tied to host's lifecycle, so updates stop once host is destroyed.
        repository.observe(host, results -> onStatusChanged(results));
    }
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * If repository returns a selected index, only that row is redrawn; otherwise every row is
     * rebound.
     */
    private void onStatusChanged(final ScanResultsLiveData repository) {
        final Integer index = repository.consumeSelectedIndex();
        if (index != null) {
            notifyItemChanged(index);
        } else {
            notifyDataSetChanged();
        }
    }



    /**
     * Holds one row's views and wires its two click handlers once at creation; each handler looks
     * the device up by position at click time rather than capturing it.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView addressText;
        public TextView connectButton;

        public ImageView signalIcon;

        public ImageView connectingIndicator;
        public DeviceViewHolder(@NonNull final DeviceItemBinding binding) {
            super(binding.getRoot());

            addressText = binding.addressText;
            nameText = binding.nameText;
            signalIcon = binding.signalIcon;
            connectButton = binding.connectButton;
            connectingIndicator = binding.connectingIndicator;
            binding.itemLayout.setOnClickListener((v -> {
                onConnectClick(binding,v);
            }));
            binding.connectButton.setOnClickListener((view -> {
                onIdentifyClick(binding,view);
            }));
        }


        private void onConnectClick(final DeviceItemBinding binding, final View view) {
            AppLog.i("TTGGAA","123");

            // Acts only when the button text equals the localized Connected string, which
            // bindDevice sets for the connected address.
            if (binding.connectButton.getText().toString().equals(context.getString(R.string.Connected))) {
                if (listener != null) {
                    AppLog.d("TAG","已连接");

                    // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the row is not
                    // bound to data; the listener gets the device at the adapter position plus the
                    // layout position.
                    if (getAdapterPosition() > -1 && devices.size() > 0) {
                        listener.onOpenItemClick((ExtendedBluetoothDevice) devices.get(getAdapterPosition()), getLayoutPosition());
                    }
                }
            }
        }

        /**
         * Reads service data under BleCommand.serviceUuid and returns silently if there is none.
         * Two specific device UUIDs show a tip and empty the list instead of calling the listener.
         * Any exception in this path is caught and logged.
         */
        private void onIdentifyClick(DeviceItemBinding binding, View view) {

            AppLog.i("TTGGAA","321");
            if (listener != null) {
                AppLog.i("TTGGAA","111");

                try {
                    if (getAdapterPosition() > -1 && devices.size() > 0) {
                        AppLog.i("TTGGAA","222");
                        final ExtendedBluetoothDevice data = (ExtendedBluetoothDevice) devices.get(getAdapterPosition());
                        final byte[] serviceData = MeshUtils.getServiceData(data.getScanResult(), BleCommand.serviceUuid);
                        if (serviceData == null) return;
                        AppLog.i("TTGGAA","333");

                        // The mesh manager derives the device UUID from the service data bytes,
                        // and the checks below compare its lower-case toString form.
                        final UUID deviceUuid = network.getMeshManager().getDeviceUuid(serviceData);
                        AppLog.d("TAG-identifyNode2", deviceUuid.toString());
                        if (deviceUuid.toString().equals("01000000-8c0b-2000-800b-2000ffffffff") || deviceUuid.toString().equals("ffffffff-0100-0000-7c0b-2000e0f42000")) {
                            AppLog.i("TTGGAA","444");
                            MeshUtils.showTipAlternate(context, context.getString(R.string.Bluetooth_restart_has_not_finished));
                            devices.clear();
                            notifyDataSetChanged();

                        } else {
                            AppLog.i("TTGGAA","555");

                            listener.onIconClick((ExtendedBluetoothDevice) devices.get(getAdapterPosition()), binding.connectingIndicator);
                        }
                    }
                } catch (Exception e) {
                    AppLog.e("TAG-identifyNode2", "onIdentifyClick failed", e);
                }
            }

        }
    }

    /**
     * Fills one row from devices at position; onBindViewHolder calls it.
     */
    public void bindDevice(final DeviceViewHolder holder, final int position) {
        final ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) devices.get(position);
        String deviceName = device.getName();
        if (deviceName == null) deviceName = "";
        // Substitutions run in order with String.replace, which changes every occurrence anywhere
        // in the name, and each step sees the output of the earlier ones; longer codes come before
        // their shorter prefixes, so reordering them changes the result.
        String name = deviceName
                .replace("VM40S", "VM40")
                .replace("BMS", "BooMax")
                .replace("BM", "BooMax")
                .replace("BooMaxS", "BooMax")
                .replace("R4", "WM400 RX")
                .replace("T4", "WM400 TX")
                .replace("R5", "WM500 RX")
                .replace("T5", "WM500 TX")
                .replace("ITC1P", "Seekcom S1 Pro")
                .replace("ITC2P", "Seekcom S2 Pro")
                .replace("ITC1S", "Seekcom S1")
                .replace("ITC2S", "Seekcom S2")
                .replace("ITC3S", "Seekcom S3")
                .replace("Seekcom S1S", "Seekcom S1")
                .replace("ITC1", "Seekcom S1")
                .replace("ITC2", "Seekcom S2")
                ;
        // An empty result, from a null or empty name, shows the unknown-device string.
        if (!TextUtils.isEmpty(name)) {
            holder.nameText.setText(name);
        } else {
            holder.nameText.setText(R.string.unknown_device);
        }
        holder.addressText.setText(device.getAddress2());
        // A device whose address equals connectedAddress is hidden, both GONE and scaled to zero,
        // and its button is disabled and shows "Connected". The else branch restores itemView
        // visibility and scale.
        if (!connectedAddress.isEmpty()) {
            if (connectedAddress.equals(device.getAddress2())){

            holder.connectingIndicator.clearAnimation();
                holder.itemView.setVisibility(View.GONE);

                holder.connectButton.setText(context.getString(R.string.Connected));
                holder.connectButton.setBackground(null);
                holder.connectButton.setEnabled(false);
                holder.itemView.setScaleY(0);
                holder.itemView.setScaleX(0);

            }else{
                // A recycled holder may have been hidden for the connected device, so visibility,
                // scale and the button are restored here.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setScaleY(1);
                holder.itemView.setScaleX(1);
                holder.connectingIndicator.setVisibility(View.GONE);
                holder.connectButton.setText(context.getString(R.string.Connect));
                holder.connectButton.setBackground(context.getResources().getDrawable(R.drawable.button_radius10dp));
                holder.connectButton.setEnabled(true);
            }
        }

        // maps an RSSI of -127..20 dBm to an image level of 0..100
        final int level = (int) ((device.getRssi() + 127f) * 100f / 147f);
        // Example: -60 dBm gives 67 * 100 / 147 = 45.6, cut to 45; values outside -127..20 are not
        // clamped.
        holder.signalIcon.setImageLevel(level);
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final DeviceItemBinding binding = DeviceItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceViewHolder(binding);
    }
    /**
     * Stores the address, then empties devices and rebinds, so no rows show until the list is
     * filled again.
     */
    public void setConnectedAddress(String address) {
        this.connectedAddress = address;
        devices.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids follow rows rather than devices.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only DeviceViewHolder instances.
        bindDevice((DeviceViewHolder) holder, position);
    }
}
