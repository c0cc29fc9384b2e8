/*
 * Tx1 settings screen for one selected mesh node: it shows the node's stored setting bits, lets
 * the user switch them through option dialogs, and runs a memory-format flow with a timeout.
 * Device state comes in through PlayTimer keys suffixed with the node's unicast address, and the
 * observers registered in onCreate decode it into five eight-character bit buffers and the row
 * labels. Outgoing traffic goes from sendData to sendMeshMessage, which builds a PDU for the
 * selected node only while the mesh is ready. A one-second pollRunnable, started in onResume and
 * removed in onStop and onDestroy, keeps the connection alive, sends periodic empty requests and
 * tracks recent Device_Received replies in receivedMap.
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
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

import unnamed.AppLog;
import unnamed.BleCommand;
import unnamed.ConfigMessage;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.MeshActivityBase;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeTxSettingsBinding;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

/**
 * Activity that both listens for clicks and dispatches them in onClick by view id, so every row
 * registered in initViews must carry one of the ids that onClick checks.
 */
public class NodeDataTx1SetActivity_VM40 extends MeshActivityBase implements View.OnClickListener {

    public NodeTxSettingsBinding binding;
    /**
     * Each byteNBuffer holds exactly eight '0'/'1' characters for one device byte; code replaces
     * single characters by position and whole contents with replace(0, 8, ...), so the length must
     * stay eight.
     */
    public StringBuffer byte4Buffer = new StringBuffer("00000000");
    public StringBuffer byte3Buffer = new StringBuffer("00000000");
    public StringBuffer byte2Buffer = new StringBuffer("00000000");
    public StringBuffer byte1Buffer = new StringBuffer("00000000");
    public StringBuffer byte0Buffer = new StringBuffer("00000000");
    public boolean connected = false;
    /**
     * Indexed by a bit value: position 0 is the close text and 1 the open text, so
     * offOnOptions.get(bit) turns a 0 or 1 from the device into a label.
     */
    public List offOnOptions = new ArrayList();
    /**
     * Same two texts in the reverse order, open first; used only as the choices shown in the
     * on/off dialogs.
     */
    public final List onOffOptions = new ArrayList();
    /**
     * Index equals the bit-depth bit: 0 gives "32-bit Float" and 1 gives "24-bit", matching the
     * characters written to byte2Buffer position 1 in onSelect.
     */
    public List bitDepthOptions = new ArrayList(){
        {
            this.add("32-bit Float");
            this.add("24-bit");
        }
    };
    /**
     * Views of the formatting dialog; they stay null until startFormatting inflates it.
     */
    public Button confirmButton;
    public CustomDialog formattingDialog;
    public TextView memoryText, recordingTimeText;
    /**
     * Only one formatting timer exists at a time; startFormattingTimer creates it when null and
     * stopTimer cancels it and sets it back to null.
     */
    public Timer formattingTimer;
    public int timerTicks = 0;
    public ImageView formattingStatusImage;
    public TextView formattingTitle;
    /**
     * Latest values from the Tx1_RecordTime and Tx1_Storage keys, cached so showClearDialog can
     * fill its texts when it opens.
     */
    public int remainingRecordingTime;
    public int remainingMemory;

    public Handler handler = new Handler();
    /**
     * tickCount cycles 0..9 while the mesh is ready and disconnectedTicks cycles 0..9 while it is
     * not; each steps once per pollRunnable run.
     */
    public int tickCount = 0;
    public int disconnectedTicks = 0;

    public ProvisionedMeshNode meshNode;
    /**
     * deviceReceived is set by a Device_Received event and receivedWaitCount counts poll ticks
     * since then, so the flag clears after six seconds without a new event.
     */
    public int receivedWaitCount = 0;
    public boolean deviceReceived = false;
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself first, so the loop keeps running once per second until
            // removeCallbacks is called in onStop, onResume or onDestroy.
            handler.postDelayed(this, 1000);

