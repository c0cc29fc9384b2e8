/*
 * Firmware-update screen for a selected mesh node. It shows the node's name, its current version
 * and the offered version, lets the user start an upgrade or a repair, and shows progress and
 * results through the numbered page states of updateViewForState. applyNodeInfo, fed by the
 * selected-node LiveData, fills the labels and picks the message form used by sendData, while
 * VersionCallback supplies the current version. Confirming a dialog drops the mesh connection,
 * starts a scan with connectionManager and a one-second polling timer; after enough connected
 * ticks the timer calls startOta, whose listener moves the page to progress, success, repair
 * success or failure. The upgrading and recoveryMode flags are shared across these callbacks and
 * decide how the back key behaves and which final state is shown.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import unnamed.MeshUtils;
import unnamed.BaseMeshActivity;
import unnamed.JieliOtaManager;
import unnamed.PlayTimer;
import unnamed.MeshNetworkViewModel;
import unnamed.OtaConfig;
import unnamed.OtaListener;
import unnamed.OtaStatus;
import unnamed.OtaUpdateItcV2Binding;

/**
 * The public fields are read and written by ClearAnimationThread and VersionCallback, which hold a
 * reference to this activity.
 */
public class OtaUpdateActivity_ITC_V2 extends BaseMeshActivity {
    public OtaUpdateItcV2Binding binding;
    /**
     * Last node delivered by the selected-node LiveData. startOta uses its name to pick the
     * firmware path and falls back to the intent's DeviceName extra while it is still null.
     */
    public ProvisionedMeshNode provisionedNode;
    /**
     * Taken from JieliOtaManager.getInstance() in initOtaManager; used for scanning, connection
     * checks, reconnects, disconnects and release.
     */
    public JieliOtaManager connectionManager;
    /**
     * Replaced by a new instance on every initOtaManager call, so no caller should keep an older
     * reference across a failure or a recovery restart.
     */
    public OtaUpdater otaUpdater;
    /**
     * VersionCallback sets this true whenever compareVersions of the offered and reported versions
     * is nonzero.
     */
    public boolean otaInProgress = false;
    /**
     * True from dialog confirmation until the OTA stops, fails or is cancelled, or until the
     * polling timeout gives up. While it is true, the back button and the back key stay on the
     * progress page.
     */
    public boolean upgrading = false;
    // 恢复模式标志
    public boolean recoveryMode = false;
    public int stateCode = 0;
    /**
     * Seconds counter for the polling timer. The timer thread advances it; it resets to 0 when it
     * passes 32 and when a new scan starts.
     */
    public int timerTick = 0;
    /**
     * Counts timer ticks that found a connection. It is reset per polling run and incremented on
     * the UI thread.
     */
    public int retryCount = 0;
    /**
     * Chosen per node by applyNodeInfo; selects the message form that carries the network's app
     * key.
     */
    public boolean useAppKeyV2 = false;

