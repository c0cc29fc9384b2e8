/*
 * Shows the mesh nodes assigned to one group scene, keeps track of whether each is online, and
 * sends vendor custom data to the group from two toggle buttons. onCreate and onResume build
 * groupNodes by matching each provisioned node's scene to groupAddress, and register observers on
 * PlayTimer play states keyed by node address. Those observers update the per-node flags, the
 * icons and the adapter. A one-second Handler task polls the nodes in turn while connected, and
 * reconnects through scanning while not. onLineCounts is kept between instances by writing it as
 * JSON to the "On_Line_data" play state in onDestroy and reading it back in onCreate.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.ActivityConfigGroupsBinding;
import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceAdapter;
import unnamed.DeviceDefaults;
import unnamed.MeshNodeItem;
import unnamed.MeshUtils;
import unnamed.MeshViewModel2;
import unnamed.PlayTimer;
import unnamed.NetworkRepository;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;
import unnamed.VendorFragment;

public class GroupControlsActivity extends BaseActivity implements DeviceAdapter.OnItemClickListener {
    public static List cachedGroups = new ArrayList<>();
    /** 当前分组地址 */
    public int groupAddress = 49152;
    /** 当前分组名称 */
    public String groupName = "";

    /**
     * 工具方法：向指定 Mesh 地址发送 MeshMessage。
     * 地址为 UNASSIGNED 时不发送。
     */
    private void sendMeshMessage(MeshMessage meshMessage, int unicastAddress) {
        // Messages to the unassigned address are dropped before any PDU is built.
        if (unicastAddress == MeshAddress.UNASSIGNED_ADDRESS) return;
        try {
            // An IllegalArgumentException from PDU creation is only printed, so a failed send
            // never reaches the caller and the caller's loop goes on to the next node.
            meshViewModel.getMeshApi().createMeshPdu(unicastAddress, meshMessage);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps raw bytes and a type code in UserAddCustomData. The toggle handlers pass type 1, while
     * the polling and stop paths pass type 0.
     */
    private void sendCustomData(byte[] data, int type, int address) {
        sendMeshMessage(new UserAddCustomData(data, type), address);
    }


    public ActivityConfigGroupsBinding binding;
    public DeviceAdapter adapter;
    public MeshViewModel2 meshViewModel; // mesh network 数据及通信
    public ConnectionViewModel meshNetworkModel; // proxy node 连接管理
    public ScanViewModel connectionModel; // 设备扫描
    public MeshNetwork meshNetwork;
    public CoordinatorLayout coordinatorLayout;
    public List<ExtendedBluetoothDevice> selectedDevices;


    /**
     * Set to false once the Device_Received observers have been registered for the current
     * connection. It is set back to true while disconnected, so the observers are registered again
     * after the next connection.
     */
    public boolean readyToSend = true;
    /**
     * Round-robin cursor into groupNodes. The periodic task handles one node per tick and wraps
     * the cursor back to 0 at the end of the list.
     */
    public int sendIndex = 0;
    /**
     * Tick counter for the disconnected branch. -1 means "just lost the connection, reinitialise
     * the counters"; values 0 to 9 pace the reconnect attempts.
     */
    public int onLineIndex = -1;
    public Handler handler = new Handler();
    // 每秒执行：已连接时轮询节点在线状态，未连接时重置计数并定期自动连接
    public Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            // Reposting before the body runs keeps the one-second cycle alive even when the body
            // throws, because the catch below swallows the exception.
            handler.postDelayed(this, 1000);
            try {
                // With no nodes in the group, the task only keeps rescheduling itself.
                if (groupNodes.size() > 0) {
                    AppLog.d("", "11111111111111");
                    // While the mesh connection is up, any running scan from the connection
                    // manager is stopped and onLineIndex is reset, so the next disconnect starts
                    // with reinitialisation.
                    if (meshViewModel.getConnection().isConnected()) {
                        if (meshNetworkModel.getConnectionManager().getState().isConnected()) {
                            meshNetworkModel.getConnectionManager().stopScan();
                        }
                        onLineIndex = -1;
                        if (readyToSend) {
                            readyToSend = false;
                            for (int i = 0; i < groupNodes.size(); i++) {
                                int index = i;
                                // Observer registration needs the main thread, hence
                                // runOnUiThread. index is copied to a final local so that the
                                // lambda can capture it.
                                runOnUiThread(() -> {
                                    PlayTimer.getInstance().getPlayState("Device_Received" + groupNodes.get(index).getAddress(), Integer.class, false).observe(GroupControlsActivity.this, new Observer<Integer>() {
                                        @Override
                                        public void onChanged(Integer s) {//s=是mesh地址
                                            // The emitted value is used as the map key and marks
                                            // that address with count 1, which processOnLineData
                                            // treats as a fresh reply.
                                            onLineCounts.put(s, 1);
                                        }
                                    });
                                });
                            }
                        }
                        // Only one node is polled per tick. With three nodes, each node is polled
                        // every three seconds.
                        if (sendIndex < groupNodes.size()) {
                            MeshNodeItem device = groupNodes.get(sendIndex);
                            // The node's name fragment picks the kind of online probe processed
                            // for it.
                            if (device.getName().contains("") || device.getName().contains("")) {
                                processOnLineData(new byte[]{}, 0, device.getAddress());
                            } else if (device.getName().contains("") || device.getName().contains("") || device.getName().contains("") || device.getName().contains("")) {
                                processOnLineData(new byte[]{}, 0, device.getAddress());
                            }
                            // The threshold is address*3. For address 5, the counter reaches 15
                            // after three unanswered probes (0→5→10→15 in processOnLineData), and
                            // from then on custom data is sent each time the node's turn comes.
                            if (onLineCounts.get(device.getAddress()) >= device.getAddress() * 3) {
                                if (device.getName().contains("") || device.getName().contains("")) {
                                    sendCustomData(new byte[]{}, 0, device.getAddress());
                                } else if (device.getName().contains("") || device.getName().contains("") || device.getName().contains("") || device.getName().contains("")) {
                                    sendCustomData(new byte[]{}, 0, device.getAddress());
                                }
                            }
                            // The cursor advances even when no branch matched, so a node of
                            // unknown kind cannot stall the rotation.
                            sendIndex++;
                            if (sendIndex >= groupNodes.size()) {
                                sendIndex = 0;
                            }
                        }
                    } else {
                        // This runs only on the first disconnected tick. Every node's counter is
                        // preset to address*3 (address 5 gives 15), so it counts as unanswered,
                        // and its on_line state is set to 0.
                        if (onLineIndex == -1) {
                            for (int i = 0; i < groupNodes.size(); i++) {
                                onLineCounts.put(groupNodes.get(i).getAddress(), groupNodes.get(i).getAddress() * 3);
                                new DeviceDefaults(groupNodes.get(i).getAddress(), groupNodes.get(i).getName());
                                PlayTimer.getInstance().getPlayState("on_line" + groupNodes.get(i).getAddress(), Integer.class).setValue(0);
                            }
                        }
                        // Setting this lets the Device_Received observers be registered again once
                        // the connection returns.
                        readyToSend = true;
                        AppLog.d("TAG", "on_line_index=" + onLineIndex);
                        // onLineIndex goes -1→0 on the first disconnected tick, so autoConnect
                        // runs on the second tick and then every tenth tick after the wrap from 10
                        // back to 0, which is about every 10 seconds.
                        if (onLineIndex == 0) {
                            autoConnect();
                        }
                        onLineIndex++;
                        if (onLineIndex >= 10) {
                            onLineIndex = 0;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Nodes of the current group, rebuilt by loadGroupNodes. The adapter and every send loop read
     * from this same list instance.
     */
    public List<MeshNodeItem> groupNodes = new ArrayList<>();
    /**
     * Per-address flag for the first function, taken from AllByte status. The record icon is
     * selected when any value is true.
     */
    public Map<Integer, Boolean> firstStates = new HashMap<>();//第一个按下后的状态
    public Map<Integer, Boolean> secondStates = new HashMap<>();

    public List pendingNodes = new ArrayList<>();
    public List pendingAddresses = new ArrayList<>();

    /**
     * Per-address online counter. It is preset to address*3 while disconnected, set to 0 or 1 on
     * replies, and grown by address on each probe.
     */
    public Map<Integer, Integer> onLineCounts = new HashMap<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigGroupsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        meshViewModel = new ViewModelProvider(this).get(MeshViewModel2.class);
        meshNetworkModel = new ViewModelProvider(this).get(ConnectionViewModel.class); // proxy 连接管理
        connectionModel = new ViewModelProvider(this).get(ScanViewModel.class);       // 设备扫描
        meshNetwork = meshViewModel.getNetworkLiveData().getMeshNetwork();

        coordinatorLayout = binding.coordinatorLayout;
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final View emptyView = binding.noModelsSubscribed.getRoot();
        final View container = binding.recordMuteLayout;
        final View noAppKey = binding.noAppKeys.getRoot();

        final Intent intent = getIntent();
        // 49152 (0xC000) is the default when the caller gives no group_address extra.
        groupAddress = intent.getIntExtra("group_address", 49152);
        if (intent.getStringExtra("group_name") != null) {
            groupName = intent.getStringExtra("group_name");
        }
        // An empty name or "Default Scene" shows the localised default title. Any other name is
        // shown as given.
        if (groupName.equals("") || groupName.equals("Default Scene")) {
            binding.titleText.setText(getString(R.string.Default_Scene));
        } else {
            binding.titleText.setText(groupName);
        }
        getSupportActionBar().setTitle(groupName);
        getSupportActionBar().setSubtitle(MeshAddress.formatAddress(groupAddress, true));

        final RecyclerView recyclerView = binding.groupedModelsRecycler;
        // Runs before the adapter exists, so only groupNodes is filled here. The adapter is then
        // built over that same list.
        loadGroupNodes();
        adapter = new DeviceAdapter(this, this, meshViewModel, groupNodes);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // The network data itself is not used. Each emission only triggers a visibility refresh
        // based on the adapter's item count.
        meshViewModel.getNetworkLiveData().observe(this, networkRepository -> updateViewVisibility(emptyView, container, noAppKey, networkRepository));

        binding.fabAddNode.setOnClickListener(v -> {
            startScanning(v);
        });

        // 订阅 mesh 网络消息，处理厂商控制器命令响应
        meshViewModel.getMeshMessageLiveData().observe(this, meshMessage -> handleVendorMessage(meshMessage));

        // Restores the counter map that onDestroy saved, replacing the current map object instead
        // of merging into it.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onLineCounts = MeshUtils.parseJsonIntMap(s);
            }
        });

        // 第一个按钮按下
        binding.recordIcon.setOnClickListener(v -> {
            onFirstToggleClick(v);
        });

        binding.muteIcon.setOnClickListener(v -> {
            onSecondToggleClick(v);
        });

        // Every connection-state change gives the activity a chance to connect to the first
        // scanned device.
        meshNetworkModel.getConnectionManager().getState().observe(this, connectionState -> {
            connectFirstDevice(connectionState);
        });
    }

    // 未连接时自动连接扫描到的第一个设备
    public final void connectFirstDevice(ConnectionState connectionState) {
        try {
            // The scan results are read on each state change, so the "first" device is whatever
            // the connection manager currently lists at index 0.
            selectedDevices = meshNetworkModel.getConnectionManager().getScanResults().getDevices();
            if (!meshViewModel.getConnection().isConnected()) {
                if (selectedDevices.size() > 0) {
                    connectionModel.connect(GroupControlsActivity.this, selectedDevices.get(0), true);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(periodicTask);
        // Saves the counters as JSON so that the next instance's "On_Line_data" observer can
        // restore them.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).setValue(MeshUtils.mapToJsonString(onLineCounts));
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_edit:
                // The polling task is stopped before the editor opens. onResume starts it again on
                // return.
                handler.removeCallbacks(periodicTask);
                final Intent intent = new Intent(this, SetGroupControlsActivity.class);
                intent.putExtra("group_address", groupAddress);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
                return true;

            case R.id.action_connect:
                meshViewModel.connect(this, false);
                return true;

            case R.id.action_disconnect:
                meshViewModel.disconnect();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing the task before posting keeps a single one-second chain running, no matter how
        // many times onResume runs.
        handler.removeCallbacks(periodicTask);
        handler.post(periodicTask);
        // Resets the shared MeshApplication.currentIndex to -1 each time this screen comes to the
        // front.
        MeshApplication.currentIndex = -1;
        try {
            loadGroupNodes();
            for (int i = 0; i < groupNodes.size(); i++) {
                MeshNodeItem groupBean = groupNodes.get(i);
                // The name fragment decides which status keys are observed. One kind reports
                // through a single hex string under "AllByte"+address; the other reports through
                // two integers under "Byte0"/"Byte1"+address.
                if (groupBean.getName().contains("") || groupBean.getName().contains("")) {
                    PlayTimer.getInstance().getPlayState("AllByte" + groupBean.getAddress(), String.class).observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            handleAllByteStatus(groupBean, s);
                        }
                    });
                } else if (groupBean.getName().contains("")) {
                    // Byte0 drives the second toggle and Byte1 drives the first toggle.
                    PlayTimer.getInstance().getPlayState("Byte0" + groupBean.getAddress(), Integer.class).observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer value) {
                            applySecondToggle(groupBean, value);
                        }
                    });
                    PlayTimer.getInstance().getPlayState("Byte1" + groupBean.getAddress(), Integer.class).observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer value) {
                            applyFirstToggle(groupBean, value);
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.i("TAG", "onStart");
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(periodicTask);
        // Leaving the screen sends a type-0 message to every matching node, off the UI thread.
        if (groupNodes != null && groupNodes.size() > 0) {
            sendToAllNodes();
        }
        super.onStop();
    }

    public final void sendToAllNodes() {
        try {
            // 在子线程中依次向各节点发送自定义数据，避免阻塞 UI
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Messages are spaced 200 ms apart. Nodes that match neither name branch
                        // are skipped without a delay.
                        for (int i = 0; i < groupNodes.size(); i++) {
                            MeshNodeItem groupBean_vm40 = groupNodes.get(i);
                            if (groupBean_vm40.getName().contains("") || groupBean_vm40.getName().contains("")) {
                                sendCustomData(new byte[]{}, 0, groupNodes.get(i).getAddress());
                                Thread.sleep(200);
                            } else if (groupBean_vm40.getName().contains("")) {
                                sendCustomData(new byte[]{}, 0, groupNodes.get(i).getAddress());
                                Thread.sleep(200);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }.start();
        } catch (Exception e) {
        }
    }

    /**
     * True if any address has a true second-state flag. An empty map gives false.
     */
    public final boolean hasAnySecondState() {
        for (int key : secondStates.keySet()) {
            if (secondStates.get(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any address has a true first-state flag. An empty map gives false.
     */
    public final boolean hasAnyFirstState() {
        for (int key : firstStates.keySet()) {
            if (firstStates.get(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载属于当前分组的节点并刷新列表
     */
    public final void loadGroupNodes() {
        // Clearing first prevents duplicates when this is called from both onCreate and onResume.
        // If meshViewModel is null, the list stays empty.
        groupNodes.clear();
        if (meshViewModel != null) {
            List<ProvisionedMeshNode> nodes = meshViewModel.getNodesLiveData().getValue();
            for (int j = 0; j < nodes.size(); j++) {
                // A node belongs to the group when its scene equals groupAddress. Each new item
                // starts with both flags false and mode 0 until status arrives.
                if (nodes.get(j).getNodeScene() == groupAddress) {
                    groupNodes.add(new MeshNodeItem(nodes.get(j).getUnicastAddress(), nodes.get(j).getNodeName(), false, false, 0));
                }
            }
            if (adapter != null) {
                adapter.setItems(groupNodes);
            }
        }
    }

    public final void updateViewVisibility(final View emptyView, final View container, final View noAppKey, final NetworkRepository networkRepository) {
        // With items, the container is shown and the other two views are hidden. With none, all
        // three views are hidden.
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            container.setVisibility(View.VISIBLE);
            if (adapter.getItemCount() > 0) {
                noAppKey.setVisibility(View.INVISIBLE);
            } else {
                noAppKey.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            container.setVisibility(View.INVISIBLE);
            noAppKey.setVisibility(View.INVISIBLE);
        }
    }

    public final void startScanning(final View v) {
        // Pressing the add button starts a mesh connection through the view model with true as the
        // flag, where the connect menu item passes false.
        meshViewModel.connect(this,true);
    }

    @Override
    public void onMeshMessage(MeshMessage meshMessage) {
    }

    @Override
    public void onNameEntered(int address, String name) {
        AppLog.i("TAG", "点击2  node_name=" + name);
        // Every groupNodes entry with this address gets a type-1 message, chosen by name fragment
        // and by the node's first-function flag.
        for (int i = 0; i < groupNodes.size(); i++) {
            if (address == groupNodes.get(i).getAddress()) {
                AppLog.d("TAG", "111");
                if (name.contains("")) {
                    if (name.contains("")) {
                        if (groupNodes.get(i).isFirstOn()) {
                            sendCustomData(new byte[]{}, 1, address);
                        } else {
                            sendCustomData(new byte[]{}, 1, address);
                        }
                    } else if (name.contains("")) {
                        if (groupNodes.get(i).isFirstOn()) {
                            sendCustomData(new byte[]{}, 1, address);
                        } else {
                            sendCustomData(new byte[]{}, 1, address);
                        }
                    }
                } else if (name.contains("")) {
                    if (name.contains("")) {
                        if (groupNodes.get(i).isFirstOn()) {
                            sendCustomData(new byte[]{}, 1, address);
                        } else {
                            sendCustomData(new byte[]{}, 1, address);
                        }
                    } else if (name.contains("")) {
                        if (groupNodes.get(i).isFirstOn()) {
                            sendCustomData(new byte[]{}, 1, address);
                        } else {
                            sendCustomData(new byte[]{}, 1, address);
                        }
                    }
                } else if (name.contains("")) {
                    AppLog.d("TAG", "");
                    if (groupNodes.get(i).isFirstOn()) {
                        sendCustomData(new byte[]{}, 1, address);
                    } else {
                        sendCustomData(new byte[]{}, 1, address);
                    }
                }
            }
        }
    }

    @Override
    public void onNodeClick(ProvisionedMeshNode node) {
        AppLog.i("TAG", "");
    }


    @Override
    public void onNodeRenamed(ProvisionedMeshNode node, String name) {
        AppLog.i("TAG", "点击2  node_name=" + name);
        // Mirrors onNameEntered, but keyed on the node's unicast address and branching on the
        // second-function flag, except the last branch, which reads the first-function flag.
        for (int i = 0; i < groupNodes.size(); i++) {
            if (node.getUnicastAddress() == groupNodes.get(i).getAddress()) {
                if (name.contains("")) {
                    if (name.contains("")) {
                        if (groupNodes.get(i).isSecondOn()) {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        } else {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        }
                    } else if (name.contains("")) {
                        if (groupNodes.get(i).isSecondOn()) {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        } else {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        }
                    }
                } else if (name.contains("")) {
                    if (name.contains("")) {
                        if (groupNodes.get(i).isSecondOn()) {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        } else {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        }
                    } else if (name.contains("")) {
                        if (groupNodes.get(i).isSecondOn()) {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        } else {
                            sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                        }
                    }
                } else if (name.contains("")) {
                    AppLog.d("TAG", "");
                    // This branch checks isFirstOn, not isSecondOn as the other branches here do.
                    if (groupNodes.get(i).isFirstOn()) {
                        sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                    } else {
                        sendCustomData(new byte[]{}, 1, node.getUnicastAddress());
                    }
                }

            }
        }
    }


    public final void onFirstToggleClick(View v) {
        // The toggle does nothing without a mesh connection, and the icon state stays as it is.
        if (!meshViewModel.getConnection().isConnected()) {
            return;
        }
        // An unselected icon means start. A selected icon leads to the stop confirmation, built
        // only if MeshUtils.isClickAccepted allows the click.
        if (!binding.recordIcon.isSelected()) {
            new Thread(() -> {
                for (int i = 0; i < groupNodes.size(); i++) {
                    MeshNodeItem groupBean = groupNodes.get(i);
                    if (groupBean.getName().contains("") || groupBean.getName().contains("")) {
                        AppLog.i("TTAGGG", groupBean.getMode() + "");
                        // Mode comes from AllByte status (0 to 3). Modes 1 and 2 send one message,
                        // mode 3 sends two with 200 ms between them, and mode 0 sends nothing.
                        switch (groupBean.getMode()) {
                            case 1:
                                sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                break;
                            case 2:
                                sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                break;
                            case 3:
                                try {
                                    sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                    Thread.sleep(200);
                                    sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                    Thread.sleep(200);
                                } catch (Exception e) {
                                }
                                break;
                        }
                    } else if (groupBean.getName().contains("")) {
                        AppLog.i("TTAGGG", groupBean.getMode() + "");
                        switch (groupBean.getMode()) {
                            case 1:
                                sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                break;
                            case 2:
                                sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                break;
                            case 3:
                                try {
                                    sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                    Thread.sleep(200);
                                    sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                                    Thread.sleep(200);
                                } catch (Exception e) {
                                }
                                break;
                        }
                    } else if (groupBean.getName().contains("")) {
                        try {
                            sendCustomData(new byte[]{}, 1, groupBean.getAddress());
                            Thread.sleep(200);
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();
            // The icon is selected right away on the UI thread. It does not wait for the
            // background sends, and a later status update may change it again.
            binding.recordIcon.setSelected(true);
        } else if (MeshUtils.isClickAccepted()) { //录音中就问 停止录制吗？
            View dialogView = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
            TextView title = dialogView.findViewById(R.id.dialog_title);
            title.setText(getString(R.string.Stop_recording));
            CustomDialog dialog = new CustomDialog(this);
            dialog.setView(dialogView);
            dialogView.findViewById(R.id.bt_cancel).setOnClickListener(vp -> dialog.dismiss());
            // Confirming stops the first function on every node and closes the dialog.
            dialogView.findViewById(R.id.bt_confirm).setOnClickListener(vp -> {
                sendAllAndDismiss(dialog, vp);
            });
        }
    }

    public final void sendAllAndDismiss(CustomDialog dialog, View vp) {
        // The flags are cleared before the sends, so hasAnyFirstState returns false until new
        // status arrives.
        firstStates.clear();
        new Thread(() -> {
            for (int i = 0; i < groupNodes.size(); i++) {
                MeshNodeItem item = groupNodes.get(i);
                if (item.getName().contains("") || item.getName().contains("")) {
                    try {
                        sendCustomData(new byte[]{}, 1, item.getAddress());
                        Thread.sleep(250);
                        sendCustomData(new byte[]{}, 1, item.getAddress());
                        Thread.sleep(250);
                    } catch (Exception e) {
                    }
                } else if (item.getName().contains("") || item.getName().contains("")) {
                    try {
                        sendCustomData(new byte[]{}, 1, item.getAddress());
                        Thread.sleep(250);
                        sendCustomData(new byte[]{}, 1, item.getAddress());
                        Thread.sleep(250);
                    } catch (Exception e) {
                    }
                } else if (item.getName().contains("")) {
                    try {
                        sendCustomData(new byte[]{}, 1, item.getAddress());
                        Thread.sleep(250);
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
        // The dialog is dismissed and the icon cleared at once, while the sends are still running
        // on their thread.
        dialog.dismiss();
        binding.recordIcon.setSelected(false);
    }

    //第二个按键
    public final void onSecondToggleClick(View v) {
        if (!meshViewModel.getConnection().isConnected()) {
            return;
        }
        // Same start/stop pattern as the first toggle, using muteIcon and secondStates, but
        // stopping needs no confirmation.
        if (!binding.muteIcon.isSelected()) {
            new Thread(() -> {
                for (int i = 0; i < groupNodes.size(); i++) {
                    if (groupNodes.get(i).getName().contains("")) {
                        AppLog.i("TTAGGG", groupNodes.get(i).getMode() + "");
                        switch (groupNodes.get(i).getMode()) {
                            case 1:
                                sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                break;
                            case 2:
                                sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                break;
                            case 3:
                                try {
                                    sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                    Thread.sleep(200);
                                    sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                    Thread.sleep(200);
                                } catch (Exception e) {
                                }
                                break;
                        }
                    } else if (groupNodes.get(i).getName().contains("")) {
                        int mode = groupNodes.get(i).getMode();
                        switch (mode) {
                            case 1:
                                sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                break;
                            case 2:
                                sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                break;
                            case 3:
                                try {
                                    sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                    Thread.sleep(200);
                                    sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                                    Thread.sleep(200);
                                } catch (Exception e) {
                                }
                                break;
                        }
                    } else if (groupNodes.get(i).getName().contains("")) {

                        try {
                            sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                            Thread.sleep(200);
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();
            binding.muteIcon.setSelected(true);
        } else {
            // Clearing secondStates makes hasAnySecondState false until fresh status repopulates
            // it.
            secondStates.clear();
            new Thread(() -> {
                for (int i = 0; i < groupNodes.size(); i++) {
                    if (groupNodes.get(i).getName().contains("")) {
                        try {
                            sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                            Thread.sleep(250);
                            sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                            Thread.sleep(250);
                        } catch (Exception e) {
                        }
                    } else if (groupNodes.get(i).getName().contains("")) {
                        try {
                            sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                            Thread.sleep(250);
                            sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                            Thread.sleep(250);
                        } catch (Exception e) {
                        }
                    } else if (groupNodes.get(i).getName().contains("")) {
                        try {
                            sendCustomData(new byte[]{}, 1, groupNodes.get(i).getAddress());
                            Thread.sleep(250);
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();
            binding.muteIcon.setSelected(false);
        }
    }

    // 解析 AllByte 状态数据，更新按钮选中状态和节点状态
    public final void handleAllByteStatus(MeshNodeItem groupBean_vm40, String accessPayload) {
        AppLog.i("TTAAGGGG", accessPayload);
        // Only a 16-character hex string (8 bytes) is handled. Any other length is ignored.
        if (accessPayload.length() == 16) {
            AppLog.i("TTAAGGGG", "groupBean_vm40.getName: " + groupBean_vm40.getName());
            AppLog.i("TTAAGGGG", "1111");
            if (groupBean_vm40.getName().contains("")) {
                AppLog.i("TTAAGGGG", "2222");
                // Characters 8–15 hold bytes 4–7. For "0011223344556677", b0=0x44, b1=0x55,
                // b2=0x66 and b3=0x77.
                int b0 = Integer.parseInt(accessPayload.substring(8, 10), 16);
                int b1 = Integer.parseInt(accessPayload.substring(10, 12), 16);
                int b2 = Integer.parseInt(accessPayload.substring(12, 14), 16);
                int b3 = Integer.parseInt(accessPayload.substring(14, 16), 16);
                Integer b0bit0 = MeshUtils.getBit(b0, 0);
                Integer b0bit7 = MeshUtils.getBit(b0, 7);
                Integer b1bit0 = MeshUtils.getBit(b1, 0);
                Integer b1bit7 = MeshUtils.getBit(b1, 7);
                Integer b2bit0 = MeshUtils.getBit(b2, 0);
                Integer b3bit0 = MeshUtils.getBit(b3, 0);
                // A function counts as on if the chosen bit is 1 in either of the two status
                // bytes.
                firstStates.put(groupBean_vm40.getAddress(), (b0bit0 == 1) || (b1bit0 == 1));
                secondStates.put(groupBean_vm40.getAddress(), (b0bit7 == 1) || (b1bit7 == 1));

                binding.recordIcon.setSelected(hasAnyFirstState());
                binding.muteIcon.setSelected(hasAnySecondState());
                int index = MeshUtils.indexOfEntryId(groupNodes, groupBean_vm40.getAddress());
                if (index != -1) {
                    // The item is rebuilt with the new flags. Mode = 2 if b2's bit 0 reads 1, plus
                    // 1 if b3's bit 0 reads 1, so both set gives 3 and neither gives 0.
                    groupNodes.set(index, new MeshNodeItem(
                            groupBean_vm40.getAddress(),
                            groupBean_vm40.getName(),
                            (b0bit0 == 1) || (b1bit0 == 1),
                            (b0bit7 == 1) || (b1bit7 == 1),
                            (b2bit0 == 1 ? 2 : 0) + (b3bit0 == 1 ? 1 : 0)
                    ));
                    adapter.setItems(groupNodes);
                }
            } else if (groupBean_vm40.getName().contains("")) {
                AppLog.i("TTAAGGGG", "3333");
                // This kind reads bytes 2–3 instead. For "0011223344556677", b0=0x22 and b1=0x33.
                // Bits 2 and 6 give the flags, and bit 7 of b0 and b1 gives the mode.
                int b0 = Integer.parseInt(accessPayload.substring(4, 6), 16);
                int b1 = Integer.parseInt(accessPayload.substring(6, 8), 16);
                Integer b0bit2 = MeshUtils.getBit(b0, 2);
                Integer b0bit6 = MeshUtils.getBit(b0, 6);
                Integer b0bit7 = MeshUtils.getBit(b0, 7);
                Integer b1bit2 = MeshUtils.getBit(b1, 2);
                Integer b1bit6 = MeshUtils.getBit(b1, 6);
                Integer b1bit7 = MeshUtils.getBit(b1, 7);
                firstStates.put(groupBean_vm40.getAddress(), (b0bit2 == 1) || (b1bit2 == 1));
                secondStates.put(groupBean_vm40.getAddress(), (b0bit6 == 1) || (b1bit6 == 1));

                binding.recordIcon.setSelected(hasAnyFirstState());
                binding.muteIcon.setSelected(hasAnySecondState());

                int index = MeshUtils.indexOfEntryId(groupNodes, groupBean_vm40.getAddress());
                if (index != -1) {
                    groupNodes.set(index, new MeshNodeItem(
                            groupBean_vm40.getAddress(),
                            groupBean_vm40.getName(),
                            (b0bit2 == 1) || (b1bit2 == 1),
                            (b0bit6 == 1) || (b1bit6 == 1),
                            (b0bit7 == 1 ? 2 : 0) + (b1bit7 == 1 ? 1 : 0)
                    ));
                    adapter.setItems(groupNodes);
                }
            }
        }
    }


    public final void applyFirstToggle(MeshNodeItem groupBean_vm40, Integer value) {
        // Bit 4 of the Byte1 value alone sets the record icon, without looking at other nodes'
        // firstStates.
        Integer first = MeshUtils.getBit(value, 4);
        binding.recordIcon.setSelected(first == 1);

        if (MeshUtils.containsEntryId(groupNodes, groupBean_vm40.getAddress())) {
            // After the address check, the entry to update is found by name fragment, not by
            // address. It is rebuilt with the new first flag and mode 0.
            int index = MeshUtils.indexOfEntryNameFragment(groupNodes, "");
            if (index != -1) {
                groupNodes.set(index, new MeshNodeItem(
                        groupNodes.get(index).getAddress(),
                        groupNodes.get(index).getName(),
                        (first == 1),
                        groupNodes.get(index).isSecondOn(),
                        0));
                adapter.setItems(groupNodes);
            }
        }
    }

    public final void applySecondToggle(MeshNodeItem groupBean_vm40, Integer value) {
        MeshUtils.getBit(value, 0);
        // Bit 5 of the Byte0 value sets the mute icon. The item update mirrors applyFirstToggle
        // but replaces the second flag.
        Integer first = MeshUtils.getBit(value, 5);
        binding.muteIcon.setSelected(first == 1);

        if (MeshUtils.containsEntryId(groupNodes, groupBean_vm40.getAddress())) {
            int index = MeshUtils.indexOfEntryNameFragment(groupNodes, "");
            if (index != -1) {
                groupNodes.set(index, new MeshNodeItem(
                        groupNodes.get(index).getAddress(),
                        groupNodes.get(index).getName(),
                        groupNodes.get(index).isFirstOn(),
                        (first == 1),
                        0));
                adapter.setItems(groupNodes);
            }
        }
    }

    public final void handleVendorMessage(MeshMessage meshMessage) {
        if (meshMessage instanceof VendorModelMessageStatus) {
            VendorModelMessageStatus status = (VendorModelMessageStatus) meshMessage;
            // A vendor status payload is passed on only when a fragment tagged VENDOR_FRAGMENT is
            // attached. Other messages are ignored.
            VendorFragment vf = (VendorFragment) getSupportFragmentManager().findFragmentByTag("VENDOR_FRAGMENT");
            if (vf != null) {
                vf.setPayload(status.getAccessPayload());
            }
        }
    }

    public final void autoConnect() {
        try {
            // A scan with BleCommand.CONNECT starts only when not connected, both permissions are
            // held, and the state allows reconnecting. Any exception is swallowed.
            if (!meshNetworkModel.getConnectionManager().getState().isConnected()) {
                if (MeshUtils.hasBluetoothPermission(GroupControlsActivity.this)) {
                    if (MeshUtils.hasLocationPermission(GroupControlsActivity.this)) {
                        if (meshNetworkModel.getConnectionManager().getState().canReconnect() && !meshNetworkModel.getConnectionManager().getState().isConnected()) {
                            meshNetworkModel.getConnectionManager().startScan(BleCommand.CONNECT);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public final void processOnLineData(byte[] payload, int aszBuffer, int address) {
        // Only payloads whose first byte is 0x2F or 0x34 change the counters.
        if (payload[0] == 0x2F || payload[0] == 0x34) {
            if (onLineCounts.size() > 0) {
                Integer status = onLineCounts.get(address);
                AppLog.d("TTAAGG", status + "");
                // A missing counter or one set to 1 (a reply seen) is reset to 0.
                if (status == null || status == 1) {
                    onLineCounts.put(address, 0);
                } else if (status > address * 2) {
                    AppLog.d("TTAAGG", address + "");
                    Integer data = 0;
                    PlayTimer.getInstance().getPlayState("on_line" + address, Integer.class).setValue(data);
                } else {
                    // Otherwise the counter grows by the address. For address 5, it goes 0→5→10,
                    // then exceeds 10 on the next step.
                    onLineCounts.put(address, status + address);
                }
            } else {
                onLineCounts.put(address, 0);
            }
        }
    }
}
