/*
 * Shows a settings screen for the selected mesh node and keeps up a heartbeat with it while the
 * screen is visible. onCreate picks the node, chooses which custom-data message type sendData
 * builds, and subscribes to shared PlayTimer states keyed by the node's unicast address. A
 * one-second Handler poller, posted in onResume and removed in onStop and onDestroy, sends empty
 * custom data on every other tick until a Device_Received event arrives, then clears that flag six
 * ticks later. The buttons open certification, version and OTA screens, or run a reset flow that
 * sends mode-1 data and shows a finish dialog one second later. deviceMap is loaded from the
 * On_Line_data state and posted back to it on destroy.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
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
import no.nordicsemi.android.nrfmesh.MainActivity;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity_ITC_V2;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.MeshConfigViewModel;
import unnamed.MeshNetworkViewModel;
import unnamed.PlayTimer;
import unnamed.DeviceDefaults;
import unnamed.PlayTimer;
import unnamed.EventObserver;
import unnamed.FileStorage;
import unnamed.MeshUtils;
import unnamed.ConnectViewModel;
import unnamed.NodeDataAllSetBinding;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * 节点数据全部设置完成后的操作页面
 */
public class NodeDataAllSetActivity_ITC_V2 extends BaseActivity implements View.OnClickListener {
    private String currentVersion;
    private ProvisionedMeshNode meshNode;
    private NodeDataAllSetBinding binding;
    private MeshConfigViewModel nodeViewModel;
    private ConnectViewModel connector;
    private List<ExtendedBluetoothDevice> devices;
    /**
     * Registered as a field initializer so that registration happens before the activity reaches
     * STARTED, which the Activity Result API requires; a RESULT_OK result leads to openOtaDetails.
     */
    private final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLauncherResult);


    /**
     * Tick counter for the poller; it wraps to 0 at 10, so its values stay in 0..9.
     */
    private int sendCounter = 0;
    private int reconnectCounter = 0;
    /**
     * Counts poller ticks since the last Device_Received event; at 6 the received flag is cleared,
     * so pings resume about six seconds after the last acknowledgement.
     */
    private int ackCounter = 0;
    /**
     * Set by the Device_Received observer; while true, the poller stops sending empty pings.
     */
    private boolean deviceReceived = false;
    private Handler handler = new Handler();
    private Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first keeps the one-second cadence whichever branch runs below.
            handler.postDelayed(this, 1000);
            if (meshManagerViewModel.getConnectionState().isConnected()) {
                // A scan is not needed once connected, so it is stopped here.
                if (nodeViewModel.getScanner().getScanState().isScanning())
                    nodeViewModel.getScanner().stopScan();
                // Even counter values 0, 2, 4, 6 and 8 send a ping, giving one empty payload every
                // two seconds while no acknowledgement is pending.
                if (sendCounter % 2 == 0) {
                    if (!deviceReceived) sendData(new byte[]{}, 0);
                }
                sendCounter += 1;
                if (sendCounter >= 10) sendCounter = 0;
            } else {
                reconnectCounter += 1;
                if (reconnectCounter >= 10) reconnectCounter = 0;
            }
            // ackCounter only advances while a received flag is set; each new Device_Received
            // event resets it to 0.
            if (deviceReceived) ackCounter += 1;
            if (ackCounter >= 6) {
                deviceReceived = false;
                ackCounter = 0;
                DeviceDefaults nodeInfoRecord = new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
                AppLog.i("TTAAGG", "" + meshNode.getUnicastAddress());
                // Records an entry for this node in deviceMap, which onDestroy later writes back
                // to On_Line_data.
                deviceMap.put(meshNode.getUnicastAddress(), meshNode.getUnicastAddress() * 3);
            }
        }
    };

    /**
     * Raw map keyed by integers (element numbers or unicast addresses); it is replaced wholesale
     * whenever On_Line_data is observed.
     */
    Map deviceMap = new HashMap();


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeDataAllSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManagerViewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        nodeViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        connector = new ViewModelProvider(this).get(ConnectViewModel.class);
        initialize();
        initViews();

        // Everything that depends on the node, including protocol choice and subscriptions, is
        // skipped when no node is selected.
        if (meshManagerViewModel.getSelectedMeshNode().getValue() != null) {
            meshNode = meshManagerViewModel.getSelectedMeshNode().getValue();
            if (meshNode.getNodeName().contains("Seekcom S3") || meshNode.getNodeName().contains("Seekcom S3") || meshNode.getNodeName().contains("Seekcom S2S") ||
                    meshNode.getNodeName().contains("Seekcom S1 Pro") ||
                    meshNode.getNodeName().contains("") ||
                    meshNode.getNodeName().contains("Seekcom S1S") ||
                    meshNode.getNodeName().contains("")) {
                // When true, sendData sends UserAddCustomData2, which carries the network's
                // application key, instead of UserAddCustomData.
                useAltProtocol = true;
            } else {
                useAltProtocol=false;
            }

            // contains("Seekcom S1") also matches "Seekcom S1 Pro" and "Seekcom S1S", so the reset
            // row appears for those names as well.
            if(  meshNode.getNodeName().contains("Seekcom S1")|| meshNode.getNodeName().contains("Seekcom S3")||meshNode.getNodeName().contains("Seekcom S2S") ){
                binding.resetRl.setVisibility(View.VISIBLE);
            }


            // The key is suffixed with the unicast address, e.g. address 5 gives
            // "current_version5"; openOtaDetails compares the stored value against the latest
            // firmware version.
            PlayTimer.getInstance().getPlayState("current_version" + meshNode.getUnicastAddress(), String.class).observe(NodeDataAllSetActivity_ITC_V2.this, new EventObserver<String>() {

                @Override
                public void onChanged(String s) {
                    currentVersion = s;
                }
            });

            // A receipt stores the reported element number in deviceMap with value 0, then resets
            // the acknowledgement window so that pings pause.
            PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(), Integer.class, false).observe(NodeDataAllSetActivity_ITC_V2.this, new EventObserver<Integer>() {
                @Override
                public void onChanged(Integer element_num) {
                    deviceMap.put(element_num, 0);
                    ackCounter = 0;
                    deviceReceived = true;
                }
            });

            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(NodeDataAllSetActivity_ITC_V2.this, new EventObserver<String>() {

                @Override
                public void onChanged(String s) {
                    // The parsed map replaces the existing one, so any entries added before this
                    // event are dropped.
                    deviceMap = MeshUtils.parseJsonIntMap(s);
                }

            });
        }
        // Each scan-state change runs onNodesChanged, which connects to the first scan result
        // while disconnected.
        nodeViewModel.getScanner().getScanState().observe(this, this::onNodesChanged);
    }

    @Override
    public void onDestroy() {
        // Publishes the map so that later observers of On_Line_data receive the entries gathered
        // here.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(deviceMap));
        handler.removeCallbacks(statusPoller);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing any pending callback before posting keeps a single poller loop even when
        // onResume runs again.
        handler.removeCallbacks(statusPoller);
        handler.post(statusPoller);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a one-byte payload once on every start, off the main thread; sendData returns
        // without sending if the mesh is not connected.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sendData(new byte[]{(byte) 52}, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(statusPoller);
        super.onStop();
    }

    @Override
    public void updateMeshMessage(final MeshMessage meshMessage) {

    }

    /**
     * Initialize the ui views
     */
    public void initViews() {

        // Both the back button and the option rows are routed to onClick.
        binding.titleBar.back.setOnClickListener(this::onClick);

        binding.resetRl.setOnClickListener(this);
        binding.upgrade.setOnClickListener(this);
        binding.versionMessage.setOnClickListener(this);
        binding.authenticationMessage.setOnClickListener(this);
        binding.titleBar.title.setText(getString(R.string.General_Settings_itc_v2));
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    /**
     * on click event
     *
     * @param v 设置选项监听事件
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.authentication_message:
                // Each action runs only when MeshUtils.isClickAccepted() returns true.
                if (MeshUtils.isClickAccepted()) {
                    startActivity(new Intent(NodeDataAllSetActivity_ITC_V2.this, CertificationInformationActivity_ITC_V2.class));
                }
                break;
            case R.id.reset_rl:
                if (MeshUtils.isClickAccepted()) {
                    showResetDialog();

                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.upgrade:
                if (MeshUtils.isClickAccepted()) {
                    // The value stored under the node's unicast address is used as the upgrade
                    // path; if nothing is stored, the static path keeps its previous value.
                    String lastMac=MeshApplication.mmkv.getString(""+meshNode.getUnicastAddress(), null);
                    if (lastMac != null)
                    OtaUpdateDetailsActivity.upgradeFilePath=lastMac;

                    startActivity(new Intent(NodeDataAllSetActivity_ITC_V2.this, OtaUpdateActivity_ITC_V2.class));
                }
                break;
            case R.id.version_message:
                if (MeshUtils.isClickAccepted()) {
                    startActivity(new Intent(NodeDataAllSetActivity_ITC_V2.this, VersionInformationActivity_ITC_V2.class));
                }
                break;
        }
    }


    private void showResetDialog() {
        // A full-screen dialog; because setCancelable(false) is set, only the cancel or confirm
        // button closes it.
        final Dialog dialog = new Dialog(this, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.dialog_itc_v2_reset);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setDimAmount(0.9f);
        }

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> onResetConfirmed(dialog, v));

        dialog.setCancelable(false);
        dialog.show();

    }

    public final void onResetConfirmed(Dialog dialog, View v) {

        // The stored string is read with a default of "" so that replace never runs on null; the
        // "Seekcom S1" substring is removed before the value is used as the reconnect target.
        final String ble_mac= MeshApplication.mmkv.getString(""+meshNode.getUnicastAddress(), "").replace("Seekcom S1","");
        // Send mode 1 with an empty payload is the reset request; it goes out before the dialog
        // closes.
        sendData(new byte[]{}, 1);
        MeshApplication.bleMac=ble_mac;
        PlayTimer.getInstance().getPlayState("ReConnect_Status", String.class).post(ble_mac);
        dialog.dismiss();
        // The finish dialog is shown one second later via ResetDelayThread, which posts back to
        // the UI thread.
        new ResetDelayThread(this).start();
    }

    public final void showResetFinishDialog() {
        // Same full-screen, non-cancelable style as the reset dialog; its only button leads back
        // to MainActivity.
        final Dialog dialog = new Dialog(this, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.dialog_itc_v2_reset_finish);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setDimAmount(0.9f);
        }
        View btnConfirmDialogFinish = dialog.findViewById(R.id.btn_confirm);
        btnConfirmDialogFinish.setOnClickListener(v -> onFinishConfirmed(dialog, v));
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void onFinishConfirmed(Dialog dialog, View v) {
        dialog.dismiss();
        // Starts MainActivity and finishes this screen, so the user does not return to the
        // settings of a node that has been reset.
        startActivity(new Intent(NodeDataAllSetActivity_ITC_V2.this, MainActivity.class));
        this.finish();
    }

    private void onLauncherResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            openOtaDetails();
        }
    }

    /**
     * The PDU is created only when connected and a node is selected; any exception is printed and
     * dropped, so failures are not reported to the caller.
     */
    private void sendMeshMessage(final MeshMessage meshMessage) {
        try {
            if (meshManagerViewModel.getConnectionState().isConnected()) {
                final ProvisionedMeshNode node = meshManagerViewModel.getSelectedMeshNode().getValue();
                if (node != null) {
                    meshManagerViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private boolean useAltProtocol = false;

    private void sendData(byte[] data, int send_mode) {

        // Logged before the connection check, so payloads that are never sent are also logged.
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManagerViewModel.getConnectionState().isConnected())
            return;
        if (useAltProtocol) {
            // The key is fetched with getAppKey(0) from the current network.
            final ApplicationKey appKey = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            UserAddCustomData2 userAddCustomData2 = new UserAddCustomData2(appKey, data, send_mode);
            sendMeshMessage(userAddCustomData2);
        } else {
            UserAddCustomData userAddCustomData = new UserAddCustomData(data, send_mode);

            sendMeshMessage(userAddCustomData);
        }
    }

    private void openOtaDetails() {
// 如果有新版本软件 ，才跳转到下载的路径
        switch (meshNode.getNodeName()) {
            case "Seekcom S2 Pro":
                OtaUpdateActivity.s2ProFirmwareFile = FileStorage.getString(NodeDataAllSetActivity_ITC_V2.this, "");
                // The version check is skipped while currentVersion is null, so the flow continues
                // before any version has been reported.
                if (NodeDataAllSetActivity_ITC_V2.this.currentVersion != null) {
                        if (MeshUtils.compareVersions(OtaUpdateActivity.s2ProLatestVersion, NodeDataAllSetActivity_ITC_V2.this.currentVersion) != 1) {
                            MeshUtils.showToast(NodeDataAllSetActivity_ITC_V2.this, NodeDataAllSetActivity_ITC_V2.this.getString(R.string.get_version_msg1));
                            return;
                        }
                }
                break;
            case "Seekcom S1S":
            case "Seekcom S1":
                OtaUpdateActivity.s1FirmwareFile = FileStorage.getString(NodeDataAllSetActivity_ITC_V2.this, "");
                if (NodeDataAllSetActivity_ITC_V2.this.currentVersion != null) {
                        if (MeshUtils.compareVersions(OtaUpdateActivity.s1LatestVersion, NodeDataAllSetActivity_ITC_V2.this.currentVersion) != 1) {
                            MeshUtils.showToast(NodeDataAllSetActivity_ITC_V2.this, NodeDataAllSetActivity_ITC_V2.this.getString(R.string.get_version_msg1));
                            return;
                        }
                }
                break;
            case "Seekcom S2":
                OtaUpdateActivity.s2FirmwareFile = FileStorage.getString(NodeDataAllSetActivity_ITC_V2.this, "");
                if (NodeDataAllSetActivity_ITC_V2.this.currentVersion != null) {
                        if (MeshUtils.compareVersions(OtaUpdateActivity.s2LatestVersion, NodeDataAllSetActivity_ITC_V2.this.currentVersion) != 1) {
                            MeshUtils.showToast(NodeDataAllSetActivity_ITC_V2.this, NodeDataAllSetActivity_ITC_V2.this.getString(R.string.get_version_msg1));
                            return;
                        }
                }
                break;
            case "Seekcom S1 Pro":
            case "Seekcom S2S":
            case "Seekcom S3":
                OtaUpdateActivity.s3FirmwareFile = FileStorage.getString(NodeDataAllSetActivity_ITC_V2.this, "");
                if (NodeDataAllSetActivity_ITC_V2.this.currentVersion != null) {
                        if (MeshUtils.compareVersions(OtaUpdateActivity.s3LatestVersion, NodeDataAllSetActivity_ITC_V2.this.currentVersion) != 1) {
                            MeshUtils.showToast(NodeDataAllSetActivity_ITC_V2.this, NodeDataAllSetActivity_ITC_V2.this.getString(R.string.get_version_msg1));
                            return;
                        }
                }
                break;
        }
        // The connection is dropped before the OTA details screen opens.
        if (meshManagerViewModel.getConnectionState().isConnected()) {
            meshManagerViewModel.disconnect();
        }
        if (meshNode != null) {
            meshManagerViewModel.setSelectedMeshNode(meshNode);
            String lastUUID=MeshApplication.mmkv.getString(""+meshNode.getUnicastAddress(), null);
            String lastMac=MeshApplication.mmkv.getString(""+meshNode.getUnicastAddress(), null);
            // Each static is overwritten only when a stored value exists, so values from an
            // earlier node can remain when nothing is stored.
            if (lastUUID != null)
                OtaUpdateDetailsActivity.upgradeFileName = lastUUID;
            if (lastMac != null)
            OtaUpdateDetailsActivity.upgradeFilePath=lastMac;
            // The OTA screen opens only if at least one of the upgrade name and path is known;
            // when both are null, a toast is shown instead.
            if(OtaUpdateDetailsActivity.upgradeFilePath==null&&OtaUpdateDetailsActivity.upgradeFileName==null){
                MeshUtils.showToast(this,getString(R.string.Failed_device_information));
                return;
            }
            AppLog.d("TAG",""+OtaUpdateDetailsActivity.upgradeFileName);
            AppLog.d("TAG",""+OtaUpdateDetailsActivity.upgradeFilePath);
        }
        startActivity(new Intent(NodeDataAllSetActivity_ITC_V2.this, OtaUpdateDetailsActivity.class));
    }

    private void onNodesChanged(final ConnectionEvent event) {
        devices = nodeViewModel.getScanner().getScanResults().getDevices();
        if (!meshManagerViewModel.getConnectionState().isConnected()) {
            // Only the first scan result is tried, and connection errors are swallowed, so the
            // next scan-state change retries.
            if (devices.size() > 0) {
                try {
                    connector.connect(this, devices.get(0), true);
                } catch (Exception ex) {

                }

            }

        }
    }

}
