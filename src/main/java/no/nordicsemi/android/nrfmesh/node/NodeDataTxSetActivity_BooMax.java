/*
 * Shows and edits the settings of the TX1 and TX2 sides of the selected mesh node: mic pattern,
 * gain, denoise, automatic recording, bit depth, record UA and light output. It also runs a flow
 * that clears a side's storage. Node state arrives as values posted on PlayTimer keys that end
 * with the node's unicast address. The observers registered in onCreate copy each byte into an
 * eight-character bit string and pass its bits on to further keys that drive the labels. User
 * edits go the other way: a dialog sends a payload through sendData, patches the matching bit
 * string and builds a ConfigMessage from all six strings. A handler runnable started in onStart
 * polls the node every two seconds while connected and tries to reconnect about every ten seconds
 * otherwise, and a java.util.Timer limits how long the clear flow waits for a result.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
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
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

import unnamed.AppLog;
import unnamed.BaseActivity4;
import unnamed.BleCommand;
import unnamed.ConfigMessage;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeTxSetBinding;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataTxSetActivity_BooMax extends BaseActivity4 implements View.OnClickListener {
    /**
     * Selected node, assigned in onCreate only when the view model has one. Most handlers read its
     * unicast address without a null check, so they assume this assignment happened.
     */
    public ProvisionedMeshNode node;

    public NodeTxSetBinding binding; //绑定xml文件以操作组件

    public ScanViewModel scanViewModel;
    public ConnectionViewModel connectionViewModel;

    //各字节的二进制位字符串
    public StringBuffer tx2Data = new StringBuffer("00000000");
    /**
     * Each buffer holds exactly eight '0'/'1' characters. Every replace call swaps a range for a
     * string of the same length, for example replace(4, 6, "01"), so character indexes stay fixed.
     */
    public StringBuffer tx1Data = new StringBuffer("00000000");

    /**
     * Bit strings for the node's other four state bytes, filled by the Byte0 to Byte3 and AllByte
     * observers. byte3 holds both gain nibbles: indexes 0 to 3 for TX2 and 4 to 7 for TX1.
     */
    public StringBuffer byte3 = new StringBuffer("00000000");
    public StringBuffer byte2 = new StringBuffer("00000000");
    public StringBuffer byte1 = new StringBuffer("00000000");
    public StringBuffer byte0 = new StringBuffer("00000000");

    /**
     * Clear-flow timeout timer. It is non-null only between startTimer and stopTimer, and
     * startTimer does nothing while one is already running.
     */
    public Timer timer;
    /**
     * Ticks counted by the timer task, one per second. stopTimer resets it so that every new or
     * resumed wait starts from zero.
     */
    public int timeoutCounter;
    /**
     * Last record bit (bit 2) seen for each side. Each Tx*Datas observer ORs its fresh bit with
     * the other side's flag before posting TXRecord, so the overlay stays up while either side
     * records.
     */
    public boolean tx1RecordEnabled = false, tx2RecordEnabled = false;
    /**
     * Waiting dialog of the clear flow and its views. They stay null until startFormatting runs,
     * which is why the Tx1Clear and Tx2Clear observers null-check them.
     */
    public CustomDialog waitingDialog;
    public Button confirmButton;
    public TextView dialogTitle;
    public ImageView formattingStatus;

    /**
     * Views inside the clear dialog. They are null until showClearDialog first runs, and
     * afterwards the storage and record-time observers update them live.
     */
    public TextView tx1StorageView;
    public TextView tx2StorageView;
    public TextView tx1RecordTimeView;
    public TextView tx2RecordTimeView;
    /**
     * Last storage and record-time values received, cached so that showClearDialog can fill its
     * text right away when it opens.
     */
    public int tx2Storage;
    public int tx1Storage;
    public int tx2RecordTime;
    public int tx1RecordTime;


    /**
     * Filled from string resources in onCreate. The picker and observers use list positions as
     * values, so the order of the add calls decides which index means which option.
     */
    public final List<String> micPatterns = new ArrayList<>();
    public final List<String> denoiseLevels = new ArrayList<>();
    public final List<String> openCloseOptions = new ArrayList<>();
    public final List<String> closeOpenOptions = new ArrayList<>();
    /**
     * Index 0 is 32-bit and index 1 is 24-bit, matching bit 1 of the TX2 byte as the Bitdepth
     * observer reads it.
     */
    public final List<String> bitDepthOptions = new ArrayList<String>() {
        {
            add("32-bit Float");
            add("24-bit");
        }
    };

    /**
     * Throttle gate for sendSeekValue. It is cleared when a value is sent and set again by a
     * helper thread 500 ms later.
     */
    public boolean seekBarReady = true;
    /**
     * False while a seek bar is moving and true once the touch ends. sendSeekValue only sends
     * while it is false, so the stop handler's own send is not duplicated.
     */
    public boolean seekBarTracking = false;

    /**
     * Eleven gain labels indexed 0 to 10. The gain observers and seek bars use the 4-bit value
     * directly as the index, so values 11 to 15 have no label.
     */
    public final List<String> gainOptions = new ArrayList<String>() {
        {
            add("0");
            add("+2");
            add("+4");
            add("+6");
            add("+8");
            add("+10");
            add("+12");
            add("+14");
            add("+16");
            add("+18");
            add("+20");
        }
    };

    /**
     * Bit 7 of each side's byte. It decides whether that side's controls are enabled and whether
     * its clear can start.
     */
    public boolean tx1Connected = false, tx2Connected = false;

    //保活定时器
    public Handler handler = new Handler();
    /**
     * Seconds spent in the paused state set by Device_Received. The runnable only increments it
     * while isFormatting is true and resets it at 6.
     */
    public int count = 0;
    /**
     * One-second tick counter for the connected branch, wrapping 0 to 9. Its even values set the
     * two-second polling rhythm.
     */
    public int count2 = 0;
    /**
     * One-second tick counter for the disconnected branch, wrapping 0 to 9. Only value 0 triggers
     * a reconnect attempt.
     */
    public int count3 = 0;
    /**
     * Set by the Device_Received observer. While true, polling is skipped, and after six runnable
     * ticks it is cleared again.
     */
    public boolean isFormatting = false;
    /**
     * Once-per-second loop on the main-thread handler. onStart starts it, and onStop and onDestroy
     * remove it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposted first, so the loop keeps its one-second pace whichever branch below runs.
            handler.postDelayed(this, 1000);
            if (meshViewModel.getConnectionStatus().isConnected()) {
                // Once the mesh reports a connection, any scan still marked as connecting is
                // stopped.
                if (connectionViewModel.getRepository().getConnectionState().isConnecting())
                    connectionViewModel.getRepository().stopScan();

                // Ticks 0, 2, 4, 6 and 8 send an empty payload with time 0, so the node is queried
                // every two seconds unless the pause is active.
                if (count2 % 2 == 0 && !isFormatting) {
                    //轮询,每2s
                    sendData(new byte[]{}, 0);
                }
                count2 = (count2 + 1);
                // The counter wraps at 10; because 10 is even, the two-second rhythm continues
                // across the wrap.
                if (count2 >= 10) {
                    count2 = 0;
                }
            } else {
                // With count3 cycling 0 to 9, connectIfNeeded runs on the first disconnected tick
                // and then about every ten seconds.
                if (count3 == 0) {
                    connectIfNeeded();
                }
                count3 = (count3 + 1);
                if (count3 >= 10) {
                    count3 = 0;
                }
            }

            // The counter moves only while paused. Once it reaches 6, about six seconds after
            // Device_Received, polling resumes.
            if (isFormatting) {
                count++;
            }
            //超过6秒没有响应
            if (count >= 6) {
                isFormatting = false;
                count = 0;
                // After the pause ends, a DeviceDefaults is constructed for this node's address
                // and name; the object is not kept.
                new DeviceDefaults(node.getUnicastAddress(), node.getNodeName());
                AppLog.d("TTAAGG", node.getUnicastAddress() + "");
            }
        }
    };

    //定时尝试连接
    private void connectIfNeeded() {
        // Starts an auto-connect scan only if no connection attempt is under way, Bluetooth is on,
        // permissions are granted and the repository reports disconnected. Any exception is
        // swallowed, so a failed attempt only waits for the next ten-second try.
        try {
            if (connectionViewModel.getRepository().getConnectionState().isConnecting()) {
                return;
            }
            // Without Bluetooth or the needed permissions, the attempt is skipped quietly and
            // tried again on a later cycle.
            if (!MeshUtils.isBluetoothEnabled() || !MeshUtils.hasPermissions(this)) {
                return;
            }
            if (!connectionViewModel.getRepository().getConnectionState().isDisconnected()) {
                return;
            }
            if (connectionViewModel.getRepository().getConnectionState().isConnecting()) {
                return;
            }
            // Triggered from the runnable and not from the repository's own callbacks. The result
            // comes back through the connection-state observer set up in onCreate.
            connectionViewModel.getRepository().startScan(BleCommand.AUTO_CONNECT);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the clear-flow timeout: after a one-second delay, a task runs every second on the
     * Timer thread and counts ticks.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    AppLog.v("TAG", "set data");
                    // The counter rises even while no waiting dialog is showing. It is also reset
                    // by stopTimer, which both result observers and onStop call.
                    timeoutCounter++;
                    if (waitingDialog != null) {
                        // The timeout fires on the eleventh tick, about eleven seconds after
                        // start, and only while the waiting dialog is showing.
                        if (timeoutCounter > 10 && waitingDialog.isShowing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    formattingStatus.clearAnimation();
                                    // The failed text is picked by comparing the current title
                                    // with the TX2 formatting string, so any other title falls
                                    // back to the TX1 failure message.
                                    dialogTitle.setText(getString(dialogTitle.getText().toString().equals(getString(R.string.Formatting_tx2)) ? R.string.Formatting_failed_tx2 : R.string.Formatting_failed_tx1));
                                    formattingStatus.setImageResource(R.drawable.upgrade_fail);
                                    confirmButton.setVisibility(View.VISIBLE);
                                }
                            });
                            // Cancelling a java.util.Timer from inside its own task is allowed and
                            // makes this run the last one. The UI work runs on the main thread
                            // through runOnUiThread.
                            stopTimer();
                        }
                    }
                }
            };
            // Schedule with a fixed period: first run after 1000 ms, then every 1000 ms.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Cancels the timer, drops the reference and zeroes the tick counter, so a later startTimer
     * creates a fresh timer. Calling it when no timer runs does nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timeoutCounter = 0;
        }
    }

    /**
     * Mesh callbacks are left empty here; incoming data reaches this screen only through the
     * PlayTimer observers set up in onCreate.
     */
    @Override
    public void onMeshReady() {
    }

    @Override
    public void onMeshDisconnected() {
    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // Each row's handler is guarded by MeshUtils.isClickAccepted, so a rejected click opens
        // nothing; back is not guarded.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mic_rl:
                if (MeshUtils.isClickAccepted()) {
                    showMicDialog();
                }
                break;
            case R.id.gain_rl:
                if (MeshUtils.isClickAccepted()) {
                    showGainDialog();
                }
                break;
            case R.id.denoise_rl:
                if (MeshUtils.isClickAccepted()) {
                    showDenoiseDialog();
                }
                break;
            case R.id.automatic_recording_rl:
                if (MeshUtils.isClickAccepted()) {
                    // The row layout's transition name is used as the picker title, and the label
                    // view is the view the picker rewrites on selection.
                    showOptionPicker(
                            binding.automaticRecordingLayout.getTransitionName(),
                            openCloseOptions,
                            binding.setAutomaticRecordingView);
                }
                break;
            case R.id.bit_depth_rl:
                if (MeshUtils.isClickAccepted()) {
                    showOptionPicker(
                            binding.bitDepthLayout.getTransitionName(),
                            bitDepthOptions,
                            binding.setBitDepthView);
                }
                break;
            case R.id.light_out_rl:
                if (MeshUtils.isClickAccepted()) {
                    showBrightnessDialog("light");
                }
                break;
            case R.id.record_ua_rl:
                if (MeshUtils.isClickAccepted()) {
                    showOptionPicker(
                            binding.recordUaLayout.getTransitionName(),
                            openCloseOptions,
                            binding.setRecordUaView);
                }
                break;
            case R.id.clear:
                if (MeshUtils.isClickAccepted()) {
                    // Sends a 0x2C payload before the clear dialog opens, so the dialog is shown
                    // without waiting for any reply.
                    sendData(new byte[]{0x2C}, 0);
                    showClearDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 is omnidirectional and index 1 is cardioid.
     */
    private void loadMicOptions() {
        micPatterns.add(getString(R.string.Omnidirectional));
        micPatterns.add(getString(R.string.Cardioid_Pattern));
    }

    /**
     * Positions 0, 1 and 2 match the 2-bit denoise values 00, 01 and 10 as the denoise observers
     * read them.
     */
    private void loadDenoiseOptions() {
        denoiseLevels.add(getString(R.string.close));
        denoiseLevels.add(getString(R.string.low));
        denoiseLevels.add(getString(R.string.high));
    }

    /**
     * openCloseOptions lists "open" first for the pickers; closeOpenOptions lists "close" first so
     * that an observed bit value of 0 or 1 indexes straight to its label.
     */
    private void loadRecordOptions() {
        openCloseOptions.add(getString(R.string.open));
        openCloseOptions.add(getString(R.string.close));
        closeOpenOptions.add(getString(R.string.close));
        closeOpenOptions.add(getString(R.string.open));
    }

    /**
     * Opens a single-choice dialog preselected from the label's current text. On selection it
     * rewrites the label and, for recognised option texts, sends a payload and patches the
     * matching bit.
     */
    private void showOptionPicker(String title, List<String> optionList, TextView targetView) {
        // Falls back to the middle entry, index 1 for the two-item lists, when no option equals
        // the current text.
        int selected = optionList.size() / 2;
        int i = 0;
        // Example: with the list [Open, Close] and label "Close", Open fails and i becomes 1, then
        // Close matches and selected is 1. i does not advance on a match.
        for (Object l : optionList) {
            if (l.toString().equals(targetView.getText())) {
                selected = i;
            } else {
                i++;
            }
        }
        ItemSelectDialog itemSelectDialog = new ItemSelectDialog(this, title, optionList, selected, true, true);
        itemSelectDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String str, int selected) {
                // The label is set before any send, so it shows the new choice even if the node is
                // not connected and sendData returns early.
                targetView.setText(str);
                // The cases compare against the displayed text, so a branch runs only when the
                // resource strings read exactly as one of these literals; any other text only
                // updates the label.
                switch (str) {
                    case "Open":
                    case "ON":
                    case "开启":
                        AppLog.d("TAG", "");
                        //自动录音
                        if (targetView.getId() == R.id.set_automatic_recording) {
                            sendData(new byte[]{}, 1);
                            // Index 1 of tx1Data is the position the Tx1Datas observer reads as
                            // bit 1 for Automatic_Recording.
                            tx1Data.replace(1, 2, "1");
                            // The ConfigMessage is built after the replace so that it receives the
                            // updated tx1Data together with the other five strings.
                            new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        } else {
                            //早期录UA
                            sendData(new byte[]{}, 1);
                            // This branch covers every open/close picker other than automatic
                            // recording, which here means record UA at index 0 of tx1Data.
                            tx1Data.replace(0, 1, "1");
                            new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        }
                        break;
                    case "Close":
                    case "OFF":
                    case "关闭":
                        // Same split as the open case, writing 0 in place of 1 at the same index.
                        if (targetView.getId() == R.id.set_automatic_recording) {
                            sendData(new byte[]{}, 1);
                            tx1Data.replace(1, 2, "0");
                            new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());

                        } else {
                            sendData(new byte[]{}, 1);
                            tx1Data.replace(0, 1, "0");
                            new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        }
                        break;
                    case "32-bit Float":
                        // Bit depth lives at index 1 of tx2Data: 0 for 32-bit float and 1 for
                        // 24-bit, as the Tx2Datas observer reads it.
                        sendData(new byte[]{}, 1);
                        //采样为32位
                        tx2Data.replace(1, 2, "0");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        break;
                    case "24-bit":
                        sendData(new byte[]{}, 1);
                        //采样为24位
                        tx2Data.replace(1, 2, "1");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        break;
                    default:
                        break;
                }
            }
        });
        // The dialog keeps the listener, so the captured targetView is the one used when a choice
        // is made.
        itemSelectDialog.show();
    }

    /**
     * Builds the clear dialog, stores its storage and time views in fields so the observers can
     * refresh them, and wires the side selectors to the confirm step.
     */
    private void showClearDialog() {
        View view = View.inflate(this, R.layout.dialog_set_tx1_tx2_clear_boomax, null);

        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);

        View tx1Clear = view.findViewById(R.id.tx1_cl);
        View tx2Clear = view.findViewById(R.id.tx2_cl);

        // These field assignments replace views from any earlier clear dialog, so later updates go
        // to the newest one.
        tx1StorageView = view.findViewById(R.id.set_tx1_G);
        tx1RecordTimeView = view.findViewById(R.id.set_tx1_H);
        tx2StorageView = view.findViewById(R.id.set_tx2_G);
        tx2RecordTimeView = view.findViewById(R.id.set_tx2_H);

        // Shows the values cached by the observers, so the dialog opens with the last known
        // numbers rather than waiting for a new report.
        this.tx1StorageView.setText(getString(R.string.Remaining_Memory, tx1Storage));
        this.tx1RecordTimeView.setText(getString(R.string.Remaining_Recording_Time, tx1RecordTime));
        this.tx2StorageView.setText(getString(R.string.Remaining_Memory, tx2Storage));
        this.tx2RecordTimeView.setText(getString(R.string.Remaining_Recording_Time, tx2RecordTime));

        // Each selector gets both selector views so it can mark itself selected and clear the
        // other one.
        tx1Clear.setOnClickListener(v -> onTx1Clicked(tx2Clear, tx1Clear, view, v));
        tx2Clear.setOnClickListener(v -> onTx2Clicked(tx1Clear, tx2Clear, view, v));

        // The agree button carries the current selection into the confirm dialog; the selector
        // handlers also trigger it through performClick.
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> showFormatConfirmDialog(dialog, tx1Clear, tx2Clear, v));
    }

    /**
     * Selects TX1 and moves straight to confirmation only when bit 7 of the TX1 byte reports it
     * connected; otherwise a toast is shown and the selection alone remains.
     */
    public final void onTx1Clicked(View tx2Clear, View tx1Clear, View view, View v) {
        tx2Clear.setSelected(false);
        tx1Clear.setSelected(true);
        if(tx1Connected) {
            view.findViewById(R.id.tv_agree).performClick();
        } else {
            MeshUtils.showToast(this, getString(R.string.Device_not_connected));
        }
    }

    /**
     * Mirror of onTx1Clicked for TX2, gated on tx2Connected.
     */
    public final void onTx2Clicked(View tx1Clear, View tx2Clear, View view, View v) {
        tx1Clear.setSelected(false);
        tx2Clear.setSelected(true);
        if(tx2Connected) {
            view.findViewById(R.id.tv_agree).performClick();
        } else {
            MeshUtils.showToast(this, getString(R.string.Device_not_connected));
        }
    }

    /**
     * Closes the confirm dialog and opens a non-cancellable waiting dialog with a spinning status
     * icon. It then starts the timeout and sends the clear command for whichever side is selected.
     */
    public final void startFormatting(CustomDialog dialog, View tx1Clear, View tx2Clear, View v) {
        dialog.dismiss();

        View dialogView = View.inflate(this, R.layout.dialog_formatting_waiting, null);
        waitingDialog = new CustomDialog(this);
        waitingDialog.setView(dialogView);
        // Not cancellable, so the only ways out are the confirm button, which appears on success,
        // failure or timeout, and leaving the screen.
        waitingDialog.setCancelable(false);
        dialogTitle = dialogView.findViewById(R.id.dialog_title);
        formattingStatus = dialogView.findViewById(R.id.formatting_status);
        formattingStatus.startAnimation(MeshUtils.loadRotateAnimation(this));
        confirmButton = dialogView.findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(v1 -> dismissWaitingDialog(v1));
        // The timer starts before the command is sent, so even a command dropped by sendData while
        // disconnected ends in the timeout message.
        startTimer();
        // TX1 takes priority; if neither selector is selected, nothing is sent and the dialog
        // waits for the timeout.
        if(tx1Clear.isSelected()) {
            dialogTitle.setText(getString(R.string.Formatting_tx1));
            sendData(new byte[]{0x11, 0x01}, 1);
        } else {
            if(tx2Clear.isSelected()) {
                dialogTitle.setText(getString(R.string.Formatting_tx2));
                sendData(new byte[]{0x17, 0x01}, 1);
            }
        }
    }

    /**
     * Only dismisses the dialog. The views stay in their fields, so later Tx*Clear events still
     * update them.
     */
    public final void dismissWaitingDialog(View v) {
        waitingDialog.dismiss();
    }

    /**
     * Replaces the selection dialog with a confirm dialog titled for the selected side; confirming
     * leads to startFormatting and cancelling just closes it.
     */
    public final void showFormatConfirmDialog(CustomDialog selectDialog, View tx1Clear, View tx2Clear, View v) {
        selectDialog.dismiss();

        CustomDialog dialog = new CustomDialog(this);
        View customDialogView = View.inflate(this, R.layout.dialog_memory_formatting, null);
        // A local view that shadows the dialogTitle field. The field is assigned only in
        // startFormatting, for the waiting dialog.
        TextView dialogTitle = customDialogView.findViewById(R.id.dialog_title);
        if(tx1Clear.isSelected()) {
            dialogTitle.setText(getString(R.string.Confirm_to_tx1));
        } else {
            if(tx2Clear.isSelected()) {
                dialogTitle.setText(getString(R.string.Confirm_to_tx2));
            }
        }
        dialog.setView(customDialogView);
        View cancelFormatting = customDialogView.findViewById(R.id.bt_cancel);
        cancelFormatting.setOnClickListener(v1 -> dialog.dismiss());
        View confirmFormatting = customDialogView.findViewById(R.id.bt_confirm);
        // The confirm dialog itself is passed on, so startFormatting dismisses it before showing
        // the waiting dialog.
        confirmFormatting.setOnClickListener(v1 -> startFormatting(dialog, tx1Clear, tx2Clear, v1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // View models come from this activity's ViewModelProvider and must exist before initBase
        // and the observers, which use them.
        super.onCreate(savedInstanceState);
        binding = NodeTxSetBinding.inflate(getLayoutInflater()); //绑定xml文件
        setContentView(binding.getRoot());
        meshViewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionViewModel = (new ViewModelProvider(this)).get(ConnectionViewModel.class);
        scanViewModel = (new ViewModelProvider(this)).get(ScanViewModel.class);
        initBase();

        // The option lists are filled before any observer is registered, because observers index
        // into them as soon as a value arrives.
        loadMicOptions();
        loadDenoiseOptions();
        loadRecordOptions();

        bindClickListeners();

        // All observers below are registered only when a node is selected; with none, the screen
        // shows its layout with no data wiring.
        if (meshViewModel.getSelectedNode().getValue() != null) {
            //拿到已选节点
            node = meshViewModel.getSelectedNode().getValue();
            if (node.getNodeName().contains("") || node.getNodeName().contains("")) {
                useAppKeyData = true;
            } else {
                useAppKeyData = false;
            }
            // Receives the whole state as one hex string and overwrites all six bit strings. It
            // does not post the derived per-setting keys, so the labels update only through the
            // per-byte keys.
            PlayTimer.getInstance().getPlayState("AllByte" + node.getUnicastAddress(), String.class).observe(this, new Observer() {
                public void update(String genericExtraData) {
                    AppLog.d("TAGGG", "" + genericExtraData);
                    // Reads two hex digits per byte at character offsets 4, 6, 8, 10, 12 and 14,
                    // so the string needs at least 16 characters. Example: "8C" parses to 140,
                    // which the cast turns into byte -116.
                    tx2Data.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(genericExtraData.substring(4, 6), 16)));

                    tx1Data.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(genericExtraData.substring(6, 8), 16)));

                    byte3.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(genericExtraData.substring(8, 10), 16)));
                    byte2.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(genericExtraData.substring(10, 12), 16)));
                    byte1.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(genericExtraData.substring(12, 14), 16)));
                    byte0.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(genericExtraData.substring(14, 16), 16)));

                    AppLog.d("TAGGG", "byte4:" + tx1Data + ", byte3:" + byte3 + ", byte2:" + byte2 + "" + byte1 + ", byte0:" + byte0);

                }

                @Override
                public void onChanged(Object value) {
                    update((String) value);
                }
            });

            // Byte0 and Byte1 only refresh their bit strings; nothing else is derived from them
            // here.
            PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    byte0.replace(0, 8, MeshUtils.byteToBinary8(genericExtraData.byteValue()));//十进制的转换成二进制的字符串
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    byte1.replace(0, 8, MeshUtils.byteToBinary8(genericExtraData.byteValue()));//十进制的转换成二进制的字符串
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            // Besides refreshing byte2, turns bits 0 to 3 into a light level for the TX_Luminance
            // key.
            PlayTimer.getInstance().getPlayState("Byte2" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    byte2.replace(0, 8, MeshUtils.byteToBinary8(genericExtraData.byteValue()));//十进制的转换成二进制的字符串

                    AppLog.d("TAG-NCAV", "Byte2 = " + genericExtraData);
                    // The four getBit results are joined in the order 0, 1, 2, 3 and parsed as
                    // binary. Example: 0, 1, 0, 1 gives "0101", which is 5 and shows as 50%.
                    String temp2 = "" + MeshUtils.getBit(genericExtraData, 0) + MeshUtils.getBit(genericExtraData, 1) + MeshUtils.getBit(genericExtraData, 2) + MeshUtils.getBit(genericExtraData, 3);

                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("TX_Luminance" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(temp2, 2));
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            // Splits the byte into two 4-bit gain indexes: bits 0 to 3 for TX2 and bits 4 to 7 for
            // TX1, matching the nibbles the gain seek bars write into byte3.
            PlayTimer.getInstance().getPlayState("Byte3" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    byte3.replace(0, 8, MeshUtils.byteToBinary8(genericExtraData.byteValue()));//十进制的转换成二进制的字符串
                    AppLog.d("TAG-NCAV", "Byte3 = " + genericExtraData);
                    String temp2 = "" + MeshUtils.getBit(genericExtraData, 0) + MeshUtils.getBit(genericExtraData, 1) + MeshUtils.getBit(genericExtraData, 2) + MeshUtils.getBit(genericExtraData, 3);

                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("Tx2Gain" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(temp2, 2));

                    // Example: getBit values 1, 0, 1, 0 give "1010", which is 10, the last entry
                    // "+20" in gainOptions.
                    String temp3 = "" + MeshUtils.getBit(genericExtraData, 4) + MeshUtils.getBit(genericExtraData, 5) + MeshUtils.getBit(genericExtraData, 6) + MeshUtils.getBit(genericExtraData, 7);

                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("Tx1Gain" +node.getUnicastAddress(), Integer.class).post(Integer.parseInt(temp3, 2));

                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            // Decodes the TX1 byte: bit 0 is record UA, bit 1 automatic recording, bit 2
            // recording, bit 3 mic pattern, bits 4 and 5 denoise, and bit 7 connected.
            PlayTimer.getInstance().getPlayState("Tx1Datas" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    tx1Data.replace(0, 8, MeshUtils.byteToBinary8(genericExtraData.byteValue()));// 08->"00001000"
                    AppLog.d("TAG-NCAV", "Tx1Datas = " + genericExtraData);

                    //Record UA
                    Integer temp2 = MeshUtils.getBit(genericExtraData, 0);
                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("Record_UA" + node.getUnicastAddress(), Integer.class).post(temp2);


                    //Automatic recording
                    Integer temp3 = MeshUtils.getBit(genericExtraData, 1);
                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("Automatic_Recording" + node.getUnicastAddress(), Integer.class).post(temp3);


                    int temp4 = MeshUtils.getBit(genericExtraData, 2);
                    // Posted before tx1RecordEnabled is updated; the OR uses this fresh bit and
                    // TX2's last flag, so neither side's report hides the other.
                    PlayTimer.getInstance().
                            getPlayState("TXRecord", Boolean.class).post(temp4 == 1 || tx2RecordEnabled);

                    tx1RecordEnabled = temp4 == 1;

                    //TX1 Mic
                    Integer temp5 = MeshUtils.getBit(genericExtraData, 3);
                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("" +node.getUnicastAddress(), Integer.class).post(temp5);


                    //Tx1 Denoise
                    String temp6;
                    // The two bits are joined as bit 4 then bit 5, so 0 then 1 gives "01", which
                    // is 1 ("low"), and 1 then 0 gives "10", which is 2 ("high").
                    temp6 = "" + MeshUtils.getBit(genericExtraData, 4) + MeshUtils.getBit(genericExtraData, 5);
                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("Tx1Denoise" +node.getUnicastAddress(), Integer.class).post(Integer.parseInt(temp6, 2));

                    // Controls whether TX1's seek bar, mic buttons, denoise radios and clear
                    // selector are enabled the next time a dialog opens.
                    int temp8 = MeshUtils.getBit(genericExtraData, 7);
                    if (temp8 == 1) {
                        tx1Connected = true;
                    } else {
                         tx1Connected = false;
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            // Decodes the TX2 byte: bit 1 is bit depth, bit 2 recording, bit 3 mic pattern, bits 4
            // and 5 denoise, and bit 7 connected.
            PlayTimer.getInstance().getPlayState("Tx2Datas" + node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    tx2Data.replace(0, 8, MeshUtils.byteToBinary8(genericExtraData.byteValue())); //02->00000010

                    AppLog.d("TAG-NCAV", "Tx2Datas = " + genericExtraData);

                    //Tx2 Bitdepth, 0:32bit,1:24bit
                    Integer temp2 = MeshUtils.getBit(genericExtraData, 1);

                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("Bitdepth" +node.getUnicastAddress(), Integer.class).post(temp2);


                    // Mirrors the TX1 record handling: the combined flag is posted first, then
                    // this side's flag is stored.
                    int temp3 = MeshUtils.getBit(genericExtraData, 2);
                    PlayTimer.getInstance().
                            getPlayState("TXRecord", Boolean.class).post(temp3 == 1 || tx1RecordEnabled);
                    tx2RecordEnabled = temp3 == 1;

                    //TX2 Mic
                    Integer temp4 = MeshUtils.getBit(genericExtraData, 3);

                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("" +node.getUnicastAddress(), Integer.class).post(temp4);

                    //Tx2 Denoise
                    String temp5;
                    // Same two-bit denoise encoding as TX1: "00" means off, "01" low and "10"
                    // high.
                    temp5 = "" + MeshUtils.getBit(genericExtraData, 4) + MeshUtils.getBit(genericExtraData, 5);
                    //派发消息
                    PlayTimer.getInstance().
                            getPlayState("Tx2Denoise" +node.getUnicastAddress(), Integer.class).post(Integer.parseInt(temp5, 2));


                    // Gates the TX2 controls in the gain, mic, denoise and clear dialogs.
                    int temp7 = MeshUtils.getBit(genericExtraData, 7);
                    if (temp7 == 1) {
                        tx2Connected = true;
                    } else {
                        tx2Connected = false;
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });


            // Shows the two overlay views on the bit-depth and clear rows while either side
            // reports recording, and hides them otherwise.
            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).observe(this, new Observer() {
                public void update(Boolean genericExtraData) {
                    binding.bitDepthUnclickView.setVisibility(genericExtraData ? View.VISIBLE : View.GONE);
                    binding.clearUnclickView.setVisibility(genericExtraData ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onChanged(Object value) {
                    update((Boolean) value);
                }
            });

            PlayTimer.getInstance().getPlayState("" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    // The selected state of this icon is what showMicDialog reads to decide
                    // whether cardioid is preselected.
                    binding.setTx1MicImage.setSelected(1 == genericExtraData);
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            PlayTimer.getInstance().getPlayState("" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    binding.setTx2MicImage.setSelected(1 == genericExtraData);
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            // The range check keeps a 4-bit value from indexing past the eleven gain labels;
            // values 11 to 15 leave the label unchanged.
            PlayTimer.getInstance().getPlayState("Tx1Gain" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(genericExtraData <= 10 && genericExtraData >= 0) {
                        binding.setTx1GainView.setText(gainOptions.get(genericExtraData));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Gain" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(genericExtraData <= 10 && genericExtraData >= 0) {
                        binding.setTx2GainView.setText(gainOptions.get(genericExtraData));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            // Two bits can encode 3, but only 0 to 2 have labels, so a 3 leaves the text as it
            // was.
            PlayTimer.getInstance().getPlayState("Tx1Denoise" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(genericExtraData <= 2 && genericExtraData >= 0) {
                        binding.setTx1DenoiseView.setText(denoiseLevels.get(genericExtraData));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Denoise" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(genericExtraData <= 2 && genericExtraData >= 0) {
                        binding.setTx2DenoiseView.setText(denoiseLevels.get(genericExtraData));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            // A value of 0 shows "close" and 1 shows "open", through the close-first list.
            PlayTimer.getInstance().getPlayState("Automatic_Recording" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(genericExtraData <= 1 && genericExtraData >= 0) {
                        binding.setAutomaticRecordingView.setText(closeOpenOptions.get(genericExtraData));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            // A value of 0 shows "32-bit Float" and 1 shows "24-bit".
            PlayTimer.getInstance().getPlayState("Bitdepth" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(genericExtraData <= 1 && genericExtraData >= 0) {
                        binding.setBitDepthView.setText(bitDepthOptions.get(genericExtraData));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            PlayTimer.getInstance().getPlayState("TX_Luminance" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    // The level is shown times ten; showBrightnessDialog parses this text back and
                    // divides by ten to set its seek bar.
                    binding.setLightOutView.setText(genericExtraData * 10 + "%");
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            PlayTimer.getInstance().getPlayState("Record_UA" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(genericExtraData <= 1 && genericExtraData >= 0) {
                        binding.setRecordUaView.setText(closeOpenOptions.get(genericExtraData));
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            // Updates the open clear dialog, if any, and caches the value for the next time it
            // opens; the remaining storage and time observers work the same way.
            PlayTimer.getInstance().getPlayState("Tx2_RecordTime" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(tx2RecordTimeView != null) {
                        tx2RecordTimeView.setText(getString(R.string.Remaining_Recording_Time, genericExtraData));
                    }
                    AppLog.i("TAG", "" + genericExtraData);
                    tx2RecordTime = genericExtraData;
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2_Storage" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(tx2StorageView != null) {
                        tx2StorageView.setText(getString(R.string.Remaining_Memory, genericExtraData));
                    }
                    tx2Storage = genericExtraData;
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1_RecordTime" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(tx1RecordTimeView != null) {
                        tx1RecordTimeView.setText(getString(R.string.Remaining_Recording_Time, genericExtraData));
                    }
                    tx1RecordTime = genericExtraData;
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1_Storage" +node.getUnicastAddress(), Integer.class).observe(this, new Observer() {
                public void update(Integer genericExtraData) {
                    if(tx1StorageView != null) {
                        tx1StorageView.setText(getString(R.string.Remaining_Memory, genericExtraData));
                    }
                    tx1Storage = genericExtraData;
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });


            // The result of a TX1 clear: 1 means success and any other value failure. The timer is
            // stopped in either case, so the timeout message cannot overwrite the result.
            PlayTimer.getInstance().getPlayState("Tx1Clear" +node.getUnicastAddress(), Integer.class, false).observe(this, new Observer() {
                public void update(Integer arg) {
                    // If the waiting dialog was never built, only the timer is stopped.
                    if(formattingStatus != null && confirmButton != null && dialogTitle != null) {
                        formattingStatus.clearAnimation();
                        confirmButton.setVisibility(View.VISIBLE);
                        if(arg == 1) {
                            dialogTitle.setText(getString(R.string.Formatting_succeed_tx1));
                            formattingStatus.setImageResource(R.drawable.upgrade_success);
                        } else {
                            dialogTitle.setText(getString(R.string.Formatting_failed_tx1));
                            formattingStatus.setImageResource(R.drawable.upgrade_fail);
                        }
                    }
                    stopTimer();
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            // The TX2 counterpart of the Tx1Clear observer, with TX2 texts.
            PlayTimer.getInstance().getPlayState("Tx2Clear" +node.getUnicastAddress(), Integer.class, false).observe(this, new Observer() {
                public void update(Integer arg) {
                    if(formattingStatus != null && confirmButton != null && dialogTitle != null) {
                        formattingStatus.clearAnimation();
                        confirmButton.setVisibility(View.VISIBLE);
                        if(arg == 1) {
                            dialogTitle.setText(getString(R.string.Formatting_succeed_tx2));
                            formattingStatus.setImageResource(R.drawable.upgrade_success);
                        } else {
                            dialogTitle.setText(getString(R.string.Formatting_failed_tx2));
                            formattingStatus.setImageResource(R.drawable.upgrade_fail);
                        }
                    }
                    stopTimer();
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            // Receives a node address, looks the node up in the mesh network and sends it an empty
            // payload with time 0 through sendDataToAddress; whatever the node's name, the same
            // call is made.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer() { //添加进度观察
                public void update(Integer genericExtraData) {
                    final ProvisionedMeshNode receivedNode = meshViewModel.getMeshManagerApi().getMeshNetwork().getNode(genericExtraData);
                    AppLog.d("TAG-VM", genericExtraData + "" + node.getUnicastAddress() + "");

                    // getNode must find a node for the posted address, because its name is read
                    // directly.
                    switch (receivedNode.getNodeName()) {
                        case "BooMax": {
                            sendDataToAddress(new byte[]{}, 0, genericExtraData);
                        }
                        break;
                        case "VM40": {
                            sendDataToAddress(new byte[]{}, 0, genericExtraData);
                        }
                        break;
                        case "SD100": {
                            sendDataToAddress(new byte[]{}, 0, genericExtraData);
                        }
                        break;
                        default: {
                            sendDataToAddress(new byte[]{}, 0, genericExtraData);
                        }
                        break;
                    }
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });


            // Records the reporting address in receivedDevices and enters the paused state:
            // polling stops until the runnable counts six ticks.
            PlayTimer.getInstance().getPlayState("Device_Received" +node.getUnicastAddress(), Integer.class, false).observe(this, new Observer() {
                public void update(Integer deviceAddress) {
                    receivedDevices.put(deviceAddress, 0);
                    count = 0;
                    isFormatting = true;
                }

                @Override
                public void onChanged(Object value) {
                    update((Integer) value);
                }
            });

            // Replaces the whole map with the one parsed from the posted JSON; onDestroy posts the
            // map back on this same key.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer() {
                public void update(String genericExtraData) {
                    receivedDevices = MeshUtils.parseJsonIntMap(genericExtraData);
                }

                @Override
                public void onChanged(Object value) {
                    update((String) value);
                }
            });


        }
        // Registered whether or not a node was selected, so reconnection on state changes works in
        // both cases.
        connectionViewModel.getRepository().getConnectionState().observe(this, connectionState -> onConnectionStateChanged(connectionState));
    }

    @Override
    public void onDestroy() {
        // The map is posted as JSON on the key it is read from in onCreate, then the loop is
        // removed before the activity goes away.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(receivedDevices));
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * All rows share onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        binding.backLayout.setOnClickListener(this::onClick);
        binding.micLayout.setOnClickListener(this);
        binding.gainLayout.setOnClickListener(this);
        binding.denoiseLayout.setOnClickListener(this);
        binding.automaticRecordingLayout.setOnClickListener(this);
        binding.bitDepthLayout.setOnClickListener(this);
        binding.recordUaLayout.setOnClickListener(this);
        binding.lightOutLayout.setOnClickListener(this);
        binding.clearLayout.setOnClickListener(this);
    }

    /**
     * On each connection-state change, if the mesh is not connected but the repository lists
     * devices, connects to the first one. Exceptions, including a null device list, are swallowed.
     */
    private void onConnectionStateChanged(ConnectionState state) {
        try {
            connectedDevices = connectionViewModel.getRepository().getDeviceList().getDevices();
            if (!meshViewModel.getConnectionStatus().isConnected() && connectedDevices.size() > 0) {
                scanViewModel.connect(this, connectedDevices.get(0),true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop cancelled the timer, so a waiting dialog still on screen gets a fresh timeout
        // that starts again from zero ticks.
        if(waitingDialog != null && waitingDialog.isShowing()) {
            startTimer();
        }
    }

    /**
     * Chooses between the two custom message types in sendData and sendDataToAddress; it is set in
     * onCreate from the node's name.
     */
    public boolean useAppKeyData = false;
    /**
     * Device list captured from the repository on the last connection-state change; only its first
     * entry is used.
     */
    public List<ExtendedBluetoothDevice> connectedDevices;
    /**
     * A raw map keyed by node address, with 0 stored as the value on each Device_Received event;
     * it is round-tripped as JSON through the On_Line_data key.
     */
    public Map receivedDevices = new HashMap<>();

    @Override
    public void onStart() {
        super.onStart();

        // Posted without delay, so the first poll or reconnect check happens as soon as the screen
        // starts.
        handler.post(runnable);
        // MeshApplication.counter is reset to 0 each time this screen starts.
        MeshApplication.counter = 0;
    }

    @Override
    public void onStop() {
        // The loop and the timer are stopped together, so no polling or timeout runs while the
        // screen is hidden.
        handler.removeCallbacks(runnable);
        stopTimer();
        super.onStop();
    }

    /**
     * Sends a payload with a time value to the selected node and does nothing while the mesh is
     * disconnected. It is synchronized on the activity, so the main thread and the gain helper
     * thread cannot interleave sends.
     */
    private synchronized void sendData(byte[] meshPacket, int time) {
        AppLog.i("SendData", "" + Arrays.toString(meshPacket));
        if (!meshViewModel.getConnectionStatus().isConnected()) {
            return;
        }
        //发消息
        if (useAppKeyData) {
            final ApplicationKey applicationKey;
            // The custom message takes application key index 0 of the current network; the network
            // must have at least one app key.
            applicationKey = meshViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessageToNode(new UserAddCustomData2(applicationKey, meshPacket, time));
        } else {
            sendMessageToNode(new UserAddCustomData(meshPacket, time));
        }
    }

    /**
     * Like sendData but for an explicit address, and without the connection check;
     * sendMessageToAddress drops address 0.
     */
    private void sendDataToAddress(byte[] meshPacket, int time, int address) {
        //发消息
        if (useAppKeyData) {
            final ApplicationKey applicationKey;
            applicationKey = meshViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessageToAddress(new UserAddCustomData2(applicationKey, meshPacket, time), address);
        } else {
            sendMessageToAddress(new UserAddCustomData(meshPacket, time), address);
        }
    }

    private void sendMessageToAddress(MeshMessage message, int address) {
        // Address 0 is the unassigned address in Bluetooth mesh, so it is skipped rather than
        // passed to createMeshPdu.
        if (address != 0) {
            try {
                meshViewModel.getMeshManagerApi().createMeshPdu(address, message);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMessageToNode(MeshMessage message) {
        try {
            //先判断连接状态再判断取出的节点
            if (meshViewModel.getConnectionStatus().isConnected()) {
                // Reads the selected node again from the view model instead of the node field, so
                // the send follows the current selection.
                final ProvisionedMeshNode node = meshViewModel.getSelectedNode().getValue();
                if (node != null) {
                    meshViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the gain dialog with one seek bar per side, preset from the labels. The new value is
     * sent only when a drag ends, and that side's nibble in byte3 is then updated.
     */
    public final void showGainDialog() {
        View view = View.inflate(this, R.layout.dialog_set_tx1_tx2_gain_boomax, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        SeekBar tx1Seekbar = view.findViewById(R.id.tx1_seekbar);
        SeekBar tx2Seekbar = view.findViewById(R.id.tx2_seekbar);
        final TextView tx1Text = view.findViewById(R.id.tx1_text);
        final TextView tx2Text = view.findViewById(R.id.tx2_text);

        // The listeners are attached after these setProgress calls, so presetting the bars sends
        // nothing.
        for (int i = 0; i < gainOptions.size(); i++) {
            if (binding.setTx1GainView.getText().equals(gainOptions.get(i))) {
                tx1Seekbar.setProgress(i);
                tx1Text.setText(gainOptions.get(i));
            }
        }

        for (int i = 0; i < gainOptions.size(); i++) {
            if (binding.setTx2GainView.getText().equals(gainOptions.get(i))) {
                tx2Seekbar.setProgress(i);
                tx2Text.setText(gainOptions.get(i));
            }
        }

        // A side whose bit 7 is 0 gets a seek bar the user cannot move.
        tx1Seekbar.setEnabled(tx1Connected);
        tx2Seekbar.setEnabled(tx2Connected);
        tx1Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarTracking = false;
                tx1Text.setText(gainOptions.get(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTracking = true;
                // The bar's progress, 0 to 10, is sent directly as the second byte and doubles as
                // the gainOptions index for the label.
                sendData(new byte[]{0x0C, (byte) seekBar.getProgress()}, 1);
                binding.setTx1GainView.setText(gainOptions.get(tx1Seekbar.getProgress()));
                // TX1 gain goes into indexes 4 to 7 of byte3, the half the Byte3 observer reads as
                // Tx1Gain.
                byte3.replace(4, 8, MeshUtils.toBinaryNibble(seekBar.getProgress()));
                new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
            }
        });

        tx2Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                seekBarTracking = false;
                tx2Text.setText(gainOptions.get(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTracking = true;
                sendData(new byte[]{0x12, (byte) seekBar.getProgress()}, 1);
                binding.setTx2GainView.setText(gainOptions.get(tx2Seekbar.getProgress()));
                // TX2 gain goes into indexes 0 to 3 of byte3, the half read as Tx2Gain.
                byte3.replace(0, 4, MeshUtils.toBinaryNibble(seekBar.getProgress()));
                new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
            }
        });
    }

    /**
     * Builds the mic dialog with an omnidirectional and a cardioid button per side; each button
     * sends its choice, marks itself selected and patches bit 3 of that side's string.
     */
    public final void showMicDialog() {
        View view = View.inflate(this, R.layout.dialog_set_tx1_tx2_mic_boomax, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        ImageView tx1BallAndBiscuit = view.findViewById(R.id.tx1_ballandbiscuit);
        ImageView tx1Cardioid = view.findViewById(R.id.tx1_cardioid);
        ImageView tx2BallAndBiscuit = view.findViewById(R.id.tx2_ballandbiscuit);
        ImageView tx2Cardioid = view.findViewById(R.id.tx2_cardioid);

        tx1BallAndBiscuit.setEnabled(tx1Connected);
        tx1Cardioid.setEnabled(tx1Connected);
        tx2BallAndBiscuit.setEnabled(tx2Connected);
        tx2Cardioid.setEnabled(tx2Connected);
        tx1BallAndBiscuit.setOnClickListener(v -> selectTx1BallMic(tx1BallAndBiscuit, tx1Cardioid, v));
        tx1Cardioid.setOnClickListener(v -> selectTx1CardioidMic(tx1BallAndBiscuit, tx1Cardioid, v));
        tx2BallAndBiscuit.setOnClickListener(v -> selectTx2BallMic(tx2BallAndBiscuit, tx2Cardioid, v));
        tx2Cardioid.setOnClickListener(v -> selectTx2CardioidMic(tx2BallAndBiscuit, tx2Cardioid, v));

        // The click listeners are already attached, so this preselection runs the select method
        // and resends the current pattern to the node whenever the dialog opens.
        if(binding.setTx1MicImage.isSelected()) {
            tx1Cardioid.performClick();
        } else {
            tx1BallAndBiscuit.performClick();
        }

        if(binding.setTx2MicImage.isSelected()) {
            tx2Cardioid.performClick();
        } else {
            tx2BallAndBiscuit.performClick();
        }

    }

    /**
     * The TX1 side uses the 0x0D command, with 0x00 here and 0x01 for cardioid; the TX2 methods
     * use 0x13.
     */
    public final void selectTx1BallMic(ImageView tx1BallAndBiscuit, ImageView tx1Cardioid, View v) {
        tx1BallAndBiscuit.setSelected(true);
        tx1Cardioid.setSelected(false);
        sendData(new byte[]{0x0D, 0x00}, 1);
        binding.setTx1MicImage.setSelected(false);
        // Index 3 of tx1Data is the mic position the Tx1Datas observer reads as bit 3.
        tx1Data.replace(3, 4, "0");
        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
    }

    public final void selectTx1CardioidMic(ImageView tx1BallAndBiscuit, ImageView tx1Cardioid, View v) {
        tx1BallAndBiscuit.setSelected(false);
        tx1Cardioid.setSelected(true);
        sendData(new byte[]{0x0D, 0x01}, 1);
        binding.setTx1MicImage.setSelected(true);
        tx1Data.replace(3, 4, "1");
        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
    }

    public final void selectTx2BallMic(ImageView tx2BallAndBiscuit, ImageView tx2Cardioid, View v) {
        tx2BallAndBiscuit.setSelected(true);
        tx2Cardioid.setSelected(false);
        sendData(new byte[]{0x13, 0x00}, 1);
        binding.setTx2MicImage.setSelected(false);
        tx2Data.replace(3, 4, "0");
        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
    }

    public final void selectTx2CardioidMic(ImageView tx2BallAndBiscuit, ImageView tx2Cardioid, View v) {
        tx2BallAndBiscuit.setSelected(false);
        tx2Cardioid.setSelected(true);
        sendData(new byte[]{0x13, 0x01}, 1);
        binding.setTx2MicImage.setSelected(true);
        tx2Data.replace(3, 4, "1");
        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
    }

    /**
     * Builds the denoise dialog with an off, low and high radio per side, preset from the labels.
     * Each change sends a payload, writes the 2-bit code into indexes 4 and 5 and copies the
     * button text to the label.
     */
    public final void showDenoiseDialog() {
        View view = View.inflate(this, R.layout.dialog_set_tx1_tx2_denoise_boomax, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        RadioGroup tx1Radiogroup = view.findViewById(R.id.tx1_denoise_radiogroup);
        RadioGroup tx2Radiogroup = view.findViewById(R.id.tx2_denoise_radiogroup);
        RadioButton tx1Low = view.findViewById(R.id.low),
                tx1Hight = view.findViewById(R.id.high),
                tx1Off = view.findViewById(R.id.off);
        RadioButton tx2Low = view.findViewById(R.id.low2),
                tx2Hight = view.findViewById(R.id.high2),
                tx2Off = view.findViewById(R.id.off2);

        // Matching is against literal English and Chinese texts; a label that matches none leaves
        // the group unchecked.
        switch (binding.setTx1DenoiseView.getText().toString()) {
            case "OFF":
            case "关闭": {
                tx1Off.setChecked(true);
            }
            break;
            case "低":
            case "Low": {
                tx1Low.setChecked(true);
            }
            break;
            case "High":
            case "高": {
                tx1Hight.setChecked(true);
            }
            break;
        }

        switch (binding.setTx2DenoiseView.getText().toString()) {
            case "OFF":
            case "关闭": {
                tx2Off.setChecked(true);
            }
            break;
            case "Low":
            case "低": {
                tx2Low.setChecked(true);
            }
            break;
            case "High":
            case "高": {
                tx2Hight.setChecked(true);
            }
            break;
        }

        // Radios are disabled for a side whose bit 7 reports it disconnected.
        tx1Low.setEnabled(tx1Connected);
        tx1Hight.setEnabled(tx1Connected);
        tx1Off.setEnabled(tx1Connected);

        tx2Low.setEnabled(tx2Connected);
        tx2Hight.setEnabled(tx2Connected);
        tx2Off.setEnabled(tx2Connected);

        // Attached after the preset setChecked calls, so opening the dialog sends nothing.
        tx1Radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppLog.d("TAG", "checkedId = " + checkedId);
                switch (checkedId) {
                    case R.id.low: //Low
                        sendData(new byte[]{}, 1);
                        // "01" means low and "10" means high, which the Tx1Datas observer reads
                        // back as values 1 and 2.
                        tx1Data.replace(4, 6, "01");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        break;
                    case R.id.high: //High 转换成10
                        sendData(new byte[]{}, 1);
                        tx1Data.replace(4, 6, "10");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        break;
                    case R.id.off: //Off
                        sendData(new byte[]{}, 1);
                        tx1Data.replace(4, 6, "00");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                }
                //通过radiogroup的ID找到选中的RadioButton
                RadioButton rb = view.findViewById(tx1Radiogroup.getCheckedRadioButtonId());
                // The label text comes from the checked radio itself, so it follows the radio's
                // resource text and not a list entry.
                binding.setTx1DenoiseView.setText(rb.getText());
            }
        });

        tx2Radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppLog.d("TAG", "checkedId2 = " + checkedId);
                switch (checkedId) {
                    case R.id.low2: //Low
                        sendData(new byte[]{}, 1);
                        tx2Data.replace(4, 6, "01");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        break;
                    case R.id.high2: //High 转换成10
                        sendData(new byte[]{}, 1);
                        tx2Data.replace(4, 6, "10");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                        break;
                    case R.id.off2: //Off
                        sendData(new byte[]{}, 1);
                        tx2Data.replace(4, 6, "00");
                        new ConfigMessage(node.getUnicastAddress(), byte0.toString(), byte1.toString(), byte2.toString(), byte3.toString(), tx1Data.toString(), tx2Data.toString());
                }
                //通过radiogroup的ID找到选中的RadioButton
                RadioButton rb = view.findViewById(tx2Radiogroup.getCheckedRadioButtonId());
                binding.setTx2DenoiseView.setText(rb.getText());
            }
        });
    }

    /**
     * Builds a seek bar for the light level in steps of ten percent. Values are sent in throttled
     * form while dragging and once more when the drag ends.
     */
    public final void showBrightnessDialog(String str) {
        View view = View.inflate(this, R.layout.dialog_rx_screen_brightness, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        SeekBar brightnessSeekBar = view.findViewById(R.id.seekbar);
        TextView textView = view.findViewById(R.id.text);
        // The current level is parsed from the label, for example "50%" gives 50 and sets progress
        // 5.
        int value = Integer.parseInt(binding.setLightOutView.getText().toString().replace("%", ""));
        brightnessSeekBar.setProgress(value / 10);
        textView.setText(value + "%");
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textView.setText(seekBar.getProgress() * 10 + "%");
                seekBarTracking = false;
                // Intermediate values go through sendSeekValue with id 3, which sends at most one
                // value per 500 ms.
                sendSeekValue(3, seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.setLightOutView.setText(seekBar.getProgress() * 10 + "%");
                seekBarTracking = true;
                // The final position is always sent with the same 0x08 command that sendSeekValue
                // uses for id 3, so a value dropped by the throttle is still delivered.
                sendData(new byte[]{0x08, (byte) seekBar.getProgress()}, 1);
            }
        });

    }

    /**
     * Maps ids 1, 2 and 3 to the 0x0C, 0x12 and 0x08 commands with the bar's progress as the
     * value. Sending is limited to once per 500 ms through seekBarReady.
     */
    public final void sendSeekValue(int id, SeekBar seekBar) {
        // Further calls within the 500 ms window are dropped, not queued.
        if (seekBarReady) {
            seekBarReady = false;
            if (seekBarTracking == false) {
                switch (id) {
                    case 1: {
                        sendData(new byte[]{0x0C, (byte) seekBar.getProgress()}, 1);
                        break;
                    }
                    case 2: {
                        sendData(new byte[]{0x12, (byte) seekBar.getProgress()}, 1);
                        break;
                    }
                    case 3: {
                        sendData(new byte[]{0x08, (byte) seekBar.getProgress()}, 1);
                        break;
                    }
                }

                //500ms后才允许再次发送
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The flag is restored on a plain background thread after a 500 ms
                            // sleep.
                            Thread.sleep(500);
                            seekBarReady = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }
}
