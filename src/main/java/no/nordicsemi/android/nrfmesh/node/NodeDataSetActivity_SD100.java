/*
 * Shows and edits settings for the mesh node that is selected when the activity is created: it
 * displays the node's name or alias and its serial number, and sends custom data bytes to it
 * through the mesh proxy. A one-second tick, posted on resume and removed on stop and destroy,
 * retries a connect scan every ten ticks while the proxy is not ready. The same tick runs a
 * six-tick countdown after each device-received event. State from other screens arrives through
 * PlayTimer play states observed with this activity's lifecycle, and onlineMap is read from
 * "On_Line_data" and written back to it on destroy. Every send is dropped when the proxy status is
 * not ready.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;

import unnamed.ActivityBinding;
import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.FileStorage;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataSetActivity_SD100 extends BaseActivity implements View.OnClickListener, NodeNameDialogFragment.NameValidator {
    public ActivityBinding binding;
    public ConnectionViewModel connectionViewModel;
    public ScanViewModel scanViewModel;

    public String version;

    public ProvisionedMeshNode node;
    public List<ExtendedBluetoothDevice> devices;

    public String className = NodeDataSetActivity_SD100.class.getSimpleName();

    public boolean initialized = false;
    public boolean confirmed = false;
    /**
     * Filled in onCreate by initAudioModes, in the order Mono, Stereo, Safety.
     */
    public final List<String> audioModeOptions = new ArrayList<>();

    /**
     * Filled by initGainOptions in the order low, high, close.
     */
    public final List<String> gainOptions = new ArrayList<>();

    /**
     * closeOpenOptions and openCloseOptions hold the same two strings in opposite order, filled by
     * initSwitchOptions.
     */
    public final List<String> closeOpenOptions = new ArrayList<>();

    public final List<String> openCloseOptions = new ArrayList<>();

    /**
     * Holds the dialog most recently created by showDialog; onCancelClick and onSureClick dismiss
     * it, so they must only run after the alias dialog has been built.
     */
    public CustomDialog dialog;

    /**
     * Cycles 0..9 while the proxy is ready; waitIndex cycles 0..9 while it is not.
     */
    public int animationIndex = 0;
    public int waitIndex = 0;

    /**
     * Counts ticks since the last Device_Received event, but only while deviceReceived is true;
     * the observer resets it to 0.
     */
    public int countdown = 0;

    public boolean deviceReceived = false;
    public Handler handler = new Handler(); // 创建Handler
    /**
     * Posting the next run at the top schedules the following tick before the body runs, so the
     * loop continues until removeCallbacks is called.
     */
    public Runnable tickRunnable = new Runnable() { // 循环执行的任务
        @Override
        public void run() {
            handler.postDelayed(this, 1000); // 每隔1秒执行一次
            if (meshManager.getProxyStatus().isReady()) {
                if (connectionViewModel.getConnection().getState().isConnected()) {
                    // With the proxy ready and the connection up, any running scan is stopped.
                    connectionViewModel.getConnection().stopScan();
                }
                if (animationIndex % 2 == 0) {
                }
                animationIndex++;
                if (animationIndex >= 10) {
                    animationIndex = 0;
                }
            } else {
                // connectIfNeeded runs only when waitIndex is 0, so on the first tick without a
                // proxy and then once every ten ticks: for example on ticks 1, 11 and 21.
                if (waitIndex == 0) {
                    connectIfNeeded();
                }
                waitIndex++;
                if (waitIndex >= 10) {
                    waitIndex = 0;
                }
            }

            if (deviceReceived) {
                countdown++;
            }
            // 倒计时达到6秒
            if (countdown >= 6) {
                deviceReceived = false;
                countdown = 0;
                // The new instance is not kept.
                new DeviceDefaults(node.getUnicastAddress(), node.getNodeName());
                AppLog.i("TTAAGG", "" + node.getUnicastAddress());
                // Replaces the value 1 written by the Device_Received observer with address times
                // three; for example, address 5 maps to 15.
                onlineMap.put(node.getUnicastAddress(), node.getUnicastAddress() * 3);
            }
        }
    };
    /**
     * Keyed by unicast address. It is replaced wholesale when On_Line_data arrives and is
     * serialized back to that state in onDestroy.
     */
    public Map<Integer, Integer> onlineMap = new HashMap<>();

    /**
     * 19 entries from +18 down to -18 in steps of 2; index 0 is "+18" and index 9 is "0".
     */
    public final List<String> txPowerOptions = new ArrayList<String>() {
        {
            add("+18");
            add("+16");
            add("+14");
            add("+12");
            add("+10");
            add("+8");
            add("+6");
            add("+4");
            add("+2");
            add("0");
            add("-2");
            add("-4");
            add("-6");
            add("-8");
            add("-10");
            add("-12");
            add("-14");
            add("-16");
            add("-18");
        }
    };


    /**
     * Wraps the bytes and start address in a UserAddCustomData message and sends it to the
     * currently selected node. The data is logged even when the send is dropped because the proxy
     * is not ready.
     */
    private void sendBytes(byte[] data, int startAddress) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManager.getProxyStatus().isReady()) {
            return;
        }
        UserAddCustomData messageWrapper = new UserAddCustomData(data, startAddress);
        sendToSelectedNode(messageWrapper);

    }

    /**
     * Same as sendBytes, but targets an explicit unicast address; sendToAddress also drops address
     * 0.
     */
    private void sendBytesToAddress(byte[] data, int startAddress, int address) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManager.getProxyStatus().isReady()) {
            return;
        }
        UserAddCustomData messageWrapper = new UserAddCustomData(data, startAddress);
        sendToAddress(messageWrapper, address);


    }

    /**
     * Builds a fresh CustomDialog on each call and stores it in dialog, which replaces the
     * reference to any earlier one.
     */
    private void showDialog(View contentView) {
        dialog = new CustomDialog(this);
        dialog.setView(contentView);
    }

    private void setupClickListeners() {

        // The method reference has the same effect as passing this, as the other listeners do.
        binding.back.setOnClickListener(this::onClick);
        binding.nodeNameAliasLayout.setOnClickListener(this);
        binding.upgrade.setOnClickListener(this);
        binding.authenticationMessage.setOnClickListener(this);
    }


    /**
     * Starts a CONNECT scan only when there is no connection, both Bluetooth and location
     * permissions are granted, and the connection state is ready. Exceptions are swallowed so the
     * caller keeps running.
     */
    private void connectIfNeeded() {
        try {
            if (!connectionViewModel.getConnection().getState().isConnected() && MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this) && connectionViewModel.getConnection().getState().isReady()
                    && !connectionViewModel.getConnection().getState().isConnected()) {
                connectionViewModel.getConnection().startScan(BleCommand.CONNECT);
            }
        } catch (Exception e) {
        }
    }

    private void sendToSelectedNode(MeshMessage messageWrapper) {
        try {
            if (meshManager.getProxyStatus().isReady()) {
                // Reads the selected node at send time rather than the node field, and sends
                // nothing when no node is selected.
                ProvisionedMeshNode selectedNode = meshManager.getSelectedNode().getValue();
                if (selectedNode != null) {
                    meshManager.getMessageHandler().createMeshPdu(selectedNode.getUnicastAddress(), messageWrapper);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendToAddress(MeshMessage messageWrapper, int address) {
        try {
            // 0 is the unassigned address in Bluetooth mesh, so no PDU is created for it.
            if (meshManager.getProxyStatus().isReady() && address != 0) {
                meshManager.getMessageHandler().createMeshPdu(address, messageWrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGainOptions() {
        gainOptions.add(getString(R.string.low));
        gainOptions.add(getString(R.string.high));
        gainOptions.add(getString(R.string.close));
    }

    private void initSwitchOptions() {
        closeOpenOptions.add(getString(R.string.close));
        closeOpenOptions.add(getString(R.string.open));
        openCloseOptions.add(getString(R.string.open));
        openCloseOptions.add(getString(R.string.close));
    }

    private void initAudioModes() {
        audioModeOptions.add(getString(R.string.Mono));
        audioModeOptions.add(getString(R.string.Stereo));
        audioModeOptions.add(getString(R.string.Safety));
    }



    @Override
    public void onNetworkReady() {

    }

    @Override
    public void onNodesRefreshed() {

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each action is gated by MeshUtils.isClickAccepted.
        switch (v.getId()) {
            case R.id.authentication_message: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(this, CertificationInformationActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.back: {
                finish();
                break;

            }

            case R.id.upgrade://跳转升级

                if (MeshUtils.isClickAccepted()) {
                    openOtaUpdate();
                }
            case R.id.version_message:
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(this, VersionInformationActivity.class);
                    startActivity(intent);
                } else {
                    AppLog.d("TAG", "");
                }

                break;
            case R.id.nodeNameAlias_rl://修改名称
                if (MeshUtils.isClickAccepted() && node != null) {
                    // The alias is stored under "Alias" plus the unicast address and prefills the
                    // edit field when present.
                    String nodeNameAlias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                    View contentView = View.inflate(this, R.layout.dialog_setnodename_alias, null);
                    showDialog(contentView);
                    TextView nodeName = contentView.findViewById(R.id.node_name);
                    // The fixed part of the name ends with "-", and the alias is appended to it on
                    // confirm.
                    nodeName.setText(node.getNodeName() + "-");
                    EditText nodeNameAliasText = contentView.findViewById(R.id.node_name_alias);
                    if (nodeNameAlias != null) {
                        nodeNameAliasText.setText(nodeNameAlias);
                    }
                    MeshUtils.restrictNameInput(nodeNameAliasText);
                    contentView.findViewById(R.id.bt_cancel).setOnClickListener((v12) -> onCancelClick(v12));
                    contentView.findViewById(R.id.bt_sure).setOnClickListener((v1) -> onSureClick(nodeName, nodeNameAliasText, v1));
                }
                break;
        }
    }

    /**
     * Prepares the static fields that OtaUpdateActivity and OtaUpdateDetailsActivity read, then
     * opens the details screen.
     */
    private void openOtaUpdate() {
        OtaUpdateActivity.sd100File = FileStorage.getString(this, "SD100_File");
        // 校验是否是最新的
        if (version != null && MeshUtils.compareVersions(OtaUpdateActivity.itc2Version, version) == 0) {
            MeshUtils.showTip(this, getString(R.string.get_version_msg1));
            return;
        }

        if (meshManager.getProxyStatus().isReady()) {
            // Clears any earlier selection before the node is selected below, so the OTA screen
            // sees this node.
            meshManager.clearSelection();
        }

        if (node != null) {
            meshManager.setSelectedNode(node);

            String upgradeFilePath = MeshApplication.otherDataPrefs.getString(
                    node.getUnicastAddress() + "", null);
            String upgradeFileName = MeshApplication.otherDataPrefs.getString(
                    node.getUnicastAddress() + "", null);


            // Stored values overwrite the static fields only when present; otherwise values left
            // from an earlier run stay in place.
            if (upgradeFilePath != null) {
                OtaUpdateDetailsActivity.upgradeFilePath = upgradeFilePath;
            }
            if (upgradeFileName != null) {
                OtaUpdateDetailsActivity.upgradeFileName = upgradeFileName;
            }

            // Stops only when both static fields are still null after the lookups.
            if (OtaUpdateDetailsActivity.upgradeFileName == null && OtaUpdateDetailsActivity.upgradeFilePath == null) {

                MeshUtils.showTip(this, getString(R.string.Failed_device_information));
                return;
            }

            AppLog.d("TAG", OtaUpdateDetailsActivity.upgradeFilePath + "");
            AppLog.d("TAG", OtaUpdateDetailsActivity.upgradeFileName + "");
        }


        // Also reached when node is null, with no path or name checks.
        startActivity(new Intent(this, OtaUpdateDetailsActivity.class));
    }

    /**
     * Runs on every connection state change and ignores the given state. While the proxy is not
     * ready, it connects to the first device in the scanner list. Exceptions are ignored.
     */
    private void handleConnectionState(ConnectionState given) {
        try {
            devices = connectionViewModel.getConnection().getScanner().getDeviceList();
            if (!meshManager.getProxyStatus().isReady()) {
                if (devices.size() > 0) {
                    scanViewModel.connect(this, devices.get(0), true);
                }

            }
        } catch (Exception ignored) {

        }

    }


    public final void onCancelClick(View view) {
        dialog.dismiss();
    }

    /**
     * Builds a 9-byte packet: byte 0 is 9 and bytes 1..8 hold the first up to 8 bytes of the alias
     * in the default charset, with the rest left at zero. For example, "Stage" gives
     * [9,'S','t','a','g','e',0,0,0]. The packet is sent with start address 1.
     */
    public final void onSureClick(TextView nodeName, EditText nodeNameAliasText, View v) {
        binding.nodeNameText.setText(nodeName.getText() + nodeNameAliasText.getEditableText().toString());
        byte[] bytes = nodeNameAliasText.getEditableText().toString().getBytes();
        byte[] all = new byte[9];
        all[0] = 9;
        for (int i = 0; i < bytes.length && i < 8; i++) {
            all[i + 1] = bytes[i];
        }
        sendBytes(all, 1);
        // An empty alias removes the stored preference and clears the Node_Alias state; a
        // non-empty alias is not saved here.
        if (nodeNameAliasText.getEditableText().toString().isEmpty()) {
            MeshApplication.otherDataEditor.remove("Alias" + node.getUnicastAddress()).commit();
            PlayTimer.getInstance().getPlayState("Node_Alias" + node.getUnicastAddress(), String.class).setValue("");
        }

        dialog.dismiss();
        new SendBytesThread(this).start();

    }

    /**
     * The view models are created before the init methods run. The node observers are registered
     * only when a node is selected, while the connection state observer is always registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        scanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        initialize();
        initAudioModes();
        initGainOptions();
        initSwitchOptions();
        setupClickListeners();
        if (meshManager.getSelectedNode().getValue() != null) {
            node = meshManager.getSelectedNode().getValue();
            MeshApplication.refreshState = 0;
            String nodeNameAlias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
            String nodeNameModel = MeshApplication.otherDataPrefs.getString(node.getUnicastAddress() + "", null);
            // Without an alias, shows the normalized stored model name; with one, shows node name,
            // "-", then the alias.
            binding.nodeNameText.setText(nodeNameAlias == null ? MeshUtils.normalizeModelName(nodeNameModel) : node.getNodeName() + "-" + nodeNameAlias);
            PlayTimer.getInstance().getPlayState("AllByte" +
                    node.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    AppLog.i("TAGGG", "" + s);
                }
            });
            // Rebuilds the name text from preferences on each change rather than from the posted
            // value.
            PlayTimer.getInstance().getPlayState("Node_Alias" + node.getUnicastAddress(), String.class).observe(NodeDataSetActivity_SD100.this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    AppLog.e("Alias", s + "");
                    String nodeNameAlias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                    String nodeNameModel = MeshApplication.otherDataPrefs.getString(node.getUnicastAddress() + "", null);
                    binding.nodeNameText.setText(nodeNameAlias == null ? MeshUtils.normalizeModelName(nodeNameModel) : node.getNodeName() + "-" + nodeNameAlias);
                }
            });

            PlayTimer.getInstance().getPlayState("Serial_Number" + node.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {

                    // Any failure in the hex-to-text conversion leaves the serial number text
                    // unchanged.
                    try {
                        String text = MeshUtils.hexStringToText(s);
                        StringBuffer serialWithDash = new StringBuffer(text);
                        char[] vm40Prefix = {};
                        char[] booMaxPrefix = {};
                        char[] wm400Prefix = {};
                        char[] sd100Prefix = {};
                        switch (node.getNodeName()) {
                            case "SD100":
                                serialWithDash.insert(1, sd100Prefix);
                                break;
                            case "VM40":
                                serialWithDash.insert(1, vm40Prefix);
                                break;
                            case "BooMax":
                                serialWithDash.insert(1, booMaxPrefix);
                                break;
                            case "WM400 TX":
                            case "WM400 RX":
                                serialWithDash.insert(1, wm400Prefix);
                                break;
                        }
                        binding.serialNumberText.setText(serialWithDash);
                    } catch (Exception e) {

                    }
                }

            });

            // Marks this node as online in onlineMap with value 1 and restarts the six-tick
            // countdown in the tick runnable.
            PlayTimer.getInstance().getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    onlineMap.put(integer, 1);
                    countdown = 0;
                    deviceReceived = true;
                }
            });

            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Replaces the whole map instead of merging it, so entries added earlier in
                    // this activity are dropped.
                    onlineMap = MeshUtils.parseJsonIntMap(s);
                }
            });
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Looks the node up by the posted unicast address. Every branch then sends an
                    // empty payload with start address 0 to that address.
                    ProvisionedMeshNode groupNode = meshManager.getMessageHandler().getMeshNetwork().getNode(integer);
                    AppLog.i("TAG-VM", integer + "" + node.getUnicastAddress());
                    switch (groupNode.getNodeName()) {
                        case "BooMax":
                            sendBytesToAddress(new byte[]{}, 0, integer);
                            break;
                        case "SD100":
                            sendBytesToAddress(new byte[]{}, 0, integer);
                            break;
                        case "VM40":
                            sendBytesToAddress(new byte[]{}, 0, integer);
                            break;
                        default:
                            sendBytesToAddress(new byte[]{}, 0, integer);
                            break;
                    }
                }
            });
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Events for this activity's own node are ignored; any other address gets an
                    // empty payload with start address 0.
                    if (integer != node.getUnicastAddress()){
                        ProvisionedMeshNode groupNode = meshManager.getMessageHandler().getMeshNetwork().getNode(integer);
                        AppLog.i("TTAAGG", "" + integer);

                        switch (groupNode.getNodeName()) {
                            case "BooMax":
                            case "VM40":
                                sendBytesToAddress(new byte[]{}, 0, integer);
                                break;
                            case "SD100":
                                sendBytesToAddress(new byte[]{}, 0, integer);
                                break;
                            case "Seekcom S1":
                            case "Seekcom S2":
                                sendBytesToAddress(new byte[]{}, 0, integer);
                                break;

                            default:
                                sendBytesToAddress(new byte[]{}, 0, integer);
                                break;
                        }
                    }

                }
            });
        }

        connectionViewModel.getConnection().getState().observe(this, (Observer<ConnectionState>) this::handleConnectionState);

    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    @Override
    public boolean validate(String name) {
        // Always rejects the name.
        return false;
    }

    @Override
    public void onDestroy() {
        // Publishes onlineMap as JSON to On_Line_data before the tick is removed, so the observer
        // of that state can restore it.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).setValue(MeshUtils.mapToJsonString(onlineMap));
        handler.removeCallbacks(tickRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single tick chain running even after repeated resumes.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
        // Runs on a background thread so the 200 ms sleeps do not block the main thread; each
        // command is dropped if the proxy is not ready.
        new Thread() {// 依次发送三条查询命令
            @Override
            public void run() {
                super.run();
                try {
                    sendBytes(new byte[]{0x35}, 0);
                    Thread.sleep(200);
                    sendBytes(new byte[]{0x36}, 0);
                    Thread.sleep(200);
                    sendBytes(new byte[]{0x38}, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stops the tick while the activity is not visible; onResume posts it again.
        handler.removeCallbacks(tickRunnable);
        super.onStop();
    }
}
