/*
 * Shows an ordered list of named audio presets loaded from shared storage, lets the user add,
 * rename, recolor, delete and drag-reorder them, and writes the whole list back after every
 * change. Tapping an item either opens the preset editor, when the adapter is in action mode, or
 * returns the item's position to the caller. While the screen is resumed, a one-second task on the
 * main handler either triggers scans on a connected mesh link or periodically tries to reconnect.
 * PlayTimer states carry per-node progress values in and out of the shared progressMap.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import unnamed.AudioSettings;
import unnamed.BleCommand;
import unnamed.ColorLabelAdapter;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.MeshBaseActivity;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeDataSetSd100PresupposeBinding;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;
import unnamed.SharedStorage;

/**
 * Acts as its own click, item-action and item-click listener for the ColorLabelAdapter, so all
 * list callbacks land in the methods below.
 */
public class NodeDataSetActivity_SD100_Presuppose extends MeshBaseActivity implements View.OnClickListener, ColorLabelAdapter.ItemActionListener, ColorLabelAdapter.OnItemClickListener {
    public NodeDataSetSd100PresupposeBinding binding;
    public ProvisionedMeshNode provisionedNode;
    public ConnectionViewModel provisionerViewModel ;
    public RecyclerView recyclerView;
    public ColorLabelAdapter adapter;
    /**
     * Loaded in onCreate and mutated in place by every edit; each edit persists it under the key
     * presupposes.
     */
    public List<AudioSettings> presupposes = new ArrayList<>();
    public ScanViewModel connectionViewModel;
    public List devices;
    public ItemTouchHelper itemTouchHelper;
    public String simpleName = NodeDataSetActivity_SD100_Presuppose.class.getSimpleName();
    /**
     * Set whenever a preset is reordered, recolored, renamed or deleted; adding a preset does not
     * set it.
     */
    public  boolean initialized = false;
    public boolean ready=false;
    public final List<AudioSettings> pendingList = new ArrayList<>();
    public final List<AudioSettings> removedList = new ArrayList<>();
    public final List<AudioSettings> backupList = new ArrayList<>();
    public final List<Integer> selectedList = new ArrayList<>();
    //实现周期标志
    public int cycleCounter = 0;
    public int otherCycleCounter = 0;
    public int pulseCount = 0;
    public boolean deviceReceived = false;
    /**
     * Constructed during activity instantiation, so the task below runs on the main looper
     * alongside the UI callbacks that touch the same fields.
     */
    public Handler handler = new Handler();
    public Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself before doing any work, so the one-second cadence continues whichever
            // branch runs; onStop and onDestroy break the chain by removing it.
            handler.postDelayed(this, 1000);
            if(meshManager.getNetworkState().isLoaded()){
                if(provisionerViewModel.getConnectionManager().getState().isConnected()){
                    provisionerViewModel.getConnectionManager().startScan();
                }
                if (cycleCounter % 2 == 0) {
                    if(deviceReceived){
                    }
                }
                // Wraps after 9, so cycleCounter cycles through 0..9 while the network is loaded.
                cycleCounter++;
                if (cycleCounter >= 10) {
                    cycleCounter = 0;
                }
            }else{
                // Because the counter starts at 0 and wraps at 10, the reconnect check runs on the
                // first unloaded tick and then roughly every ten seconds; the counter is not reset
                // when the network loads, so it resumes where it stopped.
                if (otherCycleCounter == 0) {
                    checkAndSetState();
                }
                otherCycleCounter++;
                if (otherCycleCounter >= 10) {
                    otherCycleCounter = 0;
                }
            }
            // The Device_Received observer clears pulseCount on every notification, so this counts
            // ticks since the most recent one.
            if (deviceReceived) {
                pulseCount++;
            }
            // 如果计数达到6，则完成定时任务
            if (pulseCount >= 6) {
                deviceReceived = false;
                pulseCount = 0;
                DeviceDefaults defaults = new DeviceDefaults(provisionedNode.getUnicastAddress(),provisionedNode.getNodeName());
                AppLog.i("TTAAGG",""+provisionedNode.getUnicastAddress());
                progressMap.put(provisionedNode.getUnicastAddress(),provisionedNode.getUnicastAddress()*3);
            }
        }
    };
    /**
     * Keyed by node unicast address. It is replaced wholesale whenever On_Line_data changes and is
     * published back to that state in onDestroy.
     */
    public Map<Integer, Integer> progressMap = new HashMap<>();
    /**
     * Nineteen labels, from +18 down to -18 in steps of 2, so index 0 is the highest level and
     * index 9 is 0.
     */
    public final List<String> txPowerLevels = new ArrayList<String>(){
        {
            add("+18");add("+16");add("+14");add("+12");add("+10");add("+8");add("+6");add("+4");add("+2");add("0");
            add("-2");add("-4");add("-6");add("-8");add("-10");add("-12");add("-14");add("-16");add("-18");
        }
    };
    public boolean enabled =true;
    public int selectedColorId = 0;
    /**
     * Opaque ARGB colors; the default applies whenever the stored radio id matches none of color1
     * to color9, including the initial 0.
     */
    public final int defaultTagColor = 0xFF368FE1;
    public final int tagColor1 = 0xFF78E3AF;
    public final int tagColor2 = 0xFFF79432;
    public final int tagColor3 = 0xFFFE5B38;
    public final int tagColor4 = 0xFFDD9176;
    public final int tagColor5 = 0xFFA0C9EB;
    public final int tagColor6 = 0xFF6E7C7A;
    public final int tagColor7 = 0xFF4D84DB;
    public final int tagColor8 = 0xFF7D84F0;
    public final int tagColor9 = 0xFFD8D8D8;
    public boolean dragging=false;
    public boolean dataChanged=false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The binding must be inflated and set before any view is looked up. The view models are
        // obtained before initMeshComponents and the observers that use them.
        super.onCreate(savedInstanceState);
        binding = NodeDataSetSd100PresupposeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManager= new ViewModelProvider(this).get(MeshViewModel.class);
        provisionerViewModel= new ViewModelProvider(this).get(ConnectionViewModel.class);
        connectionViewModel= new ViewModelProvider(this).get(ScanViewModel.class);
        initMeshComponents();
        presupposes = SharedStorage.loadList("presupposes", AudioSettings.class);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppLog.d("TAGG", "list.size() = " + presupposes.size());
        // The adapter is built from the list just loaded, so it must come after
        // SharedStorage.loadList.
        adapter = new ColorLabelAdapter(this, presupposes);
        adapter.setOnItemClickListener(this);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        setupClickListeners();
        // Node-specific observers are registered only when a node is selected; without one the
        // list still works, but no progress tracking happens.
        if (meshManager.getSelectedNodeData().getValue() != null) {
            provisionedNode = meshManager.getSelectedNodeData().getValue();
            MeshApplication.selectionState=0;
            PlayTimer.getInstance()
                    .getPlayState("Device_Received"+provisionedNode.getUnicastAddress(), Integer.class, false)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            // Marks the node that reported and restarts the six-tick countdown in
                            // periodicTask.
                            progressMap.put(s,1);
                            pulseCount = 0;
                            deviceReceived = true;
                        }
                    });
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class)
                    .observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(String value) {
                            // The incoming JSON replaces the whole map, discarding any local
                            // entries that are not in it.
                            progressMap = MeshUtils.parseJsonIntMap(value);
                        }
                    });
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer value) {
                            ProvisionedMeshNode node1 =meshManager.getMeshManagerApi().getMeshNetwork().getNode(value);
                            AppLog.i("TAG-VM",""+value+""+provisionedNode.getUnicastAddress());
                            // Every branch sends the same empty payload with opcode 0x00 to the
                            // address in value, so the node name affects only the branch taken.
                            switch (node1.getNodeName()){
                                case "VM40":
                                case "BooMax":
                                    sendDataToAddress(new byte[]{},0x00,value);
                                    break;
                                case "SD100":
                                    sendDataToAddress(new byte[]{},0x00,value);
                                    break;
                                default:
                                    sendDataToAddress(new byte[]{},0x00,value);
                                    break;
                            }
                        }
                    });
            PlayTimer.getInstance()
                    .getPlayState("stopOtherData", Integer.class, false)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            // Only logs when the address belongs to a node other than the one
                            // shown here.
                            if(s!=provisionedNode.getUnicastAddress()){
                                ProvisionedMeshNode node1 =meshManager.getMeshManagerApi().getMeshNetwork().getNode(s);
                                AppLog.i("TTAAGG",""+s);
                            }
                        }
                    });
        }
        // 观察连接状态变化
        provisionerViewModel.getConnectionManager().getState().observe(this,(Observer<ConnectionState>) state -> {
            // Each connection-state change retries connecting, so a dropped link reconnects as
            // soon as the device list is non-empty.
            connectFirstDevice(state);
        });
        setupItemTouchHelper();
    }
    /**
     * Connects to the first device in the scan list, and only while the mesh network is not
     * loaded. An empty list does nothing, and any exception is swallowed.
     */
    private void connectFirstDevice(ConnectionState state) {
        try{
            devices =provisionerViewModel.getConnectionManager().getDeviceManager().getDevices();
            if(!meshManager.getNetworkState().isLoaded()){
                if(devices.size()>0){
                    connectionViewModel.connect(NodeDataSetActivity_SD100_Presuppose.this,     (ExtendedBluetoothDevice) devices.get(0),true);
                }
            }
        }catch (Exception s){}
    }
    /**
     * Starts a BLE_SCAN only when the link is down, both Bluetooth and location permissions are
     * granted and the connection manager reports itself available. Exceptions are swallowed, so a
     * failed check waits for the next ten-second turn.
     */
    private void checkAndSetState() {
        try{
            if (!provisionerViewModel.getConnectionManager().getState().isConnected() &&
                    MeshUtils.hasBluetoothPermission(NodeDataSetActivity_SD100_Presuppose.this) &&
                    MeshUtils.hasLocationPermission(NodeDataSetActivity_SD100_Presuppose.this) &&
                    provisionerViewModel.getConnectionManager().getState().isAvailable() &&
                    !provisionerViewModel.getConnectionManager().getState().isConnected()) {
                provisionerViewModel.getConnectionManager().startScan(BleCommand.BLE_SCAN);
            }
        }catch (Exception s){}
    }

    private void setupClickListeners() {
        binding.backButton.setOnClickListener(this);
        binding.modeButton.setOnClickListener(view -> {
            toggleAdapterMode(view);
        });
        binding.addButton.setOnClickListener(view -> {
            showAddDialog(view);
        });
    }

    /**
     * Sends to the currently selected node. It returns silently when the network is not loaded, so
     * callers get no signal that nothing was sent.
     */
    private void sendRawData(byte[] data,int opCode) {//data[] is custom data
        AppLog.d("SendData", Arrays.toString(data));
        //Check if state is still connected
        if (!meshManager.getNetworkState().isLoaded()) {

            return;
        }
        //Start sending data to current provisioned node.
        UserAddCustomData customData = new UserAddCustomData( data , opCode);
        sendMeshMessage(customData);
    }
    /**
     * Like sendRawData, but sends to the given unicast address instead of the selected node.
     */
    private void sendDataToAddress(byte[] data,int opCode,int unicastAddr) {//data[] is custom data
        AppLog.d("SendData", Arrays.toString(data));
        //Check if state is still connected
        if (!meshManager.getNetworkState().isLoaded()) {

            return;
        }
        //Start sending data to the given address.
        UserAddCustomData customData = new UserAddCustomData( data , opCode);
        sendMeshMessageTo(customData,unicastAddr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first guarantees that a single chain of periodicTask runs, even if onResume
        // repeats without an onStop in between.
        handler.removeCallbacks(periodicTask);
        handler.post(periodicTask);

        // Sends the one-byte payload 0x2B with opcode 0x00 to the selected node each time the
        // screen comes to the front.
        sendRawData(new byte[]{0x2B},0x00);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        handler.removeCallbacks(periodicTask);
        super.onStop();
    }
    @Override
    public void onDestroy() {
        // Publishes the progress map as JSON under On_Line_data, the same state this screen reads
        // in onCreate, so the values outlive the activity.
        PlayTimer.getInstance()
                .getPlayState("On_Line_data", String.class)
                .setValue(MeshUtils.mapToJsonString(progressMap));
        handler.removeCallbacks(periodicTask);
        super.onDestroy();

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(final View v) {
        // Only the view with id back is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    public final void setupItemTouchHelper() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is enabled only after the adapter calls onDragStart;
                // clearView turns it off again, so each drag needs a fresh start signal.
                if(dragging){
                    return (true);
                }else{
                    return (false);
                }
            }
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Any non-idle state, whether dragging or swiping, enlarges the held row by 5
                // percent.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // 拖动开始时放大item
                    viewHolder.itemView.setScaleX(1.05f);
                    viewHolder.itemView.setScaleY(1.05f);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView,
                                       @NonNull RecyclerView.ViewHolder current,
                                       @NonNull RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs once when the drag ends, so the reordered list is saved once rather than on
                // every intermediate move.
                dataChanged = true;
                SharedStorage.saveList("presupposes", presupposes);
                // 重置拖动状态
                dragging = false;

                // 恢复原始大小
                viewHolder.itemView.setScaleX(1.0f);
                AppLog.i("TTAAGGG","");
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // 设置为仅允许上下拖动，不允许左右滑动
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                // Called for each step of the drag, not just once. Example: dragging row 0 to row
                // 2 typically fires 0→1, then 1→2, and each step swaps both the adapter's data and
                // presupposes.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // 更新适配器中的数据
                adapter.moveItem(fromPosition, toPosition);
                // 更新活动中的数据
                Collections.swap(presupposes, fromPosition, toPosition);
                AppLog.d("TAG","11110");
                return true;
            }
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // 不处理滑动
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public final void toggleAdapterMode(View button) {
        // Action mode also decides what onItemClick does, so toggling it switches between editing
        // and picking. notifyDataSetChanged rebinds every row.
        adapter.showActions = !adapter.showActions;
        adapter.notifyDataSetChanged();
    }

    public final void showAddDialog(View button) {
        // Returns early when MeshUtils.isClickAccepted() is false, so rapid taps do not build
        // several dialogs.
        if (!MeshUtils.isClickAccepted()) {
            return;
        }
        View view = View.inflate(NodeDataSetActivity_SD100_Presuppose.this, R.layout.dialog_set_group_name, (ViewGroup)null);
        CustomDialog dialog = new CustomDialog(NodeDataSetActivity_SD100_Presuppose.this);
        dialog.setView(view);
        EditText newGroupName = (EditText) view.findViewById(R.id.new_groupname);
        view.findViewById(R.id.bt_cancel).setOnClickListener((view1) -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.bt_confirm).setOnClickListener((view1) -> {
            this.addPresuppose(newGroupName, dialog, view1);
        });
    }



    public final void addPresuppose(EditText newGroupName,CustomDialog dialog,View view) {
        // An empty name leaves the dialog open and adds nothing.
        if(!newGroupName.getText().toString().isEmpty()){
            dialog.dismiss();
            // Reads the new preset's id from the presupposes_id preference, 0 when absent.
            int id = MeshApplication.otherDataPrefs.getInt("presupposes_id", 0);
            presupposes.add(new AudioSettings(id,newGroupName.getText().toString()));
            adapter.updateItems(presupposes);
            SharedStorage.saveList("presupposes", presupposes);
        }
    }

    /**
     * Removes by adapter position. The position comes from the delete confirmation, so it must
     * still match presupposes when the user confirms.
     */
    public final void deletePresuppose(CustomDialog dialog,int position,View view) {
        dataChanged=true;
        dialog.dismiss();
        presupposes.remove(position);
        SharedStorage.saveList("presupposes", presupposes);
        adapter.updateItems(presupposes);
    }


    public final void applyTagColor(AudioSettings item, int position,CustomDialog dialog,View view) {
        // Maps the last checked radio id to a color. selectedColorId is a field shared by every
        // color dialog, so confirming without touching the radio group reuses the previous choice,
        // or the default color if none was made.
        switch (selectedColorId){
            case R.id.color1: item.setTagColor(tagColor1); break;
            case R.id.color2: item.setTagColor(tagColor2); break;
            case R.id.color3: item.setTagColor(tagColor3); break;
            case R.id.color4: item.setTagColor(tagColor4); break;
            case R.id.color5: item.setTagColor(tagColor5); break;
            case R.id.color6: item.setTagColor(tagColor6); break;
            case R.id.color7: item.setTagColor(tagColor7); break;
            case R.id.color8: item.setTagColor(tagColor8); break;
            case R.id.color9: item.setTagColor(tagColor9); break;
            default:item.setTagColor(defaultTagColor); break;
        }
        // The item is already mutated; set, save and refresh make the change persistent and
        // visible.
        presupposes.set(position, item);
        SharedStorage.saveList("presupposes", presupposes);
        adapter.updateItems(presupposes);
        dataChanged=true;
        dialog.dismiss();
    }


    @Override
    public void onTagColorClick(String name, int position) {
        AudioSettings item = presupposes.get(position);
        View view = View.inflate(NodeDataSetActivity_SD100_Presuppose.this, R.layout.dialog_set_tag_color, (ViewGroup)null);
        CustomDialog dialog = new CustomDialog(NodeDataSetActivity_SD100_Presuppose.this);
        dialog.setView(view);
        RadioGroup colorGroup = (RadioGroup) view.findViewById(R.id.settagcolor1);
        colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only records the choice; nothing changes until confirm calls applyTagColor.
                selectedColorId=checkedId;
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener((view1) -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.bt_confirm).setOnClickListener((view1) -> {
            this.applyTagColor(item, position,dialog, view1);
        });
    }
    // ColorLabelAdapter.OnItemClickListener 实现
    @Override
    public void onItemClick(String name, int position) {
        AppLog.i("TAG",""+position);
        // In action mode, opens the editor with the position and name. Otherwise it returns
        // position + 1 as the result code, so the first item gives 1 and no item maps to 0, the
        // value of Activity.RESULT_CANCELED.
        if(adapter.showActions){
            Intent intent = new Intent(
                    NodeDataSetActivity_SD100_Presuppose.this, NodeDataSetActivity_SD100_Presuppose_Set.class);
            intent.putExtra("position",position);
            intent.putExtra("presuppose_name",name);
            startActivity(intent);
        }else{
            setResult(position+1);
            finish();
        }
    }
    @Override
    public void onRenameClick(String name, int position) {
        showRenameDialog(name, position);
    }
    public final void showRenameDialog(String name, int position) {
        AppLog.i("TTAAGGG","presuppose_name = "+name);
        AudioSettings item = presupposes.get(position);
        View view = View.inflate(NodeDataSetActivity_SD100_Presuppose.this, R.layout.dialog_set_group_name, (ViewGroup)null);
        CustomDialog dialog = new CustomDialog(NodeDataSetActivity_SD100_Presuppose.this);
        dialog.setView(view);
        // Not cancelable, so only the two buttons can close the rename dialog.
        dialog.setCancelable(false);
        EditText newGroupName = (EditText) view.findViewById(R.id.new_groupname);
        newGroupName.setText(name);
        view.findViewById(R.id.bt_cancel).setOnClickListener((view1) -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.bt_confirm).setOnClickListener((view1) -> {
            this.renamePresuppose(newGroupName, name, dialog, item, position, view1);
        });
    }

    public final void renamePresuppose(EditText newGroupName,String name,CustomDialog dialog,AudioSettings item,int position,View view) {
        // An empty name shows a tip and keeps the dialog open. An unchanged name just closes it
        // without saving or setting dataChanged.
        if(!newGroupName.getEditableText().toString().equals("")){
            if(newGroupName.getEditableText().toString().equals(name)){
                dialog.dismiss();
            }else{
                item.setName(newGroupName.getEditableText().toString());
                presupposes.set(position, item);
                SharedStorage.saveList("presupposes", presupposes);
                dataChanged=true;
                dialog.dismiss();
                adapter.updateItems(presupposes);
            }
        }else{
            MeshUtils.showTip(this, getString(R.string.The_name_cannot_be_empty));
        }
    }
    @Override
    public void onDeleteClick(String name, int position) {
        View view = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        ((TextView)view.findViewById(R.id.dialog_title)).setText(getResources().getString(R.string.Delete_Scene,name));
        view.findViewById(R.id.bt_cancel).setOnClickListener((view1) -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.bt_confirm).setOnClickListener((view1) -> {
            this.deletePresuppose(dialog, position, view1);
        });
    }
    @Override
    public void onListChanged() {

    }
    @Override
    public void onSelectionCleared() {
    }
    @Override
    public void onDragStart(int position) {
        // 拖拽开始时的特殊处理
        dragging =true;
    }
    /**
     * Incoming mesh messages are ignored on this screen.
     */
    @Override
    public void onMessageReceived(final MeshMessage meshMessage) {

    }
    private void sendMeshMessage(final MeshMessage meshMessage) {
        try {
            if (meshManager.getNetworkState().isLoaded()) {
                // The destination is read from the selected node at send time, not from
                // provisionedNode. With no selection nothing is sent, and exceptions are only
                // printed.
                final ProvisionedMeshNode node = meshManager.getSelectedNodeData().getValue();
                if (node != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void sendMeshMessageTo(final MeshMessage meshMessage,int dstAddr) {
        try {
            if (meshManager.getNetworkState().isLoaded()) {
                // Address 0x0000 is the unassigned address in Bluetooth mesh, so a zero
                // destination is skipped instead of sent.
                if (dstAddr != 0x00) {
                    meshManager.getMeshManagerApi().createMeshPdu(dstAddr, meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
