/*
 * Runs the TX1 settings page for the selected mesh node. Two title-bar toggles and a clear button
 * send custom-data mesh messages, and values the node publishes on PlayTimer buses come back
 * through onNodeValue into fields and views. onCreate wires the views, picks the message variant
 * from the node name and registers one bus observer per key, each tagged with a number that
 * onNodeValue switches on. A Handler loop started in onResume polls the node every third second.
 * While a format is pending, a java.util.Timer counts seconds on the UI thread until a result
 * arrives or ten ticks pass.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import com.commlite.audio.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.viewmodels.BaseActivity;

import unnamed.ActivityTxSetBinding;
import unnamed.AppLog;
import unnamed.BusHelper;
import unnamed.ContextListener;
import unnamed.CustomDialog;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.NodeStatusObserver;
import unnamed.PlayTimer;
import java.util.Map;
import java.util.TimerTask;
import unnamed.NodeConfigurationViewModel;
import unnamed.ComponentOwner;
import unnamed.ComponentManager;
import unnamed.ViewModelFactories;
import unnamed.StateHolder;
import androidx.lifecycle.ViewModelProvider;

/**
 * Handles clicks only for the clear button. ComponentOwner's component() is served by a
 * ComponentManager that is built lazily.
 */
public class NodeDataTx1SetActivity_VM40_V2 extends BaseActivity implements View.OnClickListener, ComponentOwner {


    public StateHolder sessionHolder;
    /**
     * Volatile so that the double-checked locking in getHelper never hands out a half-built
     * manager to another thread.
     */
    public volatile ComponentManager helper;

    /**
     * Monitor held only while getHelper creates the manager.
     */
    public final Object lock = new Object();
    public ActivityTxSetBinding binding;
    public MeshViewModel settingsViewModel;
    public ArrayList items;
    public MeshViewModel nodeViewModel;
    public static final int ZERO = 0;

    public TextView memoryText, recordingTimeText;
    public TextView statusText;
    public ImageView statusIcon;
    public Button actionButton;
    public Timer refreshTimer;
    /**
     * Cached values from the Tx1_Storage and Tx1_RecordTime keys. They let the clear dialog show
     * current figures even when it is opened after the values arrived.
     */
    public int remainingMemory;
    public int remainingRecordingTime;
    public CustomDialog dialog;
    public boolean dialogShowing;

    public boolean paused = false;
    public ProvisionedMeshNode node;
    /**
     * Each buffer holds a byte as a binary text string and starts as eight zeros. Updates replace
     * the first eight characters instead of building a new buffer.
     */
    public final StringBuffer allBytesBuffer = new StringBuffer("00000000");
    public final StringBuffer byte0Buffer = new StringBuffer("00000000");
    public final StringBuffer byte1Buffer = new StringBuffer("00000000");
    public final StringBuffer tx1DataBuffer = new StringBuffer("00000000");
    public final StringBuffer tx2DataBuffer = new StringBuffer("00000000");


    /**
     * Set only from bit 0 of the Byte0 key (case 6). The clear button refuses to act while it is
     * false.
     */
    public boolean connected = false;
    public final ArrayList firstOptions = new ArrayList<>();
    public final ArrayList secondOptions = new ArrayList<>();

    /**
     * Seconds counted since the format request. It is reset to 0 only by stopTimer when a timer
     * was running.
     */
    public int countdown = 0;
    /**
     * Incremented only on refresh calls made while connected. Its value modulo 3 decides when to
     * poll.
     */
    private int refreshTick = 0;
    /**
     * Set to 1 while TX1_Record reports Boolean true, and the clear button is disabled for as long
     * as it stays 1.
     */
    public int recordState = 0;
    public int storageState = 0;
    public int clearState = 0;
    public boolean autoRecording = false;

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the activity.
     */
    public final Handler handler = new Handler();
    public final Runnable refreshTask = () -> refresh();
    /**
     * Keys come from Device_Received values, each stored with 0. The whole map is replaced by the
     * JSON on On_Line_data and posted back there in onDestroy.
     */
    public HashMap listeners = new HashMap<>();

