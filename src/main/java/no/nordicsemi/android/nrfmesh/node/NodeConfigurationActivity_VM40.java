/*
 * Drives the control screen for one selected mesh node with a receiver and two transmitter
 * outputs. It mirrors the node's five status bytes, shows levels, battery time, recording clocks
 * and switch states, and turns taps into custom-data mesh messages. Values arrive on PlayTimer
 * keys suffixed with the node's unicast address. observeNodeData registers those observers once
 * per address, and some of them split a byte into bits and re-post each field under its own key
 * for another observer to render. Handler tickers poll the connection and run the recording
 * clocks, while java.util.Timer tasks animate meters, blink icons and watch dialogs. onResume
 * starts the tickers and onStop removes them.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.DateTimeDialog;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.OnRecordFinishListener;
import unnamed.CustomDialog;
import unnamed.PlayTimer;
import unnamed.PlayTimer;
import unnamed.ElementFragment;
import unnamed.ConnectionState;
import unnamed.DeviceDefaults;
import unnamed.ResetConfirmDialogFragment;
import unnamed.ConnectionViewModel;
import unnamed.MeshViewModel;
import unnamed.NodeNameDialogFragment;
import unnamed.MeshUtils;
import unnamed.OnProgressListener;
import unnamed.ConfigMessage;
import unnamed.ScanViewModel;
import unnamed.BleCommand;
import unnamed.NodeConfigurationBinding3;
import unnamed.OnDeviceListener;
import unnamed.TransceiverPanelBinding;

/**
 * Implements the callbacks that dialogs and fragments use to rename elements and nodes, send
 * default TTL or proxy settings, report mesh replies and confirm a node reset. Every outgoing
 * message passes through sendMessage or sendMessageTo, and both do nothing while the proxy
 * connection is down.
 */
