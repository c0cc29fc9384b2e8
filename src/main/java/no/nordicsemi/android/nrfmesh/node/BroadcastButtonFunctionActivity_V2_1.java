/*
 * Drives a broadcast button settings screen for the selected mesh node. The screen shows a host
 * slot and four or eight guest slots in a RecyclerView, all backed by the shared `slots` list. In
 * onCreate the code picks the custom message type, then observes keyed PlayTimer channels whose
 * hex string payloads are parsed into the NodeItem entries of `slots`. A one-second `tickRunnable`
 * runs from onResume until onStop or onDestroy. While connected it stops any scan, sends
 * keep-alive polls, refreshes the adapter and queries each online guest; while disconnected it
 * starts a scan, and the first scan result is then connected to. Adapter taps become three-byte
 * commands to the local node, and `deviceMap` is posted back to the "On_Line_data" channel as JSON
 * on destroy.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.MeshUtils;
import unnamed.BaseMeshActivity;
import unnamed.ActivityBroadcastButtonFunctionBinding;
import unnamed.BleCommand;
import unnamed.ConnectionEvent;
import unnamed.ConnectViewModel;
import unnamed.PlayTimer;
import unnamed.PlayTimer;
import unnamed.EventObserver;
import unnamed.GuestListAdapter;
import unnamed.MeshConfigViewModel;
import unnamed.MeshNetworkViewModel;
import unnamed.DeviceDefaults;
import unnamed.NodeItem;

/**
 * Registers itself as the adapter's click listener, so slot taps arrive in onItemClick.
 */
public class BroadcastButtonFunctionActivity_V2_1 extends BaseMeshActivity implements GuestListAdapter.OnItemClickListener {
    //region View binding and view models
    public ActivityBroadcastButtonFunctionBinding binding;
    /**
     * Its repository supplies the scanner state, scan results and start/stop scan calls used by
     * the tick loop and reconnect logic.
     */
    public MeshConfigViewModel networkViewModel;
    //#endregion

    //region Class fields
    public GuestListAdapter adapter;
    public ProvisionedMeshNode provisionedNode;
    /**
     * Used only by onDeviceListChanged, to connect to the first scanned device.
     */
    public ConnectViewModel deviceConnector;
    /**
     * Replaced with the repository's current scan results on every scanner state change.
     */
    public List<ExtendedBluetoothDevice> devices;
    public String tag = BroadcastButtonFunctionActivity_V2_1.class.getSimpleName();
    //endregion

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBroadcastButtonFunctionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // All three view models come from this activity's ViewModelProvider, so they live as long
        // as this screen.
        meshManagerViewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        networkViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        deviceConnector = new ViewModelProvider(this).get(ConnectViewModel.class);

        // addDefaultSlots must run before the adapter is built, so the adapter starts with Host
        // plus Guest1 to Guest4.
        initBaseActivity();
        addDefaultSlots();

        binding.titleBar.backButton.setOnClickListener(this::onCloseClicked);//关闭当前页面
        binding.titleBar.titleText.setText(getString(R.string.Broadcast_Button_Setting_itc_v2));//设置标题