    /**
     * When true, sendCustomData wraps payloads in UserAddCustomData2 with the network's first app
     * key instead of UserAddCustomData.
     */
    public boolean isVm40Lite = false;

    {
        AbstractCollection sampleRateOptions = new ArrayList();
        sampleRateOptions.add("32-bit Float");
        sampleRateOptions.add("24-bit");
        // Runs during construction, before onCreate, so the listener is registered before any
        // context is available.
        addOnContextAvailableListener(new ContextListener(this, 28));
    }

    @Override
    public final Object component() {
        // The first call creates the ComponentManager through getHelper.
        return getHelper().component();
    }

    @Override
    public final void onConnectionStateChanged() {
    }

    @Override
    public final void resetProgress() {
    }

    /**
     * Returns silently when disconnected, so nothing is queued for later. Example: enabling
     * automatic recording calls this with opcode 1 and bytes {0x09, 0x01}.
     */
    public final void sendCustomData(int Opcode, byte[] data) {
        byte[] customData = data;

        Arrays.toString(customData);

        // 检查网络和连接状态
        if (!viewModel.getConnectionState().isConnected()) {
            return;
        }
        //根据不同的设备选项发送不同类型的数据
        if (isVm40Lite) {
            // Uses the app key at index 0 of the current mesh network.
            ApplicationKey applicationKey = viewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            UserAddCustomData2 data1 = new UserAddCustomData2(applicationKey, customData,Opcode);
            sendMeshMessage(data1);
        } else {
            UserAddCustomData data1 = new UserAddCustomData(customData,Opcode);
            sendMeshMessage(data1);
        }


    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the manager exists, and
     * the second check stops two threads from each creating one.
     */
    public final ComponentManager getHelper() {
        if (helper == null) {
            synchronized (lock) {
                if (helper == null) {
                    helper = new ComponentManager((Activity) this);
                }
            }
        }
        return helper;
    }

    /**
     * Does nothing when no timer runs. Otherwise it cancels the timer and restarts the format
     * countdown at 0, so the next timer gets a full ten seconds.
     */
    public final void stopTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
            countdown = 0;
        }
    }

    /**
     * Calls super.onCreate, so it must be the first step of onCreate. Creation extras are filled
     * in only when the holder reports itself invalid.
     */
    public final void init(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentOwner) {
            StateHolder holder = getHelper().stateHolder();
            sessionHolder = holder;
            if (holder.isInvalid()) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * Counterpart of init, called last from onDestroy. It runs super.onDestroy and drops the
     * extras held by the session holder.
     */
    public final void releaseBase() {
        super.onDestroy();
        if (sessionHolder != null) {
            sessionHolder.extras = null;
        }
    }

    /**
     * Checks the connection again and addresses the node currently selected in the view model, not
     * the node field. An IllegalArgumentException from createMeshPdu is printed and swallowed;
     * other exceptions propagate.
     */
    public final void sendMeshMessage(MeshMessage message) {
        try {
            if (viewModel.getConnectionState().isConnected()) {
                ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
                if (node != null) {
                    viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }

            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        // The clear button is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.clear: {
                // A rejected click and a disconnected node show the same toast.
                if (!MeshUtils.isClickAccepted() || !connected) {
                    MeshUtils.showToast(this, getString(R.string.Device_not_connected));

                } else {
                    // This opcode-0 payload is sent before the dialog opens, so it goes out even
                    // if the user cancels.
                    sendCustomData(0x0000, new byte[]{0x2C});

                    View dialogView = View.inflate(this, R.layout.dialog_set_tx1_tx2_clear_vm40_v2, null);
                    CustomDialog builder = new CustomDialog(this);
                    builder.setCancelable(false);
                    builder.setView(dialogView);
                    ImageView dialog_setting_cancel = (ImageView) dialogView.findViewById(R.id.bt_cancel);
                    dialog_setting_cancel.setOnClickListener(v -> builder.dismiss());


                    // These views are kept in fields so that later Tx1_Storage and Tx1_RecordTime
                    // values update the open dialog.
                    memoryText = dialogView.findViewById(R.id.set_tx_G);
                    recordingTimeText = dialogView.findViewById(R.id.set_tx_H);
                    memoryText.setText(getString(R.string.Remaining_Memory, remainingMemory));
                    recordingTimeText.setText(getString(R.string.Remaining_Recording_Time, remainingRecordingTime));
                    // Agree passes this dialog to confirmClear, which dismisses it before asking
                    // for confirmation.
                    dialogView.findViewById(R.id.tv_agree).setOnClickListener(v -> confirmClear(builder));
                }
                break;
            }
        }
    }

    @Override
    public final void onMeshMessage(MeshMessage meshMessage) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before any view or view-model work because it performs super.onCreate.
        init(savedInstanceState);

        binding = ActivityTxSetBinding.inflate(getLayoutInflater());
        View v = binding.rootView;
        setContentView(v);
        // Assigns the viewModel field used throughout for connection state, selected node and
        // network.
        viewModel = new ViewModelProvider(this).get(NodeConfigurationViewModel.class);
        // Both requests use the same MeshViewModel class key on the same provider, so they return
        // one shared instance.
        nodeViewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        settingsViewModel = new ViewModelProvider(this).get(MeshViewModel.class);

        // Runs after viewModel is assigned, since observation reads from it.
        observeViewModel();
        // The two option lists hold the same strings in opposite order.
        firstOptions.add(getString(R.string.close));
        firstOptions.add(getString(R.string.open));

        secondOptions.add(getString(R.string.open));
        secondOptions.add(getString(R.string.close));

        binding.titleBar.back.setOnClickListener(view1 -> onBarClick(0));
        binding.titleBar.title.setText(getString(R.string.TX1_setting));
        binding.titleBar.rightText.setVisibility(View.GONE);

        binding.titleBar.rightIcon.setVisibility(View.GONE);

        binding.iconStart.setOnClickListener(view1 -> onBarClick(1));


        binding.iconEnd.setOnClickListener(view1 -> onBarClick(2));
        binding.clear.setOnClickListener(this);


        // All bus observers are registered only when a node is selected. Without one, the page
        // keeps its defaults and onNodeValue is never reached from the buses.
        if (viewModel.getSelectedMeshNode().getValue() != null) {
            ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
            this.node = node;

            // VM40 LITE / VM40L / VM40S nodes take the app-key variant of the custom data message
            if (node.getNodeName().contains("VM40 LITE") || node.getNodeName().contains("VM40L") || node.getNodeName().contains("VM40S") || node.getNodeName().contains("VM40S")) {
                isVm40Lite = true;
            } else {
                isVm40Lite = false;
            }

            // Keys are combined with the node through BusHelper. The number given to onNodeValue
            // selects the case: 5 to 13 here and 0 to 4 below.
            PlayTimer liveBus = PlayTimer.getInstance();
            StringBuilder key = (new StringBuilder()).append("AllByte");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(5, value));

            key = (new StringBuilder()).append("Byte0");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(6, value));

            key = (new StringBuilder()).append("Byte1");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(7, value));

            key = (new StringBuilder()).append("Tx1Datas");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(8, value));

            key = (new StringBuilder()).append("Tx2Datas");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(9, value));

            key = (new StringBuilder()).append("Byte4");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(10, value));

            key = (new StringBuilder()).append("Tx1automatic_recording");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(11, value));

            key = (new StringBuilder()).append("Tx1RecordUA");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(12, value));

            key = (new StringBuilder()).append("TX1_Record");
            BusHelper.withNode(node, key, liveBus).observe(this, value -> onNodeValue(13, value));


            // Obtained again from the same getInstance call as liveBus.
            PlayTimer dataBus = PlayTimer.getInstance();
            key = (new StringBuilder()).append("Tx1_RecordTime");
            BusHelper.withNode(node, key, dataBus).observe(this, value -> onNodeValue(0, value));

            key = (new StringBuilder()).append("Tx1_Storage");
            BusHelper.withNode(node, key, dataBus).observe(this, value -> onNodeValue(1, value));

            key = (new StringBuilder()).append("Tx1Clear");
            BusHelper.withNode(node, key, dataBus).observe(this, value -> onNodeValue(2, value));

            key = (new StringBuilder()).append("Device_Received");
            BusHelper.withNode(node, key, dataBus).observe(this, value -> onNodeValue(3, value));

            // Unlike the keys above, this one is not combined with the node.
            liveBus.getPlayState("On_Line_data").observe(this, value -> onNodeValue(4, value));
        }


        this.nodeViewModel.getScanner().getScannerState().observe(this, new NodeStatusObserver(9, this));


    }


    @Override
    public final void onDestroy() {
        // Hands the current listeners map back to On_Line_data as JSON before teardown. It then
        // stops the poll loop and releaseBase runs super.onDestroy last.
        PlayTimer.getInstance().getPlayState("On_Line_data").post(MeshUtils.mapToJsonString(listeners));
        handler.removeCallbacks(refreshTask);
        releaseBase();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStop cancels the format timer. If the waiting dialog is still up on return, a new
        // timer starts with countdown already at 0 from stopTimer, so the ten-second window starts
        // over.
        if (dialog != null && dialog.isShowing() && refreshTimer == null) {
            refreshTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> onClearTimer());
                }
            };
            refreshTimer.schedule(timerTask, 1000, 1000);
        }

        // Removing before posting keeps a single poll loop even when onResume runs repeatedly.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }


    @Override
    public final void onStop() {

        // Stops both the poll loop and the format timer while the page is not visible.
        handler.removeCallbacks(refreshTask);
        stopTimer();

        super.onStop();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory through ViewModelFactories, which every
        // ViewModelProvider(this) call in onCreate uses.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Every second: asks the node for its status every third second while connected. */
    private void refresh() {
        // Reschedules itself before the connection check, so polling resumes without restart once
        // the node reconnects.
        handler.postDelayed(refreshTask, 1000);
        if (!viewModel.getConnectionState().isConnected()) return;
        // The tick is tested before incrementing. Connected calls with ticks 0, 3, 6 send a poll
        // and ticks 1, 2, 4, 5 do not.
        if (refreshTick++ % 3 == 0) {
            sendCustomData(0, new byte[0]);
        }
    }

    /** The title bar: back, automatic recording (tag 09) and record on power-up (tag 08) of TX1. */
    private void onBarClick(int which) {
        if (which == 0) {
            finish();
            return;
        }
        // which 1 maps to iconStart and tag 0x09; which 2 maps to iconEnd and tag 0x08.
        ImageView icon = which == 1 ? binding.iconStart : binding.iconEnd;
        // The icon flips before sending, so it changes even when sendCustomData returns early. A
        // later bus value may set it again.
        boolean on = !icon.isSelected();
        icon.setSelected(on);
        sendCustomData(1, new byte[]{(byte) (which == 1 ? 0x09 : 0x08), (byte) (on ? 1 : 0)});
    }

    /** Agree in the clear dialog: asks to confirm, then formats TX1 (tag 0A) and waits for the answer. */
    private void confirmClear(CustomDialog builder) {
        // Dismisses the first dialog before building the confirmation.
        builder.dismiss();
        View confirmView = View.inflate(this, R.layout.dialog_memory_formatting, null);
        CustomDialog confirm = new CustomDialog(this);
        confirm.setView(confirmView);
        ((TextView) confirmView.findViewById(R.id.dialog_title)).setText(getString(R.string.Confirm_to_tx1));
        confirmView.findViewById(R.id.bt_cancel).setOnClickListener(v -> confirm.dismiss());
        confirmView.findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            confirm.dismiss();
            View waitView = View.inflate(this, R.layout.dialog_formatting_waiting, null);
            dialog = new CustomDialog(this);
            dialog.setView(waitView);
            dialog.setCancelable(false);
            statusText = waitView.findViewById(R.id.dialog_title);
            statusIcon = waitView.findViewById(R.id.formatting_status);
            actionButton = waitView.findViewById(R.id.bt_confirm);
            // The waiting dialog is not cancelable, so this button is the only way to close it.
            // showClearResult makes it visible.
            actionButton.setOnClickListener(v1 -> dialog.dismiss());
            statusText.setText(getString(R.string.Formatting_tx1));
            sendCustomData(1, new byte[]{0x0A, 0x01});
            // Cancels any earlier format timer and resets countdown before starting a fresh one.
            stopTimer();
            refreshTimer = new Timer();
            // First tick after one second, then one tick each second. Each tick is posted to the
            // UI thread so it can touch the dialog views.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> onClearTimer());
                }
            }, 1000, 1000);
        });
    }

    /** Each second of a format: after ten seconds without an answer the format has failed. */
    private void onClearTimer() {
        // countdown rises only while the waiting dialog is showing. Ticks 1 to 10 pass, and tick
        // 11 (about eleven seconds) reports failure.
        if (dialog != null && dialog.isShowing() && ++countdown > 10) {
            showClearResult(false);
        }
    }

    /**
     * Stops the timer first so no late tick overwrites the result. If statusText is null, no
     * waiting dialog was ever built, and a bus answer only stops the timer.
     */
    private void showClearResult(boolean ok) {
        stopTimer();
        if (statusText == null) return;
        statusText.setText(getString(ok ? R.string.Formatting_succeed_tx1 : R.string.Formatting_failed_tx1));
        statusIcon.setImageResource(ok ? R.drawable.upgrade_success : R.drawable.upgrade_fail);
        actionButton.setVisibility(View.VISIBLE);
    }

    /** What the node's bus keys (registered in onCreate, numbered there) change on this page. */
    private void onNodeValue(int which, Object value) {
        // Null values are ignored. Every other case casts the value, so a value of another type
        // throws ClassCastException.
        if (value == null) return;
        switch (which) {
            case 0:
                remainingRecordingTime = (Integer) value;
                if (recordingTimeText != null) recordingTimeText.setText(getString(R.string.Remaining_Recording_Time, remainingRecordingTime));
                break;
            case 1:
                remainingMemory = (Integer) value;
                if (memoryText != null) memoryText.setText(getString(R.string.Remaining_Memory, remainingMemory));
                break;
            case 2:
                clearState = (Integer) value;
                // Any value other than 1 is shown as a failed format.
                showClearResult(clearState == 1);
                break;
            case 3:
                // Records each received device value with 0, merging into whatever map
                // On_Line_data last supplied.
                listeners.put(value, 0);
                break;
            case 4:
                listeners = new HashMap<>(MeshUtils.parseJsonIntMap((String) value));
                break;
            case 5: {
                String s = (String) value;
                // Only 16-character strings are used, and the first eight characters are skipped.
                // Example: "00000000AABBCCDD" sets tx2 from AA, tx1 from BB, byte1 from CC and
                // byte0 from DD.
                if (s.length() != 16) break;
                tx2DataBuffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(8, 10), 16)));
                tx1DataBuffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(10, 12), 16)));
                byte1Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(12, 14), 16)));
                byte0Buffer.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(14, 16), 16)));
                break;
            }
            case 6:
            case 7:
                (which == 6 ? byte0Buffer : byte1Buffer).replace(0, 8, MeshUtils.byteToBinary8(((Integer) value).byteValue()));
                // Only Byte0 updates connected, from its bit 0.
                if (which == 6) connected = MeshUtils.getBit((Integer) value, 0) == 1;
                break;
            case 8:
            case 9:
                (which == 8 ? tx1DataBuffer : tx2DataBuffer).replace(0, 8, MeshUtils.byteToBinary8(((Integer) value).byteValue()));
                // Both Tx1Datas bit 2 and Tx1RecordUA (case 12) drive iconEnd, so whichever
                // arrives last decides its state.
                if (which == 8) binding.iconEnd.setSelected(MeshUtils.getBit((Integer) value, 2) == 1);
                break;
            case 10:
                allBytesBuffer.replace(0, 8, MeshUtils.byteToBinary8(((Integer) value).byteValue()));
                break;
            case 11:
                autoRecording = (Integer) value == 1;
                binding.iconStart.setSelected(autoRecording);
                break;
            case 12:
                binding.iconEnd.setSelected((Integer) value == 1);
                break;
            case 13:
                // Only Boolean.TRUE counts as recording. Any other non-null value enables the
                // clear button.
                recordState = Boolean.TRUE.equals(value) ? 1 : 0;
                binding.clear.setEnabled(recordState == 0);
                break;
            default:
                break;
        }
    }
}
