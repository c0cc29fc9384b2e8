/*
 * Shows and edits the live state of one provisioned mesh node with an RX side and two TX channels,
 * and sends it commands. onCreate binds a large included layout by hand, throwing if any required
 * view id is missing, then wires click and seek bar listeners and observes the view model. Node
 * state arrives through keyed live values on the shared PlayTimer instance, subscribed once per
 * activity in observeNodeData. Every outgoing command passes a connection check and becomes a mesh
 * PDU through the view model's mesh manager API. The start, resume, stop and destroy callbacks
 * send an empty type-0 request, start or stop two Handler polling loops and reset the recording
 * counters.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlSet;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.mesh.transport.ConfigGattProxySet;
import no.nordicsemi.android.mesh.transport.ConfigGattProxyStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeReset;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView_horizonta;
import no.nordicsemi.android.nrfmesh.useraddview.DbSeekBar;
import no.nordicsemi.android.nrfmesh.viewmodels.BaseActivity;
import no.nordicsemi.android.nrfmesh.vimo_me.GradientAudioProgressBar_vm40_v2;

import unnamed.ActivityBindingHolder;
import unnamed.AppLog;
import unnamed.ContextListener;
import unnamed.ElementFragment;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import no.nordicsemi.android.nrfmesh.useraddview.DateTimeDialog;
import unnamed.BusHelper;
import unnamed.DbValueListener;
import unnamed.ElementItemClickListener;
import unnamed.ElementNameListener;
import unnamed.MeshManager;
import unnamed.NodeConfigClickListener;
import unnamed.NodeConfigObserver;
import unnamed.NodeConfigRunnable;
import unnamed.NodeConfigThread;
import unnamed.NodeConfigurationViewModel;
import unnamed.NodeDataObserver;
import unnamed.NodeFlagObserver;
import unnamed.NodeNameListener;
import unnamed.NodeResetListener;
import unnamed.NodeStateObserver;
import unnamed.NodeVm40IncludeBinding;
import unnamed.PopupController;
import unnamed.ProxySetListener;
import unnamed.TopViewBinding;
import unnamed.TtlListener;
import unnamed.ComponentOwner;
import unnamed.ComponentManager;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewModelFactories;
import unnamed.StateHolder;
import androidx.lifecycle.ViewModelProvider;

/**
 * The implemented interfaces let other components call straight into this activity to rename
 * elements or the node, open a model, set GATT proxy or default TTL, or reset the node. Each is
 * handled below by sending a configuration message to the selected node or by delegating to the
 * mesh network object held by the inherited viewModel.
 */
public class NodeConfigurationActivity_VM40_V2 extends BaseActivity implements ElementNameListener, ElementItemClickListener, NodeNameListener, ProxySetListener, TtlListener, NodeResetListener, ComponentOwner {
    public static final char[] EMPTY_CHARS = {};
    /**
     * Monitor used only by getMeshHelper, so that two threads racing on first access cannot each
     * create a ComponentManager.
     */
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Constant true, written into the saved instance state under "REQUESTED_PROXY_STATE" by
     * onSaveInstanceState.
     */
    public final boolean proxyStateRequested = true;
    /**
     * isTx1Recording and isTx2Recording are set and cleared by updateTx1RecordState and
     * updateTx2RecordState together with the matching TX views.
     */
    public boolean isRxRecording, isTx1Recording, isTx2Recording, isDataSyncing;
    public ArrayList stateList;
    public ProvisionedMeshNode meshNode;
    public NodeVm40IncludeBinding binding;
    public boolean isMuteOverride;
    public PopupController popupController;
    public PopupController mainController;
    /**
     * rx1RecCnt belongs to TX1 and rx2RecCnt to TX2: each is zeroed when its channel's recording
     * stops, and both are zeroed in onStop and onDestroy.
     */
    public int rx1RecCnt = 0, rx2RecCnt = 0;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, the main thread. It runs pollRunnable, and resetProgress removes the
     * inherited operationTimeoutRunnable from it.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Posted to uiHandler in onResume after any queued copy is removed, so at most one is pending.
     * onStop and onDestroy remove it again.
     */
    public final NodeConfigRunnable pollRunnable = new NodeConfigRunnable(this, 2);
    /**
     * A second handler so the live-data loop can be cancelled apart from uiHandler. When the
     * activity finishes, onStop clears everything on uiHandler, while this handler only loses
     * liveDataRunnable.
     */
    public final Handler liveDataHandler = new Handler();
    public final NodeConfigRunnable liveDataRunnable = new NodeConfigRunnable(this, 3);

    /**
     * Filled in onCreate with Mono, Stereo, Safety, the same order as tabs 0, 1 and 2 in
     * updateModeTabs.
     */
    public final ArrayList monoStereoOptions = new ArrayList<>();
    /**
     * Filled in onCreate with close then open.
     */
    public final ArrayList powerOptions = new ArrayList<>();
    /**
     * Filled in onCreate with close, low, high, the same order as tabs 0, 1 and 2 (off, low, high)
     * in updateOutputTabs.
     */
    public final ArrayList filterOptions = new ArrayList<>();
    /**
     * Filled in onCreate with two entries, the bit-depth label plus ": 32 float" and then ":
     * 24-bit".
     */
    public final ArrayList bitDepthOptions = new ArrayList<>();
    /**
     * Assigned once in the constructor with nineteen entries. The field is final, so the list
     * object itself never changes.
     */
    public final ArrayList recordTimeSlots;
    /**
     * Starts at -2, and each channel's value is set back to -2 when that channel's recording stops
     * in updateTx1RecordState or updateTx2RecordState.
     */
    public int rx1RecUnk = -2, rx2RecUnk = -2;
    /**
     * Each of these buffers holds an eight-character binary string that starts as eight zeros.
     * updateTxDataStrings overwrites characters 3 to 7 of the TX buffers and posts all five
     * buffers as strings.
     */
    public final StringBuffer byte0Buffer = new StringBuffer("00000000");
    public final StringBuffer byte1Buffer = new StringBuffer("00000000");
    public final StringBuffer byte4Buffer = new StringBuffer("00000000");
    public final StringBuffer tx1DatasBuffer = new StringBuffer("00000000");
    public final StringBuffer tx2DatasBuffer = new StringBuffer("00000000");
    /**
     * Both settingsViewModel and dataViewModel are fetched from a ViewModelProvider with this
     * activity as owner and the MeshViewModel class as key, so both fields refer to the same view
     * model instance.
     */
    public MeshViewModel settingsViewModel;
    public ActivityBindingHolder bindingHolder;
    public StateHolder sessionManager;
    /**
     * Guard for observeNodeData. It is cleared on the first call, so later calls register nothing
     * and observers are not duplicated.
     */
    public boolean needsLiveDataBinding = true;
    public int cnt = 0;
    public boolean isPolling = false;
    public int getFlag = 0;
    /**
     * -1 is the reset value, written back in onStop and onDestroy.
     */
    public int lastRecordTime = -1;
    public int rtryGetOfflineData = 0;
    public boolean tx1Active = false;
    public int timeoutRefresh = 0;
    /**
     * Volatile so the double-checked locking in getMeshHelper publishes a fully built
     * ComponentManager to other threads.
     */
    public volatile ComponentManager meshHelper;
    public boolean isMute;
    /**
     * Serialized to JSON in onDestroy and posted under "On_Line_data" on the shared PlayTimer, the
     * same key observeNodeData subscribes to.
     */
    public HashMap onlineDataMap = new HashMap<>();
    public MeshViewModel dataViewModel;
    public DateTimeDialog timerTask;
    /**
     * Chooses the message type for custom data. When true, sendData and sendCustomDataToNode build
     * UserAddCustomData2 with the network's getAppKey(0) key; otherwise they build
     * UserAddCustomData without a key.
     */
    public boolean useCustomKey = false;

