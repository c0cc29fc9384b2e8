/*
 * Drives the configuration panel for one provisioned mesh audio node with two transmit channels,
 * TX1 and TX2, and a receive side. It keeps the node's status flowing in, shows it, and sends the
 * user's setting changes back. A one-second poll loop sends empty user-data payloads while
 * connected. Once disconnected, the loop shows an offline cover, starts proxy scans and connects
 * to the first device found. Status arrives through PlayTimer keys built from a name plus the
 * node's unicast address: byte observers split each status byte into bit fields and repost them to
 * per-setting keys, whose observers update the views. Setting dialogs send a two-byte code/value
 * payload, patch the matching characters in six binary-string buffers and build a ConfigMessage
 * from all six, while timers animate level bars, blink record icons and count recording seconds.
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
import unnamed.AudioPanelBinding;
import unnamed.ActivityNodeConfigBinding;
import unnamed.BaseMeshActivity;
import unnamed.ConfigMessage;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DataObserver;
import unnamed.DeviceDefaults;
import unnamed.ElementFragment;
import unnamed.MeshUtils;
import unnamed.BleCommand;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import unnamed.OnDeviceListener;
import unnamed.OnProgressListener;
import unnamed.OnRecordFinishListener;
import unnamed.PlayTimer;
import unnamed.ResetConfirmDialogFragment;
import unnamed.ScanViewModel;

/**
 * Acts as its own listener for node renaming, element and model clicks and the reset confirmation.
 * Config-status callbacks arrive through the overridden methods, while live device status arrives
 * only through the observers added in registerNodeObservers.
 */
