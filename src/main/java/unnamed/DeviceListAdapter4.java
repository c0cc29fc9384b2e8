/*
 * Binds mesh node items to list rows that show a display name, the address and a level bar with
 * text. Each bind first detaches the observers a recycled holder registered for its previous
 * address. It then registers new observers on shared PlayTimer states keyed by a prefix plus the
 * node address, with the context as lifecycle owner. Received-device events set the matching
 * on_line state to 1. RxTime values drive the level text and battery bar, with a full scale chosen
 * by the node name.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

public  class DeviceListAdapter4 extends RecyclerView.Adapter {
    public Context context;
    /**
     * Raw list whose elements are cast to MeshNodeItem at each use, so any other element type
     * throws ClassCastException during binding.
     */
    public List devices;


    public DeviceListAdapter4(Context context, List devices) {
        this.context = context;
        this.devices = devices;
    }


    /**
     * The context must be a LifecycleOwner, or each observe call throws ClassCastException.
     */
    public void bindDevice(DeviceViewHolder holder, int position) {
        final String alias_name = MeshApplication.otherDataPrefs.getString("Alias" + ((MeshNodeItem) devices.get(position)).getAddress(), null);
        String modelName = MeshApplication.otherDataPrefs.getString("BLE_Name" + ((MeshNodeItem) devices.get(position)).getAddress(), null);
        // With an alias the row shows name-alias. Without one it shows the normalized BLE_Name
        // preference, which may be null when that key was never stored.
        holder.aliasText.setText((alias_name != null) ? (((MeshNodeItem)devices.get(position)).getName() + "-" + alias_name) : MeshUtils.normalizeModelName(modelName));
        holder.idText.setText(""+((MeshNodeItem)devices.get(position)).getAddress());
        // This must run before boundAddress is overwritten, because the removal keys are rebuilt
        // from the old address. Otherwise a recycled row would keep its previous device's
        // observers writing into it.
        holder.removeObservers();
        // Kept so removeObservers can rebuild the same state keys on the next bind.
        holder.boundAddress = ""+((MeshNodeItem)devices.get(position)).getAddress();
        PlayTimer.getInstance().
                getPlayState("on_line"+((MeshNodeItem)devices.get(position)).getAddress(),Integer.class).observe((LifecycleOwner) context, holder.onLineObserver = new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {

                    }
                });
        PlayTimer.getInstance().getPlayState("Device_Received"+((MeshNodeItem)devices.get(position)).getAddress(),Integer.class, false).observe((LifecycleOwner) context, holder.receivedObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.d("SuBeanAdapter_VM40","设置设备在线状态："+integer);
                // The received integer, not this row's address, picks which on_line state is set
                // to 1.
                PlayTimer.getInstance().getPlayState("on_line"+integer,Integer.class).postValue(1);
            }
        });
        // Names containing VM40 or BooMax use a full scale of 480. Names containing Seekcom S1 or
        // S2 use 600. Any other name gets no RxTime observer, so its level stays as bound before.
        if (!((MeshNodeItem)devices.get(position)).getName().contains("VM40") &&
                !((MeshNodeItem)devices.get(position)).getName().contains("BooMax")) {
            if (((MeshNodeItem)devices.get(position)).getName().contains("Seekcom S1") ||
                    ((MeshNodeItem)devices.get(position)).getName().contains("Seekcom S2")) {
                PlayTimer.getInstance().
                        getPlayState("RxTime"+((MeshNodeItem)devices.get(position)).getAddress(),Integer.class).observe((LifecycleOwner) context, holder.rxObserver = new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer i) {
                                    if(!MeshUtils.formatMinutesHoursShort(i).equals(holder.levelText.getText().toString())){
                                        AppLog.d("TAG-GBA","RX i = " + i);
                                        holder.levelText.setText(MeshUtils.formatMinutesHoursShort(i * 4));
                                        // For example, i = 30 formats i * 4 = 120 for the text and
                                        // measures 120 against 600 for the bar height.
                                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(i * 4, 600.0));
                                    }
                            }
                        });
            }
        } else {
            PlayTimer.getInstance().
                    getPlayState("RxTime"+((MeshNodeItem)devices.get(position)).getAddress(),Integer.class).observe((LifecycleOwner) context, holder.rxObserver = new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer i) {
                                if(!MeshUtils.formatMinutesHoursShort(i).equals(holder.levelText.getText().toString())){
                                    AppLog.d("TAG-GBA","RX i = " + i);
                                    holder.levelText.setText(MeshUtils.formatMinutesHoursShort(i * 4));
                                    // Same as the Seekcom branch, but measured against 480. For
                                    // example, i = 30 gives 120 out of 480.
                                    holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(i * 4, 480.0));
                                }
                        }
                    });
        }
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int posi) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        return new DeviceViewHolder(GroupedNodeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindDevice((DeviceViewHolder) holder , position);
    }

    /**
     * Holds the row views and the observers registered for the address currently bound, so they
     * can be removed on rebind.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView aliasText, idText,levelText;
        public ImageView iconView,deleteIcon;
        public BatteryView batteryView;
        private String boundAddress;
        private Observer<Integer> onLineObserver, receivedObserver, rxObserver;

        private void removeObservers() {
            if (onLineObserver != null) PlayTimer.getInstance().getPlayState("on_line"+boundAddress,Integer.class).removeObserver(onLineObserver);
            // Uses the same key and arguments as the registration in bindDevice, so the same state
            // object is looked up.
            if (receivedObserver != null) PlayTimer.getInstance().getPlayState("Device_Received"+boundAddress,Integer.class, false).removeObserver(receivedObserver);
            if (rxObserver != null) PlayTimer.getInstance().getPlayState("RxTime"+boundAddress,Integer.class).removeObserver(rxObserver);
            onLineObserver = receivedObserver = rxObserver = null;
        }

        public DeviceViewHolder(GroupedNodeListItemBinding nodeListItemBinding) {
            super(nodeListItemBinding.getRoot());
            this.aliasText = nodeListItemBinding.nodeNameText;
            this.idText = nodeListItemBinding.addressText;
            this.iconView = nodeListItemBinding.txSignalIcon;
            this.deleteIcon = nodeListItemBinding.bluetoothIcon;
            this.batteryView = nodeListItemBinding.batteryView;
            // The bar starts empty until the first RxTime value arrives.
            this.batteryView.setLevelHeight(0);
            this.levelText = nodeListItemBinding.txTimeText;
        }
    }

}