    public NodeConfigurationActivity_VM40_V2() {
        // addOnContextAvailableListener runs the listener when the activity's context becomes
        // available at the start of creation, before any code in onCreate here.
        this.addOnContextAvailableListener(new ContextListener(this, 7));
        ArrayList slots = new ArrayList();
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        slots.add("");
        recordTimeSlots = slots;
    }

    /**
     * Static variant of sendData that targets an explicit address instead of the selected node,
     * always with type 0. It returns without sending while disconnected. sendMessageToAddress also
     * drops address 0, which is the unassigned address in Bluetooth mesh.
     */
    public static void sendCustomDataToNode(NodeConfigurationActivity_VM40_V2 vm40, byte[] data, int address) {
        Arrays.toString(data);
        MeshManager repository = vm40.viewModel;
        if (!repository.getConnectionState().isConnected()) {
            return;
        }
        if (vm40.useCustomKey) {
            ApplicationKey appKey = repository.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            vm40.sendMessageToAddress(address, new UserAddCustomData2(appKey, data, 0));
            return;
        }
        vm40.sendMessageToAddress(address, new UserAddCustomData(data, 0));
    }

    /**
     * Only commands 3 and 4 do anything. Each sends the two bytes {command, index + 1} with type 1
     * through sendData, writes index + 1 as five binary characters into one TX buffer and posts
     * all five buffers. For example, command 3 with index 4 sends {3, 5}. If the helper returns
     * "00101", tx2DatasBuffer becomes "00000101" and keeps eight characters.
     */
    public static void updateTxDataStrings(NodeConfigurationActivity_VM40_V2 vm40, int command, int index) {
        // 送出設定指令後，更新對應的狀態字串並依序發布各狀態
        StringBuffer byte0 = vm40.byte0Buffer;
        StringBuffer byte1 = vm40.byte1Buffer;
        StringBuffer byte4 = vm40.byte4Buffer;
        StringBuffer tx2Datas = vm40.tx2DatasBuffer;
        StringBuffer tx1Datas = vm40.tx1DatasBuffer;
        int value;
        int address;
        // Any other command value falls to default and returns without sending or posting.
        switch (command) {
            case 3:
                value = index + 1;
                byte[] tx1Command = new byte[]{3, (byte) value};
                // The command is sent before meshNode is read, so a null meshNode throws only
                // after the bytes have gone out.
                vm40.sendData(1, tx1Command);
                // Command 3 writes into tx2DatasBuffer, and command 4 below writes into
                // tx1DatasBuffer.
                tx2Datas.replace(3, 8, MeshUtils.toBinaryFiveBits(value));
                address = vm40.meshNode.getUnicastAddress();
                // All five buffers are turned into strings before the posting chain starts, so the
                // chain posts one consistent snapshot.
                String first = tx2Datas.toString();
                String second = tx1Datas.toString();
                String third = byte4.toString();
                String fourth = byte1.toString();
                String fifth = byte0.toString();
                PlayTimer bus = PlayTimer.getInstance();
                // Java evaluates the innermost call first, so the chain starts from the state for
                // "Byte0" at this node's address. It then moves outward through the keys "Byte1",
                // "Tx1Datas", "Tx2Datas" and "Byte4", and postValue ends the chain. These are the
                // same key names that observeNodeData subscribes to.
                BusHelper.postValue(fifth, 2, bus.getPlayState(BusHelper.postThenKey(fourth, 2, bus.getPlayState(BusHelper.postThenKey(third, 2, bus.getPlayState(BusHelper.postThenKey(second, 2, bus.getPlayState(BusHelper.postThenKey(first, 2, BusHelper.withNodeKey("Byte0", address, bus), "Byte1", address)), "Tx1Datas", address)), "Tx2Datas", address)), "Byte4", address)));
                return;
            case 4:
                value = index + 1;
                byte[] tx2Command = new byte[]{4, (byte) value};
                vm40.sendData(1, tx2Command);
                // Same steps as case 3, except the five bits go into tx1DatasBuffer.
                tx1Datas.replace(3, 8, MeshUtils.toBinaryFiveBits(value));
                address = vm40.meshNode.getUnicastAddress();
                String firstText = tx2Datas.toString();
                String secondText = tx1Datas.toString();
                String thirdText = byte4.toString();
                String fourthText = byte1.toString();
                String fifthText = byte0.toString();
                PlayTimer dataBus = PlayTimer.getInstance();
                BusHelper.postValue(fifthText, 2, dataBus.getPlayState(BusHelper.postThenKey(fourthText, 2, dataBus.getPlayState(BusHelper.postThenKey(thirdText, 2, dataBus.getPlayState(BusHelper.postThenKey(secondText, 2, dataBus.getPlayState(BusHelper.postThenKey(firstText, 2, BusHelper.withNodeKey("Byte0", address, dataBus), "Byte1", address)), "Tx1Datas", address)), "Tx2Datas", address)), "Byte4", address)));
                return;
            default:
                return;
        }
    }

    /** 依 Tx1 錄音狀態更新 Tx1 相關 UI 與旗標 */
    public static void updateTx1RecordState(NodeConfigurationActivity_VM40_V2 activity, boolean recording) {
        // While recording, bit-depth selection for TX1 is disabled and tx1SetUnclick is made
        // visible; both are undone when recording stops.
        if (recording) {
            activity.binding.tx1RecordStatusImg.setSelected(true);
            activity.isTx1Recording = true;
            activity.binding.txaRecordStartStop.setTextColor(activity.getColor(R.color.red));
            activity.binding.recordTime.setTextColor(activity.getColor(R.color.red));
            activity.binding.setBitDepth.setEnabled(false);
            activity.binding.tx1SetUnclick.setVisibility(View.VISIBLE);
        } else {
            // Stopping resets the TX1 counter to 0 and rx1RecUnk to -2, the same values they start
            // with.
            activity.rx1RecCnt = 0;
            activity.isTx1Recording = false;
            activity.rx1RecUnk = -2;
            activity.binding.tx1RecordStatusImg.setSelected(false);
            NodeVm40IncludeBinding views = activity.binding;
            TextView startStopText = views.txaRecordStartStop;
            int color;
            // After a stop, the text colour follows the mute view rather than reverting to plain
            // white: red if mute is selected, white if not. Muting therefore stays visible once
            // recording ends.
            if (views.mute.isSelected()) {
                color = activity.getColor(R.color.red);
            } else {
                color = activity.getColor(R.color.white);
            }

            startStopText.setTextColor(color);
            views = activity.binding;
            TextView timeText = views.recordTime;
            if (views.mute.isSelected()) {
                color = activity.getColor(R.color.red);
            } else {
                color = activity.getColor(R.color.white);
            }

            timeText.setTextColor(color);
            activity.binding.setBitDepth.setEnabled(true);
            activity.binding.tx1SetUnclick.setVisibility(View.GONE);
        }
    }

