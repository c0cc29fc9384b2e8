/*
 * Runs a settings screen for the selected mesh node: pairing, which drops the mesh connection, a
 * brightness dialog, firmware upgrade, and links to version and certification screens. Commands go
 * out as custom-data mesh messages to the selected node's unicast address, using
 * UserAddCustomData2 with application key 0 when the node name contains "VM40S". While the screen
 * is in the foreground, a one-second tick on the main-thread Handler polls the node when connected
 * and rescans when not. It also marks the node offline after six ticks with no receipt signal.
 * PlayTimer observers supply brightness, firmware version, receipt events and the shared online
 * map, and the online map is posted back as JSON on destroy.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;

import unnamed.AppLog;
import unnamed.BaseActivity;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.FileStorage;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeAllsetBinding;
import androidx.lifecycle.Observer;
import unnamed.PassthroughIntentContract;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

/**
 * 设备的所有设置
 */
public class NodeDataAllSetActivity_VM40 extends BaseActivity implements View.OnClickListener {
    private NodeAllsetBinding binding;
    private ScanViewModel connectionManager;
    private ProvisionedMeshNode node;
    private final List languages = new ArrayList();
    /**
     * Drops the command silently when there is no mesh connection; the flag is passed unchanged to
     * the message constructor, 1 for brightness and 0 for the other commands here.
     */
    private void sendData(byte[] data, int add) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!viewModel.getMeshConnection().isConnected()) {
            return;
        }
        // isVm40s is fixed in onCreate from the node name, so both branches target the same node
        // and differ only in message type.
        if (isVm40s) {
            ApplicationKey applicationKey = viewModel.getNetworkData().getMeshNetwork().getAppKey(0);
            sendMeshMessage(new UserAddCustomData2(applicationKey, data, add));
        } else {
            sendMeshMessage(new UserAddCustomData(data, add));
        }
    }
    /**
     * Builds the PDU for the node held by the view model, not the local node field; it does
     * nothing when disconnected or when no node is selected, and it prints and swallows any
     * exception.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (viewModel.getMeshConnection().isConnected()) {
                ProvisionedMeshNode node = viewModel.getSelectedNode().getValue();
                if (node != null) {
                    viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private CustomDialog dialog;
    /**
     * The timer is started before the dialog field is reassigned, but its first check runs one
     * second later and only acts once that dialog is no longer showing.
     */
    private void showBrightnessDialog() {
        startDialogTimer();
        View radioGroupView = View.inflate(this, R.layout.dialog_rx_screen_brightness, null);
        dialog = new CustomDialog(this);
        dialog.setView(radioGroupView);
        SeekBar seekBar = (SeekBar) radioGroupView.findViewById(R.id.seekbar);
        TextView text = (TextView) radioGroupView.findViewById(R.id.text);
        //设置亮度大小
        String string = binding.setLuminanceButton.getText().toString();
        String str = string.replace("%", "");
        // The button shows a percentage and the seek bar works in tens, e.g. "70%" becomes "70"
        // and then progress 7; text without a number would make parseInt throw.
        seekBar.setProgress(Integer.parseInt(str) / 10);
        text.setText(str + "%");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(seekBar.getProgress() * 10 + "%");
                // Sends while dragging, throttled by sendBrightness to at most one command per 500
                // ms.
                sendBrightness(seekBar);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.setLuminanceButton.setText(seekBar.getProgress() * 10 + "%");
                // Sent without the throttle so the position where the drag ends always reaches the
                // node, even if the last progress change was skipped.
                sendData(new byte[]{0x18, (byte) seekBar.getProgress()}, 1);
            }
        });
    }
    private void setClickListeners() {
        binding.back.setOnClickListener(this::onClick);
        binding.pairRow.setOnClickListener(this);
        binding.languageRow.setOnClickListener(this);
        binding.luminanceRow.setOnClickListener(this);
        binding.luminanceRow.setVisibility(View.VISIBLE);
        binding.upgradeRow.setOnClickListener(this);
        binding.versionMessageRow.setOnClickListener(this);
        binding.authenticationMessage.setOnClickListener(this);
    }
    /**
     * Checks every second, starting after one second; when the brightness dialog has closed it
     * stops itself and sends command 0x23 once. The check runs on the Timer thread, not the UI
     * thread.
     */
    private void startDialogTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "await get byte4");
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        timer.cancel();
                        sendData(new byte[]{0x23}, 0);
                    }
                }
            }
        }, 1000, 1000);
    }
    /**
     * Only RESULT_OK continues into the upgrade flow; other result codes are ignored.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            startOtaUpdate();
        }
    }
    /**
     * Confirming the pairing prompt only disconnects from the mesh and closes the prompt.
     */
    private void confirmFormat(CustomDialog dialog, View view) {
        viewModel.disconnect();
        dialog.dismiss();
    }
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * ActivityResultLauncher requires.
     */
    private final ActivityResultLauncher resultLauncher = registerForActivityResult(new PassthroughIntentContract(), t -> handleActivityResult(t));
    private String text = "";
    //探测代码
    private Handler handler = new Handler();
    /**
     * Cleared when a brightness command is sent and set again by a background thread 500 ms later,
     * so progress changes in between are dropped.
     */
    private boolean canSend = true;
    private void sendBrightness(SeekBar seekBar) {
        if (canSend) {
            canSend = false;
            sendData(new byte[]{0x18, (byte) seekBar.getProgress()}, 1);
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(500);
                        canSend = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
    //定义发送指令计数器
    private int sendCounter = 0;
    //定义等待发送计数器
    private int waitCounter = 0;
    //定义接收计数器
    private int offlineCounter = 0;
    private List devices;
    private boolean deviceReceived = false;
    /**
     * Starts a filtered scan only when no scan is running, both Bluetooth and location permissions
     * are granted and Bluetooth is on; any failure is swallowed and the next attempt waits for the
     * tick.
     */
    private void reconnect() {
        try {
            if (!connectionViewModel.getScannerRepository().getScannerState().isScanning()
                    && MeshUtils.hasBluetoothPermission(this)
                    && MeshUtils.hasLocationPermission(this)
                    && connectionViewModel.getScannerRepository().getScannerState().isBluetoothEnabled()
                    && !connectionViewModel.getScannerRepository().getScannerState().isScanning()) {
                try {
                    connectionViewModel.getScannerRepository().startScan(BleCommand.SCAN_FILTER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Runs once a second on the main thread between onResume and onStop; scan results found after
     * reconnect() are connected by onDevicesUpdated.
     */
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the one-second cadence no matter which branch runs below.
            handler.postDelayed(this, 1000);
            if (viewModel.getMeshConnection().isConnected()) {
                if (connectionViewModel.getScannerRepository().getScannerState().isScanning()) {
                    connectionViewModel.getScannerRepository().stopScan();
                }
                // sendCounter cycles 0 to 9, so the 0x2f 0x01 poll goes out on even counts, every
                // two seconds, and stops once a receipt has been seen.
                if (sendCounter % 2 == 0) {
                    if (!deviceReceived) {
                        //每隔两秒发送一个数据
                        sendData(new byte[]{0x2f, 0x01}, 0);
                    }
                }
                sendCounter += 1;
                if (sendCounter >= 10) {
                    sendCounter = 0;
                }
            } else {
                // A scan is started on the first disconnected tick and then every tenth;
                // waitCounter is not reset on reconnect, so the next cycle resumes from its
                // current count.
                if (waitCounter == 0) {
                    reconnect();
                }
                waitCounter += 1;
                if (waitCounter >= 10) {
                    waitCounter = 0;
                }
            }
            if (deviceReceived) {
                offlineCounter += 1;
            }
            //超过六秒没有数据
            if (offlineCounter >= 6) {
                deviceReceived = false;
                offlineCounter = 0;
                DeviceDefaults deviceDefaults = new DeviceDefaults(node.getUnicastAddress(), node.getNodeName());
                //设备离线
                AppLog.i("TTAAGG", "设备离线" + node.getUnicastAddress());
                // Offline nodes are stored as their address times three, e.g. address 5 becomes
                // 15, while a receipt stores 0 under the received key.
                receivedDevices.put(node.getUnicastAddress(), node.getUnicastAddress() * 3);
            }
        }
    };
    /**
     * Keyed by unicast address; it may be replaced wholesale by the On_Line_data observer and is
     * posted back on destroy.
     */
    private Map receivedDevices = new HashMap<>();
    private void loadLanguages() {
        languages.add(getString(R.string.language_zh));
        languages.add(getString(R.string.language_en));
    }
    private String currentVersion;
    /**
     * Stops with a tip when the reported version equals OtaUpdateActivity.wm400TxVersion; if no
     * version has arrived yet, the comparison is skipped.
     */
    private void startOtaUpdate() {
        OtaUpdateActivity.vm40File = FileStorage.getString(NodeDataAllSetActivity_VM40.this, "VM40_File");
        if (currentVersion != null) {
            if (0 == MeshUtils.compareVersions(OtaUpdateActivity.wm400TxVersion, currentVersion)) {
                MeshUtils.showTip(this, getString(R.string.get_version_msg1));
                return;
            }
        }
        // The mesh link is closed before the details screen opens, even if the stored name and MAC
        // then turn out to be missing.
        if (viewModel.getMeshConnection().isConnected()) {
            viewModel.disconnect();
        }
        if (node != null) {
            viewModel.setSelectedMeshNode(node);
            String BLE_Name = MeshApplication.otherDataPrefs.getString("BLE_Name" + node.getUnicastAddress(), null);
            String BLE_Mac = MeshApplication.otherDataPrefs.getString("BLE_Mac" + node.getUnicastAddress(), null);
            // Name and MAC are stored per unicast address and always replace the static fields.
            OtaUpdateDetailsActivity.upgradeFileName = BLE_Name;
            OtaUpdateDetailsActivity.upgradeFilePath = BLE_Mac;
            // Continues if either stored value exists; only when both are null does it show the
            // failure tip and return.
            if (OtaUpdateDetailsActivity.upgradeFilePath != null || OtaUpdateDetailsActivity.upgradeFileName != null) {
                AppLog.d("TAG", "BLE_Name:" + OtaUpdateDetailsActivity.upgradeFileName);
                AppLog.d("TAG", "BLE_Mac:" + OtaUpdateDetailsActivity.upgradeFilePath);
            } else {
                MeshUtils.showTip(this, getString(R.string.Failed_device_information));
                return;
            }
        }
        // With a null node the stored-name lookup is skipped and the details screen opens with
        // whatever static values are already set.
        startActivity(new Intent(this, OtaUpdateDetailsActivity.class));
    }
    /**
     * Called on every scanner state change; while not connected it tries the first scan result
     * only, and it swallows connection errors.
     */
    private void onDevicesUpdated(ConnectionState fqState) {
        devices = connectionViewModel.getScannerRepository().getScanResults().getDevices();
        if (!viewModel.getMeshConnection().isConnected()) {
            if (devices.size() > 0) {
                try {
                    connectionManager.connect(this, (ExtendedBluetoothDevice) devices.get(0), true);
                } catch (Exception ignored) {
                }
            }
        }
    }
    private ConnectionViewModel connectionViewModel;
    @Override
    public void onNetworkReady() {
    }
    @Override
    public void onNodesRefreshed() {
    }
    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }
    private boolean isVm40s = false;
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each action except back is gated by MeshUtils.isClickAccepted to ignore repeated taps;
        // the rows are wired in setClickListeners.
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.upgrade:                  //软件升级
                if (MeshUtils.isClickAccepted()) {
                    startOtaUpdate();
                }
                return;
            case R.id.pair:                     //配对
                if (MeshUtils.isClickAccepted()) {
                    View radioGroupView = View.inflate(this, R.layout.dialog_memory_formatting, null);
                    ((TextView) radioGroupView.findViewById(R.id.dialog_title)).setText(getString(R.string.isPair));
                    CustomDialog dialog = new CustomDialog(this);
                    dialog.setView(radioGroupView);
                    radioGroupView.findViewById(R.id.bt_cancel).setOnClickListener(v1 -> dialog.dismiss());
                    // Both buttons close the prompt, but only confirm disconnects.
                    radioGroupView.findViewById(R.id.bt_confirm).setOnClickListener(view -> confirmFormat(dialog, view));
                }
                return;
            case R.id.luminance:            //亮度设置
                if (MeshUtils.isClickAccepted()) {
                    showBrightnessDialog();
                }
                return;
            case R.id.authentication_message:   //认证信息
                if (MeshUtils.isClickAccepted()) {
                    Intent intent2 = new Intent(this, CertificationInformationActivity.class);
                    startActivity(intent2);
                }
                return;
            case R.id.version_message:          //版本信息
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(this, VersionInformationActivity.class);
                    startActivity(intent);
                } else {
                    AppLog.d("TAG", "多次点击");
                }
                return;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeAllsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        connectionManager = new ViewModelProvider(this).get(ScanViewModel.class);
        initialize();
        loadLanguages();
        setClickListeners();
        // Every PlayTimer observer is keyed by this node's unicast address, so none is registered
        // when no node is selected.
        if (null != viewModel.getSelectedNode().getValue()) {
            node = viewModel.getSelectedNode().getValue();
            if (node.getNodeName().contains("VM40S") || node.getNodeName().contains("VM40S")) {
                isVm40s = true;
            } else {
                isVm40s = false;
            }
            // Feeds the brightness button that showBrightnessDialog later reads back.
            PlayTimer.getInstance().getPlayState("Byte4" + node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    AppLog.i("TAG-NDSA", "Byte4 = " + value);
                    Integer bit0 = MeshUtils.getBit(value, 0);
                    Integer bit1 = MeshUtils.getBit(value, 1);
                    Integer bit2 = MeshUtils.getBit(value, 2);
                    Integer bit3 = MeshUtils.getBit(value, 3);
                    // The four bit values are joined with index 0 leftmost and read as binary,
                    // e.g. 0,1,1,1 gives "0111" = 7, shown as "70%".
                    StringBuilder sb = new StringBuilder();
                    sb.append(bit0);
                    sb.append(bit1);
                    sb.append(bit2);
                    sb.append(bit3);
                    String result = sb.toString();
                    binding.setLuminanceButton.setText(Integer.parseInt(result, 2) * 10 + "%");
                }
            });
            //获取版本
            PlayTimer.getInstance().getPlayState("current_version" + node.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String version) {
                    currentVersion = version;
                }
            });
            // Each receipt restarts the offline countdown and suppresses the 0x2f poll in
            // tickTask.
            PlayTimer.getInstance().getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer data) {
                    receivedDevices.put(data, 0);
                    offlineCounter = 0;
                    deviceReceived = true;
                }
            });
            // Replaces the whole map with the JSON that a previous onDestroy posted, so the online
            // state carries across screens.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    receivedDevices = MeshUtils.parseJsonIntMap(data);
                }
            });
        }
        //devices
        connectionViewModel.getScannerRepository().getScannerState().observe(this, s -> onDevicesUpdated(s));
    }
    @Override
    public void onDestroy() {
        // Publishes the online map for the next screen that observes On_Line_data, before the tick
        // is removed.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(receivedDevices));
        handler.removeCallbacks(tickTask);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Removing first ensures only one tick chain runs even if onResume repeats without onStop.
        handler.removeCallbacks(tickTask);
        handler.post(tickTask);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Requests 0x22 and then 0x26 off the main thread, 300 ms apart; each is dropped if the
        // mesh is not connected when sent.
        new Thread() {
            public void run() {
                super.run();
                try {
                    sendData(new byte[]{0x22}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x26}, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    @Override
    public void onStop() {
        // Stops polling and reconnection while the screen is not visible; onResume restarts the
        // tick.
        handler.removeCallbacks(tickTask);
        super.onStop();
    }
}