public class NodeConfigurationActivity_BooMax extends BaseMeshActivity implements NodeNameDialogFragment.NameValidator,
        ElementFragment.Listener, OnProgressListener.Listener, OnDeviceListener.Listener, OnRecordFinishListener.Listener,
        ResetConfirmDialogFragment.ConfirmListener {

    /**
     * Root view binding; panelBinding below is taken from it in onCreate, and every panel view
     * access assumes onCreate has already run.
     */
    public ActivityNodeConfigBinding binding;
    public AudioPanelBinding panelBinding;
    public ConnectionViewModel connectionViewModel;
    public ScanViewModel scanViewModel;
    /**
     * Latest node from the selected-node live data, set in onMeshNodeChanged; it is null until
     * then, yet the poll loop, onResume's sender thread and every setting handler read its unicast
     * address.
     */
    public ProvisionedMeshNode meshNode;
    /**
     * Only written into the saved-state bundle under REQUESTED_PROXY_STATE; nothing here reads it
     * back.
     */
    public boolean proxyStateRequested = true;
    /**
     * Recording flags as last applied by setTx1Recording and setTx2Recording; the blink timer
     * toggles icons from them and recordRunnable keeps the stopwatch running while they are set.
     */
    public boolean tx1Recording = false, tx2Recording = false;
    public boolean tx1Flag = false, tx2Flag = false;
    /**
     * Set in onMeshNodeChanged from the node name; when true both send helpers build
     * UserAddCustomData2 with application key 0, otherwise UserAddCustomData.
     */
    public boolean useCustomKey = false;
    /**
     * Each txNProgress is a peak value raised by Progress events and decayed by progressTimer;
     * each txNProgressDisplay is the level-bar value derived from that peak on every 20 ms timer
     * tick.
     */
    public int tx2ProgressDisplay, tx2Progress, tx1ProgressDisplay, tx1Progress;
    /**
     * Six 8-character binary strings mirroring status bytes 5 down to 0. They are refilled from
     * AllByte, Byte0-3 and Tx1/Tx2Datas events and patched at fixed character positions when the
     * user changes a setting. All six are then passed together to ConfigMessage. Positions are
     * string indexes, counted from the left of each string.
     */
    public StringBuffer byte5Hex = new StringBuffer("00000000");
    public StringBuffer byte4Hex = new StringBuffer("00000000");
    public StringBuffer byte3Hex = new StringBuffer("00000000");
    public StringBuffer byte2Hex = new StringBuffer("00000000");
    public StringBuffer byte1Hex = new StringBuffer("00000000");
    public StringBuffer byte0Hex = new StringBuffer("00000000");
    public CustomDialog dialog;
    public ItemSelectDialog optionDialog;
    /**
     * At most one of each timer runs; null means stopped, and every place that cancels one also
     * nulls it so startBlinkTimer and startProgressTimer can create a fresh timer later.
     */
    public Timer blinkTimer, progressTimer;
    public String currentDateTime;
    public DateTimeDialog dateTimePicker;
    /**
     * Gate for registerNodeObservers: observers are added once per unicast address, and
     * onMeshNodeChanged sets this back to true only when a node with a different address arrives.
     */
    public boolean observersPending = true;
    public boolean progressPending = true;


    /**
     * Caps recordRunnable's automatic wake-up sends at three. It is shared by both channels and
     * reset on sync timeout, in onStop and when leaving for the data-set screen.
     */
    public int tx1Retries = 0;

    public int syncTicks = 0;                  // 同步轮询循环计数

    /**
     * Set by Device_Received and Progress events. While true, the poll loop skips its regular
     * empty sends and counts syncTicks toward the offline timeout.
     */
    public boolean syncRequested = false;
    /**
     * How many device record-time reports have been applied in the current 300-second window; only
     * the first three overwrite the local stopwatch.
     */
    public int tx1RecordCount = 0, tx2RecordCount = 0;
    /**
     * Local stopwatch seconds per channel, advanced once per recordRunnable tick and wrapped back
     * to 0 at 3600.
     */
    public int tx1RecordSeconds = 0, tx2RecordSeconds = 0;
    public int pollTicks = 0;                  // 外层主轮询计数
    /**
     * -1 means the offline branch of the poll loop has not yet done its one-time cleanup since the
     * last stop or data-set visit. Otherwise it cycles 0..9, and a scan attempt is made when it
     * reads 0.
     */
    public int displayTicks = -1;


    public boolean seekBarDragging = false;
    /**
     * Created while the activity object is built, so pollRunnable runs on that thread's looper,
     * the same one that runs the UI callbacks.
     */
    public Handler handler = new Handler();
    /**
     * One-second heartbeat. While connected it polls the node; while disconnected it handles the
     * offline cover and reconnection; in both cases it runs the sync timeout driven by
     * syncRequested and syncTicks.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first means the next tick is queued before any work below runs;
            // removeCallbacks in onStop, onDestroy and onNodeDataSetClick is what ends the loop.
            handler.postDelayed(this, 1000);
            if (meshViewModel.getConnectionState().isConnected()) {

                // A scan left running from the offline phase is stopped once a connection exists,
                // so onConnectionStateChanged does not try to connect again.
                if (connectionViewModel.getScannerRepository().getScannerState().isScanning()) {
                    connectionViewModel.getScannerRepository().stopScan();
                }

                // pollTicks cycles 0..9, so with no sync pending an empty state-0 payload goes out
                // on ticks 0, 2, 4, 6 and 8, once every two seconds.
                if ((pollTicks % 2 == 0 && !syncRequested)) {
                    sendUserData(new byte[]{}, 0x00);
                }
                pollTicks++;
                if (pollTicks >= 10) pollTicks = 0;
            } else {
                // First offline tick only: rebuild defaults for this node, cover the panel and
                // stop both animation timers; the increment below moves displayTicks to 0 so this
                // runs once per offline spell.
                if(displayTicks==-1){
                    new DeviceDefaults(meshNode.getUnicastAddress(),meshNode.getNodeName());
                    panelBinding.offlineCover.setVisibility(View.VISIBLE);
                    if (blinkTimer != null) {
                        blinkTimer.cancel();
                        blinkTimer = null;
                    }
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                }
                // displayTicks then cycles 0..9, so a scan is requested on the tick after cleanup
                // and every ten ticks after that, about every ten seconds.
                if (displayTicks == 0) {
                    requestSyncStatus();
                }
                displayTicks++;
                if (displayTicks >= 10) displayTicks = 0;
            }
            // syncTicks advances only while a sync is requested; Device_Received and both Progress
            // observers reset it to 0, so it only counts seconds since the last such event.
            if (syncRequested) {
                syncTicks++;
            }

            // Example: three silent ticks after the last event send a second query, giving the
            // node another chance to answer before the timeout at six.
            if (syncTicks == 3) { //第二次查询状态
                sendUserData(new byte[]{}, 0x00);
            }
            // Six silent ticks (about six seconds) end the sync: one more query goes out, record
            // counters and the retry cap are cleared, syncRequested drops so syncTicks stops
            // counting, defaults are rebuilt and the offline cover is shown.
            if (syncTicks >= 6) {
                sendUserData(new byte[]{}, 0x00);
                tx1RecordCount = 0;
                tx2RecordCount = 0;
                syncRequested = false;
                tx1Retries = 0;
                syncTicks = 0;
                new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
                AppLog.i("TTAAGG", "" + meshNode.getUnicastAddress());

                panelBinding.offlineCover.setVisibility(View.VISIBLE);
            }

        }
    };


    public Handler uiHandler = new Handler();
    /**
     * Roughly one-second loop that nudges a channel that looks idle and advances the per-channel
     * recording stopwatches shown in the panel.
     */
    public Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // 995 ms rather than 1000 keeps this loop from lining up exactly with pollRunnable's
            // ticks.
            uiHandler.postDelayed(this, 995);

            // tx1Indicator is hidden when Tx1Datas bit 7 is 1. With it hidden and the channel
            // unmuted, idle seconds are counted unless waiting was set since the last tick.
            if (panelBinding.tx1Indicator.getVisibility() == View.GONE) {
                if (!panelBinding.tx1Mute.isSelected()) {    // 没静音才算空闲
                    if (!waiting) {
                        idleSeconds++;
                        // Example: three ticks in a row without waiting bring idleSeconds to 3,
                        // which passes the >2 check. If fewer than three retries have been used,
                        // two empty state-0 payloads go out 200 ms apart (the second through
                        // reportStatus) and the count restarts.
                        if (idleSeconds > 2 && tx1Retries < 3) {
                            tx1Retries++;
                            AppLog.i("TAG", "\u68c0\u6d4b\u81ea\u52a8\u6253\u5f00\u52a8\u6001\u67611");
                            try {
                                sendUserData(new byte[]{}, 0x00);
                                // The pause spaces the two sends and runs on the handler's looper
                                // thread, holding up that tick by 200 ms.
                                Thread.sleep(200);
                                reportStatus("1111");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            idleSeconds = 0;
                        }
                    } else {
                        // Activity since the last tick restarts the idle count instead of
                        // advancing it.
                        idleSeconds = 0;
                    }
                }

                // waiting is cleared only inside this indicator branch, so a flag set by a watch
                // timer or Progress event suppresses exactly one idle check here.
                waiting = false;
            }
            // The TX2 check shares idleSeconds and tx1Retries with TX1, so both channels draw on
            // one three-retry budget, and with both indicators hidden the count can rise twice per
            // tick.
            if (panelBinding.tx2Indicator.getVisibility() == View.GONE) {
                if (!panelBinding.tx2Mute.isSelected()) {
                    if (!waiting) {
                        idleSeconds++;
                        if (idleSeconds > 2 && tx1Retries < 3) {
                            tx1Retries++;
                            AppLog.i("TAG", "\u68c0\u6d4b\u81ea\u52a8\u6253\u5f00\u52a8\u6001\u67612");
                            try {
                                sendUserData(new byte[]{}, 0x00);
                                Thread.sleep(200);
                                reportStatus("1122");
                            } catch (Exception e) {

                            }

                            idleSeconds = 0;
                        }
                    } else {
                        idleSeconds = 0;
                    }
                }

                waiting = false;
            }

            // At every multiple of 300 seconds, 0 included, the report counters reset so the next
            // three device reports may re-sync the stopwatch. Because seconds stay 0 while not
            // recording, the counters also reset on every idle tick.
            if (tx1RecordSeconds % 300 == 0) {
                tx1RecordCount = 0;
            }
            if (tx2RecordSeconds % 300 == 0) {
                tx2RecordCount = 0;
            }

            // Either a selected record button or the recording flag keeps the stopwatch running;
            // 3599 wraps to 0, and the posted value drives the TX1_Record_Time text observer.
            if (panelBinding.tx1Record.isSelected() || tx1Recording) {
                tx1RecordSeconds++;
                if (tx1RecordSeconds >= 3600) tx1RecordSeconds = 0;
                PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false)
                        .post(tx1RecordSeconds);
            } else {
                // Not recording: 0 is posted on both inner branches, keeping the shown time at
                // zero.
                if (!tx1Recording) {
                    PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false)
                            .post(0);
                } else PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false)
                        .post(0);
            }
            // TX2
            if (panelBinding.tx2Record.isSelected() || tx2Recording) {
                // Same stopwatch logic for TX2, wrapping at 3600 and posting to TX2_Record_Time.
                tx2RecordSeconds++;
                if (tx2RecordSeconds >= 3600) tx2RecordSeconds = 0;
                PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false)
                        .post(tx2RecordSeconds);
            } else {
                if (!tx2Recording) {
                    PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false).post(0);
                } else PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false)
                        .post(0);
            }
        }

    };
    /**
     * Idle tick count shared by both channels in recordRunnable; reset after each wake-up send and
     * whenever waiting is seen.
     */
    public int idleSeconds = 0;

    /**
     * Written true by Progress observers and by the watch timers on their own timer threads, and
     * cleared by recordRunnable; true means something happened since the last idle check.
     */
    public boolean waiting = false;

    public int blinkCounter = 0;

    /**
     * Option lists are filled in onCreate from string resources. Their order matters because
     * observers index them by decoded device values and the option picker preselects by position.
     */
    public final List<String> eqOptions = new ArrayList<>();
    public final List<String> eqLowCutOptions = new ArrayList<>();
    public final List<String> voiceOutOptions = new ArrayList<>();
    public final List<String> rxGainPlaceholders =  new ArrayList<String>() {{
        add("");add("");add("");add("");add("");add("");
        add("");add("");add("");add("");add("");add("");
        add("");add("");add("");add("");add("");add("");
        add("");
    }};

    /**
     * 19 labels for receive and monitor gain, indexed by 18 minus the gain value; showGainDialog
     * maps a seek position p to label 18 - p the same way.
     */
    public final List<String> gainLabels =  new ArrayList<String>() {{
        add("");add("");add("");add("");add("");add("");
        add("");add("");add("");add("");add("");add("");
        add("");add("");add("");add("");add("");add("");
        add("");
    }};
    public final List<String> txGainPlaceholders =  new ArrayList<String>() {{
        add("");add("");add("");add("");add("");add("");
        add("");add("");add("");add("");add("");
    }};
    /**
     * 11 labels for the transmit gains, indexed by 10 minus the gain value, matching the seek bar
     * maximum of 10 set in showGainDialog.
     */
    public final List<String> txGainLabels =  new ArrayList<String>() {{
        add("");add("");add("");add("");add("");add("");
        add("");add("");add("");add("");add("");
    }};
    public final List<String> onOffOptions = new ArrayList<>();
    /**
     * Two entries indexed directly by Tx2Datas bit 1 in the Bitdepth observer.
     */
    public final List<String> bitDepthOptions =  new ArrayList<String>() {{add("");add("");}};
    public final List<String> denoiseOptions = new ArrayList<>();
    public final List<String> micOptions = new ArrayList<>();
    public boolean seekEnabled = true;
    public List<ExtendedBluetoothDevice> devices;
    /**
     * Addresses that sent Device_Received, each stored with value 0. onDestroy posts it as JSON on
     * On_Line_data, and the On_Line_data observer replaces it with whatever map arrives there.
     */
    public Map<Integer, Integer> receivedMap = new HashMap<>();

    /**
     * Returns true in every path, even when sendMeshMessage skips the send because there is no
     * connection or no selected node.
     */
    @Override
    public boolean setDefaultTtl(final int ttl) {
       sendMeshMessage(new ConfigDefaultTtlSet(ttl));
        return true;
    }

    @Override
    public void setGattProxy(final int state) {
       sendMeshMessage(new ConfigGattProxySet(state));
    }

    @Override
    public boolean updateElementName(final int address, final String name) {
        // Delegates to the mesh network; the result reports whether the network accepted the new
        // element name.
        return meshViewModel.getNetworkHolder().getNetwork().updateElementName(address, name);
    }

    @Override
    public boolean validate(final String name) {
        // The selected node object is renamed before the network is asked, so it keeps the new
        // name even if updateNodeName returns false; with no selected node nothing changes and
        // false is returned.
        final MeshNetwork network = meshViewModel.getNetworkHolder().getNetwork();
        final ProvisionedMeshNode node = meshViewModel.getSelectedMeshNode().getValue();
        if (node != null) {
            node.setNodeName(name);
            return network.updateNodeName(node, name);
        }
        return false;
    }

    @Override
    public void onDeviceReady() {
        final ProvisionedMeshNode node = meshViewModel.getSelectedMeshNode().getValue();
        // onNodeReady fires only for a configured node with no mesh transaction in flight.
        if (node != null && node.isConfigured() && !meshViewModel.isTransactionPending()) {
            onNodeReady();
        }
    }

    @Override
    public void onElementClicked(final Element element) {
        ElementFragment.newInstance(element).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onConfirm() {
        // The matching ConfigNodeResetStatus reply closes this screen in onMeshMessageReceived.
        sendMeshMessage(new ConfigNodeReset());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the view models exist before initBaseActivity, and the option lists are
        // filled before the observers that index into them are registered.
        super.onCreate(savedInstanceState);
        binding = ActivityNodeConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshViewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        scanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        initBaseActivity();

        // finish() does not return early, so setup below still runs; onMeshNodeChanged also
        // finishes when the observed node is null.
        if (meshViewModel.getSelectedMeshNode().getValue() == null) {
            finish();
        }
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnDataSet.setOnClickListener(this::onNodeDataSetClick);
        initEqOptions();
        initLowCutOptions();
        initVoiceOutOptions();
        initOnOffOptions();
        initDenoiseOptions();
        initMicOptions();
        initDateTimeDialog();
        panelBinding = binding.panel;
        // The level bars only display values driven by progressTimer, so touch input on them is
        // disabled.
        panelBinding.tx1LevelBar.setEnabled(false);
        panelBinding.tx2LevelBar.setEnabled(false);
        panelBinding.eqText.setOnClickListener(this::onEqClick);
        panelBinding.voiceOutText.setOnClickListener(this::onVoiceOutClick);
        panelBinding.rxGainLayout.setOnClickListener(this::onRxGainClick);
        panelBinding.monitorGainLayout.setOnClickListener(this::onMonitorGainClick);
        panelBinding.timeSyncLayout.setOnClickListener(this::onTimeSyncClick);
        panelBinding.tx1Record.setOnClickListener(this::onTx1RecordClick);
        // Tapping the gain label forwards to the layout's click, so both open the same gain dialog
        // through one debounce check.
        panelBinding.tx1GainText.setOnClickListener(this::onTx1GainLabelClick);
        panelBinding.tx1GainLayout.setOnClickListener(this::onTx1GainClick);

        panelBinding.tx1Mute.setOnClickListener(this::onTx1MuteClick);
        panelBinding.tx1DenoiseLayout.setOnClickListener(this::onTx1DenoiseClick);
        // The mic icons only pass the click through the debounce check; no dialog or send follows.
        panelBinding.tx1MicIcon.setOnClickListener(v -> MeshUtils.isClickAccepted());

        panelBinding.tx2Record.setOnClickListener(this::onTx2RecordClick);
        panelBinding.tx2GainText.setOnClickListener(this::onTx2RecordStatusClick);
        panelBinding.tx2GainLayout.setOnClickListener(this::onTx2GainClick);
        panelBinding.tx2Mute.setOnClickListener(this::onTx2MuteClick);
        panelBinding.tx2DenoiseLayout.setOnClickListener(this::onTx2DenoiseClick);

        panelBinding.tx2MicIcon.setOnClickListener(v -> MeshUtils.isClickAccepted());
        // The selected-node observer triggers title updates and observer registration,
        // connected-state changes stop scans or timers, and scanner-state changes drive automatic
        // connection.
        meshViewModel.getSelectedMeshNode().observe(this, node -> onMeshNodeChanged(node));
        meshViewModel.getConnectedState().observe(this, connected -> onConnectedChanged(connected));
        connectionViewModel.getScannerRepository().getScannerState().observe(this, given0 -> onConnectionStateChanged(given0));

    }

    @Override
    public void onDestroy() {
        // Sends one last empty query and stops the level animation before the loops are removed.
        cancelPendingSend();
        // Hands the set of addresses that answered to whichever screen observes On_Line_data next.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(receivedMap));
        displayTicks = -1;
        tx1RecordCount = 0;
        tx2RecordCount = 0;
        handler.removeCallbacks(pollRunnable); // 停止外部轮询
        uiHandler.removeCallbacks(recordRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Removing before posting guarantees a single running copy of each loop even when
            // onResume repeats without an onStop between.
            handler.removeCallbacks(pollRunnable);
            handler.post(pollRunnable);
            uiHandler.removeCallbacks(recordRunnable);
            uiHandler.post(recordRunnable);
            // Background sender: an empty payload, payload 43, then another empty payload, each
            // addressed to this node and spaced 200 ms apart. An exception, a null meshNode
            // included, is printed and ends the thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        sendUserDataTo(new byte[]{}, 0x00, meshNode.getUnicastAddress());//要查询信息就需要发一次空包
                        Thread.sleep(200);
                        sendUserDataTo(new byte[]{43}, 0x00, meshNode.getUnicastAddress());
                        Thread.sleep(200);
                        sendUserDataTo(new byte[]{}, 0x00, meshNode.getUnicastAddress());//要查询信息就需要发一次空包
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }.start();
            // Any blink timer is dropped here; setTx1Recording or setTx2Recording restarts it when
            // the next recording report arrives.
            if (blinkTimer != null) {
                blinkTimer.cancel();
                blinkTimer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("REQUESTED_PROXY_STATE", proxyStateRequested);
    }

    @Override
    public void onStart() {
        super.onStart();

        AppLog.i("TAG", "onStart 执行");
        meshViewModel.setActivityVisible(true);
        // Starts the level animation; cancelPendingSend and disconnects stop it again, and
        // Progress events restart it.
        startProgressTimer();
    }

    @Override
    public void onStop() {
        // Reset first so a later return starts with a fresh retry budget and fresh record-report
        // windows.
        tx1Retries = 0;
        tx1RecordCount = 0;
        tx2RecordCount = 0;

        // Sends an empty query and stops the level animation while the screen is hidden.
        cancelPendingSend();
        meshViewModel.setActivityVisible(false);
        // Only when finishing are all pending handler messages dropped, not just the two loops
        // removed below.
        if (isFinishing()) {
            handler.removeCallbacksAndMessages(null);
        }
        // -1 makes the first offline tick after a restart redo the cover and timer cleanup.
        displayTicks = -1;
        handler.removeCallbacks(pollRunnable);
        uiHandler.removeCallbacks(recordRunnable);

        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        super.onStop();

    }

    @Override
    public void onConnectionLost() {
        // Runs the empty onStatusReceived hook, then removes pendingRunnable from handler so that
        // queued action does not fire.
        onStatusReceived();
        handler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onMeshMessageReceived(final MeshMessage meshMessage) {
        // Checked outside the else-if chain, so a proxy filter status also reaches
        // onConnectionLost.
        if (meshMessage instanceof ProxyConfigFilterStatus) {
            onConnectionLost();
        }
        if (meshMessage instanceof ConfigCompositionDataStatus) {
            onConnectionLost();
        } else if (meshMessage instanceof ConfigDefaultTtlStatus) {
            onConnectionLost();
        } else if (meshMessage instanceof ConfigNodeResetStatus) {
            onConnectionLost();
            finish();
        } else if (meshMessage instanceof ConfigGattProxyStatus) {
            onConnectionLost();
        }
    }

    public void onNodeReady() {
    }

    public void onStatusReceived() {
    }

    @Override
    public void onModelClicked(final ProvisionedMeshNode meshNode, final Element element, final MeshModel meshModel) {
        meshViewModel.setSelectedElement(element);
        meshViewModel.setSelectedModel(meshModel);
        meshViewModel.navigateToModelActivity(this, meshModel);
    }

    /**
     * Starts a scan filtered on the mesh proxy UUID only when no scan is running, both permissions
     * are granted and Bluetooth is on; any exception is ignored and the next offline cycle tries
     * again.
     */
    private void requestSyncStatus() {
        try {
            if (!connectionViewModel.getScannerRepository().getScannerState().isScanning()
                    && MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this)
                    && connectionViewModel.getScannerRepository().getScannerState().isBluetoothEnabled()
                    && !connectionViewModel.getScannerRepository().getScannerState().isScanning()) {
                connectionViewModel.getScannerRepository().startScan(BleCommand.MESH_PROXY_UUID);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on every scanner-state change. While unconnected with at least one result it connects
     * to the first device found; errors such as missing results are ignored.
     */
    private void onConnectionStateChanged(ConnectionState connectionState) {

        try {
            devices = connectionViewModel.getScannerRepository().getScannerResults().getDevices();
            if (!meshViewModel.getConnectionState().isConnected() && devices.size() > 0) {
                scanViewModel.connect(this, devices.get(0), true);
            }
        } catch (Exception ignored) {

        }

    }


    public final void onConnectedChanged(Boolean isConnected) {
        // A null state is ignored; true stops any scan and sends an empty query, false clears
        // timers.
        if (isConnected != null) {
            if (isConnected) {
                if (connectionViewModel.getScannerRepository().getScannerState().isScanning()) {
                    connectionViewModel.getScannerRepository().stopScan();
                }
                reportStatus("1");

            } else {          //Timer定时器的清空在这
                // Disconnect: defaults are rebuilt for this node and both timers are cancelled and
                // nulled so the start methods can recreate them later.
                new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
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
    }

    public final void onMeshNodeChanged(ProvisionedMeshNode node) {
        // A null node closes the screen, as the panel has nothing to show.
        if (node == null) {
            finish();
        } else {
            if (meshNode != null) {
                // Only a change of unicast address re-arms registration; the first node arrives
                // with observersPending still at its initial true.
                if (meshNode.getUnicastAddress() != node.getUnicastAddress()) {
                    observersPending = true;
                }
            }

            meshNode = node;

            useCustomKey = node.getNodeName().contains("") || node.getNodeName().contains("");

            // Title source: with an alias stored under "Alias" plus the address, the title is the
            // suffix-normalized node name, a dash and the alias. Otherwise the value stored under
            // the bare address key is passed through normalizeModelName.
            String nodeAlias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
            String fullAddress = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);

            if (nodeAlias != null) {

                binding.tvNodeName.setText( MeshUtils.normalizeModelSuffix(node.getNodeName())+ "-" + nodeAlias);
            } else {
                binding.tvNodeName.setText(MeshUtils.normalizeModelName(fullAddress));
            }
            // The address is shown as hex of the two bytes produced by addressIntToBytes.
            binding.tvNodeAddress.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false));

           // Published application-wide so other code can tell which node this panel is showing.
           MeshApplication.currentAddress = node.getUnicastAddress();
            try {
                // A failure while registering is printed and not propagated, leaving the panel
                // with whatever observers were added before it.
                registerNodeObservers(node);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public final void initEqOptions() {

        // Index order 0, 1, 2 is what the eq observer uses when it looks up a value posted under
        // the bare address key.
        eqOptions.add(getString(R.string.VOCAL)); //人声
        eqOptions.add(getString(R.string.LC)); //LC
        eqOptions.add(getString(R.string.HiFrB)); //HFB
    }

    public final void initLowCutOptions() {
        // This list, not eqOptions, is what onEqClick offers in the picker.
        eqLowCutOptions.add(getString(R.string.VOCAL)); //人声
        eqLowCutOptions.add(getString(R.string.LowCut)); //低切
        eqLowCutOptions.add(getString(R.string.HFB_all)); //高频
    }

    public final void initVoiceOutOptions() {
        // Index order must match Voice_Out values 0..2 decoded from Byte0 bits 1 and 2.
        voiceOutOptions.add(getString(R.string.Mono)); //单声道
        voiceOutOptions.add(getString(R.string.Stereo)); //立体声
        voiceOutOptions.add(getString(R.string.Safety)); //安全音轨
    }

    public final void initOnOffOptions() {
        onOffOptions.add(getString(R.string.close)); //关闭
        onOffOptions.add(getString(R.string.open));
    }

    public final void initDenoiseOptions() {
        denoiseOptions.add(getString(R.string.low)); //低
        // Order low, high, close; the denoise observers map device value 1 to index 0, 2 to index
        // 1 and 0 to index 2.
        denoiseOptions.add(getString(R.string.high)); //高
        denoiseOptions.add(getString(R.string.close)); //关闭
    }

    private void initMicOptions() {

        micOptions.add(getString(R.string.Omnidirectional));
        micOptions.add(getString(R.string.Cardioid_Pattern));
    }

    public final void initDateTimeDialog() {
        // Captured once at creation; onTimeSyncClick reuses this string rather than reading the
        // clock again.
        currentDateTime = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.CHINA
        ).format(new Date());
        dateTimePicker = new DateTimeDialog(
                this,
                new DateTimeDialog.OnDateTimeSelectListener() {
                    @Override
                    public void onSelected(String dateTime) {
                        AppLog.i("yyyyy", dateTime);

                    }
                },
                "",
                currentDateTime
        );
        dateTimePicker.setMode(0);
        dateTimePicker.setCyclic(false);
    }

    public final void startUiUpdateFromBus() {
        // Does nothing when progressTimer already runs, so frequent Progress events do not stack
        // timers.
        startProgressTimer();
    }

    public final void registerNodeObservers(ProvisionedMeshNode node) {

        // Adds every status observer for this node's address once; all are bound to this
        // activity's lifecycle.
        if (observersPending) {
            observersPending = false;
            AppLog.i("TAG", "" + node.getUnicastAddress());
            PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // The device value is multiplied by 4 and the level uses 480 as full scale;
                    // e.g. 30 gives 120, which is 25% of 480.
                    panelBinding.rxTimeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
                    panelBinding.rxTimeLevel.setLevelHeight((int) MeshUtils.calcPercentage(integer * 4, 480.0));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Time" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Same scaling with a 600 full scale; e.g. 30 gives 120, which is 20%.
                    panelBinding.tx1TimeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
                    panelBinding.tx1TimeLevel.setLevelHeight((int) MeshUtils.calcPercentage(integer * 4, 600.0));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Time" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    panelBinding.tx2TimeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
                    panelBinding.tx2TimeLevel.setLevelHeight((int) MeshUtils.calcPercentage(integer * 4, 600.0));
                }
            });
            // Keyed by the bare address string. The same key is observed again for both mic icons
            // and posted from Byte1, Tx1Datas and Tx2Datas, so each of those posts reaches all
            // three observers.
            PlayTimer.getInstance().getPlayState("" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    panelBinding.eqText.setText(eqOptions.get(integer));
                }
            });
            PlayTimer.getInstance().getPlayState("Voice_Out" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Decoded from two bits, so 3 is possible; only 0..2 are shown, and the text
                    // is written only when it changes.
                    if (integer <= 2 && integer >= 0 && !panelBinding.voiceOutText.getText().equals(voiceOutOptions.get(integer)))
                        panelBinding.voiceOutText.setText(voiceOutOptions.get(integer));
                }
            });
            PlayTimer.getInstance().getPlayState("RxGain" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Posted as a five-bit field minus one, so -1..30 can arrive; only 0..18 are
                    // shown, with label index 18 minus value, e.g. 4 shows label 14.
                    if (integer <= 18 && integer >= 0 && !panelBinding.rxGainText.getText().equals(gainLabels.get(18 - integer)))
                        panelBinding.rxGainText.setText(gainLabels.get(18 - integer));
                }
            });
            PlayTimer.getInstance().getPlayState("MonitorGain" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer <= 18 && integer >= 0 && !panelBinding.monitorGainText.getText().equals(gainLabels.get(18 - integer)))
                        panelBinding.monitorGainText.setText(gainLabels.get(18 - integer));
                }
            });
            PlayTimer.getInstance().getPlayState("" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    panelBinding.tx1MicIcon.setSelected(integer == 1);
                    panelBinding.tx1MicText.setText(getString(integer == 1 ? R.string.Cardioid_Pattern : R.string.Omnidirectional));
                }
            });
            PlayTimer.getInstance().getPlayState("" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    panelBinding.tx2MicIcon.setSelected(integer == 1);
                    panelBinding.tx2MicText.setText(getString(integer == 1 ? R.string.Cardioid_Pattern : R.string.Omnidirectional));
                }
            });
            PlayTimer.getInstance().getPlayState("Bitdepth" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // One bit-depth value drives both channels' text; values outside 0..1 are
                    // ignored.
                    if (integer <= 1 && integer >= 0 && !panelBinding.tx1BitDepthText.getText().equals(bitDepthOptions.get(integer))) {
                        panelBinding.tx1BitDepthText.setText(bitDepthOptions.get(integer));
                        panelBinding.tx2BitDepthText.setText(bitDepthOptions.get(integer));
                    }
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Record" + node.getUnicastAddress(), Boolean.class).observe(this, new DataObserver<Boolean>() {
                @Override
                public void onChanged(Boolean integer) {
                    // A report of recording starting zeroes the stopwatch before setTx1Recording
                    // starts blinking; a report of stopping clears everything through
                    // setTx1Recording.
                    panelBinding.tx1Record.setSelected(integer);
                    panelBinding.tx1RecordIcon.setSelected(integer);
                    tx1Flag = integer;
                    if (integer) {
                        tx1RecordSeconds = 0;
                    }
                    setTx1Recording(integer);


                }
            });
            // Not scoped to an address: it carries recordRunnable's local stopwatch, and negative
            // values are ignored.
            PlayTimer.getInstance().getPlayState("TX1_Record_Time", Integer.class, false).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer >= 0) {
                        panelBinding.tx1RecordTime.setText(MeshUtils.formatSecondsHms(integer));
                    }

                }
            });
            PlayTimer.getInstance().getPlayState("Tx1RecordTime" + node.getUnicastAddress(), Integer.class, false).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Each device report counts toward the window limit. Only the first three set
                    // the stopwatch to the reported value plus 2, e.g. 100 becomes 102; later ones
                    // wait for recordRunnable's 300-second reset.
                    tx1RecordCount++;
                    if (tx1RecordCount <= 3)
                        tx1RecordSeconds = integer + 2;
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Record" + node.getUnicastAddress(), Boolean.class).observe(this, new DataObserver<Boolean>() {
                @Override
                public void onChanged(Boolean integer) {
                    // TX2 twin of the Tx1Record observer, resetting tx2RecordSeconds on a start
                    // report.
                    panelBinding.tx2Record.setSelected(integer);
                    panelBinding.tx2RecordIcon.setSelected(integer);
                    tx2Flag = integer;
                    if (integer) {
                        tx2RecordSeconds = 0;
                    }
                    setTx2Recording(integer);
                }
            });
            PlayTimer.getInstance().getPlayState("TX2_Record_Time", Integer.class, false).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer >= 0) {
                        panelBinding.tx2RecordTime.setText(MeshUtils.formatSecondsHms(integer));
                    }

                }
            });
            PlayTimer.getInstance().getPlayState("Tx2RecordTime" + node.getUnicastAddress(), Integer.class, false).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // TX2 twin of the record-time re-sync: at most three reports per window, each
                    // plus 2 seconds.
                    tx2RecordCount++;
                    if (tx2RecordCount <= 3)
                        tx2RecordSeconds = integer + 2;
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Gain" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Gain is a four-bit field from Byte3; values 0..10 select label 10 minus
                    // value, e.g. 7 shows label 3; 11..15 are ignored.
                    if (integer <= 10 && integer >= 0 && !panelBinding.tx1GainText.getText().equals(txGainLabels.get(10 - integer)))
                        panelBinding.tx1GainText.setText(txGainLabels.get(10 - integer));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Gain" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer <= 10 && integer >= 0 && !panelBinding.tx2GainText.getText().equals(txGainLabels.get(10 - integer)))
                        panelBinding.tx2GainText.setText(txGainLabels.get(10 - integer));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Mute" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Acts only when the button state disagrees with the value (1 for muted, 0 for
                    // unmuted). Muting hides the level bar and unmuting shows it again.
                    if (!((panelBinding.tx1Mute.isSelected() && integer == 1) || (!panelBinding.tx1Mute.isSelected() && integer == 0))) {
                        panelBinding.tx1Mute.setSelected(integer == 1);
                        panelBinding.tx1LevelBar.setVisibility(integer == 1 ? View.GONE : View.VISIBLE);
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("Tx2Mute" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (!((panelBinding.tx2Mute.isSelected() && integer == 1) || (!panelBinding.tx2Mute.isSelected() && integer == 0))) {
                        panelBinding.tx2Mute.setSelected(integer == 1);
                        panelBinding.tx2LevelBar.setVisibility(integer == 1 ? View.GONE : View.VISIBLE);
                    }
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Denoise" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Device value to label: 1 shows low, 2 shows high, 0 shows close; 3 matches
                    // no case and leaves the text unchanged.
                    switch (integer) {
                        case 1: {

                            panelBinding.tx1DenoiseText.setText(denoiseOptions.get(0));

                        }
                        break;
                        case 0:
                            panelBinding.tx1DenoiseText.setText(denoiseOptions.get(2));
                            break;
                        case 2:
                            panelBinding.tx1DenoiseText.setText(denoiseOptions.get(1));
                            break;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("Tx2Denoise" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    switch (integer) {
                        case 1: {
                            panelBinding.tx2DenoiseText.setText(denoiseOptions.get(0));

                        }
                        break;
                        case 0:
                            panelBinding.tx2DenoiseText.setText(denoiseOptions.get(2));
                            break;
                        case 2:
                            panelBinding.tx2DenoiseText.setText(denoiseOptions.get(1));
                            break;
                    }
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Progress" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Any level report counts as activity: the sync timeout restarts, the next
                    // idle check is suppressed, and the animation timer restarts if it was
                    // cancelled.
                    syncTicks = 0;
                    syncRequested = true;
                    waiting = true;
                    progressPending = false;
                    startUiUpdateFromBus();
                    // Only a higher value raises the peak; lowering it is left to progressTimer's
                    // decay, so a burst holds its peak briefly.
                    if (integer > tx1Progress) {
                        tx1Progress = integer;
                        panelBinding.tx1PeakBar.setProgress(tx1Progress);

                    }
                }
            });

            PlayTimer.getInstance().getPlayState("Tx2Progress" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    syncTicks = 0;
                    syncRequested = true;
                    waiting = true;
                    progressPending = false;
                    startUiUpdateFromBus();

                    if (integer > tx2Progress) {

                        tx2Progress = integer;
                        panelBinding.tx2PeakBar.setProgress(tx2Progress);

                    }
                }
            });

            // Bulk status as a hex string. The first four characters are skipped and the next
            // twelve fill byte5Hex down to byte0Hex, two hex digits each. A string shorter than 16
            // characters or with non-hex digits throws here.
            PlayTimer.getInstance().getPlayState("AllByte" + node.getUnicastAddress(), String.class).observe(this, new DataObserver<String>() {
                @Override
                public void onChanged(String content) {
                    AppLog.i("TAGGG", "" + content);
                    // Example: if characters 4-5 are "3C", they parse to 60, and byte5Hex becomes
                    // the 8-character binary form of that byte.
                    byte5Hex.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(content.substring(4, 6), 16)));
                    byte4Hex.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(content.substring(6, 8), 16)));
                    byte3Hex.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(content.substring(8, 10), 16)));
                    byte2Hex.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(content.substring(10, 12), 16)));
                    byte1Hex.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(content.substring(12, 14), 16)));
                    byte0Hex.replace(0, 8, MeshUtils.byteToBinary8((byte) Integer.parseInt(content.substring(14, 16), 16)));
                    AppLog.i("TAGGG", "byte4:" + byte4Hex + ", byte3:" + byte3Hex + ", byte2:" + byte2Hex + "" + byte1Hex + ", byte0:" + byte0Hex);
                }
            });

            // Byte0 fields: bit 0 goes to Device_Language, bits 1-2 to Voice_Out, bits 3-7 to
            // RxGain after subtracting one.
            PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte0Hex.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                    AppLog.i("TAG-NCAV", "Byte0 = " + integer);
                    int bit = MeshUtils.getBit(integer, 0);
                    //language
                    PlayTimer.getInstance().getPlayState("Device_Language" + node.getUnicastAddress(), Integer.class).post(bit);
                    //voice_out
                    String bits = "" + MeshUtils.getBit(integer, 1);
                    // Bits 1 then 2 are joined with bit 1 as the high digit, e.g. bits 1 and 0
                    // form "10", which is 2.
                    bits += "" + MeshUtils.getBit(integer, 2);
                    PlayTimer.getInstance().getPlayState("Voice_Out" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2));
                    //rxGain
                    bits = "" + MeshUtils.getBit(integer, 3);
                    bits += "" + MeshUtils.getBit(integer, 4);
                    bits += "" + MeshUtils.getBit(integer, 5);
                    bits += "" + MeshUtils.getBit(integer, 6);
                    bits += "" + MeshUtils.getBit(integer, 7);
                    // Five bits give 0..31 and subtracting one gives -1..30; the RxGain observer
                    // shows only 0..18, so the encoder in showGainDialog adds the one back.
                    PlayTimer.getInstance().getPlayState("RxGain" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2) - 1);
                }
            });
            PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte1Hex.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                    AppLog.i("TAG-NCAV", "Byte1 = " + integer);
                    // Byte1 fields: bit 0 goes to Phone_Speaker, bits 1-2 to the bare address key,
                    // bits 3-7 minus one to MonitorGain.
                    int bit = MeshUtils.getBit(integer, 0);
                    //phone speaker
                    PlayTimer.getInstance().getPlayState("Phone_Speaker" + node.getUnicastAddress(), Integer.class).post(bit);
                    String bits = "" + MeshUtils.getBit(integer, 1);
                    bits += "" + MeshUtils.getBit(integer, 2);
                    PlayTimer.getInstance().getPlayState("" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2));
                    //monitorGain
                    bits = "" + MeshUtils.getBit(integer, 3);
                    bits += "" + MeshUtils.getBit(integer, 4);
                    bits += "" + MeshUtils.getBit(integer, 5);
                    bits += "" + MeshUtils.getBit(integer, 6);
                    bits += "" + MeshUtils.getBit(integer, 7);
                    PlayTimer.getInstance().getPlayState("MonitorGain" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2) - 1);
                }
            });
            PlayTimer.getInstance().getPlayState("Byte2" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte2Hex.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                    AppLog.i("TAG-NCAV", "Byte2 = " + integer);
                    //Tx lighting
                    String bits = "" + MeshUtils.getBit(integer, 0);
                    bits += "" + MeshUtils.getBit(integer, 1);
                    bits += "" + MeshUtils.getBit(integer, 2);
                    bits += "" + MeshUtils.getBit(integer, 3);
                    PlayTimer.getInstance().getPlayState("TX_Luminance" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2));
                    //Rx lighting
                    bits = "" + MeshUtils.getBit(integer, 4);
                    bits += "" + MeshUtils.getBit(integer, 5);
                    bits += "" + MeshUtils.getBit(integer, 6);
                    bits += "" + MeshUtils.getBit(integer, 7);
                    PlayTimer.getInstance().getPlayState("RX_Luminance" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2));
                }
            });
            PlayTimer.getInstance().getPlayState("Byte3" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte3Hex.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                    AppLog.i("TAG-NCAV", "Byte3 = " + integer);
                    // Bits 0-3 go to Tx2Gain and bits 4-7 to Tx1Gain; showGainDialog mirrors this
                    // by writing characters 0-3 of byte3Hex for TX2 and 4-7 for TX1.
                    String bits = "" + MeshUtils.getBit(integer, 0);
                    bits += "" + MeshUtils.getBit(integer, 1);
                    bits += "" + MeshUtils.getBit(integer, 2);
                    bits += "" + MeshUtils.getBit(integer, 3);
                    PlayTimer.getInstance().getPlayState("Tx2Gain" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2));
                    bits = "" + MeshUtils.getBit(integer, 4);
                    bits += "" + MeshUtils.getBit(integer, 5);
                    bits += "" + MeshUtils.getBit(integer, 6);
                    bits += "" + MeshUtils.getBit(integer, 7);
                    PlayTimer.getInstance().getPlayState("Tx1Gain" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt(bits, 2));
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Datas" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Tx1 status byte, also mirrored in byte4Hex, whose characters 4-5 the denoise
                    // picker patches.
                    byte4Hex.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                    AppLog.i("TAG-NCAV", "Tx1Datas = " + integer);
                    int bit0 = MeshUtils.getBit(integer, 0);
                    PlayTimer.getInstance().getPlayState("Record_UA" + node.getUnicastAddress(), Integer.class).post(bit0);

                    int bit1 = MeshUtils.getBit(integer, 1);
                    PlayTimer.getInstance().getPlayState("Automatic_Recording" + node.getUnicastAddress(), Integer.class).post(bit1);

                    int bit2 = MeshUtils.getBit(integer, 2);
                    // Bit 2 drives the recording state directly, in addition to the separate
                    // Tx1Record key.
                    setTx1Recording(bit2 == 1);

                    int bit3 = MeshUtils.getBit(integer, 3);
                    PlayTimer.getInstance().getPlayState("" + node.getUnicastAddress(), Integer.class).post(bit3);

                    int bit4 = MeshUtils.getBit(integer, 4);
                    int bit5 = MeshUtils.getBit(integer, 5);
                    // bit4 is the high digit: bit4=1 and bit5=0 form "10", which is 2 and shows as
                    // high.
                    PlayTimer.getInstance().getPlayState("Tx1Denoise" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt("" + bit4 + bit5, 2));

                    int bit6 = MeshUtils.getBit(integer, 6);
                    PlayTimer.getInstance().getPlayState("Tx1Mute" + node.getUnicastAddress(), Integer.class).post(bit6);

                    int bit7 = MeshUtils.getBit(integer, 7);
                    // Bit 7 set hides the indicator, which is the state recordRunnable checks
                    // before nudging an idle channel.
                    panelBinding.tx1Indicator.setVisibility(bit7 == 1 ? View.GONE : View.VISIBLE);

                    AppLog.i("TAG", "Tx1Datas bit=" + bit0 + bit1 + bit2 + bit3 + bit4 + bit5 + bit6 + bit7);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Datas" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Tx2 status byte, mirrored in byte5Hex; bit 0 is only logged, and bit 1 feeds
                    // the shared bit-depth text.
                    byte5Hex.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                    AppLog.i("TAG-NCAV", "Tx2Datas = " + integer);
                    int bit0 = MeshUtils.getBit(integer, 0);
                    int bit1 = MeshUtils.getBit(integer, 1);
                    PlayTimer.getInstance().getPlayState("Bitdepth" + node.getUnicastAddress(), Integer.class).post(bit1);

                    int bit2 = MeshUtils.getBit(integer, 2);
                    setTx2Recording(bit2 == 1);

                    int bit3 = MeshUtils.getBit(integer, 3);
                    PlayTimer.getInstance().getPlayState("" + node.getUnicastAddress(), Integer.class).post(bit3);

                    int bit4 = MeshUtils.getBit(integer, 4);
                    int bit5 = MeshUtils.getBit(integer, 5);
                    PlayTimer.getInstance().getPlayState("Tx2Denoise" + node.getUnicastAddress(), Integer.class).post(Integer.parseInt("" + bit4 + bit5, 2));

                    int bit6 = MeshUtils.getBit(integer, 6);
                    PlayTimer.getInstance().getPlayState("Tx2Mute" + node.getUnicastAddress(), Integer.class).post(bit6);

                    int bit7 = MeshUtils.getBit(integer, 7);
                    panelBinding.tx2Indicator.setVisibility(bit7 == 1 ? View.GONE : View.VISIBLE);
                    AppLog.i("TAG", "Tx2Datas bit=" + bit0 + bit1 + bit2 + bit3 + bit4 + bit5 + bit6 + bit7);
                }
            });

            PlayTimer.getInstance().getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // A reply from the node lifts the offline cover and restarts the sync timeout
                    // window.
                    panelBinding.offlineCover.setVisibility(View.GONE);
                    syncTicks = 0;
                    syncRequested = true;
                    // The event value is used as the key, so repeated replies from one address
                    // leave a single entry.
                    receivedMap.put(integer, 0);
                }
            });
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new DataObserver<String>() {
                @Override
                public void onChanged(String jsonStr) {
                    // Replaces the whole map, including entries added since the last hand-off.
                    receivedMap = MeshUtils.parseJsonIntMap(jsonStr);
                }
            });
            PlayTimer.getInstance().getPlayState("Node_Alias" + node.getUnicastAddress(), String.class).observe(this, new DataObserver<String>() {
                @Override
                public void onChanged(String aliasA) {
                    // The payload is only logged; the title is rebuilt from stored preferences the
                    // same way onMeshNodeChanged builds it.
                    AppLog.w("Alias", "" + aliasA);
                    String nodeAlias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                    String fullAddress = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);

                    if (nodeAlias != null) {

                        binding.tvNodeName.setText( MeshUtils.normalizeModelSuffix(node.getNodeName())+ "-" + nodeAlias);
                    } else {
                        binding.tvNodeName.setText(MeshUtils.normalizeModelName(fullAddress));
                    }

                }
            });


            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer stopValue) {
                    // Events naming this node are ignored. For any other address the node is
                    // looked up and, whatever its name, an empty state-0 payload is sent to that
                    // address.
                    if (stopValue != node.getUnicastAddress()) {
                        ProvisionedMeshNode nodeA = meshViewModel.getMeshManagerApi().getMeshNetwork().getNode(stopValue);
                        AppLog.i("TAG-VM", "" + stopValue + "" + node.getUnicastAddress());
                        switch (nodeA.getNodeName()) {
                            case "VM40":
                            case "BooMax":
                                sendUserDataTo(new byte[]{}, 0x00,
                                        stopValue);
                                break;
                            case "SD100":
                                sendUserDataTo(new byte[]{}, 0x00,
                                        stopValue);
                                break;
                            default:
                                sendUserDataTo(new byte[]{}, 0x00,
                                        stopValue);
                                break;
                        }
                    }
                }
            });
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer stopA) {
                    // Same handling as stopGetProgress: every name branch sends an empty state-0
                    // payload to the other node's address.
                    if (stopA != node.getUnicastAddress()) {
                        ProvisionedMeshNode nodeA = meshViewModel.getMeshManagerApi().getMeshNetwork().getNode(stopA);
                        AppLog.i("TTAAGG", "" + stopA);
                        switch (nodeA.getNodeName()) {

                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "SD100":
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "Seekcom S3":
                                sendUserDataTo(new byte[]{}, 0x00,
                                        stopA);
                                break;
                            case "VM40":
                            case "BooMax":
                                sendUserDataTo(new byte[]{}, 0x00,
                                        stopA);
                                break;
                            default:
                                sendUserDataTo(new byte[]{}, 0x00,
                                        stopA);
                                break;
                        }
                    }
                }
            });


        }
    }

    public final void startProgressTimer() {
        // Guarded by null so only one animation timer exists; it first fires after 10 ms and then
        // every 20 ms.
        if (progressTimer == null) {

            progressTimer = new Timer();    // 控制动态柱
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Tx1 Progress Logic
                    if (tx1Progress > tx1ProgressDisplay) {
                        // Rising: the display is set to peak + 3 and then lowered by 1 because it
                        // is positive, so a peak of 40 gives 42.
                        tx1ProgressDisplay = tx1Progress + 3;
                        if (tx1ProgressDisplay > 0) {
                            tx1ProgressDisplay -= 1;
                        }
                    } else {
                        // Falling: on each 20 ms tick the peak drops by 2 and the level by 1 while
                        // positive. Example: peak 40, level 42 becomes 38 and 41, so the level bar
                        // trails above the peak as both fall.
                        if (tx1Progress > 0) tx1Progress -= 2;
                        if (tx1ProgressDisplay > 0) tx1ProgressDisplay -= 1;
                    }

                    // Tx2 Progress Logic
                    if (tx2Progress > tx2ProgressDisplay) {
                        tx2ProgressDisplay = tx2Progress + 3;
                        if (tx2ProgressDisplay > 0) {
                            tx2ProgressDisplay -= 1;
                        }
                    } else {
                        if (tx2Progress > 0) tx2Progress -= 2;
                        if (tx2ProgressDisplay > 0) tx2ProgressDisplay -= 1;
                    }

                    // The timer thread computes values and only the view updates are posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            panelBinding.tx1LevelBar.setProgress(tx1ProgressDisplay);
                            panelBinding.tx1PeakBar.setProgress(tx1Progress);
                            panelBinding.tx2LevelBar.setProgress(tx2ProgressDisplay);
                            panelBinding.tx2PeakBar.setProgress(tx2Progress);
                        }
                    });
                }
            }, 10, 20);

        }

    }

    public final void startBlinkTimer() {
        // Guarded by null so one timer blinks both channels; it starts after 500 ms and fires
        // every 500 ms.
        if (blinkTimer == null) {
            AppLog.d("TAG---->", "111111111111");
            blinkTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Toggling the icon every 500 ms makes it blink with a one-second
                            // period while recording; a channel that is not recording has its icon
                            // cleared.
                            if (tx1Recording) {
                                panelBinding.tx1RecordIcon.setSelected(!panelBinding.tx1RecordIcon.isSelected());
                            } else {
                                if (panelBinding.tx1RecordIcon.isSelected()) panelBinding.tx1RecordIcon.setSelected(false);
                            }
                            if (tx2Recording) {
                                panelBinding.tx2RecordIcon.setSelected(!panelBinding.tx2RecordIcon.isSelected());
                            } else {
                                if (panelBinding.tx2RecordIcon.isSelected()) {
                                    panelBinding.tx2RecordIcon.setSelected(false);
                                }
                            }
                        }
                    });

                }
            };
            blinkTimer.schedule(task, 500, 500);
        }
    }

    private void onTimeSyncClick(View view) {
        // Presets the picker to the time captured in initDateTimeDialog, not the current clock.
        dateTimePicker.setSelectedTime(currentDateTime);
    }

    private void onEqClick(View view) {
        // The displayed eq label is looked up against eqLowCutOptions when preselecting.
        if (MeshUtils.isClickAccepted())
            showOptionPicker(
                    panelBinding.eqText.getTransitionName(),
                    eqLowCutOptions, panelBinding.eqText);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onVoiceOutClick(View view) {
        if (MeshUtils.isClickAccepted())
            showOptionPicker(
                    panelBinding.voiceOutText.getTransitionName(),
                    voiceOutOptions, panelBinding.voiceOutText);
    }

    private void onRxGainClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            // Index 2 selects the receive gain branch, code 0x02, in showGainDialog.
            showGainDialog(2, panelBinding.rxGainText);
        }
    }

    private void onMonitorGainClick(View view) {
        // Index 3 selects the monitor gain branch, code 0x03.
        if (MeshUtils.isClickAccepted())
            showGainDialog(3, panelBinding.monitorGainText);
    }

    private void onNodeDataSetClick(View view) {
        // Everything the loops need is stopped before leaving; onResume restarts both loops when
        // this screen returns.
        cancelPendingSend();
        tx1RecordCount = 0;
        tx2RecordCount = 0;
        displayTicks = -1;
        tx1Retries = 0;
        handler.removeCallbacks(pollRunnable);
        uiHandler.removeCallbacks(recordRunnable);
        startActivity(new Intent(this, NodeDataSetActivity_BooMax.class));
    }

    private void onTx1GainLabelClick(View view) {
        panelBinding.tx1GainLayout.performClick();
    }

    private void onTx1GainClick(View view) {
        // Index 12 selects the TX1 gain branch, code 0x0c, with a seek bar maximum of 10.
        if (MeshUtils.isClickAccepted())
            showGainDialog(12, panelBinding.tx1GainText);
    }


    private void onTx1MuteClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            // The button toggles locally first; the payload [15, 1 when now muted else 0] with
            // state 0x01 follows, and the Tx1Mute observer later confirms from status.
            panelBinding.tx1Mute.setSelected(!panelBinding.tx1Mute.isSelected());
            sendUserData(new byte[]{15, (byte) (panelBinding.tx1Mute.isSelected() ? 0x01 : 0x00)}, 0x01);
            panelBinding.tx1LevelBar.setVisibility(panelBinding.tx1Mute.isSelected() ? View.GONE : View.VISIBLE);
        }
    }


    public final void onTx1DenoiseClick(View view) {
        // Denoise choices are handled in showOptionPicker by the text view's id, set_tx1_denoise.
        if (MeshUtils.isClickAccepted())
            showOptionPicker(
                    panelBinding.tx1DenoiseLayout.getTransitionName(),
                    denoiseOptions, panelBinding.tx1DenoiseText);
    }


    private void onTx1RecordClick(View view) {
        // While recording, a click asks for confirmation before stopping; otherwise it sends the
        // start request directly.
        if (panelBinding.tx1Record.isSelected()) {
            if (MeshUtils.isClickAccepted()) {
                // The query sent here and the watch timer's follow-up query bracket the dialog,
                // and the watch sets waiting to pause idle nudges while it is open.
                cancelPendingSend();
                startRecordStopWatchTx1();
                View view1 = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
                TextView title = view1.findViewById(R.id.dialog_title);
                title.setText(getString(R.string.Stop_recording));
                dialog = new CustomDialog(this);
                dialog.setView(view1);
                view1.findViewById(R.id.bt_cancel).setOnClickListener(this::onTx1StopCancelClick);
                view1.findViewById(R.id.bt_confirm).setOnClickListener(this::onTx1StopConfirmClick);
            }
        } else {
            // Start request: an empty payload with state 0x01; the UI switches only when the
            // Tx1Record or Tx1Datas reports come back.
            sendUserData(new byte[]{}, 0x01);
        }
    }

    private void onTx1StopCancelClick(View view) {
        dialog.dismiss();
    }

    private void onTx1StopConfirmClick(View view) {
        // The same empty state-0x01 payload stops recording; dismissing lets the watch timer send
        // its follow-up query.
        sendUserData(new byte[]{}, 0x01);
        dialog.dismiss();
    }

    public final void setTx1Recording(boolean recording) {

        // UI and flags for TX1 recording. Starting sets the icon, flag and blink timer; stopping
        // resets counters and the stopwatch. Both publish TXRecord.
        if (recording) {

            panelBinding.tx1Record.setSelected(true);
            panelBinding.tx1RecordIcon.setImageDrawable(getResources().getDrawable(R.drawable.record_selector_vm40)
            );

            tx1Recording = true;
            startBlinkTimer();
            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).post(true);
        } else {

            tx1RecordCount = 0;
            tx1Recording = false;
            tx1RecordSeconds = 0;
            tx1Flag = false;
            panelBinding.tx1Record.setSelected(false);
            panelBinding.tx1RecordIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_off_default));
            // The shared blink timer survives while TX2's record button is still selected.
            if (!panelBinding.tx2Record.isSelected()) {
                if (blinkTimer != null) {
                    blinkTimer.cancel();
                    blinkTimer = null;
                    blinkCounter = 0;
                }

            }
            // TXRecord carries the most recent change from either channel, not a combined state.
            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).post(false);
        }

    }

    public final void setTx2Recording(boolean recording) {
        // TX2 twin of setTx1Recording, keeping the shared blink timer while TX1 is still selected.
        if (recording) {

            panelBinding.tx2Record.setSelected(true);
            panelBinding.tx2RecordIcon.setImageDrawable(getResources().getDrawable(R.drawable.record_selector_vm40)
            );

            tx2Recording = true;
            startBlinkTimer();

            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).post(true);
        } else {

            tx2RecordCount = 0;
            tx2Recording = false;
            tx2RecordSeconds = 0;
            tx2Flag = false;
            panelBinding.tx2Record.setSelected(false);
            panelBinding.tx2RecordIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_record_off_default));
            if (!panelBinding.tx1Record.isSelected()) {
                if (blinkTimer != null) {
                    blinkTimer.cancel();
                    blinkTimer = null;
                    blinkCounter = 0;
                }
            }

            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).post(false);
        }
    }

    public final void onTx2MuteClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            panelBinding.tx2Mute.setSelected(!panelBinding.tx2Mute.isSelected());
            // Payload [21, 1 when now muted else 0] with state 0x01; the level bar hides while
            // muted.
            sendUserData(new byte[]{21, (byte) (panelBinding.tx2Mute.isSelected() ? 0x01 : 0x00)}, 0x01);
            panelBinding.tx2LevelBar.setVisibility(panelBinding.tx2Mute.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    public final void onTx2DenoiseClick(View view) {
        if (MeshUtils.isClickAccepted())
            showOptionPicker(
                    panelBinding.tx2DenoiseLayout.getTransitionName(),
                    denoiseOptions, panelBinding.tx2DenoiseText);
    }

    public final void onTx2RecordStatusClick(View view) {
        // Tapping the TX2 gain label forwards to the gain layout click, opening the same dialog.
        panelBinding.tx2GainLayout.performClick();
    }

    public final void onTx2GainClick(View view) {
        // Index 18 selects the TX2 gain branch, code 0x12, with a seek bar maximum of 10.
        if (MeshUtils.isClickAccepted())
            showGainDialog(18, panelBinding.tx2GainText);
    }

    public final void onTx2RecordClick(View view) {
        // TX2 twin of onTx1RecordClick: confirm before stopping, direct empty state-0x01 request
        // to start.
        if (panelBinding.tx2Record.isSelected()) {
            if (MeshUtils.isClickAccepted()) {
                cancelPendingSend();
                startRecordStopWatchTx2();
                View view1 = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);

                TextView title = view1.findViewById(R.id.dialog_title);
                title.setText(getString(R.string.Stop_recording));
                dialog = new CustomDialog(this);

                dialog.setView(view1);
                view1.findViewById(R.id.bt_cancel).setOnClickListener(this::onTx2StopCancelClick);
                view1.findViewById(R.id.bt_confirm).setOnClickListener(this::onTx2StopConfirmClick);
            }
        } else {
            sendUserData(new byte[]{}, 0x01);
        }
    }

    public final void onTx2StopCancelClick(View view) {
        dialog.dismiss();
    }

    public final void onTx2StopConfirmClick(View view) {
        sendUserData(new byte[]{}, 1);
        dialog.dismiss();
    }

    /**
     * Shows a list picker preselected from the view's current text; the selection is turned into a
     * code/value payload plus a buffer patch and ConfigMessage.
     */
    private void showOptionPicker(final String transitionName, final List<String> options,
                                  TextView textView) {
        // Used as-is only by the eq branch when no case matches.
        int selectedIndex = 1;
        startDataWatch();
        // Fallback for an unmatched label is the middle entry: 3 options give index 1, 2 options
        // give 1.
        int middleIndex = options.size()/2;
        int id = textView.getId();
        int position = 0;
        // The eq view is matched by its shown text in English or Chinese: high-fidelity labels
        // preselect 0, boost labels preselect 2, and anything else keeps 1.
        if (id == R.id.set_eq) {
            final String text = textView.getText().toString();
            switch (text) {
                case "High Fidelity":
                case "高保真":
                    selectedIndex = 0;
                    break;
                case "HFB":
                case "高频提升":
                case "Hi-Fr Boost":
                    selectedIndex = 2;
                    break;
                case "LowCut":
                case "LC":
                case "低切":
                default:
                    break;
            }
        } else {
            // position counts only non-matching entries before a match, so the first match sets
            // middleIndex to its own index, e.g. the third option gives 2.
            for (Object option1 : options) {
                if (option1.toString().equals(textView.getText())) {
                    middleIndex = position;
                    continue;
                }
                position++;
            }
            selectedIndex = middleIndex;
        }

        optionDialog =  new ItemSelectDialog(this, transitionName,
                options,selectedIndex,true,true
              );
        optionDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String opt, int index) {
                // Dispatch is on the chosen label text in English or Chinese. Channel-specific
                // choices use the view id to pick the TX1 or TX2 code.
                switch (opt) {
                    case "Safety":
                    case "安全音轨":
                        sendUserData(new byte[]{0x01, 0x02}, 0x01);
                        // Voice out lives in characters 1-2 of byte0Hex: Safety "10" (sent as 2),
                        // Stereo "01" (1), Mono "00" (0).
                        byte0Hex.replace(1, 3, "10");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());

                        break;
                    case "Stereo":
                    case "立体声":
                        sendUserData(new byte[]{0x01, 0x01}, 0x01);
                        byte0Hex.replace(1, 3, "01");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());

                        break;
                    case "High Fidelity":
                    case "Original Sound":
                    case "高保真":
                        sendUserData(new byte[]{0x04, 0x00}, 0x01);
                        // Eq lives in characters 1-2 of byte1Hex: high fidelity "00" (0), low cut
                        // "01" (1), boost "10" (2).
                        byte1Hex.replace(1, 3, "00");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;
                    case "Cardioid Pattern":
                    case "心形指向":
                        // Mic pattern changes set the icon level and send codes 0x0D for TX1 or
                        // 0x13 for TX2; no buffer or ConfigMessage is updated.
                        if (textView.getId() == R.id.set_mic_tx1) {
                            panelBinding.tx1MicIcon.setImageLevel(1);
                            sendUserData(new byte[]{0x0D, 0x01}, 0x01);
                        } else {
                            panelBinding.tx2MicIcon.setImageLevel(1);
                            sendUserData(new byte[]{0x13, 0x01}, 0x01);
                        }
                        break;
                    case "低":
                    case "Low":
                        AppLog.i("TAG", "");

                        // Denoise lives in characters 4-5 of byte4Hex for TX1 (code 0x0E) or
                        // byte5Hex for TX2 (code 0x14): low "01", high "10", off "00".
                        if (textView.getId() == R.id.set_tx1_denoise) {
                            sendUserData(new byte[]{0x0E, 0x01}, 0x01);
                            byte4Hex.replace(4, 6, "01");
                            new ConfigMessage(meshNode.getUnicastAddress(), byte0Hex.toString(), byte1Hex.toString(),
                                    byte2Hex.toString(), byte3Hex.toString(), byte4Hex.toString(), byte5Hex.toString());
                        } else if (textView.getId() == R.id.set_tx2_denoise) {
                            sendUserData(new byte[]{0x14, 0x01}, 0x01);
                            byte5Hex.replace(4, 6, "01");
                            new ConfigMessage(meshNode.getUnicastAddress(), byte0Hex.toString(), byte1Hex.toString(),
                                    byte2Hex.toString(), byte3Hex.toString(), byte4Hex.toString(), byte5Hex.toString());
                        }
                        break;
                    case "高":
                    case "High":
                        AppLog.i("TAG", "");

                        if (textView.getId() == R.id.set_tx1_denoise) {
                            sendUserData(new byte[]{0x0E, 0x02}, 0x01);
                            byte4Hex.replace(4, 6, "10");
                            new ConfigMessage(meshNode.getUnicastAddress(), byte0Hex.toString(), byte1Hex.toString(),
                                    byte2Hex.toString(), byte3Hex.toString(), byte4Hex.toString(), byte5Hex.toString());
                        } else if (textView.getId() == R.id.set_tx2_denoise) {
                            sendUserData(new byte[]{0x14, 0x02}, 0x01);
                            byte5Hex.replace(4, 6, "10");
                            new ConfigMessage(meshNode.getUnicastAddress(), byte0Hex.toString(), byte1Hex.toString(),
                                    byte2Hex.toString(), byte3Hex.toString(), byte4Hex.toString(), byte5Hex.toString());
                        }
                        break;
                    case "HFB":
                    case "高频提升":
                    case "High-frequency Boost":
                        sendUserData(new byte[]{0x04, 0x02}, 0x01);
                        byte1Hex.replace(1, 3, "10");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;
                    case "OFF":
                    case "关闭":
                        if (textView.getId() == R.id.set_tx1_denoise)
                        {

                            sendUserData(new byte[]{0x0E, 0x00}, 0x01);
                            byte4Hex.replace(4, 6, "00");
                            new ConfigMessage(meshNode.getUnicastAddress(), byte0Hex.toString(), byte1Hex.toString(),
                                    byte2Hex.toString(), byte3Hex.toString(), byte4Hex.toString(), byte5Hex.toString());

                        } else if (textView.getId() == R.id.set_tx2_denoise)
                        {
                            sendUserData(new byte[]{0x14, 0x00}, 0x01);
                            byte5Hex.replace(4, 6, "00");  //降噪
                            new ConfigMessage(meshNode.getUnicastAddress(), byte0Hex.toString(), byte1Hex.toString(),
                                    byte2Hex.toString(), byte3Hex.toString(), byte4Hex.toString(), byte5Hex.toString());

                        }
                        break;
                    case "低切":
                    case "Low Cut":
                        sendUserData(new byte[]{0x04, 0x01}, 0x01);
                        byte1Hex.replace(1, 3, "01");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;
                    case "Mono":
                    case "单声道":
                        sendUserData(new byte[]{0x01, 0x00}, 0x01);
                        byte0Hex.replace(1, 3, "00");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());

                        break;
                    case "全指向":
                    case "Omnidirectional":
                        if (textView.getId() == R.id.set_mic_tx1)
                        {
                            panelBinding.tx1MicIcon.setImageLevel(0);
                            sendUserData(new byte[]{0x0D, 0x00}, 0x01);

                        } else {
                            panelBinding.tx2MicIcon.setImageLevel(0);
                            sendUserData(new byte[]{0x13, 0x00}, 0x01);
                        }

                        break;
                    case "32-bit Float":
                       // Bit depth lives in character 1 of byte5Hex: "0" with value 0 for the
                       // float option, "1" with value 1 for 24-bit.
                       sendUserData(new byte[]{0x05, 0x00}, 0x01);
                        byte5Hex.replace(1, 2, "0");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                    byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;

                    case "24-bit":
                        sendUserData(new byte[]{0x05, 0x01}, 0x01);
                        byte5Hex.replace(1, 2, "1");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                    byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;
                    default:
                        break;
                }
            }


        });
        // Stops the level animation while the picker is up; the next Progress event restarts it.
        cancelPendingSend();
        optionDialog.show();
    }

    /**
     * Sends an empty state-0 payload and stops the level animation; called before dialogs, on
     * stop, on destroy and before leaving for the data-set screen.
     */
    public final void cancelPendingSend() {

        sendUserData(new byte[]{}, 0x00); // 取消 → 发 0x00
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * index is both the branch selector and the first payload byte: 2 and 3 use the 19 gainLabels,
     * while 12 and 18 use the 11 txGainLabels with maximum 10.
     */
    public final void showGainDialog(final int index, TextView textView) {
        View view = View.inflate(this, R.layout.dialog_set_gain_progress, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        cancelPendingSend();
        startDialogWatch(dialog);
        final SeekBar seekBar = view.findViewById(R.id.seekbar);
        final TextView valueTextView = view.findViewById(R.id.text);
        // Preselect: the label matching the shown text at index i gives progress 18 - i, e.g.
        // label 14 gives progress 4.
        if (index != 12 && index != 18) {

            for (int i = 0; i < gainLabels.size(); i++) {
                if (textView.getText().equals(gainLabels.get(i))) {
                    seekBar.setProgress(18 - i);
                    valueTextView.setText(gainLabels.get(i));
                }
            }
        } else {
            seekBar.setMax(10);
            for (int i = 0; i < txGainLabels.size(); i++) {
                if (textView.getText().equals(txGainLabels.get(i))) {
                    seekBar.setProgress(10 - i);
                    valueTextView.setText(txGainLabels.get(i));
                }
            }
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // The value text follows the bar on every change, but nothing is sent until the
                // finger lifts.
                seekBarDragging = false;
                if (index != 12 && index != 18) {
                    valueTextView.setText(gainLabels.get(18 - seekBar.getProgress()));

                } else {
                    valueTextView.setText(txGainLabels.get(10 - seekBar.getProgress()));
                }

            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                seekBarDragging = true;
                switch (index) {
                    case 2:
                        // Receive gain is sent as progress + 1, e.g. 5 becomes 6, whose five-bit
                        // form fills characters 3-7 of byte0Hex; decoding subtracts the one back
                        // to 5.
                        sendUserData(new byte[]{0x02, (byte) (seekBar.getProgress() + 1)}, 1);
                        byte0Hex.replace(3, 8, MeshUtils.toBinaryFiveBits(seekBar.getProgress() + 1));
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;
                    case 3:
                        // Monitor gain uses the same +1 shift in characters 3-7 of byte1Hex.
                        sendUserData(new byte[]{0x03, (byte) (seekBar.getProgress() + 1)}, 1);
                        byte1Hex.replace(3, 8, MeshUtils.toBinaryFiveBits(seekBar.getProgress() + 1));
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;
                    case 12:
                        // Transmit gains are sent unshifted as 0..10, each as a four-bit form in
                        // its half of byte3Hex.
                        sendUserData(new byte[]{0x0c, (byte) (seekBar.getProgress())}, 1);
                        byte3Hex.replace(4, 8, MeshUtils.toBinaryNibble(seekBar.getProgress()));  //tx1gain
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());

                        break;
                    case 18:   //tx2gain
                        sendUserData(new byte[]{0x12, (byte) (seekBar.getProgress())}, 1);
                        byte3Hex.replace(0, 4, MeshUtils.toBinaryNibble(seekBar.getProgress()));
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),
                                byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(), byte5Hex.toString());
                        break;
                }


            }
        });
    }

    private void sendUserData(byte[] opcodeAndParams, int state) {
        AppLog.d("SendData", "nodeconfigactivity_boomax data : " + Arrays.toString(opcodeAndParams));
        // Silently drops the payload when disconnected, so callers do not check the connection
        // themselves.
        if (!meshViewModel.getConnectionState().isConnected()) return;

        if (useCustomKey) {
            ApplicationKey appKey = meshViewModel.getNetworkHolder().getNetwork().getAppKey(0);
            sendMeshMessage(new UserAddCustomData2(appKey, opcodeAndParams, state));
        } else {
            sendMeshMessage(new UserAddCustomData(opcodeAndParams, state));
        }
    }

    private void sendMeshMessageTo(MeshMessage message, int destinationAddress) {
        try {
            // Address 0 is the unassigned mesh address and is skipped; any exception while
            // building the PDU is swallowed.
            if (meshViewModel.getConnectionState().isConnected() && destinationAddress != 0) {
                meshViewModel.getMeshManagerApi().createMeshPdu(destinationAddress, message);
            }
        } catch (Exception e) {

        }
    }

    private void sendUserDataTo(byte[] opcodeAndParams, int state, int destinationAddress) {
        AppLog.d("SendData", "nodeconfigactivity_boomax data : " + Arrays.toString(opcodeAndParams));
        if (!meshViewModel.getConnectionState().isConnected()) return;

        if (useCustomKey) {
            ApplicationKey appKey = meshViewModel.getNetworkHolder().getNetwork().getAppKey(0);
            sendMeshMessageTo(new UserAddCustomData2(appKey, opcodeAndParams, state), destinationAddress);
        } else {
            sendMeshMessageTo(new UserAddCustomData(opcodeAndParams, state), destinationAddress);
        }
    }

    private void sendMeshMessage(MeshMessage message) {
        try {
            // Always targets the currently selected node; nothing is sent without a connection or
            // a selected node, and exceptions are printed.
            if (meshViewModel.getConnectionState().isConnected()) {
                final ProvisionedMeshNode node = meshViewModel.getSelectedMeshNode().getValue();
                if (node != null) {
                    meshViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportStatus(String status) {
        // The status string only tags the log; every caller sends the same empty state-0 query.
        AppLog.d("TAG", "" + status);
        sendUserData(new byte[]{}, 0x00);
    }

    /**
     * Creates a new one-second timer per call. Each tick sets waiting to pause idle nudges; once
     * the option dialog is no longer showing, it sends one query and cancels itself.
     */
    public final void startDataWatch() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "set data");
                waiting = true;
                if (optionDialog != null && !optionDialog.isShowing()) {
                    timer.cancel();
                    reportStatus("4");


                }
            }
        }, 1000, 1000);


    }

    /**
     * Same watch for a gain dialog, bound to the dialog passed in rather than a field.
     */
    public final void startDialogWatch(CustomDialog dialog) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "set data");
                waiting = true;
                if (dialog != null && !dialog.isShowing()) {
                    timer.cancel();
                    reportStatus("7");


                }
            }
        }, 1000, 1000);


    }

    /**
     * Watches the stop-recording confirmation; after it closes it sends one query and clears the
     * dialog field.
     */
    public final void startRecordStopWatchTx1() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "stop record");
                waiting = true;
                if (dialog != null && !dialog.isShowing()) {
                    timer.cancel();
                    reportStatus("5");
                    dialog = null;
                }
            }
        }, 1000, 1000);
    }

    /**
     * TX2 twin of startRecordStopWatchTx1, sharing the same dialog field.
     */
    public final void startRecordStopWatchTx2() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.v("TAG", "stop record");
                waiting = true;
                if (dialog != null && !dialog.isShowing()) {
                    timer.cancel();
                    reportStatus("6");
                    dialog = null;
                }
            }
        }, 1000, 1000);
    }

}