    /** 依 Tx2 錄音狀態更新 Tx2 相關 UI 與旗標 */
    public static void updateTx2RecordState(NodeConfigurationActivity_VM40_V2 activity, boolean recording) {
        // Mirror of updateTx1RecordState for TX2, using mute2, recordTime2, setBitDepth2,
        // tx2SetUnclick, rx2RecCnt and rx2RecUnk.
        if (recording) {
            activity.binding.tx2RecordStatusImg.setSelected(true);
            activity.isTx2Recording = true;
            activity.binding.txbRecordStartStop.setTextColor(activity.getColor(R.color.red));
            activity.binding.recordTime2.setTextColor(activity.getColor(R.color.red));
            activity.binding.setBitDepth2.setEnabled(false);
            activity.binding.tx2SetUnclick.setVisibility(View.VISIBLE);
        } else {
            activity.rx2RecCnt = 0;
            activity.isTx2Recording = false;
            activity.rx2RecUnk = -2;
            activity.binding.tx2RecordStatusImg.setSelected(false);
            NodeVm40IncludeBinding views = activity.binding;
            TextView startStopText = views.txbRecordStartStop;
            int color;
            // As for TX1, the colour after a stop follows the mute2 selection: red if selected,
            // white otherwise.
            if (views.mute2.isSelected()) {
                color = activity.getColor(R.color.red);
            } else {
                color = activity.getColor(R.color.white);
            }

            startStopText.setTextColor(color);
            views = activity.binding;
            TextView timeText = views.recordTime2;
            if (views.mute2.isSelected()) {
                color = activity.getColor(R.color.red);
            } else {
                color = activity.getColor(R.color.white);
            }

            timeText.setTextColor(color);
            activity.binding.setBitDepth2.setEnabled(true);
            activity.binding.tx2SetUnclick.setVisibility(View.GONE);
        }
    }

    /**
     * 更新 Tab 選中狀態。
     *
     * @param tab 要選中的 Tab（0/1/2）
     */
    public final void updateModeTabs(int tab) {
        NodeVm40IncludeBinding views;
        // Exactly one of mono, stereo and safety is selected and coloured with color_DF7000, and
        // the other two turn white. Every valid tab also clears both left/right labels, while any
        // other value returns and leaves the views unchanged.
        switch (tab) {
            case 0:
                views = this.binding;
                views.mono.setSelected(true);
                views.mono.setTextColor(this.getColor(R.color.color_DF7000));
                views.stereo.setSelected(false);
                views.stereo.setTextColor(this.getColor(R.color.white));
                views.safety.setSelected(false);
                views.safety.setTextColor(this.getColor(R.color.white));
                views.tx1LeftOrRight.setText("");
                views.tx2LeftOrRight.setText("");
                break;
            case 1:
                views = this.binding;
                views.mono.setSelected(false);
                views.mono.setTextColor(this.getColor(R.color.white));
                views.stereo.setSelected(true);
                views.stereo.setTextColor(this.getColor(R.color.color_DF7000));
                views.safety.setSelected(false);
                views.safety.setTextColor(this.getColor(R.color.white));
                views.tx1LeftOrRight.setText("");
                views.tx2LeftOrRight.setText("");
                break;
            case 2:
                views = this.binding;
                views.mono.setSelected(false);
                views.mono.setTextColor(this.getColor(R.color.white));
                views.stereo.setSelected(false);
                views.stereo.setTextColor(this.getColor(R.color.white));
                views.safety.setSelected(true);
                views.safety.setTextColor(this.getColor(R.color.color_DF7000));
                views.tx1LeftOrRight.setText("");
                views.tx2LeftOrRight.setText("");
                break;
            default:
                return;
        }

    }

    /**
     * Delegates to the mesh network held by the view model and returns its result unchanged.
     */
    @Override
    public final boolean updateElementName(int elementAddress, String newName) {
        return viewModel.getNetworkLiveData().getMeshNetwork().updateElementName(elementAddress, newName);
    }

    /**
     * Opens the element's details in a dialog fragment shown with no tag.
     */
    @Override
    public final void showElementDetails(Element element) {
        ElementFragment.newInstance(element).show(getSupportFragmentManager(), null);
    }

    /**
     * Sends ConfigNodeReset to the selected node through sendMessage. When the node answers with
     * ConfigNodeResetStatus, onMeshMessage finishes this activity.
     */
    @Override
    public final void resetNode() {
        ConfigNodeReset node = new ConfigNodeReset();
        sendMessage(node);

    }

    /**
     * Removes only the inherited operationTimeoutRunnable, and only if it was posted on uiHandler.
     * Each handled configuration status in onMeshMessage calls this.
     */
    @Override
    public final void resetProgress() {
        uiHandler.removeCallbacks(operationTimeoutRunnable);

    }

    /**
     * The element and the model are stored in the view model before navigating, so the model
     * screen can read the selection when it opens.
     */
    @Override
    public final void onModelSelected(Element element, MeshModel model) {
        viewModel.setSelectedElement(element);
        viewModel.setSelectedModel(model);
        viewModel.navigateToModelActivity(this, model);
    }

    /**
     * Delegates to the lazily created ComponentManager from getMeshHelper.
     */
    @Override
    public final Object component() {
        return getMeshHelper().component();
    }

    /**
     * Renames the node object first and then asks the network to record the new name. It returns
     * false without any change when no node is selected.
     */
    @Override
    public final boolean renameNode(String name) {
        MeshManager repository = viewModel;
        MeshNetwork network = repository.getNetworkLiveData().getMeshNetwork();
        ProvisionedMeshNode node = repository.getSelectedMeshNode().getValue();
        if (node != null) {
            node.setNodeName(name);
            return network.updateNodeName(node, name);
        }
        return false;
    }

    /**
     * Re-applies the selected node to the view model only when that node exists and is configured.
     */
    @Override
    public final void onConnectionStateChanged() {
        ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
        if (node != null && node.isConfigured()) {
            viewModel.setSelectedMeshNode(node);
        }
    }

    @Override
    public final void onMeshMessage(MeshMessage meshMessage) {
        // This check stands alone, outside the else-if chain below. Among the status types in the
        // chain, only ConfigNodeResetStatus also finishes the activity, and any other message type
        // is ignored.
        if (meshMessage instanceof ProxyConfigFilterStatus) {
            resetProgress();
        }
        if (meshMessage instanceof ConfigCompositionDataStatus) {
            resetProgress();
        } else if (meshMessage instanceof ConfigDefaultTtlStatus) {
            resetProgress();

        } else if (meshMessage instanceof ConfigNodeResetStatus) {
            resetProgress();
            finish();
        } else if (meshMessage instanceof ConfigGattProxyStatus) {
            resetProgress();

        }
    }

