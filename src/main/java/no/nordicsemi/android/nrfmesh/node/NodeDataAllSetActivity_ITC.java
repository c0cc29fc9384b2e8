/*
 * Settings screen for one provisioned mesh node, used when a node is selected in the shared
 * MeshViewModel. It sends short byte payloads to that node, offers brightness, factory reset,
 * unpair and firmware upgrade actions, and tracks whether the node answers. A main-thread Handler
 * runs tickRunnable once a second between onResume and onStop. While connected, that loop stops
 * any scan and polls with an empty payload every two seconds until a reply arrives. Replies come
 * through PlayTimer observers registered in onCreate, which also supply the current version and a
 * map of online states that onDestroy posts back as JSON. Every outgoing payload goes through
 * sendPayload and sendMeshMessage, which drop it silently when not connected.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import unnamed.BaseMeshActivity;
import androidx.activity.result.ActivityResultLauncher;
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

public class NodeDataAllSetActivity_ITC extends BaseMeshActivity implements View.OnClickListener {

    public NodeAllsetBinding binding;
    public ConnectionViewModel networkViewModel;
    public ScanViewModel bleViewModel;
    public CustomDialog dialog;
    /**
     * Raw list of the scanner's current results, replaced on every scanner state change;
     * refreshScannedDevices connects to its first entry.
     */
    public List scannedDevices;
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started; an OK result leads straight to openUpgradeScreen.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new PassthroughIntentContract(), this::handleActivityResult);
    /**
     * Last version string posted under "current_version" plus this node's address; while it is
     * null, openUpgradeScreen skips the same-version check.
     */
    public String currentVersion;
    public ProvisionedMeshNode provisionedNode;
    public final List pendingEntries = new ArrayList<>();
    /**
     * Throttle flag for sendBrightness: cleared on each send and set again by a helper thread 500
     * ms later.
     */
    public boolean canSendBrightness = true;
    /**
     * Counts connected ticks from 0 to 9 and wraps; polling happens on even values only.
     */
    public int sendTick = 0;
    public int idleTick = 0;
    /**
     * One-second runs since the last reply while deviceReceived is true; each reply resets it to
     * 0, and it also resets after reaching 6.
     */
    public int ticks = 0;
    /**
     * True from a reply until six quiet ticks pass; while it is true the empty-payload poll is
     * suppressed.
     */
    public boolean deviceReceived = false;
    /**
     * Created during construction on the main thread, so it posts to the main looper and
     * tickRunnable runs on the UI thread.
     */
    public Handler handler = new Handler();
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposted first so the next run is scheduled whichever branch below is taken; only
            // removeCallbacks in onStop, onResume and onDestroy ends the chain.
            handler.postDelayed(this, 1000);

            if (meshManager.getConnectionState().isConnected()) {
                // refreshScannedDevices auto-connects on scan results only while disconnected, so
                // an ongoing scan is stopped once a connection exists.
                if (networkViewModel.getScannerRepository().getScannerState().isScanning()) {
                    networkViewModel.getScannerRepository().stopScan();
                }
                // send each 2s
                if (sendTick % 2 == 0) {
                    // Example: with no reply, sends happen at sendTick 0, 2, 4, 6 and 8, then the
                    // counter wraps to 0, giving one poll every two seconds.
                    if (!deviceReceived) {
                        sendPayload(new byte[]{}, 0);
                    }
                }

                sendTick++;
                if (sendTick >= 2 * 5) {
                    sendTick = 0;
                }
            } else {
                idleTick++;
                if (idleTick >= 2 * 5) {
                    idleTick = 0;
                }
            }

            if (deviceReceived) {
                ticks++;
            }

            // Example: a reply sets ticks to 0; after six more one-second runs with no further
            // reply, ticks reaches 6, so the node counts as silent after about six seconds.
            if (ticks >= 2 * 3) {
                deviceReceived = false;
                ticks = 0;
                // Only reached after a reply set deviceReceived, which needs the observers from
                // onCreate and therefore a non-null provisionedNode.
                new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());
                AppLog.i("TTAAGG",provisionedNode.getUnicastAddress()+"");
                // Overwrites the node's entry with its address times three, for example address 5
                // becomes 15, unlike the 0 written when a reply arrives.
                onlineDataMap.put(provisionedNode.getUnicastAddress(), provisionedNode.getUnicastAddress() * 3);
            }
        }
    };
    /**
     * Online states keyed by integer; replaced as a whole by the "On_Line_data" observer and
     * posted back as JSON in onDestroy, so the states carry over to later instances of this
     * screen.
     */
    public Map onlineDataMap = new HashMap<>();
    /**
     * Selects the message class in sendPayload; set from the node name in onCreate.
     */
    public boolean useAppKeyData = false;

    /**
     * Logs every payload, then returns without sending when disconnected. With useAppKeyData the
     * payload is wrapped in UserAddCustomData2 together with the application key returned by
     * getAppKey(0); otherwise it goes in UserAddCustomData. resendNum is passed through unchanged.
     */
    private void sendPayload(byte[] parems, int resendNum) {

        AppLog.d("SendData", Arrays.toString(parems));
        if (!meshManager.getConnectionState().isConnected()) return;
        if (useAppKeyData) {
            ApplicationKey appKey = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMeshMessage(new UserAddCustomData2(appKey, parems, resendNum));
        } else {
            sendMeshMessage(new UserAddCustomData(parems, resendNum));
        }
    }

    private void showBrightnessDialog() {
        // The watchdog starts before the dialog field is assigned; its first check runs one second
        // later, and its null check covers that gap.
        startDialogWatchdog();
        View viewDialog = View.inflate(this, R.layout.dialog_rx_screen_brightness, null);
        dialog = new CustomDialog(this);
        dialog.setView(viewDialog);
        SeekBar seekbar = viewDialog.findViewById(R.id.seekbar);
        TextView text = viewDialog.findViewById(R.id.text);
        // The button text must be digits with an optional percent sign, or parseInt throws.
        // Example: "70%" becomes 70, shown as seek bar step 7, since each step stands for 10
        // percent.
        String luminanceStr = binding.setLuminanceButton.getText().toString().replace("%", "");
        seekbar.setProgress(Integer.parseInt(luminanceStr) / 10);
        text.setText(luminanceStr + "%");
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Goes through the 500 ms throttle in sendBrightness, so a fast drag sends at most
                // about two values per second.
                text.setText(seekBar.getProgress() * 10 + "%");
                sendBrightness(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.setLuminanceButton.setText((seekBar.getProgress() * 10) + "%");
                // Sent unthrottled when the finger lifts, so the final position reaches the node
                // even if the throttle dropped the last intermediate value.
                sendPayload(new byte[]{0x18, (byte) seekBar.getProgress()}, 1);
            }
        });

    }

    private void setupListeners() {
        binding.back.setOnClickListener(this::onClick);
        binding.pairRow.setOnClickListener(this);
        binding.languageRow.setOnClickListener(this);
        binding.luminanceRow.setOnClickListener(this);
        // Hidden right after its listener is set, so R.id.luminance clicks only arrive once this
        // row is visible again.
        binding.luminanceRow.setVisibility(View.GONE);
        binding.resetRow.setOnClickListener(this);
        binding.upgradeRow.setOnClickListener(this);
        binding.versionMessageRow.setOnClickListener(this);
        binding.authenticationMessage.setOnClickListener(this);
        binding.titleText.setText(getString(R.string.General));
        binding.setLuminanceText.setText(getString(R.string.Screen_Brightness));
    }

    /**
     * Checks the dialog field once a second on a Timer thread. Once a dialog exists and is no
     * longer showing, it cancels the timer and sends 0x23. Because it reads the field on every
     * run, it watches whichever dialog is stored there at that moment, and sendPayload then runs
     * on the Timer thread.
     */
    private void startDialogWatchdog() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Periodic task execution
                AppLog.v("TAG", "await get byte4");
                Dialog current = dialog;
                if (current != null && !current.isShowing()) {
                    timer.cancel();
                    sendPayload(new byte[]{0x23}, 0);
                }
            }
        }, 1000, 1000); // Repeat task every 1000 milliseconds (1 second)
    }

    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            openUpgradeScreen();
        }
    }

    @Override
    public void inject() {
    }


    /**
     * Sends to the node selected in meshManager, not necessarily provisionedNode, and does nothing
     * if disconnected or if no node is selected. Failures from createMeshPdu are printed and
     * swallowed, so callers get no signal that a send failed.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (meshManager.getConnectionState().isConnected()) {
                ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
                if (node != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNodesRefreshed() {
    }

    @Override
    public void onMeshMessageReceived(MeshMessage message) {
    }


    /**
     * For each recognized model name, loads a stored string into that model's OtaUpdateActivity
     * file field. It stops with a tip when the known current version compares equal to that
     * model's version. Unrecognized names skip the check and go straight to the steps below.
     */
    private void openUpgradeScreen() {

        switch (provisionedNode.getNodeName()) {
            case "Seekcom S1S":
            case "Seekcom S1":

                OtaUpdateActivity.itc1File = FileStorage.getString(this, "");
                if (currentVersion != null) {
                    if (MeshUtils.compareVersions(OtaUpdateActivity.itc1pVersion, currentVersion) == 0) {
                        MeshUtils.showTip(this, getString(R.string.get_version_msg1));
                        return;
                    }
                }
                break;
            case "Seekcom S2":
                OtaUpdateActivity.itc2File = FileStorage.getString(this, "");
                if (currentVersion != null) {
                    if (MeshUtils.compareVersions(OtaUpdateActivity.itc2pVersion, currentVersion) == 0) {
                        MeshUtils.showTip(this, getString(R.string.get_version_msg1));
                        return;
                    }
                }
                break;
            case "Seekcom S2 Pro":
                OtaUpdateActivity.itc2pFile = FileStorage.getString(this, "");
                if (currentVersion != null) {
                    if (MeshUtils.compareVersions(OtaUpdateActivity.vm40SVersion, currentVersion) == 0) {
                        MeshUtils.showTip(this, getString(R.string.get_version_msg1));
                        return;
                    }
                }
                break;
            case "Seekcom S1 Pro":
            case "Seekcom S2S":
            case "Seekcom S3":
                OtaUpdateActivity.itc1pFile = FileStorage.getString(this, "");
                if (currentVersion != null) {
                    if (MeshUtils.compareVersions(OtaUpdateActivity.booMaxSVersion, currentVersion) == 0) {
                        MeshUtils.showTip(this, getString(R.string.get_version_msg1));
                        return;
                    }
                }
                break;
        }

        // The connection is dropped before the upgrade screen opens, and the node is then set
        // again as the selected node in meshManager.
        if (meshManager.getConnectionState().isConnected()) {
            meshManager.disconnect();
        }
        if (provisionedNode != null) {
            meshManager.setSelectedMeshNode(provisionedNode);

            String fileName = MeshApplication.otherDataPrefs.getString(provisionedNode.getUnicastAddress() + "", null);
            String filePath = MeshApplication.otherDataPrefs.getString(provisionedNode.getUnicastAddress() + "", null);
            if (fileName != null) {
                OtaUpdateDetailsActivity.upgradeFileName = fileName;
            }
            // These are static fields, so values from an earlier node stay in place when no
            // preference is found; the abort below fires only when neither has ever been set.
            if (filePath != null) {
                OtaUpdateDetailsActivity.upgradeFilePath = filePath;
            }
            if (OtaUpdateDetailsActivity.upgradeFilePath == null && OtaUpdateDetailsActivity.upgradeFileName == null) {
                MeshUtils.showTip(this, getString(R.string.Failed_device_information));
                return;
            }
            AppLog.d("TAG", OtaUpdateDetailsActivity.upgradeFileName + "");
            AppLog.d("TAG", OtaUpdateDetailsActivity.upgradeFilePath + "");
        }
        startActivity(new Intent(this, OtaUpdateDetailsActivity.class));
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Every action except back is gated by MeshUtils.isClickAccepted(); a rejected click does
        // nothing.
        switch (v.getId()) {
            case R.id.reset_rl:
                if (MeshUtils.isClickAccepted())
                    showResetConfirmDialog();
                break;
            case R.id.back:
                finish();
                break;
            // Confirming only disconnects the mesh connection and closes the dialog; no message is
            // sent to the node.
            case R.id.pair:
                if (MeshUtils.isClickAccepted()) {
                    View view1 = View.inflate(this, R.layout.dialog_memory_formatting, null);
                    TextView textView = view1.findViewById(R.id.dialog_title);
                    textView.setText(getString(R.string.isPair));
                    CustomDialog dialog = new CustomDialog(this);
                    dialog.setView(view1);
                    view1.findViewById(R.id.bt_cancel).setOnClickListener(view -> {
                        dialog.dismiss();
                    });
                    view1.findViewById(R.id.bt_confirm).setOnClickListener(view -> {
                        disconnectNode(dialog, view);
                    });
                }
                break;
            case R.id.upgrade:
                if (MeshUtils.isClickAccepted())
                    openUpgradeScreen();
                break;
            case R.id.version_message:
                if (MeshUtils.isClickAccepted())
                    startActivity(new Intent(this, VersionInformationActivity_ITC.class));
                break;
            case R.id.authentication_message:
                if (MeshUtils.isClickAccepted())
                    startActivity(new Intent(this, CertificationInformationActivity.class));
                break;
            case R.id.luminance:
                if (MeshUtils.isClickAccepted())
                    showBrightnessDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeAllsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // meshManager must be set here before the node lookup and observers below, and before
        // tickRunnable or any send reads it.
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        networkViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        bleViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        initBaseActivity();
        setupListeners();
        // Without a selected node no observers are registered and provisionedNode stays null.
        // deviceReceived can then never become true, which keeps tickRunnable from reading
        // provisionedNode.
        if (meshManager.getSelectedMeshNode().getValue() != null) {
            provisionedNode = meshManager.getSelectedMeshNode().getValue();
            if (provisionedNode.getNodeName().contains("Seekcom S3") || provisionedNode.getNodeName().contains("Seekcom S3") ||
                    provisionedNode.getNodeName().contains("Seekcom S2S") || provisionedNode.getNodeName().contains("Seekcom S1 Pro") || provisionedNode.getNodeName().contains("") ||
                    provisionedNode.getNodeName().contains("Seekcom S1S") || provisionedNode.getNodeName().contains("")) {
                useAppKeyData = true;
            } else {
                useAppKeyData = false;
            }

            // The reset row is made visible only for names containing one of these model strings;
            // otherwise it keeps its layout visibility.
            if (provisionedNode.getNodeName().contains("Seekcom S1")
                    || provisionedNode.getNodeName().contains("Seekcom S3") || provisionedNode.getNodeName().contains("Seekcom S2S")) {
                binding.resetRow.setVisibility(View.VISIBLE);
            }

            //获取当前的版本号
            PlayTimer.getInstance().getPlayState("current_version" + provisionedNode.getUnicastAddress(), String.class).observe(this, new Observer() {
                public void onVersionChanged(String str) {
                    currentVersion = str;
                }

                @Override
                public void onChanged(Object s) {
                    onVersionChanged((String) s);
                }
            });

            //设备有回应时记录在线状态
            PlayTimer.getInstance().getPlayState("Device_Received" + provisionedNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer() {
                public void onDeviceReceived(Integer code) {
                    onlineDataMap.put(code, 0);
                    ticks = 0;
                    deviceReceived = true;

                }

                @Override
                public void onChanged(Object s) {
                    onDeviceReceived((Integer) s);
                }
            });

            //获取当前在线的设备
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer() {
                public void onOnlineData(String str) {
                    onlineDataMap = MeshUtils.parseJsonIntMap(str);
                }

                @Override
                public void onChanged(Object s) {
                    onOnlineData((String) s);
                }
            });

        }

        // Every scanner state change re-reads the results and may trigger an auto-connect.
        networkViewModel.getScannerRepository().getScannerState().observe(this, state -> refreshScannedDevices(state));

    }

    @Override
    public void onDestroy() {
        // Posts the map as JSON so that a later instance's On_Line_data observer restores it.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(onlineDataMap));
        handler.removeCallbacks(tickRunnable);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Removed before posting so that repeated resumes never start a second one-second chain.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    public final void disconnectNode(CustomDialog dialog, View v) {
        meshManager.disconnect();
        dialog.dismiss();
    }

    /**
     * Reads the name stored under the node's address (empty if absent), strips a fixed model
     * string from it, and publishes the result as MeshApplication.name and on ReConnect_Status.
     * The empty payload goes out with resendNum 1. After the dialog closes, DelayedMainLauncher
     * opens MainActivity one second later and finishes this screen.
     */
    public final void performFactoryReset(CustomDialog dialog, View view) {
        String nodeName = MeshApplication.otherDataPrefs.getString(provisionedNode.getUnicastAddress() + "", "");
        nodeName = nodeName.replace("Seekcom S1", "");

        sendPayload(new byte[]{}, 1);

        MeshApplication.name = nodeName;
        PlayTimer.getInstance().getPlayState("ReConnect_Status", String.class).post(nodeName);

        dialog.dismiss();
        new DelayedMainLauncher(this).start();

    }

    public final void showResetConfirmDialog() {
        View view1 = View.inflate(this, R.layout.dialog_confirm_cancel_center, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view1);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        TextView textView = view1.findViewById(R.id.dialog_title);
        textView.setText(R.string.Restore_Factory_Settings_confirm);
        view1.findViewById(R.id.bt_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        view1.findViewById(R.id.bt_confirm).setOnClickListener(view -> performFactoryReset(dialog, view));
    }

    public final void sendBrightness(SeekBar seekbar) {
        // At most one send per 500 ms window; values that arrive while the flag is false are
        // dropped, not queued.
        if (canSendBrightness) {
            canSendBrightness = false;
            sendPayload(new byte[]{0x18, (byte) seekbar.getProgress()}, 1);
            // Reopens the throttle from a helper thread after 500 ms; the flag is written there
            // and read on the UI thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(500);
                        canSendBrightness = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends 0x34 once per start from a new thread; if not yet connected, sendPayload drops it
        // and nothing here retries.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sendPayload(new byte[]{0x34}, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onStop() {
        // Stops the tick chain while the screen is not visible; onResume starts it again.
        handler.removeCallbacks(tickRunnable);
        super.onStop();
    }

    /**
     * While disconnected, connects to the first scan result, passing true as the last argument.
     * Exceptions from connect are ignored, so a failed attempt just waits for the next scanner
     * state change.
     */
    private void refreshScannedDevices(ConnectionState state) {
        scannedDevices = networkViewModel.getScannerRepository().getScanResults().getDevices();
        if (!meshManager.getConnectionState().isConnected()) {
            // Auto connect to the device
            int size = scannedDevices.size();
            if (size > 0) {
                try {
                    bleViewModel.connect(this, (ExtendedBluetoothDevice) scannedDevices.get(0), true);
                } catch (Exception e) {
                    // Ignore exception
                }
            }
        }

    }

}
