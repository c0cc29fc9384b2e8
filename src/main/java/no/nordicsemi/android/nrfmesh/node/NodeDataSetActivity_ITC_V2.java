/*
 * Shows and edits the general settings of the selected mesh node and keeps a polling loop running
 * while the screen is visible. pollTask runs once a second on the main handler: it sends empty
 * query messages while the mesh is ready, tries to reconnect while it is not, and tracks whether
 * the node has answered recently. Node replies arrive through PlayTimer channels keyed by the
 * node's unicast address, which onCreate subscribes to; host data is decoded into the switch,
 * language and strength-mode controls. Each user toggle sends a custom-data message through
 * sendCustomData, which picks one of two message types from isSeekcom. A map of per-node states is
 * loaded from and written back to the shared "On_Line_data" channel.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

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
import unnamed.MeshUtils;
import unnamed.BaseMeshActivity;
import unnamed.ConnectViewModel;
import unnamed.BleCommand;
import unnamed.ConnectionEvent;
import unnamed.PlayTimer;
import unnamed.PlayTimer;
import unnamed.EventObserver;
import unnamed.MeshConfigViewModel;
import unnamed.MeshEventListener;
import unnamed.MeshNetworkViewModel;
import unnamed.NodeDataSetItcV2Binding;
import unnamed.DeviceDefaults;

public class NodeDataSetActivity_ITC_V2
        extends BaseMeshActivity
        implements View.OnClickListener, MeshEventListener
{

    /**
     * View binding inflated in onCreate; every UI method here assumes it is already set.
     */
    public NodeDataSetItcV2Binding binding;
    /**
     * Supplies the connection state used for scanning, refreshing and connection events.
     */
    public MeshConfigViewModel connectionViewModel;

    /**
     * Node selected when the screen was created; stays null if no node was selected, and then none
     * of the node observers are registered.
     */
    public ProvisionedMeshNode node4;
    public String className = NodeDataSetActivity_ITC_V2.class.getSimpleName();
    public boolean stopRequested = false;
    public boolean useAltSend = false;
    public boolean pendingFlag = false;
    /**
     * Counts ready-state polls from 0 to 9; an empty query goes out only on even values while no
     * reply is pending, so about every 2 seconds.
     */
    public int sendCounter = 0;
    /**
     * Counts offline polls from 0 to 9; autoConnect runs only when it is 0, so a reconnect attempt
     * happens about once every 10 seconds.
     */
    public int offlineCounter = 0;
    /**
     * Polls since the last reply, counted only while deviceReceived is true; it is reset to 0 by
     * each new reply.
     */
    public int retryCounter = 0;
    /**
     * Set by the Device_Received observer and cleared by pollTask after six polls without a new
     * reply; while it is true, the periodic empty query is not sent.
     */
    public boolean deviceReceived = false;
    /**
     * Created during construction, so it posts to the thread that builds the activity, and
     * pollTask therefore runs on that thread.
     */
    public Handler handler = new Handler();
    public Runnable pollTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Reposts itself before doing any work, so the loop keeps its 1000 ms period even if a
            // later step throws; only removeCallbacks stops it.
            handler.postDelayed(this,
                    1000L
            );

            if (meshManager.getMeshState()
                    .isReady())
            {
                if (connectionViewModel.getConnectionState()
                        .getEvents()
                        .isConnected())
                {
                    connectionViewModel.getConnectionState()
                            .refresh();
                }
                // Example: with no reply pending, sendCounter values 0, 2, 4, 6, 8 send a query,
                // giving five queries per 10-poll cycle.
                if (sendCounter % 2 == 0 && !deviceReceived)
                {
                    sendCustomData(new byte[]{},
                            (0)
                    );
                }
                sendCounter++;

                if (sendCounter >= 10)
                {
                    sendCounter = 0;
                }

            }
            else
            {
                if (offlineCounter == 0)
                {
                    autoConnect();
                }
                offlineCounter++;
                if (offlineCounter >= 10)
                {
                    offlineCounter = 0;
                }
            }

            // After six polls since the last received reply, reset and record the node state
            if (deviceReceived)
            {
                retryCounter++;
            }
            // retryCounter can only grow after the Device_Received observer has run, and that
            // observer exists only when node4 is non-null, so node4 is set here.
            if (retryCounter >= 6)
            {
                deviceReceived = false;
                retryCounter = 0;

                new DeviceDefaults(node4.getUnicastAddress(), node4
                        .getNodeName());
                AppLog.i("TTAAGG",
                        node4.getUnicastAddress() + ""
                );
                // Records the node's address multiplied by 3 under its own address; for unicast 5
                // the stored value is 15, whereas a reply stores 1.
                nodeStates.put(node4.getUnicastAddress(),
                        node4.getUnicastAddress() * 3
                );
            }

        }
    };
    /**
     * Raw map keyed by unicast address; replaced wholesale by applyOnlineData and serialized to
     * JSON in onDestroy.
     */
    public Map nodeStates = new HashMap();
    /**
     * Chooses between UserAddCustomData2, which carries the network's first application key, and
     * UserAddCustomData without a key; it is set once in onCreate from substring checks on the
     * node name.
     */
    public boolean isSeekcom = false;

    /**
     * Starts a BLE scan with the CONNECT command only when the link is neither connected nor
     * connecting and Bluetooth permission and location are both available; any exception is
     * swallowed, so a failed attempt is simply retried on a later offline poll.
     */
    private void autoConnect()
    {
        try
        {
            if (!connectionViewModel.getConnectionState()
                    .getEvents()
                    .isConnected() &&
                    MeshUtils.hasBluetoothPermission(NodeDataSetActivity_ITC_V2.this) &&
                    MeshUtils.isLocationEnabled(NodeDataSetActivity_ITC_V2.this))
            {
                if (!connectionViewModel.getConnectionState()
                        .getEvents()
                        .isConnecting())
                {
                    if (!connectionViewModel.getConnectionState()
                            .getEvents()
                            .isConnected())
                    {
                        connectionViewModel.getConnectionState()
                                .startScan(BleCommand.CONNECT);
                    }
                }
            }
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Logs the payload, then drops it silently if the mesh is not ready; otherwise it builds the
     * message type chosen by isSeekcom and sends it to the selected node through sendMeshMessage.
     */
    private void sendCustomData(byte[] data, int cmd)
    {
        AppLog.d("SendData",
                "" + Arrays.toString(data)
        );
        if (!meshManager.getMeshState()
                .isReady())
        {return;}

        // Always uses the application key at index 0 of the network.
        ApplicationKey appKey = meshManager.getMeshData()
                .getNetwork()
                .getAppKey(
                        0);

        // Route based on the node model
        if (isSeekcom)
        {
            sendMeshMessage(new UserAddCustomData2(appKey, data, cmd));
        }
        else
        {
            sendMeshMessage(new UserAddCustomData(data, cmd));
        }
    }

    /**
     * Same as sendCustomData but addresses an explicit unicast; the application key is looked up
     * only when the keyed message type is needed.
     */
    private void sendCustomDataToAddress(byte[] data, int cmd, int address)
    {
        AppLog.d("SendData",
                Arrays.toString(data)
        );
        if (!meshManager.getMeshState().isReady()) return;
        if (isSeekcom == true)
        {
            ApplicationKey appKey = meshManager.getMeshData().getNetwork().getAppKey(
                    0);

            sendMeshMessageToAddress(new UserAddCustomData2(appKey, data, cmd), address);
        }
        else
        {
            sendMeshMessageToAddress(new UserAddCustomData(data, cmd), address);
        }
    }

    /**
     * Must run after the binding is inflated; the views given to this activity are dispatched by
     * id in onClick, and ids with no case there do nothing.
     */
    private void setupClickListeners()
    {
        binding.toolbar.backButton.setOnClickListener(this);
        binding.FnFunctionRl.setOnClickListener(this);
        binding.allSettingsRl.setOnClickListener(this);
        binding.globalSettingRl.setOnClickListener(this);
        binding.aiDenoiseRl.setOnClickListener(this);
        binding.pttRl.setOnClickListener(this);
        binding.promptSoundRl.setOnClickListener(this);
        binding.jack35mmRl.setOnClickListener(this);
        binding.titleText.setText(getString(R.string.General_Settings_itc_v2));
        binding.strengthModeText.setOnClickListener(view -> toggleStrengthMode(view));
        binding.switchView.setOnClickListener(view -> toggleSwitchState(view));
        binding.languageText.setOnClickListener(view -> toggleLanguage(view));

    }

    /**
     * Decodes four hex bytes from the first eight characters; shorter or null input is ignored,
     * and non-hex characters make parseInt throw. Example: "1F030240" gives delay 0x1F & 0x1F =
     * 31, switch 0x03 (bit 1 set, so selected), language 0x02 (bit 1 set, so not English) and
     * strength 0x40 (bit 6 set and bit 7 clear, so Enhanced).
     */
    private void applyHostData(String data)
    {
        if (data == null || data.length() < 8) return;

        // Masks the first byte to its low five bits, so the posted delay is always in the range 0
        // to 31.
        int talkbackDelay   = Integer.parseInt(data.substring(0, 2), 16) & 0x1F;
        int switchValue     = Integer.parseInt(data.substring(2, 4), 16);
        int languageMask    = Integer.parseInt(data.substring(4, 6), 16);
        int strengthModeMask= Integer.parseInt(data.substring(6, 8), 16);

        // Republishes the delay on a per-node "RxTime" channel keyed by the node's unicast
        // address.
        PlayTimer.getInstance()
                .getPlayState("RxTime"+node4.getUnicastAddress(), Integer.class)
                .post(talkbackDelay);

        AppLog.w("TAG", "---->" + switchValue + ", " +
                ((switchValue & 0x02) == 0x02) + ", " +
                ((switchValue & 0x01) == 0x01)
        );

        binding.switchView.setSelected((switchValue & 0x02) == 0x02);

        boolean isEnglish = (languageMask & 0x02) == 0;
        binding.languageText.setText(isEnglish ? "English" : "");

        // Enhanced needs bit 6 set and bit 7 clear; 0xC0, for example, counts as Standard.
        boolean enhanced = ((strengthModeMask & 0x40) != 0) &&
                ((strengthModeMask & 0x80) == 0);
        binding.strengthModeText.setText(getString(enhanced
                ? R.string.Enhanced_itc_v2
                : R.string.Standard_itc_v2));
        String enhancedColor = "";
        String standardColor = "";
        binding.strengthModeText.setTextColor(Color.parseColor(enhanced ? enhancedColor : standardColor));
    }

    /**
     * Replaces the whole state map with the parsed JSON, discarding any entries recorded before it
     * arrived.
     */
    private void applyOnlineData(String data)
    {
        nodeStates = MeshUtils.parseJsonIntMap(data);
    }

    /**
     * Reports every status message as unhandled.
     */
    @Override
    public boolean handleStatus(String message)
    {
        return false;
    }

    /**
     * Sends to the currently selected node from the view model rather than node4; it does nothing
     * if the mesh is not ready or no node is selected, and exceptions are only printed.
     */
    private void sendMeshMessage(MeshMessage meshMessage)
    {
        try
        {
            if (meshManager.getMeshState()
                    .isReady())
            {
                ProvisionedMeshNode node = meshManager.getSelectedNodeData()
                        .getValue();
                if (node != null)
                {

                    meshManager.getMeshManagerApi()
                            .createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void sendMeshMessageToAddress(MeshMessage meshMessage, int unicast)
    {
        try
        {
            // Address 0x0000 is the unassigned address in Bluetooth mesh, so such messages are
            // skipped.
            if (meshManager.getMeshState().isReady() && unicast != 0x0000)
            {
                meshManager.getMeshManagerApi().createMeshPdu(unicast, meshMessage);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Snapshot of the scanner's device list taken on each connection event.
     */
    public List devices;
    /**
     * Performs the actual BLE connection to a scanned device.
     */
    public ConnectViewModel deviceConnector;

    /**
     * Runs on every connection event; while the mesh is not ready it connects to the first scanned
     * device, passing true as the third argument, and ignores any exception.
     */
    private void connectFirstDevice(ConnectionEvent connectionEvent)
    {
        try
        {
            devices = connectionViewModel.getConnectionState()
                    .getScanner()
                    .getDevices();
            if (!meshManager.getMeshState()
                    .isReady() && devices.size() > 0)
            {
                deviceConnector.connect(this, (ExtendedBluetoothDevice) devices.get(0), true);
            }
        }
        catch (Exception ignored)
        {
        }
    }


    /**
     * The current label decides the branch, so a label matching none of the cases sends nothing;
     * both branches send the same empty command 1 and then flip the label to the other mode.
     * MeshUtils.isClickAccepted gates the click.
     */
    public final void toggleStrengthMode(View view)
    {
        if (MeshUtils.isClickAccepted())
        {
            switch (binding.strengthModeText.getText()
                    .toString())
            {
                case "\u589e\u5f3a\u6a21\u5f0f":   // Chinese: Enhanced
                case "Enhanced":
                case "Strengthen Mode":
                    sendCustomData(new byte[]{},
                            1
                    );
                    binding.strengthModeText.setText(getString(R.string.Standard_itc_v2));
                    binding.strengthModeText.setTextColor(Color.parseColor(""));
                    break;
                case "\u666e\u901a\u6a21\u5f0f":   // Chinese: Standard
                case "Standard":
                case "Normal Mode":
                case "\u6b63\u5e38\u6a21\u5f0f":
                    sendCustomData(new byte[]{},
                            1
                    );
                    binding.strengthModeText.setText(R.string.Enhanced_itc_v2);
                    String enhancedColor = "";
                    binding.strengthModeText.setTextColor(Color.parseColor(enhancedColor));
                    break;
            }
        }
    }

    /**
     * Flips the selection before building the payload, so the second byte carries the new state: 1
     * when now selected, 0 otherwise.
     */
    public final void toggleSwitchState(View view)
    {
        if (MeshUtils.isClickAccepted())
        {
            binding.switchView.setSelected(!binding.switchView.isSelected());
            sendCustomData(new byte[]{-14,
                    (byte) (binding.switchView.isSelected() ? 1 : 0)
            },
                    1
            );
        }
    }

    /**
     * Toggles between the "English" label and an empty label, sending command 1 with an empty
     * payload in either direction; any other label text is ignored.
     */
    public final void toggleLanguage(View view)
    {
        if (MeshUtils.isClickAccepted())
        {
            switch (binding.languageText.getText()
                    .toString())
            {
                case "English":
                    sendCustomData(new byte[]{},
                            1
                    );
                    binding.languageText.setText("");
                    break;
                case "":
                    sendCustomData(new byte[]{},
                            1
                    );
                    binding.languageText.setText("English");
                    break;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view)
    {
        // The all-settings entry stops pollTask before leaving, so that screen does its own
        // traffic; the other entries rely on onStop for this.
        switch (view.getId())
        {
            case R.id.Fn_function_rl:
                if (MeshUtils.isClickAccepted())
                {
                    startActivity(new Intent(this, BroadcastButtonFunctionActivity_V2_1.class));
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.allSettings_rl:
                if (MeshUtils.isClickAccepted())
                {
                    handler.removeCallbacks(pollTask);
                    startActivity(new Intent(this, NodeDataAllSetActivity_ITC_V2.class));
                }
                break;
            case R.id.global_setting_rl:
                if (MeshUtils.isClickAccepted())
                {
                    startActivity(new Intent(this, ItcGlobalSettingActivity_V2.class));
                }
                break;
            case R.id.jack_35mm_rl:
                if (MeshUtils.isClickAccepted())
                {
                    startActivity(new Intent(this, Itc35JackFunctionDefinitionActivity_V2_1.class));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the binding must exist before setupClickListeners, and the view models
        // must be fetched before any observer or polling code uses them.
        super.onCreate(savedInstanceState);
        binding = NodeDataSetItcV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        meshManager = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        deviceConnector = new ViewModelProvider(this).get(ConnectViewModel.class);

        initBaseActivity();
        setupClickListeners();

        if (meshManager.getSelectedNodeData()
                .getValue() != null)
        {
            node4 = meshManager.getSelectedNodeData()
                    .getValue();
            // Resets the shared selected index to 0 each time a node is opened here.
            MeshApplication.selectedIndex = 0;
            if (node4.getNodeName()
                    .contains(
                            "Seekcom S3") || node4.getNodeName()
                    .contains("Seekcom S2S") ||
                    (node4.getNodeName()
                            .contains("Seekcom S1 Pro") || node4.getNodeName()
                            .contains("") ||
                            node4.getNodeName()
                                    .contains("Seekcom S1S") || node4.getNodeName()
                            .contains("")
                    ))
            {
                isSeekcom = true;
            }
            else
            {
                isSeekcom = false;
            }
            // Nodes whose names contain one of these four substrings hide the all-settings entry.
            if (node4.getNodeName()
                    .contains(
                            "Seekcom S3") || node4.getNodeName()
                    .contains("Seekcom S2S") || node4.getNodeName()
                    .contains("Seekcom S1 Pro") || node4.getNodeName()
                    .contains(
                            "Seekcom S2 Pro"))
            {
                binding.allSettingsRl.setVisibility(View.GONE);
            }
            // A matching name shows the global-settings entry; both visibility checks are
            // independent, so one node can match either, both or neither.
            if (node4.getNodeName()
                    .contains("Seekcom S1") || node4.getNodeName()
                    .contains("Seekcom S1 Pro") || node4.getNodeName()
                    .contains(
                            "Seekcom S2S") || node4.getNodeName()
                    .contains("Seekcom S3"))
            {
                binding.globalSettingRl.setVisibility(View.VISIBLE);
            }
            // The channel key includes the node's unicast address, so only host data for this node
            // updates the controls.
            PlayTimer.getInstance()
                    .getPlayState("Host_Data"+node4.getUnicastAddress(), String.class)
                    .observe(this, data -> applyHostData(data));

            // The extra false argument is passed only to this channel and to stopOtherData; each
            // reply marks the replying address with 1 and restarts the six-poll window in
            // pollTask.
            PlayTimer.getInstance()
                    .getPlayState("Device_Received"+node4.getUnicastAddress(), Integer.class, false)
                    .observe(this, new EventObserver()
                    {
                        @Override
                        public void onChanged(Object data)
                        {
                            Integer devId = (Integer) data;
                            nodeStates.put(devId,
                                    1
                            );
                            retryCounter = 0;
                            deviceReceived = true;
                        }
                    });

            // Loads any state map saved by onDestroy of an earlier instance of this screen.
            PlayTimer.getInstance()
                    .getPlayState("On_Line_data", String.class)
                    .observe(this, data -> applyOnlineData(data));

            // Looks up the node for the posted address in the mesh network and sends it an empty
            // command 0; every name branch sends the same message.
            PlayTimer.getInstance()
                    .getPlayState("stopGetProgress", Integer.class)
                    .observe(this, new EventObserver()
                    {
                        @Override
                        public void onChanged(Object data)
                        {
                            int devId = (int) data;
                            ProvisionedMeshNode node = meshManager.getMeshManagerApi()
                                    .getMeshNetwork()
                                    .getNode(
                                            devId);
                            AppLog.i("TAG-VM",
                                    devId + "" + node4.getUnicastAddress()
                            );
                            switch (node.getNodeName())
                            {
                                case "SD100":
                                    sendCustomDataToAddress(new byte[]{},
                                            0,
                                            devId
                                    );
                                    break;
                                case "BooMax":
                                case "VM40":
                                    sendCustomDataToAddress(new byte[]{},
                                            0,
                                            devId
                                    );
                                    break;
                                default:
                                    sendCustomDataToAddress(new byte[]{},
                                            0,
                                            devId
                                    );
                            }
                        }
                    });


            // Ignores the current node's own address and sends an empty command 0 to any other
            // node posted here; every name branch sends the same message.
            PlayTimer.getInstance()
                    .getPlayState("stopOtherData", Integer.class, false)
                    .observe(
                            this, new EventObserver()
                            {
                                @Override
                                public void onChanged(Object data)
                                {
                                    Integer devId = (Integer) data;

                                    if (devId != node4.getUnicastAddress())
                                    {
                                        ProvisionedMeshNode node = meshManager.getMeshManagerApi()
                                                .getMeshNetwork()
                                                .getNode(
                                                        devId);

                                        AppLog.i("TTAAGG",
                                                devId + ""
                                        );
                                        switch (node.getNodeName())
                                        {
                                            case "Seekcom S3":
                                            case "Seekcom S2S":
                                            case "Seekcom S2":
                                            case "Seekcom S1":
                                            case "SD100":
                                            case "Seekcom S1S":
                                            case "Seekcom S2 Pro":
                                            case "Seekcom S1 Pro":
                                                sendCustomDataToAddress(new byte[]{},
                                                        0,
                                                        devId
                                                );
                                                break;
                                            case "BooMax":
                                            case "VM40":
                                                sendCustomDataToAddress(new byte[]{},
                                                        0,
                                                        devId
                                                );
                                                break;
                                            default:
                                                sendCustomDataToAddress(new byte[]{},
                                                        0,
                                                        devId
                                                );
                                        }
                                    }
                                }
                            }
                    );
        }

        // Registered even when no node is selected, so auto-connect to the first scanned device
        // works in both cases.
        connectionViewModel.getConnectionState()
                .getEvents()
                .observe(this,this::connectFirstDevice);
    }

    /**
     * Publishes the state map before the activity goes away so the next instance can restore it
     * through its On_Line_data observer.
     */
    @Override
    public void onDestroy()
    {
        // Save node states before exiting
        PlayTimer.getInstance()
                .getPlayState("On_Line_data", String.class)
                .post(MeshUtils.mapToJsonString(nodeStates));
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Removing before posting ensures that only one polling loop runs, even when the activity
        // is resumed more than once.
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
        // Sends four single-byte messages on a worker thread with 300 ms gaps so the sleeps do not
        // block the UI; each send is dropped if the mesh is not ready at that moment.
        new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                try
                {
                    sendCustomData(new byte[]{(byte) (0x41)},
                            0);
                    Thread.sleep(300L);
                    sendCustomData(new byte[]{(byte) (0x42)},
                            0);
                    Thread.sleep(300L);
                    sendCustomData(new byte[]{(byte) (0x43)},
                            0);
                    Thread.sleep(300L);
                    sendCustomData(new byte[]{(byte) (0x44)},
                            0);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        // Stops polling while the screen is hidden; onResume restarts it.
        handler.removeCallbacks(pollTask);
        super.onStop();
    }

    /**
     * The MeshEventListener callbacks below take no action; this screen learns of node replies
     * only through the PlayTimer channels observed in onCreate.
     */
    @Override
    public void onChanged2()
    {

    }

    @Override
    public void onMeshReady()
    {

    }

    @Override
    public void onMessageSent(MeshMessage message)
    {

    }

}
