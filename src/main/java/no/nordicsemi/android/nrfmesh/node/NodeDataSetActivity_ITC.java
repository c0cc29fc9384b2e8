/*
 * Screen for configuring one selected mesh node. It builds a host/guest list and option lists, and
 * opens selection dialogs whose choices go out as custom mesh messages. It also decodes hex status
 * strings published through PlayTimer play states back into the views. A one-second Handler poll
 * (statusPollTask) runs between onResume and onStop; it is also removed in onDestroy and before
 * opening the all-settings screen. While the mesh is ready the poll sends periodic requests;
 * otherwise it asks for a BLE connection. Outgoing data flows dispatchUserData → sendUserData →
 * sendMeshMessage for the selected node, or dispatchUserDataToNode → sendUserDataToNode →
 * sendMeshMessageTo for an explicit address. Observers on play states are registered only when a
 * selected node exists at creation.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import no.nordicsemi.android.nrfmesh.NetworkFragment;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.FunctionSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.SwitchSelectDialog;

import unnamed.AppLog;
import unnamed.CustomDialog;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.BleCommand;
import unnamed.DeviceDefaults;
import unnamed.GuestItem;
import unnamed.MeshBaseActivity;
import unnamed.MeshManager;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import unnamed.NodeSetBinding2;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataSetActivity_ITC extends MeshBaseActivity implements View.OnClickListener, NodeNameDialogFragment.NameValidator {
    /**
     * Log tag handed to AppLog through the static getTag accessor from inside anonymous listeners.
     */
    public String tag = NodeDataSetActivity_ITC.class.getSimpleName();
    public boolean setupComplete = false;

    /**
     * True while the global-setting dialog is open and untouched; applyDeviceStatus only pushes
     * incoming gain and denoise values into the dialog controls while this holds. Touching the
     * seek bar or a radio button, or closing the dialog, clears it so live status no longer
     * overwrites the user's edit.
     */
    public boolean globalSettingActive;
    /**
     * The Fn function dialog currently open, or null; the status timer task nulls it once it finds
     * the dialog dismissed, and status handlers refresh it only while it is showing.
     */
    public FunctionSelectDialog functionDialog;
    //设置
    public SeekBar microphoneGainSeekBar;
    /**
     * Label beside the gain seek bar, showing the level derived from the bar's progress.
     */
    public TextView microphoneGainText;
    /**
     * Assigned only when the global-setting dialog is built, so applyDeviceStatus null-checks them
     * before use.
     */
    public RadioButton lowRadioButton, highRadioButton;
    /**
     * View binding inflated in onCreate; every view access in this class goes through it, so it
     * must be set before bindClickListeners or any status handler runs.
     */
    public NodeSetBinding2 binding;
    /**
     * Taken from the mesh manager's selected node in onCreate; the status handlers, dialogs and
     * poll dereference it and assume it was set.
     */
    public ProvisionedMeshNode provisionedNode;
    public boolean legacyProtocol = false;
    public ConnectionViewModel connectionViewModel;
    public ScanViewModel scanViewModel;
    /**
     * Refreshed from the BLE scanner on each connection-state change; only its first entry is used
     * to connect.
     */
    public List scannedDevices;
    //是不是进入配置页面
    public boolean inSettingsPage = false;
    /**
     * Three-bit microphone gain from status byte 2, range 0 to 7; it is clamped to 1..6 whenever
     * it is shown.
     */
    public int gainLevel = 1;
    /**
     * Two-bit denoise value from the top of status byte 1; 2 means the low option, any other value
     * shows high.
     */
    public int denoiseMode = 0;
    /**
     * Passed to FunctionSelectDialog when it opens; set from status byte 3 and changed again by
     * the dialog's setting callbacks.
     */
    public boolean functionEnabled;
    /**
     * Index 0 is the host, 1 to 4 the default guests, and 5 to 8 exist only for names that
     * addExtraGuests extends. The index doubles as the guest number in opcodes (0x40 + index) and
     * in the "41".."48" play-state key suffixes.
     */
    public List guestList = new ArrayList();
    /**
     * Maps a dialog item title to the checked count or flag last chosen in the Fn dialog; emptied
     * each time that dialog opens.
     */
    public Map guestStatusMap = new HashMap();
    /**
     * Filled by loadKnockModeOptions; its strings are matched literally in showOptionDialog's
     * listener.
     */
    public final List knockModeOptions = new ArrayList();
    //语言选择
    public final List languageOptions = new ArrayList<>();
    /**
     * Close first, open second; with two options the dialog's default index options.size()/2 is 1,
     * so an unmatched label preselects "open" here.
     */
    public final List closeOpenOptions = new ArrayList<>();
    /**
     * Same two labels in reverse order, so an unmatched label preselects "close" (index 1).
     */
    public final List openCloseOptions = new ArrayList<>();
    /**
     * Non-null only between startStatusTimer creating it and its own task cancelling it; the null
     * check is what keeps a second timer from being started.
     */
    public Timer timer;
    /**
     * Cycles 0..9 in the poll; requests go out on even values, so at most five per ten-second
     * cycle.
     */
    public int tickCount = 0;
    /**
     * Cycles 0..9 while the mesh is not ready; a connection is requested only at 0, that is once
     * every ten polls.
     */
    public int offlineTickCount = 0;
    /**
     * Counts polls since the last Device_Received event, and only while deviceReceived is true.
     */
    public int progressTickCount = 0;
    /**
     * Set by the Device_Received observer; while set the poll stops sending requests and counts
     * toward the six-poll timeout instead.
     */
    public boolean deviceReceived = false;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and
     * statusPollTask runs there.
     */
    public Handler handler = new Handler();
    public Runnable statusPollTask = new Runnable() {
        @Override
        public void run() {
            //循环逻辑
            handler.postDelayed(this, 1000);
            // The ready branch polls the node; the else branch works toward a connection.
            if (getMeshViewModelForTick(NodeDataSetActivity_ITC.this).getStatus().isReady()) {
                // Once a BLE connection exists, any scan still running is stopped.
                if (getConnectionViewModel(NodeDataSetActivity_ITC.this).getBleManager().getConnectionState().isConnected()) {
                    // 断开操作
                    getConnectionViewModel(NodeDataSetActivity_ITC.this).getBleManager().stopScan();
                }
                // Example: with no response yet, ticks 0, 2, 4, 6 and 8 each send a request, one
                // every two seconds.
                if (getTickCount(NodeDataSetActivity_ITC.this) % 2 == 0 && isDeviceReceived(NodeDataSetActivity_ITC.this) == false) {
                    dispatchUserData(new byte[]{}, 0);

                }
                // Advance, then wrap at 10 back to 0, so the even-tick test keeps its two-second
                // spacing.
                setTickCount(NodeDataSetActivity_ITC.this, getTickCount(NodeDataSetActivity_ITC.this) + 1);
                if (getTickCount(NodeDataSetActivity_ITC.this) >= 10) {

                    setTickCount(NodeDataSetActivity_ITC.this, 0);
                }
            } else {
                // Connection requests go through the static bridge because this is an anonymous
                // class.
                if (getOfflineTickCount(NodeDataSetActivity_ITC.this) == 0) {
                    requestConnection(NodeDataSetActivity_ITC.this);
                }
                // Same 0..9 wrap as tickCount, so requestConnection repeats every ten seconds
                // while the mesh stays unready.
                setOfflineTickCount(NodeDataSetActivity_ITC.this, getOfflineTickCount(NodeDataSetActivity_ITC.this) + 1);
                if (getOfflineTickCount(NodeDataSetActivity_ITC.this) >= 10) {
                    setOfflineTickCount(NodeDataSetActivity_ITC.this, 0);
                }

            }
            // Counting starts only after a response, so the timeout below measures time since the
            // last Device_Received event.
            if (isDeviceReceived(NodeDataSetActivity_ITC.this)) {
                setProgressTickCount(NodeDataSetActivity_ITC.this, getProgressTickCount(NodeDataSetActivity_ITC.this) + 1);
            }
            //单设备超过6秒没回应
            if (getProgressTickCount(NodeDataSetActivity_ITC.this) >= 6) {
                // Clearing the flag resumes the request sending in the ready branch on the next
                // even tick.
                setDeviceReceived(NodeDataSetActivity_ITC.this, false);
                setProgressTickCount(NodeDataSetActivity_ITC.this, 0);
                //初始化离线节点
                DeviceDefaults defaults = new DeviceDefaults(getSelectedNode(NodeDataSetActivity_ITC.this).getUnicastAddress(), getSelectedNode(NodeDataSetActivity_ITC.this).getNodeName());
                AppLog.i("TTAAGG", "" + getSelectedNode(NodeDataSetActivity_ITC.this).getUnicastAddress());
                // Records the timeout under the node's address as three times that address
                // (address 5 stores 15), distinct from the 1 the Device_Received observer stores.
                getOnlineDataMap(NodeDataSetActivity_ITC.this).put(getSelectedNode(NodeDataSetActivity_ITC.this).getUnicastAddress(), 3 * getSelectedNode(NodeDataSetActivity_ITC.this).getUnicastAddress());

            }
        }
    };

    /**
     * Static accessors let the anonymous Runnable, TimerTask and observers read and write this
     * activity's fields; each only reads or assigns the named field.
     */
    public static int getTickCount(NodeDataSetActivity_ITC activity) {
        return activity.tickCount;
    }

    public static void setTickCount(NodeDataSetActivity_ITC activity, int tickCount) {
        activity.tickCount = tickCount;
    }

    public static ConnectionViewModel getConnectionViewModel(NodeDataSetActivity_ITC activity) {
        return activity.connectionViewModel;
    }

    public static ProvisionedMeshNode getSelectedNode(NodeDataSetActivity_ITC activity) {
        return activity.provisionedNode;
    }

    public static int getOfflineTickCount(NodeDataSetActivity_ITC activity) {
        return activity.offlineTickCount;
    }

    public static void setOfflineTickCount(NodeDataSetActivity_ITC activity, int offlineTickCount) {
        activity.offlineTickCount = offlineTickCount;
    }

    public static int getProgressTickCount(NodeDataSetActivity_ITC activity) {
        return activity.progressTickCount;
    }

    public static void setProgressTickCount(NodeDataSetActivity_ITC activity, int progressTickCount) {
        activity.progressTickCount = progressTickCount;
    }

    public static boolean isDeviceReceived(NodeDataSetActivity_ITC activity) {
        return activity.deviceReceived;
    }

    public static void setDeviceReceived(NodeDataSetActivity_ITC activity, boolean deviceReceived) {
        activity.deviceReceived = deviceReceived;
    }

    public static void setTimer(NodeDataSetActivity_ITC activity, Timer timer) {
        activity.timer = timer;
    }

    public static String getTag(NodeDataSetActivity_ITC activity) {
        return activity.tag;
    }

    public static Map getOnlineDataMap(NodeDataSetActivity_ITC activity) {
        return activity.onlineDataMap;
    }

    /**
     * These three accessors all return the same meshManager instance.
     */
    public static MeshManager getMeshViewModelForOthers(NodeDataSetActivity_ITC activity) {
        return activity.meshManager;
    }

    public static MeshManager getMeshViewModel(NodeDataSetActivity_ITC activity) {
        return activity.meshManager;
    }

    public static MeshManager getMeshViewModelForTick(NodeDataSetActivity_ITC activity) {
        return activity.meshManager;
    }

    /**
     * Runs on every connection-state change. When the mesh is not ready and the scanner has found
     * devices, it connects to the first one found. Exceptions from reading the scanner or
     * connecting are caught and dropped, so the next state change simply tries again.
     */
    private void refreshScannedDevices(ConnectionState connectionState) {
        try {
            //保持连接操作
            scannedDevices = connectionViewModel.getBleManager().getScanner().getDevices();
            if (!meshManager.getStatus().isReady() && scannedDevices.size() > 0) {
                scanViewModel.connect(this, (ExtendedBluetoothDevice) scannedDevices.get(0), true);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Per-address online markers, keyed by unicast address. updateOnlineData replaces it from the
     * shared "On_Line_data" JSON, and onDestroy writes it back there.
     */
    public Map onlineDataMap = new HashMap<>();

    @Override
    public void onNodeUpdated() {

    }

    /**
     * Returns false for every name.
     */
    @Override
    public boolean validate(String nodeName) {
        return false;
    }

    @Override
    public void onPageChanged() {

    }

    /**
     * Called once from onCreate before addExtraGuests. It produces five items: a checked, disabled
     * "Host" at index 0, then unchecked, disabled "Guest1".."Guest4".
     */
    public final void initHostAndGuests() {
        //初始化默认向导
        GuestItem hostSetting = new GuestItem("Host");
        hostSetting.setEnabled(false);
        hostSetting.setChecked(true);
        guestList.add(hostSetting);
        for (int i = 1; i < 5; i++) {
            GuestItem guestSetting = new GuestItem("Guest" + i);
            guestSetting.setEnabled(false);
            guestSetting.setChecked(false);
            guestList.add(guestSetting);
        }
    }

    /**
     * For node names containing one of four listed model strings, it appends Guest5..Guest8,
     * giving nine items in all.
     */
    public final void addExtraGuests() {
        if (provisionedNode != null) {
            if (provisionedNode.getNodeName().contains("Seekcom S3") ||
                    provisionedNode.getNodeName().contains("Seekcom S2S") ||
                    provisionedNode.getNodeName().contains("Seekcom S1 Pro") || provisionedNode.getNodeName().contains("Seekcom S2 Pro")) {
                // The size check makes a repeat call harmless: once the list holds more than five
                // items nothing is appended again.
                if (guestList.size() <= 5) {
                    for (int i = 5; i < 9; i++) {
                        GuestItem guestSetting = new GuestItem("Guest" + i);
                        guestSetting.setEnabled(false);
                        guestSetting.setChecked(false);
                        guestList.add(guestSetting);
                    }
                }

            }
        }
    }

    /**
     * The resulting order (Chinese, English) sets the dialog indices used when matching the
     * current label.
     */
    private void loadLanguageOptions() {
        languageOptions.add(getString(R.string.language_zh));
        languageOptions.add(getString(R.string.language_en));
    }

    /**
     * Both lists hold the same two localized strings in opposite order; see the default-index note
     * on the fields.
     */
    private void loadSwitchOptions() {
        closeOpenOptions.add(getString(R.string.close));
        closeOpenOptions.add(getString(R.string.open));
        openCloseOptions.add(getString(R.string.open));
        openCloseOptions.add(getString(R.string.close));
    }

    /**
     * Normal first, strengthened second, so an unmatched label preselects the strengthened mode
     * (index 1).
     */
    public final void loadKnockModeOptions() {
        knockModeOptions.add(getString(R.string.Normal_Mode));
        knockModeOptions.add(getString(R.string.Strengthen_Mode));
    }

    /**
     * Single entry point for messages to the selected node; the loops, timer task and poll all
     * send through it.
     */
    private void dispatchUserData(byte[] payload, int type) {
        sendUserData(payload, type);
    }

    /**
     * Chosen from the node name in onCreate; decides between UserAddCustomData2 with the network's
     * first application key and UserAddCustomData.
     */
    public boolean useAppKey = false; //控制使用 appKey 还是普通 type

    /**
     * Logs the payload, then returns without sending when the mesh manager is not ready. The
     * application key at index 0 is fetched before the branch even when the plain message class is
     * used.
     */
    private void sendUserData(byte[] data, int type) {

        AppLog.d("SendData", "" + Arrays.toString(data));
        if (!meshManager.getStatus().isReady()) return;
        ApplicationKey appKey = meshManager.getNetworkHolder().getMeshNetwork().getAppKey(0);
        if (useAppKey) {
            sendMeshMessage(new UserAddCustomData2(appKey, data, type));
        } else {
            sendMeshMessage(new UserAddCustomData(data, type));
        }

    }

    /**
     * Same as dispatchUserData but addressed to an explicit unicast address rather than the
     * selected node.
     */
    private void dispatchUserDataToNode(byte[] payload, int type, int unicastAddress) {
        sendUserDataToNode(payload, type, unicastAddress);
    }

    /**
     * Static bridge so statusPollTask can call the private requestConnectionIfAllowed.
     */
    public static void requestConnection(NodeDataSetActivity_ITC nodeDataSetActivity_itc) {
        nodeDataSetActivity_itc.requestConnectionIfAllowed();
    }

    /**
     * Unlike sendUserData, it fetches the application key only in the branch that uses it.
     */
    private void sendUserDataToNode(byte[] data, int type, int unicastAddress) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManager.getStatus().isReady()) return;
        if (useAppKey) {
            ApplicationKey appKey = meshManager.getNetworkHolder().getMeshNetwork().getAppKey(0);
            sendMeshMessageTo(new UserAddCustomData2(appKey, data, type), unicastAddress);
        } else {
            sendMeshMessageTo(new UserAddCustomData(data, type), unicastAddress);
        }

    }

    /**
     * Opens a single-choice dialog preselecting the option whose text equals the current label.
     * Each choice is applied immediately and matched by its literal Chinese or English text, so
     * the option strings and layout titles must match these case labels.
     */
    private void showOptionDialog(String title, List<String> options, final TextView textView) {
        // Fallback preselection when no option matches the label; for the two-item lists this is
        // index 1.
        int defaultChecked = options.size() / 2;
        int cur_checked = defaultChecked;
        // 查找当前选项
        int index = 0;
        // The continue skips the increment, so index still points at the matching item. Example:
        // options [Open, Close] with label "Close" — Open raises index to 1, then Close matches
        // and cur_checked becomes 1.
        for (Object item : options) {
            if (item.toString().contentEquals(textView.getText())) {
                cur_checked = index;
                continue;
            }
            index++;
        }


        ItemSelectDialog dialog = new ItemSelectDialog(this, title, options, cur_checked, true, true);

        ItemSelectDialog.OnSelectClickListener listener = new ItemSelectDialog.OnSelectClickListener() {

            @Override
            public void onSelect(String selectItem, int checkedItem) {
                textView.setText(selectItem);
                // Labels are compared as produced by getString, so the device locale decides which
                // case label fires.
                switch (selectItem) {
                    case "正常模式":
                    case "Normal Mode":
                        dispatchUserData(new byte[]{}, 1);

                        break;

                    case "增强模式":
                    case "Strengthen Mode":
                        dispatchUserData(new byte[]{}, 1);
                        break;
                    // Turning an option on only logs the dialog title; no message is sent.
                    case "开启":
                    case "ON":
                        AppLog.v("TAG", "dialog_title--->" + title);
                        break;
                    case "关闭":
                    case "Close":
                    case "OFF":
                        // For off, the dialog title (the clicked layout's transition name) picks
                        // the action; the global-settings title matches but sends nothing.
                        switch (title) {
                            case "频段模式":
                            case "Frequency Mode":
                                dispatchUserData(new byte[]{}, 1);
                                break;
                            case "录音师模式":
                            case "Recorder Mode":
                                // 关闭录音师模式
                                dispatchUserData(new byte[]{}, 1);
                                break;
                            case "全局设置":
                            case "Global Settings":
                                break;
                        }
                        break;
                    case "高":
                    case "High":
                        AppLog.i(getTag(NodeDataSetActivity_ITC.this), "");
                        dispatchUserData(new byte[]{}, 1);

                        break;
                    case "低":
                    case "Low":
                        AppLog.i(getTag(NodeDataSetActivity_ITC.this), "");
                        dispatchUserData(new byte[]{}, 1);

                        break;
                    case "English":
                        //语言设置
                        dispatchUserData(new byte[]{}, 1);

                        break;
                    case "简体中文":
                        //语言设置
                        dispatchUserData(new byte[]{}, 1);
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        };

        dialog.setOnSelectClickListener(listener);
        // Clears the shared NetworkFragment.refreshEnabled flag before the dialog opens; nothing
        // in this class sets it back.
        NetworkFragment.refreshEnabled = false;
        dialog.show();
    }

    /**
     * Same preselection as showOptionDialog, but it uses SwitchSelectDialog and acts only on
     * confirm. For the self-check and prompt-sound titles it sends a message for both on and off,
     * and updates the label first.
     */
    public final void showPromptDialog(String title, List options, final TextView textView) {
        int checkedIndex = options.size() / 2;
        // 查找当前选项
        int index = 0;
        for (Object item : options) {
            // As above, continue skips the increment so index stays at the matched position.
            if (item.toString().contentEquals(textView.getText())) {
                checkedIndex = index;
                continue;
            }
            index++;
        }

        SwitchSelectDialog dialog = new SwitchSelectDialog(this, title, options, checkedIndex, true, true);
        dialog.setOnSelectClickListener(new SwitchSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String selectItem, int checkedItem) {
                textView.setText(selectItem);
                // Only on/off labels are handled; any other confirmed text just updates the label.
                switch (selectItem) {
                    case "ON":
                    case "开启":
                        AppLog.v("TAG", "dialog_title--->" + title);
                        switch (title) {
                            case "Self-check Mode":
                            case "自检模式":
                                dispatchUserData(new byte[]{}, 1);
                                break;
                            case "提示音":
                            case "Prompt Sound":
                                dispatchUserData(new byte[]{}, 1);
                                break;
                        }
                        break;
                    case "OFF":
                    case "关闭":
                    case "Close":
                        switch (title) {
                            case "Self-check Mode":
                            case "自检模式":
                                dispatchUserData(new byte[]{}, 1);
                                break;
                            case "提示音":
                            case "Prompt Sound":
                                dispatchUserData(new byte[]{}, 1);
                                break;
                        }
                        break;
                }
            }
        });
        NetworkFragment.refreshEnabled = false;
        dialog.show();
    }


    private void bindClickListeners() {
        // Every layout routes to onClick, which dispatches on view id; the back button is attached
        // by method reference to the same handler.
        binding.backButton.setOnClickListener(this::onClick);
        binding.globalSettingLayout.setOnClickListener(this);
        binding.soundEngineerModeLayout.setOnClickListener(this);
        binding.promptSoundLayout.setOnClickListener(this);
        binding.selfCheckModeLayout.setOnClickListener(this);
        binding.knockModeLayout.setOnClickListener(this);
        binding.languageLayout.setOnClickListener(this);
        binding.fnFunctionLayout.setOnClickListener(this);
        binding.allSettingsLayout.setOnClickListener(this);
        // Sets the fixed heading text once, after the listeners are wired.
        binding.generalText.setText(getString(R.string.General));
    }

    /**
     * Starts a CONNECT scan only when BLE is not connected, both Bluetooth and location
     * permissions are granted, and the connection state reports ready. Any exception is caught and
     * dropped.
     */
    private void requestConnectionIfAllowed() {
        try {
            if (!connectionViewModel.getBleManager().getConnectionState().isConnected()) {
                if (MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this)) {
                    if (connectionViewModel.getBleManager().getConnectionState().isReady()
                            && !connectionViewModel.getBleManager().getConnectionState().isConnected()) {
                        connectionViewModel.getBleManager().startScan(BleCommand.CONNECT);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // Every branch except back is gated by MeshUtils.isClickAccepted, so a click it rejects
        // does nothing.
        switch (v.getId()) {
            case R.id.sound_engineer_mode_rl:
                if (MeshUtils.isClickAccepted()) {
                    // The layout's transition name becomes the dialog title, which the listener's
                    // title switch matches.
                    showOptionDialog(binding.soundEngineerModeLayout.getTransitionName(), openCloseOptions, binding.soundEngineerModeText);
                }
                break;
            case R.id.global_setting_rl:
                if (MeshUtils.isClickAccepted()) {
                    // An exact name match gets the simple on/off dialog; every other node opens
                    // the gain and denoise dialog.
                    if (provisionedNode.getNodeName().equals("Seekcom S2")
                    ) {
                        showOptionDialog(binding.globalSettingLayout.getTransitionName(), openCloseOptions, binding.globalSettingText);
                    } else {
                        showGlobalSettingDialog();
                    }
                }
                break;
            case R.id.Knock_mode_rl:
                if (MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.knockModeLayout.getTransitionName(), knockModeOptions, binding.knockModeText);
                }
                break;
            case R.id.language_rl:
                if (MeshUtils.isClickAccepted()) {
                    showOptionDialog(binding.languageLayout.getTransitionName(), languageOptions, binding.languageText);
                }
                break;

            // A background thread sends, for each checked guest i, the one-byte opcode 0x40 + i,
            // pausing 300 ms between sends (Guest3 sends 0x43). The dialog opens on the UI thread
            // at the same time.
            case R.id.Fn_function_rl:
                if (MeshUtils.isClickAccepted()) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Starts at 1 so the host entry at index 0 is skipped.
                            for (int i = 1; i < guestList.size(); i++) {
                                GuestItem item = (GuestItem) guestList.get(i);
                                if (item.isChecked()) {
                                    try {
                                        byte opcode = (byte) (0x40 + i);
                                        byte[] data = new byte[]{opcode};
                                        dispatchUserData(data, 0);

                                        Thread.sleep(300);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }.start();
                    showFunctionDialog();
                }
                break;
            case R.id.allSettings_rl:
                if (MeshUtils.isClickAccepted()) {
                    // The poll is removed before leaving; onResume posts it again when this screen
                    // returns.
                    handler.removeCallbacks(statusPollTask);
                    startActivity(new Intent(NodeDataSetActivity_ITC.this, NodeDataAllSetActivity_ITC.class));
                }
                break;
            case R.id.Self_check_mode_rl:
                if (MeshUtils.isClickAccepted()) {
                    showPromptDialog(binding.selfCheckModeLayout.getTransitionName(), openCloseOptions, binding.selfCheckModeText);
                }
                break;
            case R.id.Prompt_Sound_rl:
                if (MeshUtils.isClickAccepted()) {
                    showPromptDialog(binding.promptSoundLayout.getTransitionName(), openCloseOptions, binding.promptSoundText);
                }
                break;
            case R.id.back:
                // Inside the settings sub-page, back restores the settings layout and title
                // instead of finishing.
                if (inSettingsPage) {
                    inSettingsPage = false;
                    binding.settingsLayout.setVisibility(View.VISIBLE);
                    binding.titleText.setText(getString(R.string.settings));
                } else {
                    finish();
                }
                break;
        }
    }


    /**
     * Targets the selected node as the mesh manager reports it at send time, not the
     * provisionedNode field. Nothing is sent while not ready or with no selection, and any
     * exception is printed rather than thrown.
     */
    private void sendMeshMessage(final MeshMessage meshMessage) {
        try {
            final MeshManager meshManager = this.meshManager;
            if (meshManager.getStatus().isReady()) {
                final ProvisionedMeshNode selectedMeshNode = meshManager.getSelectedNode().getValue();

                if (selectedMeshNode != null) {
                    meshManager.getMeshApi().createMeshPdu(selectedMeshNode.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address 0 is the mesh unassigned address, so such a request is dropped silently instead of
     * being sent.
     */
    private void sendMeshMessageTo(MeshMessage message, int address) {
        try {
            final MeshManager meshManager = this.meshManager;
            if (meshManager.getStatus().isReady()) {
                if (address == 0) return;
                meshManager.getMeshApi().createMeshPdu(address, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Decodes one guest's status from a hex string of at least 8 characters (two characters per
     * byte); shorter input throws from substring. The guest index must already exist in guestList,
     * so 5 to 8 need the extended list. For "A1B2C3D4", byte 2 is 0xC3 and byte 3 is 0xD4.
     */
    private void updateGuestStatus(String hexStatus, int guestIndex) {
        AppLog.v("TAG", "从机单个状态：" + hexStatus);
        GuestItem guest;
        int randSetting;
        boolean isEnabled;
        String highBits = MeshUtils.hexToBinaryString(hexStatus.substring(0, 2));
        // Bit 3 of byte 2 as read by MeshUtils.getBit sets the guest's checked state.
        randSetting = Integer.parseInt(hexStatus.substring(4, 6), 16);
        randSetting = MeshUtils.getBit(randSetting, 3);
        // Byte 3 carries both the enabled flag (bit 0) and the record-mode flag (bit 5).
        int allSetting = Integer.parseInt(hexStatus.substring(6, 8), 16);
        int guestSetting = MeshUtils.getBit(allSetting, 0);

        guest = (GuestItem) guestList.get(guestIndex);
        isEnabled = guestSetting == 1;
        guest.setEnabled(isEnabled);
        guest.setChecked(randSetting == 1);
        // 更新引导
        guestList.set(guestIndex, guest);
        // 更新触发
        if (functionDialog != null && functionDialog.isShowing()) {
            functionDialog.updateData(guestList);
        }
        // Record mode is on when the bit is 0; it is set on the guest after the dialog refresh
        // above.
        int recordStatus = MeshUtils.getBit(allSetting, 5);
        AppLog.v("TAG_TSET", "record_mode_status=" + (recordStatus == 0));
        guest.setRecordMode(recordStatus == 0);
    }

    /**
     * Decodes the host's four status bytes from the first eight hex characters; null or shorter
     * input is ignored. The bytes drive the receive-time play state, denoise, self-check, prompt
     * sound, gain, language, knock mode and the host item's enabled state.
     */
    public final void applyDeviceStatus(String status) {
        if (status == null || status.length() < 8) return;
        // 第一个32以内

        int statusByte0 = Integer.parseInt(status.substring(0, 2), 16);
        int statusByte1 = Integer.parseInt(status.substring(2, 4), 16);
        int statusByte2 = Integer.parseInt(status.substring(4, 6), 16);
        int statusByte3 = Integer.parseInt(status.substring(6, 8), 16);
        // Only the low five bits of byte 0 are published, range 0..31; 0x3A gives 0x1A (26).
        PlayTimer.getInstance().getPlayState("RxTime" + provisionedNode.getUnicastAddress(), Integer.class).setValue(statusByte0 & 0x1F);
        // The top two bits of byte 1: 0x80 gives 2, which selects the low option.
        int newDenoiseMode = (statusByte1 & 0xC0) >>> 6;
        denoiseMode = newDenoiseMode;
        if (globalSettingActive && lowRadioButton != null && highRadioButton != null) {
            lowRadioButton.setChecked(newDenoiseMode == 2);
            highRadioButton.setChecked(denoiseMode != 2);
        }
        AppLog.v("TAG", "---->" + statusByte1 + ", " + ((statusByte1 & 2) == 2) + ", " + ((statusByte1 & 1) == 1));
        // Bit 1 of byte 1 is self-check and bit 0 is prompt sound; a set bit shows "open".
        // Example: 0x03 opens both.
        binding.selfCheckModeText.setText((statusByte1 & 2) == 2 ? getString(R.string.open) : getString(R.string.close));
        binding.promptSoundText.setText((statusByte1 & 1) == 1 ? getString(R.string.open) : getString(R.string.close));

        // The top three bits of byte 2: 0xA0 gives 5.
        gainLevel = (statusByte2 & 0xE0) >>> 5;

        if (globalSettingActive && microphoneGainSeekBar != null) {
            // Clamped to 1..6 and scaled by 100 to match the seek bar's snapped positions; a gain
            // of 0 shows 1 and 7 shows 6.
            int displayLevel = Math.min(Math.max(gainLevel, 1), 6);
            microphoneGainSeekBar.setProgress(displayLevel * 100);
            microphoneGainText.setText(String.valueOf(displayLevel));
        }

        // Bit 1 of byte 2 clear shows "English"; when set the label is left empty.
        if ((statusByte2 & 0x02) == 0) {
            binding.languageText.setText("English");
        } else {
            binding.languageText.setText("");
        }
        // Strengthened only when bit 6 is set and bit 7 is clear: 0x40 shows strengthened, 0xC0
        // and 0x00 show normal.
        binding.knockModeText.setText(((statusByte3 & 0x40) != 0 && (statusByte3 & 0x80) == 0) ? getString(R.string.Strengthen_Mode) : getString(R.string.Normal_Mode));

        //处理功能状态
        boolean func_status = (statusByte3 & 0x10) == 0;
        GuestItem guestSetting = (GuestItem) guestList.get(0);
        // Bit 4 of byte 3 clear means the function is on and the host item is disabled; set means
        // off with the host item enabled.
        functionEnabled = func_status;
        guestSetting.setEnabled(!func_status);
        // 更新触发器
        if (functionDialog != null && functionDialog.isShowing()) {
            functionDialog.updateData(guestList);
        }
    }


    /**
     * Each pair of hex characters is one guest, and its lowest bit is the checked flag; input
     * shorter than 8 characters is ignored. The pairs run in reverse, so the last pair is Guest1.
     * Example: "00000101" gives flags [F,F,T,T], so Guest1 and Guest2 are checked and Guest3 and
     * Guest4 are not.
     */
    public final void applyGuestBitmap(String bitmap) {
        if (bitmap == null || bitmap.length() < 8) return;
        int length = bitmap.length();
        int statusLength = length / 2;
        boolean[] flagList = new boolean[statusLength];
        // 每两位16进制数，表示一盏灯
        for (int i = 0; i < statusLength; i++) {
            int val = Integer.parseInt(bitmap.substring(i * 2, i * 2 + 2), 16) & 0x01;
            flagList[i] = (val == 1);
        }
        // Needs guestList to hold more items than there are pairs; a 16-character bitmap addresses
        // Guest1..Guest8 and so needs the extended list.
        for (int j = 1; j <= flagList.length; j++) {
            ((GuestItem) guestList.get(j)).setChecked(flagList[flagList.length - j]);
        }
        // 更新触发
        if (functionDialog != null && functionDialog.isShowing()) {
            functionDialog.updateData(guestList);
        }
    }


    /**
     * Builds the non-cancelable gain and denoise dialog and enables live status updates into it.
     * Its seek bar and radio buttons are stored in fields that applyDeviceStatus refreshes until
     * the user interacts.
     */
    public final void showGlobalSettingDialog() {
        globalSettingActive = true;
        CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.dialog_itc_settings_global_setting, null);
        dialog.setCancelable(false);
        dialog.setView(view);

        microphoneGainSeekBar = view.findViewById(R.id.Microphone_gain_seekbar);
        microphoneGainText = view.findViewById(R.id.set_Microphone_gain_text);

        RadioGroup radioGroup = view.findViewById(R.id.denoise_radiogroup);
        highRadioButton = view.findViewById(R.id.high);
        lowRadioButton = view.findViewById(R.id.low);
        highRadioButton.setOnClickListener(this::onHighGainSelected);
        lowRadioButton.setOnClickListener(this::onLowGainSelected);
        // For three listed model names the denoise choice is disabled and hidden, so confirm reads
        // whatever radio state is left.
        if (provisionedNode != null && (provisionedNode.getNodeName().contains("Seekcom S1 Pro") || provisionedNode.getNodeName().contains("Seekcom S2S") || provisionedNode.getNodeName().contains("Seekcom S3"))) {
            highRadioButton.setEnabled(false);
            lowRadioButton.setEnabled(false);
            radioGroup.setVisibility(View.GONE);
        }
        // Same 1..6 clamp and ×100 scaling as applyDeviceStatus, so opening the dialog shows the
        // last decoded gain.
        int displayGain = Math.min(Math.max(gainLevel, 1), 6);
        microphoneGainSeekBar.setProgress(displayGain * 100);
        microphoneGainText.setText(String.valueOf(displayGain));

        // A denoise value of 2 preselects low; any other value preselects high.
        if (denoiseMode != 2) {
            highRadioButton.setChecked(true);
        } else {
            lowRadioButton.setChecked(true);
        }

        microphoneGainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a level by dividing by 86: the snapped positions 100 to 600
                // give 1 to 6 (600/86 = 6).
                int selectedValue = progress / 86;
                microphoneGainText.setText("" + selectedValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Once the user starts dragging, incoming status must no longer move the bar.
                globalSettingActive = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the bar snaps to level×100; releasing at 350 gives level 4 and moves
                // the bar to 400.
                int selectedValue = seekBar.getProgress() / 86;
                microphoneGainText.setText("" + selectedValue);
                int adjustedProgress = selectedValue * 100;
                seekBar.setProgress(adjustedProgress);
            }
        });

        view.findViewById(R.id.bt_cancel).setOnClickListener(view1 -> onGlobalSettingCancel(dialog, view1));
        view.findViewById(R.id.bt_confirm).setOnClickListener(view1 -> onGlobalSettingConfirm(radioGroup, dialog, view1));
    }

    /**
     * Choosing either radio button only stops live updates; the choice is read at confirm.
     */
    public final void onHighGainSelected(View view) {
        globalSettingActive = false;
    }

    public final void onLowGainSelected(View view) {
        globalSettingActive = false;
    }

    /**
     * Closing without sending also stops live updates into the dialog.
     */
    public final void onGlobalSettingCancel(CustomDialog dialog, View view) {
        globalSettingActive = false;
        dialog.dismiss();
    }

    /**
     * Sends the payload {9, boost, level}. Boost is 1 for the high button and 2 otherwise,
     * matching the denoise value 2 that status uses for low. Level is progress/86, so high at
     * progress 400 sends {9, 1, 4}. It bypasses dispatchUserData and calls sendUserData directly.
     */
    public final void onGlobalSettingConfirm(RadioGroup radioGroup, CustomDialog dialog, View view) {
        globalSettingActive = false;
        int boost_level = radioGroup.getCheckedRadioButtonId() == R.id.high ? 1 : 2;
        // 麦克风增益等级
        int mic_level = microphoneGainSeekBar.getProgress() / 86;

        byte mic_level_byte = (byte) mic_level;
        // 构建设置指令：9, BoostLevel, MicLevel
        byte[] payload = new byte[]{9, (byte) boost_level, mic_level_byte};
        sendUserData(payload, 1);
        dialog.dismiss();
    }

    /**
     * Starts the status timer, forgets previous choices, then opens the Fn dialog with the current
     * function state and guest list. Guest selections and setting changes go out as messages right
     * away.
     */
    public final void showFunctionDialog() {
        startStatusTimer();
        guestStatusMap.clear();
        functionDialog = new FunctionSelectDialog(this,functionEnabled, getString(R.string.Fn_Function), guestList, 0, false, false);

        FunctionSelectDialog.OnSelectClickListener listener = new FunctionSelectDialog.OnSelectClickListener() {
            @Override
            public void onConfirm(String selectItem, int checkedItem) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectChanged(String selectItem, int checkedItem) {
                // Index 0 is the host row, and selecting it sends nothing.
                if (checkedItem != 0) {
                    switch (selectItem) {
                        case "Guest1":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                        case "Guest2":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                        case "Guest3":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                        case "Guest4":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                        case "Guest5":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                        case "Guest6":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                        case "Guest7":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                        case "Guest8":
                            dispatchUserData(new byte[]{}, 0);
                            break;
                    }
                }

            }

            @Override
            public void onSettingChanged(String title, int totalItems, int checkedItems) {
                // The dialog reports 0 items when the function is being turned off and 11 when it
                // is turned on; other totals are per-guest settings.
                if (totalItems == 0) {
                    if (checkedItems == 1) {
                        dispatchUserData(new byte[]{}, 1);
                        guestStatusMap.put(title, 1);
                    }
                    functionEnabled = false;
                } else if (totalItems == 11) {
                    if (checkedItems == 1) {
                        dispatchUserData(new byte[]{}, 1);
                        guestStatusMap.put(title, 0);
                    }
                    functionEnabled = true;
                } else {
                    // Per-guest settings send {10, checked count, guest number}; Guest3 with a
                    // count of 2 sends {10, 2, 3}. The count is cast to byte, so values above 127
                    // wrap.
                    switch (title) {
                        case "Guest1":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 1}, 1);
                            break;
                        case "Guest2":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 2}, 1);
                            break;
                        case "Guest3":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 3}, 1);
                            break;
                        case "Guest4":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 4}, 1);
                            break;
                        case "Guest5":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 5}, 1);
                            break;
                        case "Guest6":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 6}, 1);
                            break;
                        case "Guest7":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 7}, 1);
                            break;
                        case "Guest8":
                            dispatchUserData(new byte[]{10, (byte) checkedItems, 8}, 1);
                            break;
                    }
                    guestStatusMap.put(title, checkedItems);
                    functionEnabled = false;
                }
            }
        };
        functionDialog.setOnSelectClickListener(listener);
        functionDialog.show();
    }

    public static Timer getTimer(NodeDataSetActivity_ITC nodeDataSetActivity_itc) {
        return nodeDataSetActivity_itc.timer;
    }

    /**
     * Starts a Timer only when none is running; the task runs immediately and then every 3500 ms
     * on the timer's own thread. A run that finds functionDialog null does nothing and leaves the
     * timer scheduled.
     */
    public final void startStatusTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask statusTask = new TimerTask() {
                @Override
                public void run() {

                    AppLog.i("TAG", "111111111111111");
                    // When the dialog has been dismissed, the task stops and nulls the timer and
                    // the dialog, so the next showFunctionDialog can start a fresh one.
                    if (functionDialog != null && !functionDialog.isShowing()) {
                        getTimer(NodeDataSetActivity_ITC.this).cancel();
                        setTimer(NodeDataSetActivity_ITC.this, null);
                        functionDialog = null;
                        // Then it sends opcode 0x40 + i for each checked guest, 300 ms apart, on
                        // the timer thread.
                        for (int i = 1; i < guestList.size(); i++) {
                            GuestItem item = (GuestItem) guestList.get(i);
                            if (item.isChecked()) {
                                try {
                                    byte opcode = (byte) (0x40 + i); // 生成操作码
                                    byte[] data = new byte[]{opcode};
                                    dispatchUserData(data, 0);
                                    Thread.sleep(300);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            };
            // Zero initial delay and a 3.5-second period.
            timer.schedule(statusTask, 0, 3500);
        }
    }

    @Override
    public void onMeshMessageReceived(MeshMessage message) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before bindClickListeners, and the view models before anything
        // reads meshManager or connectionViewModel.
        super.onCreate(savedInstanceState);
        binding = NodeSetBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The mesh manager field inherited from the base class is set to this activity's
        // MeshViewModel.
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        scanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        //初始化设置
        initMeshComponents();
        // Default guests must be built before addExtraGuests appends Guest5..Guest8.
        initHostAndGuests();
        loadLanguageOptions();
        loadSwitchOptions();
        loadKnockModeOptions();
        bindClickListeners();
        // Node-dependent setup and every play-state observer are skipped when no node is selected;
        // the connection-state observer below is registered regardless.
        if (meshManager.getSelectedNode().getValue() != null) {
            provisionedNode = meshManager.getSelectedNode().getValue();
            addExtraGuests();
            MeshApplication.currentPage = 0;

            // Sets the message class used by every later send, based on the node name.
            if (provisionedNode.getNodeName().contains("Seekcom S3") || provisionedNode.getNodeName().contains("Seekcom S2S") || provisionedNode.getNodeName().contains("Seekcom S1 Pro") || provisionedNode.getNodeName().contains("")
                    || provisionedNode.getNodeName().contains("Seekcom S1S") || provisionedNode.getNodeName().contains("")) {
                useAppKey = true;
            } else {
                useAppKey = false;
            }

            // Knock mode is hidden for names containing one of four listed model strings.
            if (provisionedNode.getNodeName().contains("Seekcom S3") || provisionedNode.getNodeName().contains("Seekcom S2S") || provisionedNode.getNodeName().contains("Seekcom S1 Pro") || provisionedNode.getNodeName().contains("Seekcom S2 Pro")) {
                binding.knockModeLayout.setVisibility(View.GONE);
            }
            // Prompt sound and self-check rows are shown only for names containing one of four
            // listed model strings.
            if (provisionedNode.getNodeName().contains("Seekcom S1") || provisionedNode.getNodeName().contains("Seekcom S1 Pro") || provisionedNode.getNodeName().contains("Seekcom S2S") || provisionedNode.getNodeName().contains("Seekcom S3")) {
                binding.promptSoundLayout.setVisibility(View.VISIBLE);
                binding.selfCheckModeLayout.setVisibility(View.VISIBLE);

            }
            // Play-state keys combine a prefix with the node's unicast address, so each screen
            // hears only its own node's status.
            PlayTimer.getInstance().getPlayState("Host_Data" + provisionedNode.getUnicastAddress(), String.class).observe(
                    this, hexStatus -> {
                        applyDeviceStatus(hexStatus);
                    }
            );
            PlayTimer.getInstance().getPlayState("Guest_Data" + provisionedNode.getUnicastAddress(), String.class).observe(
                    this, list -> {
                        applyGuestBitmap(list);
                    }
            );
            // Per-guest keys append the guest's opcode in hex, "41" to "48"; for address 2 Guest1
            // listens on "One_Guest_Data241".
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "41", String.class).observe(
                    this, list -> {
                        onGuest1Status(list);
                    }
            );
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "42", String.class).observe(
                    this, list -> {
                        onGuest2Status(list);
                    }
            );
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "43", String.class).observe(
                    this, list -> {
                        onGuest3Status(list);
                    }
            );
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "44", String.class).observe(
                    this, list -> {
                        onGuest4Status(list);
                    }
            );
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "45", String.class).observe(
                    this, list -> {
                        onGuest5Status(list);
                    }
            );
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "46", String.class).observe(
                    this, list -> {
                        onGuest6Status(list);
                    }

            );
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "47", String.class).observe(
                    this, list -> {
                        onGuest7Status(list);
                    }
            );
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + provisionedNode.getUnicastAddress() + "48", String.class).observe(
                    this, list -> {
                        onGuest8Status(list);
                    }
            );

            // Each response marks the address online with 1, restarts the six-poll timeout and
            // stops the poll's request sending.
            PlayTimer.getInstance().getPlayState("Device_Received" + provisionedNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    getOnlineDataMap(NodeDataSetActivity_ITC.this).put(integer, 1);
                    setProgressTickCount(NodeDataSetActivity_ITC.this, 0);
                    setDeviceReceived(NodeDataSetActivity_ITC.this, true);
                }
            });
            // Replaces the whole map, discarding any local entries not present in the published
            // JSON.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, json -> {
                updateOnlineData(json);
            });
            // Looks up the node for the published address and sends to that address; every name
            // case sends the same kind of request.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    ProvisionedMeshNode node = getMeshViewModelForOthers(NodeDataSetActivity_ITC.this).getMeshApi()
                            .getMeshNetwork()
                            .getNode(integer);
                    AppLog.i("TAG-VM", "" + integer + "" + getSelectedNode(NodeDataSetActivity_ITC.this).getUnicastAddress());
                    switch (node.getNodeName()) {
                        case "VM40":
                            dispatchUserDataToNode(new byte[]{}, 0, integer);
                            break;
                        case "BooMax":
                            dispatchUserDataToNode(new byte[]{}, 0, integer);
                            break;
                        case "SD100":
                            dispatchUserDataToNode(new byte[]{}, 0, integer);
                            break;
                        default:
                            dispatchUserDataToNode(new byte[]{}, 0, integer);
                            break;
                    }
                }
            });
            // Addresses equal to the selected node's own address are ignored; any other known node
            // gets a request.
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer != getSelectedNode(NodeDataSetActivity_ITC.this).getUnicastAddress()) {
                        ProvisionedMeshNode node = getMeshViewModel(NodeDataSetActivity_ITC.this).getMeshApi()
                                .getMeshNetwork()
                                .getNode(integer);
                        AppLog.i("TTAAGG", "" + integer);
                        switch (node.getNodeName()) {
                            case "Seekcom S1":
                            case "Seekcom S3":
                            case "Seekcom S2":
                            case "SD100":
                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "Seekcom S2 Pro":
                            case "Seekcom S1 Pro":
                                dispatchUserDataToNode(new byte[]{}, 0, integer);
                                break;
                            case "VM40":
                                dispatchUserDataToNode(new byte[]{}, 0, integer);
                                break;
                            case "BooMax":
                                dispatchUserDataToNode(new byte[]{}, 0, integer);
                                break;
                            default:
                                dispatchUserDataToNode(new byte[]{}, 0, integer);
                                break;
                        }
                    }
                }
            });
        }
        // Reconnect attempts are driven by connection-state changes through refreshScannedDevices.
        connectionViewModel.getBleManager().getConnectionState().observe(this, this::refreshScannedDevices);
    }

    /**
     * Parses the shared JSON into a fresh address-to-int map that replaces the current one.
     */
    public final void updateOnlineData(String json) {
        onlineDataMap = MeshUtils.parseJsonIntMap(json);
    }

    /**
     * Each handler fixes the guestList index that matches its key suffix: "41" maps to 1 and "48"
     * to 8.
     */
    public final void onGuest1Status(String list) {
        updateGuestStatus(list, 1);
    }

    public final void onGuest2Status(String list) {
        updateGuestStatus(list, 2);
    }

    public final void onGuest3Status(String list) {
        updateGuestStatus(list, 3);
    }

    public final void onGuest4Status(String list) {
        updateGuestStatus(list, 4);
    }

    public final void onGuest5Status(String list) {
        updateGuestStatus(list, 5);
    }

    private void onGuest6Status(String list) {
        updateGuestStatus(list, 6);
    }

    public final void onGuest7Status(String list) {
        updateGuestStatus(list, 7);
    }

    public final void onGuest8Status(String list) {
        updateGuestStatus(list, 8);
    }

    /**
     * Publishes the online map as JSON under "On_Line_data" before stopping the poll, so the next
     * screen starts with these markers.
     */
    @Override
    public void onDestroy() {
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).setValue(MeshUtils.mapToJsonString(onlineDataMap));
        handler.removeCallbacks(statusPollTask);
        super.onDestroy();
    }

    /**
     * In the settings sub-page, back restores the settings view and returns false without calling
     * super, so the activity is not finished. Otherwise the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (inSettingsPage) {
            inSettingsPage = false;
            binding.settingsLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.settings));
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Removing before posting keeps exactly one poll pending even after repeated resumes. A
     * background thread then sends four requests, 300 ms apart.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(statusPollTask);
        handler.post(statusPollTask);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    dispatchUserData(new byte[]{}, 0);
                    Thread.sleep(300);
                    dispatchUserData(new byte[]{}, 0);
                    Thread.sleep(300);
                    dispatchUserData(new byte[]{}, 0);
                    Thread.sleep(300);
                    dispatchUserData(new byte[]{}, 0);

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

    /**
     * The poll stops whenever the screen is no longer visible and restarts in onResume.
     */
    @Override
    public void onStop() {
        handler.removeCallbacks(statusPollTask);
        super.onStop();
    }

}
