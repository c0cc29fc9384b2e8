/*
 * Drives the control screen for one intercom host node and its guest units over a mesh proxy
 * connection. onCreate wires bindings, view models and observers. The selected-node observer calls
 * updateNodeInfo, which registers, once per node address, observers on PlayTimer state channels
 * whose keys carry the node's unicast address. Hex strings from those channels are parsed into the
 * host controls and the shared GuestInfo list shown by GuestAdapter. A one-second pollTask on the
 * main Handler sends status requests while connected, or scans for a proxy while not. User actions
 * send commands through sendCustomData, which picks the message class from useExtendedProtocol.
 * pollTask is started in onResume and removed in onStop, onDestroy and openDataSetActivity; flags
 * such as inCall, broadcastEnabled and pttCounter are shared between the poll loop, the parsers
 * and the dialogs.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.mesh.transport.ConfigGattProxyStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView_horizonta;

import unnamed.ActivityNodeConfigurationItcV2Binding;
import unnamed.AppLog;
import unnamed.MeshUtils;
import unnamed.BaseMeshActivity;
import unnamed.CommonDialog;
import unnamed.ConnectViewModel;
import unnamed.BleCommand;
import unnamed.ConnectionEvent;
import unnamed.PlayTimer;
import unnamed.PlayTimer;
import unnamed.EventObserver;
import unnamed.FileStorage;
import unnamed.GuestAdapter;
import unnamed.GuestInfo;
import unnamed.LayoutNodeConfigurationItcV2Binding;
import unnamed.MeshConfigViewModel;
import unnamed.MeshNetworkViewModel;
import unnamed.DeviceDefaults;

/**
 * Serves as the click listener for its own views and receives guest tile callbacks from
 * GuestAdapter, so one instance routes both kinds of input to the senders below.
 */
