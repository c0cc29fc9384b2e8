/*
 * Drives a live status and control screen for one selected mesh node. Status bytes arrive on
 * PlayTimer channels whose keys are a name plus the node's unicast address; the screen shows them
 * as modes, gains, signal levels, timers and two frequency strings, and it sends short
 * UserAddCustomData payloads back to the node. Many observers decode a raw byte into bit fields
 * and repost each field on another channel, whose observer then updates a view. A one-second
 * Handler poll queries the node while the proxy is connected and retries the proxy connection
 * while it is not, and a 30 ms Timer decays the two level bars. onResume starts the poll; onStop,
 * onDestroy and the settings button remove it, and the selection and gain dialogs send commands
 * when the user picks a value.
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
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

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
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.UserAddDialog;

import unnamed.AppLog;
import unnamed.ActivityNodeConfigurationBinding;
import unnamed.AudioMonitorBinding;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.ElementFragment;
import unnamed.MeshActivity;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import androidx.lifecycle.Observer;
import unnamed.OnDeviceListener;
import unnamed.OnProgressListener;
import unnamed.OnRecordFinishListener;
import unnamed.PlayTimer;
import unnamed.ResetConfirmDialogFragment;
import unnamed.ScanViewModel;

/**
 * Each mesh callback it implements (TTL, GATT proxy, reset) goes through sendMeshMessage, which
 * only targets the node currently selected in the view model.
 */
public class NodeConfigurationActivity_WM500_RX extends MeshActivity implements NodeNameDialogFragment.NameValidator, ElementFragment.ElementListener, OnProgressListener.Listener, OnDeviceListener.Listener,  OnRecordFinishListener.Listener, ResetConfirmDialogFragment.ConfirmListener {
    public ActivityNodeConfigurationBinding binding;
    /**
     * Last node passed to onNodeSelected. Its address decides whether observers must be registered
     * again, and the poll's timeout step writes its entry in deviceStatusMap.
     */
    public ProvisionedMeshNode selectedNode;
    /**
     * Scan view model used only to connect to a scanned device in onConnectionStatusChanged.
     */
    public ScanViewModel connectionViewModel;
    /**
     * Connection view model whose state is read for scanning, readiness and connection, and whose
     * scanner supplies the device list.
     */
    public ConnectionViewModel connectionModel;
    /**
     * Device list copied from the scanner on each connection-state change; only its first entry is
     * ever used for a connect.
     */
    public List devices;
    /**
     * Cancelled and set to null in onResume, onStop, on proxy loss and on the first disconnected
     * poll tick.
     */
    public Timer connectTimer;
    /**
     * Written into the saved instance state under the key REQUESTED_PROXY_STATE.
     */
    public boolean proxyStateRequested = true;
    /**
     * Text of the first frequency display. The Freq_Antennae_Byte0..2 observers build it in three
     * slices at positions 0-1, 2-4 and 5-6, and it is capped at seven characters.
     */
    public StringBuffer statusBuffer1 = new StringBuffer("");
    /**
     * Same three-slice text for the second frequency display, filled from Freq_Antennae_Byte3..5.
     */
    public StringBuffer statusBuffer2 = new StringBuffer("");

    /**
     * Guard that makes subscribeNodeLiveData register its observers once per node; onNodeSelected
     * sets it back to true only when the node address changes.
     */
    public boolean needsSubscription = true;
    public boolean dataEnabled = true;
    public ItemSelectDialog selectDialog;
    public UserAddDialog userAddDialog;
    public String currentTime;
    /**
     * Poll ticks counted while waitingResponse is true. At 6 the poll stops waiting; progress and
     * Device_Received updates reset it to 0.
     */
    public int sendCounter = 0;
    /**
     * Set by progress and Device_Received updates. While true, even poll ticks send
     * per-transmitter queries instead of the plain empty payload.
     */
    public boolean waitingResponse = false;
    /**
     * Transmitter link flags. handleTx1Status and handleTx2Status write them from bit 7, and
     * handleByte2Status writes them from bits 7 and 6; the poll reads them to choose between the
     * 0x35 and 0x36 queries.
     */
    public boolean tx1Connected = false;
    public boolean tx2Connected = false;
    /**
     * Level bar values. Progress updates raise them, and progressTimer lowers them by 2 every 30
     * ms.
     */
    public int rx1Progress;
    public int rx2Progress;
    /**
     * Poll tick counter. It cycles from 0 to 29 while the proxy is connected, and even ticks send
     * a request.
     */
    public int tickCounter = 0;
    /**
     * Disconnected-state counter. At -1, the next disconnected tick cancels the timers; after that
     * it cycles from 0 to 9, and a proxy reconnect is attempted whenever it is 0.
     */
    public int stateCounter = -1;
    public int sequenceIndex = 0;
    /**
     * Decay timer for the level bars. It is null when stopped, which lets schedulePollingTask tell
     * whether it must create one.
     */
    public Timer progressTimer;
    public boolean dataReady = false;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity; pollRunnable and its removals all go through it.
     */
    public Handler handler = new Handler();
    public AudioMonitorBinding contentBinding;
    /**
     * One-second poll. Its behaviour depends on proxy connection, tickCounter, stateCounter and
     * the waiting fields shared with the progress observers.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first, so the one-second cadence holds whichever branch runs
            // below.
            handler.postDelayed(this, 1000);
            // While connected, any running scan is stopped so it cannot compete with the
            // established proxy link.
            if(meshManager.getProxyState().isConnected()) {
                if (connectionModel.getConnection().getState().isScanning()) {
                    connectionModel.getConnection().stopScan();
                }
                // With no data awaited, an even tick sends the plain empty payload on channel 0,
                // which is one request every 2 seconds.
                if (tickCounter % 2 == 0 && !waitingResponse) {
                    sendRawData(new byte[]{}, 0);
                } else if (tickCounter % 2 == 0) {
                    // While waiting, the queries run on a worker thread so the 250 ms sleep does
                    // not block the main thread. 0x35 is sent when TX1 is linked and 0x36 when TX2
                    // is linked; with both linked they go 250 ms apart.
                    new Thread(() -> {
                        try {
                            if (tx1Connected && tx2Connected) {
                                sendRawData(new byte[]{0x35}, 0);
                                Thread.sleep(250);
                                sendRawData(new byte[]{0x36}, 0);
                            } else if(tx1Connected) {
                                sendRawData(new byte[]{0x35}, 0);
                                Thread.sleep(250);
                            }else if(tx2Connected) {
                                sendRawData(new byte[]{0x36}, 0);
                            }

                        } catch (Exception ex) {
                        }
                    }).start();
                }
                tickCounter++;
                // Wrapping at 30 keeps the counter small. Because 30 is even, the even/odd
                // alternation continues unbroken across the wrap (29 → 0).
                if (tickCounter >= 30) {
                    tickCounter = 0;
                }

            } else {
                // First disconnected tick after a reset: stop the connect and decay timers once.
                // The increment below then moves stateCounter from -1 to 0.
                if(stateCounter == -1) {
                    if (connectTimer != null) {
                        connectTimer.cancel();
                    }
                    connectTimer = null;
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = null;
                }
                // Because of the -1 → 0 step, the first reconnect attempt happens on the tick
                // after the reset, then on every tenth tick as the counter runs 0,1,…,9,0.
                if(stateCounter == 0){
                    autoConnectProxy();
                }
                stateCounter++;
                if(stateCounter >= 10) {
                    stateCounter = 0;
                }
                // Every entry is overwritten with its key times three, e.g. key 5 → 15, which
                // replaces the 0 that Device_Received writes for a device.
                for (Map.Entry entry : (Set<Map.Entry>) deviceStatusMap.entrySet()) {
                    int v=(Integer) entry.getKey()*3;
                    deviceStatusMap.put((Integer) entry.getKey(),v);
                }
            }
            // Waiting ticks are counted in both connection states.
            if(waitingResponse) {
                sendCounter++;
            }
            // After six waiting ticks with no new progress or Device_Received data (about 6 s), an
            // empty payload is sent, waiting stops, and the selected node's entry is set to
            // address × 3, the same form the disconnected branch writes.
            if (sendCounter >= 6) {
                sendRawData(new byte[]{}, 0);
                waitingResponse = false;
                sendCounter = 0;
                AppLog.i("TTAAGG",selectedNode.getUnicastAddress()+"");
                deviceStatusMap.put(selectedNode.getUnicastAddress(),selectedNode.getUnicastAddress()*3);
            }

        }
    };
    public int pageIndex = 0;
    /**
     * Labels for the monitor mode, indexed by the decoded MonitorMode value 0-3, and also the
     * choices of the monitor selection dialog.
     */
    public final List<String> outputOptions = new ArrayList<>();
    /**
     * Labels for the output 1 mode, indexed 0-2 by setOutput1Mode, and also the choices of the
     * output 1 selection dialog.
     */
    public final List<String> inputOptions = new ArrayList<>();
    /**
     * Labels for the output 2 mode, indexed 0-2 by setOutput2Mode, and also the choices of the
     * output 2 selection dialog.
     */
    public final List<String> monitorOptions = new ArrayList<>();
    public boolean touchingSeekBar = false;
    public boolean active =true;
    /**
     * Map from device address to a status value: 0 after Device_Received, and key × 3 after the
     * poll's disconnected or timeout steps. onDestroy posts it as JSON on On_Line_data, and that
     * channel's observer replaces it with the parsed map.
     */
    public Map deviceStatusMap  =new HashMap<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Builds the view, gets the three view models, wires the click handlers and registers the
        // observers that drive the screen.
        super.onCreate(savedInstanceState);
        binding = ActivityNodeConfigurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        initObservers();
        // With no selected node the activity is asked to finish; the rest of this setup still runs
        // in the same call.
        if (meshManager.getSelectedMeshNode().getValue() == null) {
            finish();
        }

