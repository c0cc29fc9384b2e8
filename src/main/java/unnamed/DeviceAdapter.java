/*
 * Binds mesh node items into RecyclerView rows and keeps each row in step with keyed live values
 * held by PlayTimer, such as the online flag, run time, progress and status strings. The
 * constructor copies the list and watches the view model's online status; when that turns false,
 * every item's online key is posted 0, and the row observers then show the offline background.
 * Each bind hides all panels, shows the panel chosen by the model name and registers observers
 * keyed by the item's address under a fresh RowLifecycleOwner, after ending the owner from the
 * row's previous bind. Clicks on a row or its buttons are matched to a provisioned node by unicast
 * address and passed to the listener. Some status strings are decoded and can trigger a one-byte
 * custom message to the node.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/**
 * Mesh网络设备列表适配器类
 */
public class DeviceAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list: the constructor and setItems clear it and add the given items, so
     * later changes to the caller's list do not reach the rows until setItems is called.
     */
    public List<MeshNodeItem> items = new ArrayList<>();
    public Context context;
    /**
     * May be null; every click handler checks it before calling.
     */
    public OnItemClickListener listener;
    public MeshViewModel2 viewModel;
    /**
     * Owns the online-status observer and is the parent of every row's lifecycle owner created in
     * bindItem.
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    /**
     * The items are copied before the observer is registered, so the first online-status value
     * already sees the full list.
     */
    public DeviceAdapter(Context context2, androidx.lifecycle.LifecycleOwner lifecycleOwner2, MeshViewModel2 viewModel, List<MeshNodeItem> parcelableList) {
        context = context2;

        items.clear();
        items.addAll(parcelableList);

        lifecycleOwner = lifecycleOwner2;

        this.viewModel = viewModel;
        // A raw Observer is used, so the value arrives as Object and is cast to Boolean; a null
        // value is passed on and ignored by updateOnlineStatus.
        viewModel.getOnlineStatus().observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object value) {
                updateOnlineStatus((Boolean) value);
            }
        });
    }

        /**
         * Null and true do nothing. False posts 0 to the key "on_line" plus each item's address,
         * e.g. address 5 gives "on_line5", which the row observer turns into the offline
         * background. Nothing here posts 1; rows go back online only through the "Device_Received"
         * observers in bindItem.
         */
        public final void updateOnlineStatus(Boolean online) {
        if (online != null) {
            //离线时把所有设备的在线状态置为0
            if (!online) {
                //循环设置
                for (int i=0; i<items.size(); i++) {
                    PlayTimer.getInstance().getPlayState("on_line" +items.get(i).getAddress(), Integer.class).post(0);
                }
            }
        }
    }

    //从机单个状态
    public final void handleGuestStatus(MeshNodeItem item, String data) {
        // Expects a hex string of at least six characters; a shorter one throws
        // StringIndexOutOfBoundsException and non-hex text throws NumberFormatException, and
        // neither is caught.
        AppLog.d("TAG","从机单个状态：" +data);

        int onoffStatusOld = Integer.parseInt(data.substring(2, 4), 16);

        // The number comes from characters 4–7 of the binary form of the first byte, which is the
        // low nibble when that form has eight digits: "3A" gives "00111010", so "1010" is 10.
        String onoffBinary = MeshUtils.hexToBinaryString(data.substring(0, 2));
        int onoffStatus = Integer.parseInt(onoffBinary.substring(4, 8), 2);

        String saveHostStatus = Objects.requireNonNull(MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 0)).toString();
        String playMode = Objects.requireNonNull(MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 1)).toString();
        String forcePlay = Objects.requireNonNull(MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 2)).toString();
        String assignLoop = Objects.requireNonNull(MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 3)).toString();
        String onOffBit = Objects.requireNonNull(MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 4)).toString();

        // When MeshUtils.getBit reports 1 for index 4 of the third byte, 81 is added to the nibble
        // and the sum is sent as one byte, e.g. 10 + 81 = 91. The largest nibble, 15, gives 96, so
        // the cast to byte never changes the value.
        if (Integer.parseInt(onOffBit) == 1) {
            onoffStatus = onoffStatus + 81;
            byte[] onoffstatus = {(byte) onoffStatus};
            sendCustomData(onoffstatus, 0, item.getAddress());
        }
    }

    //从机单个状态
    public final void handleOneGuestStatus(MeshNodeItem item, String data) {
        // Decodes the string in the same way as handleGuestStatus and sends the same byte under
        // the same condition. It is wired to the first of the two status-reporting model groups,
        // and handleGuestStatus to the second.
        AppLog.d("TAG","从机单个状态：" +data);

        int onoffStatusOld = Integer.parseInt(data.substring(2, 4), 16);

        String onoffBinary = MeshUtils.hexToBinaryString(data.substring(0, 2));
        int onoffStatus = Integer.parseInt(onoffBinary.substring(4, 8), 2);

        String saveHostStatus = MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 0).toString();
        String playMode = MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 1).toString();
        String forcePlay = MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 2).toString();
        String assignLoop = MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 3).toString();
        String onOffBit = MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 4).toString();

        if (Integer.parseInt(onOffBit) == 1) {
            onoffStatus = onoffStatus + 81;
            byte[] onoffstatus = {(byte) onoffStatus};
            sendCustomData(onoffstatus, 0, item.getAddress());
        }
    }

    /**
     * Wraps the bytes in a custom-data message; every caller here passes 0 for forceSegmented.
     */
    private void sendCustomData(byte[] data, int forceSegmented, int dest) {
        UserAddCustomData userAddCustomData = new UserAddCustomData(data, forceSegmented);
        sendMeshMessage(userAddCustomData, dest);
    }
    /**
     * Address 0 is never sent to. Any exception from building the PDU is caught and dropped, so
     * the caller gets no sign that the send did not happen.
     */
    private void sendMeshMessage(MeshMessage meshMessage, int dest) {
        if (dest != 0) {
            try {
                viewModel.getMeshManagerApi().createMeshPdu(dest, meshMessage);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The binding is inflated with attachToRoot false because RecyclerView attaches the row
        // itself. viewType is not used, so every row shares one layout.
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new ViewHolder(ItemDeviceBinding.inflate(layoutInflater, parent, false));
    }

    /**
     * Copies into the adapter's own list, then forces a full rebind; every visible row gets a new
     * lifecycle owner and new observers.
     */
    public void setItems(List<MeshNodeItem> items) {
        this.items.clear();
        this.items.addAll(items);

        //执行下面这句就会重新执行onBindViewHolder
        notifyDataSetChanged();
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     * <p>
     * 返回此数据适配器中的数据集中的项目总数。
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder holder, final int pos) {
        // An empty list binds nothing; otherwise pos must be a valid index. Rows are recycled, so
        // panels A–G are hidden before this model's panel is shown.
        if (items != null && items.size() > 0) {
            holder.panelA.setVisibility(View.GONE);
            holder.panelB.setVisibility(View.GONE);
            holder.panelC.setVisibility(View.GONE);
            holder.panelD.setVisibility(View.GONE);
            holder.panelE.setVisibility(View.GONE);
            holder.panelF.setVisibility(View.GONE);
            holder.panelG.setVisibility(View.GONE);

            MeshNodeItem item = items.get(pos);
            // Must run before any observe call below, so that every observer from this bind is
            // tied to the new owner, and the owner from the row's previous item is ended first.
            final androidx.lifecycle.LifecycleOwner rowOwner = holder.rebindOwner(lifecycleOwner);

            // Both values are read from shared preferences keyed by the address. With an alias,
            // the name is the model name, "-" and the alias, e.g. "X" and "Stage" give "X-Stage";
            // without one, the stored BLE name is normalized, and it is null when none is stored.
            String savedName = MeshApplication.otherDataPrefs.getString("Alias" + item.getAddress(), null);
            String savedBLEName = MeshApplication.otherDataPrefs.getString("BLE_Name" + item.getAddress(), null);
            holder.nameText.setText(savedName != null ? (item.getModelName() + "-" + savedName) : MeshUtils.normalizeModelName(savedBLEName));

            // Initial text only; the run-time observers for most models overwrite it when a value
            // arrives.
            holder.levelText.setText(MeshUtils.formatMinutesHoursShort(item.getBatteryLevel()));

            // Edit and settings share one selected state, and so do rename and delete.
            holder.editButton.setSelected(item.isActive());
            holder.renameButton.setSelected(item.isConfigured());
            holder.settingsButton.setSelected(item.isActive());
            holder.deleteButton.setSelected(item.isConfigured());

            //更新界面
            PlayTimer.getInstance().getPlayState("on_line" +item.getAddress(), Integer.class).observe(rowOwner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer playState) {
                    // A posted 0 selects the offline drawable and any other number selects the
                    // online one. A posted null would throw when unboxed.
                    if (playState == 0) {
                        holder.binding.statusBackground.setBackground(context.getResources().getDrawable(R.drawable.nodename_radius_offline));
                    } else {
                        holder.binding.statusBackground.setBackground(context.getResources().getDrawable(R.drawable.nodename_radius_online));
                    }
                }
            });

            //收到设备回复时把该地址标记为在线
            PlayTimer.getInstance().getPlayState("Device_Received" +item.getAddress(), Integer.class, false).observe(rowOwner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer address) {
                    //UI更新界面
                    PlayTimer.getInstance().getPlayState("on_line" +address, Integer.class).post(1);
                }
            });

            // The branches test substrings of the model name in order and the first match wins. A
            // name that matches none leaves every panel hidden and the icon level unchanged. Each
            // branch sets an image level on the type icon, which selects a drawable level, and
            // then shows its own panel.
            if (item.getModelName().contains("VM40") || item.getModelName().contains("BooMax")) {
                if (item.getModelName().contains("VM40")) {
                    holder.typeIcon.setImageLevel(1);
                } else {
                    holder.typeIcon.setImageLevel(2);
                }
                holder.panelA.setVisibility(View.VISIBLE);

                //显示RX工作时间
                PlayTimer.getInstance().getPlayState("RxTime" +item.getAddress(), Integer.class).observe(rowOwner, iStr -> {
                    // The raw value is multiplied by 4 before formatting, e.g. 30 becomes 120. The
                    // same scaled value, against 480, gives the ring fill.
                    holder.levelText.setText(MeshUtils.formatMinutesHoursShort(iStr * 4));
                    holder.batteryView.setLevelHeight((int)MeshUtils.calcPercentage(iStr*4, 480f));//把RX工作时间转为圆圈进度
                });
                // The two progress bars are reached through the binding because the holder keeps
                // no fields for them.
                PlayTimer.getInstance().getPlayState("Tx1Progress" +item.getAddress(), Integer.class).observe(rowOwner, iStr -> {
                    holder.binding.progressBar1.setProgress(iStr);
                });
                PlayTimer.getInstance().getPlayState("Tx2Progress" +item.getAddress(), Integer.class).observe(rowOwner, iStr -> {
                    holder.binding.progressBar2.setProgress(iStr);
                });
            }
            else if (item.getModelName().contains("WM400 RX")) {
                holder.typeIcon.setImageLevel(7);
                holder.panelC.setVisibility(View.VISIBLE);

                // This model shows only the scaled run time as text; the ring is not updated.
                PlayTimer.getInstance().getPlayState("RxTime" +item.getAddress(), Integer.class).observe(rowOwner, iStr -> {
                    holder.levelText.setText(MeshUtils.formatMinutesHoursShort(iStr * 4));
                });
            } else if (item.getModelName().contains("WM400 TX")) {
                holder.typeIcon.setImageLevel(8);
                holder.panelD.setVisibility(View.VISIBLE);

                // Same scaling as the receive-time observers, but under the "TxTime" key.
                PlayTimer.getInstance().getPlayState("TxTime" +item.getAddress(), Integer.class).observe(rowOwner, iStr -> {
                    holder.levelText.setText(MeshUtils.formatMinutesHoursShort(iStr * 4));
                });
            } else if (item.getModelName().contains("Seekcom S1")) {
                holder.typeIcon.setImageLevel(10);
                holder.panelE.setVisibility(View.VISIBLE);

                //显示RX工作时间
                PlayTimer.getInstance().getPlayState("RxTime" +item.getAddress(), Integer.class).observe(rowOwner, iStr -> {
                    holder.levelText.setText(MeshUtils.formatMinutesHoursShort(iStr * 4));
                    holder.batteryView.setLevelHeight((int)MeshUtils.calcPercentage(iStr*4, 600f));//把RX工作时间转为圆圈进度
                });

                // The first byte of the host string is posted back as the run time, so the
                // observer above redraws the text and ring: "1E" gives 30, shown as 120. Bit index
                // 6 of the third byte sets the select button's selected state.
                PlayTimer.getInstance().getPlayState("Host_Data" +item.getAddress(), String.class).observe(rowOwner, data -> {
                    //主机单播接收实时状态
                    PlayTimer.getInstance().getPlayState("RxTime" +item.getAddress(), Integer.class).post(Integer.parseInt(data.substring(0, 2), 16));

                    int onOffStatus = Integer.parseInt(data.substring(4, 6), 16);
                    String select = MeshUtils.getBit(onOffStatus, 6).toString();
                    holder.selectButton.setSelected(Integer.parseInt(select) == 1);

                    String saveHostStatus = MeshUtils.getBit(onOffStatus, 7).toString();
                });

                // Strings of exactly 16 characters are skipped. Any other string must have at
                // least seven hex characters, or the parsing below throws.
                PlayTimer.getInstance().getPlayState("Guest_Data" +item.getAddress(), String.class).observe(rowOwner, data -> {
                    //十六个字符时直接返回
                    if (data.length() == 16) {
                        return;
                    }

                    int onWell = Integer.parseInt(data.substring(0, 2), 16);
                    int offWell = Integer.parseInt(data.substring(2, 4), 16);
                    int onButton = Integer.parseInt(data.substring(4, 6), 16);

                    int enableSwitch = Integer.parseInt(data.substring(6, 7), 16);
                    String saveGuestStatus = MeshUtils.getBit(Integer.parseInt(data.substring(0, 2), 16), 7).toString();
                    String disableChargeFloat = MeshUtils.getBit(Integer.parseInt(data.substring(2, 4), 16), 7).toString();
                    String onButtonOnOff = MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 7).toString();
                    String enableSwitchFloat = MeshUtils.getBit(Integer.parseInt(data.substring(6, 7), 16), 7).toString();
                });

                // Routes the single-guest string to handleOneGuestStatus, which may send a custom
                // byte to this node.
                PlayTimer.getInstance().getPlayState("One_Guest_Data" +item.getAddress(), String.class).observe(rowOwner, data -> {
                    handleOneGuestStatus(item, data);
                });
            } else if (item.getModelName().contains("Seekcom S2")) {
                holder.typeIcon.setImageLevel(11);
                holder.panelE.setVisibility(View.VISIBLE);

                //显示RX工作时间
                PlayTimer.getInstance().getPlayState("RxTime" +item.getAddress(), Integer.class).observe(rowOwner, iStr -> {
                    holder.levelText.setText(MeshUtils.formatMinutesHoursShort(iStr * 4));
                    holder.batteryView.setLevelHeight((int)MeshUtils.calcPercentage(iStr*4, 600f));//把RX工作时间转为圆圈进度
                });

                PlayTimer.getInstance().getPlayState("Host_Data" +item.getAddress(), String.class).observe(rowOwner, data -> {
                    //主机单播接收实时状态
                    PlayTimer.getInstance().getPlayState("RxTime" +item.getAddress(), Integer.class).post(Integer.parseInt(data.substring(0, 2), 16));

                    int onOffStatus = Integer.parseInt(data.substring(4, 6), 16);
                    String select = MeshUtils.getBit(onOffStatus, 6).toString();
                    holder.selectButton.setSelected(Integer.parseInt(select) == 1);

                    String saveHostStatus = MeshUtils.getBit(onOffStatus, 7).toString();
                });

                PlayTimer.getInstance().getPlayState("Guest_Data" +item.getAddress(), String.class).observe(rowOwner, data -> {
                    //十六个字符时直接返回
                    if (data.length() == 16) {
                        return;
                    }

                    int onWell = Integer.parseInt(data.substring(0, 2), 16);
                    int offWell = Integer.parseInt(data.substring(2, 4), 16);
                    int onButton = Integer.parseInt(data.substring(4, 6), 16);

                    int enableSwitch = Integer.parseInt(data.substring(6, 7), 16);
                    String saveGuestStatus = MeshUtils.getBit(Integer.parseInt(data.substring(0, 2), 16), 7).toString();
                    String disableChargeFloat = MeshUtils.getBit(Integer.parseInt(data.substring(2, 4), 16), 7).toString();
                    String onButtonOnOff = MeshUtils.getBit(Integer.parseInt(data.substring(4, 6), 16), 7).toString();
                    String enableSwitchFloat = MeshUtils.getBit(Integer.parseInt(data.substring(6, 7), 16), 7).toString();
                });

                PlayTimer.getInstance().getPlayState("One_Guest_Data" +item.getAddress(), String.class).observe(rowOwner, data -> {
                    handleGuestStatus(item, data);
                });
            }
        }
    }

    /**
     * 事件监听接口
     */
    public interface OnItemClickListener {
        void onNodeClick(ProvisionedMeshNode node);

        void onNodeRenamed(ProvisionedMeshNode node, String nodeName);

        /**
         * Gets the row's address and the name as currently shown, which may be the "model-alias"
         * form.
         */
        void onNameEntered(int address, String device_name);
    }
    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 列表项视图类
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept for the views that have no field of their own: the status background and the two
         * progress bars.
         */
        public ItemDeviceBinding binding;

        public FrameLayout root;
        public TextView nameText;
        public TextView statusText;
        public ImageView typeIcon;
        public ImageView iconTwo;
        public ImageView iconThree;
        public TextView levelText;
        public BatteryView batteryView;//电池图标

        public LinearLayout panelA;
        public LinearLayout panelB;
        public LinearLayout panelC;
        public LinearLayout panelD;
        public LinearLayout panelF;
        public LinearLayout panelE;
        public LinearLayout panelG;

        public ImageView editButton;
        public ImageView renameButton;
        public ImageView settingsButton;
        public ImageView deleteButton;

        public ImageView selectButton;
        /**
         * The lifecycle owner from the latest bind; null until the holder is first bound.
         */
        private RowLifecycleOwner bindLifecycle;

        public ViewHolder(final ItemDeviceBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            root = binding.root;
            nameText = binding.nameText;
            statusText = binding.statusText;
            typeIcon = binding.typeIcon;
            iconTwo = binding.iconTwo;
            iconThree = binding.iconThree;
            levelText = binding.levelText;
            batteryView = binding.batteryView;//电池圆圈图标
            // A newly created holder starts with an empty ring until a run-time value arrives.
            batteryView.setLevelHeight(0);
            panelA = binding.panelA;
            panelB = binding.panelB;
            panelC = binding.panelC;
            panelD = binding.panelD;
            panelE = binding.panelE;
            panelF = binding.panelF;
            panelG = binding.panelG;
            editButton = binding.editButton;
            renameButton = binding.renameButton;
            settingsButton = binding.settingsButton;
            deleteButton = binding.deleteButton;
            selectButton = binding.selectButton;

            //设置侦听
            root.setOnClickListener(v -> onNodeClicked(v));
            editButton.setOnClickListener(v -> onEditClicked(binding, v));
            renameButton.setOnClickListener(v -> onRenameClicked(binding, v));
            settingsButton.setOnClickListener(v -> onCheckClicked(v));
            deleteButton.setOnClickListener(v -> onSettingsClicked(v));
        }

        private void onNodeClicked(View v) {
            // The NO_POSITION check skips clicks that arrive while the holder has no adapter
            // position, e.g. during a data change. The row's address is compared with every
            // provisioned node's unicast address, and each match calls onNodeClick, so two nodes
            // with the same address would fire it twice.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                List<ProvisionedMeshNode> mMeshNodes = viewModel.getNodes().getValue();
                for (int i=0; i<mMeshNodes.size(); i++) {
                    if (items.get(getAdapterPosition()).getAddress() == mMeshNodes.get(i).getUnicastAddress()) {
                        listener.onNodeClick(mMeshNodes.get(i));
                    }
                }
            }
        }

        private void onCheckClicked(View v) {
            AppLog.d("TTAAGGG", "111111111111111111111111");
            // performClick runs onEditClicked through the listener set in the constructor.
            editButton.performClick();
        }
        /**
         * Uses the same position check and address matching as onNodeClicked, but reports the
         * address and the displayed name rather than the node.
         */
        public final void onEditClicked(ItemDeviceBinding binding, View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                List<ProvisionedMeshNode> mMeshNodes = viewModel.getNodes().getValue();
                for (int i=0; i<mMeshNodes.size(); i++) {
                    if (items.get(getAdapterPosition()).getAddress() == mMeshNodes.get(i).getUnicastAddress()) {
                        AppLog.d("TTAAGGG", "222222222222222222222222");
                        listener.onNameEntered(items.get(getAdapterPosition()).getAddress(), binding.nameText.getText().toString());
                    }
                }
            }
        }

        public final void onSettingsClicked(View v) {
            // performClick runs onRenameClicked through the rename button's listener.
            renameButton.performClick();
        }
        /**
         * Passes the matched node and the name as displayed, so the listener sees the
         * "model-alias" text when an alias exists.
         */
        public final void onRenameClicked(ItemDeviceBinding binding, View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                List<ProvisionedMeshNode> mMeshNodes = viewModel.getNodes().getValue();
                for (int i=0; i<mMeshNodes.size(); i++) {
                    if (items.get(getAdapterPosition()).getAddress() == mMeshNodes.get(i).getUnicastAddress()) {
                        AppLog.d("TTAAGGG", "333333333333333333333333");
                        listener.onNodeRenamed(mMeshNodes.get(i), binding.nameText.getText().toString());
                    }
                }
            }
        }

        /**
         * Ends the previous owner before replacing it, so at most one owner from this holder is
         * not yet ended. The new owner is built from the adapter's owner passed in.
         */
        private androidx.lifecycle.LifecycleOwner rebindOwner(androidx.lifecycle.LifecycleOwner parent) {
            if (bindLifecycle != null) {
                bindLifecycle.end();
            }
            bindLifecycle = new RowLifecycleOwner(parent);
            return bindLifecycle;
        }
    }

}
