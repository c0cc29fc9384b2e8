/*
 * Shows and edits the settings of the mesh node currently selected in MeshViewModel: language,
 * luminance, pairing, version and certification screens, and firmware upgrade. onCreate wires
 * LiveData-style PlayTimer states, keyed by name plus the node's unicast address, to the views, so
 * device reports arriving elsewhere update the labels here. A one-second Runnable, started in
 * onStart and removed in onStop and onDestroy, keeps the link alive: while connected it stops any
 * scan and sends empty keep-alive payloads, and while disconnected it starts a scan whose results
 * the scanner-state observer turns into a connection to the first device found. Every outgoing
 * payload goes through sendData and then sendMeshMessage, which drop it silently unless a
 * connection exists. The online-device map is saved into a shared state on destroy and read back
 * by the next instance's observer.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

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
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;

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
import unnamed.NodeAllsetBinding;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataAllSetActivity_BooMax extends BaseActivity implements View.OnClickListener {
    public NodeAllsetBinding binding;

    public ProvisionedMeshNode node;
    public boolean enabledFlag = false;

    public final List<String> languages = new ArrayList<>();
    public boolean seekBarTouched = false;
    public Handler handler = new Handler();
    public int connectedTicks = 0;
    public int disconnectedTicks = 0;
    public int pollTicks = 0;
    public boolean isPolling = false;
    public List devices;
    public ConnectionViewModel meshViewModel;
    public ScanViewModel scanViewModel;
    /**
     * Ticks once per second; it re-posts itself before doing any work, so the loop keeps running
     * even if a later step in the body throws.
     */
    public Runnable checkConnectionRunnable = new Runnable() {
        public void run() {
            handler.postDelayed(this, 1000);
            if (meshManager.getConnection().isConnected()) {
                if (meshViewModel.getScannerRepository().getScannerState().isScanning()) {
                    meshViewModel.getScannerRepository().stopScan();
                }
                // connectedTicks counts 0 to 9 and wraps, so a keep-alive goes out on ticks 0, 2,
                // 4, 6 and 8, that is every two seconds, and is skipped while isPolling is set.
                if (connectedTicks % 2 == 0 && !isPolling) {
                    sendData(new byte[]{}, 0);
                }
                connectedTicks++;
                if (connectedTicks >= 10) {
                    connectedTicks = 0;
                }
            } else {
                // disconnectedTicks also wraps at 10, so a scan attempt is made on the first
                // disconnected second and then once every ten seconds.
                if (disconnectedTicks == 0) {
                    connectIfReady();
                }
                disconnectedTicks++;
                if (disconnectedTicks >= 10) {
                    disconnectedTicks = 0;
                }
            }
            // isPolling is set by the Device_Received observer, which also zeroes pollTicks; six
            // more ticks without a new report, about six seconds, clear it and resume keep-alives.
            if (isPolling) {
                pollTicks++;
            }
            if (pollTicks >= 6) {
                isPolling = false;
                pollTicks = 0;
                DeviceDefaults defaultsData = new DeviceDefaults(node.getUnicastAddress(), node.getNodeName());
                AppLog.d("TTAAGG", node.getUnicastAddress() + "");
            }
        }
    };
    public boolean active = true;
    public String version;
    /**
     * Keys are the values posted to Device_Received, each mapped to 0; the whole map is replaced
     * from JSON by the On_Line_data observer and written back to that state in onDestroy.
     */
    public Map onlineDevices = new HashMap();

    // Selects the app-key variant of the custom data message
    public boolean useAppKey = false;

    /**
     * The view models must be fetched before setupViews, because setupViews already sends data
     * through meshManager. Every node-specific observer is registered only when a node is
     * selected; otherwise only the scanner observer is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeAllsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        meshViewModel =new ViewModelProvider(this).get(ConnectionViewModel.class);
        scanViewModel =new ViewModelProvider(this).get(ScanViewModel.class);

        initialize();
        loadLanguages();
        setupViews();

        if (meshManager.getSelectedMeshNode().getValue() != null) {
            node = meshManager.getSelectedMeshNode().getValue();
            if (node.getNodeName().contains("") || node.getNodeName().contains("")) {
                useAppKey = true;
            } else {
                useAppKey = false;
            }

            // The index is shown only when it is 0 or 1, the two entries loadLanguages adds; any
            // other value leaves the label unchanged.
            PlayTimer.getInstance().getPlayState("Device_Language" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void onLanguage(Integer languageIndex) {
                    if (languageIndex <= 1 && languageIndex >= 0) {
                        binding.setLanguageText.setText(languages.get(languageIndex));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    onLanguage((Integer) value);
                }
            });

            // Bit 0 of the reported byte is forwarded to the Device_Language state above instead
            // of updating the view directly, so both paths share one display rule.
            PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void onByte0(Integer byte0) {
                    AppLog.d("TAG-NCAV", "Byte0 = " + byte0);
                    Integer lang = MeshUtils.getBit(byte0, 0);
                    PlayTimer.getInstance().getPlayState("Device_Language" + node.getUnicastAddress(), Integer.class).post(lang);
                }

                @Override
                public void onChanged(Object value) {
                    onByte0((Integer) value);
                }
            });

            // Bits 4 to 7 of the reported byte are joined into a binary string with bit 4 as the
            // highest digit, then multiplied by 10. For example bits 1, 0, 0, 0 give "1000" = 8,
            // shown as 80%. Integer.parseInt with radix 2 accepts only 0 and 1 digits, so each
            // getBit result must be one of those.
            PlayTimer.getInstance().getPlayState("Byte2" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void onByte2(Integer byte2) {
                    AppLog.d("TAG-NCAV", "Byte2 = " + byte2);
                    Integer bit4 = MeshUtils.getBit(byte2, 4);
                    Integer bit5 = MeshUtils.getBit(byte2, 5);
                    Integer bit6 = MeshUtils.getBit(byte2, 6);
                    Integer bit7 = MeshUtils.getBit(byte2, 7);
                    binding.setLuminanceButton.setText(Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2) * 10 + "%");
                }

                @Override
                public void onChanged(Object value) {
                    onByte2((Integer) value);
                }
            });

            // A direct luminance report in tens of percent, e.g. 7 shown as 70%; it writes the
            // same button as the Byte2 path, so whichever arrives last wins.
            PlayTimer.getInstance().getPlayState("RX_Luminance" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void onLuminance(Integer level) {
                    binding.setLuminanceButton.setText(level * 10 + "%");
                }

                @Override
                public void onChanged(Object value) {
                    onLuminance((Integer) value);
                }
            });

            // The stored version is read later by startOtaUpdate to decide whether an upgrade is
            // needed.
            PlayTimer.getInstance().getPlayState("current_version" + node.getUnicastAddress(), String.class).observe(this, new Observer() {
                public void onVersion(String ver) {
                    version = ver;
                }

                @Override
                public void onChanged(Object value) {
                    onVersion((String) value);
                }
            });

            PlayTimer.getInstance()
                    .getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false)
                    .observe(this, new Observer() {
                public void onReceived(Integer msg) {
                    onlineDevices.put(msg, 0);
                    pollTicks = 0;
                    isPolling = true;
                }

                @Override
                public void onChanged(Object value) {
                    onReceived((Integer) value);
                }
            });

            // Replaces the whole map with the one saved by an earlier instance in onDestroy, so
            // entries added before this callback runs can be overwritten.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer() {
                public void onOnlineData(String data) {
                    onlineDevices = MeshUtils.parseJsonIntMap(data);
                }

                @Override
                public void onChanged(Object value) {
                    onOnlineData((String) value);
                }
            });
        }

        // Each scanner state change retries a connection, which closes the reconnect loop begun by
        // connectIfReady in the timer.
        meshViewModel.getScannerRepository()
                .getScannerState()
                .observe(this, connectionState -> connectFirstDevice(connectionState));
    }

    /**
     * Saving the map before removing the timer lets the next instance of this screen restore it
     * through its On_Line_data observer.
     */
    @Override
    public void onDestroy() {
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(onlineDevices));
        handler.removeCallbacks(checkConnectionRunnable);
        super.onDestroy();
    }

    /**
     * The timer runs only while the screen is visible; onStop removes it and the next onStart
     * posts it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        handler.post(checkConnectionRunnable);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(checkConnectionRunnable);
        super.onStop();
    }

    /**
     * Every row except back acts only when MeshUtils.isClickAccepted() returns true.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.language_rl://语言
                if (MeshUtils.isClickAccepted()) {
                    showOptionPicker(binding.languageRow.getTransitionName(), languages, binding.setLanguageText);
                }
                break;
            case R.id.luminance://亮度
                if (MeshUtils.isClickAccepted()) {
                    showBrightnessDialog();
                }
                break;
            case R.id.pair:
                if (MeshUtils.isClickAccepted()) {
                    // Asks for confirmation; only the confirm button disconnects, via
                    // disconnectAndDismiss.
                    View dialogView = View.inflate(this, R.layout.dialog_memory_formatting, null);
                    ((TextView) dialogView.findViewById(R.id.dialog_title))
                            .setText(getString(R.string.isPair));
                    CustomDialog
                            dialog = new CustomDialog(this);
                    dialog.setView(dialogView);
                    dialogView.findViewById(R.id.bt_cancel).setOnClickListener((cancelView) -> {
                        dialog.dismiss();
                    });
                    dialogView.findViewById(R.id.bt_confirm).setOnClickListener((view) -> {
                        disconnectAndDismiss(dialog, view);
                    });
                }
                break;
            case R.id.version_message://版本信息
                if (MeshUtils.isClickAccepted()) {
                    Intent intent1 = new Intent(this, VersionInformationActivity.class);
                    startActivity(intent1);
                } else {
                    AppLog.i("TAG","");
                }
                break;
            case R.id.upgrade://更新
                if (MeshUtils.isClickAccepted()) {
                    // The one-byte payload is sent before startOtaUpdate, because that method may
                    // disconnect and sendData sends nothing without a connection.
                    sendData(new byte[]{38}, 0);
                    startOtaUpdate();
                }
                break;
            case R.id.authentication_message://认证信息
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(this, CertificationInformationActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * type picks the message variant passed into the custom data message, and useAppKey picks its
     * class: UserAddCustomData2 gets app key 0 of the current network. When disconnected the call
     * only logs and returns.
     */
    private void sendData(byte[] bytes, int type) {
        AppLog.i("SendData", "nodedataallsetactivity_boomax data : " + Arrays.toString(bytes));
        if (!meshManager.getConnection().isConnected()) {
            return;
        }
        if (useAppKey) {
            ApplicationKey key = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMeshMessage(new UserAddCustomData2(key, bytes, type));
        } else {
            sendMeshMessage(new UserAddCustomData(bytes, type));
        }
    }

    /**
     * The initial one-byte payload is sent from a new thread, and any exception it raises is
     * printed instead of crashing the screen.
     */
    private void setupViews() {
        binding.languageRow.setVisibility(View.VISIBLE);
        binding.back.setOnClickListener(this::onClick);
        binding.pairRow.setOnClickListener(this);
        binding.languageRow.setOnClickListener(this);
        binding.luminanceRow.setOnClickListener(this);
        binding.luminanceRow.setVisibility(View.VISIBLE);
        binding.upgradeRow.setOnClickListener(this);
        binding.versionMessageRow.setOnClickListener(this);
        binding.authenticationMessage.setOnClickListener(this);

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sendData(new byte[]{38}, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Starts a filtered scan only when no scan is running, both permissions are held and Bluetooth
     * is on; any exception is swallowed, so a failed attempt waits for the next timer retry.
     */
    private void connectIfReady() {
        try {
            if (!meshViewModel.getScannerRepository().getScannerState().isScanning() && MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this) && meshViewModel.getScannerRepository().getScannerState().isBluetoothEnabled() && !meshViewModel.getScannerRepository().getScannerState().isScanning()) {
                meshViewModel.getScannerRepository().startScan(BleCommand.SCAN_FILTER);
            }
        } catch (Exception e) {}
    }

    /**
     * The target is read from the selected node at send time, not from the node field. An
     * IllegalArgumentException from building the PDU is printed and the message is dropped.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (meshManager.getConnection().isConnected()) {
                ProvisionedMeshNode targetNode = meshManager.getSelectedMeshNode().getValue();
                if (targetNode != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(targetNode.getUnicastAddress(), message);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: index 0 is English and index 1 is Chinese, matching the bit and index
     * rules used by the language observers.
     */
    private void loadLanguages() {
        languages.add(getString(R.string.language_en));
        languages.add(getString(R.string.language_zh));
    }

    /**
     * The preselected index defaults to the middle entry; for the two languages, 2 / 2 = 1.
     */
    private void showOptionPicker(String title, List data, TextView target) {
        int selectedIndex = data.size() / 2;
        int index = 0;
        // index counts only non-matching items, so at the match it equals that item's position.
        // For ["English", "简体中文"] with label "简体中文", index is 1 at the match and selectedIndex
        // becomes 1.
        for (Object item : data) {
            if (item.toString().equals(target.getText())) {
                selectedIndex = index;
            } else {
                index++;
            }
        }
        ItemSelectDialog itemSelectDialog = new ItemSelectDialog(this, title, data, selectedIndex, true, true);
        itemSelectDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {}
            // The label is updated first, then each option sends a type 1 payload, except Low and
            // High, which only log.
            @Override
            public void onSelect(String item, int index) {
                target.setText(item);
                switch (item) {
                    case "English":
                        sendData(new byte[]{}, 1);
                        break;
                    case "简体中文":
                        sendData(new byte[]{}, 1);
                        break;
                    case "关闭":
                    case "Close":
                        AppLog.d("TAG", "");
                        sendData(new byte[]{}, 1);
                        break;
                    case "Mono":
                    case "单声道":
                        sendData(new byte[]{}, 1);
                        break;
                    case "Stereo":
                    case "立体声":
                        // Stereo and Safety differ only in the second payload byte.
                        sendData(new byte[]{1, 1}, 1);
                        break;
                    case "Safety":
                    case "安全音轨":
                        sendData(new byte[]{1, 2}, 1);
                        break;
                    case "Low":
                    case "低":
                        AppLog.d("TAG", "");
                        break;
                    case "High":
                    case "高":
                        AppLog.d("TAG", "");
                        break;
                    default:
                        break;
                }
            }
        });
        itemSelectDialog.show();
    }

    @Override
    public void onNetworkReady() {
    }

    @Override
    public void onMeshMessageReceived(MeshMessage message) {
    }

    /**
     * Opens a dialog whose seek bar works in tens of percent and sends the chosen level only when
     * the user lifts their finger.
     */
    public final void showBrightnessDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_rx_screen_brightness, null);
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setView(dialogView);
        SeekBar seekBar = dialogView.findViewById(R.id.seekbar);
        TextView titleView = dialogView.findViewById(R.id.text);

        // The button text must have the form "N%": "70%" gives level 70, seek bar progress 7 and
        // title "70%".
        int level = Integer.parseInt(binding.setLuminanceButton.getText().toString().replace("%", ""));
        seekBar.setProgress(level / 10);
        titleView.setText(level + "%");

        // Moving the bar only updates the title; nothing is sent until onStopTrackingTouch.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarTouched = false;
                titleView.setText(seekBar.getProgress() * 10 + "%");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTouched = false;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTouched = true;
                // Sends the raw progress, e.g. 7 for 70%, and updates the button to match without
                // waiting for a device report.
                sendData(new byte[]{9, (byte) seekBar.getProgress()}, 1);
                binding.setLuminanceButton.setText(seekBar.getProgress() * 10 + "%");
            }
        });
    }

    /**
     * Connects to the first scan result, and only while no connection exists; any failure is
     * swallowed and retried on the next state change.
     */
    private void connectFirstDevice(ConnectionState state) {
        try {
            devices = meshViewModel.getScannerRepository().getScannerResults().getDevices();
            if (!meshManager.getConnection().isConnected() && devices.size() > 0) {
                scanViewModel.connect(this, (ExtendedBluetoothDevice) devices.get(0), true);
            }
        } catch (Exception e) {}
    }

    /**
     * The view argument is not used; the mesh connection is closed before the dialog is dismissed.
     */
    public final void disconnectAndDismiss(CustomDialog dialog, View view) {
        meshManager.disconnect();
        dialog.dismiss();
    }

    /**
     * Prepares the static fields of the OTA screens, then opens the details screen unless an early
     * check ends the flow.
     */
    public final void startOtaUpdate() {
        OtaUpdateActivity.booMaxFile = FileStorage.getString(this, "BooMax_File");
        // When the version reported by the node equals OtaUpdateActivity.wm400RxVersion, a tip is
        // shown and no upgrade starts. An unknown version (null) always continues.
        if (!(version == null) && MeshUtils.compareVersions(OtaUpdateActivity.wm400RxVersion, version) == 0) {
            MeshUtils.showTip(this, getString(R.string.get_version_msg1));
            return;
        }
        // Any open connection is closed before the OTA screen opens.
        if (meshManager.getConnection().isConnected()) {
            meshManager.disconnect();
        }
        if (node != null) {
            meshManager.setSelectedMeshNode(node);
            // Both values are looked up under the node's unicast address; a null result leaves the
            // static field unchanged, so it can keep a value from an earlier upgrade.
            String name = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);
            String path = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);
            if (name != null) {
                OtaUpdateDetailsActivity.upgradeFileName = name;
            }
            if (path != null) {
                OtaUpdateDetailsActivity.upgradeFilePath = path;
            }
            // The upgrade is refused only when neither a file name nor a path is known.
            if (OtaUpdateDetailsActivity.upgradeFilePath == null && OtaUpdateDetailsActivity.upgradeFileName == null) {
                MeshUtils.showTip(this, getString(R.string.Failed_device_information));
                return;
            } else {
                AppLog.i("TAG", "" + OtaUpdateDetailsActivity.upgradeFileName);
                AppLog.i("TAG", "" + OtaUpdateDetailsActivity.upgradeFilePath);
            }
        }
        // Also reached when node is null, in which case none of the file checks above run.
        startActivity(new Intent(this, OtaUpdateDetailsActivity.class));
    }

    @Override
    public void onNodesRefreshed() {
    }
}