            // 连接管理
            if (meshManager.getMeshState().isReady()) {
                // While the mesh is ready, a running scan is stopped so scanning does not go on
                // beside the live connection.
                if (meshViewModel.getConnectionManager().getState().isScanning()) {
                    meshViewModel.getConnectionManager().stopScan();
                }
                // tickCount is even at 0, 2, 4, 6 and 8, so an empty command-0 request goes out
                // every two seconds, and not at all while a recent Device_Received reply is being
                // held.
                if (tickCount % 2 == 0) {
                    if (!deviceReceived)
                        sendData(new byte[]{}, 0);
                }
                tickCount++;
                if (tickCount >= 10) tickCount = 0;

            } else {
                // Runs only when the counter is 0, so reconnect attempts happen once every ten
                // ticks (about ten seconds) while the mesh is not ready.
                if (disconnectedTicks == 0) connectIfNeeded();
                disconnectedTicks++;
                if (disconnectedTicks >= 10) disconnectedTicks = 0;
            }


            // Example: a Device_Received event sets the flag and zeroes the count; ticks raise it
            // 1..6, and at 6 the flag clears. A new event during the wait zeroes the count again
            // and extends the window.
            if (deviceReceived) receivedWaitCount++;
            if (receivedWaitCount >= 6) {
                deviceReceived = false;
                receivedWaitCount = 0;

                // On expiry the node's address and name are passed to DeviceDefaults, and
                // receivedMap records the address with three times its value; for address 5 the
                // entry is 5 -> 15.
                new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
                AppLog.i("TTAAGG", "" + meshNode.getUnicastAddress());
                receivedMap.put(meshNode.getUnicastAddress(), meshNode.getUnicastAddress() * 3);
            }
        }
    };
    /**
     * Filled from the device manager on each connection-state change; onDevicesChanged connects to
     * its first entry.
     */
    public List connectedDevices;
    /**
     * Chosen once in onCreate from the node name; picks which custom-data message type sendData
     * builds.
     */
    public boolean useAppKey = false;
    /**
     * Shared state: replaced from the On_Line_data JSON while observed, written to by
     * Device_Received and the poll timeout, and written back as JSON to On_Line_data in onDestroy.
     */
    public Map receivedMap = new HashMap();

    public ConnectionViewModel meshViewModel;
    public ScanViewModel deviceViewModel;

    /**
     * Returns without sending while the mesh is not ready, after logging the bytes. commandByte is
     * passed unchanged into whichever message type is built.
     */
    private void sendData(byte[] bytes, int commandByte) {
        AppLog.d("SendData", "" + Arrays.toString(bytes));
        if (!meshManager.getMeshState().isReady()) {
            return;
        }
        // With useAppKey the message is UserAddCustomData2 carrying the network's application key
        // fetched with getAppKey(0); otherwise UserAddCustomData is built from the bytes and
        // command alone.
        if (useAppKey) {
            final MeshNetwork network = meshManager.getNetworkManager().getMeshNetwork();
            final ApplicationKey applicationKey = network.getAppKey(0);
            final UserAddCustomData2 message = new UserAddCustomData2(applicationKey, bytes, commandByte);
            sendMeshMessage(message);
        } else {
            final UserAddCustomData message = new UserAddCustomData(bytes, commandByte);
            sendMeshMessage(message);
        }
    }


    //弹窗
    private void showOptionDialog(
            String title,
            List dataList,
            TextView targetTextView
    ) {
        // Starts at the middle item (size 2 gives 1); if an item's text equals the label's current
        // text, that item's position is used instead so the dialog opens on the value shown.
        int defaultSelectedPos = dataList.size() / 2; // 默认选中中间项
        int index = 0;
        for (Object item : dataList) {
            if (item.toString().equals(targetTextView.getText())) {
                defaultSelectedPos = index;
                continue;
            }
            index++;
        }

        // 创建并弹出弹窗
        ItemSelectDialog dialog = new ItemSelectDialog(
                this,       // 上下文
                title,      // 弹窗标题
                dataList,   // 数据列表（List<String>）
                defaultSelectedPos, // 默认选中位置
                true,
                true
        );

        // 处理选择回调
        dialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            // Sets the tapped label to the chosen text, then maps the choice to one character of
            // byte2Buffer: any open text writes '1', any close text writes '0', and the label id
            // picks the position. Each branch sends an empty command-1 request and builds a
            // ConfigMessage from the node address and the five buffers in order byte0 to byte4.
            @Override
            public void onSelect(String selValue, int pos) {
                // 更新点击的TextView显示
                targetTextView.setText(selValue);

                //解析用户操作
                switch (selValue) {
                    // Chinese, "ON" and "Open" texts are matched so the branch holds whatever
                    // language the string resources supply.
                    case "开启":
                    case "ON":
                    case "Open":
                        // Positions used: record UA 2, automatic recording 3, low cut 4, HFB 5,
                        // safety track 6, mute 7. These are the same indexes the Tx1Datas observer
                        // reads with getBit, so a value written here lines up with the one the
                        // device reports back.
                        switch (targetTextView.getId()) {
                            case R.id.set_HFB:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(5, 6, "1");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_LowCut:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(4, 5, "1");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_automatic_recording:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(3, 4, "1");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_mute:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(7, 8, "1");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_recode_ua:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(2, 3, "1");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_safetytrack:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(6, 7, "1");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                        }
                        break;

                    // Mirror of the open branch with '0' at the same position for each label.
                    case "关闭":
                    case "OFF":
                    case "Close":
                        switch (targetTextView.getId()) {
                            case R.id.set_HFB:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(5, 6, "0");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_LowCut:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(4, 5, "0");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_automatic_recording:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(3, 4, "0");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_mute:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(7, 8, "0");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_recode_ua:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(2, 3, "0");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                            case R.id.set_safetytrack:
                                AppLog.i("TAG", "");
                                sendData(new byte[]{}, 1);
                                byte2Buffer.replace(6, 7, "0");
                                new ConfigMessage(
                                        meshNode.getUnicastAddress(),
                                        byte0Buffer.toString(),
                                        byte1Buffer.toString(),
                                        byte2Buffer.toString(),
                                        byte3Buffer.toString(),
                                        byte4Buffer.toString()
                                );
                                break;
                        }
                        break;
                    // Bit-depth choices write position 1, where 0 is "32-bit Float" and 1 is
                    // "24-bit", the same order as bitDepthOptions.
                    case "32-bit Float":
                        sendData(new byte[]{}, 1);
                        byte2Buffer.replace(1, 2, "0");
                        new ConfigMessage(
                                meshNode.getUnicastAddress(),
                                byte0Buffer.toString(),
                                byte1Buffer.toString(),
                                byte2Buffer.toString(),
                                byte3Buffer.toString(),
                                byte4Buffer.toString()
                        );
                        break;
                    case "24-bit":
                        sendData(new byte[]{}, 1);
                        byte2Buffer.replace(1, 2, "1");
                        new ConfigMessage(
                                meshNode.getUnicastAddress(),
                                byte0Buffer.toString(),
                                byte1Buffer.toString(),
                                byte2Buffer.toString(),
                                byte3Buffer.toString(),
                                byte4Buffer.toString()
                        );
                        break;
                }
            }

            // Cancelling leaves the label and buffers untouched.
            @Override
            public void onCancel() {
                // 取消选择的处理
            }
        });
        dialog.show();

    }

    /**
     * Left empty; this screen receives device state through the PlayTimer keys observed in
     * onCreate.
     */
    @Override
    public void onMessageReceived(MeshMessage message) {

    }

    private void initViews() {
        binding.titleLabel.setText(getString(R.string.tx1_setting));
        // Every clickable row routes to onClick, which tells them apart by view id.
        binding.backButton.setOnClickListener(this::onClick);
        binding.lowCutRow.setOnClickListener(this);
        binding.hfbRow.setOnClickListener(this);
        binding.muteRow.setOnClickListener(this);
        binding.safetyTrackRow.setOnClickListener(this);
        binding.automaticRecordingRow.setOnClickListener(this);
        binding.bitDepthRow.setOnClickListener(this);
        binding.recordUaRow.setOnClickListener(this);
        binding.clearRow.setOnClickListener(this);
    }

    @Override
    public void onMeshReady() {

    }

    @Override
    public void onMeshStateChanged() {

    }

    /**
     * Gives up when already connected or when Bluetooth or location permission is missing;
     * otherwise it starts a CONNECT scan if the connection state allows a reconnect. Any exception
     * is swallowed, so a failed attempt just waits for the next ten-tick retry from pollRunnable.
     */
    private void connectIfNeeded() {
        try {
            if (meshViewModel.getConnectionManager().getState().isConnected()) {
                return;
            }

            // Both permissions are required; lacking either one returns before any scan is
            // started.
            if (!MeshUtils.hasBluetoothPermission(this) ||
                    !MeshUtils.hasLocationPermission(this)) {
                return;
            }

            if (meshViewModel.getConnectionManager().getState().canReconnect() && !
                    meshViewModel.getConnectionManager().getState().isConnected()) {

                meshViewModel.getConnectionManager()
                        .startScan(BleCommand.CONNECT);

            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds the clear dialog from the cached remaining memory and recording time; memoryText and
     * recordingTimeText are kept in fields so later Tx1_Storage and Tx1_RecordTime updates refresh
     * the open dialog.
     */
    public final void showClearDialog() {
        View dialogContentView = View.inflate(this, R.layout.dialog_set_tx1_tx2_clear_vm40, null);
        CustomDialog clearDialog = new CustomDialog(this);
        clearDialog.setView(dialogContentView);
        View txCl = dialogContentView.findViewById(R.id.tx_cl);
        memoryText = (TextView) dialogContentView.findViewById(R.id.set_tx_G);
        recordingTimeText = (TextView) dialogContentView.findViewById(R.id.set_tx_H);

        memoryText.setText(getString(R.string.Remaining_Memory, remainingMemory));
        recordingTimeText.setText(getString(R.string.Remaining_Recording_Time, remainingRecordingTime));
        // Tapping tx_cl marks it selected and forwards to the agree button, so both views lead to
        // the format confirmation.
        txCl.setOnClickListener(view -> {
            txCl.setSelected(true);
            dialogContentView.findViewById(R.id.tv_agree).performClick();
        });

        // Agree closes this dialog and opens the format confirmation, passing clearDialog so it
        // can be dismissed there.
        dialogContentView.findViewById(R.id.tv_agree).setOnClickListener(view -> showConfirmFormatDialog(clearDialog, view));
    }

    /**
     * Safe to call repeatedly: it does nothing when no timer exists, and otherwise also resets
     * timerTicks so a later start gets a fresh timeout.
     */
    public final void stopTimer() {
        if (formattingTimer != null) {
            formattingTimer.cancel();
            formattingTimer = null;
            timerTicks = 0;
        }
    }

    /**
     * Runs on a background Timer thread once per second after a one-second delay. If no Tx1Clear
     * result stops it first, the dialog is switched to failure on the eleventh tick (timerTicks >
     * 10, about eleven seconds) while it is still showing.
     */
    public final void startFormattingTimer() {
        // The null check keeps a second timer from starting, for example when onResume restarts
        // it.
        if (formattingTimer == null) {
            formattingTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    AppLog.w("TAG", "set data");
                    timerTicks += 1;
                    // Checks that the dialog exists and is showing, so no failure is drawn after
                    // it was dismissed.
                    if (formattingDialog != null && timerTicks > 10 && formattingDialog.isShowing()) {

                        // View changes are posted to the UI thread because this task runs on the
                        // Timer's own thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                formattingStatusImage.clearAnimation();
                                formattingTitle.setText(getString(R.string.Formatting_failed_tx1));
                                formattingStatusImage.setImageResource(R.drawable.upgrade_fail);
                                confirmButton.setVisibility(View.VISIBLE);
                            }
                        });
                        // Cancelling from inside the task is allowed by Timer; the current run
                        // finishes and no further runs follow.
                        stopTimer();
                    }
                }
            };
            // First run after 1000 ms, then every 1000 ms.
            formattingTimer.schedule(timerTask, 1000, 1000);
        }
    }


    /**
     * Bound to the confirm button, which is only shown once a success or failure result is drawn.
     */
    public final void dismissFormattingDialog(View view) {
        formattingDialog.dismiss();
    }

    /**
     * Replaces the confirmation with a non-cancelable waiting dialog, starts the spinner and the
     * timeout timer, then sends the format command. The result comes back on the Tx1Clear key,
     * whose observer stops the spinner, shows success or failure and stops the timer.
     */
    public final void startFormatting(CustomDialog dialog, View view) {
        dialog.dismiss();
        View dialogContentView = View.inflate(this, R.layout.dialog_formatting_waiting, null);
        formattingDialog = new CustomDialog(this);
        formattingDialog.setView(dialogContentView);
        // Not cancelable, so the user can only leave through the confirm button after a result
        // appears.
        formattingDialog.setCancelable(false);
        formattingTitle = (TextView) dialogContentView.findViewById(R.id.dialog_title);
        formattingStatusImage = (ImageView) dialogContentView.findViewById(R.id.formatting_status);
        formattingStatusImage.startAnimation(MeshUtils.loadRotateAnimation(this));
        confirmButton = (Button) dialogContentView.findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(
                this::dismissFormattingDialog);
        // Timer starts before the command is sent, so the timeout also covers a send that never
        // gets a reply.
        startFormattingTimer();
        formattingTitle.setText(getString(R.string.Formatting_tx1));
        // Format request: bytes 0x0A, 0x01 with command 1.
        sendData(new byte[]{0x0A, 0x01}, 1);
    }

    /**
     * Second step of the format flow: dismisses the dialog passed in and offers cancel, which only
     * closes it, or confirm, which moves on to startFormatting.
     */
    public final void showConfirmFormatDialog(CustomDialog dialog, View view) {
        dialog.dismiss();
        CustomDialog formatConfirmDialog = new CustomDialog(this);
        View dialogContentView = View.inflate(this, R.layout.dialog_memory_formatting, null);
        TextView formattingHintTextView = (TextView) dialogContentView.findViewById(R.id.dialog_title);
        formattingHintTextView.setText(getString(R.string.Confirm_to_tx1));
        formatConfirmDialog.setView(dialogContentView);
        dialogContentView.findViewById(R.id.bt_cancel).setOnClickListener(view1 -> formatConfirmDialog.dismiss());
        dialogContentView.findViewById(R.id.bt_confirm).setOnClickListener(view1 ->
                startFormatting(formatConfirmDialog, view1));
    }

    //点击
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Back finishes at once. Clear needs both an accepted click and the connected flag (bit 0
        // of Byte0); the other rows only need MeshUtils.isClickAccepted before opening their
        // option dialog.
        int id = v.getId();
        if (id == R.id.back) {
            this.finish();
            return;
        }
        if (id == R.id.clear) {
            // A rejected click and a disconnected device both show the not-connected tip.
            if (!MeshUtils.isClickAccepted() || !connected) {
                MeshUtils.showTip(this, getString(R.string.Device_not_connected));
                return;
            }
            // A command-0 request carrying byte 44 is sent before the clear dialog is built.
            sendData(new byte[]{44}, 0);
            showClearDialog();


        } else if (id == R.id.HFB_rl) {
            if (!MeshUtils.isClickAccepted()) {
                return;
            }
            // Each row passes its transitionName as the dialog title, the choice list and the
            // label that the selection updates.
            showOptionDialog(binding.hfbRow.getTransitionName(), onOffOptions, binding.setHfbLabel);

        } else if (id == R.id.LowCut_rl) {
            if (!MeshUtils.isClickAccepted()) {
                return;
            }
            showOptionDialog(binding.lowCutRow.getTransitionName(), onOffOptions, binding.setLowCutLabel);
        } else if (id == R.id.mute_rl) {
            if (!MeshUtils.isClickAccepted()) {
                return;
            }
            showOptionDialog(binding.muteRow.getTransitionName(), onOffOptions, binding.setMuteLabel);

        } else if (id == R.id.automatic_recording_rl) {
            if (!MeshUtils.isClickAccepted()) {
                return;
            }
            showOptionDialog(binding.automaticRecordingRow.getTransitionName(), onOffOptions, binding.setAutomaticRecordingLabel);

        } else if (id == R.id.bit_depth_rl) {
            if (!MeshUtils.isClickAccepted()) {
                return;
            }
            showOptionDialog(binding.bitDepthRow.getTransitionName(), bitDepthOptions, binding.setBitDepthLabel);

        } else if (id == R.id.record_ua_rl) {
            if (!MeshUtils.isClickAccepted()) {
                return;
            }
            showOptionDialog(binding.recordUaRow.getTransitionName(), onOffOptions, binding.setRecodeUaLabel);

        } else if (id == R.id.SafetyTrack_rl) {
            if (!MeshUtils.isClickAccepted()) {
                return;
            }
            showOptionDialog(binding.safetyTrackRow.getTransitionName(), onOffOptions, binding.setSafetyTrackLabel);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and the observers below touch its views.
        binding = NodeTxSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        // meshManager comes from the base class and is assigned here; sendData, sendMeshMessage
        // and pollRunnable all read it.
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        meshViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        // Option lists are filled before any observer can index offOnOptions or bitDepthOptions.
        observeMeshState();
        initOptionLists();
        initViews();
        // Everything below needs a selected node; without one no PlayTimer key is observed,
        // meshNode stays null and only the connection-state observer is registered.
        if (meshManager.getSelectedNodeLiveData().getValue() != null) {
            meshNode = meshManager.getSelectedNodeLiveData().getValue();
            if (meshNode.getNodeName().contains("") || meshNode.getNodeName().contains("")) {
                useAppKey = true;
            } else {
                useAppKey = false;
            }
            // AllByte needs at least 16 hex characters: pairs at 6-7, 8-9, 10-11, 12-13 and 14-15
            // become byte4, byte3, byte2, byte1 and byte0. Each pair is parsed base 16 and cast to
            // byte, so "A5" gives 165, then -91, before conversion to eight bits. A shorter string
            // throws in substring.
            PlayTimer.getInstance().getPlayState("AllByte" + meshNode.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    AppLog.i("TAGGG", "" + s);
                    byte4Buffer.replace(0, 8, MeshUtils.byteToBinary8(
                            (byte) Integer.parseInt(s.substring(6, 8), 16))
                    );
                    byte3Buffer.replace(0, 8, MeshUtils.byteToBinary8(
                            (byte) Integer.parseInt(s.substring(8, 10), 16))
                    );
                    byte2Buffer.replace(0, 8, MeshUtils.byteToBinary8(
                            (byte) Integer.parseInt(s.substring(10, 12), 16))
                    );
                    byte1Buffer.replace(0, 8, MeshUtils.byteToBinary8(
                            (byte) Integer.parseInt(s.substring(12, 14), 16))
                    );
                    byte0Buffer.replace(0, 8, MeshUtils.byteToBinary8(
                            (byte) Integer.parseInt(s.substring(14, 16), 16))
                    );
                    AppLog.i("TAGGG", "byte4:" + byte4Buffer + ", byte3:" + byte3Buffer + ", byte2:" + byte2Buffer + ""
                            + byte1Buffer + ", byte0:" + byte0Buffer
                    );
                }
            });
            // Byte0 also sets connected from its bit 0, which gates the clear row in onClick.
            PlayTimer.getInstance().getPlayState("Byte0" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    byte0Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) (s).intValue()));
                    Integer unint = MeshUtils.getBit(s, 0);
                    connected = unint == 1;
                }
            });
            PlayTimer.getInstance().getPlayState("Byte1" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    byte1Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) (s).intValue()));
                }
            });
            // Tx1Datas is the settings byte: it refreshes byte2Buffer and publishes each bit to
            // its own key, which drives the matching label observer below. Bit 0 goes to
            // TX1_Record, 1 to Tx1Bitdepth, 2 to Tx1RecordUA, 6 to Tx1SafetyTrack and 7 to
            // Tx1Mute.
            PlayTimer.getInstance().getPlayState("Tx1Datas" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    byte2Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) (s).intValue()));
                    // Bit 0 is converted to a Boolean because TX1_Record is observed as a Boolean.
                    Integer unint = MeshUtils.getBit(s, 0);
                    Boolean aBoolean = unint == 1;
                    PlayTimer.getInstance().getPlayState("TX1_Record" + meshNode.getUnicastAddress(), Boolean.class).setValue(aBoolean);
                    unint = MeshUtils.getBit(s, 1);
                    PlayTimer.getInstance().getPlayState("Tx1Bitdepth" + meshNode.getUnicastAddress(), Integer.class).setValue(unint);
                    unint = MeshUtils.getBit(s, 2);
                    PlayTimer.getInstance().getPlayState("Tx1RecordUA" + meshNode.getUnicastAddress(), Integer.class).setValue(unint);

                    // Bits 3, 4 and 5 are published under keys built from the node's unicast
                    // address.
                    unint = MeshUtils.getBit(s, 3);
                    PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).setValue(unint);
                    unint = MeshUtils.getBit(s, 4);
                    PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).setValue(unint);
                    unint = MeshUtils.getBit(s, 5);
                    PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).setValue(unint);
                    unint = MeshUtils.getBit(s, 6);
                    PlayTimer.getInstance().getPlayState("Tx1SafetyTrack" + meshNode.getUnicastAddress(), Integer.class).setValue(unint);
                    unint = MeshUtils.getBit(s, 7);
                    PlayTimer.getInstance().getPlayState("Tx1Mute" + meshNode.getUnicastAddress(), Integer.class).setValue(unint);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Datas" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    byte3Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) (s).intValue()));
                }
            });
            PlayTimer.getInstance().getPlayState("Byte4" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    byte4Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) (s).intValue()));
                }
            });
            // While TX1_Record is true the overlays on the bit-depth and clear rows are shown.
            PlayTimer.getInstance().getPlayState("TX1_Record" + meshNode.getUnicastAddress(), Boolean.class).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    binding.bitDepthUnclick.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    binding.clearUnclick.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            });
            // The bit value indexes bitDepthOptions, so a 1 shows "24-bit".
            PlayTimer.getInstance().getPlayState("Tx1Bitdepth" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    binding.setBitDepthLabel.setText((String) bitDepthOptions.get(s));
                }
            });
            // On/off label observers index offOnOptions with the bit, so 0 shows the close text
            // and 1 the open text; a value other than 0 or 1 would fall outside the two-item list.
            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    binding.setLowCutLabel.setText((String) offOnOptions.get(s));
                }
            });
            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    binding.setHfbLabel.setText((String) offOnOptions.get(s));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Mute" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    binding.setMuteLabel.setText((String) offOnOptions.get(s));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1SafetyTrack" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    //safetyTrackRow
                    binding.setSafetyTrackLabel.setText((String) offOnOptions.get(s));

                }
            });
            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    //automaticRecordingRow
                    binding.setAutomaticRecordingLabel.setText((String) offOnOptions.get(s));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1RecordUA" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    binding.setRecodeUaLabel.setText((String) offOnOptions.get(s));
                }
            });
            // Updates the clear dialog's text only when it has been opened, and always caches the
            // value for the next time it opens.
            PlayTimer.getInstance().getPlayState("Tx1_RecordTime" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    if (recordingTimeText != null) {
                        recordingTimeText.setText(getString(R.string.Remaining_Recording_Time, s));
                    }
                    remainingRecordingTime = s;
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1_Storage" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    if (memoryText != null) {
                        memoryText.setText(getString(R.string.Remaining_Memory, s));
                    }
                    remainingMemory = s;
                }
            });
            // Format result: 1 means success and any other value failure; either way the spinner
            // stops, the confirm button appears and the timeout timer is cancelled.
            PlayTimer.getInstance().getPlayState("Tx1Clear" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    formattingStatusImage.clearAnimation();
                    confirmButton.setVisibility(View.VISIBLE);
                    if (s == 1) {
                        formattingTitle.setText(getString(R.string.Formatting_succeed_tx1));
                        formattingStatusImage.setImageResource(R.drawable.upgrade_success);
                    } else {
                        formattingTitle.setText(getString(R.string.Formatting_failed_tx1));
                        formattingStatusImage.setImageResource(R.drawable.upgrade_fail);
                    }
                    stopTimer();
                }
            });

            // A reply resets the entry for the reported value to 0 and restarts the six-tick wait
            // in pollRunnable.
            PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer s) {
                    receivedMap.put(s, 0);
                    receivedWaitCount = 0;
                    deviceReceived = true;

                }
            });

            // Replaces receivedMap wholesale with the parsed JSON, so entries added locally before
            // this event are discarded.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    receivedMap = MeshUtils.parseJsonIntMap(s);
                }
            });
        }
        // Every connection-state change gives onDevicesChanged a chance to connect.
        meshViewModel.getConnectionManager().getState().observe(this, fq -> onDevicesChanged(fq));
    }

    /**
     * Only acts while the mesh is not ready and the device manager lists at least one device; it
     * then connects to the first one. Exceptions are swallowed.
     */
    private void onDevicesChanged(ConnectionState connectionState) {
        try {
            connectedDevices = meshViewModel.getConnectionManager().getDeviceManager().getDevices();
            if (!meshManager.getMeshState().isReady() && connectedDevices.size() > 0) {
                ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) connectedDevices.get(0);
                deviceViewModel.connect(this, device, true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills both lists in opposite order: offOnOptions is [close, open] for decoding bits and
     * onOffOptions is [open, close] for the dialogs.
     */
    private void initOptionLists() {
        offOnOptions.add(getString(R.string.close));
        offOnOptions.add(getString(R.string.open));
        onOffOptions.add(getString(R.string.open));
        onOffOptions.add(getString(R.string.close));
    }

    /**
     * Writes receivedMap as JSON to On_Line_data before teardown so its observers can pick up the
     * latest map, then removes the poll loop.
     */
    @Override
    public void onDestroy() {

        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).setValue(MeshUtils.mapToJsonString(receivedMap));
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop cancels the format timer, so it is restarted here if the waiting dialog is still
        // up; the timeout counts from zero again.
        if (formattingDialog != null && formattingDialog.isShowing()) {
            startFormattingTimer();
        }
        // Removing before posting keeps exactly one poll loop running however often onResume is
        // called.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stops polling and the format timer while the screen is not visible.
        handler.removeCallbacks(pollRunnable);
        stopTimer();
        super.onStop();
    }

    /**
     * Reads the selected node again at send time and addresses the PDU to its unicast address; it
     * does nothing when the mesh is not ready or no node is selected, and only prints an
     * IllegalArgumentException.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (meshManager.getMeshState().isReady()) {
                ProvisionedMeshNode node = meshManager.getSelectedNodeLiveData().getValue();
                if (node != null) {
                    meshManager.getNetworkApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

}
