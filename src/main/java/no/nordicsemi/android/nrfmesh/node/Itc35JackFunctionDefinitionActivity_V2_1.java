/*
 * Shows a list with one host row and four or eight guest rows, and lets the user set each jack to
 * input or output by sending short custom mesh packets to the selected node. onCreate builds the
 * rows and chooses the message type. It also subscribes to PlayTimer keys whose hex-string
 * payloads are parsed into the shared items list in place. The adapter is refreshed from that list
 * on a timer, not after each parse. A one-second pollRunnable is started in onResume and removed
 * in onStop and onDestroy. It polls the node while connected, queries each online guest in turn,
 * and scans for a proxy while disconnected. guestStatusMap is read from the On_Line_data key,
 * changed when the node reports receipt, and written back to that key on destroy.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import unnamed.ActivityItc35JackFunctionBinding;
import unnamed.PlayTimer;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.MeshUtils;
import unnamed.BaseActivity;
import unnamed.ConnectViewModel;
import unnamed.BleCommand;
import unnamed.ConnectionEvent;
import unnamed.EventObserver;
import unnamed.GuestListAdapter;
import unnamed.JackFunctionListAdapter;
import unnamed.MeshConfigViewModel;
import unnamed.MeshNetworkViewModel;
import unnamed.DeviceDefaults;
import unnamed.NodeItem;

/**
 * Implements the adapter's click listener so that row taps reach onItemClick, which turns them
 * into jack-function packets.
 */
public class Itc35JackFunctionDefinitionActivity_V2_1 extends BaseActivity implements GuestListAdapter.OnItemClickListener {
    public String tag = Itc35JackFunctionDefinitionActivity_V2_1.class.getSimpleName();
    /**
     * Index 0 is the host and index n is guest n, so the list holds 5 or 9 rows; the parsers and
     * onItemClick use the slot number directly as the list index, so this order must be kept.
     */
    public List<NodeItem> items = new ArrayList<>();
    public List<ExtendedBluetoothDevice> devices;
    public MeshConfigViewModel meshViewModel;
    public ConnectViewModel connectViewModel;
    public ProvisionedMeshNode meshNode;
    /**
     * sendTick, pollTick and checkTick are counted once per pollRunnable tick; sendTick cycles
     * 1..3, while pollTick and checkTick wrap from 10 back to 0.
     */
    public int sendTick = 0;
    public int pollTick = 0;
    public int checkTick = 0;
    public int reportTick = 0;
    /**
     * Set by the Device_Received observer to start a six-tick countdown; while it is true, the
     * periodic empty poll packet is not sent.
     */
    public boolean reportPending = false;
    public ActivityItc35JackFunctionBinding binding;
    public GuestListAdapter adapter;
    /**
     * Created during field initialisation with no looper argument, so it uses the looper of the
     * thread that builds the activity.
     */
    public Handler handler = new Handler();
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposted before the body runs, so the loop keeps going every second until
            // removeCallbacks is called; that is why onResume, onStop and onDestroy all remove it.
            handler.postDelayed(this, 1000);
            if (meshManagerViewModel.getConnectionState().isConnected()) {
                // A proxy link already exists, so any scan started by requestConnection is
                // stopped.
                if (meshViewModel.getScannerRepository().getScannerState().isScanning()) {
                    meshViewModel.getScannerRepository().stopScan();
                }
                // With pollTick cycling 0..9, the even values 0, 2, 4, 6 and 8 send an empty
                // packet every two seconds.
                if (pollTick % 2 == 0 && !reportPending) {
                    sendPacket(new byte[]{}, 0);
                }
                sendTick++;
                // Over three ticks, tick 1 does nothing, tick 2 pushes the parsed rows to the
                // adapter, and tick 3 starts a new guest sweep.
                if (sendTick == 2) {
                    adapter.updateItems(items);
                } else if (sendTick >= 3) {
                    sendTick = 0;
                    sendToNodes();
                }
                pollTick++;
                if (pollTick >= 10) {
                    pollTick = 0;
                }
            } else {
                // A scan is tried on the first disconnected tick and then once every ten ticks,
                // which avoids restarting the scanner each second.
                if (checkTick == 0) {
                    requestConnection();
                }
                checkTick++;
                if (checkTick >= 10) {
                    checkTick = 0;
                }
            }