    /**
     * Binds views by hand: each required id is looked up and, on the first miss, missingId names
     * it and a NullPointerException with the resource name is thrown. Some ids are only checked
     * for presence and not kept. initBaseActivity must run first because it calls super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.initBaseActivity(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_node_configuration_vm40_v2, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int missingRootId = R.id.node_vm40_include;
        View nodeBlock = ViewBindings.findChildViewById(root, R.id.node_vm40_include);
        // Breaking out of nodeViews throws with the id missing inside the included block. Breaking
        // out of rootViews, or a null nodeBlock, throws with missingRootId, which is either the
        // include itself or top_view.
        rootViews:
        {
            if (nodeBlock != null) {
                int missingId;
                nodeViews:
                {
                    missingId = R.id.CL2;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(nodeBlock, R.id.CL2) == null) break nodeViews;
                    missingId = R.id.CL2_unclick;
                    View cl2Unclick = ViewBindings.findChildViewById(nodeBlock, R.id.CL2_unclick);
                    if (cl2Unclick == null) break nodeViews;
                    missingId = R.id.CL3;
                    ConstraintLayout cl3 = (ConstraintLayout) ViewBindings.findChildViewById(nodeBlock, R.id.CL3);
                    if (cl3 == null) break nodeViews;
                    missingId = R.id.CL3_unclick;
                    View cl3Unclick = ViewBindings.findChildViewById(nodeBlock, R.id.CL3_unclick);
                    if (cl3Unclick == null) break nodeViews;
                    missingId = R.id.CL4;
                    ConstraintLayout cl4 = (ConstraintLayout) ViewBindings.findChildViewById(nodeBlock, R.id.CL4);
                    if (cl4 == null) break nodeViews;
                    missingId = R.id.CL4_unclick;
                    View cl4Unclick = ViewBindings.findChildViewById(nodeBlock, R.id.CL4_unclick);
                    if (cl4Unclick == null) break nodeViews;
                    missingId = R.id.HFB;
                    TextView hfb = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.HFB);
                    if (hfb == null) break nodeViews;
                    missingId = R.id.HFB2;
                    TextView hfb2 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.HFB2);
                    if (hfb2 == null) break nodeViews;
                    missingId = R.id.LowCut;
                    TextView lowCut = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.LowCut);
                    if (lowCut == null) break nodeViews;
                    missingId = R.id.LowCut2;
                    TextView lowCut2 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.LowCut2);
                    if (lowCut2 == null) break nodeViews;
                    missingId = R.id.RX;
                    TextView rx = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.RX);
                    if (rx == null) break nodeViews;
                    missingId = R.id.RX_bat;
                    BatteryView_horizonta rxBat = (BatteryView_horizonta) ViewBindings.findChildViewById(nodeBlock, R.id.RX_bat);
                    if (rxBat == null) break nodeViews;
                    missingId = R.id.RX_imgl;
                    if ((CardView) ViewBindings.findChildViewById(nodeBlock, R.id.RX_imgl) == null) break nodeViews;
                    missingId = R.id.TX1_bat;
                    BatteryView_horizonta tx1Bat = (BatteryView_horizonta) ViewBindings.findChildViewById(nodeBlock, R.id.TX1_bat);
                    if (tx1Bat == null) break nodeViews;
                    missingId = R.id.TX1SDCardImg;
                    ImageView tx1SdCardImg = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.TX1SDCardImg);
                    if (tx1SdCardImg == null) break nodeViews;
                    missingId = R.id.TX2_bat;
                    BatteryView_horizonta tx2Bat = (BatteryView_horizonta) ViewBindings.findChildViewById(nodeBlock, R.id.TX2_bat);
                    if (tx2Bat == null) break nodeViews;
                    missingId = R.id.TX2SDCardImg;
                    ImageView tx2SdCardImg = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.TX2SDCardImg);
                    if (tx2SdCardImg == null) break nodeViews;
                    missingId = R.id.Tx1SDCardStatus;
                    TextView tx1SdCardStatus = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.Tx1SDCardStatus);
                    if (tx1SdCardStatus == null) break nodeViews;
                    missingId = R.id.Tx2SDCardStatus;
                    TextView tx2SdCardStatus = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.Tx2SDCardStatus);
                    if (tx2SdCardStatus == null) break nodeViews;
                    ConstraintLayout nodeLayout = (ConstraintLayout) nodeBlock;
                    missingId = R.id.denoise;
                    if ((TextView) ViewBindings.findChildViewById(nodeBlock, R.id.denoise) == null) break nodeViews;
                    missingId = R.id.denoise_cl;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(nodeBlock, R.id.denoise_cl) == null) break nodeViews;
                    missingId = R.id.denoise_cl_click;
                    View denoiseClClick = ViewBindings.findChildViewById(nodeBlock, R.id.denoise_cl_click);
                    if (denoiseClClick == null) break nodeViews;
                    missingId = R.id.denoise_end_img;
                    ImageView denoiseEndImg = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.denoise_end_img);
                    if (denoiseEndImg == null) break nodeViews;
                    missingId = R.id.fsq1;
                    TextView fsq1 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.fsq1);
                    if (fsq1 == null) break nodeViews;
                    missingId = R.id.fsq2;
                    TextView fsq2 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.fsq2);
                    if (fsq2 == null) break nodeViews;
                    missingId = R.id.gain;
                    if ((TextView) ViewBindings.findChildViewById(nodeBlock, R.id.gain) == null) break nodeViews;
                    missingId = R.id.gain_cl;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(nodeBlock, R.id.gain_cl) == null) break nodeViews;
                    missingId = R.id.gain_cl_click;
                    View gainClClick = ViewBindings.findChildViewById(nodeBlock, R.id.gain_cl_click);
                    if (gainClClick == null) break nodeViews;
                    missingId = R.id.gain_end_img;
                    ImageView gainEndImg = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.gain_end_img);
                    if (gainEndImg == null) break nodeViews;
                    missingId = R.id.gain_fg;
                    if ((TextView) ViewBindings.findChildViewById(nodeBlock, R.id.gain_fg) == null) break nodeViews;
                    missingId = R.id.high;
                    TextView high = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.high);
                    if (high == null) break nodeViews;
                    missingId = R.id.low;
                    TextView low = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.low);
                    if (low == null) break nodeViews;
                    missingId = R.id.mode;
                    if ((TextView) ViewBindings.findChildViewById(nodeBlock, R.id.mode) == null) break nodeViews;
                    missingId = R.id.mode_cl;
                    ConstraintLayout modeCl = (ConstraintLayout) ViewBindings.findChildViewById(nodeBlock, R.id.mode_cl);
                    if (modeCl == null) break nodeViews;
                    missingId = R.id.mode_end_img;
                    ImageView modeEndImg = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.mode_end_img);
                    if (modeEndImg == null) break nodeViews;
                    missingId = R.id.mono;
                    TextView mono = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.mono);
                    if (mono == null) break nodeViews;
                    missingId = R.id.mose_cl_click;
                    if (ViewBindings.findChildViewById(nodeBlock, R.id.mose_cl_click) == null) break nodeViews;
                    missingId = R.id.mute;
                    TextView mute = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.mute);
                    if (mute == null) break nodeViews;
                    missingId = R.id.mute2;
                    TextView mute2 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.mute2);
                    if (mute2 == null) break nodeViews;
                    missingId = R.id.off;
                    TextView off = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.off);
                    if (off == null) break nodeViews;
                    missingId = R.id.output1;
                    if ((TextView) ViewBindings.findChildViewById(nodeBlock, R.id.output1) == null) break nodeViews;
                    missingId = R.id.output1_seekBar;
                    DbSeekBar output1SeekBar = (DbSeekBar) ViewBindings.findChildViewById(nodeBlock, R.id.output1_seekBar);
                    if (output1SeekBar == null) break nodeViews;
                    missingId = R.id.output2;
                    if ((TextView) ViewBindings.findChildViewById(nodeBlock, R.id.output2) == null) break nodeViews;
                    missingId = R.id.output2_seekBar;
                    DbSeekBar output2SeekBar = (DbSeekBar) ViewBindings.findChildViewById(nodeBlock, R.id.output2_seekBar);
                    if (output2SeekBar == null) break nodeViews;
                    missingId = R.id.progressbar;
                    GradientAudioProgressBar_vm40_v2 progressBar = (GradientAudioProgressBar_vm40_v2) ViewBindings.findChildViewById(nodeBlock, R.id.progressbar);
                    if (progressBar == null) break nodeViews;
                    missingId = R.id.progressbar2;
                    GradientAudioProgressBar_vm40_v2 progressBar2 = (GradientAudioProgressBar_vm40_v2) ViewBindings.findChildViewById(nodeBlock, R.id.progressbar2);
                    if (progressBar2 == null) break nodeViews;
                    missingId = R.id.record_layout;
                    if ((LinearLayout) ViewBindings.findChildViewById(nodeBlock, R.id.record_layout) == null) break nodeViews;
                    missingId = R.id.record_layout2;
                    if ((LinearLayout) ViewBindings.findChildViewById(nodeBlock, R.id.record_layout2) == null) break nodeViews;
                    missingId = R.id.record_time;
                    TextView recordTime = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.record_time);
                    if (recordTime == null) break nodeViews;
                    missingId = R.id.record_time2;
                    TextView recordTime2 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.record_time2);
                    if (recordTime2 == null) break nodeViews;
                    missingId = R.id.safety;
                    TextView safety = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.safety);
                    if (safety == null) break nodeViews;
                    missingId = R.id.set_bit_depth;
                    TextView setBitDepth = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_bit_depth);
                    if (setBitDepth == null) break nodeViews;
                    missingId = R.id.set_bit_depth2;
                    TextView setBitDepth2 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_bit_depth2);
                    if (setBitDepth2 == null) break nodeViews;
                    missingId = R.id.set_denoise;
                    TextView setDenoise = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_denoise);
                    if (setDenoise == null) break nodeViews;
                    missingId = R.id.set_denoise_ll;
                    LinearLayout setDenoiseLl = (LinearLayout) ViewBindings.findChildViewById(nodeBlock, R.id.set_denoise_ll);
                    if (setDenoiseLl == null) break nodeViews;
                    missingId = R.id.set_gain_cl;
                    ConstraintLayout setGainCl = (ConstraintLayout) ViewBindings.findChildViewById(nodeBlock, R.id.set_gain_cl);
                    if (setGainCl == null) break nodeViews;
                    missingId = R.id.set_mode_ll;
                    LinearLayout setModeLl = (LinearLayout) ViewBindings.findChildViewById(nodeBlock, R.id.set_mode_ll);
                    if (setModeLl == null) break nodeViews;
                    missingId = R.id.setRXTime;
                    TextView setRxTime = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.setRXTime);
                    if (setRxTime == null) break nodeViews;
                    missingId = R.id.setTX1SDCardRecordTime;
                    TextView setTx1SdCardRecordTime = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.setTX1SDCardRecordTime);
                    if (setTx1SdCardRecordTime == null) break nodeViews;
                    missingId = R.id.setTX1Time;
                    TextView setTx1Time = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.setTX1Time);
                    if (setTx1Time == null) break nodeViews;
                    missingId = R.id.setTX2SDCardRecordTime;
                    TextView setTx2SdCardRecordTime = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.setTX2SDCardRecordTime);
                    if (setTx2SdCardRecordTime == null) break nodeViews;
                    missingId = R.id.setTX2Time;
                    TextView setTx2Time = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.setTX2Time);
                    if (setTx2Time == null) break nodeViews;
                    missingId = R.id.set_tx1_gain;
                    TextView setTx1Gain = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_tx1_gain);
                    if (setTx1Gain == null) break nodeViews;
                    missingId = R.id.set_tx1_gain1;
                    TextView setTx1Gain1 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_tx1_gain1);
                    if (setTx1Gain1 == null) break nodeViews;
                    missingId = R.id.set_tx2_gain;
                    TextView setTx2Gain = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_tx2_gain);
                    if (setTx2Gain == null) break nodeViews;
                    missingId = R.id.set_tx2_gain2;
                    TextView setTx2Gain2 = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_tx2_gain2);
                    if (setTx2Gain2 == null) break nodeViews;
                    missingId = R.id.set_voice_out;
                    TextView setVoiceOut = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.set_voice_out);
                    if (setVoiceOut == null) break nodeViews;
                    missingId = R.id.stereo;
                    TextView stereo = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.stereo);
                    if (stereo == null) break nodeViews;
                    missingId = R.id.tx1_left_or_right;
                    TextView tx1LeftOrRight = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.tx1_left_or_right);
                    if (tx1LeftOrRight == null) break nodeViews;
                    missingId = R.id.tx1_line_between;
                    if (ViewBindings.findChildViewById(nodeBlock, R.id.tx1_line_between) == null) break nodeViews;
                    missingId = R.id.tx1_mute_status;
                    ImageView tx1MuteStatus = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.tx1_mute_status);
                    if (tx1MuteStatus == null) break nodeViews;
                    missingId = R.id.tx1_record_status_img;
                    ImageView tx1RecordStatusImg = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.tx1_record_status_img);
                    if (tx1RecordStatusImg == null) break nodeViews;
                    missingId = R.id.tx1_set_ll;
                    if ((LinearLayout) ViewBindings.findChildViewById(nodeBlock, R.id.tx1_set_ll) == null) break nodeViews;
                    missingId = R.id.tx1_set_unclick;
                    View tx1SetUnclick = ViewBindings.findChildViewById(nodeBlock, R.id.tx1_set_unclick);
                    if (tx1SetUnclick == null) break nodeViews;
                    missingId = R.id.tx2_left_or_right;
                    TextView tx2LeftOrRight = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.tx2_left_or_right);
                    if (tx2LeftOrRight == null) break nodeViews;
                    missingId = R.id.tx2_line_between;
                    if (ViewBindings.findChildViewById(nodeBlock, R.id.tx2_line_between) == null) break nodeViews;
                    missingId = R.id.tx2_mute_status;
                    ImageView tx2MuteStatus = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.tx2_mute_status);
                    if (tx2MuteStatus == null) break nodeViews;
                    missingId = R.id.tx2_record_status_img;
                    ImageView tx2RecordStatusImg = (ImageView) ViewBindings.findChildViewById(nodeBlock, R.id.tx2_record_status_img);
                    if (tx2RecordStatusImg == null) break nodeViews;
                    missingId = R.id.tx2_set_ll;
                    if ((LinearLayout) ViewBindings.findChildViewById(nodeBlock, R.id.tx2_set_ll) == null) break nodeViews;
                    missingId = R.id.tx2_set_unclick;
                    View tx2SetUnclick = ViewBindings.findChildViewById(nodeBlock, R.id.tx2_set_unclick);
                    if (tx2SetUnclick == null) break nodeViews;
                    missingId = R.id.txa_record_start_stop;
                    TextView txaRecordStartStop = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.txa_record_start_stop);
                    if (txaRecordStartStop == null) break nodeViews;
                    missingId = R.id.txb_record_start_stop;
                    TextView txbRecordStartStop = (TextView) ViewBindings.findChildViewById(nodeBlock, R.id.txb_record_start_stop);
                    if (txbRecordStartStop == null) break nodeViews;

                    // The constructor takes the views positionally, so this argument order must
                    // match NodeVm40IncludeBinding's parameter list exactly. A swap between two
                    // views of the same type would still compile.
                    NodeVm40IncludeBinding bNode = new NodeVm40IncludeBinding(cl2Unclick, cl3, cl3Unclick, cl4,
                            cl4Unclick, hfb, hfb2, lowCut, lowCut2,
                            rx, rxBat, tx1Bat,
                            tx1SdCardImg, tx2Bat, tx2SdCardImg, tx1SdCardStatus,
                            tx2SdCardStatus, denoiseClClick, denoiseEndImg, fsq1, fsq2,
                            gainClClick, gainEndImg, high, low, modeCl,
                            modeEndImg, mono, mute, mute2, off,
                            output1SeekBar, output2SeekBar, progressBar, progressBar2,
                            recordTime, recordTime2, safety, setBitDepth, setBitDepth2,
                            setDenoise, setDenoiseLl, setGainCl, setModeLl,
                            setRxTime, setTx1SdCardRecordTime, setTx1Time, setTx2SdCardRecordTime, setTx2Time,
                            setTx1Gain, setTx1Gain1, setTx2Gain, setTx2Gain2, setVoiceOut,
                            stereo, tx1LeftOrRight, tx1MuteStatus, tx1RecordStatusImg, tx1SetUnclick,
                            tx2LeftOrRight, tx2MuteStatus, tx2RecordStatusImg, tx2SetUnclick, txaRecordStartStop,
                            txbRecordStartStop);

                    missingRootId = R.id.top_view;
                    View top = ViewBindings.findChildViewById(root, R.id.top_view);
                    if (top == null) break rootViews;
                    TopViewBinding bTop = TopViewBinding.bind(top);

                    // The holder keeps the root, the content binding and the top bar binding. The
                    // code below reads topBar and content back by casting them to TopViewBinding
                    // and NodeVm40IncludeBinding.
                    bindingHolder = new ActivityBindingHolder(rootLayout, bNode, bTop, 5);
                    setContentView((ConstraintLayout) bindingHolder.root);
                    // ViewModelProvider(this) uses the factory returned by
                    // getDefaultViewModelProviderFactory, so these view models are created through
                    // ViewModelFactories.activityFactory.
                    this.viewModel = new ViewModelProvider(this).get(NodeConfigurationViewModel.class);
                    this.dataViewModel = new ViewModelProvider(this).get(MeshViewModel.class);
                    this.settingsViewModel = new ViewModelProvider(this).get(MeshViewModel.class);
                    observeViewModel();
                    // finish() only schedules the close and does not return, so the listener setup
                    // below still runs when no node is selected.
                    if (viewModel.getSelectedMeshNode().getValue() == null) {
                        finish();
                    }
                    (((TopViewBinding) bindingHolder.topBar).backLayout)
                            .setOnClickListener(new NodeConfigClickListener(this, 0));

                    (((TopViewBinding) bindingHolder.topBar).actionText)
                            .setTextColor(this.getColor(R.color.color_FF8F1F));

                    (((TopViewBinding) bindingHolder.topBar).actionText)
                            .setOnClickListener(new NodeConfigClickListener(this, 2));
                    (((TopViewBinding) bindingHolder.topBar).actionIcon)
                            .setOnClickListener(new NodeConfigClickListener(this, 7));

                    // These lists are final and belong to the instance, so they are filled once
                    // per activity instance. A recreated activity starts with empty lists again.
                    this.monoStereoOptions.add(getString(R.string.Mono));
                    this.monoStereoOptions.add(getString(R.string.Stereo));
                    this.monoStereoOptions.add(getString(R.string.Safety));
                    this.powerOptions.add(getString(R.string.close));
                    this.powerOptions.add(getString(R.string.open));
                    this.filterOptions.add(getString(R.string.close));
                    this.filterOptions.add(getString(R.string.low));
                    this.filterOptions.add(getString(R.string.high));
                    this.bitDepthOptions.add(getString(R.string.bit_depth) + ": 32 float");
                    this.bitDepthOptions.add(getString(R.string.bit_depth) + ": 24-bit");

                    // The current time, formatted with the default locale, is the dialog's
                    // starting value. The callback given here only logs the time the user picks.
                    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new java.util.Date());

                    this.timerTask = new DateTimeDialog(this, selectTime -> AppLog.i("yyyyy", selectTime), "", now);
                    this.timerTask.setMode(0);
                    this.timerTask.setShowCancel(false);

                    // binding must be assigned before any listener or the updateTx1RecordState and
                    // updateTx2RecordState helpers touch it. They all read this.binding rather
                    // than the local views.
                    this.binding = (NodeVm40IncludeBinding) bindingHolder.content;

                    // Every click listener in this method, top bar included, is built with a
                    // different integer, so changing one integer changes which action that view
                    // triggers.
                    this.binding.modeCl.setOnClickListener(new NodeConfigClickListener(this, 9));
                    this.binding.mono.setOnClickListener(new NodeConfigClickListener(this, 10));
                    this.binding.stereo.setOnClickListener(new NodeConfigClickListener(this, 11));
                    this.binding.safety.setOnClickListener(new NodeConfigClickListener(this, 12));
                    this.binding.gainClClick.setOnClickListener(new NodeConfigClickListener(this, 13));
                    // The two output seek bars share the listener type, with 0 for output1 and 1
                    // for output2.
                    this.binding.output1SeekBar.setOnDbValueChangeListener(new DbValueListener(this, 0));
                    this.binding.output2SeekBar.setOnDbValueChangeListener(new DbValueListener(this, 1));
                    this.binding.denoiseClClick.setOnClickListener(new NodeConfigClickListener(this, 14));
                    this.binding.low.setOnClickListener(new NodeConfigClickListener(this, 15));
                    this.binding.high.setOnClickListener(new NodeConfigClickListener(this, 8));
                    this.binding.off.setOnClickListener(new NodeConfigClickListener(this, 18));
                    this.binding.cl3.setOnClickListener(new NodeConfigClickListener(this, 21));
                    this.binding.cl4.setOnClickListener(new NodeConfigClickListener(this, 22));
                    this.binding.setBitDepth.setOnClickListener(new NodeConfigClickListener(this, 23));
                    this.binding.lowCut.setOnClickListener(new NodeConfigClickListener(this, 24));
                    this.binding.hfb.setOnClickListener(new NodeConfigClickListener(this, 25));
                    this.binding.mute.setOnClickListener(new NodeConfigClickListener(this, 26));
                    this.binding.tx1RecordStatusImg.setOnClickListener(new NodeConfigClickListener(this, 27));
                    this.binding.setBitDepth2.setOnClickListener(new NodeConfigClickListener(this, 1));
                    this.binding.lowCut2.setOnClickListener(new NodeConfigClickListener(this, 3));
                    this.binding.hfb2.setOnClickListener(new NodeConfigClickListener(this, 4));
                    this.binding.mute2.setOnClickListener(new NodeConfigClickListener(this, 5));
                    this.binding.tx2RecordStatusImg.setOnClickListener(new NodeConfigClickListener(this, 6));

                    // These three observers cover the selected node, the connection and the
                    // scanner state. Per-node data subscriptions are registered separately in
                    // observeNodeData.
                    this.viewModel.getSelectedMeshNode().observe(this, new NodeConfigObserver(this, 0));
                    this.viewModel.getConnectedLiveData().observe(this, new NodeConfigObserver(this, 1));
                    dataViewModel.getScanner().getScannerState().observe(this, new NodeConfigObserver(this, 2));
                    return;
                }
                String resourceName = nodeBlock.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = root.getResources().getResourceName(missingRootId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The stop request is sent and the online data map is posted before destroyBaseActivity calls
     * super.onDestroy. Both handlers lose their polling runnables, and the recording counters and
     * lastRecordTime return to their start values.
     */
    @Override
    public final void onDestroy() {
        this.requestStopStatus();
        PlayTimer.getInstance().getPlayState("On_Line_data").post(MeshUtils.mapToJsonString(this.onlineDataMap));
        lastRecordTime = -1;
        rx1RecCnt = 0;
        rx2RecCnt = 0;
        uiHandler.removeCallbacks(pollRunnable);
        liveDataHandler.removeCallbacks(liveDataRunnable);
        destroyBaseActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sends the empty type-0 request on every resume. Together with onStart, a normal start
        // therefore sends it twice.
        this.sendData(0, new byte[0]);

        try {
            // Each runnable is removed before it is posted, so a resume after a pause never leaves
            // two copies queued. A new NodeConfigThread starts on each resume, and any exception
            // here is swallowed.
            this.uiHandler.removeCallbacks(this.pollRunnable);
            this.uiHandler.post(this.pollRunnable);
            this.liveDataHandler.removeCallbacks(this.liveDataRunnable);
            this.liveDataHandler.post(this.liveDataRunnable);
            (new NodeConfigThread(this, 2)).start();
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("REQUESTED_PROXY_STATE", this.proxyStateRequested);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.viewModel.setActivityVisible(true);
        this.sendData(0, new byte[0]);
    }

    @Override
    public final void onStop() {
        // Polling stops first, then counters reset and the empty type-0 request goes out while the
        // view model still reports the activity as visible.
        this.uiHandler.removeCallbacks(this.pollRunnable);
        this.liveDataHandler.removeCallbacks(this.liveDataRunnable);
        this.rx1RecCnt = 0;
        this.rx2RecCnt = 0;
        this.timeoutRefresh = 0;
        this.requestStopStatus();
        this.viewModel.setActivityVisible(false);
        // Only when finishing are all callbacks and messages on uiHandler dropped, including any
        // pending operation timeout.
        if (this.isFinishing()) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }

        this.lastRecordTime = -1;
        super.onStop();
    }