        binding.back.setOnClickListener(this::onBackClicked);
        binding.settings.setOnClickListener(this::onNextClicked);
        // The option lists are filled before the node observer is registered, so the mode setters
        // can index into them as soon as status arrives.
        initOutputOptions();
        initInputOptions();
        initMonitorOptions();
        initUserAddView();
        contentBinding = binding.content;
        // Tapping a mode label forwards to its row with performClick, so the label and the row
        // open the same dialog.
        contentBinding.output1Mode.setOnClickListener(this::onMonitorSelectClicked);
        contentBinding.output1Layout.setOnClickListener(this::onOutputSelectClicked);
        contentBinding.output1GainLayout.setOnClickListener(this::onGain1Clicked);
        contentBinding.output2Mode.setOnClickListener(this::onTx1Clicked);
        contentBinding.output2Layout.setOnClickListener(this::onInputSelectClicked);
        contentBinding.output2GainLayout.setOnClickListener(this::onGain2Clicked);
        contentBinding.monitorMode.setOnClickListener(this::onMonitorClicked);
        contentBinding.monitorLayout.setOnClickListener(this::onInput2Clicked);
        contentBinding.monitorVolumeLayout.setOnClickListener(this::onGainClicked);

        // onNodeSelected registers the per-node status observers. The proxy and connection
        // observers handle timer cleanup and automatic connection.
        meshManager.getSelectedMeshNode().observe(this, this::onNodeSelected);
        meshManager.isConnectedToProxy().observe(this, this::onProxyStateChanged);
        connectionModel.getConnection().getState().observe(this, this::onConnectionStatusChanged);

    }

    @Override
    public void onDestroy() {
        // Stops the decay timer and sends a last empty payload, then saves deviceStatusMap as JSON
        // on the On_Line_data channel, where its observer parses it back into a map.
        AppLog.w("TTAAGG","onDestroy()");
        stopTimersAndSend("8");
        PlayTimer.getInstance().getPlayState("On_Line_data",String.class).post(MeshUtils.mapToJsonString(deviceStatusMap));
        stateCounter = -1;
        // Removes the poll so it cannot run against a destroyed view.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The initial empty payload is dropped inside sendRawData when the proxy is not connected.
        sendRawData(new byte[]{}, 0);
        try {
            // Removing before posting keeps a single copy of pollRunnable queued, even if onResume
            // runs again without an onStop.
            handler.removeCallbacks(pollRunnable);
            handler.post(pollRunnable);
            // The start-up sequence 0x31, 0x3C and the default payload is sent 200 ms apart on a
            // worker thread, so the sleeps stay off the main thread.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                        sendRawData(new byte[]{0x31}, 0);
                        Thread.sleep(200);
                        sendRawData(new byte[]{0x3C}, 0);
                        Thread.sleep(200);
                        sendDefaultData();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }.start();
            // Starts the bar decay timer, unless it already exists.
            schedulePollingTask();//计时器
            // Any pending connect timer is cancelled when the screen comes back.
            if(connectTimer != null) {
                connectTimer.cancel();
                connectTimer = null;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only proxyStateRequested is stored, under REQUESTED_PROXY_STATE.
        outState.putBoolean("REQUESTED_PROXY_STATE", proxyStateRequested);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the activity visible in the view model before the first request is sent.
        meshManager.setActivityVisible(true);

        sendRawData(new byte[]{}, 0);
    }

    @Override
    public void onStop() {
        AppLog.w("TTAAGG","onStop()");
        // Mirrors onResume. It stops the poll and the decay timer, and resets stateCounter to -1
        // so a later disconnected tick starts with timer cleanup. When the activity is finishing,
        // it also drops every queued handler message.
        handler.removeCallbacks(pollRunnable);
        stopTimersAndSend("7");
        meshManager.setActivityVisible(false);
        if (isFinishing()) handler.removeCallbacksAndMessages(null);
        stateCounter = -1;
        if(connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        super.onStop();
    }

    @Override
    public void onModelSelected(final ProvisionedMeshNode node, final Element element, final MeshModel model) {
        // Stores the element and model in the view model, then asks the view model to open the
        // screen for that model.
        meshManager.setSelectedElement(element);
        meshManager.setSelectedModel(model);
        meshManager.navigateToModelActivity(this, model);
    }

    @Override
    public boolean setDefaultTtl(final int ttl) {
        // Returns true even when nothing is sent, because sendMeshMessage silently skips sending
        // when the proxy is down.
        sendMeshMessage(new ConfigDefaultTtlSet(ttl));
        return true;
    }

    @Override
    public boolean updateElementName(final int address, final String name) {
        final MeshNetwork network = meshManager.getNetworkLiveData().getMeshNetwork();
        // Delegates the rename to the mesh network and returns its result unchanged.
        return network.updateElementName(address, name);
    }

    @Override
    public boolean validate(final String name) {
        // Renames the selected node both on the node object and in the network, and reports the
        // network's result; returns false when no node is selected.
        final MeshNetwork network = meshManager.getNetworkLiveData().getMeshNetwork();
        final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
        if (node != null) {
            node.setNodeName(name);
            return network.updateNodeName(node, name);
        }
        return false;
    }

    @Override
    public void onConfirm() {
        // Sends a node reset. The ConfigNodeResetStatus reply is what closes this screen, in
        // onMeshMessageReceived.
        sendMeshMessage(new ConfigNodeReset());
    }

    @Override
    public void onElementSelected(final Element element) {
        ElementFragment.newInstance(element).show(getSupportFragmentManager(), null);
    }

    @Override
    public void setGattProxy(final int state) {
        // Sends the requested GATT proxy state to the selected node.
        sendMeshMessage(new ConfigGattProxySet(state));
    }

    public void onNodeConfigured() {

    }

    public void onNodeDisconnected() {

    }

    @Override
    public void onConnectionLost() {
        // onNodeDisconnected has an empty body here, so the effective work is removing the
        // inherited timeoutRunnable from the handler.
        onNodeDisconnected();
        handler.removeCallbacks(timeoutRunnable);

    }

    @Override
    public void onConfigurationCheck() {
        // onNodeConfigured runs only when the selected node reports configured and no transaction
        // is pending in the view model.
        final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
        if (node != null) {
            if (node.isConfigured() && !meshManager.isTransactionPending()) {
                onNodeConfigured();
            }
        }
    }

    @Override
    public void onMeshMessageReceived(final MeshMessage meshMessage) {
        // Each configuration status handled here ends in onConnectionLost, which cancels
        // timeoutRunnable. Only the reset status also finishes the activity.
        if (meshMessage instanceof ProxyConfigFilterStatus) {
            onConnectionLost();
        }
        if (meshMessage instanceof ConfigCompositionDataStatus) {
            onConnectionLost();
            return;
        }
        if (meshMessage instanceof ConfigDefaultTtlStatus) {
            onConnectionLost();
            return;
        }
        if (meshMessage instanceof ConfigNodeResetStatus) {
            onConnectionLost();
            finish();
            return;
        }
        if (meshMessage instanceof ConfigGattProxyStatus) {
            onConnectionLost();
        }
    }

    /**
     * Send a mesh message to the unicast address of the selected node
     *
     * @param meshMessage MeshMessage containing the message object
     */
    private void sendMeshMessage(MeshMessage meshMessage) {
        // Nothing is sent when the proxy is down or no node is selected. Exceptions from building
        // the PDU are printed, not rethrown, so callers cannot tell whether a send happened.
        try {

            final boolean networkConnectivityState = meshManager.getProxyState().isConnected();

            if (networkConnectivityState) {

                final ProvisionedMeshNode meshNode = meshManager.getSelectedMeshNode().getValue();
                if (meshNode != null) {

                    meshManager.getMeshManagerApi().createMeshPdu(meshNode.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the bytes and channel in UserAddCustomData and sends it to the selected node. The
     * empty array on channel 0 is the plain query used throughout this screen. The early return
     * avoids building the message while the proxy is disconnected.
     */
    private void sendRawData(byte[] sensor_data, int Channel) {
        AppLog.v("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(sensor_data));
        final boolean networkConnectivityState = meshManager.getProxyState().isConnected();
        if (!networkConnectivityState)
            return;

        sendMeshMessage(new UserAddCustomData(sensor_data, Channel));
    }

    /**
     * On each connection-state change, if the proxy is not yet connected and the scanner has
     * devices, it connects to the first device in the list.
     */
    private void onConnectionStatusChanged(ConnectionState connectionState) {
        try {
            devices = connectionModel.getConnection().getScanner().getDevices();
            final boolean networkConnectivityState = meshManager.getProxyState().isConnected();
            if (!networkConnectivityState && devices.size() > 0) {
                connectionViewModel.connect(this, (ExtendedBluetoothDevice) devices.get(0), true);

            }
        } catch(Exception e){

        }
    }

    /**
     * Send a mesh message to the given destination address.
     *
     * @param meshMessage MeshMessage containing the message object
     * @param dstAddress Destination address to which the message needs to be sent
     */
    private void sendMeshMessageToAddress(final MeshMessage meshMessage, final int dstAddress) {
        // Like sendMeshMessage, but the caller chooses the destination; address 0 is skipped along
        // with the disconnected case.
        try {
            final boolean networkConnectivityState = meshManager.getProxyState().isConnected();
            if (networkConnectivityState && dstAddress != 0) {
                meshManager.getMeshManagerApi().createMeshPdu(dstAddress, meshMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the payload to an explicit address. The stopGetProgress and stopOtherData observers
     * use it to reach nodes other than the selected one.
     */
    private void sendRawDataToAddress(byte[] sensor_data, int Channel,int address) {
        AppLog.v("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(sensor_data));
        final boolean networkConnectivityState = meshManager.getProxyState().isConnected();
        if (!networkConnectivityState)
            return;

        sendMeshMessageToAddress(new UserAddCustomData(sensor_data, Channel),address);
    }

    private void initUserAddView() {
        // Prepares a read-only UserAddDialog in mode 0, stamped with the current time in the
        // yyyy-MM-dd HH:mm:ss pattern; its result is only logged, and this method does not show
        // it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        currentTime = simpleDateFormat.format(new Date()); //时间格式化
        userAddDialog = new UserAddDialog(this, new UserAddDialog.Listener() {
            @Override
            public void onResult(String newName) {
                AppLog.i("yyyyy", newName);
            }
        }, "", currentTime);

        userAddDialog.setMode(0);

        userAddDialog.setEditable(false);
    }

    /**
     * 显示选项选择对话框
     */
    private void showSelectionDialog(final String title, final List<String> option, TextView textView) {

        // Starts a one-second watcher that sends the default payload once the selection dialog
        // closes. It reads selectDialog at each tick, and that field is replaced below before the
        // first tick runs.
        scheduleUserAddDismissCheck();

        // The default highlight is the middle option, e.g. 3 options → index 1 and 4 → index 2,
        // unless the loop below finds the current label among the options.
        int selectIndex = option.size() / 2;

        // For gain titles, each option is compared with the label text converted to a String; for
        // other titles, each option is compared with getText() directly.
        if (title.equals(getString(R.string.tx1_Gain)) ||
                title.equals(getString(R.string.tx2_Gain))) {
            String value = textView.getText() + "";
            int index = 0;
            for (Object str : option) {
                // On a match, continue skips the increment, so selectIndex holds the count of
                // non-matching options before it, which is its position when the label matches a
                // single option.
                if (str.toString().equals(value)) {
                    selectIndex = index;
                    continue;
                }
                index++;
            }
        } else {
            int index = 0;
            for (Object str : option) {
                if (str.toString().equals(textView.getText())) {
                    selectIndex = index;
                    continue;
                }
                index++;
            }
        }
        selectDialog = new ItemSelectDialog(this, title, option, selectIndex, true, true);

        selectDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {//点击选择对应标签的执行操作
            @Override
            public void onCancel() {

            }


            @Override
            public void onSelect(String text, int index) {
                // Each recognised label, in either language, sends an empty payload on channel 1.
                // For RX1, RX2 and RX1+RX2 the dialog title must also be one of the listed titles;
                // any other label sends nothing.
                switch (text) {
                    case "RX1":
                    case "接收1":
                        switch (title) {
                            case "输出1":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "监听":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "监听选择":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "Output 1":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "Monitor":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "Monitoring Selection":
                                sendRawData(new byte[]{}, 1);
                                break;
                        }
                        break;
                    case "RX2":
                    case "接收2":
                        switch (title) {
                            case "输出2":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "监听":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "监听选择":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "Output 2":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "Monitor":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "Monitoring Selection":
                                sendRawData(new byte[]{}, 1);
                                break;
                        }
                        break;
                    case "接收1+接收2":
                    case "RX1+RX2":
                        switch (title) {
                            // 输出1 has no break, so it falls through to the Output 1 branch, and
                            // 输出2 likewise falls through to Output 2.
                            case "输出1":

                            case "Output 1":
                                sendRawData(new byte[]{}, 1);
                                break;
                            case "输出2":

                            case "Output 2":
                                sendRawData(new byte[]{}, 1);
                                break;
                        }
                        break;
                    case "接收+时间码":
                    case "RX+TC":
                        sendRawData(new byte[]{}, 1);
                        break;
                    case "全部(单声道)":
                    case "All(Mono)":
                        sendRawData(new byte[]{}, 1);
                        break;
                    case "全部(立体声)":
                    case "All(Stereo)":
                        sendRawData(new byte[]{}, 1);
                        break;
                    case "监听":
                    case "Monitor":
                        sendRawData(new byte[]{}, 1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Stops the bar decay while the dialog is open. The next progress update restarts it
        // through startPolling.
        stopTimersAndSend("6");
        selectDialog.show();
    }



    //监听显示频率通道电量的变化
    private void subscribeNodeLiveData(ProvisionedMeshNode meshNode) {
        // Returns immediately once this node's observers exist, so the same owner never gets
        // duplicate observers on the same channels.
        if (!needsSubscription) {
            return;
        }
        needsSubscription = false;
        AppLog.i("TAG", meshNode.getUnicastAddress() + "");
        //接收的时间
        PlayTimer.getInstance().getPlayState("RxTime" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setRx1Timer(integer);
            }
        });
        // Tx1Time feeds the tx1Time view through setRx2Timer.
        PlayTimer.getInstance().getPlayState("Tx1Time" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setRx2Timer(integer);
            }
        });
        //TX1的信号强度
        PlayTimer.getInstance().getPlayState("TX1_Signal" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setRx1Level(integer);
            }
        });
        // Tx2Time feeds the tx2Time view through setRx1Label.
        PlayTimer.getInstance().getPlayState("Tx2Time" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setRx1Label(integer);
            }
        });
        //TX2的信号强度
        PlayTimer.getInstance().getPlayState("TX2_Signal" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setRx2Level(integer);
            }
        });
        //输出1模式
        PlayTimer.getInstance().getPlayState("Output1Mode" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setOutput1Mode(integer);
            }
        });
        //输出1增益
        PlayTimer.getInstance().getPlayState("Output1Gain" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setOutput1Gain(integer);
            }
        });
        //输出2模式
        PlayTimer.getInstance().getPlayState("Output2Mode" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setOutput2Mode(integer);
            }
        });
        //输出2增益
        PlayTimer.getInstance().getPlayState("Output2Gain" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setOutput2Gain(integer);
            }
        });
        //监听模式
        PlayTimer.getInstance().getPlayState("MonitorMode" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                setMonitorMode(integer);
            }
        });
        //监听增益
        PlayTimer.getInstance().getPlayState("MonitorVolume" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setMonitorVolume(integer);
            }
        });

        // Any progress value counts as fresh data. It resets the timeout count, sets
        // waitingResponse so the poll switches to per-transmitter queries, and restarts the decay
        // timer if it was stopped.
        PlayTimer.getInstance().getPlayState("Tx1Progress" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAGH", integer + "");
                int tt = integer;
                sendCounter = 0;
                waitingResponse = true;
                dataReady = true;
                dataEnabled = false;
                startPolling();
                // Non-zero values below 15 are raised by 15, e.g. 5 → 20; 0 and values of 15 or
                // more pass unchanged.
                if (integer != 0 && integer < 15) {
                    tt = integer + 15;
                }
                // The bar only ever jumps up here; decreases come from the decay timer, e.g. a
                // value of 20 falls to 0 in ten 30 ms steps.
                if (tt > rx1Progress) {
                    rx1Progress = tt;
                    contentBinding.tx1LevelBar.setProgress(rx1Progress);
                }
            }
        });
        PlayTimer.getInstance().getPlayState("Tx2Progress" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAGH", integer + "");
                int tt = integer;
                sendCounter = 0;
                waitingResponse = true;
                dataReady = true;
                dataEnabled = false;
                startPolling();
                // TX2 uses an offset of 10 for values 1-9, e.g. 4 → 14, and the same raise-only
                // rule as TX1.
                if (integer != 0 && integer < 10) {
                    tt = integer + 10;
                }
                if (tt > rx2Progress) {
                    rx2Progress = tt;
                    contentBinding.tx2LevelBar.setProgress(rx2Progress);
                }
            }
        });

        PlayTimer.getInstance().getPlayState("AllByte" + meshNode.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String integer) {
                AppLog.i("TAGGG",""+integer);
            }
        });

        //Byte0
        PlayTimer.getInstance().getPlayState("Byte0" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAG-NCAV", "Byte0 = " + integer);
                // The bits are joined with bit 0 as the leftmost, most significant binary digit.
                // Bits 0-1 give the output 1 mode, e.g. bit0=1 and bit1=0 → "10" → 2. Bits 2-7
                // give the gain as 0-63, of which setOutput1Gain accepts 0-40.
                Integer bit0 = MeshUtils.getBit(integer, 0);
                Integer bit1 = MeshUtils.getBit(integer, 1);
                String btOutput1Mode = bit0 + "" + bit1;
                int mm = Integer.parseInt(btOutput1Mode, 2);
                // Posting on Output1Mode reaches the observer registered above, which calls
                // setOutput1Mode.
                PlayTimer.getInstance().getPlayState("Output1Mode" + meshNode.getUnicastAddress(), Integer.class).post(mm);
                Integer bit2 = MeshUtils.getBit(integer, 2);
                Integer bit3 = MeshUtils.getBit(integer, 3);
                Integer bit4 = MeshUtils.getBit(integer, 4);
                Integer bit5 = MeshUtils.getBit(integer, 5);
                Integer bit6 = MeshUtils.getBit(integer, 6);
                Integer bit7 = MeshUtils.getBit(integer, 7);
                String btOutput1Gain = bit2 + "" + bit3 + "" + bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                int nn = Integer.parseInt(btOutput1Gain, 2);
                PlayTimer.getInstance().getPlayState("Output1Gain" + meshNode.getUnicastAddress(), Integer.class).post(nn);
            }
        });
        // Byte1 uses the same layout as Byte0, but for the output 2 mode and gain.
        PlayTimer.getInstance().getPlayState("Byte1" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAG-NCAV", "Byte1 = " + integer);
                Integer bit0 = MeshUtils.getBit(integer, 0);
                Integer bit1 = MeshUtils.getBit(integer, 1);
                String btOutput2Mode = bit0 + "" + bit1;
                int mm = Integer.parseInt(btOutput2Mode, 2);
                PlayTimer.getInstance().getPlayState("Output2Mode" + meshNode.getUnicastAddress(), Integer.class).post(mm);
                Integer bit2 = MeshUtils.getBit(integer, 2);
                Integer bit3 = MeshUtils.getBit(integer, 3);
                Integer bit4 = MeshUtils.getBit(integer, 4);
                Integer bit5 = MeshUtils.getBit(integer, 5);
                Integer bit6 = MeshUtils.getBit(integer, 6);
                Integer bit7 = MeshUtils.getBit(integer, 7);
                String btOutput2Gain = bit2 + "" + bit3 + "" + bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                int nn = Integer.parseInt(btOutput2Gain, 2);
                PlayTimer.getInstance().getPlayState("Output2Gain" + meshNode.getUnicastAddress(), Integer.class).post(nn);
            }
        });
        PlayTimer.getInstance().getPlayState("Byte2" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleByte2Status(meshNode, integer);
            }
        });
        // Byte3 holds the monitor mode in bits 0-1 (0-3, matching the four outputOptions) and the
        // monitor volume in bits 2-7, again with bit 0 as the most significant digit.
        PlayTimer.getInstance().getPlayState("Byte3" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAG-NCAV", "Byte3 = " + integer);
                Integer bit0 = MeshUtils.getBit(integer, 0);
                Integer bit1 = MeshUtils.getBit(integer, 1);
                String btMonitorMode = bit0 + "" + bit1;
                int mm = Integer.parseInt(btMonitorMode, 2);
                PlayTimer.getInstance().getPlayState("MonitorMode" + meshNode.getUnicastAddress(), Integer.class).post(mm);
                Integer bit2 = MeshUtils.getBit(integer, 2);
                Integer bit3 = MeshUtils.getBit(integer, 3);
                Integer bit4 = MeshUtils.getBit(integer, 4);
                Integer bit5 = MeshUtils.getBit(integer, 5);
                Integer bit6 = MeshUtils.getBit(integer, 6);
                Integer bit7 = MeshUtils.getBit(integer, 7);
                String btMonitorVolume = bit2 + "" + bit3 + "" + bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                int nn = Integer.parseInt(btMonitorVolume, 2);
                PlayTimer.getInstance().getPlayState("MonitorVolume" + meshNode.getUnicastAddress(), Integer.class).post(nn);
                AppLog.i("TAG", "Byte0 bit=" + bit0 + bit1 + bit2 + bit3 + bit4 + bit5 + bit6 + bit7);
            }
        });
        // Byte4 holds an orientation flag in bit 0, a low-light time of 0-7 in bits 1-3 and a
        // luminance of 0-15 in bits 4-7. No observer in this class listens to these three
        // channels, so they are only republished.
        PlayTimer.getInstance().getPlayState("Byte4" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAG-NCAV", "Byte4 = " + integer);
                Integer bit0 = MeshUtils.getBit(integer, 0);
                PlayTimer.getInstance().getPlayState("ScreenOrientation" + meshNode.getUnicastAddress(), Integer.class).post(bit0);
                Integer bit1 = MeshUtils.getBit(integer, 1);
                Integer bit2 = MeshUtils.getBit(integer, 2);
                Integer bit3 = MeshUtils.getBit(integer, 3);
                String btLowLightTime = bit1 + "" + bit2 + "" + bit3;
                int mm = Integer.parseInt(btLowLightTime, 2);
                PlayTimer.getInstance().getPlayState("LowLightTime" + meshNode.getUnicastAddress(), Integer.class).post(mm);
                Integer bit4 = MeshUtils.getBit(integer, 4);
                Integer bit5 = MeshUtils.getBit(integer, 5);
                Integer bit6 = MeshUtils.getBit(integer, 6);
                Integer bit7 = MeshUtils.getBit(integer, 7);
                String btScreenLuminance = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                int nn = Integer.parseInt(btScreenLuminance, 2);
                PlayTimer.getInstance().getPlayState("ScreenLuminance" + meshNode.getUnicastAddress(), Integer.class).post(nn);
            }
        });
        PlayTimer.getInstance().getPlayState("Byte5" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Byte5 holds an auto-screen-off value of 0-7 in bits 1-3 and a battery type of
                // 0-15 in bits 4-7, each republished under its own key.
                AppLog.i("TAG-NCAV", "Byte5 = " + integer);
                MeshUtils.getBit(integer, 0);
                Integer bit1 = MeshUtils.getBit(integer, 1);
                Integer bit2 = MeshUtils.getBit(integer, 2);
                Integer bit3 = MeshUtils.getBit(integer, 3);
                String btAuto_Screen_Off = bit1 + "" + bit2 + "" + bit3;
                int mm = Integer.parseInt(btAuto_Screen_Off, 2);
                PlayTimer.getInstance().getPlayState("Auto_Screen_Off" + meshNode.getUnicastAddress(), Integer.class).post(mm);
                Integer bit4 = MeshUtils.getBit(integer, 4);
                Integer bit5 = MeshUtils.getBit(integer, 5);
                Integer bit6 = MeshUtils.getBit(integer, 6);
                Integer bit7 = MeshUtils.getBit(integer, 7);
                String btBattery_Types = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                int nn = Integer.parseInt(btBattery_Types, 2);
                PlayTimer.getInstance().getPlayState("Battery_Types" + meshNode.getUnicastAddress(), Integer.class).post(nn);
            }
        });
        PlayTimer.getInstance().getPlayState("Byte6" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAG-NCAV", "Byte6 = " + integer);
                // Byte6 is forwarded unchanged as RxTime, which setRx1Timer displays.
                PlayTimer.getInstance().getPlayState("RxTime" + meshNode.getUnicastAddress(), Integer.class).post(integer);
            }
        });
        PlayTimer.getInstance().getPlayState("Byte7" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Byte7 holds a language flag in bit 0 and a battery status of 0-127 in bits 1-7.
                // For example, bits 1..7 = 0,0,0,0,1,0,1 give "0000101" → 5.
                AppLog.i("TAG-NCAV", "Byte7 = " + integer);
                Integer bit0 = MeshUtils.getBit(integer, 0);
                PlayTimer.getInstance().getPlayState("Device_Language" + meshNode.getUnicastAddress(), Integer.class).post(bit0);
                //Battery_Status
                Integer bit1 = MeshUtils.getBit(integer, 1);
                Integer bit2 = MeshUtils.getBit(integer, 2);
                Integer bit3 = MeshUtils.getBit(integer, 3);
                Integer bit4 = MeshUtils.getBit(integer, 4);
                Integer bit5 = MeshUtils.getBit(integer, 5);
                Integer bit6 = MeshUtils.getBit(integer, 6);
                Integer bit7 = MeshUtils.getBit(integer, 7);
                String btBattery_Status = bit1 + "" + bit2 + "" + bit3 + "" + bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                int nn = Integer.parseInt(btBattery_Status, 2);
                PlayTimer.getInstance().getPlayState("Battery_Status" + meshNode.getUnicastAddress(), Integer.class).post(nn);
            }
        });
        // TX1_Byte0 carries the signal, timecode and link bits that handleTx1Status decodes;
        // TX1_Byte1 is forwarded as Tx1Time.
        PlayTimer.getInstance().getPlayState("TX1_Byte0" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleTx1Status(meshNode, integer);
            }
        });
        PlayTimer.getInstance().getPlayState("TX1_Byte1" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAG-NCAV", integer+"");
                PlayTimer.getInstance().getPlayState("Tx1Time" + meshNode.getUnicastAddress(), Integer.class).post(integer);
            }
        });
        // TX2_Byte0 and TX2_Byte1 mirror the TX1 pair for the second transmitter.
        PlayTimer.getInstance().getPlayState("TX2_Byte0" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleTx2Status(meshNode, integer);
            }
        });
        PlayTimer.getInstance().getPlayState("TX2_Byte1" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.i("TAG-NCAV", integer+"");
                PlayTimer.getInstance().getPlayState("Tx2Time" + meshNode.getUnicastAddress(), Integer.class).post(integer);
            }
        });
        // Freq_Antennae_Byte0-2 fill the three slices of statusBuffer1, and Byte3-5 fill those of
        // statusBuffer2. The low, mid and high names do not follow slice order: Byte1 writes the
        // middle slice and Byte2 writes the last one.
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateStatusBuffer1Low(integer);
            }
        });
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateStatusBuffer1High(integer);
            }
        });
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateStatusBuffer1Mid(integer);
            }
        });
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte3" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateStatusBuffer2Low(integer);
            }
        });
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte4" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateStatusBuffer2High(integer);
            }
        });
        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte5" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateStatusBuffer2Mid(integer);
            }
        });
        // The posted value is a device address. It is marked 0 in deviceStatusMap, 1 is posted on
        // that address's on_line channel, and waiting restarts with a zero count.
        PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                deviceStatusMap.put(s,0);
                PlayTimer.getInstance().getPlayState("on_line" + s, Integer.class).post(1);
                sendCounter = 0;
                waitingResponse = true;
            }
        });
        PlayTimer.getInstance().getPlayState("On_Line_data",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String integer) {
                // Replaces the whole map, not merging into it, with the JSON parsed from
                // On_Line_data, the channel onDestroy writes.
                deviceStatusMap = MeshUtils.parseJsonIntMap(integer);
            }
        });
        PlayTimer.getInstance().getPlayState("Connect_Status" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
            }
        });
        // Rebuilds the title from stored preferences. With a stored alias it shows the formatted
        // node name, "-" and the alias; otherwise it shows the formatted stored device name. The
        // posted value itself is only logged.
        PlayTimer.getInstance().getPlayState("Node_Alias" + meshNode.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AppLog.w("Alias", "" + s);
                final String alias = MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
                final String deviceName = MeshApplication.otherDataPrefs.getString(meshNode.getUnicastAddress() + "", null);
                binding.nodeName.setText(alias != null ? MeshUtils.formatNodeName(meshNode.getNodeName()) + "-" + alias : MeshUtils.formatNodeName(deviceName));
            }
        });
        PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer address) {
                // The Integer address is unboxed for the comparison, and requests for the selected
                // node itself are ignored.
                if (address != meshNode.getUnicastAddress()) {
                    ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(address);
                    AppLog.i("TAG-VM", address + "" + meshNode.getUnicastAddress());
                    // The node is looked up by address, and every name branch sends the same empty
                    // channel-0 payload to that address.
                    switch (node.getNodeName()) {
                        case "SD100":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        case "VM40":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        case "BooMax":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        default:
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                    }
                }
            }
        });
        PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer address) {
                // Same handling as stopGetProgress for other nodes, with two more name branches
                // that also send the empty payload.
                if (address != meshNode.getUnicastAddress()) {
                    ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(address);
                    AppLog.i("TTAAGG",address + "");
                    switch (node.getNodeName()) {
                        case "SD100":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        case "Seekcom S1":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        case "Seekcom S2":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        case "VM40":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        case "BooMax":
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                        default:
                            sendRawDataToAddress(new byte[]{}, 0, address);
                            break;
                    }
                }
            }
        });

    }

    public final void setRx1Timer(Integer value) {
        // Shows value × 4 formatted by MeshUtils.formatMinutesHoursShort, e.g. a value of 15 is
        // passed as 60.
        contentBinding.rxTime.setText(MeshUtils.formatMinutesHoursShort(value * 4));
    }

    public final void setRx2Timer(Integer value) {
        contentBinding.tx1Time.setText(MeshUtils.formatMinutesHoursShort(value * 4));
    }

    public final void setRx1Label(Integer value) {
        contentBinding.tx2Time.setText(MeshUtils.formatMinutesHoursShort(value * 4));
    }

    public final void setRx1Level(Integer value) {
        // Values above 4 are ignored and leave the icon unchanged; values up to 4 select the
        // drawable level.
        if (value > 4)
            return;
        contentBinding.tx1Signal.setImageLevel(value);
    }

    public final void setRx2Level(Integer value) {
        if (value > 4)
            return;
        contentBinding.tx2Signal.setImageLevel(value);
    }

    public final void setOutput1Mode(Integer value) {
        // Accepts 0-2, the indices of inputOptions; other values leave the label unchanged.
        if (value > 2 || value < 0)
            return;
        contentBinding.output1Mode.setText(inputOptions.get(value));
    }

    public final void setOutput2Mode(Integer value) {
        // Accepts 0-2, the indices of monitorOptions.
        if (value > 2 || value < 0)
            return;
        contentBinding.output2Mode.setText(monitorOptions.get(value));
    }

    public final void setOutput1Gain(Integer value) {
        AppLog.i("TTAAGG", value + "");
        // The gain is stored offset by 20, so 0-40 displays -20 to +20, e.g. 25 → "+5", 20 → "0"
        // and 12 → "-8"; values outside the range are ignored.
        if (value > 40 || value < 0)
            return;
        contentBinding.output1Gain.setText((value - 20 > 0 ? "+" : "") + (value - 20) + "");
    }

    public final void setOutput2Gain(Integer value) {
        AppLog.i("TTAAGG", value + "");
        if (value > 40 || value < 0)
            return;
        contentBinding.output2Gain.setText((value - 20 > 0 ? "+" : "") + (value - 20) + "");
    }

    public final void setMonitorMode(Integer value) {
        // Accepts 0-3, the indices of the four outputOptions.
        if (value > 3 || value < 0)
            return;
        contentBinding.monitorMode.setText(outputOptions.get(value));
    }

    public final void setMonitorVolume(Integer value) {
        // Uses the same offset of 20 but has no range check, e.g. 30 → "+10" and 15 → "-5".
        contentBinding.monitorVolume.setText((value - 20 > 0 ? "+" + (value - 20) : value - 20) + "");
    }

    public final void handleTx1Status(ProvisionedMeshNode meshNode, Integer integer) {
        AppLog.i("TAG-NCAV", integer+"");
        Integer bit0 = MeshUtils.getBit(integer, 0);
        Integer bit1 = MeshUtils.getBit(integer, 1);
        Integer bit2 = MeshUtils.getBit(integer, 2);
        Integer bit3 = MeshUtils.getBit(integer, 3);
        // Bits 0-3, with bit 0 most significant, give the signal value, e.g. 0,1,0,0 → "0100" → 4,
        // which setRx1Level shows; it ignores anything above 4.
        String btRssiTX1 = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        int mm = Integer.parseInt(btRssiTX1, 2);
        PlayTimer.getInstance().getPlayState("TX1_Signal" + meshNode.getUnicastAddress(), Integer.class).post(mm);
        Integer bit4 = MeshUtils.getBit(integer, 4);
        PlayTimer.getInstance().getPlayState("TX1TimeCodeStatus" + meshNode.getUnicastAddress(), Integer.class).post(bit4);
        MeshUtils.getBit(integer, 5);
        MeshUtils.getBit(integer, 6);
        Integer bit7 = MeshUtils.getBit(integer, 7);
        // Bit 7 sets tx1Connected, which the poll reads, and toggles the offline marker; 0 shows
        // the marker and 1 hides it.
        tx1Connected = (bit7 == 1);
        switch (bit7) {
            case 0:
                contentBinding.tx1Offline.setVisibility(View.VISIBLE);
                break;
            case 1:
                contentBinding.tx1Offline.setVisibility(View.GONE);
                break;
        }
    }

    public final void handleTx2Status(ProvisionedMeshNode meshNode, Integer integer) {
        AppLog.i("TAG-NCAV", integer+"");
        Integer bit0 = MeshUtils.getBit(integer, 0);
        Integer bit1 = MeshUtils.getBit(integer, 1);
        Integer bit2 = MeshUtils.getBit(integer, 2);
        Integer bit3 = MeshUtils.getBit(integer, 3);
        // Bits 0-3 give the TX2 signal value, shown by setRx2Level.
        String btRssiTX2 = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        int mm = Integer.parseInt(btRssiTX2, 2);
        PlayTimer.getInstance().getPlayState("TX2_Signal" + meshNode.getUnicastAddress(), Integer.class).post(mm);
        Integer bit4 = MeshUtils.getBit(integer, 4);
        PlayTimer.getInstance().getPlayState("TX2TimeCodeStatus" + meshNode.getUnicastAddress(), Integer.class).post(bit4);
        MeshUtils.getBit(integer, 5);
        MeshUtils.getBit(integer, 6);
        Integer bit7 = MeshUtils.getBit(integer, 7);
        // Bit 7 sets tx2Connected and toggles the TX2 offline marker in the same way.
        tx2Connected = (bit7 == 1);
        switch (bit7) {
            case 0:
                contentBinding.tx2Offline.setVisibility(View.VISIBLE);
                break;
            case 1:
                contentBinding.tx2Offline.setVisibility(View.GONE);
                break;
        }
    }


    public final void handleByte2Status(ProvisionedMeshNode meshNode, Integer integer) {
        AppLog.i("TAG-NCAV", "Byte2 = " + integer);
        Integer bit0 = MeshUtils.getBit(integer, 0);
        Integer bit1 = MeshUtils.getBit(integer, 1);
        Integer bit2 = MeshUtils.getBit(integer, 2);
        Integer bit3 = MeshUtils.getBit(integer, 3);
        // Bits 0-3 give an LED luminance of 0-15, e.g. 1,1,1,1 → 15.
        String btBtHowTX22 = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        int mm = Integer.parseInt(btBtHowTX22, 2);
        PlayTimer.getInstance().getPlayState("LEDLuminance" + meshNode.getUnicastAddress(), Integer.class).post(mm);
        //Receive2Status
        Integer bit4 = MeshUtils.getBit(integer, 4);
        PlayTimer.getInstance().getPlayState("Receive2Status" + meshNode.getUnicastAddress(), Integer.class).post(bit4);
        //Receive1Status
        Integer bit5 = MeshUtils.getBit(integer, 5);
        PlayTimer.getInstance().getPlayState("Receive1Status" + meshNode.getUnicastAddress(), Integer.class).post(bit5);
        //TX2ConnectStatus
        Integer bit6 = MeshUtils.getBit(integer, 6);
        // Byte2 sets both link flags as well, so whichever of Byte2 or a TX*_Byte0 update arrives
        // last decides which queries the poll sends.
        tx2Connected = (bit6 == 1);
        PlayTimer.getInstance().getPlayState("TX2ConnectStatus" + meshNode.getUnicastAddress(), Integer.class).post(bit6);
        //TX1ConnectStatus
        Integer bit7 = MeshUtils.getBit(integer, 7);
        tx1Connected = (bit7 == 1);
        PlayTimer.getInstance().getPlayState("TX1ConnectStatus" + meshNode.getUnicastAddress(), Integer.class).post(bit7);
        AppLog.i("TAG", "Byte1 bit=" + bit0 + bit1 + bit2 + bit3 + bit4 + bit5 + bit6 + bit7);
    }

    public final void updateStatusBuffer1Low(Integer value) {
        AppLog.i("TAG-NCAV", value + "");
        Integer bit0 = MeshUtils.getBit(value, 0);
        Integer bit1 = MeshUtils.getBit(value, 1);
        Integer bit2 = MeshUtils.getBit(value, 2);
        Integer bit3 = MeshUtils.getBit(value, 3);
        Integer bit4 = MeshUtils.getBit(value, 4);
        Integer bit5 = MeshUtils.getBit(value, 5);
        Integer bit6 = MeshUtils.getBit(value, 6);
        Integer bit7 = MeshUtils.getBit(value, 7);


        // Each nibble becomes a decimal number with its first bit most significant, e.g. bits 0-3
        // = 0,0,0,1 → 1 and bits 4-7 = 0,0,1,0 → 2, which together give "12".
        String low = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        String high = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
        int l = Integer.parseInt(low, 2);
        int h = Integer.parseInt(high, 2);
        // Overwrites positions 0-1. An end index past the current length is allowed, so on the
        // initially empty buffer this simply inserts.
        statusBuffer1.replace(0, 2, l + "" + h);
        // A nibble value of 10-15 produces three or four characters instead of two and shifts the
        // later slices; this cap then trims the text back to seven characters.
        if (statusBuffer1.length() > 7) {
            statusBuffer1.replace(7, statusBuffer1.length(), "");
        }
        contentBinding.frequency1.setText(statusBuffer1);
    }

    public final void updateStatusBuffer1High(Integer value) {
        AppLog.i("TAG-NCAV", value + "");
        Integer bit0 = MeshUtils.getBit(value, 0);
        Integer bit1 = MeshUtils.getBit(value, 1);
        Integer bit2 = MeshUtils.getBit(value, 2);
        Integer bit3 = MeshUtils.getBit(value, 3);
        Integer bit4 = MeshUtils.getBit(value, 4);
        Integer bit5 = MeshUtils.getBit(value, 5);
        Integer bit6 = MeshUtils.getBit(value, 6);
        Integer bit7 = MeshUtils.getBit(value, 7);


        String low = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        String high = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
        int l = Integer.parseInt(low, 2);
        int h = Integer.parseInt(high, 2);
        // Writes "l.h" over positions 2-4, e.g. 3 and 4 → "3.4". Because StringBuffer.replace
        // throws when the start exceeds the length, the first slice must already be present. A
        // full example: "12" + "3.4" + "56" → "123.456".
        statusBuffer1.replace(2, 5, l + "." + h);
        if (statusBuffer1.length() > 7) {
            statusBuffer1.replace(7, statusBuffer1.length(), "");
        }
        contentBinding.frequency1.setText(statusBuffer1);
    }

    public final void updateStatusBuffer1Mid(Integer value) {
        AppLog.i("TAG-NCAV", value + "");
        Integer bit0 = MeshUtils.getBit(value, 0);
        Integer bit1 = MeshUtils.getBit(value, 1);
        Integer bit2 = MeshUtils.getBit(value, 2);
        Integer bit3 = MeshUtils.getBit(value, 3);
        Integer bit4 = MeshUtils.getBit(value, 4);
        Integer bit5 = MeshUtils.getBit(value, 5);
        Integer bit6 = MeshUtils.getBit(value, 6);
        Integer bit7 = MeshUtils.getBit(value, 7);


        String low = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        String high = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
        int l = Integer.parseInt(low, 2);
        int h = Integer.parseInt(high, 2);
        // Writes positions 5-6 and needs at least five characters already in the buffer.
        statusBuffer1.replace(5, 7, l + "" + h);
        if (statusBuffer1.length() > 7) {
            statusBuffer1.replace(7, statusBuffer1.length(), "");
        }
        contentBinding.frequency1.setText(statusBuffer1);
    }

    public final void updateStatusBuffer2Low(Integer value) {
        AppLog.i("TAG-NCAV", value + "");
        Integer bit0 = MeshUtils.getBit(value, 0);
        Integer bit1 = MeshUtils.getBit(value, 1);
        Integer bit2 = MeshUtils.getBit(value, 2);
        Integer bit3 = MeshUtils.getBit(value, 3);
        Integer bit4 = MeshUtils.getBit(value, 4);
        Integer bit5 = MeshUtils.getBit(value, 5);
        Integer bit6 = MeshUtils.getBit(value, 6);
        Integer bit7 = MeshUtils.getBit(value, 7);


        String low = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        String high = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
        int l = Integer.parseInt(low, 2);
        int h = Integer.parseInt(high, 2);
        // Same slicing as statusBuffer1, applied to statusBuffer2 and shown in frequency2.
        statusBuffer2.replace(0, 2, l + "" + h);
        if (statusBuffer2.length() > 7) {
            statusBuffer2.replace(7, statusBuffer2.length(), "");
        }
        contentBinding.frequency2.setText(statusBuffer2);
    }

    public final void updateStatusBuffer2High(Integer value) {
        AppLog.i("TAG-NCAV", value + "");
        Integer bit0 = MeshUtils.getBit(value, 0);
        Integer bit1 = MeshUtils.getBit(value, 1);
        Integer bit2 = MeshUtils.getBit(value, 2);
        Integer bit3 = MeshUtils.getBit(value, 3);
        Integer bit4 = MeshUtils.getBit(value, 4);
        Integer bit5 = MeshUtils.getBit(value, 5);
        Integer bit6 = MeshUtils.getBit(value, 6);
        Integer bit7 = MeshUtils.getBit(value, 7);


        String low = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        String high = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
        int l = Integer.parseInt(low, 2);
        int h = Integer.parseInt(high, 2);
        // Middle slice of the second frequency, in the "l.h" form.
        statusBuffer2.replace(2, 5, l + "." + h);
        if (statusBuffer2.length() > 7) {
            statusBuffer2.replace(7, statusBuffer2.length(), "");
        }
        contentBinding.frequency2.setText(statusBuffer2);
    }

    public final void updateStatusBuffer2Mid(Integer value) {
        AppLog.i("TAG-NCAV", value + "");
        Integer bit0 = MeshUtils.getBit(value, 0);
        Integer bit1 = MeshUtils.getBit(value, 1);
        Integer bit2 = MeshUtils.getBit(value, 2);
        Integer bit3 = MeshUtils.getBit(value, 3);
        Integer bit4 = MeshUtils.getBit(value, 4);
        Integer bit5 = MeshUtils.getBit(value, 5);
        Integer bit6 = MeshUtils.getBit(value, 6);
        Integer bit7 = MeshUtils.getBit(value, 7);


        String low = bit0 + "" + bit1 + "" + bit2 + "" + bit3;
        String high = bit4 + "" + bit5 + "" + bit6 + "" + bit7;
        int l = Integer.parseInt(low, 2);
        int h = Integer.parseInt(high, 2);
        // Last two digits of the second frequency.
        statusBuffer2.replace(5, 7, l + "" + h);
        if (statusBuffer2.length() > 7) {
            statusBuffer2.replace(7, statusBuffer2.length(), "");
        }
        contentBinding.frequency2.setText(statusBuffer2);
    }


    private void startPolling() {
            // Used by the progress observers; only starts the decay timer when none exists.
            schedulePollingTask();
    }

    private void schedulePollingTask() {
        // Every 30 ms the Timer thread posts to the UI thread, which shows each bar's current
        // value and then lowers it by 2 while it is positive. An odd value such as 21 steps down
        // to 1 and then to -1.
        if (progressTimer == null) {
            progressTimer = new Timer();
            TimerTask KickProgressTask = new TimerTask() {
                @Override
                public void run() {
                    NodeConfigurationActivity_WM500_RX.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentBinding.tx1LevelBar.setProgress(rx1Progress);
                            if (rx1Progress > 0) {
                                rx1Progress -= 2;
                            }
                            contentBinding.tx2LevelBar.setProgress(rx2Progress);
                            if (rx2Progress > 0) {
                                rx2Progress -= 2;
                            }
                        }
                    });
                }
            };
            // Both the first delay and the period are 30 ms.
            progressTimer.schedule(KickProgressTask, 30, 30);
        }
    }

    public final void initOutputOptions() {
        // List order defines the MonitorMode index decoded from Byte3.
        outputOptions.add(getString(R.string.RX1));
        outputOptions.add(getString(R.string.RX2));
        outputOptions.add(getString(R.string.All_Mono));
        outputOptions.add(getString(R.string.All_Stereo));
    }

    public final void initInputOptions() {
        // List order defines the Output1Mode index.
        inputOptions.add(getString(R.string.RX1));
        inputOptions.add(getString(R.string.RX1_RX2));
        inputOptions.add(getString(R.string.RX_TC));
    }

    public final void initMonitorOptions() {
        // List order defines the Output2Mode index.
        monitorOptions.add(getString(R.string.RX2));
        monitorOptions.add(getString(R.string.RX1_RX2));
        monitorOptions.add(getString(R.string.monitor));
    }

    private void stopTimersAndSend(String message) {
        // The label is only logged. Sends an empty payload and stops the decay timer; it is called
        // before leaving the screen and before opening dialogs.
        AppLog.v("TAG", message + "");
        sendRawData(new byte[]{}, 0);

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void autoConnectProxy() {
        try{
        // Starts a CONNECT scan only when not connected, both permissions are granted and the
        // connection state is ready. Exceptions are swallowed, leaving the poll's next attempt ten
        // ticks later.
        if (!connectionModel.getConnection().getState().isConnected()) {
            if (MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this)) {
                if (connectionModel.getConnection().getState().isReady()) {
                    if (!connectionModel.getConnection().getState().isConnected()) {
                        connectionModel.getConnection().startScan(BleCommand.CONNECT);
                    }
                }
            }
        }
        } catch (Exception e) {

        }

    }

    private void scheduleDialogDismissCheck(CustomDialog dialog) {
        // Checks once a second on a Timer thread: it sets dataReady and, once the gain dialog is
        // no longer showing, cancels itself and sends the default payload from that Timer thread.
        // It keeps firing while the dialog stays open.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.d("TAG", "set data");
                dataReady = true;
                if (dialog != null && !dialog.isShowing()) {
                    timer.cancel();
                    sendDefaultData();
                }
            }
        }, 1000l, 1000l);
    }

    private void scheduleUserAddDismissCheck() {
        // Same check for the selection dialog, read through the selectDialog field at every tick.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.d("TAG", "set data");
                dataReady = true;
                if (selectDialog != null && !selectDialog.isShowing()) {
                    timer.cancel();
                    sendDefaultData();
                }
            }
        }, 1000l, 1000l);
    }

    private void sendDefaultData() {
        // The default payload is the empty array on channel 0.
        sendRawData(new byte[]{}, 0);
    }

    /**
     * Builds a seek-bar gain editor for type 7 (output 1 gain), 8 (output 2 gain) or 12 (monitor
     * volume), as chosen by the click handlers.
     */
    private void showGainDialog(final int type, final TextView textView){
        View view = View.inflate(this, R.layout.dialog_set_gain_progress, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);

        // Stops the bar decay first, then starts the watcher that sends the default payload after
        // the dialog closes.
        stopTimersAndSend("5");
        scheduleDialogDismissCheck(dialog);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        // The seek bar spans 0-40 and holds the displayed value plus 20, e.g. text "-5" → progress
        // 15.
        seekBar.setMax(40);
        TextView tv_text = view.findViewById(R.id.text);
        // Integer.parseInt accepts a leading + or -, so the "+5" written by the setters parses as
        // 5.
        int p = Integer.parseInt(textView.getText().toString().replace("", "") );
        // Types other than 12 prefix positive values with "+"; the monitor branch shows the number
        // as parsed.
        if(type!=12) {
            tv_text.setText((p > 0 ? "+" : "") + p + "");
        }else {
            tv_text.setText(p + "");
        }
        seekBar.setProgress(p+20);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(type!=12) {
                    // The live label uses the same offset of 20, e.g. progress 27 → "+7".
                    tv_text.setText((seekBar.getProgress() - 20 > 0 ? "+" : "") + (seekBar.getProgress() - 20) + "");
                }else {
                    tv_text.setText((seekBar.getProgress() - 20 > 0 ? "+" + (seekBar.getProgress() - 20) : seekBar.getProgress() - 20 + ""));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touchingSeekBar = false;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A command is sent only when the user releases the bar: the type byte followed by
                // the raw 0-40 progress, on channel 1. For example, output 1 set to +5 sends
                // {0x07, 25}.
                switch (type){
                    case 7:
                        sendRawData(new byte[]{0x07,(byte) seekBar.getProgress()},1);
                        break;
                    case 8:
                        sendRawData(new byte[]{0x08,(byte) seekBar.getProgress()},1);
                        break;
                    case 12:
                        sendRawData(new byte[]{0x0C,(byte) seekBar.getProgress()},1);
                        break;
                }
            }
        });
    }


    private void onBackClicked(View ignore) {
        // Sends the empty payload and stops the decay timer before finishing.
        stopTimersAndSend("1");
        finish();
    }

    private void onNextClicked(final View view) {
        // Also stops the poll and sets stateCounter to -1 before opening the settings screen;
        // onResume restarts the poll on return.
        stopTimersAndSend("2");
        stateCounter = -1;
        handler.removeCallbacks(pollRunnable);
        startActivity(new Intent(this, NodeDataSetActivity_WM500_RX.class));
    }

    private void onMonitorSelectClicked(View ignore) {
        // Forwards to the output 1 row, which opens the selection dialog.
        contentBinding.output1Layout.performClick();
    }

    private void onOutputSelectClicked(View ignore) {
        // Returns early unless MeshUtils.isClickAccepted() allows the click.
        if(!MeshUtils.isClickAccepted()){
            return;
        }
        // The title view's transition name becomes the dialog title that onSelect matches against.
        showSelectionDialog(contentBinding.output1Title.getTransitionName(), inputOptions, contentBinding.output1Mode);

    }

    private void onGain1Clicked(View ignore) {
        if(!MeshUtils.isClickAccepted()){
            return;
        }
         // Type 7 edits the output 1 gain shown in output1Gain.
         showGainDialog(7,contentBinding.output1Gain);
    }

    private void onTx1Clicked(View ignore) {
        contentBinding.output2Layout.performClick();
    }

    private void onInputSelectClicked(View ignore) {
        if(!MeshUtils.isClickAccepted()){
            return;
        }
        // Output 2 uses monitorOptions, the same list setOutput2Mode displays.
        showSelectionDialog(contentBinding.output2Title.getTransitionName(), monitorOptions, contentBinding.output2Mode);

    }

    private void onGain2Clicked(View ignore) {
        if(!MeshUtils.isClickAccepted()){
            return;
        }
        // Type 8 edits the output 2 gain.
        showGainDialog(8,contentBinding.output2Gain);
    }

    private void onMonitorClicked(View ignore) {
        contentBinding.monitorLayout.performClick();
    }

    private void onInput2Clicked(View ignore) {
        if(!MeshUtils.isClickAccepted()){
            return;
        }
        // The monitor row uses outputOptions, matching setMonitorMode.
        showSelectionDialog(contentBinding.monitorTitle.getTransitionName(), outputOptions, contentBinding.monitorMode);

    }

    private void onGainClicked(View ignore) {
        if(!MeshUtils.isClickAccepted()){
            return;
        }
        // Type 12 edits the monitor volume, whose label has no "+" handling in the initial text.
        showGainDialog(12,contentBinding.monitorVolume);
    }

    public final void onNodeSelected(final ProvisionedMeshNode meshNode) {

        // A null node closes the screen.
        if (meshNode == null) {
            finish();
            return;
        }

        if (selectedNode != null) {
            // A node with a different address re-arms needsSubscription, so observers are added
            // for the new address; the same node emitted again adds nothing.
            if (selectedNode.getUnicastAddress() != meshNode.getUnicastAddress()) {
                needsSubscription = true;
            }
        }
        selectedNode = meshNode;
        final String alias = MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
        final String deviceName = MeshApplication.otherDataPrefs.getString(meshNode.getUnicastAddress() + "", null);
        // With an alias, the raw node name is used here, whereas the Node_Alias observer formats
        // it.
        binding.nodeName.setText(alias != null ? meshNode.getNodeName() + "-" + alias : MeshUtils.formatNodeName(deviceName));
        // Shows the unicast address as hex of its address bytes, and records it as the
        // application's current address.
        binding.unicastAddress.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(meshNode.getUnicastAddress()), false));
        MeshApplication.currentAddress = meshNode.getUnicastAddress();
        // Only an empty node name shows the notice; any other name leaves it as it is.
        switch (meshNode.getNodeName()) {
            case "":

                contentBinding.emptyNameNotice.setVisibility(View.VISIBLE);
                break;
        }

        // Exceptions while subscribing are printed and not rethrown, so the rest of the selection
        // stands.
        try {
            subscribeNodeLiveData(meshNode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void onProxyStateChanged(Boolean connected) {
        // A null value changes nothing. On connect, any scan is stopped; on disconnect, both
        // timers are cancelled and cleared so they can be created again.
        if (connected != null) {
            if (connected) {
                if (connectionModel.getConnection().getState().isScanning()) {
                    connectionModel.getConnection().stopScan();
                }
            } else {

                if(connectTimer != null) {
                    connectTimer.cancel();
                }
                connectTimer = null;
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                progressTimer = null;
            }
        }
    }
}