        final RecyclerView recyclerView = binding.recyclerView;
        // Connect the adapter
        adapter = new GuestListAdapter(this, this, slots);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Every node-specific subscription sits inside this check, so with no selected node only
        // the scanner observer below is registered.
        if (meshManagerViewModel.getSelectedNode().getValue() != null) {
            // Must be assigned before addExtraGuestSlots, which reads this node's name to decide
            // on Guest5 to Guest8.
            provisionedNode = meshManagerViewModel.getSelectedNode().getValue();
            // 为部分设备型号添加额外的 guest 槽位
            addExtraGuestSlots();

            //读取的进程
            MeshApplication.readProgress = 0;

            // 判断是否需要使用 AppKey 进行透传
            if (provisionedNode.getNodeName().contains("Voxline S3") || provisionedNode.getNodeName().contains("Voxline S2S") || provisionedNode.getNodeName().contains("Voxline S1 Pro") || provisionedNode.getNodeName().contains("") || provisionedNode.getNodeName().contains("Voxline S1S") || provisionedNode.getNodeName().contains("")) {
                // This flag makes sendToLocalNode and sendToAddress build UserAddCustomData2 with
                // app key index 0; otherwise they build UserAddCustomData.
                useAppKeyMessages = true;
            } else {
                useAppKeyMessages = false;
            }

            // host 信息
            PlayTimer.getInstance().getPlayState("Host_Data" + provisionedNode.getUnicastAddress(), String.class).observe(this, msg -> {
                // Each channel key ends with this node's unicast address, so address 5 listens on
                // "Host_Data5" and ignores other nodes' data.
                handleHostData(msg);
            });

            // 接收 guest 槽位原始数据
            PlayTimer.getInstance().getPlayState("Guest_Data" + provisionedNode.getUnicastAddress(), String.class).observe(this, msg -> {
                handleGuestData(msg);
            });

            // 单个 guest 状态
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "41", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot1Status(msg);
            });
            // The suffixes 41 to 48 equal the hex form of the query bytes i + 0x40 that
            // sendGuestStatuses sends for slots 1 to 8.
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "42", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot2Status(msg);
            });
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "43", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot3Status(msg);
            });
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "44", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot4Status(msg);
            });
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "45", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot5Status(msg);
            });
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "46", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot6Status(msg);
            });
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "47", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot7Status(msg);
            });
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "48", String.class).observe(this, msg -> {
                //更新从机状态,定时获取
                handleSlot8Status(msg);
            });

            // host 更新 是否已经搜索过设备
            PlayTimer.getInstance().getPlayState("Device_Received" + provisionedNode.getUnicastAddress(), Integer.class, false).observe(this, new EventObserver<Integer>() {
                // Marks the host online and stores the received value in deviceMap with value 1.
                // Setting deviceReceived stops the empty keep-alive polls and starts the six-tick
                // countdown in tickRunnable.
                @Override
                public void onChanged(Integer data) {
                    //host 和地址总汇添加一组
                    slots.get(0).setOnline(true);

                    deviceMap.put(data, 1);
                    //host搜索到设备
                    readyCount = 0;
                    deviceReceived = true;
                }
            });


            // Replaces deviceMap wholesale with the parsed map; onDestroy posts the serialized map
            // to this same key.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, msg -> {
                parseDeviceMap(msg);
            });


            // 接收指令,转发给从机
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(Integer data) {
                    // `data` is used as a unicast address and looked up in the current mesh
                    // network.
                    ProvisionedMeshNode device = meshManagerViewModel.getMeshManagerApi().getMeshNetwork().getNode(data);

                    AppLog.i("TAG-VM", "" + data + "" + provisionedNode.getUnicastAddress());

                    // Every branch sends an empty payload with isSaveMsg 0 straight to address
                    // `data`.
                    switch (device.getNodeName()) {
                        case "VM40":
                            sendToAddress(new byte[]{}, 0, data);
                            break;
                        case "SD100":
                            sendToAddress(new byte[]{}, 0, data);
                            break;
                        case "BooMax":
                            sendToAddress(new byte[]{}, 0, data);
                            break;
                        default:
                            sendToAddress(new byte[]{}, 0, data);
                            break;
                    }
                }
            });


            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(Integer data) {
                    // `data` is an Integer and is unboxed for this comparison, so events carrying
                    // this node's own address are ignored numerically.
                    if (data != provisionedNode.getUnicastAddress()) {
                        ProvisionedMeshNode device = meshManagerViewModel.getMeshManagerApi().getMeshNetwork().getNode(data);
                        AppLog.i("TTAAGG", "" + data);
                        switch (device.getNodeName()) {
                            case "Voxline S2":
                            case "Voxline S1 Pro":
                                sendToAddress(new byte[]{}, 0, data);
                                break;
                            case "Voxline S3":
                                sendToAddress(new byte[]{}, 0, data);
                                break;
                            case "Voxline S1":
                            case "Voxline S2 Pro":
                            case "Voxline S1S":
                            case "Voxline S2S":
                                sendToAddress(new byte[]{}, 0, data);
                                break;
                            case "VM40":
                                sendToAddress(new byte[]{}, 0, data);
                                break;
                            case "SD100":
                                sendToAddress(new byte[]{}, 0, data);
                                break;
                            case "BooMax":
                                sendToAddress(new byte[]{}, 0, data);
                                break;
                            default:
                                sendToAddress(new byte[]{}, 0, data);
                                break;
                        }

                    }
                }
            });
            //endregion
        }


        // Registered even when no node is selected; each scanner state change refreshes `devices`
        // and may trigger a connect.
        networkViewModel.getRepository().getScannerState().observe(this, this::onDeviceListChanged);//扫描状态变化
    }






    //region Guest 适配器点击回调
    @Override
    public void onItemClick(int guestIndex, int status) {
        // 发送二进制数据
        byte[] binMessage = new byte[3];
        // Command layout is opcode 0x0a, then status, then guest index; for example, guestIndex 2
        // and status 1 give {0x0a, 0x01, 0x02}. The casts keep only the low 8 bits.
        binMessage[0] = 0x0a;
        binMessage[1] = (byte) status;
        binMessage[2] = (byte) guestIndex;

        // Sent with isSaveMsg 1, unlike the polling messages, which use 0.
        sendToLocalNode(binMessage, 1);
    }
    //endregion

    //region 单个 Guest 状态解析相关
    // Host 数据
    public final void handleHostData(final String str) {
        // Requires at least 8 hex characters, because the status byte is read from characters 6
        // and 7.
        if (str == null || str.length() < 8) {
            return;
        }

        AppLog.d(tag, "Data:" + str);

        Integer.parseInt(str.substring(4, 6), 16);
        // Bit 4 of this byte sets active and bit 1 sets record mode. For example, "00000012" gives
        // 0x12, so both are true.
        int iInstatus = Integer.parseInt(str.substring(6, 8), 16);

        // Index 0 of `slots` is always the host entry created by addDefaultSlots.
        final NodeItem nodeItem = slots.get(0);
        nodeItem.setIndex(0);
        nodeItem.setActive((iInstatus & (1 << 4)) == (1 << 4));
        nodeItem.setRecordMode((iInstatus & (1 << 1)) == (1 << 1));
    }

    //guest数据
    public final void handleGuestData(String str) {
        if (str == null || str.length() < 8) {
            return;
        }
        // Each pair of hex characters is one guest byte; a trailing odd character is dropped by
        // the integer division. Bit 0 of each byte is the online flag.
        int guestCount = str.length() / 2;
        boolean[] states = new boolean[guestCount];
        for (int i = 0; i < guestCount; i++) {
            int b = Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            boolean isOnline = (b & 1) == 1;
            states[i] = isOnline;
        }
        // 其他 guest：slots[1..guestCount]
        for (int i = 1; i <= guestCount; i++) {
            final NodeItem nodeItem = slots.get(i);
            // Bytes are mapped in reverse, so the last byte goes to slot 1. For example,
            // "01000001" marks slots 1 and 4 online. `slots` must hold more than guestCount
            // entries, or get(i) throws.
            nodeItem.setOnline(states[guestCount - i]);
        }
    }

    // 从机状态返回设备状态
    private void handleSlot1Status(String str) {
        // Each handleSlotN only fixes the slot index passed to updateSlotStatus.
        updateSlotStatus(str, 1);
    }

    private void handleSlot2Status(String str) {
        updateSlotStatus(str, 2);
    }

    private void handleSlot3Status(String str) {
        updateSlotStatus(str, 3);
    }

    private void handleSlot4Status(String str) {
        updateSlotStatus(str, 4);
    }

    private void handleSlot5Status(String str) {
        updateSlotStatus(str, 5);
    }

    private void handleSlot6Status(String str) {
        updateSlotStatus(str, 6);
    }

    private void handleSlot7Status(String str) {
        updateSlotStatus(str, 7);
    }

    private void handleSlot8Status(String str) {
        updateSlotStatus(str, 8);
    }

    //endregion


    //region 通用帮助方法
    public int phase = 0;
    /**
     * Ticks run while connected; the counter cycles 0 to 9 and its parity gates the keep-alive
     * poll.
     */
    public int tickCount = 0;
    /**
     * Ticks run while disconnected; the counter cycles 0 to 9, and a connect attempt happens only
     * at 0.
     */
    public int idleCount = 0;
    /**
     * Counts ticks since deviceReceived was set; at 6 the received state is finalized.
     */
    public int readyCount = 0;
    /**
     * 设备是否已经经过一次读取UI
     */
    public boolean deviceReceived = false;
    /**
     * Created during activity construction, so the no-argument Handler posts tickRunnable on the
     * main thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * Holds the host at index 0, then guests 1 to 4, or 1 to 8 for the models listed in
     * addExtraGuestSlots.
     */
    public List<NodeItem> slots = new ArrayList<>();

    private void parseDeviceMap(String str) {
        // Assigns a new map object, so references to the previous deviceMap are not updated.
        deviceMap = MeshUtils.parseJsonIntMap(str);
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before doing any work, so it repeats about every 1000 ms until
            // handler.removeCallbacks(tickRunnable) is called.
            handler.postDelayed(this, 1000);

            if (meshManagerViewModel.getConnectionState().isConnected()) {
                if (networkViewModel.getRepository().getScannerState().isScanning()) {
                    networkViewModel.getRepository().stopScan();
                }

                // 每两秒发送空数据到本机节点
                if (tickCount % 2 == 0 && !deviceReceived) {
                    // Runs only on even connected ticks and only until a Device_Received event
                    // sets deviceReceived.
                    sendToLocalNode(new byte[]{}, 0);
                }

                // 阶段处理
                phase++;
                // Phase runs 1, 2, 3 and then back to 0, so the adapter is refreshed on one tick
                // and guest statuses are queried on the next, each once every three connected
                // ticks.
                if (phase == 2) {
                    // 刷新 Guest 列表
                    adapter.updateItems(slots);
                } else if (phase >= 3) {
                    phase = 0;
                    sendGuestStatuses();
                }

                tickCount++;

                if (tickCount >= 10) tickCount = 0;
            } else {
                // 尝试连接
                if (idleCount == 0) {
                    // Reconnect is tried on the first disconnected tick and then every tenth one.
                    connectIfNeeded();
                }

                idleCount++;

                if (idleCount >= 10) idleCount = 0;
            }
            if (deviceReceived) {
                // Counts on every tick while deviceReceived is set, whether or not the node is
                // connected.
                readyCount++;
            }
            if (readyCount >= 6) {
                deviceReceived = false;
                readyCount = 0;
                // After six ticks, a DeviceDefaults is constructed from this node's address and
                // name, and the node's own address is stored mapped to three times itself. For
                // example, address 2 stores 2 -> 6.
                new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());
                AppLog.i("TTAAGG", "" + provisionedNode.getUnicastAddress());
                deviceMap.put(provisionedNode.getUnicastAddress(), provisionedNode.getUnicastAddress() * 3);
            }
        }
    };
    /**
     * Guards against overlapping status threads. It is cleared only after the loop in
     * sendGuestStatuses finishes.
     */
    public boolean sending = false;

    private void sendGuestStatuses() {
        if (sending) return;
        sending = true;
        // Runs on a worker thread because of the 300 ms sleep before each query. For example, with
        // slots 1 and 3 online, bytes 0x41 and then 0x43 are sent, so sendToLocalNode is called
        // off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    for (int i = 1; i < slots.size(); i++) {
                        final NodeItem nodeItem = slots.get(i);
                        if (nodeItem.isOnline()) {
                            Thread.sleep(300);
                            sendToLocalNode(new byte[]{
                                    (byte) (i + 0x40),
                            }, 0);
                        }
                    }
                    sending = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public boolean useAppKeyMessages = false;

    /**
     * 根据是否需要UseAppKey，选择不同类型的自定义消息发送到本机节点
     */
    private void sendToLocalNode(byte[] data, int isSaveMsg) {
        AppLog.d("SendData", "" + Arrays.toString(data));

        // Messages are dropped while disconnected, not queued.
        if (!meshManagerViewModel.getConnectionState().isConnected()) {
            return;
        }

        // App key index 0 of the current network is read even when only UserAddCustomData is
        // built.
        ApplicationKey appKey = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        if (useAppKeyMessages) {
            MeshMessage msg = new UserAddCustomData2(appKey, data, isSaveMsg);
            sendMessageToLocalNode(msg);
        } else {
            MeshMessage msg = new UserAddCustomData(data, isSaveMsg);
            sendMessageToLocalNode(msg);
        }
    }

    /**
     * @param data    消息数据
     * @param Address 目标地址
     */
    private void sendToAddress(byte[] data, int isSaveMsg, int Address) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManagerViewModel.getConnectionState().isConnected()) {
            return;
        }
        // Same message choice as sendToLocalNode, but the PDU targets the given unicast address
        // rather than the selected node.
        if (useAppKeyMessages) {
            ApplicationKey appKey = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            MeshMessage msg = new UserAddCustomData2(appKey, data, isSaveMsg);
            sendMessageToAddress(msg, Address);
        } else {
            MeshMessage msg = new UserAddCustomData(data, isSaveMsg);
            sendMessageToAddress(msg, Address);
        }
    }

    private void sendMessageToLocalNode(MeshMessage msg) {
        try {
            if (meshManagerViewModel.getConnectionState().isConnected()) {
                // The target is the selected node's unicast address, read again at send time
                // rather than taken from provisionedNode.
                ProvisionedMeshNode node = meshManagerViewModel.getSelectedNode().getValue();
                if (node != null) {
                    int ele = node.getUnicastAddress();
                    meshManagerViewModel.getMeshManagerApi().createMeshPdu(ele, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMessageToAddress(MeshMessage msg, int Address) {
        try {
            // Address 0 is skipped, and failures from createMeshPdu are only printed.
            if (meshManagerViewModel.getConnectionState().isConnected() && Address != 0) {

                meshManagerViewModel.getMeshManagerApi().createMeshPdu(Address, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectIfNeeded() {
        try {
            if (!networkViewModel.getRepository().getScannerState().isScanning()) {
                // 检测连接的状态和App权限的打开，有任意一个不符合条件就不去重连

                if (MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this)) {
                    // A scan starts only when Bluetooth and location permissions are both granted
                    // and the scanner is ready and not already scanning.
                    if (networkViewModel.getRepository().getScannerState().isReady() && !networkViewModel.getRepository().getScannerState().isScanning()) {
                        networkViewModel.getRepository().startScan(BleCommand.SCAN);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    private void onDeviceListChanged(ConnectionEvent event) {
        try {
            devices = networkViewModel.getRepository().getScannerResults().getDevices();
            // Connects to the first device in the scan results only while not already connected;
            // errors are swallowed.
            if (!meshManagerViewModel.getConnectionState().isConnected() && devices.size() > 0) {
                deviceConnector.connect(this, devices.get(0), true);
            }
        } catch (Exception ex) {

        }
    }

    private void updateSlotStatus(String str, int slotIndex) {
        // The payload needs at least 8 characters and is not null-checked here, so a shorter
        // string throws.
        AppLog.d("TAG", "从机单个状态：" + str);
        AppUtils.parseHex(str.substring(0, 2));
        // MeshUtils.getBit is applied with 3 to the byte at characters 4 and 5 to give the online
        // flag, and with 0 to the byte at characters 6 and 7 to give the active flag.
        int iVid = MeshUtils.getBit(Integer.parseInt(str.substring(4, 6), 16), 3);
        int iInstatus = MeshUtils.getBit(Integer.parseInt(str.substring(6, 8), 16), 0);

        NodeItem nodeItem = slots.get(slotIndex);
        nodeItem.setIndex(slotIndex);
        // (x ^ 1) == 0 holds only when x is 1.
        nodeItem.setActive((iInstatus ^ 1) == 0);
        nodeItem.setOnline((iVid ^ 1) == 0);
        slots.set(slotIndex, nodeItem);
        //上报抓高响模式
        int record_mode_status = MeshUtils.getBit(Integer.parseInt(str.substring(6, 8), 16), 5);
        boolean record_mode = record_mode_status == 1;
        AppLog.d("TAG_TSET", "record_mode_status=" + record_mode);
        nodeItem.setRecordMode(record_mode);
    }

    /**
     * A raw map keyed by unicast address, holding 1 from Device_Received or address times 3 from
     * the tick countdown.
     */
    public Map deviceMap = new HashMap<>();

    /**
     * The host starts online and inactive; Guest1 to Guest4 start offline and inactive.
     */
    private void addDefaultSlots() {
        NodeItem hostNodeItem = new NodeItem("Host");
        hostNodeItem.setActive(false);
        hostNodeItem.setOnline(true);
        slots.add(hostNodeItem);

        for (int i = 1; i < 5; i++) {
            NodeItem nodeItem = new NodeItem("Guest" + i);
            nodeItem.setActive(false);
            nodeItem.setOnline(false);
            slots.add(nodeItem);
        }
    }

    /**
     * 针对部分设备型号补充 guest 槽位
     * 如果槽位数不超过 5，则添加 Guest5～Guest8（避免重复添加）
     */
    private void addExtraGuestSlots() {
        if (provisionedNode == null) {
            return;
        }
        // Only these four model-name substrings get the extra slots.
        if ((provisionedNode.getNodeName().contains("Voxline S3")
                || provisionedNode.getNodeName().contains("Voxline S2S")
                || provisionedNode.getNodeName().contains("Voxline S1 Pro")
                || provisionedNode.getNodeName().contains("Voxline S2 Pro"))) {
            // The size check keeps repeated calls from appending Guest5 to Guest8 a second time.
            if (slots.size() <= 5) {
                for (int i = 5; i < 9; i++) {
                    NodeItem nodeItem = new NodeItem("Guest" + i);
                    nodeItem.setActive(false);
                    nodeItem.setOnline(false);
                    slots.add(nodeItem);
                }
            }
        }
    }

    /**
     * Finishes the activity when the back button is clicked.
     *
     * @param view back button
     */
    private void onCloseClicked(final View view) {
        finish();
    }
    //#endregion

    //#region 生命周期回调
    @Override
    public void onNodeStateUpdated() {

    }

    /**
     * Left empty; this screen reacts to PlayTimer channels rather than these callbacks.
     */
    @Override
    public void onNetworkStateUpdated() {

    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {

    }

    @Override
    public void onDestroy() {
        // host 先存储数据
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(deviceMap));
        // deviceMap is posted before the loop is removed and super.onDestroy runs.
        handler.removeCallbacks(tickRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first ensures that repeated resumes never run two copies of the tick loop.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        // Stops polling and reconnecting while the screen is not visible; onResume restarts it.
        handler.removeCallbacks(tickRunnable);
        super.onStop();
    }
    //#endregion
}