    /** 只註冊一次：依節點位址訂閱各項狀態更新 */
    public final void observeNodeData(ProvisionedMeshNode meshNode) {
        // The flag is cleared before registering, so a repeated call returns at once. Each
        // observe(this, ...) ties its subscription to this activity's lifecycle.
        if (!needsLiveDataBinding) return;
        needsLiveDataBinding = false;

        meshNode.getUnicastAddress();
        PlayTimer rMap = PlayTimer.getInstance();

        // Most keys go through BusHelper.withNode, which combines the key with this node. The
        // direct getPlayState calls use "TX1_Record_Time", "TX2_Record_Time", "On_Line_data",
        // "stopGetProgress" and "stopOtherData" without a node, and two other keys built from the
        // unicast address.
        BusHelper.withNode(meshNode, new StringBuilder("RxTime"), rMap).observe(this, new NodeDataObserver(this, 28));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1Time"), rMap).observe(this, new NodeStateObserver(this, meshNode, 11));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2Time"), rMap).observe(this, new NodeStateObserver(this, meshNode, 12));
        BusHelper.withNode(meshNode, new StringBuilder(""), rMap).observe(this, new NodeFlagObserver(this, 1));
        BusHelper.withNode(meshNode, new StringBuilder(""), rMap).observe(this, new NodeFlagObserver(this, 0));
        BusHelper.withNode(meshNode, new StringBuilder("Denoise"), rMap).observe(this, new NodeDataObserver(this, 0));
        BusHelper.withNode(meshNode, new StringBuilder("Voice_Out"), rMap).observe(this, new NodeDataObserver(this, 1));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1Gain"), rMap).observe(this, new NodeDataObserver(this, 2));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2Gain"), rMap).observe(this, new NodeDataObserver(this, 3));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1Record"), rMap).observe(this, new NodeDataObserver(this, 4));
        PlayTimer stateMap = PlayTimer.getInstance();
        // Shared record-time keys sit next to per-node ones ("Tx1RecordTime" and "Tx1_RecordTime"
        // are distinct keys). Each gets its own observer, and renaming one affects only that
        // subscription.
        stateMap.getPlayState("TX1_Record_Time").observe(this, new NodeDataObserver(this, 5));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1RecordTime"), stateMap).observe(this, new NodeDataObserver(this, 6));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2Record"), rMap).observe(this, new NodeDataObserver(this, 7));
        stateMap.getPlayState("TX2_Record_Time").observe(this, new NodeDataObserver(this, 8));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2RecordTime"), stateMap).observe(this, new NodeDataObserver(this, 9));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1Bitdepth"), rMap).observe(this, new NodeDataObserver(this, 10));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2Bitdepth"), rMap).observe(this, new NodeDataObserver(this, 11));
        BusHelper.withNode(meshNode, new StringBuilder(""), rMap).observe(this, new NodeDataObserver(this, 12));
        BusHelper.withNode(meshNode, new StringBuilder(""), rMap).observe(this, new NodeDataObserver(this, 13));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1Mute"), rMap).observe(this, new NodeDataObserver(this, 14));
        BusHelper.withNode(meshNode, new StringBuilder(""), rMap).observe(this, new NodeDataObserver(this, 15));
        rMap.getPlayState("" + meshNode.getUnicastAddress()).observe(this, new NodeDataObserver(this, 16));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2Mute"), rMap).observe(this, new NodeDataObserver(this, 17));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1Progress"), rMap).observe(this, new NodeDataObserver(this, 18));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2Progress"), rMap).observe(this, new NodeDataObserver(this, 19));
        BusHelper.withNode(meshNode, new StringBuilder("Serial_Number"), rMap).observe(this, new NodeDataObserver(this, 20));
        BusHelper.withNode(meshNode, new StringBuilder("AllByte"), rMap).observe(this, new NodeDataObserver(this, 21));
        // NodeStateObserver instances also receive the node itself, while NodeDataObserver
        // instances receive only the activity and an integer. The integers must stay distinct
        // within each observer type.
        BusHelper.withNode(meshNode, new StringBuilder("Byte0"), rMap).observe(this, new NodeStateObserver(this, meshNode, 0));
        BusHelper.withNode(meshNode, new StringBuilder("Byte1"), rMap).observe(this, new NodeStateObserver(this, meshNode, 1));
        BusHelper.withNode(meshNode, new StringBuilder("TX1_Status"), rMap).observe(this, new NodeStateObserver(this, meshNode, 2));
        BusHelper.withNode(meshNode, new StringBuilder("TX2_Status"), rMap).observe(this, new NodeStateObserver(this, meshNode, 3));
        BusHelper.withNode(meshNode, new StringBuilder("TX1_Record"), rMap).observe(this, new NodeDataObserver(this, 22));
        rMap.getPlayState("TX2_Record" + meshNode.getUnicastAddress()).observe(this, new NodeDataObserver(this, 23));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1Datas"), rMap).observe(this, new NodeStateObserver(this, meshNode, 4));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2Datas"), rMap).observe(this, new NodeStateObserver(this, meshNode, 5));
        BusHelper.withNode(meshNode, new StringBuilder("Byte4"), rMap).observe(this, new NodeDataObserver(this, 24));
        BusHelper.withNode(meshNode, new StringBuilder("Tx1_RecordTime"), stateMap).observe(this, new NodeStateObserver(this, meshNode, 6));
        BusHelper.withNode(meshNode, new StringBuilder("Tx2_RecordTime"), stateMap).observe(this, new NodeStateObserver(this, meshNode, 7));
        BusHelper.withNode(meshNode, new StringBuilder("Device_Received"), stateMap).observe(this, new NodeDataObserver(this, 25));
        rMap.getPlayState("On_Line_data").observe(this, new NodeDataObserver(this, 26));
        BusHelper.withNode(meshNode, new StringBuilder("Connect_Status"), stateMap).observe(this, new NodeDataObserver(this, 27));
        BusHelper.withNode(meshNode, new StringBuilder("Node_Alias"), rMap).observe(this, new NodeStateObserver(this, meshNode, 8));
        rMap.getPlayState("stopGetProgress").observe(this, new NodeStateObserver(this, meshNode, 9));
        stateMap.getPlayState("stopOtherData").observe(this, new NodeStateObserver(this, meshNode, 10));
    }

    /**
     * Returns true even when sendMessage drops the message for lack of a connection or node. The
     * ConfigDefaultTtlStatus reply is handled in onMeshMessage.
     */
    @Override
    public final boolean setDefaultTtl(int ttl) {
        ConfigDefaultTtlSet configDefaultTtlSet = new ConfigDefaultTtlSet(ttl);
        this.sendMessage(configDefaultTtlSet);
        return true;
    }

    /**
     * The type is passed as the last constructor argument of the custom-data message. Nothing is
     * sent while disconnected, and the message goes to the selected node through sendMessage.
     */
    public final void sendData(int type, byte[] data) {
        Arrays.toString(data);
        MeshManager repository = this.viewModel;
        if (!repository.getConnectionState().isConnected()) {
            return;
        }

        if (this.useCustomKey) {
            ApplicationKey appKey = repository.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessage(new UserAddCustomData2(appKey, data, type));
            return;
        }
        sendMessage(new UserAddCustomData(data, type));
    }

    /**
     * Sends an empty payload with type 0 to the selected node.
     */
    public final void requestStatus() {
        this.sendData(0, new byte[0]);
    }

    /**
     * Sends the same empty type-0 payload as requestStatus. It is called from onStop and
     * onDestroy.
     */
    public final void requestStopStatus() {
        this.sendData(0, new byte[0]);
    }

    /**
     * The node's ConfigGattProxyStatus reply clears the operation timeout in onMeshMessage.
     */
    @Override
    public final void setGattProxy(int proxyState) {
        ConfigGattProxySet proxySet = new ConfigGattProxySet(proxyState);
        this.sendMessage(proxySet);
    }

    /**
     * Double-checked locking: the first check skips the lock once the helper exists, and the
     * second check inside the lock keeps a racing thread from creating another instance.
     */
    public final ComponentManager getMeshHelper() {
        if (this.meshHelper == null) {
            synchronized (this.lock) {
                if (this.meshHelper == null) {
                    this.meshHelper = new ComponentManager((Activity) this);
                }
            }
        }

        return this.meshHelper;
    }

    public final void initBaseActivity(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate runs first. sessionManager is assigned only when the application
        // implements ComponentOwner, and extras are set only when that holder reports isInvalid.
        if (getApplication() instanceof ComponentOwner && (sessionManager = getMeshHelper().stateHolder()).isInvalid()) {
            sessionManager.extras = getDefaultViewModelCreationExtras();
        }
    }

    /**
     * super.onDestroy runs first, then the holder's extras are cleared. The null check covers the
     * case where initBaseActivity never assigned sessionManager.
     */
    public final void destroyBaseActivity() {
        super.onDestroy();
        StateHolder holder = this.sessionManager;
        if (holder != null) {
            holder.extras = null;
        }

    }

    /**
     * The PDU is addressed to the selected node's unicast address. If the link is down or no node
     * is selected, the message is silently dropped. Any exception is printed and swallowed, so
     * callers cannot tell whether a send happened.
     */
    public final void sendMessage(MeshMessage action) {
        try {
            MeshManager repository = this.viewModel;
            if (repository.getConnectionState().isConnected()) {
                ProvisionedMeshNode node = repository.getSelectedMeshNode().getValue();
                if (node != null) {
                    this.viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), action);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the default factory through ViewModelFactories.activityFactory.
     * ViewModelProvider(this) in onCreate picks this factory up.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Sends only when connected and the address is not 0, the unassigned address. Otherwise the
     * message is dropped with no signal, and exceptions are printed and swallowed as in
     * sendMessage.
     */
    public final void sendMessageToAddress(int address, MeshMessage message) {
        try {
            MeshManager repository = this.viewModel;
            if (repository.getConnectionState().isConnected() && address != 0) {
                repository.getMeshManagerApi().createMeshPdu(address, message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like updateModeTabs for off, low and high: 0, 1 and 2 select the view at the matching
     * position in filterOptions and colour it color_DF7000. Any other value returns and leaves the
     * views unchanged.
     */
    public final void updateOutputTabs(int tab) {
        NodeVm40IncludeBinding views;
        switch (tab) {
            case 0:
                views = this.binding;
                views.off.setSelected(true);
                views.off.setTextColor(this.getColor(R.color.color_DF7000));
                views.low.setSelected(false);
                views.low.setTextColor(this.getColor(R.color.white));
                views.high.setSelected(false);
                views.high.setTextColor(this.getColor(R.color.white));
                break;
            case 1:
                views = this.binding;
                views.off.setSelected(false);
                views.off.setTextColor(this.getColor(R.color.white));
                views.low.setSelected(true);
                views.low.setTextColor(this.getColor(R.color.color_DF7000));
                views.high.setSelected(false);
                views.high.setTextColor(this.getColor(R.color.white));
                break;
            case 2:
                views = this.binding;
                views.off.setSelected(false);
                views.off.setTextColor(this.getColor(R.color.white));
                views.low.setSelected(false);
                views.low.setTextColor(this.getColor(R.color.white));
                views.high.setSelected(true);
                views.high.setTextColor(this.getColor(R.color.color_DF7000));
                break;
            default:
                return;
        }

    }
}
