/*
 * Presents the global audio settings for the selected mesh node (AI denoise, microphone gain,
 * global PTT and prompt sound) and keeps them in step with the device. Each user change becomes a
 * short byte frame sent through sendBroadcast, which builds an app-key message or a plain
 * custom-data message depending on useAppKeyData. Device reports arrive as hex strings on a
 * PlayTimer channel and are decoded in handleDeviceData into the switches and the gain bar. A
 * one-second pollingTask runs from onResume until onStop or onDestroy. While a proxy is connected
 * it sends periodic empty frames; otherwise it scans for a proxy. It also closes the sync window
 * that Device_Received events open.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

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
import unnamed.BaseDeviceActivity;
import unnamed.ConnectViewModel;
import unnamed.BleCommand;
import unnamed.ConnectionEvent;
import unnamed.PlayTimer;
import unnamed.PlayTimer;
import unnamed.EventObserver;
import unnamed.ItcGlobalSettingsBinding;
import unnamed.MeshConfigViewModel;
import unnamed.MeshNetworkViewModel;
import unnamed.DeviceDefaults;

public class ItcGlobalSettingActivity_V2 extends BaseDeviceActivity {

    public String tag = ItcGlobalSettingActivity_V2.class.getSimpleName();
    public ItcGlobalSettingsBinding binding;
    public MeshConfigViewModel meshStateViewModel;
    public ConnectViewModel deviceViewModel;
    public ProvisionedMeshNode provisionedNode;
    /**
     * sendCounter cycles 0..9 to time the polls, offlineCounter cycles 0..9 to space out reconnect
     * attempts, and syncCounter counts ticks since syncRequested was set.
     */
    public int sendCounter = 0, offlineCounter = 0, syncCounter = 0;
    public boolean syncRequested = false;
    /**
     * Created while the activity is constructed, so pollingTask runs on the main looper.
     */
    public Handler handler = new Handler();
    // Runs every second: polls the node while connected, otherwise tries to reconnect
    public Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before the body keeps the one-second chain alive whichever branch runs.
            handler.postDelayed(pollingTask, 1000);
            if (meshManagerViewModel.getProxyState().isConnected()) {
                if (meshStateViewModel.getScanner().getScannerState().isScanning()) {
                    meshStateViewModel.getScanner().stopScan();
                }
                // Even values of the 0..9 cycle send an empty type-0 frame every second tick, five
                // per ten ticks. These frames are skipped while a sync window is open.
                if (sendCounter % 2 == 0) {
                    if (!syncRequested) {
                        sendBroadcast(new byte[]{}, 0);
                    }
                }
                sendCounter++;
                if (sendCounter >= 10) {
                    sendCounter = 0;
                }
            } else {
                // A scan is requested only when offlineCounter is 0, so at most once per ten
                // disconnected ticks.
                if (offlineCounter == 0) {
                    requestReconnect();
                }
                offlineCounter++;
                if (offlineCounter >= 10) {
                    offlineCounter = 0;
                }
            }

            if (syncRequested) {
                syncCounter++;
            }
            // After six ticks the window closes and the selected node's address is stored mapped
            // to three times itself. For example, address 5 maps to 15, replacing the 1 put by the
            // Device_Received observer.
            if (syncCounter >= 6) {
                syncRequested = false;
                syncCounter = 0;
                new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());
                AppLog.i("TTAAGG",""+provisionedNode.getUnicastAddress());
                receivedDevices.put(provisionedNode.getUnicastAddress(), provisionedNode.getUnicastAddress() * 3);
            }


        }
    };

    /**
     * Maps node addresses to marker values. handleOnlineData replaces it wholesale, and onDestroy
     * serializes it to the On_Line_data channel.
     */
    public Map receivedDevices = new HashMap();

    /**
     * When true, both send paths build UserAddCustomData2 with app key 0 instead of
     * UserAddCustomData.
     */
    public boolean useAppKeyData = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItcGlobalSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManagerViewModel = new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        meshStateViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);

        initData();
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(com.commlite.audio.R.string.Global_Settings));
        binding.microphoneGainBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The shown step is the progress divided by 86 in integer division: 300 shows 3
                // and 250 shows 2.
                binding.microphoneGainText.setText("" + (seekBar.getProgress() / 86));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 1 means denoise on and 2 means off. The current switch state is resent together
                // with the new gain step.
                byte sw = (byte) (binding.aiDenoiseSwitch.isSelected() ? 1 : 2);
                byte step = (byte) (seekBar.getProgress() / 86);
                sendBroadcast(new byte[]{9, sw, step}, 1);
                int crrentPro = seekBar.getProgress() / 86;
                // Snaps the thumb to the step just sent times 100: releasing at 250 sends 2 and
                // moves to 200. handleDeviceData places the bar the same way.
                seekBar.setProgress(crrentPro * 100);
            }
        });
        binding.aiDenoiseSwitch.setOnClickListener(this::toggleAiDenoise);//AI降噪开关配置
        binding.globalPttSwitch.setOnClickListener(this::toggleGlobalPtt);//全局PTT群组
        binding.promptSoundSwitch.setOnClickListener(this::togglePromptSound);//提示音
        //接收MESH网络模块中发送过来的数据
        if (meshManagerViewModel.getSelectedMeshNode().getValue() != null) {
            // The observers below are registered only when a node is selected, because their
            // channel keys and address checks read provisionedNode.
            provisionedNode = meshManagerViewModel.getSelectedMeshNode().getValue();
            MeshApplication.meshUnreadCount = 0;
            // Matching uses contains, so any name containing one of the listed strings selects the
            // app-key message form.
            if (provisionedNode.getNodeName().contains("Seekcom S3") || provisionedNode.getNodeName().contains("Seekcom S2S") || provisionedNode.getNodeName().contains("Seekcom S1 Pro") || provisionedNode.getNodeName().contains("") || provisionedNode.getNodeName().contains("Seekcom S1S") || provisionedNode.getNodeName().contains("")) {
                useAppKeyData = true;
            } else {
                useAppKeyData = false;
            }
            // Channel keys end with the node's unicast address, so only this node's reports reach
            // this screen.
            PlayTimer.getInstance().getPlayState("Host_Data" + provisionedNode.getUnicastAddress(), String.class).observe(this, s -> {
                handleDeviceData(s);
            });

            PlayTimer.getInstance().getPlayState("Device_Received" + provisionedNode.getUnicastAddress(), Integer.class, false).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(final Integer status) {
                    // Opens a sync window in which the periodic empty frames pause. Because
                    // syncCounter is reset here, pollingTask closes the window six ticks after the
                    // latest event.
                    receivedDevices.put(status, 1);
                    syncCounter = 0;
                    syncRequested = true;

                }
            });

            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, s -> {
                handleOnlineData(s);
            });

            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(final Integer status) {
                    // Every branch sends the same empty type-0 frame straight to the reported
                    // address, not to the selected node.
                    ProvisionedMeshNode node = meshManagerViewModel.getMeshManagerApi()
                            .getMeshNetwork().getNode(status);
                    AppLog.i("TAG-VM", "" + status + "" + provisionedNode.getUnicastAddress());
                    switch (node.getNodeName()) {
                        case "VM40":
                        case "BooMax":
                            sendToNode(new byte[]{}, 0, status);
                            break;
                        case "SD100":
                            sendToNode(new byte[]{}, 0, status);
                            break;
                        default:
                            sendToNode(new byte[]{}, 0, status);
                            break;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new EventObserver<Integer>() {
                @Override
                public void onChanged(final Integer status) {
                    // Events about the selected node itself are ignored, and any other address
                    // gets an empty type-0 frame.
                    if (status != provisionedNode.getUnicastAddress()) {
                        ProvisionedMeshNode node = meshManagerViewModel.getMeshManagerApi()
                                .getMeshNetwork().getNode(status);
                        AppLog.i("TTAAGG", "" + status);
                        switch (node.getNodeName()) {
                            case "VM40":
                            case "BooMax":
                                sendToNode(new byte[]{}, 0, status);
                                break;
                            case "SD100":
                            case "Seekcom S1 Pro":
                            case "Seekcom S2 Pro":
                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "Seekcom S3":
                                sendToNode(new byte[]{}, 0, status);
                                break;
                            default:
                                sendToNode(new byte[]{}, 0, status);
                                break;
                        }
                    }
                }
            });
        }
        // Each scanner state change gives onNetworkState a chance to connect to a found proxy.
        meshStateViewModel.getScanner().getScannerState().observe(this, s -> {
            onNetworkState((ConnectionEvent) s);
        });
    }

    @Override
    public void onDestroy() {
        // Posts the accumulated map before the task is removed, on the same channel that
        // handleOnlineData listens to.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(this.receivedDevices));
        handler.removeCallbacks(pollingTask);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(pollingTask);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps a repeated resume from starting a second chain.
        handler.removeCallbacks(pollingTask);
        handler.post(pollingTask);
    }

    private void sendBroadcast(byte[] broadcastData, int broadcastType) {
        AppLog.v("SendData", "" + Arrays.toString(broadcastData));
        // While no proxy is connected the frame is dropped, not queued.
        if (!meshManagerViewModel.getProxyState().isConnected()) {
            return;
        }
        ApplicationKey startApplicationKey = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        if (useAppKeyData) {
            // sendMeshMessage addresses the PDU to the selected node's unicast address.
            sendMeshMessage(new UserAddCustomData2(startApplicationKey, broadcastData, broadcastType));
        } else {
            sendMeshMessage(new UserAddCustomData(broadcastData, broadcastType));
        }
    }

    /**
     * Builds the message the same way as sendBroadcast but sends it to the given address;
     * sendMeshMessageTo skips address 0.
     */
    private void sendToNode(byte[] broadcastData, int broadcastType, int address) {
        AppLog.v("SendData", Arrays.toString(broadcastData));
        if (!meshManagerViewModel.getProxyState().isConnected()) {
            return;
        }
        if (useAppKeyData) {
            ApplicationKey startApplicationKey = meshManagerViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMeshMessageTo(new UserAddCustomData2(startApplicationKey, broadcastData, broadcastType), address);
        } else {
            sendMeshMessageTo(new UserAddCustomData(broadcastData, broadcastType), address);
        }
    }

    private void onBackClick(final View view) {
        finish();
    }

    private void toggleAiDenoise(final View view) {
        // When MeshUtils.isClickAccepted returns false, the tap changes neither the switch nor the
        // device.
        if (MeshUtils.isClickAccepted()) {
            binding.aiDenoiseSwitch.setSelected(!binding.aiDenoiseSwitch.isSelected());//更新状态开关
            // Reads the state after toggling, so the frame carries the newly shown state plus the
            // bar's current gain step.
            byte sw = (byte) (binding.aiDenoiseSwitch.isSelected() ? 1 : 2);
            byte step = (byte) (binding.microphoneGainBar.getProgress() / 86);
            sendBroadcast(new byte[]{9, sw, step}, 1);//广播指定数据
        }
    }

    private void toggleGlobalPtt(final View view) {
        if (MeshUtils.isClickAccepted()) {
            binding.globalPttSwitch.setSelected(!binding.globalPttSwitch.isSelected());//更新状态开关
            // The frame is 8 followed by 1 for on or 0 for off.
            sendBroadcast(new byte[]{8, binding.globalPttSwitch.isSelected() ? (byte) 1 : (byte) 0}, 1);//广播指定数据
        }
    }

    private void togglePromptSound(final View view) {
        if (MeshUtils.isClickAccepted()) {
            binding.promptSoundSwitch.setSelected(!binding.promptSoundSwitch.isSelected());//更新开关
            // (byte) 241 is stored as -15, followed by 1 for on or 0 for off.
            sendBroadcast(new byte[]{(byte) 241, binding.promptSoundSwitch.isSelected() ? (byte) 1 : (byte) 0}, 1);//广播指定数据
        }
    }

    @Override
    public void refreshViews() {

    }

    @Override
    public void resetViews() {

    }

    @Override
    public void onMeshMessage(MeshMessage message) {

    }

    public List scannedDevices;

    //获取数据
    private void handleDeviceData(String string) {
        // Needs at least eight hex characters, four bytes; null or shorter input is ignored.
        // Non-hex characters in those eight make Integer.parseInt throw NumberFormatException, the
        // fourth byte included.
        if (string != null && string.length() >= 8) {
            AppLog.d(tag, "Data:" + string);
            int data1 = Integer.parseInt(string.substring(0, 2), 16);
            int data2 = Integer.parseInt(string.substring(2, 4), 16);
            int data3 = Integer.parseInt(string.substring(4, 6), 16);
            Integer.parseInt(string.substring(6, 8), 16);
            //第一组数据
            int time = data1 & 0x1F;
            AppLog.d(tag, "batteryHours:" + time);
            PlayTimer.getInstance().getPlayState("RxTime" + provisionedNode.getUnicastAddress(), Integer.class).post(time);

            // The logged value needs bits 7 and 6 both set, while the switch follows bit 6 alone.
            // So 0x41 selects denoise but logs false.
            boolean switch2 = (data2 & 0b11000000) == 0b11000000;
            AppLog.d(tag, "AIDenoiseSwitch:" + switch2);
            binding.aiDenoiseSwitch.setSelected((data2 & 0b01000000) == 0b01000000);
            AppLog.d("TAG", "---->" + data2 + ", " + ((data2 & 0b00000010) == 0b00000010) + ", " + ((data2 & 0b00000001) == 0b00000001));
            // Bit 0 of the second byte drives the prompt sound switch, so 0x41 turns it on.
            boolean switch1 = (data2 & 0b00000001) == 0b00000001;
            AppLog.d(tag, "PromptSoundSwitch:" + switch1);
            binding.promptSoundSwitch.setSelected(switch1);

            //第二组数据
            int globalJoin = (data3 & 0b11100000) >>> 5;
            int gain = Math.max(globalJoin, 1);
            gain = Math.min(gain, 6);
            AppLog.d(tag, "All_Microphone_gain:" + globalJoin);
            binding.microphoneGainBar.setProgress(gain * 100);
            binding.microphoneGainText.setText(String.valueOf(gain));
            // Bit 4 of the third byte drives global PTT, and 0x70 has it set.
            boolean switch0 = (data3 & 0b00010000) == 0b00010000;
            AppLog.d(tag, "GlobalPTTSwitch:" + switch0);
            binding.globalPttSwitch.setSelected(switch0);


        }
    }

    private void handleOnlineData(String string) {
        // Replaces the whole map, discarding any entries added locally before this call.
        this.receivedDevices = MeshUtils.parseJsonIntMap(string);
    }

    /**
     * Starts a proxy-UUID scan only when no scan is running, Bluetooth and location are on, and
     * the scanner reports ready. Exceptions are swallowed, so a failed attempt just waits for
     * pollingTask's next try.
     */
    private void requestReconnect() {
        try {
            if (meshStateViewModel.getScanner().getScannerState().isScanning()) {
                return;
            }
            if (MeshUtils.isBluetoothEnabled()) {
                if (MeshUtils.isLocationEnabled(this)) {
                    if (!meshStateViewModel.getScanner().getScannerState().isReady()) {
                        return;
                    }
                    if (meshStateViewModel.getScanner().getScannerState().isScanning()) {
                        return;
                    }
                    meshStateViewModel.getScanner().startScan(BleCommand.MESH_PROXY_UUID);
                }
            }
        } catch (Exception ex) {
        }
    }

    private void onNetworkState(ConnectionEvent status) {
        try {

            // Stores the latest scan results; while disconnected it connects to the first one, and
            // an empty list does nothing.
            scannedDevices = meshStateViewModel.getScanner().getScanResults().getDevices();
            if (!meshManagerViewModel.getProxyState().isConnected()) {
                if (scannedDevices.size() > 0) {
                    deviceViewModel.connect(this, (ExtendedBluetoothDevice) scannedDevices.get(0), true);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Drops the message when no proxy is connected or no node is selected. PDU creation errors are
     * printed, not rethrown.
     */
    private void sendMeshMessage(MeshMessage meshMessage) {
        try {
            if (meshManagerViewModel.getProxyState().isConnected()) {
                final ProvisionedMeshNode provisionedMeshNode = meshManagerViewModel.getSelectedMeshNode().getValue();
                if (provisionedMeshNode != null) {
                    meshManagerViewModel.getMeshManagerApi().createMeshPdu(provisionedMeshNode.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMeshMessageTo(MeshMessage meshMessage, int address) {
        try {
            if (meshManagerViewModel.getProxyState().isConnected()) {
                // Only nonzero addresses get a PDU.
                if (address != 0) {
                    meshManagerViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