    /**
     * Logs the payload, then does nothing unless the mesh connection is up. With useAppKeyV2 the
     * payload is wrapped together with the app key at index 0, otherwise in the key-less message;
     * sendMeshMessage then addresses it to the selected node.
     */
    private void sendData(byte[] data, int type) {

        AppLog.i("SendData", Arrays.toString(data));
        if (!meshViewModel.getConnectionState().isConnected()) return;
        if (useAppKeyV2){
            ApplicationKey defaultAppKey = meshViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMeshMessage(new UserAddCustomData2(defaultAppKey, data, type));
        }else {
            sendMeshMessage(new UserAddCustomData(data, type));
        }
    }
    /**
     * The mesh-message hook and the base class's progress-bar hooks are left empty; this page
     * drives its own progressBar view from the OTA listener.
     */
    @Override
    public void updateMeshMessage(MeshMessage message) {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showProgressBar() {
    }

    /**
     * binding must exist before updateViewForState(0) touches views. initOtaManager runs before
     * any click listener can reach connectionManager or otaUpdater.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtaUpdateItcV2Binding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        meshViewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        updateViewForState(0);
        binding.titleBar.btnBack.setOnClickListener(this::onBackClick);
        binding.titleBar.tvTitle.setText(getString(R.string.Bluetooth_Firmware_Upgrade_itc_v2));
        binding.btnCancel.setOnClickListener(this::onDoneClick);
        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
        binding.layoutUpgrade.setOnClickListener(this::onCheckVersionClick);
        binding.layoutRefresh.setOnClickListener(this::onRefreshClick);
        binding.btnFooter.setOnClickListener(this::onFooterClick);
        initOtaManager();
        // LiveData delivers the current node once the activity is active and again on each change,
        // and every delivery reruns applyNodeInfo.
        meshViewModel.getSelectedMeshNode().observe(this, this::applyNodeInfo);
    }

    /**
     * The progress layout is visible in states 2, 3, 4, 6 and 7. There, while upgrading, back only
     * shows a toast; otherwise the page returns to state 0 and the activity stays open. From any
     * other state the OTA link is torn down and the activity finishes.
     */
    private void onBackClick(View view_) {
        if (binding.layoutProgress.getVisibility() == View.VISIBLE) {
            if (upgrading) {
                Toast.makeText(this, getString(R.string.upgrading), Toast.LENGTH_SHORT).show();
                return;
            }
            updateViewForState(0);
        } else {
            if (meshViewModel != null) {
                // Teardown runs only when both objects exist.
                if (connectionManager != null && otaUpdater != null) {
                    connectionManager.stopScan();
                    // The connected device is read before close so disconnect still gets it, and
                    // the manager is released last.
                    BluetoothDevice bleDevice = otaUpdater.getConnectedDevice();
                    connectionManager.disconnect(bleDevice);
                    otaUpdater.close();
                    connectionManager.release();
                }
            }
            finish();
        }
    }

    private void onDoneClick(View view) {
        // Returns the page to state 0 without touching the connection or the scan.
        updateViewForState(0);
    }

    private void onUpgradeClick(View view) {
        showUpgradeDialog();
    }

    /**
     * Builds a full-screen, non-cancelable dialog that copies the device name and both version
     * labels from the page. Only its confirm button continues, through onUpgradeConfirm.
     */
    public final void showUpgradeDialog() {
        Dialog dialog = new Dialog(this, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.dialog_ota_upgrade_itc_v2);
        if (dialog.getWindow() != null) {
            // -1 is MATCH_PARENT for both width and height.
            dialog.getWindow().setLayout(-1, -1);
        }
        TextView tvDeviceName = dialog.findViewById(R.id.device_name);
        TextView tvNowVersion = dialog.findViewById(R.id.now_version);
        TextView tvNewVersion = dialog.findViewById(R.id.new_version);

        tvDeviceName.setText(binding.tvDeviceName.getText());
        tvNowVersion.setText(binding.tvCurrentVersion.getText());
        tvNewVersion.setText(binding.tvNewVersion.getText());

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> onUpgradeConfirm(dialog, v));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Acts only when compareVersions(new, current) returns exactly 1, so in state 5 repair is
     * offered under the same condition as an upgrade. The label text then picks the path: the
     * repair dialog once state 5 has relabelled tvUpgrade, otherwise the upgrade-details state 1.
     */
    private void onCheckVersionClick(View view_) {
        if (MeshUtils.compareVersions(binding.tvNewVersion.getText().toString(),binding.tvCurrentVersion.getText().toString())!=1) return;
        String txt = binding.tvUpgrade.getText().toString();
        if (txt.equals("Repair") || txt.equals("修复")) {
            showRepairDialog();
        } else {
            updateViewForState(1);
        }
    }

    /**
     * Same full-screen, non-cancelable pattern as showUpgradeDialog, but no version labels are
     * copied and confirm leads to onRepairConfirm.
     */
    public final void showRepairDialog() {
        Dialog dialog = new Dialog(this, R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.dialog_ota_upgrade_repair_itc_v2);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(-1, -1);
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> onRepairConfirm(dialog, v));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onRefreshClick(View view) {
        // Taps are throttled by isClickAccepted. One byte is sent as type 0 to the selected node,
        // and ClearAnimationThread stops the spin about 1 s later.
        if (!MeshUtils.isClickAccepted()) return;
        sendData(new byte[]{0x34}, 0);
        binding.ivRefresh.startAnimation(MeshUtils.loadRotateAnimation(this));
        new ClearAnimationThread(this).start();
    }

      /**
       * Dispatches on the footer's visible text and matches both the Chinese and the English
       * literal. States 0 and 5 set the Done text, and states 2, 3, 6 and 7 keep it; state 4
       * replaces it with the recovery text. Any other text does nothing.
       */
      private void onFooterClick(View view) {
        AppLog.d("TAGHHH", "点击底部按钮");
        String txt = binding.btnFooter.getText().toString();
        switch (txt) {
            case "完成":
            case "Done":
                updateViewForState(0);
                break;
            case "进入恢复模式":
            case "Enter Recovery Mode":
                // Set before the restart so onStopOta shows state 7 instead of 3. The connection
                // manager is released and a fresh OtaUpdater built before the repair page opens.
                recoveryMode = true;
                connectionManager.release();
                initOtaManager();
                updateViewForState(5);
                break;
        }
    }

    /**
     * Builds a PDU for the selected node's unicast address through the mesh manager. With no
     * connection or no selected node nothing is sent, and any exception is printed and swallowed.
     */
    private void sendMeshMessage(MeshMessage mmsg) {
        try {
            if (meshViewModel.getConnectionState().isConnected()) {
                ProvisionedMeshNode pm = meshViewModel.getSelectedMeshNode().getValue();
                if (pm != null) {
                    meshViewModel.getMeshManagerApi().createMeshPdu(pm.getUnicastAddress(), mmsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while a scan is already running, so a repeated confirm cannot start a second
     * polling timer. Otherwise it scans for 5000 ms and starts the one-second poll.
     */
    public final void checkBluetoothAndStartTimer() {
        if (!connectionManager.isBluetoothEnabled()) {
            MeshUtils.showToast(this, getString(R.string.Bluetooth_not_turned_on));
            return;
        }
        if (connectionManager.isScanning()) {
            return;
        }
        AppLog.v("TTAAGG", "2222");
        connectionManager.startScan(5000L);
        startPollingTimer();
        // Resetting after scheduling still comes first, because the first tick fires 1000 ms
        // later.
        timerTick = 0;
    }

    /**
     * Polls once per second, starting one second after the call. A tick that sees a connection
     * posts a retryCount increment to the UI thread. Ticks without a connection rescan at
     * timerTick 6 and give up from timerTick 26. After the tick where timerTick was 32 the counter
     * resets and the timer is cancelled, whether or not OTA began.
     */
    public final void startPollingTimer() {
        retryCount = 0;
        OtaUpdateActivity_ITC_V2 activity = this;
        Timer timer = new Timer();
        // A second final reference lets the anonymous TimerTask and its Runnables cancel the
        // timer.
        Timer timer2 = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "timerTask_i=" + OtaUpdateActivity_ITC_V2.this.timerTick);
                if (activity.connectionManager.isConnected()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            retryCount++;
                            // The fourth connected tick stops the scan, cancels the timer and
                            // calls startOta. retryCount is not reset when the connection drops,
                            // so the ticks need not be consecutive: connected, lost, connected,
                            // connected, connected reaches 4.
                            if (retryCount > 3) {
                                connectionManager.stopScan();
                                timer2.cancel();
                                startOta();
                            }
                        }
                    });
                } else {
                    // timerTick equals 6 on only one tick, about 7 s after the start, so this
                    // 20000 ms rescan happens once per polling run.
                    if (activity.timerTick == 6 && !activity.connectionManager.isConnected()) {
                        // 第 6 秒仍未连接则重新扫描
                        activity.connectionManager.startScan(20000L);
                    } else {
                        // From timerTick 26, about 27 s in, each unconnected tick posts the
                        // cancel.
                        if (activity.timerTick >= 26) {
                            if (!activity.connectionManager.isConnected()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        timer2.cancel();
                                        // Failure is shown only if a confirm set upgrading and the
                                        // updater never started; a running OTA reports through its
                                        // own listener.
                                        if (upgrading && !otaUpdater.isOtaRunning()) {
                                            upgrading = false;
                                            updateViewForState(4);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                timerTick++;
                if (activity.timerTick > 32) {
                    activity.timerTick = 0;
                    timer2.cancel();
                }
            }
        };
        // Fixed-delay schedule on the Timer's own background thread, which is why every view or
        // OTA call is posted through runOnUiThread.
        timer.schedule(timerTask, 1000L, 1000L);
    }

    /**
     * Does nothing while an OTA is already running. The firmware path is chosen only when it is
     * unset: by exact node name once a node has been delivered, otherwise by substring of the
     * DeviceName extra. A name matching no case leaves the path null.
     */
    public final void startOta() {
        if (otaUpdater.isOtaRunning()) {
            AppLog.d("TTTAAAGGG", "Ota is running.");
            return;
        }
        if (otaUpdater.getOtaConfig().getFirmwarePath() == null) {
            if (provisionedNode != null) {
                // Several node names share one firmware file; all paths are static fields of
                // OtaUpdateActivity.
                switch (provisionedNode.getNodeName()) {
                    case "WM400 TX":
                    case "T4":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.wm400TxFile);
                        break;
                    case "WM400 RX":
                    case "R4":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.wm400RxFile);
                        break;
                    case "BooMax":
                    case "BooMaxS":
                    case "BM":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.booMaxFile);
                        break;
                    case "VM40":
                    case "VM40S":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.vm40File);
                        break;
                    case "ITC1":
                    case "ITC1S":
                    case "Seekcom S1":
                    case "Seekcom S1S":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc1File);
                        break;
                    case "ITC2":
                    case "Seekcom S2":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc2File);
                        break;
                    case "ITC1P":
                    case "Seekcom S3":
                    case"Seekcom S1 Pro":
                    case"Seekcom S2S":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc1pFile);
                        break;
                    case"ITC2P":
                    case"Seekcom S2 Pro":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc2pFile);
                        break;
                    case "SD100":
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.sd100File);
                        break;
                }
            } else {
                // Fallback when the activity runs without a selected node. The three substring
                // checks run in order, so the first match wins.
                String scanDeviceName = getIntent().getStringExtra("DeviceName");
                if (scanDeviceName!= null){
                    AppLog.d("TAG","TAGJKL---->222"+scanDeviceName);
                    if (scanDeviceName.contains("VM40-")){
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.vm40File);
                    }else if (scanDeviceName.contains("BM-")){
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.booMaxFile);
                    }else if (scanDeviceName.contains("ITC1-")){
                        otaUpdater.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc1File);
                    }
                }
            }
        }
        AppLog.i("TTTAAAGGG", "OtaUpdateActivity.ufw_path=" + otaUpdater.getOtaConfig().getFirmwarePath());
        // The listener drives the page states: 2 on start, 3 or 7 on stop, 4 on failure.
        otaUpdater.startOta(new OtaListener() {
            @Override
            public void onNeedReconnect(String message, boolean reconnect) {
                AppLog.v("OTA_Updata", "onNeedReconnect");
                AppLog.v("OTA_Updata", "s=" + message);
                // Reconnects with the path held in OtaUpdateDetailsActivity.upgradeFilePath and
                // passes the reconnect flag through unchanged.
                connectionManager.reconnect(OtaUpdateDetailsActivity.upgradeFilePath, reconnect);
            }

            @Override
            public void onStartOta() {
                AppLog.v("OTA_Updata", "onStartOTA");
                upgrading = true;
                // Sets state 2 for both upgrade and repair runs, replacing the state 6 shown by
                // onRepairConfirm.
                updateViewForState(2);
            }

            @Override
            public void onProgress(int index, float progress) {
                AppLog.v("OTA_Updata", "onProgress");
                upgrading = true;
                // progress is rounded to the nearest int for the bar; index is ignored.
                binding.progressBar.setProgress(Math.round(progress));
            }

            @Override
            public void onOtaFailed(OtaStatus otaDevice) {
                upgrading = false;
                updateViewForState(4);
                // Tears down in the same order as onBackClick, then initOtaManager builds a fresh
                // updater so the recovery button shown in state 4 can start over.
                BluetoothDevice bleDevice = otaUpdater.getConnectedDevice();
                connectionManager.disconnect(bleDevice);
                otaUpdater.close();
                connectionManager.release();
                initOtaManager();
            }

            @Override
            public void onStopOta() {
                AppLog.v("OTA_Updata", "onStopOTA");
                upgrading = false;
                // Recovery runs end on state 7 and normal runs on state 3. Only the updater is
                // closed here; the connection manager is kept.
                if (!recoveryMode) {
                    updateViewForState(3);
                } else {
                    recoveryMode = false;
                    updateViewForState(7);
                }
                otaUpdater.close();
            }

            @Override
            public void onCancelOta() {
                AppLog.v("OTA_Updata", "onCancelOTA");
                // Clears only the flag; the page stays in its current state.
                upgrading = false;
            }
        });
    }

    /**
     * Each call creates a new OtaUpdater bound to this activity and configures mode 0,
     * auto-reconnect on, and verification and logging off. No firmware path is set here, so
     * startOta resolves it on first use.
     */
    public final void initOtaManager() {
        connectionManager = JieliOtaManager.getInstance();
        otaUpdater = new OtaUpdater(this);
        OtaConfig otaConfig = OtaConfig.create();
        otaConfig.setMode(0).setAutoReconnect(true)
                .setPacketInterval(500)
                .setTimeout(3000)
                .setRetryInterval(500)
                .setVerifyEnabled(false)
                .setLogEnabled(false);
        otaUpdater.configure(otaConfig);
    }

    /**
     * Ignores null deliveries. Otherwise it stores the node, chooses the message form, shows the
     * saved BLE name, registers a VersionCallback for this node's current-version state, and fills
     * the offered version labels by exact node name. A name matching no case leaves those labels
     * unchanged.
     */
    public final void applyNodeInfo(ProvisionedMeshNode node) {
        if (node == null){
            return;
        }
        provisionedNode = node;
        // Substring match: any name containing one of these selects the app-key message form, and
        // every other name selects the plain form.
        if (node.getNodeName().contains("Seekcom S3") || node.getNodeName().contains("Seekcom S3") || node.getNodeName().contains("Seekcom S2S")
                || node.getNodeName().contains("Seekcom S1 Pro") || node.getNodeName().contains("ITC1P") || node.getNodeName().contains("Seekcom S1S")
                || node.getNodeName().contains("ITC1S")){
            useAppKeyV2 = true;
                    }else {
            useAppKeyV2 = false;
        }
        AppLog.d("TAG","TAGJKL---->222"+node.getNodeName());
        // The key is "BLE_Name" followed by the decimal unicast address. A missing entry yields
        // null, which goes to formatNodeName as is.
        String bleName = MeshApplication.preferences.getString("BLE_Name" + node.getUnicastAddress(), null);
        binding.tvDeviceName.setText(MeshUtils.formatNodeName(bleName));
        // A new observer tied to this activity's lifecycle is added on each delivery.
        PlayTimer.getInstance().getPlayState("current_version"+ node.getUnicastAddress() , String.class)
                .observe(this,new VersionCallback(OtaUpdateActivity_ITC_V2.this));
        switch (node.getNodeName()) {
            case "BooMax":
            case "BooMaxS":
                binding.tvNewVersion.setText(OtaUpdateActivity.booMaxVersion);
                binding.tvTargetVersion.setText(OtaUpdateActivity.booMaxVersion);
                break;
            case "VM40":
            case "VM40S":
                binding.tvNewVersion.setText(OtaUpdateActivity.vm40Version);
                binding.tvTargetVersion.setText(OtaUpdateActivity.vm40Version);
                break;
            // Only these cases also set the sub-version label.
            case "Seekcom S1S":
            case "Seekcom S1":
                binding.tvNewVersion.setText(OtaUpdateActivity.itc1Version);
                binding.tvTargetVersion.setText(OtaUpdateActivity.itc1Version);
                binding.tvSubVersion.setText(OtaUpdateActivity.itc1SubVersion);
                break;
            case "Seekcom S2":
                binding.tvNewVersion.setText(OtaUpdateActivity.itc2Version);
                binding.tvTargetVersion.setText(OtaUpdateActivity.itc2Version);
                binding.tvSubVersion.setText(OtaUpdateActivity.itc2SubVersion);
                break;
            case "Seekcom S3":
            case "Seekcom S1 Pro":
            case "Seekcom S2S":
                binding.tvNewVersion.setText(OtaUpdateActivity.itc1pVersion);
                binding.tvTargetVersion.setText(OtaUpdateActivity.itc1pVersion);
                binding.tvSubVersion.setText(OtaUpdateActivity.itc1pSubVersion);
                break;
            case "Seekcom S2 Pro":
                binding.tvNewVersion.setText(OtaUpdateActivity.itc2pVersion);
                binding.tvTargetVersion.setText(OtaUpdateActivity.itc2pVersion);
                binding.tvSubVersion.setText(OtaUpdateActivity.itc2pSubVersion);
                break;
            case "SD100":
                binding.tvNewVersion.setText(OtaUpdateActivity.sd100Version);
                binding.tvTargetVersion.setText(OtaUpdateActivity.sd100Version);
                break;
            case "WM400 TX":
                binding.tvNewVersion.setText(OtaUpdateActivity.wm400TxVersion);
                binding.tvTargetVersion.setText(OtaUpdateActivity.wm400TxVersion);
                break;
            case "WM400 RX":
                binding.tvNewVersion.setText(OtaUpdateActivity.wm400RxVersion);
                binding.tvTargetVersion.setText(OtaUpdateActivity.wm400RxVersion);
                break;
        }
    }

    /**
     * Outside the progress layout, keys get the default handling. On the progress page super is
     * not called: while upgrading a toast is shown, otherwise the page returns to state 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (binding.layoutProgress.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        if (upgrading) {
            Toast.makeText(this, getString(R.string.upgrading), Toast.LENGTH_SHORT).show();
            return false;
        }
        updateViewForState(0);
        return false;
    }

    // 页面状态 :
    // 0 -> 初始状态
    //1 -> 可升级状态
    //2 -> 升级中
    //3 -> 升级成功
    //4 -> 升级失败
    //5 -> 可修复状态
    //6 -> 恢复中
    //7 -> 恢复成功
    public final void updateViewForState(int state) {
        // Each state sets layout visibilities explicitly. Footer text, however, is set only in
        // states 0, 4 and 5, so states 2, 3, 6 and 7 keep whatever text was set last. An unknown
        // state number changes nothing.
        switch (state) {
            case 0:
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutUpgradeTips.setVisibility(View.GONE);
                binding.layoutUpgradeAction.setVisibility(View.GONE);
                binding.layoutProgress.setVisibility(View.GONE);
                binding.layoutFooter.setVisibility(View.GONE);
                // Restores the Done text that onFooterClick maps back to state 0.
                binding.btnFooter.setText(getString(R.string.Done_itc_v2));
                binding.btnFooter.setTextColor(getColor(R.color.color_707070));
                binding.tvUpgrade.setText(getString(R.string.Upgrade));
                binding.layoutDeviceInfo.setVisibility(View.VISIBLE);
                binding.layoutRefresh.setVisibility(View.VISIBLE);
                binding.layoutVersion.setVisibility(View.VISIBLE);
                binding.layoutUpgrade.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.layoutRefresh.setVisibility(View.GONE);
                binding.layoutVersion.setVisibility(View.GONE);
                binding.layoutUpgrade.setVisibility(View.GONE);
                binding.layoutProgress.setVisibility(View.GONE);
                binding.layoutFooter.setVisibility(View.GONE);
                binding.layoutDeviceInfo.setVisibility(View.VISIBLE);
                binding.layoutNewVersion.setVisibility(View.VISIBLE);
                binding.layoutNewVersion.setVisibility(View.VISIBLE);
                binding.layoutUpgradeTips.setVisibility(View.VISIBLE);
                binding.layoutUpgradeAction.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.layoutRefresh.setVisibility(View.GONE);
                binding.layoutVersion.setVisibility(View.GONE);
                binding.layoutUpgrade.setVisibility(View.GONE);
                binding.layoutDeviceInfo.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutUpgradeTips.setVisibility(View.GONE);
                binding.layoutUpgradeAction.setVisibility(View.GONE);
                binding.ivUpdateSuccess.setVisibility(View.GONE);
                binding.ivUpdateFail.setVisibility(View.GONE);
                binding.tvStatus.setText(getString(R.string.Updating_device_Please_wait_itc_v2));
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.layoutProgress.setVisibility(View.VISIBLE);
                binding.layoutFooter.setVisibility(View.VISIBLE);
                // The footer is disabled while work runs; states 3, 4 and 7 enable it again.
                binding.btnFooter.setEnabled(false);
                break;
            case 3:
                binding.layoutRefresh.setVisibility(View.GONE);
                binding.layoutVersion.setVisibility(View.GONE);
                binding.layoutUpgrade.setVisibility(View.GONE);
                binding.layoutDeviceInfo.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutUpgradeTips.setVisibility(View.GONE);
                binding.layoutUpgradeAction.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the bar's space, so the status area does not
                // shift.
                binding.progressBar.setVisibility(View.INVISIBLE);
                binding.ivUpdateFail.setVisibility(View.GONE);
                binding.ivUpdateSuccess.setVisibility(View.VISIBLE);
                binding.tvStatus.setText(getString(R.string.Update_successful_itc_v2));
                binding.layoutProgress.setVisibility(View.VISIBLE);
                binding.layoutFooter.setVisibility(View.VISIBLE);
                binding.btnFooter.setEnabled(true);
                binding.btnFooter.setTextColor(getColor(R.color.white));
                break;
            case 4:
                binding.layoutRefresh.setVisibility(View.GONE);
                binding.layoutVersion.setVisibility(View.GONE);
                binding.layoutUpgrade.setVisibility(View.GONE);
                binding.layoutDeviceInfo.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutUpgradeTips.setVisibility(View.GONE);
                binding.layoutUpgradeAction.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                binding.ivUpdateSuccess.setVisibility(View.GONE);
                binding.ivUpdateFail.setVisibility(View.VISIBLE);
                binding.tvStatus.setText(getString(R.string.Update_fail_itc_v2));
                binding.layoutProgress.setVisibility(View.VISIBLE);
                binding.layoutFooter.setVisibility(View.VISIBLE);
                binding.btnFooter.setEnabled(true);
                // onFooterClick matches this text to enter recovery mode.
                binding.btnFooter.setText(getString(R.string.Enter_Recovery_Mode_itc_v2));
                binding.btnFooter.setTextColor(getColor(R.color.color_FF8F1F));
                break;
            case 5:
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutUpgradeTips.setVisibility(View.GONE);
                binding.layoutUpgradeAction.setVisibility(View.GONE);
                binding.layoutProgress.setVisibility(View.GONE);
                binding.layoutFooter.setVisibility(View.GONE);
                binding.layoutRefresh.setVisibility(View.GONE);
                binding.btnFooter.setText(getString(R.string.Done_itc_v2));
                binding.btnFooter.setTextColor(getColor(R.color.color_707070));
                // onCheckVersionClick compares tvUpgrade with two literal strings to choose the
                // repair dialog, so this resource and those literals must stay in step.
                binding.tvUpgrade.setText(getString(R.string.Repair));
                binding.layoutDeviceInfo.setVisibility(View.VISIBLE);
                binding.layoutVersion.setVisibility(View.VISIBLE);
                binding.layoutUpgrade.setVisibility(View.VISIBLE);
                break;
            case 6:
                binding.layoutRefresh.setVisibility(View.GONE);
                binding.layoutVersion.setVisibility(View.GONE);
                binding.layoutUpgrade.setVisibility(View.GONE);
                binding.layoutDeviceInfo.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutUpgradeTips.setVisibility(View.GONE);
                binding.layoutUpgradeAction.setVisibility(View.GONE);
                binding.ivUpdateSuccess.setVisibility(View.GONE);
                binding.ivUpdateFail.setVisibility(View.GONE);
                binding.tvStatus.setText(getString(R.string.Repairing_device_Please_wait_itc_v2));
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.layoutProgress.setVisibility(View.VISIBLE);
                binding.layoutFooter.setVisibility(View.VISIBLE);
                binding.btnFooter.setEnabled(false);
                break;
            case 7:
                binding.layoutRefresh.setVisibility(View.GONE);
                binding.layoutVersion.setVisibility(View.GONE);
                binding.layoutUpgrade.setVisibility(View.GONE);
                binding.layoutDeviceInfo.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutNewVersion.setVisibility(View.GONE);
                binding.layoutUpgradeTips.setVisibility(View.GONE);
                binding.layoutUpgradeAction.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                binding.ivUpdateFail.setVisibility(View.GONE);
                binding.ivUpdateSuccess.setVisibility(View.VISIBLE);
                binding.tvStatus.setText(getString(R.string.Repair_successful_itc_v2));
                binding.layoutProgress.setVisibility(View.VISIBLE);
                binding.layoutFooter.setVisibility(View.VISIBLE);
                binding.btnFooter.setEnabled(true);
                binding.btnFooter.setTextColor(getColor(R.color.white));
                break;
        }
    }

    /**
     * Follows the same flow as onUpgradeConfirm but shows state 6. recoveryMode, set earlier by
     * the footer button that leads to state 5, makes onStopOta end on state 7.
     */
    public final void onRepairConfirm(Dialog dialog, View view) {
        if (!connectionManager.isBluetoothEnabled()) {
            MeshUtils.showToast(this, getString(R.string.Bluetooth_not_turned_on));
            return;
        }
        connectionManager.stopScan();
        meshViewModel.disconnect();
        // Set before scanning so the back handling and the tick-26 timeout treat the run as active
        // even before onStartOta.
        upgrading = true;
        try {
            Thread.sleep(500);
            dialog.dismiss();
            updateViewForState(6);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the scan and timer start even if the sleep is interrupted.
        checkBluetoothAndStartTimer();
    }

    /**
     * Rechecks Bluetooth, stops any scan, calls meshViewModel.disconnect() and marks upgrading
     * before showing state 2. The OTA itself starts later from the polling timer once the device
     * is connected.
     */
    public final void onUpgradeConfirm(Dialog dialog, View view) {
        if (!connectionManager.isBluetoothEnabled()) {
            MeshUtils.showToast(this, getString(R.string.Bluetooth_not_turned_on));
            return;
        }
        connectionManager.stopScan();
        meshViewModel.disconnect();
        upgrading = true;
        try {
            Thread.sleep(500);
            dialog.dismiss();
            updateViewForState(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkBluetoothAndStartTimer();
    }
}