            if (reportPending) {
                reportTick++;
            }
            // Six ticks after the last Device_Received event (about six seconds), the countdown
            // ends and polling resumes.
            if (reportTick >= 6) {
                reportPending = false;
                reportTick = 0;
                DeviceDefaults info = new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
                AppLog.i("TTAAGG",meshNode.getUnicastAddress()+"");
                // Stores the node's unicast address times three under that address; for address 5
                // the stored value is 15.
                guestStatusMap.put(meshNode.getUnicastAddress(),meshNode.getUnicastAddress()*3);
            }
        }
    };

    /**
     * Queries each online guest from a background thread; the sending flag keeps a new sweep from
     * starting every three ticks while the previous one is still running.
     */
    private void sendToNodes() {
        if (!sending) {
            sending = true;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Starts at 1 to skip the host. The one-byte payload is the slot plus
                        // 0x40, so slot 1 sends 0x41 and slot 8 sends 0x48. These match the
                        // "41".."48" suffixes of the One_Guest_Data keys observed in onCreate.
                        for (int i = 1; i < items.size(); i++) {
                            if (items.get(i).isOnline()) {
                                // The 300 ms gap before each send spaces the packets out; eight
                                // online guests take about 2.4 s, which is shorter than the
                                // three-second sweep interval.
                                Thread.sleep(300);
                                byte[] data = new byte[]{(byte) (i + 0x40)};
                                sendPacket(data, 0);

                            }
                        }
                        sending = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    /**
     * Sends to the selected node. ack is passed through to the custom message unchanged; useAppKey
     * decides whether the message carries the network's first application key.
     */
    private void sendPacket(byte[] packet, int ack) {
        AppLog.v("SendData", "" + Arrays.toString(packet));
        if (!meshManagerViewModel.getConnectionState().isConnected()) {
            return;
        }
        ApplicationKey app = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        if (useAppKey) {
            sendMessage(new UserAddCustomData2(app, packet, ack));
        } else {
            sendMessage(new UserAddCustomData(packet, ack));
        }

    }

    /**
     * Works like sendPacket but sends to devToAddr instead of the selected node; it is used for
     * the other nodes named by the stopGetProgress and stopOtherData events.
     */
    private void sendPacketToAddress(byte[] packet, int ack, int devToAddr) {
        AppLog.v("SendData", Arrays.toString(packet));
        if (!meshManagerViewModel.getConnectionState().isConnected()) {
            return;
        }
        if (useAppKey) {
            ApplicationKey app = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessageToAddress(new UserAddCustomData2(app, packet, ack), devToAddr);
        } else {
            sendMessageToAddress(new UserAddCustomData(packet, ack), devToAddr);
        }

    }

    /**
     * Adds Guest5..Guest8 for the listed model names; it must run after meshNode is set and after
     * addHostAndGuests, so that the new rows land at indices 5..8.
     */
    private void addExtraGuests() {
        if (meshNode != null && ((meshNode.getNodeName().contains("Seekcom S3") || meshNode.getNodeName().contains
                ("Seekcom S2S")) || meshNode.getNodeName().contains("Seekcom S1 Pro") || meshNode.getNodeName().contains
                ("Seekcom S2 Pro"))) {
            // Once the extra rows exist the list has 9 entries, so calling this again adds no
            // duplicate rows.
            if (items.size() > 5) {
                return;
            }
            for (int i = 5; i < 9; i++) {
                NodeItem item = new NodeItem("Guest" + i);
                item.setEnabled(false);
                item.setOnline(false);
                items.add(item);
            }
        }

    }

    /**
     * Builds rows 0..4. The host starts online and the guests start offline, all of them disabled,
     * until status data arrives.
     */
    private void addHostAndGuests() {
        NodeItem item = new NodeItem("Host");
        item.setEnabled(false);
        item.setOnline(true);
        items.add(item);
        for (int i = 1; i < 5; i++) {
            item = new NodeItem("Guest" + i);
            item.setEnabled(false);
            item.setOnline(false);
            items.add(item);
        }
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void parseHostData(String dddd) {
        // Needs at least four hex bytes; shorter or null payloads are ignored.
        if (dddd == null || dddd.length() < 8) {
            return;
        }
        AppLog.d(tag, "Data:" + dddd);
        // Reads the fourth byte. For example, "00000012" gives 0x12, so enabled (0x10) and record
        // mode (0x02) are both true.
        int val = Integer.parseInt(dddd.substring(6, 8), 16);
        NodeItem item = items.get(0);
        item.setSlot(0);
        item.setEnabled((val & 0x10) == 0x10);
        item.setRecordMode((val & 0x02) == 2);
    }

    private void parseGuestSlot8(String dddd) {
        parseGuestStatus(dddd, 8);
    }

    private void parseGuestMap(String dddd) {
        // Replaces the whole map with the parsed JSON rather than merging it.
        guestStatusMap = MeshUtils.parseJsonIntMap(dddd);
    }

    // 解析从机在线状态：每个字节的最低位为在线标志
    private void parseGuestFlags(String dddd) {
        if (dddd == null || dddd.length() < 8) {
            return;
        }
        int val;
        int onlineStatus;
        // Two hex characters form one byte for each guest, so the payload must not hold more bytes
        // than there are guest rows, or items.get fails.
        int deviceCount = dddd.length() / 2;
        boolean[] onlineFlags = new boolean[deviceCount];
        for (int i = 0; i < deviceCount; i++) {
            val = Integer.parseInt(dddd.substring(i * 2, 2 * i + 2), 16);
            onlineStatus = val & 0x01;
            onlineFlags[i] = onlineStatus == 1;

        }
        // Bytes are applied in reverse order, with the last byte going to Guest1. For "00010001"
        // the flags are [F,T,F,T], so Guest1=T, Guest2=F, Guest3=T and Guest4=F.
        for (int i = 1; i <= deviceCount; i++) {
            NodeItem item = items.get(i);
            /**
             * 更新从机在线状态：0 离线 1 在线
             */
            item.setOnline(onlineFlags[deviceCount - i]);
        }
    }

    private void parseGuestSlot1(String dddd) {
        parseGuestStatus(dddd, 1);
    }

    private void parseGuestSlot2(String dddd) {
        parseGuestStatus(dddd, 2);
    }

    private void parseGuestSlot3(String dddd) {
        parseGuestStatus(dddd, 3);
    }

    private void parseGuestSlot4(String dddd) {
        parseGuestStatus(dddd, 4);
    }

    private void parseGuestSlot5(String dddd) {
        parseGuestStatus(dddd, 5);
    }

    private void parseGuestSlot6(String dddd) {
        parseGuestStatus(dddd, 6);
    }

    private void parseGuestSlot7(String dddd) {
        parseGuestStatus(dddd, 7);
    }

    private void requestConnection() {
        try {
            // Starts a proxy scan only when the scanner is idle and ready and Bluetooth and
            // location are on; any exception from the scanner is swallowed.
            if (!meshViewModel.getScannerRepository().getScannerState().isScanning() && MeshUtils.isBluetoothEnabled() && MeshUtils.isLocationEnabled(this) && meshViewModel.getScannerRepository().getScannerState().isReady() && !meshViewModel.getScannerRepository().getScannerState().isScanning()) {
                meshViewModel.getScannerRepository().startScan(BleCommand.MESH_PROXY_UUID);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends to the view model's currently selected node, read at call time, rather than to the
     * meshNode field.
     */
    private void sendMessage(MeshMessage meshMessage) {
        try {
            if (meshManagerViewModel.getConnectionState().isConnected()) {
                ProvisionedMeshNode node = meshManagerViewModel.getSelectedNode().getValue();
                if (node != null) {
                    meshManagerViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMessageToAddress(MeshMessage meshMessage, int adrr) {
        try {
            // Address 0 is never sent to.
            if (meshManagerViewModel.getConnectionState().isConnected() && adrr != 0) {
                meshManagerViewModel.getMeshManagerApi().createMeshPdu(adrr, meshMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析单个从机状态
     */
    private void parseGuestStatus(String dddd, int slot) {
        AppLog.d("TAG", "从机单个状态：" + dddd);
        // Requires at least eight hex characters, because substring(6, 8) is read without a length
        // guard.
        AppUtils.parseHex(dddd.substring(0, 2));
        int va;
        int val;
        // Online comes from getBit index 3 of the third byte. Enabled and record mode come from
        // getBit indices 0 and 5 of the fourth byte.
        val = MeshUtils.getBit(Integer.parseInt(dddd.substring(4, 6), 16), 3);
        int val2 = Integer.parseInt(dddd.substring(6, 8), 16);
        va = MeshUtils.getBit(val2, 0);

        // The item is the same object stored in the list, so changing record mode after the set
        // call still updates the list entry.
        NodeItem item = items.get(slot);
        item.setSlot(slot);
        item.setEnabled(va == 1);
        item.setOnline(val == 1);
        items.set(slot, item);

        int recordMode = MeshUtils.getBit(val2, 5);
        AppLog.d("TAG_TSET", "record_mode_status=" + (recordMode == 1));
        item.setRecordMode(recordMode == 1);

    }

    private void connectFirstDevice(ConnectionEvent event) {
        try {
            // Called on every scanner-state change and connects to the first result found while
            // disconnected; errors are swallowed.
            devices = meshViewModel.getScannerRepository().getScannerResults().getDevices();
            if (!meshManagerViewModel.getConnectionState().isConnected() && devices.size() > 0) {
                ExtendedBluetoothDevice device = devices.get(0);
                connectViewModel.connect(this, device, true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {

    }

    @Override
    public void onConnected() {
    }

    /**
     * Position is the row slot and input_or_output is the chosen mode (0 or 1).
     */
    @Override
    public void onItemClick(int position, int input_or_output) {
        AppLog.d("TAG", "position=" + position + ", input_or_output=" + input_or_output);
        try {
            // For the host set to mode 0, an acknowledged empty packet is sent first and the
            // thread waits 200 ms before the function packet.
            if (position == 0 && input_or_output == 0) {
                sendPacket(new byte[]{}, 1);
                Thread.sleep(200);
            }
            // Layout is command 0x05, enabled flag, mode, slot. For example, enabled guest 2 set
            // to mode 1 sends {0x05, 0x01, 0x01, 0x02}.
            byte[] data = {0x05, (byte) (items.get(position).isEnabled() ? 0x01 : 0x00), (byte) input_or_output, (byte) position};
            sendPacket(data, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local row is updated whether or not the send succeeded; the next status parse may
        // overwrite it.
        items.get(position).setRecordMode(input_or_output == 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityItc35JackFunctionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        meshManagerViewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        meshViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);


        initialize();

        // Rows are created before the adapter is built, so the adapter gets the five base rows
        // from the start.
        addHostAndGuests();
        binding.toolbar.back.setOnClickListener(view1 -> onCancelClicked(view1));

        binding.toolbar.title.setText(getString(com.commlite.audio.R.string.Jack35mm_Port_Setting_itc_v2));

        RecyclerView recyclerView = binding.recyclerView;
        adapter = new JackFunctionListAdapter(this, this, items);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (meshManagerViewModel.getSelectedNode().getValue() != null) {

            meshNode = meshManagerViewModel.getSelectedNode().getValue();
            addExtraGuests();
            MeshApplication.retryCount = 0;
            // The result decides whether sendPacket and sendPacketToAddress build
            // UserAddCustomData2 with the application key or UserAddCustomData without it.
            if (meshNode.getNodeName().contains("Seekcom S3") || meshNode.getNodeName().contains("Seekcom S2S") || meshNode.getNodeName().contains("Seekcom S1 Pro") || meshNode.getNodeName().contains("") || meshNode.getNodeName().contains("Seekcom S1S") || meshNode.getNodeName().contains("")) {
                useAppKey = true;
            } else {
                useAppKey = false;
            }
            // Keys are made unique per node by appending the unicast address, so events for other
            // nodes do not reach these parsers.
            PlayTimer.getInstance().getPlayState("Host_Data" + meshNode.getUnicastAddress(), String.class).observe(this, this::parseHostData);
            PlayTimer.getInstance().getPlayState("Guest_Data" + meshNode.getUnicastAddress(), String.class).observe(this, this::parseGuestFlags);

            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "41", String.class).observe(this, this::parseGuestSlot1);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "42", String.class).observe(this, this::parseGuestSlot2);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "43", String.class).observe(this, this::parseGuestSlot3);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "44", String.class).observe(this, this::parseGuestSlot4);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "45", String.class).observe(this, this::parseGuestSlot5);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "46", String.class).observe(this, this::parseGuestSlot6);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "47", String.class).observe(this, this::parseGuestSlot7);
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "48", String.class).observe(this, this::parseGuestSlot8);
            PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {

                    // A receipt marks the host online, records the reporting address with value 1,
                    // and restarts the report countdown from zero.
                    items.get(0).setOnline(true);
                    guestStatusMap.put(integer,1);
                    reportTick = 0;
                    reportPending = true;
                }

            });
            // Reads the map that onDestroy posts back under the same key.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, this::parseGuestMap);
            /**
             * 查询其他主机进度
             */
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Looks up the node by the event's address; every branch of the switch sends
                    // the same empty packet to that address.
                    ProvisionedMeshNode node = meshManagerViewModel.getMeshManagerApi().getMeshNetwork().getNode(integer);
                    AppLog.i("TAG-VM",integer+""+meshNode.getUnicastAddress());
                    switch (node.getNodeName()) {
                        case "SD100":
                            sendPacketToAddress(new byte[]{}, 0,integer);
                            break;
                        case "BooMax":
                            sendPacketToAddress(new byte[]{}, 0,integer);
                            break;
                        case "VM40":
                            sendPacketToAddress(new byte[]{}, 0,integer);
                            break;

                        default:
                            sendPacketToAddress(new byte[]{}, 0,integer);
                            break;
                    }

                }

            });
            /**
             * 查询其他主机状态
             */
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Events for this screen's own node are ignored, so only other nodes are
                    // queried.
                    if(integer!=meshNode.getUnicastAddress()) {
                        ProvisionedMeshNode node = meshManagerViewModel.getMeshManagerApi().getMeshNetwork().getNode(integer);
                        AppLog.i("TTAAGG",integer+"");
                        switch (node.getNodeName()) {
                            case "SD100":
                                sendPacketToAddress(new byte[]{}, 0,integer);
                                break;
                            case "Seekcom S1 Pro":
                            case "Seekcom S2 Pro":
                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "Seekcom S3":
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "BooMax":
                                sendPacketToAddress(new byte[]{}, 0, integer);
                                break;
                            case "VM40":
                                sendPacketToAddress(new byte[]{}, 0, integer);
                                break;

                            default:
                                sendPacketToAddress(new byte[]{}, 0, integer);
                                break;
                        }
                    }

                }

            });

        }
        // Registered even when no node is selected, so auto-connect can still happen.
        meshViewModel.getScannerRepository().getScannerState().observe(this, this::connectFirstDevice);
    }

    /**
     * Read and written by both the UI thread and the sweep thread; it is cleared only after a
     * sweep finishes without an exception.
     */
    public boolean sending = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Saves the map as JSON before teardown so a later instance can read it through the
        // On_Line_data observer.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(guestStatusMap));
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Removing first ensures that only one polling chain runs after repeated resumes.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    public void onStop() {
        // Stops polling while the screen is not visible; onResume starts it again.
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    // node unicast address -> status value
    public Map guestStatusMap = new HashMap<>();
    /**
     * Set in onCreate when a node is selected; while it is false, packets are sent without the
     * application key.
     */
    public boolean useAppKey = false;
}