public class NodeConfigurationActivity_VM40 extends BaseActivity implements NodeNameDialogFragment.NameValidator,
        ElementFragment.Callback, OnProgressListener.Callback, OnDeviceListener.Callback, OnRecordFinishListener.Callback,
        ResetConfirmDialogFragment.ConfirmListener {

    public NodeConfigurationBinding3 binding;
    /**
     * Latest node delivered by the selected-node LiveData. Many handlers read its unicast address,
     * so it must be set before any of them runs.
     */
    public ProvisionedMeshNode provisionedNode;
    public ConnectionViewModel connectionViewModel;
    /**
     * Runs the 30 ms meter animation. It stays null while stopped, and startProgressTimer only
     * creates a new one when it is null, so at most one exists at a time.
     */
    public Timer progressTimer;
    /**
     * Single 500 ms timer that blinks the record icons of both outputs. It is cancelled only when
     * neither output is recording, or on disconnect and stop.
     */
    public Timer blinkTimer;

    /**
     * Written to the saved instance state under "REQUESTED_PROXY_STATE". Nothing in this class
     * reads it back.
     */
    public boolean proxyRequested = true;
    /**
     * The tx1Recording/tx2Recording flags are set by updateTx1Record/updateTx2Record and drive
     * both the recording clock in recordTicker and the blink task.
     */
    public boolean tx1Recording = false;
    public boolean tx1RecordFlag = false;
    public boolean tx2Recording = false;
    public boolean tx2RecordFlag = false;

    /**
     * Local bit-string mirrors of the node's status bytes, each kept at exactly 8 characters of
     * '0'/'1' through replace(start, end, ...). The numbering is reversed against the incoming
     * keys: "Byte0" fills byte4Data, "Byte1" fills byte3Data, "Tx1Datas" fills byte2Data,
     * "Tx2Datas" fills byte1Data and "Byte4" fills byte0Data. Every ConfigMessage gets them in the
     * order byte4Data down to byte0Data.
     */
    public StringBuffer byte0Data = new StringBuffer("00000000");
    public StringBuffer byte1Data = new StringBuffer("00000000");
    public StringBuffer byte2Data = new StringBuffer("00000000");
    public StringBuffer byte3Data = new StringBuffer("00000000");
    public StringBuffer byte4Data = new StringBuffer("00000000");
    /**
     * Starts true so the first node delivered registers the observers. It is set true again only
     * when the unicast address changes, because every observer key includes the address.
     */
    public boolean nodeChanged = true;
    /**
     * Peak is the fast meter value raised by the progress observers. Level is the slower marker
     * drawn above it by the meter timer.
     */
    public int tx1ProgressPeak;
    public int tx1ProgressLevel;
    public boolean progressPending = true;
    public int tx2ProgressPeak;
    public int tx2ProgressLevel;
    /**
     * Counts ticker seconds since the last received value, but only while dataReceived is true.
     * Any progress or Device_Received delivery resets it to 0, and at 6 mainTicker treats the node
     * as silent.
     */
    public int silenceCounter = 0;
    public boolean dataReceived = false;
    /**
     * Counts "Tx1RecordTime" deliveries in the current window. Only the first three may resync the
     * local clock, and recordTicker reopens the window whenever the seconds reach a multiple of
     * 300.
     */
    public int tx1RecordCount = 0;
    public int tx2RecordCount = 0;
    /**
     * Local recording clock in seconds. It is started at -2 so the clock posts -1 on the first
     * tick, which the display ignores, then 0, and wraps back to 0 at 3600.
     */
    public int tx1RecordSeconds = -2;
    public int tx2RecordSeconds = -2;
    /**
     * Cycles 0..29 while connected; on even values with no data yet the empty payload is resent,
     * which is about every two seconds.
     */
    public int blinkCounter = 0;
    /**
     * -1 means the disconnected branch of mainTicker has not yet run its one-time cleanup. After
     * that it cycles 0..9, and a scan is attempted each time it is 0, which is every ten seconds.
     */
    public int statusCounter = -1;
    /**
     * Caps recordTicker's automatic resends at three. It is reset on silence timeout, onStop and
     * onNodeNameClick.
     */
    public int autoOpenAttempts = 0;
    /**
     * Shared by both output panels, so when both are online and unmuted it advances twice per
     * recordTicker tick.
     */
    public int recordHoldCounter = 0;
    /**
     * Set true by the progress observers and by each dialog watcher every second. recordTicker
     * clears it once per tick, so recordHoldCounter only grows on ticks with no such activity.
     */
    public boolean dialogBusy = false;

    public TransceiverPanelBinding viewHolder;
    public ScanViewModel connectionManager;
    public List discoveredDevices;
    public DateTimeDialog userAddView;
    public String startTimeText;

    /**
     * Created on the thread building the activity, so both tickers run on the main looper. The
     * Thread.sleep calls inside them therefore pause the UI thread.
     */
    public Handler mainHandler = new Handler();
    /**
     * One-second connection and silence ticker. It reposts itself first, so an exception later in
     * the body does not stop the cycle.
     */
    public Runnable mainTicker = new Runnable() {
        @Override
        public void run() {
            mainHandler.postDelayed(this, 1000);

            if (meshManager.getProxyConnection().isConnected()) {
                // A live proxy connection makes scanning pointless, so any running scan is stopped
                // on each tick.
                if (connectionViewModel.getScanner().getScannerState().isScanning()) {
                    connectionViewModel.getScanner().stopScan();
                }

                // Until some value has been received, the empty payload with key 0 is resent and
                // the panel is shown disabled: the overlay is visible and both setting texts are
                // gray.
                if (blinkCounter % 2 == 0 && !dataReceived) {
                    sendData(new byte[]{}, 0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.cl2UnclickView.setVisibility(View.VISIBLE);
                            viewHolder.setVoiceOutText.setTextColor(getResources().getColor(R.color.gray));
                            viewHolder.setDenoiseText.setTextColor(getResources().getColor(R.color.gray));
                        }
                    });

                }

                blinkCounter++;
                // Keeps blinkCounter in 0..29 so it never overflows; the even/odd test is
                // unaffected by the wrap.
                if (blinkCounter >= 30) {
                    blinkCounter = 0;
                }
            } else {

                // First disconnected tick after start, stop or a name click: disable the panel,
                // build DeviceDefaults for this node and cancel both timers so no meter or blink
                // animation runs against a dead link.
                if (statusCounter == -1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.cl2UnclickView.setVisibility(View.VISIBLE);
                            viewHolder.setVoiceOutText.setTextColor(getResources().getColor(R.color.gray));
                            viewHolder.setDenoiseText.setTextColor(getResources().getColor(R.color.gray));
                        }
                    });

                    new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());

                    if (blinkTimer != null) {
                        blinkTimer.cancel();
                    }
                    blinkTimer = null;

                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = null;
                }

                // Tick where statusCounter is 0. After the -1 cleanup tick this comes on the very
                // next second, then once per 10-tick cycle.
                if (statusCounter == 0) {
                    startScanIfNeeded();
                }

                statusCounter++;
                if (statusCounter >= 10) {
                    statusCounter = 0;
                }
                // While disconnected, every known node's value is rewritten to its address times
                // 3, for example address 2 gives 6. Device_Received writes 1 for nodes that
                // answered, so the two values tell apart nodes that were heard and nodes that were
                // not.
                for (Map.Entry<Integer, Integer> entry : onlineNodes.entrySet()) {
                    onlineNodes.put(entry.getKey(), entry.getKey() * 3);
                }

            }

            // Counting only starts after the first delivery, so a node that never answered does
            // not trigger the silence reset below.
            if (dataReceived) silenceCounter++;

            // Six seconds without a reset of silenceCounter: resend the empty payload, clear the
            // resync counts and auto-open attempts, mark this node as address*3 in onlineNodes and
            // gray out the panel until data flows again.
            if (silenceCounter >= 6) {
                sendData(new byte[]{}, 0);
                tx1RecordCount = 0;
                tx2RecordCount = 0;
                dataReceived = false;
                silenceCounter = 0;
                autoOpenAttempts = 0;

                new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());
                AppLog.i("TTAAGG", "" + provisionedNode.getUnicastAddress());

                onlineNodes.put(provisionedNode.getUnicastAddress(), provisionedNode.getUnicastAddress() * 3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.cl2UnclickView.setVisibility(View.VISIBLE);
                        viewHolder.setVoiceOutText.setTextColor(getResources().getColor(R.color.gray));
                        viewHolder.setDenoiseText.setTextColor(getResources().getColor(R.color.gray));
                    }
                });

            }

        }
    };

    /**
     * Recording-clock ticker at 995 ms, posted alongside mainTicker from onResume and removed in
     * onStop, onDestroy and onNodeNameClick.
     */
    public Handler recordHandler = new Handler();
    public Runnable recordTicker = new Runnable() {
        @Override
        public void run() {
            recordHandler.postDelayed(this, 995);

            // Runs only while output 1 is online (its overlay is GONE). When unmuted and no dialog
            // or progress activity has set dialogBusy, the third quiet tick resends the empty
            // payload, waits 200 ms and sends it again, up to autoOpenAttempts' limit of 3.
            if (viewHolder.cl3UnclickView.getVisibility() == View.GONE) {
                if (!viewHolder.muteSwitchImage.isSelected()) {
                    if (!dialogBusy) {
                        recordHoldCounter++;

                        if (recordHoldCounter > 2) {

                            if (autoOpenAttempts < 3) {
                                autoOpenAttempts++;
                                AppLog.i("TAG", "检测自动打开动态框1");
                                try {
                                    sendData(new byte[]{}, 0);
                                    Thread.sleep(200);
                                    requestStatus();
                                } catch (Exception e) {
                                }

                                recordHoldCounter = 0;
                            }

                        }
                    } else {
                        // Reaching this branch means dialogBusy was set since the last tick, so
                        // the quiet-tick count starts over.
                        recordHoldCounter = 0;
                    }
                }

                // Cleared only when this panel is online. With both panels offline, dialogBusy
                // keeps whatever the observers and watchers last set.
                dialogBusy = false;

            }

            // Same hold logic for output 2. It shares recordHoldCounter, dialogBusy and
            // autoOpenAttempts with output 1, so activity on either panel affects both.
            if (viewHolder.cl4UnclickView.getVisibility() == View.GONE) {
                if (!viewHolder.muteSwitch2Image.isSelected()) {
                    if (!dialogBusy) {
                        recordHoldCounter++;

                        if (recordHoldCounter > 2) {

                            if (autoOpenAttempts < 3) {
                                autoOpenAttempts++;
                                AppLog.i("TAG", "检测自动打开动态框2");
                                try {
                                    sendData(new byte[]{}, 0);
                                    Thread.sleep(200);
                                    requestStatus();
                                } catch (Exception e) {
                                }

                                recordHoldCounter = 0;
                            }

                        }
                    } else {
                        recordHoldCounter = 0;
                    }
                }

                dialogBusy = false;

            }

            // At 0, 300, 600 ... seconds the resync window reopens, letting the next three
            // "Tx1RecordTime" values correct the clock. The start value -2 does not match because
            // -2 % 300 is -2.
            if (tx1RecordSeconds % 300 == 0) {
                tx1RecordCount = 0;
            }

            if (tx2RecordSeconds % 300 == 0) {
                tx2RecordCount = 0;
            }

            // The clock advances when either the icon is selected or the flag is set. For example,
            // starting from -2 it posts -1, 0, 1, ...; after 3599 it wraps to 0 and posts 0.
            if (viewHolder.tx1RecordStatusIcon.isSelected() || tx1Recording == true) {
                tx1RecordSeconds++;

                if (tx1RecordSeconds >= 3600) {
                    tx1RecordSeconds = 0;
                }

                // "TX1_Record_Time" is observed in observeNodeData, which writes the value as
                // h:m:s into recordTimeText for values >= 0.
                PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false).post(tx1RecordSeconds);

            } else {
                // When not recording, 0 is posted every tick so the display stays at zero.
                if (tx1Recording == false) {
                    PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false).post(0);
                } else {
                    PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false).post(0);
                }

            }

            // Output 2 clock, same rules as output 1 but on "TX2_Record_Time" and
            // tx2RecordSeconds.
            if (viewHolder.tx2RecordStatusIcon.isSelected() || tx2Recording == true) {
                tx2RecordSeconds++;

                if (tx2RecordSeconds >= 3600) {
                    tx2RecordSeconds = 0;
                }

                PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false).post(tx2RecordSeconds);

            } else {
                if (tx2Recording == false) {
                    PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false).post(0);
                } else {
                    PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false).post(0);
                }

            }

        }
    };

    public int blinkTicks = 0;

    /**
     * Filled in onCreate as Mono, Stereo, Safety. The index must equal the two-bit field decoded
     * from "Byte0": 0, 1 or 2.
     */
    public final List<String> voiceOutLabels = new ArrayList<>();
    /**
     * Nineteen entries for gain settings 0..18. Observers and the gain dialog map a setting to
     * index 18 - value, so the highest setting uses the first entry.
     */
    public final List<String> gainLabelsCopy = new ArrayList<String>() {
        {
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
        }
    };
    /**
     * Gain labels the observers and dialogs actually read. The size must stay 19, because indices
     * 0..18 are computed as 18 - value or 18 - progress.
     */
    public final List<String> gainLabels = new ArrayList<String>() {
        {
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
        }
    };
    /**
     * Two labels, index 0 for 0 (off) and 1 for 1 (on). They are filled in onCreate but not read
     * by the methods in this class.
     */
    public final List<String> recordStateLabels = new ArrayList<>();
    /**
     * Filled as low, high, close. The Denoise observer maps device value 1 to index 0, 2 to index
     * 1 and 0 to index 2, so this order must not change.
     */
    public final List<String> denoiseLabels = new ArrayList<>();
    /**
     * Two entries, indexed by the bit-depth bit (0 or 1) from "Tx1Datas"/"Tx2Datas".
     */
    public final List<String> bitDepthLabels = new ArrayList<String>() {
        {
            add("");
            add("");
        }
    };

    public boolean seekBarTouched = false;
    public boolean allowAutoUpdate = true;
    /**
     * Maps a node unicast address to 1 when a Device_Received arrives, or to address*3 when the
     * node is seen as absent. onDestroy posts it as JSON on "On_Line_data", and the "On_Line_data"
     * observer replaces the whole map from JSON.
     */
    public Map<Integer, Integer> onlineNodes = new HashMap<>();
    public ItemSelectDialog selectDialog;
    /**
     * Picks which custom-data message type sendData builds; set in onNodeChanged from the node
     * name.
     */
    public boolean useAppKeyData = false;
    public CustomDialog tx1StopDialog;
    public CustomDialog tx2StopDialog;

    /**
     * Binds the layout, fetches the three view models, wires every click handler and starts
     * observing the selected node, the connection flag and the scanner state. The label lists are
     * filled before viewHolder is bound, and any observer that might fire reads those lists.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeConfigurationBinding3.inflate(getLayoutInflater());
        final View rootView = binding.getRoot();
        setContentView(rootView);

        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        connectionManager = new ViewModelProvider(this).get(ScanViewModel.class);

        initialize();
        // With no node selected the screen closes, but onCreate still continues; the selected-node
        // observer will also call finish on null.
        if (meshManager.getSelectedMeshNode().getValue() == null) finish();

        binding.back.setOnClickListener(this::onBackClick);
        binding.setNodeName.setOnClickListener(this::onNodeNameClick);

        // 初始化设置选项界面数据 dialog
        initVoiceOutLabels();
        initSwitchLabels();
        initDenoiseLabels();

        initUserAddView();

        viewHolder = binding.nodeVm40Include;
        // Both level bars are display-only meters driven by the meter timer, so touch input is
        // disabled.
        viewHolder.progressBarLevel.setEnabled(false);
        viewHolder.progressBarLevel2.setEnabled(false);

        viewHolder.setVoiceOutText.setOnClickListener(this::onVoiceOutClick);
        viewHolder.denoiseLayout.setOnClickListener(this::onDenoiseClick);
        viewHolder.setTxGain1Text.setOnClickListener(this::onTxGain1LabelClick);
        viewHolder.txGain1Text.setOnClickListener(this::onTxGain1Click);
        viewHolder.setTxGain2Text.setOnClickListener(this::onTxGain2LabelClick);
        viewHolder.txGain2Text.setOnClickListener(this::onTxGain2Click);
        viewHolder.timeSyncImage.setOnClickListener(this::onTimeSyncClick);
        viewHolder.tx1RecordStatusIcon.setOnClickListener(this::onTx1RecordClick);
        viewHolder.setBitDepthText.setOnClickListener(this::onBitDepthClick);
        viewHolder.lowCutSwitchImage.setOnClickListener(this::onLowCutClick);
        viewHolder.hfbSwitchImage.setOnClickListener(this::onHfbClick);
        viewHolder.muteSwitchImage.setOnClickListener(this::onMuteClick);
        viewHolder.tx2RecordStatusIcon.setOnClickListener(this::onTx2RecordClick);
        viewHolder.setBitDepth2Text.setOnClickListener(this::onBitDepth2Click);
        viewHolder.lowCutSwitch2Image.setOnClickListener(this::onLowCut2Click);
        viewHolder.hfbSwitch2Image.setOnClickListener(this::onHfb2Click);
        viewHolder.muteSwitch2Image.setOnClickListener(this::onMute2Click);

        // The first non-null value sets provisionedNode and registers all data observers through
        // onNodeChanged.
        meshManager.getSelectedMeshNode().observe(this, provisionedMeshNode -> onNodeChanged(provisionedMeshNode));

        meshManager.getConnectionLiveData().observe(this, aBoolean -> onConnectionChanged(aBoolean));

        connectionViewModel.getScanner().getScannerState().observe(this, connectionState -> onScannerStateChanged(connectionState));
    }

    /**
     * Stores only proxyRequested; the rest of the screen state is rebuilt from observers.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("REQUESTED_PROXY_STATE", proxyRequested);
    }

    /**
     * Marks the activity visible to the mesh view model and sends the empty payload; sendData
     * drops it if not yet connected.
     */
    @Override
    public void onStart() {
        super.onStart();
        meshManager.setActivityVisible(true);
        sendData(new byte[]{}, 0);
    }

    /**
     * Remove-then-post ensures only one copy of each ticker is queued even when onResume repeats.
     * The 200 ms sleep runs on the UI thread before payload {43} is sent, and the blink timer is
     * cancelled so the record-state observers can restart it fresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendData(new byte[]{}, 0);
        try {
            mainHandler.removeCallbacks(mainTicker);
            mainHandler.post(mainTicker);
            recordHandler.removeCallbacks(recordTicker);
            recordHandler.post(recordTicker);
            try {
                Thread.sleep(200);
                sendData(new byte[]{43}, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startProgressTimer();
            if (blinkTimer != null) {
                blinkTimer.cancel();
                blinkTimer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Halts both tickers, clears the resync and auto-open counters and sets statusCounter back to
     * -1, so that the next start redoes the disconnected cleanup. stopProgress sends the empty
     * payload and cancels the meter timer.
     */
    @Override
    public void onStop() {
        AppLog.d("TTAAGG", "onStop()");
        mainHandler.removeCallbacks(mainTicker);
        recordHandler.removeCallbacks(recordTicker);

        tx1RecordCount = 0;
        tx2RecordCount = 0;
        autoOpenAttempts = 0;

        stopProgress("7");
        meshManager.setActivityVisible(false);

        // On a final finish every queued message and runnable on mainHandler is dropped, not just
        // mainTicker.
        if (isFinishing()) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        statusCounter = -1;
        if (blinkTimer != null) {
            blinkTimer.cancel();
        }
        blinkTimer = null;

        super.onStop();
    }

    /**
     * Publishes the online map as JSON on "On_Line_data" before teardown, then removes the tickers
     * again in case onStop did not run.
     */
    @Override
    public void onDestroy() {
        AppLog.d("TTAAGG", "onDestroy()");
        stopProgress("8");

        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(onlineNodes));

        statusCounter = -1;
        tx1RecordCount = 0;
        tx2RecordCount = 0;
        mainHandler.removeCallbacks(mainTicker);
        recordHandler.removeCallbacks(recordTicker);
        super.onDestroy();

    }

    /**
     * Stores the chosen element and model in the view model before navigating, so the model screen
     * reads them from there.
     */
    @Override
    public void onModelClicked(final ProvisionedMeshNode node, final Element element, final MeshModel model) {
        meshManager.setSelectedElement(element);
        meshManager.setSelectedModel(model);
        meshManager.navigateToModelActivity(this, model);
    }

    @Override
    public void onElementClicked(final Element element) {
        ElementFragment.newInstance(element).show(getSupportFragmentManager(), null);

    }

    /**
     * Delegates to the mesh network and returns its result; nothing is sent to the node.
     */
    @Override
    public boolean editElementName(final int address, final String name) {
        return meshManager.getNetworkLiveData().getMeshNetwork().updateElementName(address, name);
    }

    /**
     * Always reports true, because the TTL message is only queued here. The reply arrives later in
     * updateMeshMessage as ConfigDefaultTtlStatus.
     */
    @Override
    public boolean setDefaultTtl(final int value) {
        sendMessage(new ConfigDefaultTtlSet(value));
        return true;
    }

    @Override
    public void setProxyState(final int state) {
        sendMessage(new ConfigGattProxySet(state));

    }

    /**
     * Each status type that ends a request hides the progress indicator. A node-reset status also
     * closes the screen, since the node no longer belongs to the network.
     */
    @Override
    public void updateMeshMessage(final MeshMessage meshMessage) {
        if (meshMessage instanceof ProxyConfigFilterStatus) {
            hideProgress();
        }

        if (meshMessage instanceof ConfigCompositionDataStatus) {
            hideProgress();
            return;
        }

        if (meshMessage instanceof ConfigDefaultTtlStatus) {
            hideProgress();
            return;
        }

        if (meshMessage instanceof ConfigNodeResetStatus) {
            hideProgress();
            finish();
            return;
        }

        if (meshMessage instanceof ConfigGattProxyStatus) {
            hideProgress();
            return;
        }
    }

    /**
     * Calls the onNodeConfigured hook only for a configured node with no mesh transaction pending.
     */
    @Override
    public void updateClickableViews() {
        final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
        if (node != null && node.isConfigured()) {
            if (!meshManager.isTransactionPending()) {
                onNodeConfigured();
            }
        }
    }

    /**
     * Calls the onProgressHidden hook and removes any pending timeoutRunnable from mainHandler, so
     * a request that got its reply does not time out later.
     */
    @Override
    public void hideProgress() {
        onProgressHidden();
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Sets the name on the node object, then returns whether the network accepted it. With no
     * selected node it returns false and changes nothing.
     */
    @Override
    public boolean validate(final String nodeName) {
        final MeshNetwork network = meshManager.getNetworkLiveData().getMeshNetwork();
        final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
        if (node != null) {
            node.setNodeName(nodeName);
            return network.updateNodeName(node, nodeName);
        }
        return false;
    }

    /**
     * Sends the reset request. ConfigNodeResetStatus in updateMeshMessage then closes the screen.
     */
    @Override
    public void onConfirm() {
        sendMessage(new ConfigNodeReset());
    }

    /**
     * Empty hook called from hideProgress.
     */
    public void onProgressHidden() {
    }

    /**
     * Empty hook called from updateClickableViews.
     */
    public void onNodeConfigured() {
    }

    /**
     * A null node closes the screen. Otherwise the new node is stored, observers are re-registered
     * when the unicast address differs from the previous one, and the header shows the alias and
     * address.
     */
    private void onNodeChanged(ProvisionedMeshNode provisionedMeshNode) {
        if (provisionedMeshNode == null) {
            finish();
        } else {
            //Check if the unicast address of the selected device has changed.
            if (provisionedNode != null && provisionedNode.getUnicastAddress() != provisionedMeshNode.getUnicastAddress())
                nodeChanged = true;
            // The address comparison above must read the old provisionedNode, so this assignment
            // has to come after it.
            provisionedNode = provisionedMeshNode;

            if (provisionedMeshNode.getNodeName().contains("") || provisionedMeshNode.getNodeName().contains("")) {
                useAppKeyData = true;
            } else {
                useAppKeyData = false;
            }

            // Both preference lookups are keyed by the unicast address. With an alias the header
            // shows the formatted node name plus "-" and the alias; without one it shows the
            // formatted value stored under the bare address.
            String userAlias = MeshApplication.otherDataPrefs.getString("Alias" + provisionedMeshNode.getUnicastAddress(), null);
            String userAddr = MeshApplication.otherDataPrefs.getString(provisionedMeshNode.getUnicastAddress() + "", null);
            binding.nodeNameAlias.setText(userAlias != null ? MeshUtils.formatNodeName(provisionedMeshNode.getNodeName()) + "-" + userAlias : MeshUtils.formatNodeName(userAddr));
            // Address shown as hex of its two address bytes, for example address 0x0002 becomes
            // "0002".
            binding.nodeAddress.setText(MeshParserUtils.bytesToHex(
                    MeshAddress.addressIntToBytes(provisionedMeshNode.getUnicastAddress()), false));
            // Process-wide record of which node this screen currently shows.
            MeshApplication.currentAddress = provisionedMeshNode.getUnicastAddress();
            try {
                observeNodeData(provisionedMeshNode);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A null value is ignored. On connect, scanning stops, the overlay hides and the empty payload
     * is sent. On disconnect, the panel is disabled and both timers are cancelled, the same
     * cleanup mainTicker does on its first disconnected tick.
     */
    private void onConnectionChanged(Boolean connected) {
        if (connected != null) {
            if (connected) {
                if (connectionViewModel.getScanner().getScannerState().isScanning()) {
                    connectionViewModel.getScanner().stopScan();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.cl2UnclickView.setVisibility(View.GONE);
                    }
                });
                requestStatus();
                return;
            }
            // Reads provisionedNode, so a disconnect reported before any node was delivered would
            // reach this with provisionedNode still null.
            new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewHolder.cl2UnclickView.setVisibility(View.VISIBLE);
                    viewHolder.setVoiceOutText.setTextColor(getResources().getColor(R.color.gray));
                    viewHolder.setDenoiseText.setTextColor(getResources().getColor(R.color.gray));
                }
            });
            if (blinkTimer != null) {
                blinkTimer.cancel();
            }
            blinkTimer = null;
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            progressTimer = null;
        }
    }

    private void initUserAddView() {
        //时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Start time text in "yyyy-MM-dd HH:mm:ss", for example 2000-01-01 08:30:00, formatted
        // with Locale.CHINA. It is used both here and by onTimeSyncClick.
        startTimeText = format.format(new Date());
        // The selection callback only logs the chosen time; nothing is sent to the node from this
        // dialog.
        userAddView = new DateTimeDialog(this, new DateTimeDialog.OnDateTimeSelectListener() {
            @Override
            public void onSelected(String s) {
                AppLog.i("yyyyy", s);
            }
        }, "", startTimeText);
        userAddView.setMode(0);
        userAddView.setShowCancel(false);
    }

    //发送数据
    private void sendData(byte[] dataBytes, int key) {
        // Payload wrapper for the selected node. It returns silently when disconnected. With
        // useAppKeyData it builds UserAddCustomData2 with the network's application key at index
        // 0, otherwise UserAddCustomData. Callers use key 0 with the empty payload and key 1 with
        // two-byte setting payloads.
        AppLog.w("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(dataBytes));
        if (!meshManager.getProxyConnection().isConnected()) return;

        if (useAppKeyData) {
            ApplicationKey key0 = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessage(new UserAddCustomData2(key0, dataBytes, key));
        } else {
            sendMessage(new UserAddCustomData(dataBytes, key));
        }

    }

    /**
     * Same as sendData but addressed to a given unicast. It is used to send to other nodes named
     * in the stopGetProgress and stopOtherData events.
     */
    private void sendDataTo(byte[] dataBytes, int key, int unicast) {
        AppLog.w("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(dataBytes));
        if (!meshManager.getProxyConnection().isConnected()) return;

        if (useAppKeyData) {
            ApplicationKey key0 = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessageTo(new UserAddCustomData2(key0, dataBytes, key), unicast);
        } else {
            sendMessageTo(new UserAddCustomData(dataBytes, key), unicast);
        }

    }

    /**
     * Builds the PDU for the currently selected node. It is silently skipped when disconnected or
     * no node is selected, and exceptions from the mesh API are printed and swallowed.
     */
    private void sendMessage(MeshMessage meshMessage) {
        try {
            if (meshManager.getProxyConnection().isConnected()) {
                final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
                if (node != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMessageTo(MeshMessage meshMessage, int unicast) {
        try {
            if (meshManager.getProxyConnection().isConnected()) {
                // Address 0 is the unassigned mesh address, so nothing is sent to it.
                if (unicast != 0) {
                    meshManager.getMeshManagerApi().createMeshPdu(unicast, meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeNodeData(ProvisionedMeshNode provisionedMeshNode) {

        // Registers every observer with this activity as lifecycle owner, so each one is removed
        // when the activity is destroyed. The guard prevents duplicate registrations for the same
        // address.
        if (nodeChanged) {
            nodeChanged = false;

            AppLog.i("TAG", provisionedMeshNode.getUnicastAddress() + "");

            ///***********************Time Started********************///
            PlayTimer.getInstance().getPlayState("RxTime" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // Battery value counts 4-minute units, for example 30 becomes 120 minutes. The
                // receiver's gauge uses 480 as its full scale, while both transmitters below use
                // 600.
                binding.nodeVm40Include.rxTimeText.setText(MeshUtils.formatMinutesHoursShort(value * 4));
                binding.nodeVm40Include.rxBattery.setLevelHeight((int) MeshUtils.calcPercentage(value * 4, 480.0));
            });

            PlayTimer.getInstance().getPlayState("Tx1Time" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                binding.nodeVm40Include.setTx1TimeText.setText(MeshUtils.formatMinutesHoursShort(value * 4));
                binding.nodeVm40Include.tx1Battery.setLevelHeight((int) MeshUtils.calcPercentage(value * 4, 600.0));
            });

            PlayTimer.getInstance().getPlayState("Tx2Time" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                binding.nodeVm40Include.setTx2TimeText.setText(MeshUtils.formatMinutesHoursShort(value * 4));
                binding.nodeVm40Include.tx2Battery.setLevelHeight((int) MeshUtils.calcPercentage(value * 4, 600.0));
            });

            ///********************Denoise Started*********************///

            PlayTimer.getInstance().getPlayState("Denoise" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // Device code to label: 2 picks denoiseLabels[1], 1 picks [0] and 0 picks [2]. Any
                // other value, such as 3 from both bits set, leaves the text unchanged.
                switch (value) {
                    case 2:// high
                        binding.nodeVm40Include.setDenoiseText.setText(denoiseLabels.get(1));
                        break;
                    case 1:// low
                        binding.nodeVm40Include.setDenoiseText.setText(denoiseLabels.get(0));
                        break;
                    case 0:// Close
                        binding.nodeVm40Include.setDenoiseText.setText(denoiseLabels.get(2));
                        break;
                }
            });

            ///********************Voice Out Started*********************///

            PlayTimer.getInstance().getPlayState("Voice_Out" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // Only 0..2 index voiceOutLabels. Text is rewritten only when it differs, which
                // avoids redundant layout passes on every status repeat.
                if (value <= 2 && value >= 0) {
                    if (!binding.nodeVm40Include.setVoiceOutText.getText().equals(voiceOutLabels.get(value))) {
                        binding.nodeVm40Include.setVoiceOutText.setText(voiceOutLabels.get(value));
                    }
                }
            });

            ///*******************Tx1 Gain Started********************///

            PlayTimer.getInstance().getPlayState("Tx1Gain" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // Setting 0..18 maps to label 18 - value, for example 5 shows gainLabels[13]. A
                // raw five-bit field of 0 decodes to -1 and is skipped.
                if (value <= 18 && value >= 0)
                    binding.nodeVm40Include.setTxGain1Text.setText(gainLabels.get(18 - value));
            });

            ///*******************Tx2 Gain Started********************///

            PlayTimer.getInstance().getPlayState("Tx2Gain" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                if (value <= 18 && value >= 0)
                    binding.nodeVm40Include.setTxGain2Text.setText(gainLabels.get(18 - value));
            });

            ///******************Tx1 Record Started*********************///

            PlayTimer.getInstance().getPlayState("Tx1Record" + provisionedMeshNode.getUnicastAddress(), Boolean.class).observe(this, value -> {
                // Record state from the node sets both icons and the flag. A new recording
                // restarts the local clock at -2 before updateTx1Record applies the rest of the UI
                // change.
                binding.nodeVm40Include.tx1RecordStatusIcon.setSelected(value);
                binding.nodeVm40Include.tx1RecordStatusImage.setSelected(value);

                tx1RecordFlag = value;
                if (value == true) {
                    tx1RecordSeconds = -2;
                }

                updateTx1Record(value);

            });

            ///******************Tx1 Record Time Count*********************///

            PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false).observe(this, value -> {
                // Negative clock values, such as the -1 right after a start, are not displayed.
                if (value >= 0)
                    binding.nodeVm40Include.recordTimeText.setText(MeshUtils.formatSecondsHms(value));
            });

            // Node-reported elapsed seconds. Only the first three in each 300-second window are
            // taken, plus 2, for example 100 sets the local clock to 102.
            PlayTimer.getInstance().getPlayState("Tx1RecordTime" + provisionedMeshNode.getUnicastAddress(), Integer.class, false).observe(this, value -> {
                tx1RecordCount++;
                if (tx1RecordCount <= 3) tx1RecordSeconds = value + 2;
            });

            ///*******************Tx2 Recording Started*******************///

            PlayTimer.getInstance().getPlayState("Tx2Record" + provisionedMeshNode.getUnicastAddress(), Boolean.class).observe(this, value -> {
                // Output 2 twin of the Tx1Record observer.
                binding.nodeVm40Include.tx2RecordStatusIcon.setSelected(value);
                binding.nodeVm40Include.tx2RecordStatusImage.setSelected(value);

                tx2RecordFlag = value;
                if (value == true) {
                    tx2RecordSeconds = -2;
                }

                updateTx2Record(value);

            });

            ///******************Tx2 Record Time Count*********************///

            PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false).observe(this, value -> {
                if (value >= 0)
                    binding.nodeVm40Include.recordTime2Text.setText(MeshUtils.formatSecondsHms(value));
            });

            // Output 2 resync, same three-per-window rule on tx2RecordCount.
            PlayTimer.getInstance().getPlayState("Tx2RecordTime" + provisionedMeshNode.getUnicastAddress(), Integer.class, false).observe(this, value -> {
                tx2RecordCount++;
                if (tx2RecordCount <= 3) tx2RecordSeconds = value + 2;
            });

            ///*******************Tx1 Bitdepth Started********************///

            PlayTimer.getInstance().getPlayState("Tx1Bitdepth" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // Bit-depth bit 0 or 1 indexes bitDepthLabels; the text is updated only when it
                // changes.
                if (value <= 1 && value >= 0) {
                    if (!binding.nodeVm40Include.setBitDepthText.getText().equals(bitDepthLabels.get(value))) {
                        binding.nodeVm40Include.setBitDepthText.setText(bitDepthLabels.get(value));
                    }
                }
            });

            ///*******************Tx2 Bitdepth Started********************///
            PlayTimer.getInstance().getPlayState("Tx2Bitdepth" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                if (value <= 1 && value >= 0) {
                    if (!binding.nodeVm40Include.setBitDepth2Text.getText().equals(bitDepthLabels.get(value))) {
                        binding.nodeVm40Include.setBitDepth2Text.setText(bitDepthLabels.get(value));
                    }
                }
            });

            ///*****************Low Cut 1 Started******************///
            PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // The two early returns skip the update when the switch already shows the state.
                // Only 1 turns the switch on, and any value other than 1 turns it off.
                if (!binding.nodeVm40Include.lowCutSwitchImage.isSelected()
                        && value == 0) return;
                if (binding.nodeVm40Include.lowCutSwitchImage.isSelected()
                        && value == 1) return;
                binding.nodeVm40Include.lowCutSwitchImage.setSelected(value == 1);
            });

            PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                if (!binding.nodeVm40Include.hfbSwitchImage.isSelected()
                        && value == 0) return;
                if (binding.nodeVm40Include.hfbSwitchImage.isSelected()
                        && value == 1) return;
                binding.nodeVm40Include.hfbSwitchImage.setSelected(value == 1);
            });

            ///***************Tx1 Mute Started****************///
            PlayTimer.getInstance().getPlayState("Tx1Mute" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // Mute value 1 selects the switch and hides output 1's level bar; 0 clears it and
                // shows the bar again. Values already shown are skipped.
                if (binding.nodeVm40Include.muteSwitchImage.isSelected()
                        && value == 1) return;
                if (!binding.nodeVm40Include.muteSwitchImage.isSelected()
                        && value == 0) return;

                binding.nodeVm40Include.muteSwitchImage.setSelected(value == 1);
                binding.nodeVm40Include.progressBarLevel.setVisibility(value == 1 ? View.GONE : View.VISIBLE);

            });

            ///*****************Low Cut 2 Started******************///
            PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                if (!binding.nodeVm40Include.lowCutSwitch2Image.isSelected()
                        && value == 0) return;
                if (binding.nodeVm40Include.lowCutSwitch2Image.isSelected()
                        && value == 1) return;
                binding.nodeVm40Include.lowCutSwitch2Image.setSelected(value == 1);
            });

            ///*****************HFB 2 Started******************///
            PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                if (!binding.nodeVm40Include.hfbSwitch2Image.isSelected()
                        && value == 0) return;
                if (binding.nodeVm40Include.hfbSwitch2Image.isSelected()
                        && value == 1) return;
                binding.nodeVm40Include.hfbSwitch2Image.setSelected(value == 1);
            });

            ///***************Tx2 Mute Started****************///
            PlayTimer.getInstance().getPlayState("Tx2Mute" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                // Output 2 mute, hiding or showing progressBarLevel2.
                if (binding.nodeVm40Include.muteSwitch2Image.isSelected()
                        && value == 1) return;
                if (!binding.nodeVm40Include.muteSwitch2Image.isSelected()
                        && value == 0) return;
                binding.nodeVm40Include.muteSwitch2Image.setSelected(value == 1);
                binding.nodeVm40Include.progressBarLevel2.setVisibility(value == 1 ? View.GONE : View.VISIBLE);
            });

            // Any output 1 level marks the node as alive: it resets the silence count, sets
            // dataReceived and dialogBusy, and restarts the meter timer if it was stopped.
            PlayTimer.getInstance().getPlayState("Tx1Progress" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                silenceCounter = 0;
                dataReceived = true;
                dialogBusy = true;
                progressPending = false;

                onProgressReceived();

                // Non-zero readings below 15 are lifted by 15 so faint signal stays visible, for
                // example 4 shows as 19. The bar jumps only when the value exceeds the current
                // peak, and decay is left to the meter timer.
                if (value != 0 && value < 15) {
                    value = value + 15;
                }
                if (value > tx1ProgressPeak) {
                    tx1ProgressPeak = value;
                    binding.nodeVm40Include.progressBar.setProgress(value);
                }
            });

            PlayTimer.getInstance().getPlayState("Tx2Progress" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                silenceCounter = 0;
                dataReceived = true;
                dialogBusy = true;
                progressPending = false;

                onProgressReceived();

                // Output 2 uses an offset of 10 instead of 15, for example 4 becomes 14.
                if (value != 0 && value < 10) {
                    value = value + 10;
                }
                if (value > tx2ProgressPeak) {
                    tx2ProgressPeak = value;
                    binding.nodeVm40Include.progressBar2.setProgress(value);
                }
            });

            ///***************各字节数据接收****************///

            PlayTimer.getInstance().getPlayState("AllByte" + provisionedMeshNode.getUnicastAddress(), String.class).observe(this, value -> {
                // Hex string carrying all five bytes from character 6 onward: characters 6-7 go to
                // byte0Data, 8-9 to byte1Data and so on up to 14-15 for byte4Data. A string
                // shorter than 16 characters or with a non-hex pair throws inside the observer.
                AppLog.i("TAGGG", value + "");
                byte0Data.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(value.substring(6, 8), 16)));
                byte1Data.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(value.substring(8, 10), 16)));
                byte2Data.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(value.substring(10, 12), 16)));
                byte3Data.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(value.substring(12, 14), 16)));
                byte4Data.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(value.substring(14, 16), 16)));
            });

            PlayTimer.getInstance().getPlayState("Byte0" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {

                // Status byte whose bit 0 is output 1's online flag, bits 1-2 the voice-out mode
                // and bits 3-7 the output 1 gain. Each field is re-posted under its own key for
                // the observers above.
                byte4Data.replace(0, 8, MeshUtils.byteToBinary8(value.byteValue()));
                AppLog.i("TAG-NCAV", "Byte0 = " + value);

                ///*********Device Online Started*********///

                int deviceStatus = MeshUtils.getBit(value, 0);//在线判断
                // Online output 1 hides the blocking overlays and uses the normal gain background;
                // offline shows both overlays and the gray background.
                binding.nodeVm40Include.cl3UnclickView.setVisibility(deviceStatus == 1 ? View.GONE : View.VISIBLE);
                binding.nodeVm40Include.output1UnclickView.setVisibility(deviceStatus != 1 ? View.VISIBLE : View.GONE);
                binding.nodeVm40Include.txGain1Text.setBackground(getResources().getDrawable(deviceStatus == 1 ? R.drawable.layout_radius_min : R.drawable.layout_radius_min_bg_gray));

                PlayTimer.getInstance().getPlayState("TX1_Status" + provisionedMeshNode.getUnicastAddress(), Boolean.class).post((deviceStatus == 1) ? true : false);

                ///*********Voice Out Started*********///

                String voiceOutStr = "" + MeshUtils.getBit(value, 1) + MeshUtils.getBit(value, 2);
                // Two bits joined as a binary string, for example bit 1 = 1 and bit 2 = 0 give
                // "10", which is 2, the Safety label.
                PlayTimer.getInstance().getPlayState("Voice_Out" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(Integer.parseInt(voiceOutStr, 2));
                ///********************Tx1 Gain Started********************///

                String tx1GainStr = "" + MeshUtils.getBit(value, 3) + MeshUtils.getBit(value, 4) + MeshUtils.getBit(value, 5) + MeshUtils.getBit(value, 6) + MeshUtils.getBit(value, 7);

                // Five bits as binary minus 1, for example "00110" gives 6 - 1 = 5. This undoes
                // the +1 the gain dialog adds when sending.
                PlayTimer.getInstance().getPlayState("Tx1Gain" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(Integer.parseInt(tx1GainStr, 2) - 1);

            });

            PlayTimer.getInstance().getPlayState("Byte1" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {

                // Status byte for output 2: bit 0 online flag, bits 1-2 the denoise mode and bits
                // 3-7 the output 2 gain.
                byte3Data.replace(0, 8, MeshUtils.byteToBinary8(value.byteValue()));
                AppLog.i("TAG-NCAV", "Byte1 = " + value);

                ///*********Device Online Started*********///

                int deviceStatus = MeshUtils.getBit(value, 0);//在线判断
                // Same overlay and background rule as output 1, applied to the output 2 panel.
                binding.nodeVm40Include.cl4UnclickView.setVisibility(deviceStatus == 1 ? View.GONE : View.VISIBLE);
                binding.nodeVm40Include.output2UnclickView.setVisibility(deviceStatus == 1 ? View.GONE : View.VISIBLE);
                binding.nodeVm40Include.txGain2Text.setBackground(getResources().getDrawable(deviceStatus == 1 ? R.drawable.layout_radius_min : R.drawable.layout_radius_min_bg_gray));

                PlayTimer.getInstance().getPlayState("TX2_Status" + provisionedMeshNode.getUnicastAddress(), Boolean.class).post((deviceStatus == 1) ? true : false);

                ///*********Denoise Started*********///

                String denoiseStr = "" + MeshUtils.getBit(value, 1) + MeshUtils.getBit(value, 2);
                // Denoise field, for example "01" gives 1, which the Denoise observer shows as
                // low.
                PlayTimer.getInstance().getPlayState("Denoise" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(Integer.parseInt(denoiseStr, 2));
                ///********************Tx2 Gain Started********************///

                String tx2GainStr = "" + MeshUtils.getBit(value, 3) + MeshUtils.getBit(value, 4) + MeshUtils.getBit(value, 5) + MeshUtils.getBit(value, 6) + MeshUtils.getBit(value, 7);

                // Same minus-one decoding as Tx1Gain.
                PlayTimer.getInstance().getPlayState("Tx2Gain" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(Integer.parseInt(tx2GainStr, 2) - 1);

            });

            // Re-applies the online overlays from the posted flag, so other posters of
            // "TX1_Status" drive the same UI as the "Byte0" decoder.
            PlayTimer.getInstance().getPlayState("TX1_Status" + provisionedMeshNode.getUnicastAddress(), Boolean.class).observe(this, value -> {
                binding.nodeVm40Include.cl3UnclickView.setVisibility(value == true ? View.GONE : View.VISIBLE);
                binding.nodeVm40Include.output1UnclickView.setVisibility(value == true ? View.GONE : View.VISIBLE);
                binding.nodeVm40Include.txGain1Text.setBackground(getResources().getDrawable(value == true ? R.drawable.layout_radius_min : R.drawable.layout_radius_min_bg_gray));
            });

            PlayTimer.getInstance().getPlayState("TX2_Status" + provisionedMeshNode.getUnicastAddress(), Boolean.class).observe(this, value -> {
                binding.nodeVm40Include.cl4UnclickView.setVisibility(value == true ? View.GONE : View.VISIBLE);
                binding.nodeVm40Include.output2UnclickView.setVisibility(value == true ? View.GONE : View.VISIBLE);
                binding.nodeVm40Include.txGain2Text.setBackground(getResources().getDrawable(value == true ? R.drawable.layout_radius_min : R.drawable.layout_radius_min_bg_gray));
            });

            // Record state posted by the click handlers and by the "Tx1Datas" decoder; it only
            // updates the UI, without touching the clock.
            PlayTimer.getInstance().getPlayState("TX1_Record" + provisionedMeshNode.getUnicastAddress(), Boolean.class).observe(this, value -> {
                updateTx1Record(value);
            });

            PlayTimer.getInstance().getPlayState("TX2_Record" + provisionedMeshNode.getUnicastAddress(), Boolean.class).observe(this, value -> {
                updateTx2Record(value);
            });

            // Output 1 settings byte: bit 0 recording, 1 bit depth, 2 auto-record, 3 low cut, 4
            // HFB, 5 protect, 6 safety track, 7 mute. Each bit is re-posted under its own key.
            PlayTimer.getInstance().getPlayState("Tx1Datas" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                byte2Data.replace(0, 8, MeshUtils.byteToBinary8(value.byteValue()));
                AppLog.i("TAG-NCAV", "Tx1Datas = " + byte2Data);

                Integer tx1RecordBoolValue = MeshUtils.getBit(value, 0);
                PlayTimer.getInstance().getPlayState("TX1_Record" + provisionedMeshNode.getUnicastAddress(), Boolean.class).post(tx1RecordBoolValue == 1);

                Integer bitDepthValue = MeshUtils.getBit(value, 1);
                PlayTimer.getInstance().getPlayState("Tx1Bitdepth" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(bitDepthValue);

                Integer autoRecordValue = MeshUtils.getBit(value, 2);
                PlayTimer.getInstance().getPlayState("Tx1RecordUA" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(autoRecordValue);

                Integer lowCutValue = MeshUtils.getBit(value, 3);
                // Several fields here are posted on the bare-address key. The observers registered
                // on that same key all receive every one of these posts.
                PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(lowCutValue);

                Integer hfbValue = MeshUtils.getBit(value, 4);
                PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(hfbValue);

                Integer protectValue = MeshUtils.getBit(value, 5);
                PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(protectValue);

                Integer safetyTrackValue = MeshUtils.getBit(value, 6);
                PlayTimer.getInstance().getPlayState("Tx1SafetyTrack" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(safetyTrackValue);

                Integer muteValue = MeshUtils.getBit(value, 7);
                PlayTimer.getInstance().getPlayState("Tx1Mute" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(muteValue);

            });

            // Output 2 settings byte, same bit layout as "Tx1Datas". It also sets the record icon
            // directly before posting "TX2_Record".
            PlayTimer.getInstance().getPlayState("Tx2Datas" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> {
                byte1Data.replace(0, 8, MeshUtils.byteToBinary8(value.byteValue()));
                AppLog.i("TAG-NCAV", "Tx2Datas = " + byte1Data);

                Integer tx2RecordBoolValue = MeshUtils.getBit(value, 0);

                binding.nodeVm40Include.tx2RecordStatusIcon.setSelected(tx2RecordBoolValue == 1);
                PlayTimer.getInstance().getPlayState("TX2_Record" + provisionedMeshNode.getUnicastAddress(), Boolean.class).post(tx2RecordBoolValue == 1);

                Integer bitDepthValue = MeshUtils.getBit(value, 1);
                PlayTimer.getInstance().getPlayState("Tx2Bitdepth" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(bitDepthValue);

                Integer autoRecordValue = MeshUtils.getBit(value, 2);
                PlayTimer.getInstance().getPlayState("Tx2RecordUA" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(autoRecordValue);

                Integer lowCutValue = MeshUtils.getBit(value, 3);
                PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(lowCutValue);

                Integer hfbValue = MeshUtils.getBit(value, 4);
                PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(hfbValue);

                Integer protectValue = MeshUtils.getBit(value, 5);
                PlayTimer.getInstance().getPlayState("" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(protectValue);

                Integer safetyTrackValue = MeshUtils.getBit(value, 6);
                PlayTimer.getInstance().getPlayState("Tx2SafetyTrack" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(safetyTrackValue);

                Integer muteValue = MeshUtils.getBit(value, 7);
                PlayTimer.getInstance().getPlayState("Tx2Mute" + provisionedMeshNode.getUnicastAddress(), Integer.class).post(muteValue);

            });

            // Last status byte, kept only in the byte0Data mirror for later ConfigMessage builds.
            PlayTimer.getInstance().getPlayState("Byte4" + provisionedMeshNode.getUnicastAddress(), Integer.class).observe(this, value -> byte0Data.replace(0, 8, MeshUtils.byteToBinary8(value.byteValue())));

            // The value is the address of the node that answered: it is stored as online (1),
            // announced on "on_line" plus that address, and the panel is re-enabled with orange
            // setting text.
            PlayTimer.getInstance().getPlayState("Device_Received" + provisionedMeshNode.getUnicastAddress(), Integer.class, false).observe(this, value -> {
                onlineNodes.put(value, 1);
                binding.nodeVm40Include.cl2UnclickView.setVisibility(View.GONE);
                PlayTimer.getInstance().getPlayState("on_line" + value, Integer.class).post(1);
                silenceCounter = 0;
                dataReceived = true;

                binding.nodeVm40Include.setVoiceOutText.setTextColor(getResources().getColor(R.color.orange));
                binding.nodeVm40Include.setDenoiseText.setTextColor(getResources().getColor(R.color.orange));

            });

            // Replaces the whole map rather than merging, so entries added since the JSON was made
            // are lost.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, value -> onlineNodes = MeshUtils.parseJsonIntMap(value));

            // Connect status 0 triggers one resend of the empty payload to this node.
            PlayTimer.getInstance().getPlayState("Connect_Status" + provisionedMeshNode.getUnicastAddress(), Integer.class, false).observe(this, value -> {
                AppLog.d("TAG", value + "");
                if (value == 0) {
                    sendData(new byte[]{}, 0);
                }
            });

            // Re-reads the alias from preferences instead of using the posted value, then rebuilds
            // the header like onNodeChanged does.
            PlayTimer.getInstance().getPlayState("Node_Alias" + provisionedMeshNode.getUnicastAddress(), String.class).observe(this, value -> {
                AppLog.d("Alias", value + "");
                String userAlias=MeshApplication.otherDataPrefs.getString("Alias"+provisionedMeshNode.getUnicastAddress(),null);
                String userAddr=MeshApplication.otherDataPrefs.getString(provisionedMeshNode.getUnicastAddress()+"",null);
                binding.nodeNameAlias.setText(userAlias != null ? MeshUtils.formatNodeName(provisionedMeshNode.getNodeName()) +"-"+userAlias:MeshUtils.formatNodeName(userAddr));
            });

            // For another node's address, looks the node up and sends it the empty payload. Every
            // branch of the name switch sends the same message.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, value -> {
                if (value != provisionedMeshNode.getUnicastAddress()) {
                    ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(value);

                    AppLog.i("TAG-VM",value+""+provisionedMeshNode.getUnicastAddress());
                    String nodeName = node.getNodeName();
                    switch (nodeName){
                        case "VM40":
                        case "BooMax":
                            sendDataTo(new byte[]{}, 0, value);
                            break;
                        case "SD100":
                            sendDataTo(new byte[]{}, 0, value);
                            break;
                        default:
                            sendDataTo(new byte[]{}, 0, value);
                            break;
                    }
                }
            });

            // Same as stopGetProgress, for another node named in "stopOtherData"; the matching
            // node's name only selects between identical sends.
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, value -> {
                if (value != provisionedMeshNode.getUnicastAddress()) {
                    ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(value);
                    AppLog.i("TTAAGG", value+"");
                    String nodeName = node.getNodeName();
                    switch (nodeName){
                        case "VM40":
                        case "BooMax":
                            sendDataTo(new byte[]{}, 0, value);
                            break;
                        case "Seekcom S1 Pro":
                        case "Seekcom S2 Pro":
                        case "Seekcom S1S":
                        case "Seekcom S2S":
                        case "SD100":
                        case "Seekcom S1":
                        case "Seekcom S2":
                        case "Seekcom S3":
                            sendDataTo(new byte[]{}, 0, value);
                            break;
                        default:
                            sendDataTo(new byte[]{}, 0, value);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Only resets the time dialog's selection to the start time captured in initUserAddView;
     * nothing is sent.
     */
    private void onTimeSyncClick(View view) {
        userAddView.setSelectedTime(startTimeText);
    }

    /**
     * Each progress delivery calls this; startProgressTimer ignores the call while a timer is
     * already running.
     */
    private void onProgressReceived() {
        startProgressTimer();
    }

    /**
     * On every scanner state change, when there is no proxy connection and results exist, it
     * connects to the first discovered device. All exceptions, including missing results, are
     * swallowed.
     */
    private void onScannerStateChanged(ConnectionState cstate) {

        try {
            discoveredDevices = connectionViewModel.getScanner().getScanResults().getDevices();
            if (!meshManager.getProxyConnection().isConnected() && discoveredDevices.size() > 0) {
                connectionManager.connect(NodeConfigurationActivity_VM40.this, (ExtendedBluetoothDevice) discoveredDevices.get(0), true);

            }
        } catch (Exception e) {

        }
    }

    private void startProgressTimer() {
        // animates the level and peak bars of both outputs
        if (progressTimer == null) {
            // Meter animation every 30 ms after a 30 ms delay. A new peak above the level lifts
            // the level to peak + 3; otherwise the peak falls 2 and the level 1 per tick. For
            // example, peak 40 and level 0 draw level 43, stored as 42, then the bar drops 40, 38
            // ... while the marker falls 42, 41 ...
            progressTimer = new Timer();
            TimerTask progressTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tx1ProgressPeak > tx1ProgressLevel) {
                                tx1ProgressLevel = tx1ProgressPeak + 3;
                                binding.nodeVm40Include.progressBarLevel.setProgress(tx1ProgressLevel);
                                if (tx1ProgressLevel > 0) tx1ProgressLevel -= 1;
                            } else {
                                binding.nodeVm40Include.progressBarLevel.setProgress(tx1ProgressLevel);
                                binding.nodeVm40Include.progressBar.setProgress(tx1ProgressPeak);
                                // An odd peak ends at -1, because the check is > 0 and the step is
                                // 2.
                                if (tx1ProgressPeak > 0) tx1ProgressPeak -= 2;
                                if (tx1ProgressLevel > 0) tx1ProgressLevel -= 1;
                            }

                            if (tx2ProgressPeak > tx2ProgressLevel) {
                                tx2ProgressLevel = tx2ProgressPeak + 3;
                                binding.nodeVm40Include.progressBarLevel2.setProgress(tx2ProgressLevel);
                                if (tx2ProgressLevel > 0) tx2ProgressLevel -= 1;
                            } else {
                                binding.nodeVm40Include.progressBarLevel2.setProgress(tx2ProgressLevel);
                                binding.nodeVm40Include.progressBar2.setProgress(tx2ProgressPeak);
                                if (tx2ProgressPeak > 0) tx2ProgressPeak -= 2;
                                if (tx2ProgressLevel > 0) tx2ProgressLevel -= 1;
                            }
                        }
                    });

                }
            };
            progressTimer.schedule(progressTask, 30, 30);
        }
    }

    /**
     * Starts a filtered scan only when not scanning, location permission is granted, location is
     * on and the scanner reports ready. Exceptions are ignored, so a failed start is retried on
     * the next 10-second cycle.
     */
    private void startScanIfNeeded() {
        try {
            if (!connectionViewModel.getScanner().getScannerState().isScanning()) {
                if (MeshUtils.hasLocationPermission(this)) {
                    if (MeshUtils.isLocationEnabled(this)) {
                        if (connectionViewModel.getScanner().getScannerState().isReady() && !connectionViewModel.getScanner().getScannerState().isScanning()) {
                            connectionViewModel.getScanner().startScan(BleCommand.SCAN_FILTER);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * While recording, a debounced tap stops the meter, starts the dialog watcher and builds the
     * stop-confirmation dialog. While idle, it starts recording at once: it sends the start pair
     * with key 1, sets bit character 0 of byte2Data and posts "TX1_Record" true so updateTx1Record
     * runs.
     */
    private void onTx1RecordClick(View view) {
        if (viewHolder.tx1RecordStatusIcon.isSelected()) {
            if (MeshUtils.isClickAccepted()) {
                stopProgress("3");
                watchTx1StopDialog();
                View inflate = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
                TextView dialogTitle = inflate.findViewById(R.id.dialog_title);
                dialogTitle.setText(getString(R.string.Stop_recording));

                tx1StopDialog = new CustomDialog(this);
                tx1StopDialog.setView(inflate);

                inflate.findViewById(R.id.bt_cancel).setOnClickListener(v -> onTx1StopCancel(v));
                inflate.findViewById(R.id.bt_confirm).setOnClickListener(v -> onTx1StopConfirm(v));

            }
        } else {
            sendData(new byte[]{0x06, 0x01}, 1);
            byte2Data.replace(0, 1, "1");
            // ConfigMessage always receives the five mirrors from byte4Data down to byte0Data, so
            // each edit updates its mirror first.
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

            PlayTimer.getInstance().getPlayState("TX1_Record" + provisionedNode.getUnicastAddress(), Boolean.class).post(Boolean.TRUE);
        }
    }

    /**
     * Polls once a second after one second. Each poll sets dialogBusy so recordTicker holds off.
     * Once the stop dialog is no longer showing, it stops itself, sends the empty payload and
     * drops the dialog reference.
     */
    private void watchTx1StopDialog() {
        Timer timer5 = new Timer();
        timer5.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "stop record");
                dialogBusy = true;

                if (tx1StopDialog != null) {
                    if (!tx1StopDialog.isShowing()) {
                        timer5.cancel();
                        requestStatus();

                        tx1StopDialog = null;

                    }
                }

            }
        }, 1000, 1000);
    }

    /**
     * Output 2 twin of watchTx1StopDialog, polling tx2StopDialog.
     */
    private void watchTx2StopDialog() {
        Timer timer5 = new Timer();
        timer5.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "stop record");
                dialogBusy = true;

                if (tx2StopDialog != null) {
                    if (!tx2StopDialog.isShowing()) {
                        timer5.cancel();
                        requestStatus();

                        tx2StopDialog = null;

                    }
                }

            }
        }, 1000, 1000);
    }

    /**
     * Sends the stop pair, clears character 0 of byte2Data, posts "TX1_Record" false for the UI
     * and dismisses the dialog, which lets the watcher fire its follow-up send.
     */
    private void onTx1StopConfirm(View view) {
        sendData(new byte[]{0x06, 0x00}, 1);
        byte2Data.replace(0, 1, "0");
        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

        PlayTimer.getInstance().getPlayState("TX1_Record" + provisionedNode.getUnicastAddress(), Boolean.class).post(Boolean.FALSE);

        tx1StopDialog.dismiss();
    }


    /**
     * Output 2 stop, mirrored in byte1Data character 0.
     */
    private void onTx2StopConfirm(View view) {
        sendData(new byte[]{0x0F, 0x00}, 1);
        byte1Data.replace(0, 1, "0");
        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

        PlayTimer.getInstance().getPlayState("TX2_Record" + provisionedNode.getUnicastAddress(), Boolean.class).post(Boolean.FALSE);
        tx2StopDialog.dismiss();
    }

    /**
     * Dismissal alone ends the watcher, which still sends its follow-up empty payload.
     */
    private void onTx2StopCancel(View view) {
        tx2StopDialog.dismiss();
    }

    /**
     * Uses the view's transition name as the dialog title; showSelectDialog and its onSelect
     * branches compare that title.
     */
    private void onBitDepth2Click(View view) {
        if (MeshUtils.isClickAccepted()) {
            showSelectDialog(viewHolder.setBitDepth2Text.getTransitionName(), bitDepthLabels, viewHolder.setBitDepth2Text);
        }
    }

    private void onVoiceOutClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            showSelectDialog(viewHolder.setVoiceOutText.getTransitionName(), voiceOutLabels, viewHolder.setVoiceOutText);
        }
    }

    private void onBitDepthClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            showSelectDialog(viewHolder.setBitDepthText.getTransitionName(), bitDepthLabels, viewHolder.setBitDepthText);
        }
    }

    private void onDenoiseClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            showSelectDialog(viewHolder.denoiseLayout.getTransitionName(), denoiseLabels, viewHolder.setDenoiseText);
        }
    }

    /**
     * Tapping the label forwards to the gain box, so both open the same debounced dialog.
     */
    private void onTxGain1LabelClick(View view) {
        viewHolder.txGain1Text.performClick();
    }

    /**
     * Port 3 selects output 1's gain command and byte4Data's gain bits in showGainDialog.
     */
    private void onTxGain1Click(View view) {
        if (MeshUtils.isClickAccepted()) {
            showGainDialog(3, viewHolder.setTxGain1Text);
        }
    }

    private void onTxGain2LabelClick(View view) {
        viewHolder.txGain2Text.performClick();
    }


    /**
     * Port 4 selects output 2's gain command and byte3Data's gain bits.
     */
    private void onTxGain2Click(View view) {
        if (MeshUtils.isClickAccepted()) {
            showGainDialog(4, viewHolder.setTxGain2Text);
        }
    }

    /**
     * Flips the switch locally first, then sends the new state (1 on, 0 off) with key 1 and writes
     * it into character 4 of byte2Data. The observers later skip the echo because the state
     * already matches.
     */
    private void onLowCutClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            viewHolder.lowCutSwitchImage.setSelected(!viewHolder.lowCutSwitchImage.isSelected());
            sendData(new byte[]{0x0B, (byte) (viewHolder.lowCutSwitchImage.isSelected() ? 1 : 0)}, 1);
            byte2Data.replace(4, 5, viewHolder.lowCutSwitchImage.isSelected() ? "1" : "0");
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

        }
    }

    /**
     * HFB switch for output 1, same flip-then-send order, mirrored in character 5 of byte2Data.
     */
    private void onHfbClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            viewHolder.hfbSwitchImage.setSelected(!viewHolder.hfbSwitchImage.isSelected());
            sendData(new byte[]{0x0C, (byte) (viewHolder.hfbSwitchImage.isSelected() ? 1 : 0)}, 1);
            byte2Data.replace(5, 6, viewHolder.hfbSwitchImage.isSelected() ? "1" : "0");
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

        }
    }

    /**
     * Mute for output 1 is mirrored in character 7 of byte2Data; the level bar hides while muted,
     * as the Tx1Mute observer does.
     */
    private void onMuteClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            viewHolder.muteSwitchImage.setSelected(!viewHolder.muteSwitchImage.isSelected());
            sendData(new byte[]{0x0E, (byte) (viewHolder.muteSwitchImage.isSelected() ? 1 : 0)}, 1);
            byte2Data.replace(7, 8, viewHolder.muteSwitchImage.isSelected() ? "1" : "0");
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
            viewHolder.progressBarLevel.setVisibility(viewHolder.muteSwitchImage.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Output 2 record tap: while recording, a debounced tap builds a stop dialog with its watcher;
     * while idle, it sends the start pair and sets character 0 of byte1Data.
     */
    private void onTx2RecordClick(View view) {
        if (viewHolder.tx2RecordStatusIcon.isSelected()) {
            if (MeshUtils.isClickAccepted()) {
                stopProgress("4");
                watchTx2StopDialog();
                View inflate = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
                TextView dialogTitle = inflate.findViewById(R.id.dialog_title);
                dialogTitle.setText(getString(R.string.Stop_recording));

                tx2StopDialog = new CustomDialog(this);
                tx2StopDialog.setView(inflate);

                inflate.findViewById(R.id.bt_cancel).setOnClickListener(v -> onTx2StopCancel(v));
                inflate.findViewById(R.id.bt_confirm).setOnClickListener(v -> onTx2StopConfirm(v));

            }
        } else {
            sendData(new byte[]{0x0F, 0x01}, 1);
            byte1Data.replace(0, 1, "1");
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

            PlayTimer.getInstance().getPlayState("TX2_Record" + provisionedNode.getUnicastAddress(), Boolean.class).post(Boolean.TRUE);
        }
    }

    /**
     * Output 2 low cut, mirrored in character 4 of byte1Data.
     */
    private void onLowCut2Click(View view) {
        if (MeshUtils.isClickAccepted()) {
            viewHolder.lowCutSwitch2Image.setSelected(!viewHolder.lowCutSwitch2Image.isSelected());
            sendData(new byte[]{0x14, (byte) (viewHolder.lowCutSwitch2Image.isSelected() ? 1 : 0)}, 1);
            byte1Data.replace(4, 5, viewHolder.lowCutSwitch2Image.isSelected() ? "1" : "0");
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

        }
    }

    /**
     * Output 2 HFB, mirrored in character 5 of byte1Data.
     */
    private void onHfb2Click(View view) {
        if (MeshUtils.isClickAccepted()) {
            viewHolder.hfbSwitch2Image.setSelected(!viewHolder.hfbSwitch2Image.isSelected());
            sendData(new byte[]{0x15, (byte) (viewHolder.hfbSwitch2Image.isSelected() ? 1 : 0)}, 1);
            byte1Data.replace(5, 6, viewHolder.hfbSwitch2Image.isSelected() ? "1" : "0");
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());

        }
    }

    /**
     * Output 2 mute, mirrored in character 7 of byte1Data, hiding progressBarLevel2 while muted.
     */
    private void onMute2Click(View view) {
        if (MeshUtils.isClickAccepted()) {
            viewHolder.muteSwitch2Image.setSelected(!viewHolder.muteSwitch2Image.isSelected());
            sendData(new byte[]{0x17, (byte) (viewHolder.muteSwitch2Image.isSelected() ? 1 : 0)}, 1);
            byte1Data.replace(7, 8, viewHolder.muteSwitch2Image.isSelected() ? "1" : "0");
            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
            viewHolder.progressBarLevel2.setVisibility(viewHolder.muteSwitch2Image.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Applies output 1's record state. On: recording icon, bit depth locked and grayed, and the
     * shared blink timer. Off: clears the flag, resync count and clock (back to -2), unlocks bit
     * depth, and stops blinking only if output 2's icon is not selected.
     */
    private void updateTx1Record(boolean isShow) {
        if (isShow) {
            viewHolder.tx1RecordStatusIcon.setSelected(true);
            viewHolder.tx1RecordStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.record_selector_vm40));
            tx1Recording = true;

            viewHolder.setBitDepthText.setTextColor(getResources().getColor(R.color.gray));
            viewHolder.setBitDepthText.setEnabled(false);


            startBlinkTimer();

        } else {
            tx1RecordFlag = false;
            tx1RecordCount = 0;
            tx1Recording = false;
            tx1RecordSeconds = -2;
            viewHolder.tx1RecordStatusIcon.setSelected(false);
            viewHolder.tx1RecordStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_off_default));

            viewHolder.setBitDepthText.setTextColor(getResources().getColor(R.color.orange));
            viewHolder.setBitDepthText.setEnabled(true);

            if (viewHolder.tx2RecordStatusIcon.isSelected() == false) {
                if (blinkTimer != null) {
                    blinkTimer.cancel();
                    blinkTimer = null;
                    blinkTicks = 0;
                }
            }
        }
    }

    /**
     * Output 2 record state, stopping the shared blink timer only when output 1's icon is not
     * selected.
     */
    private void updateTx2Record(boolean isShow) {
        if (isShow) {
            viewHolder.tx2RecordStatusIcon.setSelected(true);
            viewHolder.tx2RecordStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.record_selector_vm40));
            tx2Recording = true;

            viewHolder.setBitDepth2Text.setTextColor(getResources().getColor(R.color.gray));
            viewHolder.setBitDepth2Text.setEnabled(false);


            startBlinkTimer();

        } else {
            tx2RecordFlag = false;
            tx2RecordCount = 0;
            tx2Recording = false;
            tx2RecordSeconds = -2;
            viewHolder.tx2RecordStatusIcon.setSelected(false);
            viewHolder.tx2RecordStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_off_default));

            viewHolder.setBitDepth2Text.setTextColor(getResources().getColor(R.color.orange));
            viewHolder.setBitDepth2Text.setEnabled(true);
            if (!viewHolder.tx1RecordStatusIcon.isSelected()) {
                if (blinkTimer != null) {
                    blinkTimer.cancel();
                    blinkTimer = null;
                    blinkTicks = 0;
                }
            }
        }
    }

    /**
     * Creates the shared blink timer at most once. Every 500 ms on the UI thread it toggles each
     * recording output's image and forces idle outputs' images unselected, so a stopped output
     * never stays in the highlighted state.
     */
    private void startBlinkTimer() {
        if (blinkTimer == null) {
            AppLog.d("TAG", "timer != null--------------------------------");
            blinkTimer = new Timer();
            TimerTask schedule = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tx1Recording) {
                                viewHolder.tx1RecordStatusImage.setSelected(!viewHolder.tx1RecordStatusImage.isSelected());
                            } else {
                                if (viewHolder.tx1RecordStatusImage.isSelected()){
                                    viewHolder.tx1RecordStatusImage.setSelected(false);
                                }
                            }

                            if (tx2Recording) {
                                viewHolder.tx2RecordStatusImage.setSelected(!viewHolder.tx2RecordStatusImage.isSelected());
                            } else {
                                if (viewHolder.tx2RecordStatusImage.isSelected()){
                                    viewHolder.tx2RecordStatusImage.setSelected(false);
                                }
                            }
                        }
                    });

                }
            };

            blinkTimer.schedule(schedule, 500, 500);

        }
    }

    private void onTx1StopCancel(View view) {
        tx1StopDialog.dismiss();
    }

    /**
     * Sends the empty payload and stops the meter before closing.
     */
    private void onBackClick(View view) {
        stopProgress("1");
        finish();
    }

    /**
     * Stops both tickers and resets counters before opening the data-set screen, so no automatic
     * sends run from here meanwhile. onResume restarts the tickers on return.
     */
    private void onNodeNameClick(View view) {
        stopProgress("2");
        tx1RecordCount = 0;
        tx2RecordCount = 0;
        statusCounter = -1;
        autoOpenAttempts = 0;
        mainHandler.removeCallbacks(mainTicker);
        recordHandler.removeCallbacks(recordTicker);


        startActivity(new Intent(this, NodeDataSetActivity_VM40.class));
    }


    /**
     * Filled once in onCreate.
     */
    private void initSwitchLabels() {
        recordStateLabels.add(getString(R.string.close));
        recordStateLabels.add(getString(R.string.open));
    }

    /**
     * Order must match the two-bit voice-out code: 0 Mono, 1 Stereo, 2 Safety.
     */
    private void initVoiceOutLabels() {
        voiceOutLabels.add(getString(R.string.Mono));
        voiceOutLabels.add(getString(R.string.Stereo));
        voiceOutLabels.add(getString(R.string.Safety));
    }

    /**
     * Order must match the Denoise observer's index mapping.
     */
    private void initDenoiseLabels() {
        denoiseLabels.add(getString(R.string.low));
        denoiseLabels.add(getString(R.string.high));
        denoiseLabels.add(getString(R.string.close));
    }

    /**
     * Opens a list picker whose initial row is the entry matching the shown text, or the middle
     * row when none matches. The gain titles compare using the text converted to a String. The
     * chosen label decides the two-byte payload and which mirror bits change.
     */
    private void showSelectDialog(String title, List<String> stringList, TextView textView) {
        int selectedPosition;
        // The watcher starts before selectDialog is replaced below. Until then its polls may see
        // the previous dialog as not showing and stop right away.
        watchSelectDialog();
        selectedPosition = stringList.size() / 2;

        if (title.equals(getString(R.string.tx1_Gain)) || title.equals(getString(R.string.tx2_Gain))) {
            int menuPosition = 0;
            for (Object st : stringList) {
                if (st.toString().equals(textView.getText() + "")) {
                    selectedPosition = menuPosition;
                } else
                    menuPosition++;

            }
        } else {
            int menuPosition = 0;
            for (Object st : stringList) {
                if (st.toString().equals(textView.getText())) {
                    selectedPosition = menuPosition;
                } else
                    menuPosition++;
            }
        }

        selectDialog = new ItemSelectDialog(this, title, stringList, selectedPosition, true, true);

        selectDialog.setOnSelectClickListener(new no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String selectString, int selectIndex) {
                // Cases match both the English label and its Chinese counterpart, so the choice is
                // taken from the label text rather than its index.
                int id = textView.getId();
                switch (selectString) {
                    // Safety writes "10" into characters 1-2 of byte4Data, the same two bits the
                    // "Byte0" decoder reads as voice-out mode 2.
                    case "Safety":
                        //安全音轨
                    case "安全音轨":
                        sendData(new byte[]{0x01, 0x02}, 1);
                        byte4Data.replace(1, 3, "10");
                        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        break;

                    case "Stereo":
                        //立体声
                    case "立体声":
                        sendData(new byte[]{0x01, 0x01}, 1);
                        byte4Data.replace(1, 3, "01");
                        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        break;

                    // The on labels send only an empty payload with key 1 and leave the mirrors
                    // unchanged.
                    case "ON":
                        //开启
                    case "开启":
                    case "Open":
                        sendData(new byte[]{}, 1);
                        break;

                    case "Low":
                        //低
                    case "低":
                        sendData(new byte[]{0x02, 0x01}, 1);
                        byte3Data.replace(1, 3, "01");
                        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        break;

                    case "High":
                        //高
                    case "高":
                        sendData(new byte[]{0x02, 0x02}, 1);
                        byte3Data.replace(1, 3, "10");
                        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        break;

                    case "OFF":
                        //关闭
                    case "关闭":
                    case "Close":
                        // The close labels act only for the denoise view, because the same words
                        // can appear in other lists.
                        if (textView.getId() == R.id.set_denoise) {
                            sendData(new byte[]{0x02, 0x00}, 1);
                            byte3Data.replace(1, 3, "00");
                            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        }
                        break;

                    case "Mono":
                        //单声道
                    case "单声道":
                        sendData(new byte[]{0x01, 0x00}, 1);
                        byte4Data.replace(1, 3, "00");
                        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        break;

                    // The view id tells which output's bit depth to change: 0 goes into byte2Data
                    // or byte1Data character 1.
                    case "32-bit Float":
                        if (id == R.id.set_bit_depth) {
                            sendData(new byte[]{0x07, 0x00}, 1);
                            byte2Data.replace(1, 2, "0");
                            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        } else if (id == R.id.set_bit_depth2) {
                            sendData(new byte[]{0x10, 0x00}, 1);
                            byte1Data.replace(1, 2, "0");
                            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        }
                        break;

                    case "24-bit":
                        if (id == R.id.set_bit_depth) {
                            sendData(new byte[]{0x07, 0x01}, 1);
                            byte2Data.replace(1, 2, "1");
                            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        } else if (id == R.id.set_bit_depth2) {
                            sendData(new byte[]{0x10, 0x01}, 1);
                            byte1Data.replace(1, 2, "1");
                            new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        }
                        break;

                    default:
                        // gain lists: the dialog title tells which output is set
                        switch (title) {
                            // Labels that match no case above are gain entries. Row i is sent as
                            // 19 - i, for example row 13 sends 6, which the node echoes back as
                            // setting 5 and shows as gainLabels[13] again.
                            case "输出1增益":
                            case "Gain of Output 1":
                                sendData(new byte[]{0x03, (byte) (19 - selectIndex)}, 1);
                                break;
                            case "输出2增益":
                            case "Gain of Output 2":
                                sendData(new byte[]{0x04, (byte) (19 - selectIndex)}, 1);
                                break;
                        }
                        break;
                }
            }

        });
        // Stops the meter and sends the empty payload before showing the picker.
        stopProgress("6");
        selectDialog.show();
    }

    /**
     * Builds the gain slider dialog and starts its watcher. The slider starts at 18 - x, where x
     * is the index of the label matching the current text.
     */
    private void showGainDialog(int port, TextView textView) {
        View inflate = View.inflate(this, R.layout.dialog_set_gain_progress, null);
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setView(inflate);
        stopProgress("5");
        watchGainDialog(customDialog);

        SeekBar seekBar = inflate.findViewById(R.id.seekbar);
        TextView text = inflate.findViewById(R.id.text);

        for (int x = 0; x < gainLabels.size(); x++) {
            if (textView.getText().equals(gainLabels.get(x))) {
                seekBar.setProgress(18 - x);
                text.setText(gainLabels.get(x));
            }
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Preview label follows the slider, with progress p showing gainLabels[18 - p], so
                // p must stay within 0..18.
                text.setText(gainLabels.get(18 - seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTouched = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                switch (port) {
                    case 3:
                        // The node receives progress + 1, for example p = 5 sends 6.
                        // toBinaryFiveBits(6) fills characters 3-7 of byte4Data, the gain bits
                        // that Tx1Gain decodes back to 5.
                        sendData(new byte[]{0x03, (byte) (seekBar.getProgress() + 1)}, 1);
                        byte4Data.replace(3, 8, MeshUtils.toBinaryFiveBits(seekBar.getProgress() + 1));
                        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        break;
                    case 4:
                        sendData(new byte[]{0x04, (byte) (seekBar.getProgress() + 1)}, 1);
                        byte3Data.replace(3, 8, MeshUtils.toBinaryFiveBits(seekBar.getProgress() + 1));
                        new ConfigMessage(provisionedNode.getUnicastAddress(), byte4Data.toString(), byte3Data.toString(), byte2Data.toString(), byte1Data.toString(), byte0Data.toString());
                        break;
                }
            }
        });
    }

    /**
     * Polls each second, marking dialogBusy. Once the gain dialog is no longer showing, it cancels
     * itself and sends the empty payload.
     */
    private void watchGainDialog(final CustomDialog customDialog) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "set data");
                dialogBusy = true;
                if (customDialog != null) {
                    if (!customDialog.isShowing()) {
                        timer.cancel();
                        requestStatus();
                    }
                }
            }
        }, 1000, 1000);

    }

    /**
     * Polls selectDialog, the field, so it follows whichever picker is currently stored there.
     */
    private void watchSelectDialog() {
        final Timer timer3 = new Timer();
        timer3.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "set data");
                dialogBusy = true;
                if (selectDialog != null) {
                    if (!selectDialog.isShowing()) {
                        timer3.cancel();
                        requestStatus();
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Same empty payload with key 0 that the tickers and connection handlers send.
     */
    private void requestStatus() {
        sendData(new byte[]{}, 0);
    }

    /**
     * The string argument only tags the log line. It sends the empty payload and cancels the meter
     * timer, which the next progress delivery restarts.
     */
    private void stopProgress(String s) {
        AppLog.w("TAG", s + "");
        sendData(new byte[]{}, 0);

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }
}
