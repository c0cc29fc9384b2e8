/*
 * Shows one button area per group member, a host and its guests behind a mesh node, and keeps
 * their state in members, where index 0 is the host and 1 onward are guests. A 1-second poll task
 * runs from onResume until onStop or onDestroy. While connected it sends empty status polls and,
 * every third tick, starts a background query of each available guest and redraws the buttons;
 * while disconnected it periodically starts a scan so the scanner observer can connect to the
 * first result. Replies arrive on PlayTimer keys that embed the selected node's unicast address
 * and update members. Clicks send toggle commands through sendDataToNode.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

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
import unnamed.BroadcastButtonFunctionV2Binding;
import unnamed.ConnectViewModel;
import unnamed.BleCommand;
import unnamed.ConnectionEvent;
import unnamed.PlayTimer;
import unnamed.PlayTimer;
import unnamed.EventObserver;
import unnamed.MeshConfigViewModel;
import unnamed.MeshNetworkViewModel;
import unnamed.DeviceDefaults;
import unnamed.NodeItem;

public class BroadcastButtonFunctionActivity_V2 extends BaseMeshActivity implements View.OnClickListener {
    public BroadcastButtonFunctionV2Binding binding;
    public String className = BroadcastButtonFunctionActivity_V2.class.getSimpleName();

    /**
     * Group member state. initMembers fills index 0 as host and 1–4 as guests, and addExtraGuests
     * may append 5–8. Every handler, onClick and setButtonsEnabled index into it by that position.
     */
    public List<NodeItem> members = new ArrayList<>();
    /**
     * Set once in onCreate from the view model's selected node. The poll task's retry branch and
     * the event observers read it, so they rely on a node having been selected when onCreate ran.
     */
    public ProvisionedMeshNode selectedNode;
    /**
     * Last mode chosen with the enable or disable button. The poll task reapplies it on every
     * third tick, so periodic redraws keep the chosen mode.
     */
    public boolean buttonsEnabled = true;
    /**
     * Counts connected ticks from 0 to 2. Reaching 3 starts a member sync and a redraw, so this
     * happens once every three seconds while the link is up.
     */
    public int hostTick = 0;
    /**
     * Cycles 0–9, one step per connected tick. Empty polls go out only on even values, which is
     * every other second.
     */
    public int guestTick = 0;
    /**
     * Cycles 0–9, one step per disconnected tick. A scan is requested only at 0, so at most once
     * every ten seconds while the link is down.
     */
    public int sendCounter = 0;
    public MeshConfigViewModel meshViewModel;
    public ConnectViewModel connectionViewModel;
    /**
     * Ticks counted while deviceReceived is set. The Device_Received observer resets it to 0;
     * reaching 6 clears deviceReceived so that polling resumes.
     */
    public int retryCount = 0;
    /**
     * While true, the poll task stops sending empty polls. It is set by the Device_Received event
     * and cleared after six ticks without a new one.
     */
    public boolean deviceReceived = false;
    /**
     * Created on the thread that builds the activity, so pollTask runs on the main thread
     * alongside the UI handlers.
     */
    public Handler handler = new Handler();
    public List<ExtendedBluetoothDevice> devices;
    /**
     * Lets triggerMemberSync run only one background query loop at a time. The loop clears it
     * after visiting every member.
     */
    public boolean sendingInProgress = false;
    /**
     * Maps a unicast address to a value: 1 when the node reported receipt, or three times the
     * address once retries run out. It is loaded from, and posted back to, the On_Line_data key as
     * JSON.
     */
    public Map<Integer, Integer> receivedDevices = new HashMap<>();
    /**
     * Chosen in onCreate from the node name. When true, messages are built as UserAddCustomData2
     * with app key 0 of the network; otherwise they are built as UserAddCustomData without a key.
     */
    public boolean useCustomKey = false;

    @Override
    public void onSetupComplete() {

    }

    /**
     * For certain node names, extends the group to nine members: Guest5 to Guest8, each inactive
     * and unavailable. It must run after initMembers, whose five entries make the size check pass.
     */
    public final void addExtraGuests() {
        if (selectedNode != null) {
            if (selectedNode.getNodeName().contains("Seekcom S3")
                    || selectedNode.getNodeName().contains("Seekcom S2S")
                    || selectedNode.getNodeName().contains("Seekcom S1 Pro")
                    || selectedNode.getNodeName().contains("Seekcom S2 Pro")
            ) {
                // Stops a second call from appending the extra guests again. With the default five
                // members the size is 5, the check passes, and the list grows to 9.
                if (members.size() <= 5) {
                    for (int i = 5; i < 9; i++) {
                        NodeItem node = new NodeItem("Guest" + i);
                        node.setActive(false);
                        node.setAvailable(false);
                        members.add(node);
                    }
                }
            }
        }
    }

    /**
     * Appends the default five members. The host starts available so its button is usable before
     * any reply; guests start unavailable until a sync or status event reports them. It appends
     * without clearing, so a second call would duplicate entries.
     */
    public final void initMembers() {
        // ====== 初始化小组成员数据（默认为1个主机，4个从机） ======
        // 组长
        NodeItem host = new NodeItem("Host");
        host.setActive(false);
        host.setAvailable(true);
        members.add(host);

        // 组员
        for (int i = 1; i < 5; i++) {
            NodeItem node = new NodeItem("Guest" + i);
            node.setActive(false);
            node.setAvailable(false);
            members.add(node);
        }
    }

    /**
     * Main loop driven by handler. Each run reschedules itself first, so the chain continues even
     * if a later step throws.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // 1000ms 轮询一次
            handler.postDelayed(this, 1000);
            // 1. 发送轮询
            if (meshManagerViewModel.getConnectionState().isConnected() == true) {
                // Any scan left over from the reconnect path is stopped once the link is up.
                if (meshViewModel.getScannerRepository().getScannerState().isScanning()) {
                    meshViewModel.getScannerRepository().stopScan();
                }
                // Because guestTick steps through 0–9, even values give a poll on five of every
                // ten connected ticks. A pending deviceReceived suppresses it.
                if (guestTick % 2 == 0){
                    if (!deviceReceived) {
                        // An empty payload with type 0 is the status poll. It goes to the view
                        // model's currently selected node.
                        sendDataToNode(new byte[]{}, 0);
                    }
                }
                hostTick = hostTick + 1;
                if (hostTick >= 3) {
                    hostTick = 0;
                    //同步组员状态到自己
                    triggerMemberSync();
                    // This redraw uses the state already in members. Replies to the queries just
                    // started only show up in later redraws.
                    setButtonsEnabled(buttonsEnabled);
                }
                guestTick = guestTick + 1;
                if (guestTick >= 10) {
                    guestTick = 0;
                }

            }else{
                // Example: over ten disconnected ticks with sendCounter at 0, 1, …, 9, only the
                // first requests a scan; the counter then wraps at 10.
                if (sendCounter == 0 ) {
                    requestConnectionIfNeeded();
                }
                sendCounter = sendCounter + 1;
                if (sendCounter >= 10) {
                    sendCounter = 0;
                }
            }

            // 2. 错误处理
            if (deviceReceived){
                // Counts up whether or not the link is connected.
                retryCount = retryCount + 1;
            }
            // After six ticks with deviceReceived set and no new Device_Received event, polling is
            // re-enabled and the node is recorded with three times its address; for example,
            // address 5 stores 15.
            if (retryCount >= 6) {
                deviceReceived = false;
                retryCount = 0;
                new DeviceDefaults(selectedNode.getUnicastAddress(), selectedNode.getNodeName());
                AppLog.i("TTAAGG", selectedNode.getUnicastAddress()+"");
                receivedDevices.put(selectedNode.getUnicastAddress(), selectedNode.getUnicastAddress() * 3);
            }
        }
    };

    /**
     * Starts a filtered scan only when none is running, location permission is granted, location
     * is enabled and Bluetooth is on. Exceptions are swallowed, so a failed attempt just leaves
     * scanning off until the next try ten ticks later.
     */
    private void requestConnectionIfNeeded() {
        try {
        if (!meshViewModel.getScannerRepository().getScannerState().isScanning()) {
            if (MeshUtils.hasLocationPermission(this) && MeshUtils.isLocationEnabled(this)) {
                if (meshViewModel.getScannerRepository().getScannerState().isBluetoothEnabled()) {
                    if (!(meshViewModel.getScannerRepository().getScannerState().isScanning())) {
                        meshViewModel.getScannerRepository().startScan(BleCommand.SCAN_FILTER);
                    }
                }
            }
        }
        } catch (Exception e) {

        }
    }

    /**
     * Sends to the node currently held by the view model, not to the selectedNode field. Nothing
     * is sent when disconnected or when no node is selected, and failures are only printed.
     */
    private void sendMessageToSelectedNode(MeshMessage message) {
        try {
            if (meshManagerViewModel.getConnectionState().isConnected() == true) {
                ProvisionedMeshNode node = meshManagerViewModel.getSelectedMeshNode().getValue();
                if (node != null) {
                    meshManagerViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address 0 is treated as having no target, so nothing is sent for it.
     */
    private void sendMessageToAddress(MeshMessage message, int address) {
        try {
            if (meshManagerViewModel.getConnectionState().isConnected() == true && address != 0) {
                meshManagerViewModel.getMeshManagerApi().createMeshPdu(address, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the event value and reads the current scan results instead. Whenever the link is
     * down it connects to the first device found, so result order decides which device is chosen.
     */
    private void connectFirstDevice(ConnectionEvent status) {
        try {
            devices = meshViewModel.getScannerRepository().getScanResults().getDevices();
            if (!meshManagerViewModel.getConnectionState().isConnected() && (devices.size() > 0)) {
                connectionViewModel.connect(this, devices.get(0), true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Queries each available guest from a background thread, 300 ms apart. Member i receives the
     * single byte i+64: guest 1 gets 65 (0x41) and guest 8 gets 72 (0x48).
     */
    public final void triggerMemberSync() {
        if (!sendingInProgress){
            sendingInProgress = true;
            // 后台线程循环发送在线成员状态查询指令，同步每个成员的按钮状态和开关状态
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Starting at 1 skips the host. Unavailable guests are skipped without
                        // waiting out the delay.
                        for (int i = 1; i < members.size(); i++) {
                            if (members.get(i).isAvailable()) {
                                // 等待一段时间
                                Thread.sleep(300);
                                sendDataToNode(new byte[]{(byte) (i + 64)}, 0);
                            }

                        }
                        sendingInProgress = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    // ==================== 监听事件 ====================

    public final void onHostDataReceived(String data) {
        // Host reply handler; strings shorter than 8 characters are ignored. The fourth hex byte
        // is a status byte. Example: "....12" gives 0x12, where bit 0x10 is set (active) and bit
        // 0x02 is set (record mode). "....10" gives active without record mode.
        if (data != null && data.length() >= 8) {
            AppLog.d(className, "Data:" + data);
            Integer.parseInt(data.substring(4, 6), 16);
            int status = Integer.parseInt(data.substring(6, 8), 16);
            boolean isOnline = (status & 0x10) == 16;
            boolean isPowerOn = (status & 2) == 2;
            NodeItem node = members.get(0);
            node.setActive(isOnline);
            node.setRecordMode(isPowerOn);

        }
    }

    /**
     * Guest availability list with one hex byte per guest, read in reverse so the last byte
     * belongs to guest 1. Example: "01000101" has four bytes, giving states [T,F,T,T]. Guest 1
     * gets states[3]=true, guest 2 states[2]=true, guest 3 states[1]=false and guest 4
     * states[0]=true. Only bit 0 of each byte counts, and members must hold more entries than
     * there are bytes.
     */
    public final void onGuestDataReceived(String data) {
        if (data != null && data.length() >= 8) {
            int nodeNumber = data.length() / 2;
            boolean[] states = new boolean[nodeNumber];
            for (int i = 0; i < nodeNumber; i++) {
                int state = Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
                states[i] = (state & 1) == 1;
            }
            for (int i = 1; i <= nodeNumber; i++) {
                NodeItem node = members.get(i);
                node.setAvailable(states[nodeNumber - i]);

            }

        }
    }

    /**
     * Replaces the whole map with the parsed one, dropping entries recorded before this event.
     */
    public final void onDeviceMapReceived(String value) {
        receivedDevices = MeshUtils.parseJsonIntMap(value);
    }

    /**
     * Each onMemberN handler forwards to applyMemberStatus with its fixed index N. They are wired
     * to the One_Guest_Data keys in onCreate.
     */
    public final void onMember1Status(String member1Status) {
        applyMemberStatus(member1Status, 1);
    }

    public final void onMember2Status(String member2Status) {
        applyMemberStatus(member2Status, 2);
    }

    private void onMember3Status(String member3Status) {
        applyMemberStatus(member3Status, 3);
    }

    public final void onMember4Status(String member4Status) {
        applyMemberStatus(member4Status, 4);
    }

    public final void onMember5Status(String member5Status) {
        applyMemberStatus(member5Status, 5);
    }

    public final void onMember6Status(String member6Status) {
        applyMemberStatus(member6Status, 6);
    }

    public final void onMember7Status(String member7Status) {
        applyMemberStatus(member7Status, 7);
    }

    public final void onMember8Status(String member8Status) {
        applyMemberStatus(member8Status, 8);
    }

    /**
     * Reads a per-guest status string as hex bytes. Characters 4–6 give availability from bit 3.
     * Characters 6–8 give active from bit 0 and record mode from bit 5, using MeshUtils.getBit.
     * The string needs at least 8 characters, and index must exist in members. The NodeItem is
     * changed in place, so the set call stores back the same object.
     */
    public final void applyMemberStatus(String guest1Status, int index) {
        AppLog.d("TAG", "从机单个状态：" + guest1Status);
        String battery = guest1Status.substring(0, 2);
        AppUtils.parseHex(battery);
        String status = guest1Status.substring(4, 6);
        int status1 = Integer.parseInt(status, 16);
        int status1_1 = MeshUtils.getBit(status1, 3);
        String devicesStatus = guest1Status.substring(6, 8);
        int devicesStatus1 = Integer.parseInt(devicesStatus, 16);
        int devicesStatus1_1 = MeshUtils.getBit(devicesStatus1, 0);
        NodeItem node = members.get(index);
        node.setActive(devicesStatus1_1 == 1);
        node.setAvailable(status1_1 == 1);
        members.set(index, node);
        int record_mode_status = MeshUtils.getBit(devicesStatus1, 5);
        AppLog.d("TAG_TSET", "record_mode_status=" + (record_mode_status == 1));
        node.setRecordMode(record_mode_status == 1);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onEnableButtonsClicked(View v) {
        // MeshUtils.isClickAccepted filters clicks. On acceptance this highlights the enable
        // button and redraws with guests usable by their availability.
        if(MeshUtils.isClickAccepted()) {
            binding.enableButton.setBackground(getDrawable(R.drawable.itc_v2_radius_10_bgdf7000));
            binding.disableButton.setBackground(null);
            setButtonsEnabled(true);
        }
    }

    private void onDisableButtonsClicked(View v) {
        // Highlights the disable button and redraws with every guest greyed out and disabled; the
        // host stays clickable according to its availability.
        if(MeshUtils.isClickAccepted()) {
            binding.enableButton.setBackground(null);
            binding.disableButton.setBackground(getDrawable(R.drawable.itc_v2_radius_10_bgdf7000));
            setButtonsEnabled(false);
        }
    }

    /**
     * Redraws one row per existing member, so with only five members the rows for guests 5–8 keep
     * whatever state they had.
     */
    public final void setButtonsEnabled(boolean enabled) {
        buttonsEnabled = enabled;

        for (int i = 0; i < members.size(); i++) {
            // Enabled mode: a row is enabled when its member is available. Its text is orange when
            // in record mode and active, white otherwise, and gray when unavailable.
            if (enabled) {
                switch (i) {
                    case 0:
                        binding.hostRl.setEnabled(members.get(i).isAvailable());
                        binding.hostTv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 1:
                        binding.guest1Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest1Tv.setTextColor(members.get(i).isAvailable() ? (members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white)) : getColor(R.color.gray));
                        break;
                    case 2:
                        binding.guest2Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest2Tv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 3:
                        binding.guest3Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest3Tv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 4:
                        binding.guest4Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest4Tv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 5:
                        binding.guest5Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest5Tv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 6:
                        binding.guest6Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest6Tv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 7:
                        binding.guest7Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest7Tv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 8:
                        binding.guest8Rl.setEnabled(members.get(i).isAvailable());
                        binding.guest8Tv.setTextColor(members.get(i).isAvailable() ? members.get(i).isRecordMode() && members.get(i).isActive() ? getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;

                }
            } else {
                // Disabled mode: the host follows its availability, with white text when active
                // and orange when not. Every guest row is disabled and gray.
                switch (i) {
                    case 0:
                        binding.hostRl.setEnabled(members.get(i).isAvailable());
                        binding.hostTv.setTextColor(members.get(i).isAvailable() ? members.get(i).isActive() ? getColor(R.color.white) : getColor(R.color.color_FF8F1F) : getColor(R.color.gray));
                        break;
                    case 1:
                        binding.guest1Rl.setEnabled(false);
                        binding.guest1Tv.setTextColor(getColor(R.color.gray));
                        break;
                    case 2:
                        binding.guest2Rl.setEnabled(false);
                        binding.guest2Tv.setTextColor(getColor(R.color.gray));
                        break;
                    case 3:
                        binding.guest3Rl.setEnabled(false);
                        binding.guest3Tv.setTextColor(getColor(R.color.gray));
                        break;
                    case 4:
                        binding.guest4Rl.setEnabled(false);
                        binding.guest4Tv.setTextColor(getColor(R.color.gray));
                        break;
                    case 5:
                        binding.guest5Rl.setEnabled(false);
                        binding.guest5Tv.setTextColor(getColor(R.color.gray));
                        break;
                    case 6:
                        binding.guest6Rl.setEnabled(false);
                        binding.guest6Tv.setTextColor(getColor(R.color.gray));
                        break;
                    case 7:
                        binding.guest7Rl.setEnabled(false);
                        binding.guest7Tv.setTextColor(getColor(R.color.gray));
                        break;
                    case 8:
                        binding.guest8Rl.setEnabled(false);
                        binding.guest8Tv.setTextColor(getColor(R.color.gray));
                        break;

                }
            }

        }
    }

    /**
     * Drops the message silently when disconnected; otherwise builds the class chosen by
     * useCustomKey. Type 0 carries polls and queries, and type 1 carries the toggle commands from
     * onClick.
     */
    public final void sendDataToNode(byte[] data,int type) {
        AppLog.v("SendData", "" + Arrays.toString(data));
        if (!meshManagerViewModel.getConnectionState().isConnected()) {
            return;
        }

        ApplicationKey key = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        if (useCustomKey) {
            sendMessageToSelectedNode(new UserAddCustomData2(key, data, type));
        } else {
            sendMessageToSelectedNode(new UserAddCustomData(data, type));
        }

    }

    /**
     * Same as sendDataToNode, but sends to an explicit unicast address and reads the app key only
     * when useCustomKey needs it.
     */
    private void sendDataToAddress(byte[] data,int type,int address) {
        AppLog.v("SendData", Arrays.toString(data));
        if (!meshManagerViewModel.getConnectionState().isConnected()) {
            return;
        }

        if (useCustomKey) {
            ApplicationKey key = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessageToAddress(new UserAddCustomData2(key, data, type),address);
        } else {
            sendMessageToAddress(new UserAddCustomData(data, type),address);
        }
    }

    @Override
    public void onStartupComplete() {


    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    @Override
    public void onClick(View v) {
        // Each member row sends {0x0A, toggle, index} with type 1. Toggle is 1 if the member is
        // shown inactive and 0 if active; for example, clicking Guest3 while it is active sends
        // {10, 0, 3}.
        switch (v.getId()) {
            case R.id.Host_rl:
                AppLog.d("","");

                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(0).isActive() ? 1 : 0), 0}, 1);
                }
                break;
            case R.id.Guest1_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(1).isActive() ? 1 : 0), 1}, 1);
                }
                break;
            case R.id.Guest2_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(2).isActive() ? 1 : 0), 2}, 1);
                }
                break;
            case R.id.Guest3_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(3).isActive() ? 1 : 0), 3}, 1);
                }
                break;
            case R.id.Guest4_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(4).isActive() ? 1 : 0), 4}, 1);
                }
                break;
            case R.id.Guest5_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(5).isActive() ? 1 : 0), 5}, 1);
                }
                break;
            case R.id.Guest6_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(6).isActive() ? 1 : 0), 6}, 1);
                }
                break;
            case R.id.Guest7_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(7).isActive() ? 1 : 0), 7}, 1);
                }
                break;
            case R.id.Guest8_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendDataToNode(new byte[]{(byte) 0x0A, (byte) (!members.get(8).isActive() ? 1 : 0), 8}, 1);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BroadcastButtonFunctionV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // meshManagerViewModel is a field of BaseMeshActivity. All three view models are created
        // before initBaseActivity and before anything below reads them.
        meshManagerViewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        meshViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);

        initBaseActivity();

        // 初始化members
        initMembers();

        // ====== 设置按钮事件监听器================================================
        // 返回按钮
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);

        binding.titleBar.titleText.setText(getString(R.string.Broadcast_Button_Setting_itc_v2));
        // 启用按钮区域
        binding.enableButton.setOnClickListener(this::onEnableButtonsClicked);
        // 禁用按钮区域
        binding.disableButton.setOnClickListener(this::onDisableButtonsClicked);
        // 单击组员按钮事件监听（单击有效只Host组员和在线的组员有效）
        binding.hostRl.setOnClickListener(this); // 组长
        binding.guest1Rl.setOnClickListener(this); // 从机1
        binding.guest2Rl.setOnClickListener(this); // 从机2
        binding.guest3Rl.setOnClickListener(this);
        binding.guest4Rl.setOnClickListener(this);
        binding.guest5Rl.setOnClickListener(this);
        binding.guest6Rl.setOnClickListener(this);
        binding.guest7Rl.setOnClickListener(this);
        binding.guest8Rl.setOnClickListener(this);
        // Without a selected node, no event observers are registered and selectedNode stays null;
        // only the scanner observer is set.
        if (meshManagerViewModel.getSelectedMeshNode().getValue() != null) {
            //初始化数据
            selectedNode = meshManagerViewModel.getSelectedMeshNode().getValue();
            // Runs after initMembers, so the size check sees the default five members.
            addExtraGuests();
            MeshApplication.currentPage = 0;

            // Picks the message format used by every later send for this screen.
            if (selectedNode.getNodeName().contains("Seekcom S3") || selectedNode.getNodeName().contains("Seekcom S2S") || selectedNode.getNodeName().contains("Seekcom S1 Pro")|| selectedNode.getNodeName().contains("")|| selectedNode.getNodeName().contains("Seekcom S1S")||selectedNode.getNodeName().contains("")) {
                useCustomKey = true;
            } else {
                useCustomKey = false;
            }
            // The model layout is shown only for node names that contain this text.
            if (selectedNode.getNodeName().contains("Seekcom S2")) {
                binding.modelLayout.setVisibility(View.VISIBLE);
            } else {
                binding.modelLayout.setVisibility(View.GONE);
            }

            // 注册事件监听器
            PlayTimer.getInstance().getPlayState("Host_Data" + selectedNode.getUnicastAddress(), String.class).observe(this, this::onHostDataReceived);
            // Every key embeds the selected node's unicast address, so only replies tagged for
            // this node reach these handlers.
            PlayTimer.getInstance().getPlayState("Guest_Data" + selectedNode.getUnicastAddress(), String.class).observe(this, this::onGuestDataReceived);
            // The suffixes 41 to 48 are the hex forms of the query bytes that triggerMemberSync
            // sends to guests 1 to 8.
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "41", String.class).observe(this, this::onMember1Status);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "42", String.class).observe(this, this::onMember2Status);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "43", String.class).observe(this, this::onMember3Status);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "44", String.class).observe(this, this::onMember4Status);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "45", String.class).observe(this, this::onMember5Status);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "46", String.class).observe(this, this::onMember6Status);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "47", String.class).observe(this, this::onMember7Status);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + selectedNode.getUnicastAddress() + "48", String.class).observe(this, this::onMember8Status);
            // A receipt event marks the host available, records the address with value 1, resets
            // the retry count and sets deviceReceived, so polling pauses until six ticks pass
            // without another event.
            PlayTimer.getInstance().getPlayState("Device_Received" + selectedNode.getUnicastAddress(), Integer.class, false).observe(this, new EventObserver<Integer>() {
                @Override
                public void onReceived(Integer address) {
                    NodeItem node = members.get(0);
                    node.setAvailable(true);
                    receivedDevices.put(address, 1);
                    retryCount = 0;
                    deviceReceived = true;
                }
            });
            // Restores the shared map from the same key that onDestroy posts to.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, this::onDeviceMapReceived);
            // Looks up the reported address in the mesh network and sends that node an empty
            // type-0 message. The lookup must succeed, because the node's name is read.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new EventObserver<Integer>() {
                @Override
                public void onReceived(Integer address) {
                    ProvisionedMeshNode node = meshManagerViewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                    AppLog.i("TAG-VM", address + "" + selectedNode.getUnicastAddress());
                    switch (node.getNodeName()) {
                        case "VM40":
                        case "BooMax":
                            sendDataToAddress(new byte[]{}, 0, address);
                            break;
                        case "SD100":
                            sendDataToAddress(new byte[]{}, 0, address);
                            break;
                        default:
                            sendDataToAddress(new byte[]{}, 0, address);
                            break;
                    }
                }
            });
            // Sends the empty type-0 message only to nodes other than the selected one.
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new EventObserver<Integer>() {
                @Override
                public void onReceived(Integer address) {
                    // address is an Integer compared with an int, so it is unboxed and compared by
                    // value.
                    if (address != selectedNode.getUnicastAddress()) {
                        ProvisionedMeshNode node = meshManagerViewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                        AppLog.i("TTAAGG", address + "");
                        switch (node.getNodeName()) {
                            case "Seekcom S1 Pro":
                            case "Seekcom S2 Pro":
                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "SD100":
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "Seekcom S3":
                                sendDataToAddress(new byte[]{}, 0, address);
                                break;
                            case "VM40":
                            case "BooMax":
                                sendDataToAddress(new byte[]{}, 0, address);
                                break;
                            default:
                                sendDataToAddress(new byte[]{}, 0, address);
                                break;
                        }
                    }
                }
            });
        }
        // Registered whether or not a node is selected, so scan updates drive connectFirstDevice
        // for the whole activity lifetime.
        meshViewModel.getScannerRepository().getScannerState().observe(this, this::connectFirstDevice);
    }



    @Override
    public void onDestroy() {
        // Publishes the map as JSON on the key that onDeviceMapReceived reads, so observers of
        // that key receive the current entries.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(receivedDevices));
        // The poll loop reads binding, members and the view models, so it is removed before the
        // activity is torn down.
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 定时器轮询任务
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
    }


    @Override
    public void onStart() {super.onStart();}

    @Override
    public void onStop() {
        // Stops polling while the screen is hidden; onResume restarts it.
        handler.removeCallbacks(pollTask);
        super.onStop();
    }

}