public class NodeConfigurationActivity_ITC_V2 extends BaseMeshActivity implements GuestAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Root binding for the activity. mainBinding is its content sub-layout and is assigned in
     * onCreate before setupListeners reads it.
     */
    public ActivityNodeConfigurationItcV2Binding binding;
    public LayoutNodeConfigurationItcV2Binding mainBinding;
    public RecyclerView recyclerView;
    public GuestAdapter adapter;

    public ConnectViewModel connectViewModel;
    public MeshConfigViewModel configViewModel;
    public ProvisionedMeshNode currentNode;
    /**
     * Latest scanner results; onDeviceScanned connects to the first entry while no connection
     * exists.
     */
    public List<ExtendedBluetoothDevice> scanDevices;
    /**
     * Set from the host status byte (value 1 means on) and read by toggleDenoiseMode to choose
     * between command values 0x02 and 0x01.
     */
    public boolean denoise_Mode;
    /**
     * Written into the saved instance state under REQUESTED_PROXY_STATE.
     */
    public boolean requestedProxyState = true;
    /**
     * Guest tiles in display order: list index i is guest number i+1. It starts with four entries
     * and addExtraGuests appends entries five to eight for some models; the parsers index into it
     * directly.
     */
    public List<GuestInfo> list = new ArrayList<GuestInfo>() {
        {
            add(new GuestInfo("Guest1-Intercom"));
            add(new GuestInfo("Guest2-Intercom"));
            add(new GuestInfo("Guest3-Intercom"));
            add(new GuestInfo("Guest4-Intercom"));
        }
    };
    /**
     * Five-bit guest runtime value taken from the second byte of a single-guest status (range
     * 0..31), shown in the guest dialog and turned into a battery level.
     */
    public int open_guest_time;
    /**
     * Gate that makes observeNodeData register its observers only once; updateNodeInfo sets it
     * back to true when the selected node's unicast address changes.
     */
    public boolean observersPending = true;
    public TextView Guest_time;
    /**
     * Counts poll ticks while broadcastEnabled is set. Each Device_Received event resets it to 0,
     * so six ticks (about six seconds) without one makes pollTask mark the host offline.
     */
    public int pttCounter = 0;
    public BatteryView_horizonta Guest_Battery;
    public SeekBar guest_Microphone_GainSeekBar;
    public TextView set_Guest_Microphone_Gain_Text;
    public ImageView Ptt_Status_Image;
    /**
     * Settings dialog of the currently opened guest; while it is showing, pollTask re-sends that
     * guest's select byte every third tick.
     */
    public CommonDialog guestDialog;
    public Dialog broadcastDialog;
    /**
     * True while the broadcast or one-to-one call dialog is open; checked so a second call dialog
     * is not stacked on the first.
     */
    public boolean inCall = false;
    /**
     * Ticks counted while guestDialog is showing; reset to 0 each time the select byte is re-sent.
     */
    public int guestDialogTicks = 0;
    /**
     * One-shot flags: requestGuestState sends a request only when the matching flag is false and
     * then sets it, and clearGuestSent resets it when that guest reports offline, so one request
     * goes out per offline-to-online change.
     */
    public boolean hostSynced = false;
    public boolean guest1Sent = false;
    public boolean guest2Sent = false;
    public boolean guest3Sent = false;
    public boolean guest4Sent = false;
    public boolean guest5Sent = false;
    public boolean guest6Sent = false;
    public boolean guest7Sent = false;
    public boolean guest8Sent = false;
    /**
     * Last PTT state parsed from a single-guest status; used to initialise the PTT image when a
     * guest dialog opens.
     */
    public boolean pttPressed;
    public int tickCount = 0; // 计数器
    /**
     * Disconnected-state step counter. At -1 a DeviceDefaults is built; each time it is 0 a proxy
     * scan is triggered; it counts up to 9 and wraps to 0, so while disconnected a scan starts on
     * the second tick and then every ten ticks. Reset to -1 whenever polling stops.
     */
    public int statusTicks = -1;
    /**
     * Set when a Device_Received event arrives and cleared by the offline timeout. While set, it
     * allows the one-click broadcast button, suppresses the even-tick poll and lets pttCounter
     * advance.
     */
    public boolean broadcastEnabled = false;
    /**
     * Created in a field initializer, so the no-argument constructor binds it to the looper of the
     * thread constructing the activity (the main thread), where pollTask then runs.
     */
    public Handler handler = new Handler();
    /**
     * One-second loop. The connected branch keeps status flowing; the disconnected branch retries
     * the proxy connection; the tail runs in both states and applies the offline timeout.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Re-posted first, so the loop keeps going whichever branch runs; only removeCallbacks
            // on the handler stops it.
            handler.postDelayed(this, 1000); // 每1秒轮询一次
            if (meshViewModel.getConnectionState().isConnected()) {

                // Scanning only serves to find a proxy, so an active scan is stopped once a
                // connection exists.
                if (configViewModel.getScannerRepository().getScannerStateLiveData().isScanning()) {
                    configViewModel.getScannerRepository().stopScan();
                }

                // tickCount is even on every other tick, so an empty status request goes out about
                // every two seconds, but only while broadcastEnabled is false.
                if (tickCount % 2 == 0&&!broadcastEnabled) {
                    sendCustomData(new byte[]{}, 0);
                    AppLog.d("TAG", "mHandler ------------------");
                }

                if (guestDialog != null && guestDialog.isShowing()) {

                    // After three ticks with the dialog open the byte selectedGuest + 0x40 is
                    // sent; for selectedGuest 1 that is 0x41, the same byte onGuestClick sends as
                    // 'A' + 0.
                    guestDialogTicks++;
                    if (guestDialogTicks >= 3) {
                        sendCustomData(
                                new byte[]{(byte) (selectedGuest + 0x40)}, 0);
                        guestDialogTicks = 0;
                    }
                }

                tickCount++;
                // Wraps at 30; only the parity of tickCount is used.
                if (tickCount >= 30) {
                    tickCount = 0;
                }


            } else {
                // First disconnected tick after a reset (statusTicks == -1) builds DeviceDefaults
                // from the node's address and name.
                if (statusTicks==-1){
                    new DeviceDefaults(currentNode.getUnicastAddress(), currentNode.getNodeName());
                }
                // Scan attempt on the steps where the counter is 0.
                if(statusTicks==0){
                    triggerProxyConnect();
                }
                statusTicks++;
                if (statusTicks >= 10) {
                    statusTicks = 0;
                }
                // Rewrites every onlineMap value to key * 3 on each disconnected tick.
                setOnlineMap();

            }


            // pttCounter advances here in both connection states, but only while broadcastEnabled
            // is set.
            if (broadcastEnabled ) {
                pttCounter++;
            }

            // Offline timeout: six ticks with no Device_Received reset. It sends one more status
            // request, disables broadcast, resets the counter and changes the host status UI.
            if (pttCounter >= 6) {
                sendCustomData(new byte[]{}, 0);
                broadcastEnabled = false;
                pttCounter = 0;
                new DeviceDefaults(currentNode.getUnicastAddress(), currentNode.getNodeName());
                AppLog.d("TTAAGG",currentNode.getUnicastAddress()+"");
                String modelName= currentNode.getNodeName();
                // The exact node name picks the offline image level: 0 for one group of names, 2
                // for the other; any other name leaves the image unchanged.
                switch (modelName) {
                    case "Seekcom S1 Pro":
                    case "Seekcom S1S":
                    case "Seekcom S2S":
                    case "Seekcom S1":
                    case "Seekcom S3":
                        mainBinding.hostStatusImage.setImageLevel(0);
                        break;
                    case "Seekcom S2 Pro":
                    case "Seekcom S2":
                        mainBinding.hostStatusImage.setImageLevel(2);
                        break;
                    default:
                        break;
                }
                mainBinding.offlineView.setVisibility(View.VISIBLE);
                // Writes address * 3 for this node, the same value setOnlineMap writes;
                // Device_Received writes 1 into the map instead.
                onlineMap.put(currentNode.getUnicastAddress(),currentNode.getUnicastAddress()*3);
            }


        }
    };

    /**
     * Counts one-to-one call requests. onOneToOneCallRequested opens the call dialog only once it
     * reaches 3, and every path that ends a call resets it to 0.
     */
    public int callPromptCount = 0;

    /**
     * One-based number of the guest whose dialog was opened last (position + 1). It indexes
     * denoiseLevels as selectedGuest - 1 and builds the poll byte selectedGuest + 0x40.
     */
    public int selectedGuest = 1;
    /**
     * Three-bit gain (0..7) from the top bits of the first single-guest status byte. Seek bars are
     * driven at micGain * 100 and labels are clamped to 6.
     */
    public int micGain = 1;
    /**
     * Denoise level per guest, index = guest number - 1. Eight slots cover the extended
     * eight-guest list.
     */
    public int[] denoiseLevels = new int[8];
    /**
     * Node address to status value. It is replaced from the On_Line_data channel, updated by the
     * poll loop and Device_Received, and published back as JSON in onDestroy.
     */
    public Map<Integer, Integer> onlineMap = new HashMap<>();
    /**
     * Chooses UserAddCustomData2 (built with app key index 0) over UserAddCustomData in both send
     * helpers.
     */
    public boolean useExtendedProtocol = false;
    /**
     * Kept so showUpgradeDialog can refuse to open a second prompt while one is showing.
     */
    public CommonDialog upgradeDialog;
    /**
     * Views inside the currently open guest dialog; they stay null until showGuestDialog runs, and
     * parseGuestStatus checks for that before recoloring them.
     */
    public TextView denoiseItc1Text;
    public TextView denoiseItc2Text;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // View models are fetched before initBaseActivity. finish() only schedules closing, so the
        // remaining setup still runs when no node is selected.
        super.onCreate(savedInstanceState);
        binding = ActivityNodeConfigurationItcV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.meshViewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        this.configViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        this.connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        initBaseActivity();
        if (meshViewModel.getSelectedMeshNode().getValue() == null) {
            finish();
        }

        binding.backButton.setOnClickListener(view -> onBackClicked(view));
        binding.settingsButton.setOnClickListener(view -> openDataSetActivity(view));
        // mainBinding must be set before setupListeners, which attaches listeners to views inside
        // it.
        mainBinding = binding.content;
        setupListeners();
        recyclerView = mainBinding.guestList;
        adapter = new GuestAdapter(this, this, list);
        adapter.setOnItemClickListener(this);
        // Guest tiles are laid out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The selected node drives updateNodeInfo and the data-channel subscriptions; proxy state
        // stops scanning once connected; scanner state changes trigger onDeviceScanned, which
        // connects to the first device found.
        meshViewModel.getSelectedMeshNode().observe(this, meshNode -> updateNodeInfo(meshNode));
        meshViewModel.getConnectedToProxy().observe(this, connectedToProxy -> onProxyStateChanged(connectedToProxy));
        configViewModel.getScannerRepository().getScannerStateLiveData().observe(this, connectionEvent -> onDeviceScanned(connectionEvent));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("REQUESTED_PROXY_STATE", requestedProxyState);
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void onConnectionStateUpdated() {
        final ProvisionedMeshNode meshNode = meshViewModel.getSelectedMeshNode().getValue();
        if (meshNode != null && meshNode.isConfigured() && !meshViewModel.isTransactionPending()) {
            onConnectionReady();
        }
    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
        if (meshMessage instanceof ProxyConfigFilterStatus) {
            hideProgressBar();
        }

        if (meshMessage instanceof ConfigCompositionDataStatus) {
            hideProgressBar();
            return;
        }

        if (meshMessage instanceof ConfigDefaultTtlStatus) {
            hideProgressBar();
            return;
        }

        if (meshMessage instanceof ConfigNodeResetStatus) {
            hideProgressBar();
            finish();
            return;
        }

        if (meshMessage instanceof ConfigGattProxyStatus) {
            hideProgressBar();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        sendCustomData(new byte[]{}, 0);
        try { 

            handler.removeCallbacks(pollTask);
            handler.post(pollTask); // 开始轮询
            sendGuestStatusLoop();

        } catch (Exception ignored) {
        }

    }


    /**
     * Opens the alias editor for the host (position 0) or guest N. The fixed prefix is shown
     * separately and the editor is pre-filled with the text after it: "Host-" is 5 characters and
     * "GuestN-" is 7 for a one-digit N, so "Guest3-Lobby" pre-fills "Lobby".
     */
    private void showAliasDialog(int position, TextView nameTextView) {
        View view1 = View.inflate(this, com.commlite.audio.R.layout.dialog_itc_v2_set_node_name_alias, null);
        CommonDialog builder = new CommonDialog(this);
        builder.setCancelable(false);
        builder.setView(view1);
        TextView tvNodeName = view1.findViewById(com.commlite.audio.R.id.node_name);
        tvNodeName.setText(position == 0 ? "Host-" : "Guest" + position + "-");
        EditText edNodeName = view1.findViewById(com.commlite.audio.R.id.node_name_alias);
        String currentName = nameTextView.getText().toString();
        // The length checks keep substring from running on a label shorter than its prefix; a host
        // label of exactly "Host-" pre-fills an empty string.
        if (position == 0) {
            if (currentName.length() > 4) {
                edNodeName.setText(currentName.substring(5));
            }
        } else {
            if (currentName.length() > 6) {
                edNodeName.setText(currentName.substring(7));
            }
        }
        MeshUtils.showSoftInput(edNodeName);
        view1.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(v -> builder.dismiss());
        // Confirm passes the editor, prefix view and dialog to saveAlias, which sends the alias
        // and dismisses the dialog.
        view1.findViewById(com.commlite.audio.R.id.bt_sure).setOnClickListener(v -> saveAlias(edNodeName, position, nameTextView, tvNodeName, builder, v));
    }

    /**
     * Parses each two-character slice as one base-16 byte, in order: "0A1F" gives [10, 31]. A
     * trailing odd character is dropped by the integer division, and a non-hex character throws
     * NumberFormatException.
     */
    private int[] hexToIntArray(String hex) {
        int[] array = new int[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            String byteHex = hex.substring(i * 2, 2 + i * 2);
            array[i] = Integer.parseInt(byteHex, 16);
        }
        return array;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.commlite.audio.R.id.One_click_broadcasting:
                // Broadcast is allowed only after the host has answered (broadcastEnabled) and
                // only when the click debounce accepts the tap; an empty type-1 message is sent
                // before the full-screen dialog opens.
                if (broadcastEnabled && MeshUtils.isClickAccepted()) {
                    sendCustomData(new byte[]{}, 1);
                    showBroadcastDialog();
                }
                break;
            case com.commlite.audio.R.id.One_click_group:
                break;
            // Both arrow images and the label open the host alias editor (position 0) for the
            // label on the main screen.
            case com.commlite.audio.R.id.name_alias:
            case com.commlite.audio.R.id.name_alias_imgl:
            case com.commlite.audio.R.id.name_alias_imgr:
                if (MeshUtils.isClickAccepted())
                    showAliasDialog(0, mainBinding.nameAlias);
                break;
        }
    }

    @Override
    public void onOneToOneCallRequested(int guestPosition) {
        if (!inCall && callPromptCount >= 3) {
            showOneToOneCallDialog(guestPosition);
        }
        AppLog.i("TAG", "一对一通话弹窗 " + callPromptCount);
        callPromptCount++;
    }

    /**
     * Opens a non-cancelable, full-screen, dimmed broadcast dialog and marks inCall. It closes
     * only through its cancel button or when parseHostData sees the host's call flag cleared.
     */
    private void showBroadcastDialog() {
        if(callPromptCount>=0) {
            inCall = true;
            broadcastDialog = new Dialog(this, com.commlite.audio.R.style.FullScreenDialogStyle);
            broadcastDialog.setContentView(com.commlite.audio.R.layout.dialog_itc_v2_one_click_broadcast);
            if (broadcastDialog.getWindow() != null) {
                broadcastDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                broadcastDialog.getWindow().setDimAmount(0.9f);
            }
            // Cancel sends an empty type-1 message and clears the call state before dismissing.
            broadcastDialog.findViewById(com.commlite.audio.R.id.btn_cancel).setOnClickListener(v -> {
                sendCustomData(new byte[]{}, 1);
                inCall = false;
                callPromptCount = 0;
                broadcastDialog.dismiss();
            });
            broadcastDialog.setCancelable(false);
            broadcastDialog.show();
        }
    }



    /**
     * Stops polling and resets statusTicks before leaving, so the disconnected cycle restarts from
     * its DeviceDefaults step when onResume posts pollTask again.
     */
    private void openDataSetActivity(View view) {
        statusTicks=-1;
        handler.removeCallbacks(pollTask);
        Intent intent = new Intent(this, NodeDataSetActivity_ITC_V2.class);
        startActivity(intent);
    }

    /**
     * A null node closes the screen. A different unicast address re-arms observeNodeData so the
     * new node's channels get observers. The node name then selects the protocol flag and denoise
     * control, and the title, alias label and address text are filled in.
     */
    public final void updateNodeInfo(ProvisionedMeshNode meshNode) {
        if (meshNode == null) {
            finish();
        } else {
            if (this.currentNode != null && this.currentNode.getUnicastAddress() != meshNode.getUnicastAddress()) {
                observersPending = true;
            }
            this.currentNode = meshNode;
            
            // useExtendedProtocol is decided by substring matches on the node name, while the
            // switch below uses exact names.
            if (this.currentNode.getNodeName().contains("Seekcom S3") ||
                this.currentNode.getNodeName().contains("Seekcom S2S") ||
                this.currentNode.getNodeName().contains("Seekcom S1 Pro") ||
                this.currentNode.getNodeName().contains("") ||
                this.currentNode.getNodeName().contains("Seekcom S1S") ||
                this.currentNode.getNodeName().contains("")) {
                useExtendedProtocol = true;
            } else {
                useExtendedProtocol = false;
            }
            // Exact model names choose which of the two host denoise controls is visible; other
            // names leave both as they are.
            switch (meshNode.getNodeName()) {
                case "Seekcom S1 Pro":
                case "Seekcom S1S":
                case "Seekcom S1":
                    mainBinding.hostDenoise1.setVisibility(View.VISIBLE);
                    mainBinding.hostDenoise2.setVisibility(View.GONE);
                    break;
                case "Seekcom S2 Pro":
                case "Seekcom S2S":
                case "Seekcom S2":
                    mainBinding.hostDenoise2.setVisibility(View.VISIBLE);
                    mainBinding.hostDenoise1.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Title is the formatted model name plus "-" and the stored alias when one exists
            // under "Alias" + address; otherwise it formats the value stored under the bare
            // address key.
            String alias = MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
            String anInt = MeshApplication.otherDataPrefs.getString(meshNode.getUnicastAddress() + "", null);
            binding.nodeNameText.setText(alias != null ? (MeshUtils.formatNodeName(meshNode.getNodeName()) + "-" + alias) : MeshUtils.formatNodeName(anInt));
            mainBinding.nameAlias.setText(alias != null ? "Host-" + alias : "Host-" + "Intercom");
            // The unicast address is turned into two bytes and shown as hex.
            String unicastHex = MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(meshNode.getUnicastAddress()), false);
            binding.unicastAddressText.setText(unicastHex);
            // Publishes the selected address in application-wide state.
            MeshApplication.currentAddress = meshNode.getUnicastAddress();
            // A failure while wiring observers is only logged, so the node info filled in above
            // stays on screen.
            try {
                observeNodeData(meshNode);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Subscribes this activity to every state channel for the node, once per node
     * (observersPending). Most keys append the unicast address, and single-guest keys append a
     * further suffix, so several nodes' data do not mix.
     */
    private void observeNodeData(ProvisionedMeshNode meshNode) {
        if (observersPending) {
            this.observersPending = false;
            if (adapter != null) {
                adapter.setHostName(meshNode.getNodeName());
            }
            addExtraGuests();
            AppLog.d("TAG", meshNode.getUnicastAddress() + "");
            // Host runtime: shown as-is and converted into the host battery bar by calcPercentage
            // on 60 times the value against 720.0 or 600.0, chosen by a name substring.
            PlayTimer.getInstance().getPlayState("RxTime" + meshNode.getUnicastAddress(), Integer.class).observe(this, new EventObserver<Integer>() {
                public void handle(Integer integer) {
                    mainBinding.hostTime.setText(integer + "");
                    mainBinding.hostBattery.setLevelHeight((int) MeshUtils.calcPercentage(60 * integer, meshNode.getNodeName().contains("") ? 720.0 : 600.0));
                }

                @Override
                public void onChanged(Integer integer) {
                    handle(integer);
                }
            });
            // Host status, earphone gain and the 4- or 8-guest summary each feed their own parser.
            PlayTimer.getInstance().getPlayState("Host_Data" + meshNode.getUnicastAddress(), String.class).observe(this, data -> parseHostData(meshNode,data));
            PlayTimer.getInstance().getPlayState("Earphone_gain", Integer.class).observe(this, gain -> updateMicGain(gain));
            PlayTimer.getInstance().getPlayState("Guest_Data" + meshNode.getUnicastAddress(), String.class).observe(this, data -> onGuestDataReceived(data));
            // Single-guest status channels: suffixes 41 to 48 feed parseGuestStatus for list slots
            // 0 to 7.
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"41", String.class).observe(this, data -> onHostStatus(data));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"42", String.class).observe(this, data -> onGuest2Status(data));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"43", String.class).observe(this, data -> onGuest3Status(data));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"44", String.class).observe(this, data -> onGuest4Status(data));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"45", String.class).observe(this, data -> onGuest5Status(data));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"46", String.class).observe(this, data -> onGuest6Status(data));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"47", String.class).observe(this, data -> onGuest7Status(data));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress()+"48", String.class).observe(this, data -> onGuest8Status(data));
            // The incoming alias only decides between the stored alias and the default "Intercom";
            // the text itself is always re-read from preferences, so the label reflects what is
            // stored.
            PlayTimer.getInstance().getPlayState("Node_Alias" + meshNode.getUnicastAddress(), String.class).observe(this, new EventObserver<String>() {
                public void handle(String alias) {
                    AppLog.d("Alias", alias + "");
                    String alias2 = MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
                    String anInt = MeshApplication.otherDataPrefs.getString(meshNode.getUnicastAddress() + "", null);
                    binding.nodeNameText.setText(alias2 != null ? (MeshUtils.formatNodeName(meshNode.getNodeName()) + "-" + alias2) : MeshUtils.formatNodeName(anInt));
                    if (!alias.isEmpty()) {
                        mainBinding.nameAlias.setText("Host-" + alias2);
                    } else {
                        mainBinding.nameAlias.setText("Host-" + "Intercom");
                    }
                }

                @Override
                public void onChanged(String alias) {
                    handle(alias);
                }
            });
            // Each guest has two alias channels (suffix 5N and 2N) that both rename list slot N-1
            // through setGuestName.
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"51", String.class).observe(this, data -> onGuest1Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"21", String.class).observe(this, data -> onGuest1Name(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"52", String.class).observe(this, data -> onGuest2Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"22", String.class).observe(this, data -> onGuest2Name(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"53", String.class).observe(this, data -> onGuest3Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"23", String.class).observe(this, data -> onGuest3Name(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"54", String.class).observe(this, data -> onGuest4Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"24", String.class).observe(this, data -> onGuest4Name(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"55", String.class).observe(this, data -> onGuest5Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"25", String.class).observe(this, data -> onGuest5Name(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"56", String.class).observe(this, data -> onGuest6Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"26", String.class).observe(this, data -> onGuest6Name(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"57", String.class).observe(this, data -> onGuest7Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"27", String.class).observe(this, data -> onGuest7Name(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"58", String.class).observe(this, data -> onGuest8Alias(data));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + meshNode.getUnicastAddress()+"28", String.class).observe(this, data -> onGuest8Name(data));
            // Firmware version reports feed the OTA check, which may open the upgrade prompt.
            PlayTimer.getInstance().getPlayState("current_version" + meshNode.getUnicastAddress(), String.class).observe(this, new EventObserver<String>() {
                public void handle(String currentVersion) {
                    handleOtaUpdate(currentVersion);
                }

                @Override
                public void onChanged(String currentVersion) {
                    handle(currentVersion);
                }
            });
            // Any receipt marks the host online: the map entry becomes 1, the offline banner
            // hides, "on_line" + value gets 1, the offline timeout restarts and broadcast is
            // enabled.
            PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new EventObserver<Integer>() {
                public void handle(Integer meshNode) {
                    AppLog.d("Alias", meshNode + "");

                        onlineMap.put(meshNode, 1);
                        mainBinding.offlineView.setVisibility(View.GONE);
                        PlayTimer.getInstance().getPlayState("on_line" + meshNode, Integer.class).post(1);
                        pttCounter = 0;
                        broadcastEnabled = true;

                }

                @Override
                public void onChanged(Integer meshNode) {
                    handle(meshNode);
                }
            });
            // Replaces onlineMap wholesale with the JSON map that onDestroy publishes.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, data -> setOnlineMapFromData(data));
            // A connect status of 0 triggers an immediate status request; other values are only
            // logged.
            PlayTimer.getInstance().getPlayState("Connect_Status" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new EventObserver<Integer>() {
                public void handle(Integer meshNode) {
                    AppLog.d("TAG", meshNode + "");
                    if (meshNode == 0) {
                        sendCustomData(new byte[]{}, 0);
                    }
                }

                @Override
                public void onChanged(Integer meshNode) {
                    handle(meshNode);
                }
            });

            // For an address other than this node, the node is looked up in the mesh network and
            // an empty type-0 message is sent straight to it; every name branch sends the same
            // message.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new EventObserver<Integer>() {
                public void handle(Integer i) {

                    if (i != meshNode.getUnicastAddress()) {
                        ProvisionedMeshNode meshNode1 = meshViewModel.getMeshManagerApi().getMeshNetwork().getNode(i);
                        AppLog.d("TAG-VM", i + ""+meshNode.getUnicastAddress());

                            switch (meshNode1.getNodeName()) {
                                case "VM40":
                                case "BooMax":
                                    sendVm40Data(new byte[]{}, 0, i);
                                    break;
                                case "SD100":
                                    sendVm40Data(new byte[]{}, 0, i);
                                    break;
                                default:
                                    sendVm40Data(new byte[]{}, 0, i);
                                    break;
                            }

                    }
                }

                @Override
                public void onChanged(Integer address) {
                    handle(address);
                }

            });

            // Same routing as stopGetProgress: addresses other than this node get an empty type-0
            // message addressed to them, whatever their name.
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new EventObserver<Integer>() {
                public void handle(Integer integer) {

                    if (integer != meshNode.getUnicastAddress()) {
                       ProvisionedMeshNode meshNode1 = meshViewModel.getMeshManagerApi().getMeshNetwork().getNode(integer);
                       AppLog.d("TTAAGG",integer+"");
                        switch (meshNode1.getNodeName()) {
                            case "Seekcom S1 Pro":
                            case "Seekcom S2 Pro":
                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "SD100":
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "Seekcom S3":
                                sendVm40Data(new byte[]{}, 0, integer);
                                break;
                            case "VM40":
                            case "BooMax":
                                sendVm40Data(new byte[]{}, 0, integer);
                                break;
                            default:
                                sendVm40Data(new byte[]{}, 0, integer);
                                break;
                        }


                    }
                }

                @Override
                public void onChanged(Integer integer) {
                    handle(integer);
                }
            });
        }
    }

    /**
     * Hands the shared list back to the adapter after in-place edits so the tiles redraw.
     */
    private void notifyGuestsChanged() {
        adapter.setGuests(list);
    }

    /**
     * Accepts exactly 8 or 16 hex characters, i.e. 4 or 8 guest bytes, with the last byte
     * belonging to guest 1. For "08040201", guest 1 gets 0x01 (online), guest 2 gets 0x02
     * (one-to-one bit), guest 3 gets 0x04 (mode 1) and guest 4 gets 0x08 (mode 2).
     */
    public final void onGuestDataReceived(String data) {
        AppLog.d("TAG", "guest data=" + data);
        if (data == null || (data.length() != 8 && data.length() != 16)) {
            return;
        }
        int N = data.length() / 2;
        // An 8-byte payload first tries to extend the list to eight entries so the loop's
        // list.get(i) has slots 4 to 7.
        if (N > 4 && N <= 8) {
            addExtraGuests();
        }
        int[] list1 = hexToIntArray(data);
        for (int i = 0; i < N; i++) {
            parseGuestBits(i, list1[N - 1 - i]);
        }
        notifyGuestsChanged();
    }

    /**
     * Unpacks one guest byte: bit 7 muted, bits 6-5 volume, bit 4 denoise, bits 3-2 mode, bit 1
     * one-to-one, bit 0 online. For 0xB5 (1011 0101): muted, volume 1, denoise on, mode 1,
     * one-to-one 0, online 1.
     */
    private void parseGuestBits(int i, int d) {
        GuestInfo guest = this.list.get(i);
        guest.setIndex(i);
        AppLog.d("TAG", "TAG111--->" + d);
        AppLog.d("TAG", "TAG111--->" + ((d & 0x10) == 0x10));
        guest.setMuted((d & 0x80) == 0x80);
        guest.setVolume((d >> 5) & 0x3);
        guest.setDenoise(((d >> 4) & 0x1) == 1);
        guest.setMode((d >> 2) & 0x3);
        guest.setOneToOne((d >> 1) & 0x1);
        int online = d & 0x1;
        guest.setOnline(online);
        int guestIndex = i + 1;
        // Online guests get one status request per offline-to-online change; offline reports clear
        // the flag so the next return sends again.
        if (online == 1) {
            requestGuestState(guestIndex);
        } else {
            clearGuestSent(guestIndex);
        }
    }

    /**
     * Guest numbers 1 to 8 each have their own sent flag; any other number sends nothing except 0,
     * which uses hostSynced.
     */
    private void requestGuestState(int guestIndex) {
        AppLog.d("TAG", guestIndex + "");
        switch (guestIndex) {
            case 0:
                if (!hostSynced) {
                    sendCustomData(new byte[]{}, 0);
                    hostSynced = true;
                }
                break;
            case 1:
                if (!guest1Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest1Sent = true;
                }
                break;
            case 2:
                if (!guest2Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest2Sent = true;
                }
                break;
            case 3:
                if (!guest3Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest3Sent = true;
                }
                break;
            case 4:
                if (!guest4Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest4Sent = true;
                }
                break;
            case 5:
                if (!guest5Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest5Sent = true;
                }
                break;
            case 6:
                if (!guest6Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest6Sent = true;
                }
                break;
            case 7:
                if (!guest7Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest7Sent = true;
                }
                break;
            case 8:
                if (!guest8Sent) {
                    sendCustomData(new byte[]{}, 0);
                    guest8Sent = true;
                }
                break;
        }
    }

    private void clearGuestSent(int guestIndex) {
        switch (guestIndex) {
            case 1:
                guest1Sent = false;
                break;
            case 2:
                guest2Sent = false;
                break;
            case 3:
                guest3Sent = false;
                break;
            case 4:
                guest4Sent = false;
                break;
            case 5:
                guest5Sent = false;
                break;
            case 6:
                guest6Sent = false;
                break;
            case 7:
                guest7Sent = false;
                break;
            case 8:
                guest8Sent = false;
                break;
        }
    }

    /**
     * Suffix 41 maps to list slot 0, the first guest entry.
     */
    public final void onHostStatus(String data) {
        parseGuestStatus(data, 0);
    }

    private void onGuest2Status(String data) {
        parseGuestStatus(data, 1);
    }

    private void onGuest3Status(String data) {
        parseGuestStatus(data, 2);
    }

    private void onGuest4Status(String data) {
        parseGuestStatus(data, 3);
    }

    private void onGuest5Status(String data) {
        parseGuestStatus(data, 4);
    }

    private void onGuest6Status(String data) {
        parseGuestStatus(data, 5);
    }

    private void onGuest7Status(String data) {
        parseGuestStatus(data, 6);
    }

    private void onGuest8Status(String data) {
        parseGuestStatus(data, 7);
    }

    private void onGuest1Alias(String data) {
        setGuestName(data, 0);
    }

    private void onGuest1Name(String data) {
        setGuestName(data, 0);
    }

    private void onGuest2Alias(String data) {
        setGuestName(data, 1);
    }

    private void onGuest2Name(String data) {
        setGuestName(data, 1);
    }

    private void onGuest3Alias(String data) {
        setGuestName(data, 2);
    }

    private void onGuest3Name(String data) {
        setGuestName(data, 2);
    }

    private void onGuest4Alias(String data) {
        setGuestName(data, 3);
    }

    private void onGuest4Name(String data) {
        setGuestName(data, 3);
    }

    private void onGuest5Alias(String data) {
        setGuestName(data, 4);
    }

    private void onGuest5Name(String data) {
        setGuestName(data, 4);
    }

    private void onGuest6Alias(String data) {
        setGuestName(data, 5);
    }

    private void onGuest6Name(String data) {
        setGuestName(data, 5);
    }

    private void onGuest7Alias(String data) {
        setGuestName(data, 6);
    }

    private void onGuest7Name(String data) {
        setGuestName(data, 6);
    }

    private void onGuest8Alias(String data) {
        setGuestName(data, 7);
    }

    private void onGuest8Name(String data) {
        setGuestName(data, 7);
    }

    /**
     * Renames one slot as "Guest" + (index + 1) + "-" + alias, or "-Intercom" when the alias is
     * empty: index 2 with "Gate" gives "Guest3-Gate".
     */
    private void setGuestName(String data, int guestIndex) {
        AppLog.d("Alias", "" + data);
        GuestInfo guest = list.get(guestIndex);
        if (!data.isEmpty()) {
            guest.setName("Guest" + (guestIndex + 1) + "-" + data);
        } else {
            guest.setName("Guest" + (guestIndex + 1) + "-Intercom");
        }
        list.set(guestIndex, guest);
        adapter.setGuests(list);
    }

    /**
     * Expects at least 8 hex characters. Byte 0's top three bits give micGain; byte 1's bits 6-5
     * give denoise and bits 4-0 the runtime; bit 7 of byte 3 is PTT. For "A035xx80": 0xA0 gives
     * micGain 5, and 0x35 (00110101) gives denoise 1 and runtime 21.
     */
    private void parseGuestStatus(String data, int guestIndex) {
        AppLog.d("TAG", "从机单个状态：" + data);
        AppLog.d("TAG", guestIndex + "");
        if (guestIndex > 3) {
            if (list.size() == 5) {
                addExtraGuests();
            }
        }
        // The substring positions assume hexToBinaryString returns eight characters for one byte,
        // most significant bit first.
        micGain = Integer.parseInt(MeshUtils.hexToBinaryString(data.substring(0, 2)).substring(0, 3),2);
        String s = MeshUtils.hexToBinaryString(data.substring(2, 4));
        int denoise = Integer.parseInt(s.substring(1, 3),2);
        // The denoise value is filed under the guest whose dialog was opened (selectedGuest), not
        // under guestIndex: selectedGuest 3 writes denoiseLevels[2].
        if (selectedGuest > 0) {
            denoiseLevels[selectedGuest - 1] = denoise;
        }else {
            denoiseLevels[selectedGuest] = denoise;
        }
        if (denoiseItc1Text != null && denoiseItc2Text != null) {
            denoiseItc1Text.setTextColor(denoise == 1 ? Color.parseColor("") : Color.parseColor(""));
            denoiseItc2Text.setTextColor(denoise == 1 ? Color.parseColor("") : Color.parseColor(""));

        }
        GuestInfo guest = list.get(guestIndex);
        // Runtime becomes the guest's battery level by the same 60 * value against 720.0 or 600.0
        // rule as the host bar.
        open_guest_time = Integer.parseInt(s.substring(3, 8),2);
        AppLog.i("TAGGGG", "open_guest_time===" + open_guest_time);
        guest.setBattery((int) MeshUtils.calcPercentage(60 * open_guest_time, currentNode.getNodeName().contains("") ? 720.0 : 600.0));
        if (Guest_time != null) {
            Guest_time.setText(open_guest_time + "");
            Guest_Battery.setLevelHeight((int) MeshUtils.calcPercentage(60 * open_guest_time, currentNode.getNodeName().contains("") ? 720.0 : 600.0));
        }
        int ptt_state = Integer.parseInt(data.substring(4, 6), 16);
        int ptt = Integer.parseInt(data.substring(6, 8), 16);
        boolean ptt_press = MeshUtils.getBit(ptt, 7) == 1;
        pttPressed = ptt_press;
        // Dialog controls change only while the guest dialog is showing; the seek bar takes the
        // raw micGain * 100 while the label is clamped to 1..6.
        if (guestDialog != null && guestDialog.isShowing()) {
            if (guest_Microphone_GainSeekBar != null) {
                guest_Microphone_GainSeekBar.setProgress(micGain * 100);
            }
            if (micGain <= 0) {
                if (set_Guest_Microphone_Gain_Text != null) {
                    set_Guest_Microphone_Gain_Text.setText("1");
                }
            } else if (micGain > 6) {
                if (set_Guest_Microphone_Gain_Text != null) {
                    set_Guest_Microphone_Gain_Text.setText("6");
                }
            } else {
                if (set_Guest_Microphone_Gain_Text != null) {
                    set_Guest_Microphone_Gain_Text.setText("" + micGain);
                }
            }
            if (Ptt_Status_Image != null) {
                Ptt_Status_Image.setSelected(ptt_press);
            }

        }
    }

    /**
     * Grows the guest list from four to eight entries (Guest5 to Guest8, default names) for node
     * names containing certain substrings. The size check makes repeated calls harmless.
     */
    private void addExtraGuests() {
        if (this.currentNode != null && (this.currentNode.getNodeName().contains("Seekcom S3") ||
                this.currentNode.getNodeName().contains("Seekcom S2S") || this.currentNode.getNodeName().contains("Seekcom S1 Pro") ||
                this.currentNode.getNodeName().contains("Seekcom S2 Pro"))) {
            if (list.size() <= 4) {
                for (int i = 5; i <= 8; i++) {
                    GuestInfo guest = new GuestInfo("Guest" + i + "-Intercom");
                    if (i == 9) guest.setOnline(1);
                    list.add(guest);
                }
                adapter.setGuests(list);
            }
        }
    }

    /**
     * Needs at least 8 hex characters. Byte 1: bits 6-5 denoise, bits 4-0 runtime. Byte 2: bits
     * 5-3 earphone gain, bits 2-0 microphone gain. Byte 3: bits 7-5 all-microphone gain, bit 3
     * call flag. Byte 4: bit 0 PTT. "2A1B4801" gives denoise 1, runtime 10, gains 3 and 3, all-mic
     * gain 2, call set, PTT pressed.
     */
    public final void parseHostData(ProvisionedMeshNode meshNode,String data) {
        if (data == null || data.length() < 8) return;
        AppLog.d("TAG", "host data=" + data);
        int d1 = Integer.parseInt(data.substring(0, 2), 16);
        int d2 = Integer.parseInt(data.substring(2, 4), 16);
        int txRx = Integer.parseInt(data.substring(4, 6), 16);
        int ptt_state = Integer.parseInt(data.substring(6, 8), 16);
        int denoise = (d1 & 0x60) >>> 5;
        AppLog.i("TAGGGGG","Host_Denoise==="+denoise);
        denoise_Mode = denoise== 1;
        mainBinding.hostDenoise1.setTextColor(denoise == 1 ? Color.parseColor("") : Color.parseColor(""));
        mainBinding.hostDenoise2.setTextColor(denoise == 1 ? Color.parseColor("") : Color.parseColor(""));

        // Values are republished on PlayTimer channels rather than drawn here; the RxTime and
        // Earphone_gain observers registered in observeNodeData redraw from them.
        PlayTimer.getInstance().getPlayState("RxTime" + meshNode.getUnicastAddress(), Integer.class).post(d1&0x1F);
        PlayTimer.getInstance().getPlayState("Earphone_gain", Integer.class).post((d2&0x38)>>>3);
        PlayTimer.getInstance().getPlayState("Microphone_gain", Integer.class).post(d2&0x7);
        PlayTimer.getInstance().getPlayState("All_Microphone_gain", Integer.class).post((txRx&0xE0)>>>5);
        // A set call flag opens the broadcast dialog unless a call is active; a cleared flag
        // closes it only if it is showing and inCall is set, then resets the call counters.
        boolean isCall = (txRx  & 0x08) != 0;
        if (isCall && !inCall) {
            showBroadcastDialog();
        } else if (broadcastDialog != null && broadcastDialog.isShowing() && !isCall && inCall) {
            broadcastDialog.dismiss();
            inCall = false;
            callPromptCount = 0;
        }

        boolean ptt_press = (ptt_state & 0x01) != 0;
        mainBinding.pttStatus.setSelected(ptt_press);
    }

    /**
     * The host gain seek bar shows progress / 86 as the level. On release it sends {0x01, level}
     * and snaps the bar to level * 100: progress 430 gives level 5 and bar position 500.
     */
    private void setupListeners() {
        mainBinding.nameAliasLeft.setOnClickListener(this);
        mainBinding.nameAlias.setOnClickListener(this);
        mainBinding.nameAliasRight.setOnClickListener(this);
        binding.oneClickButton.setOnClickListener(this);
        mainBinding.gainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mainBinding.gainText.setText(progress/86 + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mainBinding.gainText.setText(seekBar.getProgress()/86 + "");
                sendCustomData(new byte[]{0x01, (byte) (seekBar.getProgress()/86)}, 1);
                mainBinding.gainSeekBar.setProgress((seekBar.getProgress()/86)*100);
            }
        });
        // Only the first host denoise control gets a click handler.
        mainBinding.hostDenoise1.setOnClickListener(this::toggleDenoiseMode);
    }

    /**
     * Sends {0x10, 0x02} when denoise is on and {0x10, 0x01} when off, behind the click debounce.
     * The local flag is then cleared until the next host status sets it again.
     */
    public final void toggleDenoiseMode(View v) {
        if (MeshUtils.isClickAccepted()) {
            AppLog.d("TAG", "");
            sendCustomData(new byte[]{0x10, (byte) (denoise_Mode ? 0x02 : 0x01)}, 1);
            mainBinding.hostDenoise1.setTextColor(Color.parseColor(denoise_Mode ? "" : ""));
            denoise_Mode = false;
        }


    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Stops an active scan once a proxy connection is reported; null and false are ignored.
     */
    public final void onProxyStateChanged(Boolean connectedToProxy) {
        if (connectedToProxy != null && connectedToProxy && configViewModel.getScannerRepository().getScannerStateLiveData().isScanning()) {
            configViewModel.getScannerRepository().stopScan();
        }
    }

    /**
     * Connects to the first scanned device when no connection exists. Any exception while reading
     * results or connecting is swallowed, so the next scanner update simply retries.
     */
    private void onDeviceScanned(ConnectionEvent connectionEvent) {
        try {
            scanDevices = configViewModel.getScannerRepository().getScannerResultsLiveData().getDevices();
            if (!meshViewModel.getConnectionState().isConnected()&&scanDevices.size() > 0)
                connectViewModel.connect(this, scanDevices.get(0), true);
        } catch (Exception e) {
        }

    }

    /**
     * The seek bar is driven at gain * 100 and the label is clamped to 1..6: 0 shows "1", 7 shows
     * "6".
     */
    public final void updateMicGain(Integer micGain) {
        mainBinding.gainSeekBar.setProgress(micGain*100);
        if (micGain <= 0) {
            mainBinding.gainText.setText(String.valueOf(1));
        } else if (micGain > 6) {
            mainBinding.gainText.setText(String.valueOf(6));
        } else {
            mainBinding.gainText.setText(String.valueOf(micGain));
        }
    }

    /**
     * Sends an empty type-1 message, clears the call state so later requests count from zero, and
     * closes the dialog it was given.
     */
    public final void endOneToOneCall(int position, Dialog dialog, View v) {
        sendCustomData(new byte[]{}, 1);
        inCall = false;
        callPromptCount = 0;
        dialog.dismiss();
    }

    /**
     * Full-screen, non-cancelable call dialog titled with the guest's name from list slot
     * guestPosition (zero-based). Both end controls send an empty type-1 message and reset the
     * call state.
     */
    public final void showOneToOneCallDialog(int guestPosition) {
        inCall = true;
        Dialog dialog = new Dialog(this, com.commlite.audio.R.style.FullScreenDialogStyle);
        dialog.setContentView(com.commlite.audio.R.layout.dialog_itc_v2_one_to_one_call);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setDimAmount(0.9f);
        }
        TextView tvGuestCall = dialog.findViewById(com.commlite.audio.R.id.tv_guest_call);
        tvGuestCall.setText(list.get(guestPosition).getName());
        dialog.findViewById(com.commlite.audio.R.id.iv_end_call).setOnClickListener(v -> endOneToOneCall(guestPosition, dialog, v));

        // Add the button listener
        Button btnEndCall = dialog.findViewById(com.commlite.audio.R.id.btn_end_call);
        btnEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendCustomData(new byte[]{}, 1);

                inCall = false;
                callPromptCount = 0;
                dialog.dismiss();
            }
        });


        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * The exact model name selects which firmware field on OtaUpdateActivity to fill and which
     * latest version to compare. The prompt opens only when compareVersions(latest, current)
     * returns 1; the last case reuses the first case's fields.
     */
    private void handleOtaUpdate(String currentVersion) {
        switch (currentNode.getNodeName()) {
            case "Seekcom S1 Pro":
                OtaUpdateActivity.s1ProFirmware = FileStorage.getString(NodeConfigurationActivity_ITC_V2.this,"");
                if (currentVersion != null && (MeshUtils.compareVersions(OtaUpdateActivity.s1ProLatestVersion, currentVersion) == 1)) {
                    showUpgradeDialog(currentNode.getNodeName(), OtaUpdateActivity.s1ProLatestVersion, currentVersion);
                }
                break;
            case "Seekcom S2 Pro":
                OtaUpdateActivity.s2ProFirmware = FileStorage.getString(NodeConfigurationActivity_ITC_V2.this,"");
                if (currentVersion != null && (MeshUtils.compareVersions(OtaUpdateActivity.s2ProLatestVersion, currentVersion) == 1)) {
                    showUpgradeDialog(currentNode.getNodeName(), OtaUpdateActivity.s2ProLatestVersion, currentVersion);
                }
                break;
            case "Seekcom S1S":
            case "Seekcom S1":
                OtaUpdateActivity.s1Firmware = FileStorage.getString(NodeConfigurationActivity_ITC_V2.this,"");
                if (currentVersion != null && (MeshUtils.compareVersions(OtaUpdateActivity.s1LatestVersion, currentVersion) == 1)) {
                    showUpgradeDialog(currentNode.getNodeName(), OtaUpdateActivity.s1LatestVersion, currentVersion);
                }
                break;
            case "Seekcom S2":
                OtaUpdateActivity.s2Firmware = FileStorage.getString(NodeConfigurationActivity_ITC_V2.this,"");
                if (currentVersion != null && (MeshUtils.compareVersions(OtaUpdateActivity.s2LatestVersion, currentVersion) == 1)) {
                    showUpgradeDialog(currentNode.getNodeName(), OtaUpdateActivity.s2LatestVersion, currentVersion);
                }
                break;
            case "Seekcom S2S":
            case "Seekcom S3":
                OtaUpdateActivity.s1ProFirmware = FileStorage.getString(NodeConfigurationActivity_ITC_V2.this,"");
                if (currentVersion != null && (MeshUtils.compareVersions(OtaUpdateActivity.s1ProLatestVersion, currentVersion) == 1)) {
                    showUpgradeDialog(currentNode.getNodeName(), OtaUpdateActivity.s1ProLatestVersion, currentVersion);
                }
                break;
        }
    }

    /**
     * At most one upgrade prompt exists at a time. The name line uses the same alias-or-fallback
     * rule as the title, and the buttons route to onUpdateConfirmed or onUpdateCancelled.
     */
    private void showUpgradeDialog(String nodeName, String newVersion, String currentVersion) {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }
        upgradeDialog = new CommonDialog(this);
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_upgrade_tip, null);
        upgradeDialog.setView(view);
        upgradeDialog.setCancelable(false);

        TextView edNodeName = view.findViewById(com.commlite.audio.R.id.node_name);
        TextView currentVersionText = view.findViewById(com.commlite.audio.R.id.now_version);
        TextView newVersionText = view.findViewById(com.commlite.audio.R.id.new_version);

        String alias = MeshApplication.otherDataPrefs.getString("Alias" + currentNode.getUnicastAddress(), null);
        String anInt = MeshApplication.otherDataPrefs.getString(currentNode.getUnicastAddress() + "", null);
        edNodeName.setText(alias != null ? (MeshUtils.formatNodeName(currentNode.getNodeName()) + "-" + alias) : MeshUtils.formatNodeName(anInt));
        currentVersionText.setText(currentVersion);
        newVersionText.setText(newVersion);

        view.findViewById(com.commlite.audio.R.id.update_sure).setOnClickListener(this::onUpdateConfirmed);
        view.findViewById(com.commlite.audio.R.id.cancel).setOnClickListener(this::onUpdateCancelled);
    }

    /**
     * Always addressed to the selected node through sendMeshMessage, and silently dropped while
     * disconnected. The extended form carries application key index 0; type selects the message
     * variant both constructors receive.
     */
    private void sendCustomData(byte[] bytes, int type) {
        AppLog.i("SendData", "data : " + Arrays.toString(bytes));
        if (!meshViewModel.getConnectionState().isConnected()) return;
        if (useExtendedProtocol) {
            ApplicationKey appKey = meshViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMeshMessage(new UserAddCustomData2(appKey, bytes, type));
        } else {
            sendMeshMessage(new UserAddCustomData(bytes, type));
        }
    }
    /**
     * Same as sendCustomData but addressed to an explicit node, used to send messages to other
     * nodes.
     */
    private void sendVm40Data(byte[] bytes, int type,int unicastAddress) {
        AppLog.i("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(bytes));
        if (!meshViewModel.getConnectionState().isConnected()) return;
        ApplicationKey appKey = meshViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        if (useExtendedProtocol) {
            sendMeshMessageToNode(new UserAddCustomData2(appKey, bytes, type), unicastAddress);
        } else {
            sendMeshMessageToNode(new UserAddCustomData(bytes, type), unicastAddress);
        }
    }

    /**
     * Builds the PDU for the selected node's unicast address; a null selection sends nothing, and
     * errors are only printed.
     */
    private void sendMeshMessage(MeshMessage meshMessage) {
        try {
            if (meshViewModel.getConnectionState().isConnected()) {
                final ProvisionedMeshNode selectedNode = meshViewModel.getSelectedMeshNode().getValue();
                if (selectedNode != null)
                    meshViewModel.getMeshManagerApi().createMeshPdu(selectedNode.getUnicastAddress(), meshMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void sendMeshMessageToNode(MeshMessage meshMessage, int unicastAddress) {
        try {
            if (meshViewModel.getConnectionState().isConnected()) {
                // Address 0 is the unassigned mesh address, so nothing is sent to it.
                if (unicastAddress != 0)
                    meshViewModel.getMeshManagerApi().createMeshPdu(unicastAddress, meshMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the proxy connection before handing the node to the OTA details screen. The file path
     * and name are copied from preferences into static fields, and an error toast aborts only when
     * both statics are still null.
     */
    public final void onUpdateConfirmed(View v) {
        upgradeDialog.dismiss();
        if (meshViewModel.getConnectionState().isConnected()) meshViewModel.disconnect();
        if (currentNode != null) {
            meshViewModel.setSelectedMeshNode(currentNode);
            // Both lookups build the same key from the address, so path and name receive the same
            // stored value.
            String proto = MeshApplication.otherDataPrefs.getString("" + currentNode.getUnicastAddress(), null);
            String appVersion = MeshApplication.otherDataPrefs.getString(currentNode.getUnicastAddress() + "", null);
            if (proto != null) {
                OtaUpdateDetailsActivity.upgradeFilePath = proto;
            }
            if (appVersion != null) {
                OtaUpdateDetailsActivity.upgradeFileName = appVersion;
            }
            if (OtaUpdateDetailsActivity.upgradeFileName == null && OtaUpdateDetailsActivity.upgradeFilePath == null) {
                MeshUtils.showToast(this, getString(com.commlite.audio.R.string.Failed_device_information));
                return;
            }
            AppLog.i("TAG", "" + OtaUpdateDetailsActivity.upgradeFilePath);
            AppLog.i("TAG", "" + OtaUpdateDetailsActivity.upgradeFileName);
        }
        Intent intent = new Intent(this, OtaUpdateDetailsActivity.class);
        startActivity(intent);
        // Passing 0 for both animations switches screens with no transition.
        overridePendingTransition(0, 0);
    }
    public final void onUpdateCancelled(View v) {
        upgradeDialog.dismiss();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Marks the screen visible for the view model and asks the host for status right away.
        this.meshViewModel.setActivityVisible(true);

        sendCustomData(new byte[]{}, 0);
    }

    @Override
    public void onStop() {
        AppLog.d("TTAAGG", "onStop()");
        // Polling stops whenever the screen is hidden. A finishing activity also drops every
        // pending callback on the handler, and statusTicks returns to -1 so the disconnected cycle
        // restarts from its first step.
        handler.removeCallbacks(pollTask); // 停止轮询
        this.meshViewModel.setActivityVisible(false);
        if (isFinishing()) {
            handler.removeCallbacksAndMessages(null);
        }
        statusTicks=-1;
        super.onStop();
    }


    /**
     * Replaces each value with its key times three (key 5 becomes 15). Writing existing keys
     * during entrySet iteration is not a structural change to a HashMap, so the iteration is not
     * invalidated.
     */
    private void setOnlineMap() {
        for (Map.Entry<Integer, Integer> i : onlineMap.entrySet()) {
            onlineMap.put(i.getKey(), i.getKey() * 3);
        }
    }

    /**
     * Replaces the whole map with the one parsed from the JSON string posted on On_Line_data.
     */
    private void setOnlineMapFromData(String data) {
        onlineMap = MeshUtils.parseJsonIntMap(data);
    }

    @Override
    public void onDestroy() {
        AppLog.d("TTAAGG", "onDestroy()");
        // Publishes the map as JSON on On_Line_data, where the next instance's observer restores
        // it, then sends a final status request and stops polling.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(onlineMap));
        sendCustomData(new byte[]{}, 0);
        statusTicks=-1;
        handler.removeCallbacks(pollTask); // 停止轮询

        super.onDestroy();
    }

    /**
     * Builds a 9-byte command: byte 0 is 0x20 + position (0x20 host, 0x23 guest 3) and up to 8
     * alias bytes follow. getBytes uses the platform default charset, so a multi-byte character
     * takes several of the 8 slots; unfilled slots stay 0.
     */
    public final void saveAlias(EditText edNodeName, int position, TextView nameTextView, TextView tvNodeName, CommonDialog dialog, View v) {
        String s = edNodeName.getEditableText().toString();
        byte[] b0 = s.getBytes();
        byte[] data = new byte[9];
        data[0] = (byte) (0x20 + position);
        // Alias bytes are written in reverse order after the command byte
        for (int i = 0; i < b0.length && i < 8; i++) {
            // "AB" lands as data[8] = 'A' and data[7] = 'B'.
            data[8 - i] = b0[i];
            AppLog.i("TAG", "----->" + data[i + 1]);
        }
        sendCustomData(data, 1);
        // An empty alias shows the prefix plus "Intercom"; for the host it also deletes the stored
        // alias and posts an empty Node_Alias so the Node_Alias observer resets the labels.
        if (edNodeName.getEditableText().toString().isEmpty()) {
            nameTextView.setText(tvNodeName.getText() + "Intercom");
            if (position == 0) {
                MeshApplication.otherDataEditor.remove("Alias" + currentNode.getUnicastAddress()).commit();
                PlayTimer.getInstance().getPlayState("Node_Alias" + currentNode.getUnicastAddress(), String.class).post("");
            }
        } else {
            nameTextView.setText(tvNodeName.getText() + "" + edNodeName.getEditableText());
        }
        dialog.dismiss();
    }

    /**
     * position is one-based (selectedGuest). Views from the dialog are stored in fields so
     * parseGuestStatus can refresh time, battery, gain, PTT and denoise color while the dialog is
     * open.
     */
    private void showGuestDialog(GuestInfo b, final int position) {
        guestDialog = new CommonDialog(this);
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_itc_guest_set_v2, null);
        // A node-name substring test picks which of the two denoise labels is visible.
        if(currentNode.getNodeName().contains("") || currentNode.getNodeName().contains("Seekcom S1")) {
            view.findViewById(com.commlite.audio.R.id.denoise_itc2).setVisibility(View.GONE);
            view.findViewById(com.commlite.audio.R.id.denoise_itc1).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(com.commlite.audio.R.id.denoise_itc1).setVisibility(View.GONE);
            view.findViewById(com.commlite.audio.R.id.denoise_itc2).setVisibility(View.VISIBLE);
        }
        guestDialog.setView(view);
        ImageView guestConnectStatusImage = view.findViewById(com.commlite.audio.R.id.itc1_guest_connect_status);
        guestConnectStatusImage.setImageLevel(b.getOnline());
        TextView guestDialogAliasText = view.findViewById(com.commlite.audio.R.id.name_alias);
        Guest_time = view.findViewById(com.commlite.audio.R.id.setGuestTime);
        Guest_time.setText(open_guest_time + "");
        Guest_Battery = view.findViewById(com.commlite.audio.R.id.guest_bat);
        Guest_Battery.setLevelHeight((int) MeshUtils.calcPercentage(60 * open_guest_time, currentNode.getNodeName().contains("") ? 720.0 : 600.0));
        Ptt_Status_Image = view.findViewById(com.commlite.audio.R.id.ptt_status);
        Ptt_Status_Image.setSelected(pttPressed);
        guestDialogAliasText.setText(b.getName());
        guest_Microphone_GainSeekBar = view.findViewById(com.commlite.audio.R.id.guest_Microphone_gain_seekbar);
        set_Guest_Microphone_Gain_Text = view.findViewById(com.commlite.audio.R.id.set_guest_Microphone_gain_text);
        guest_Microphone_GainSeekBar.setProgress(micGain*100);


        // The label is capped at 6 while the seek bar keeps micGain * 100.
        if (micGain < 0) {
            set_Guest_Microphone_Gain_Text.setText("1");
        } else if (micGain > 6) {
            set_Guest_Microphone_Gain_Text.setText("6");
        } else {
            set_Guest_Microphone_Gain_Text.setText(micGain + "");
        }

        guest_Microphone_GainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                set_Guest_Microphone_Gain_Text.setText(progress/86 + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                set_Guest_Microphone_Gain_Text.setText(seekBar.getProgress()/86 + "");
                // On release the guest gain is sent as {0x0E, level, guest number}, with level =
                // progress / 86 as for the host bar.
                sendCustomData(new byte[]{0x0E, (byte) (seekBar.getProgress()/86), (byte) position}, 1);
                guest_Microphone_GainSeekBar.setProgress((seekBar.getProgress()/86)*100);
            }
        });

    // Both arrow images forward to the alias label's click handler, so all three open the same
    // editor.
    view.findViewById(com.commlite.audio.R.id.name_alias_imgl).setOnClickListener(view1 -> guestDialogAliasText.performClick());
    view.findViewById(com.commlite.audio.R.id.name_alias_imgr).setOnClickListener(view1 -> guestDialogAliasText.performClick());
    guestDialogAliasText.setOnClickListener(view1 -> onAliasClicked(position, guestDialogAliasText, view1));
    denoiseItc1Text = view.findViewById(com.commlite.audio.R.id.denoise_itc1);
    denoiseItc2Text = view.findViewById(com.commlite.audio.R.id.denoise_itc2);
    // denoiseLevels is indexed position - 1 because position is one-based.
    denoiseItc1Text.setTextColor(denoiseLevels[position - 1] == 1 ? Color.parseColor("") : Color.parseColor(""));
    denoiseItc2Text.setTextColor(denoiseLevels[position - 1] == 1 ? Color.parseColor("") : Color.parseColor(""));

    // Only the first denoise label handles clicks.
    denoiseItc1Text.setOnClickListener(v -> onDenoiseClicked(position, v));
}


    /**
     * Debounced entry point that opens the alias editor for a guest dialog label.
     */
    public final void onAliasClicked(int position, TextView nameTextView, View v) {
        AppLog.d("TAGGC", "");
        if (MeshUtils.isClickAccepted())
            showAliasDialog(position, nameTextView);
    }

    /**
     * Sends {0x10 + guest number, 0x02 if the stored level is 1 else 0x01}: guest 2 at level 1
     * sends {0x12, 0x02}. denoiseLevels is left unchanged here; the next status report updates it.
     */
    public final void onDenoiseClicked(int position, View v) {
        AppLog.d("TAG", "");
        // Update the text color based on the current state
        denoiseItc1Text.setTextColor(Color.parseColor(denoiseLevels[position - 1] == 1 ? "" : ""));

        sendCustomData(new byte[]{(byte) (0x10 + position), (byte) (denoiseLevels[position - 1] == 1 ? 0x02 : 0x01)}, 1);
    }

    @Override
    public void onOneToOneChanged(int position, boolean checked) {
        AppLog.d("TAG", "点击一对一通话");
        // The stored flag is inverted (checked stores 0). The command {0x04, 0 or 1, guest number}
        // carries the same inverted value. Unchecking opens the call dialog unless a call is
        // already active.
        list.get(position).setOneToOne(checked ? 0 : 1);
        adapter.setGuests(list);
        sendCustomData(new byte[]{0x04, (byte) (checked ? 0 : 1), (byte) (position + 1)}, 1);
        if (checked == false && !inCall) {
            showOneToOneCallDialog(position);
        }
    }

    @Override
    public void onGuestClick(GuestInfo b, int position) {
        AppLog.d("TAG", "Guest onclick ... " + b.getName());
        // Records the one-based guest number, sends the select byte 'A' + position (0x41 for the
        // first guest) and opens the dialog with the one-based number.
        selectedGuest = position + 1;
        sendCustomData(new byte[]{(byte) ('A' + position)}, 0);
        showGuestDialog(b, selectedGuest);
    }

    /**
     * Empty hook called by onConnectionStateUpdated once the node is configured and idle.
     */
    public void onConnectionReady() {
    }

    private void triggerProxyConnect(){
        try {
            // A proxy-service scan starts only when no scan is running, Bluetooth permission is
            // granted, location is enabled and Bluetooth is on; any exception is ignored and the
            // next poll cycle tries again.
            if (!configViewModel.getScannerRepository().getScannerStateLiveData().isScanning()
                    && MeshUtils.hasBluetoothPermission(this)
                    && MeshUtils.isLocationEnabled(this)
                    && configViewModel.getScannerRepository().getScannerStateLiveData().isBluetoothEnabled()
                    && !configViewModel.getScannerRepository().getScannerStateLiveData().isScanning()) {
                configViewModel.getScannerRepository().startScan(BleCommand.MESH_PROXY_UUID);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Background sweep started by onResume. It waits 200 ms and sends a status request, then for
     * each online guest waits 300 ms and sends 0x51 + index (0x51 for the first guest), then waits
     * 200 ms and sends a final request. With guests 1 and 3 online it sends: request, 0x51, 0x53,
     * request.
     */
    private void sendGuestStatusLoop() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    Thread.sleep(200);
                    sendCustomData(new byte[]{}, 0);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getOnline() == 1) {
                            Thread.sleep(300);
                            sendCustomData(new byte[]{(byte) (0x51 + i)}, 0);
                        }
                    }
                    Thread.sleep(200);
                    sendCustomData(new byte[]{}, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
