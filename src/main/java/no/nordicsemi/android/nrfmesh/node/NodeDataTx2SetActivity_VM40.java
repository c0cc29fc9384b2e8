/*
 * A settings screen for one selected mesh node. It reads the node's state from keyed PlayTimer
 * streams into five 8-character bit strings and shows the decoded flags as option rows. Picking an
 * option rewrites one character of byte3Bits and builds a ConfigMessage from all five strings. A
 * one-second handler loop keeps the BLE link alive. It either polls the connected node with empty
 * custom-data messages or starts auto-connect scans while disconnected, and scan results drive
 * connection attempts. A three-dialog clear flow sends a clear command and waits up to about ten
 * seconds for a Tx2Clear result before showing failure.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.BleCommand;
import unnamed.ConfigMessage;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.MeshManager;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeTxSettingsBinding;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataTx2SetActivity_VM40 extends BaseActivity implements View.OnClickListener {

    /**
     * Holds a ScanViewModel despite its name; only connectFirstDevice uses it, to open the
     * connection.
     */
    private ScanViewModel connectionViewModel;
    /**
     * Holds a ConnectionViewModel despite its name; it supplies the BLE repository for scanner
     * state, scan results and scan start/stop.
     */
    private ConnectionViewModel meshViewModel;

    /**
     * Set in onCreate from the selected node, and only if one is selected. Every observer and the
     * poll loop's received branch read its unicast address.
     */
    ProvisionedMeshNode meshNode;
    private List devices;

    /**
     * Device state mirrored as 8-character binary strings, one per byte. They are overwritten by
     * the PlayTimer observers. byte3Bits is also edited one character at a time by the option
     * dialog before each ConfigMessage is built.
     */
    private StringBuffer byte4Bits = new StringBuffer("00000000");
    private StringBuffer byte3Bits = new StringBuffer("00000000");
    private StringBuffer byte2Bits = new StringBuffer("00000000");
    private StringBuffer byte1Bits = new StringBuffer("00000000");
    private StringBuffer byte0Bits = new StringBuffer("00000000");

    /**
     * Taken from bit 0 of the Byte1 stream; the clear button is refused while it is false.
     */
    private boolean connected = false;
    /**
     * Index order matters: observers turn a 0/1 bit into a label with get(bit), so index 0 is the
     * close label and index 1 is the open label.
     */
    private List closeOpenOptions=new ArrayList();
    /**
     * The reverse order, open then close, is the list the selection dialogs show.
     */
    private List openCloseOptions=new ArrayList();
    /**
     * Index 0 is 32-bit float and index 1 is 24-bit, matching the Tx2Bitdepth bit value used as
     * the index in its observer.
     */
    private List bitDepthOptions=new ArrayList(){{
        add("32-bit Float");
        add("24-bit");
    }};

    //format--------------------
    private int formattingSeconds = 0;
    /**
     * Non-null only while the clear timeout is counting; startTimer and stopTimer use its nullness
     * to avoid stacking timers.
     */
    Timer timer;
    private ImageView formattingStatusImage;
    private TextView dialogTitle;
    private CustomDialog formattingDialog;
    private Button confirmButton;

    /**
     * Last values from the Tx2_RecordTime and Tx2_Storage streams, cached so the clear dialog can
     * show them when it opens.
     */
    private int remainingRecordingTime;
    private int remainingMemory;
    /**
     * Stay null until the clear dialog is first built; the record-time and storage observers
     * null-check them before updating the text.
     */
    private TextView memoryText;
    private TextView recordingTimeText;
    /**
     * Poll-loop counters. pollCounter wraps 0–9 while connected, disconnectedTick wraps 0–9 while
     * disconnected, and receivedTick counts seconds since the last Device_Received event.
     */
    private int pollCounter = 0;
    private int disconnectedTick = 0;
    private int receivedTick = 0;
    /**
     * Set true by a Device_Received event. While it is true the connected poll sends nothing, and
     * the poll loop clears it after six ticks.
     */
    private boolean deviceReceived = false;

    private Handler handler = new Handler();
    /**
     * Runs once a second. It reposts itself first, so the cadence continues whichever branch runs.
     * While connected it stops any scan and sends an empty payload to element 0 on even counts (0,
     * 2, 4, 6, 8), so about every 2 s, unless deviceReceived is set. While disconnected it calls
     * sendStatusRequest when disconnectedTick is 0, which is once every 10 s. onResume starts it,
     * and onStop and onDestroy remove it.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run () {
            handler.postDelayed(this, 1000);

            if (meshManager.getConnectionManager().isConnected()) {

                if (meshViewModel.getBleRepository().getScannerState().isScanning()) {
                    meshViewModel.getBleRepository().stopScan();
                }

                if (pollCounter % 2 == 0) {

                    if (!deviceReceived) {
                        sendData(new byte[]{}, 0);
                    }
                }

                pollCounter++;
                if (pollCounter >= 10) {
                    pollCounter = 0;
                }
            } else {
                if (disconnectedTick == 0) {
                    sendStatusRequest();
                }
                disconnectedTick++;
                if (disconnectedTick >= 10) {
                    disconnectedTick = 0;
                }
            }

            // Ages the received flag; on the sixth tick after the last Device_Received event,
            // polling resumes and the node's address is recorded in receivedDevices.
            if (deviceReceived) {
                receivedTick++;
            }

            if (receivedTick >= 6) {
                deviceReceived = false;
                receivedTick = 0;
                new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
                AppLog.d("TTAAGG",""+meshNode.getUnicastAddress());
                receivedDevices.put(meshNode.getUnicastAddress(), meshNode.getUnicastAddress() * 3);
            }
        }
    };

    /**
     * Keyed by node address. onCreate replaces it from the On_Line_data stream, and onDestroy
     * serializes it back to that key.
     */
    private Map receivedDevices = new HashMap();

    private NodeTxSettingsBinding binding;

    /**
     * Called on every scanner-state change. If not yet connected and the scan has any results, it
     * connects to the first result with the auto-connect flag. Any exception, such as a null
     * result list, is swallowed, so the attempt simply waits for the next state change.
     */
    private void connectFirstDevice(ConnectionState s) {
        try {
            devices = meshViewModel.getBleRepository().getScanResults().getDevices();
            if (!meshManager.getConnectionManager().isConnected() && devices.size() > 0) {
                connectionViewModel.connect (this, ((ExtendedBluetoothDevice) devices.get (0)), true);
            }
        }
        catch (Exception e) {
            ;
        }
    }

    /**
     * Chooses the message class sendData builds: UserAddCustomData2 with an application key when
     * true, or plain UserAddCustomData otherwise. onCreate sets it from the node name.
     */
    private boolean useAppKey = false;

    /**
     * Despite the name, it sends nothing. It starts an AUTO_CONNECT scan when the scanner is
     * ready, not already scanning, and Bluetooth and location permissions are granted. It returns
     * silently in every other case, including on exceptions.
     */
    private void sendStatusRequest() {
        try {
            if (meshViewModel.getBleRepository().getScannerState().isScanning()) {
                return;
            }

            if (!MeshUtils.hasBluetoothPermission(this) || !MeshUtils.hasLocationPermission(this)) {
                return;
            }

            if (meshViewModel.getBleRepository().getScannerState().isReady() && !meshViewModel.getBleRepository().getScannerState().isScanning()) {
                meshViewModel.getBleRepository().startScan(BleCommand.AUTO_CONNECT);
                return;
            }
        }
        catch (Exception e) {
            ;
        }
    }

    /**
     * Turns a mesh message into a PDU addressed to the currently selected node's unicast address.
     * Nothing is sent when there is no connection or no selected node. Exceptions are printed and
     * dropped, so callers never learn whether sending failed.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (meshManager.getConnectionManager().isConnected()) {
                ProvisionedMeshNode node = meshManager.getSelectedNode().getValue();
                if (node == null) {
                    return;
                }

                meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                return;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Common send path for every command on this screen. The payload and element index go into a
     * custom-data message. When disconnected the data is logged and then dropped.
     */
    private void sendData(byte[] data, int elementIdx) {
        AppLog.i("SendData", "" + Arrays.toString(data));

        if (!meshManager.getConnectionManager().isConnected()) {
            return;
        }

        if (useAppKey) {
            // Uses the application key returned by getAppKey(0) on the current mesh network for
            // the keyed variant.
            ApplicationKey key = meshManager.getNetworkData().getMeshNetwork().getAppKey(0);
            sendMeshMessage(new UserAddCustomData2(key, data, elementIdx));
        } else {
            sendMeshMessage(new UserAddCustomData(data, elementIdx));
        }
    }

    /**
     * Sets the screen title and routes every option row and the clear button to onClick. Each
     * row's transition name is later reused as its dialog title.
     */
    private void setupListeners() {
        binding.title.setText(getString(R.string.tx2_setting));


        binding.back.setOnClickListener(this::onClick);

        binding.lowCutRl.setOnClickListener(this);
        binding.hfbRl.setOnClickListener(this);
        binding.muteRl.setOnClickListener(this);
        binding.safetyTrackRl.setOnClickListener(this);
        binding.automaticRecordingRl.setOnClickListener(this);
        binding.bitDepthRl.setOnClickListener(this);
        binding.recordUaRl.setOnClickListener(this);
        binding.clear.setOnClickListener(this);
    }

    /**
     * All option rows share one pattern: if MeshUtils accepts the click, open a selection dialog
     * for that row's value text. The dialog callback then sends the change.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                // The clear command byte goes out before the confirmation dialog opens. The toast
                // appears whenever either check fails, including a click that MeshUtils rejects.
                if (MeshUtils.isClickAccepted() && connected) {
                    sendData(new byte[]{0x2C}, 0);
                    showClearDialog();
                } else {
                    MeshUtils.showToast(this, getString(R.string.Device_not_connected));
                }
                break;
            // Low cut, HFB, mute, safety track, automatic recording and record UA all offer the
            // open/close list; only bit depth uses its own list.
            case R.id.LowCut_rl:
                if(MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.lowCutRl.getTransitionName(), openCloseOptions, binding.setLowCut);
                }
                break;
            case R.id.HFB_rl:
                if(MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.hfbRl.getTransitionName(), openCloseOptions, binding.setHFB);
                }
                break;
            case R.id.mute_rl:
                if(MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.muteRl.getTransitionName(), openCloseOptions,binding.setMute);
                }
                break;
            case R.id.SafetyTrack_rl:
                if(MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.safetyTrackRl.getTransitionName(), openCloseOptions, binding.setSafetytrack);
                }
                break;
            case R.id.automatic_recording_rl:
                if(MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.automaticRecordingRl.getTransitionName(), openCloseOptions,binding.setAutomaticRecording);
                }
                break;
            case R.id.bit_depth_rl:
                if(MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.bitDepthRl.getTransitionName(), bitDepthOptions,binding.setBitDepth);
                }
                break;
            case R.id.record_ua_rl:
                if(MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.recordUaRl.getTransitionName(), openCloseOptions, binding.setRecodeUa);
                }
                break;
        }
    }

    /**
     * Fills both label lists from string resources. It must run once, before any observer indexes
     * closeOpenOptions; a second call would append duplicate entries.
     */
    private void populateOptions() {
        closeOpenOptions.add(getString(R.string.close));
        closeOpenOptions.add(getString(R.string.open));
        openCloseOptions.add(getString(R.string.open));
        openCloseOptions.add(getString(R.string.close));
    }

    /**
     * Defaults to the middle item (size / 2, so 1 for the two-item lists), then looks for the item
     * equal to the row's current text. The index only advances on a mismatch. For [Open, Close]
     * with text "Close", Open mismatches so i becomes 1, Close matches, and the default is 1. With
     * text "Open" the default is 0.
     */
    private void showOptionDialog(String title, List options, TextView targetText) {
        int default_position=options.size()/2;
        {
            int i = 0;
            for (Object o : options) {
                if (o.toString().equals(targetText.getText())) {
                    default_position=i;
                } else {
                    i++;
                }
            }
        }
        ItemSelectDialog dialog = new ItemSelectDialog(
                this,
                title,
                options,
                default_position, true, true);
        ItemSelectDialog.OnSelectClickListener callBack = new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(String item,int pos) {
                targetText.setText(item);
                switch (item){
                    case "32-bit Float":
                        sendData(new byte[]{}, 1);
                        // Bit depth uses character index 1: "0" for 32-bit float and "1" for
                        // 24-bit. Starting from "00000000", choosing 24-bit gives "01000000".
                        byte3Bits.replace(1,2,"0");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                        break;
                    case "24-bit":
                        sendData(new byte[]{}, 1);
                        byte3Bits.replace(1,2,"1");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                        break;
                    case "ON":
                    case "开启":
                    case "Open":
                        // Each open/close row owns one character index in byte3Bits: record UA 2,
                        // automatic recording 3, low cut 4, HFB 5, safety track 6, mute 7. Open
                        // writes "1" at that index.
                        switch (targetText.getId()){
                            case R.id.set_LowCut:    //low cut filter
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(4,5,"1");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_mute:                 //mute
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(7,8,"1");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_HFB:                 //HFB
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(5,6,"1");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_safetytrack:                 //Safety Track
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(6,7,"1");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_automatic_recording:               //Automatic recording
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(3,4,"1");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_recode_ua:                 //Record UA
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(2,3,"1");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                        }
                        break;
                    case "OFF":
                    case "关闭":
                    case "Close":
                        // Same index per row as the open branch, but writes "0". For example,
                        // closing mute on "00000001" gives "00000000".
                        switch (targetText.getId()){
                            case R.id.set_LowCut:    //low cut filter
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(4,5,"0");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_mute:                 //mute
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(7,8,"0");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_HFB:                 //HFB
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(5,6,"0");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_safetytrack:                 //Safety Track
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(6,7,"0");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_automatic_recording:               //Automatic recording
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(3,4,"0");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                            case R.id.set_recode_ua:                 //Record UA
                                AppLog.d("TAG","");
                                sendData(new byte[]{}, 1);
                                byte3Bits.replace(2,3,"0");
                                new ConfigMessage(meshNode.getUnicastAddress(),byte0Bits.toString(),byte1Bits.toString(),byte2Bits.toString(),byte3Bits.toString(),byte4Bits.toString());
                                break;
                        }
                        break;
                }
            }
        };
        // The listener must be attached before show so the first selection is delivered.
        dialog.setOnSelectClickListener(callBack);
        dialog.show();
    }

    @Override
    public void onMeshConnected() {

    }

    @Override
    public void onMeshDisconnected() {

    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {

    }

    /**
     * Builds the clear dialog from the cached memory and recording-time values. It keeps the two
     * text views in fields so later stream updates refresh them while it is open. Tapping the
     * tx_cl row marks it selected and forwards a click to the agree button, which advances to the
     * confirm step.
     */
    private void showClearDialog() {
        View dialogFormat = View.inflate(this, R.layout.dialog_set_tx1_tx2_clear_vm40, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(dialogFormat);
        View tx_cl = dialogFormat.findViewById(R.id.tx_cl);
        TextView tx = dialogFormat.findViewById(R.id.tx);
        tx.setText(getString(R.string.TXB));
        //存储空间
        memoryText = dialogFormat.findViewById(R.id.set_tx_G);
        //录音时间
        recordingTimeText = dialogFormat.findViewById(R.id.set_tx_H);

        memoryText.setText(getString(R.string.Remaining_Memory, remainingMemory));
        recordingTimeText.setText(getString(R.string.Remaining_Recording_Time, remainingRecordingTime));

        tx_cl.setOnClickListener(v -> {
            tx_cl.setSelected(true);
            dialogFormat.findViewById(R.id.tv_agree).performClick();
        });
        dialogFormat.findViewById(R.id.tv_agree).setOnClickListener(v -> showConfirmFormatDialog(dialog, v));
    }

    /**
     * Second step of the clear flow: it closes the previous dialog and asks for confirmation.
     * Cancel ends the flow; confirm hands the dialog to showFormattingDialog, which closes it.
     */
    private void showConfirmFormatDialog(CustomDialog dialog, View v){
        dialog.dismiss();
        CustomDialog clearByteNumberDialog = new CustomDialog(this);
        View confirmFormatDialog = View.inflate(this, R.layout.dialog_memory_formatting, null);
        ((TextView) confirmFormatDialog.findViewById(R.id.dialog_title)).setText(getString(R.string.Confirm_to_tx2));
        clearByteNumberDialog.setView(confirmFormatDialog);
        //cancel
        confirmFormatDialog.findViewById(R.id.bt_cancel).setOnClickListener(x -> {
            clearByteNumberDialog.dismiss();
        });
        //confirm
        confirmFormatDialog.findViewById(R.id.bt_confirm).setOnClickListener(x -> {
            showFormattingDialog(clearByteNumberDialog, v);
        });
    }

    /**
     * Final step of the clear flow. It shows a non-cancelable waiting dialog with a rotating
     * status image, starts the timeout timer and then sends the clear request to element 1. The
     * result arrives through the Tx2Clear observer, and the timer covers the case where no result
     * comes. The confirm button only dismisses; the stream or timeout makes it visible.
     */
    private void showFormattingDialog(CustomDialog dialog, View v){
        dialog.dismiss();
        View dialogFormat = View.inflate(this, R.layout.dialog_formatting_waiting, null);
        formattingDialog = new CustomDialog(this);
        formattingDialog.setView(dialogFormat);
        formattingDialog.setCancelable(false);
        dialogTitle = dialogFormat.findViewById(R.id.dialog_title);
        formattingStatusImage = dialogFormat.findViewById(R.id.formatting_status);
        formattingStatusImage.startAnimation(MeshUtils.loadRotateAnimation(this));

        confirmButton = dialogFormat.findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(x -> {
            dismissFormattingDialog(x);
        });
        //开始计时
        startTimer();
        //设置提示
        dialogTitle.setText(getString(R.string.Formatting_tx2));

        sendData(new byte[]{0x13, 0x01}, 1);
    }

    /**
     * Creates at most one timer. The first tick comes after 1 s, then one tick per second. On the
     * 11th tick (formattingSeconds > 10) with the waiting dialog still showing, it switches the
     * dialog to the failure state on the UI thread and stops itself. Ticks run on the timer's own
     * thread, so UI changes must go through runOnUiThread.
     */
    private void startTimer(){
        if(timer == null) {
             timer = new Timer();
            TimerTask util = new TimerTask() {          // 计时设备
                public void run() {
                    AppLog.v("TAG","set data");
                    formattingSeconds ++;
                    if(formattingDialog != null && formattingSeconds > 10 && formattingDialog.isShowing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                formattingStatusImage.clearAnimation();
                                dialogTitle.setText(getString(R.string.Formatting_failed_tx2));
                                formattingStatusImage.setImageResource(R.drawable.upgrade_fail);
                                confirmButton.setVisibility(View.VISIBLE);
                            }
                        });
                        stopTimer();
                    }
                }
            };
            timer.schedule(util,1*1000L,1*1000L);
        }
    }

    /**
     * Cancels the timer and resets the second count, so a later startTimer counts from zero again.
     * Calling it with no timer does nothing.
     */
    private void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
            formattingSeconds = 0;
        }
    }

    private void dismissFormattingDialog(View v){
        formattingDialog.dismiss();
    }

    /**
     * The selected node is read once here. All node-keyed observers are registered only if a node
     * is selected; the scanner-state observer is registered either way. populateOptions runs
     * before any observer so the label lists are filled when values arrive.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeTxSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot ());
        // meshManager is assigned from the MeshViewModel; sendData, sendMeshMessage and the poll
        // loop all depend on it.
        meshManager = (MeshManager) new ViewModelProvider(this).get(MeshViewModel.class);
        meshViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        initialize();
        populateOptions();
        setupListeners();

        if (meshManager.getSelectedNode().getValue() != null) {
            meshNode = meshManager.getSelectedNode().getValue();
            if (!meshNode.getNodeName().contains("") && !meshNode.getNodeName().contains("")) {
                this.useAppKey = false;
            } else {
                this.useAppKey = true;
            }

            // Reads a hex string and takes characters 6–16 as five byte pairs: byte4 from 6–8 down
            // to byte0 from 14–16. The string must be at least 16 characters long. For example, a
            // pair "A5" parses to 165, and the cast to byte makes it -91 before conversion to bit
            // text.
            PlayTimer.getInstance().getPlayState("AllByte" + this.meshNode.getUnicastAddress(), String.class).observe(this, (s) -> {
                AppLog.d("TAGGG",""+s);
                byte4Bits.replace(0,8,MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(6,8),16)));
                byte3Bits.replace(0,8,MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(8,10),16)));//Tx2_Datas
                byte2Bits.replace(0,8,MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(10,12),16)));//Tx1_Datas
                byte1Bits.replace(0,8,MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(12,14),16)));
                byte0Bits.replace(0,8,MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(14,16),16)));
                AppLog.d("TAGGG","byte4:"+byte4Bits+", byte3:"+byte3Bits+", byte2:"+byte2Bits+""+byte1Bits+", byte0:"+byte0Bits);
            });

            PlayTimer.getInstance().getPlayState("Byte0" + this.meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                byte0Bits.replace(0,8,MeshUtils.byteToBinary8(integer.byteValue()));
            });
            // Bit 0 of byte 1 drives the connected flag that gates the clear command.
            PlayTimer.getInstance().getPlayState("Byte1" + this.meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                byte1Bits.replace(0,8,MeshUtils.byteToBinary8(integer.byteValue()));
                Integer iByte = MeshUtils.getBit(integer,0);
                connected = iByte == 1;
            });
            PlayTimer.getInstance().getPlayState("Tx1Datas" + this.meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                byte2Bits.replace(0,8,MeshUtils.byteToBinary8(integer.byteValue()));
            });
            // Mirrors the byte into byte3Bits, then fans each bit out to its own stream. Bit 0
            // becomes a boolean for TX2_Record, and bits 1, 2, 6 and 7 go to the bit-depth, record
            // UA, safety track and mute streams. Bits 3 to 5 are posted to keys built from the
            // address alone. The per-setting observers below turn these values into row labels.
            PlayTimer.getInstance().getPlayState("Tx2Datas" + this.meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                byte3Bits.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                AppLog.d("", "Byte0 = " + integer);
                Integer bit0 = MeshUtils.getBit(integer,0);
                PlayTimer.getInstance().getPlayState("TX2_Record" + meshNode.getUnicastAddress(), Boolean.class).post(bit0 == 1);
                Integer bit1 = MeshUtils.getBit(integer,1);
                PlayTimer.getInstance().getPlayState("Tx2Bitdepth" + meshNode.getUnicastAddress(), Integer.class).post(bit1);
                Integer bit2 = MeshUtils.getBit(integer,2);
                PlayTimer.getInstance().getPlayState("Tx2RecordUA" + meshNode.getUnicastAddress(), Integer.class).post(bit2);
                Integer bit3 = MeshUtils.getBit(integer,3);
                PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).post(bit3);
                Integer bit4 = MeshUtils.getBit(integer,4);
                PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).post(bit4);
                Integer bit5 = MeshUtils.getBit(integer,5);
                PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).post(bit5);
                Integer bit6 = MeshUtils.getBit(integer,6);
                PlayTimer.getInstance().getPlayState("Tx2SafetyTrack" + meshNode.getUnicastAddress(), Integer.class).post(bit6);
                Integer bit7 = MeshUtils.getBit(integer,7);
                PlayTimer.getInstance().getPlayState("Tx2Mute" + meshNode.getUnicastAddress(), Integer.class).post(bit7);
                AppLog.d("TAG","Byte0 bit="+bit0+bit1+bit2+bit3+bit4+bit5+bit6+bit7);
            });
            PlayTimer.getInstance().getPlayState("Byte4" + this.meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                byte4Bits.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
            });
            // Record-related options and their divider are shown only while bit 0 of the Tx2 byte
            // is set.
            PlayTimer.getInstance().getPlayState("TX2_Record" + meshNode.getUnicastAddress(), Boolean.class).observe(this, (aBoolean) -> {
                binding.recordOptionsLayout.setVisibility(aBoolean?View.VISIBLE:View.GONE);
                binding.recordOptionsDivider.setVisibility(aBoolean?View.VISIBLE:View.GONE);
            });
            // The value is used directly as a list index, so only 0 or 1 are valid; any other
            // value throws.
            PlayTimer.getInstance().getPlayState("Tx2Bitdepth" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                //integer 0:32bit,1:24bit
                binding.setBitDepth.setText((String) bitDepthOptions.get(integer));
            });
            // Each open/close row maps 0 to the close label and 1 to the open label through
            // closeOpenOptions.
            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                binding.setLowCut.setText((String) closeOpenOptions.get(integer));
            });
            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                binding.setHFB.setText((String) closeOpenOptions.get(integer));
            });
            PlayTimer.getInstance().getPlayState("Tx2Mute" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                binding.setMute.setText((String) closeOpenOptions.get(integer));
            });
            PlayTimer.getInstance().getPlayState("Tx2SafetyTrack" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                binding.setSafetytrack.setText((String) closeOpenOptions.get(integer));
            });
            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                binding.setAutomaticRecording.setText((String) closeOpenOptions.get(integer));
            });
            PlayTimer.getInstance().getPlayState("Tx2RecordUA" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                binding.setRecodeUa.setText((String) closeOpenOptions.get(integer));
            });

            // Caches the value for the next clear dialog and updates the open one, if any.
            PlayTimer.getInstance().getPlayState("Tx2_RecordTime" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                if (recordingTimeText != null) {
                    recordingTimeText.setText(getString(R.string.Remaining_Recording_Time, integer));
                }
                remainingRecordingTime = integer;
            });

            PlayTimer.getInstance().getPlayState("Tx2_Storage" + meshNode.getUnicastAddress(), Integer.class).observe(this, (integer) -> {
                if (memoryText != null) {
                    memoryText.setText(getString(R.string.Remaining_Memory, integer));
                }
                remainingMemory = integer;
            });

            // Reports the clear result: 1 is success, and any other value is failure. The timeout
            // timer is stopped either way. The try block covers a result that arrives before the
            // waiting dialog has ever been built, when the image and title fields are still null.
            PlayTimer.getInstance().getPlayState("Tx2Clear" + meshNode.getUnicastAddress(), Integer.class, false).observe(this,(integer -> {
                    try {
                        //show
                            formattingStatusImage.clearAnimation();
                            confirmButton.setVisibility(View.VISIBLE);
                        if (integer == 1) {
                            dialogTitle.setText(getString(R.string.Formatting_succeed_tx2));
                            formattingStatusImage.setImageResource(R.drawable.upgrade_success);

                        } else {
                            formattingStatusImage.clearAnimation();
                            dialogTitle.setText(getString(R.string.Formatting_failed_tx2));
                            formattingStatusImage.setImageResource(R.drawable.upgrade_fail);
                        }
                        //stop timer
                        stopTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }));

            // Records the reporting address, restarts the six-tick window and pauses the connected
            // poll until that window ends.
            PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(), Integer.class, false).observe(this,(integer -> {
                receivedDevices.put(integer, 1);
                receivedTick = 0;
                deviceReceived = true;
            }));

            // Replaces the whole map with the parsed JSON, dropping any entries added here before
            // the update.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, (s) -> {
                receivedDevices = MeshUtils.parseJsonIntMap(s);
            });
        }

        // Each scanner-state change may trigger a connection to the first scan result.
        meshViewModel.getBleRepository().getScannerState().observe(this, (s) -> {
            connectFirstDevice(s);
        });
    }

    /**
     * Writes receivedDevices back to On_Line_data as JSON before removing the poll loop.
     */
    @Override
    public void onDestroy () {
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(receivedDevices));
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    /**
     * onStop has stopped the timeout timer, so it restarts here if the waiting dialog is still
     * showing, and the count restarts from zero. The poll loop is removed before posting so a
     * resume never runs two copies at once.
     */
    @Override
    public void onResume () {
        super.onResume();
        if(formattingDialog != null && formattingDialog.isShowing()){
            startTimer();
        }
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    public void onStart () {
        super.onStart();

    }

    /**
     * Stops polling and the timeout timer while the screen is hidden; onResume restores both.
     */
    @Override
    public void onStop () {
        handler.removeCallbacks(pollRunnable);
        super.onStop();
        stopTimer();
    }
}
