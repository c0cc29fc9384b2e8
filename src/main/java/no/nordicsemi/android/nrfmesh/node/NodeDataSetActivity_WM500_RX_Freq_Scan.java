/*
 * Drives a frequency-scan screen. It draws a bar chart of per-frequency values, lets the user pick
 * two frequencies into a pair of inputs, and runs a sync dialog that sends a mode command to the
 * selected mesh node. setFrequencyRange sizes the label and value arrays that scanRunnable fills
 * with random values every 1.5 s and updateChart redraws from. While resumed, pollRunnable ticks
 * each second: it sends an empty payload to the node until a Device_Received event sets isReady,
 * or it re-observes connection state when the link is down. Confirming the sync dialog sends a
 * command and starts a SyncThread, which reports results in the dialog's list and sets
 * isCancelRequested so the next confirm closes it. nodeStatusMap is loaded from the On_Line_data
 * PlayTimer state and written back to it in onDestroy.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.CustomBarChart;

import unnamed.AppLog;
import unnamed.BaseMeshActivity;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.FrequencyAdapter;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeDataSetFreqScanBinding;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;
import unnamed.SyncItem;
import unnamed.SyncListAdapter;

public class NodeDataSetActivity_WM500_RX_Freq_Scan extends BaseMeshActivity {
    /**
     * Sync modes that SyncThread tests: TIMECODE_SYNC runs its first phase, INFRARED_SYNC its
     * second, and WIRELESS_INFRARED_SYNC both; both dialog entry points here pass
     * WIRELESS_INFRARED_SYNC.
     */
    static final int TIMECODE_SYNC = 1;
    static final int INFRARED_SYNC = 2;
    static final int WIRELESS_INFRARED_SYNC = 3;

    /**
     * Nineteen offset labels from +18 down to -18 in steps of 2, with "0" at index 9.
     */
    public final List offsets = new ArrayList<String>() {{
        add("+18");
        add("+16");
        add("+14");
        add("+12");
        add("+10");
        add("+8");
        add("+6");
        add("+4");
        add("+2");
        add("0");
        add("-2");
        add("-4");
        add("-6");
        add("-8");
        add("-10");
        add("-12");
        add("-14");
        add("-16");
        add("-18");
    }};
    public String tag = NodeDataSetActivity_WM500_RX_Freq_Scan.class.getSimpleName();
    public NodeDataSetFreqScanBinding binding;
    public boolean isSyncing = false;
    public boolean isSyncRequested = false;
    /**
     * Inclusive bounds of the current range; a reading for frequency f is stored at index f -
     * minFrequency, so index 0 is minFrequency. These defaults are replaced by setFrequencyRange
     * in onCreate before any use.
     */
    public int minFrequency = 0;
    public int maxFrequency = 10;
    public Random random = new Random();
    public Handler handler = new Handler();
    /**
     * Runs on the main thread every 1.5 s from onCreate until onDestroy removes it; onStop does
     * not stop it.
     */
    public Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before the work keeps the 1.5 s cadence independent of how long the
            // chart rebuild takes.
            handler.postDelayed(this, 1500);
            // Values fall in 0..69, below the chart's top y label of 80.
            int rssi = random.nextInt(70);
            // Picks a frequency uniformly in the inclusive range; with range "1" (510..595),
            // nextInt(86) gives 0..85, plus 510, so the index f - minFrequency stays inside the
            // 86-slot array.
            int frequency = random.nextInt((maxFrequency - minFrequency) + 1) + minFrequency;
            frequencyValues[frequency - minFrequency] = rssi;
            updateChart(frequencyLabels, frequencyValues);
        }
    };
    public String[] frequencyLabels;
    public int[] frequencyValues;
    public LinearLayout chartContainer;
    public FrequencyAdapter adapter;
    /**
     * Shared with FrequencyAdapter; bar clicks add to it and every chart rebuild empties it.
     */
    public List itemList = new ArrayList<>();
    /**
     * Flipped on each new pick; true means the latest pick went into firstInput.
     */
    public boolean isSelectingSecond = false;
    /**
     * Tick counters for pollRunnable: counterA and counterB wrap at 10, and counterC counts ticks
     * since the last Device_Received while isReady holds.
     */
    public int counterA = 0;
    public int counterB = 0;
    public int counterC = 0;
    public ProvisionedMeshNode meshNode;
    /**
     * Set by the Device_Received observer. While true, pollRunnable stops sending its empty
     * payload, and six ticks later it is cleared again.
     */
    public boolean isReady = false;
    public Handler pollHandler = new Handler();
    /**
     * Posted in onResume and removed in onStop and onDestroy; each tick is one second.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduled first, so the return in the catch block ends only this tick and not the
            // polling loop.
            pollHandler.postDelayed(this, 1000);
            try {
                if (meshManager.getConnectionStatus().isConnected()) {
                    // Sends on even ticks only. counterA runs 0..9, so while not ready an empty
                    // payload goes out every 2 s.
                    if (counterA % 2 == 0 && !isReady) sendData(new byte[]{}, 0x00);
                    counterA++;
                    if (counterA >= 10) counterA = 0;
                } else {
                    // Re-subscribes to connection state once every 10 disconnected ticks, that is
                    // every 10 s.
                    if (counterB == 0) observeDevices();
                    counterB++;
                    if (counterB >= 10) counterB = 0;
                }
                if (isReady) {
                    counterC++;
                }
                // After six ready ticks (about 6 s) with no new Device_Received, readiness lapses
                // and pinging resumes. The node's map entry then becomes its address times 3; for
                // example, address 5 stores 15.
                if (counterC >= 6) {
                    isReady = false;
                    counterC = 0;
                    new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
                    AppLog.d("TTAAGG", "" + meshNode.getUnicastAddress());
                    nodeStatusMap.put(meshNode.getUnicastAddress(), meshNode.getUnicastAddress() * 3);
                }
            } catch (Exception ignore) {
                return;
            }
        }
    };
    /**
     * Reset by showSyncDialog and set by SyncThread when it finishes; startSync reads it to turn
     * the confirm button into a close button.
     */
    public boolean isCancelRequested = false;
    public boolean isEnabled = true;
    /**
     * Keyed by node unicast address; it is replaced wholesale from On_Line_data and posted back to
     * it in onDestroy.
     */
    public Map nodeStatusMap = new HashMap();
    public ConnectionViewModel meshViewModel;
    public ScanViewModel bluetoothViewModel;
    /**
     * Scanner results captured on each connection-state change; entries are cast to
     * ExtendedBluetoothDevice when connecting.
     */
    public List devices;
    /**
     * Fills the two inputs in turn, and clears one when its current value is tapped again.
     */
    private FrequencyAdapter.OnItemClickListener frequencyListener = new FrequencyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(String item) {
            AppLog.i("TAG", "" + item);
            // Tapping the item already in firstInput clears it and sets the flag false. The next
            // new pick toggles the flag to true and refills firstInput.
            if (item.equals(binding.firstInput.getText())) {
                binding.firstInput.setText("");
                adapter.setFirstInput("");
                isSelectingSecond = false;
            } else if (item.equals(binding.secondInput.getText())) {
                binding.secondInput.setText("");
                adapter.setSecondInput("");
                isSelectingSecond = true;
            } else {                     // 否则正常处理
                // From a fresh start, picks alternate: the first goes into firstInput, the second
                // into secondInput, and the third back into firstInput.
                isSelectingSecond = !isSelectingSecond;
                if (isSelectingSecond) {
                    binding.firstInput.setText(item);
                    adapter.setFirstInput(item);
                } else {
                    binding.secondInput.setText(item);
                    adapter.setSecondInput(item);
                }
            }
        }
    };

    /**
     * Wraps the payload in a UserAddCustomData and sends it to the currently selected node;
     * nothing is sent while disconnected.
     */
    private void sendData(byte[] data, int deviceIndex) {
        AppLog.i("SendData", Arrays.toString(data));
        if (!meshManager.getConnectionStatus().isConnected()) return;
        final UserAddCustomData message = new UserAddCustomData(data, deviceIndex);
        sendMeshMessage(message);
    }

    /**
     * Like sendData, but addressed to the given unicast address; sendMeshMessageTo drops address
     * 0.
     */
    private void sendDataToNode(byte[] data, int deviceIndex, int position) {
        AppLog.i("SendData", Arrays.toString(data));
        if (!meshManager.getConnectionStatus().isConnected()) return;
        final UserAddCustomData message = new UserAddCustomData(data, deviceIndex);
        sendMeshMessageTo(message, position);
    }

    @Override
    public void refreshViews() {
    }

    /**
     * Builds the confirm dialog with a fresh item list and SyncListAdapter, which startSync hands
     * to SyncThread for its results. Resetting isCancelRequested makes the first confirm start a
     * sync rather than close the dialog. The dialog stays non-cancelable until SyncThread
     * finishes. A type outside the three cases keeps the layout's own title.
     */
    public final void showSyncDialog(String type, int mode) {
        isCancelRequested = false;
        View contentView = View.inflate(this, R.layout.dialog_sync_confirm_cancel, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setCancelable(false);
        dialog.setView(contentView);
        ListView listView = contentView.findViewById(R.id.sync_list);
        List items = new ArrayList();
        SyncListAdapter adapter = new SyncListAdapter(items, this);
        listView.setAdapter(adapter);
        TextView title = contentView.findViewById(R.id.dialog_title);
        switch (type) {
            case "wireless":
                title.setText(getString(R.string.enter_wireless_sync_mode));
                break;
            case "sync":
                title.setText(getString(R.string.Sync_timecode_to_other_devices));
                break;
            case "infrared":
                title.setText("请将无线发射器的红外对码窗靠近接收器的无线对码窗？");
                break;
        }
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.bt_confirm).setOnClickListener(v -> startSync(dialog, type, mode, title, items, adapter, v));
    }

    /**
     * Lets the user choose wireless or infrared; either choice closes this dialog and opens the
     * confirm dialog for that type.
     */
    public final void showSyncModeDialog() {
        View view = View.inflate(this, R.layout.dialog_sync_wireless_infrared, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        view.findViewById(R.id.bt_wireless).setOnClickListener(v -> onWirelessClicked(dialog, v));
        view.findViewById(R.id.bt_infrared).setOnClickListener(v -> onInfraredClicked(dialog, v));
    }

    /**
     * Replaces the chart view with a new CustomBarChart built from the given arrays, so it must be
     * called after every change to frequencyLabels or frequencyValues.
     */
    public final void updateChart(String[] xAxisValues, int[] yAxisValues) {
        chartContainer.removeAllViews();
        // Emptying itemList drops frequencies that bar clicks picked before this rebuild.
        itemList.clear();

        String[] yAxisLabels = {"0", "20", "40", "60", "80"};
        List<int[]> dataSets = new ArrayList<>();
        dataSets.add(yAxisValues);
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.green);
        colors.add(R.color.yellow);
        colors.add(R.color.red_EE4141);

        CustomBarChart customBarChart = new CustomBarChart(this, xAxisValues, yAxisLabels, dataSets, colors);
        customBarChart.setOnItemClickListener(new CustomBarChart.OnBarClickListener() {
            @Override
            public void onBarClick(String frequency, int index) {
                // Java evaluates + left to right, so the parsed frequency and minFrequency are
                // added as integers before ".000" is appended; the resulting SyncItem is then
                // submitted to the adapter.
                itemList.add(new SyncItem(Integer.parseInt(frequency) + minFrequency + ".000", index));
                if (adapter != null) adapter.submitList(itemList);
            }
        });
        chartContainer.addView(customBarChart);
    }

    /**
     * Scans when the state is available but not ready, and connects to the first scanned device
     * when ready. Without Bluetooth or location permission it only refreshes devices.
     */
    private void onNetworkChanged(ConnectionState state) {
        devices = meshViewModel.getRepository().getScannerResults().getDevices();
        if (!MeshUtils.hasBluetoothPermission(this)) {
            return;
        }
        if (!MeshUtils.hasLocationPermission(this)) {
            return;
        }

        if (state.isAvailable()) {
            if (!state.isReady()) {
                try {
                    meshViewModel.getRepository().startScan(BleCommand.DISCONNECT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Only the first scanner result is tried; an empty list skips connecting.
                if (devices.size() > 0) {
                    bluetoothViewModel.connect(this, (ExtendedBluetoothDevice) devices.get(0), true);
                }
            }
        }
    }

    /**
     * Confirm-button handler. Once SyncThread has finished, isCancelRequested is true and this
     * press only dismisses the dialog. Otherwise it sends a two-byte command whose second byte is
     * the mode, shows the in-progress text and starts SyncThread on the dialog's list. For
     * example, wireless with mode 3 sends {0x03, 0x03}, infrared sends {0x04, 0x03}, and "sync"
     * sends nothing.
     */
    public final void startSync(CustomDialog dialog, String type, int mode, TextView statusText, List syncList, SyncListAdapter adapter, View buttonView) {
        if (isCancelRequested) {
            isCancelRequested = false;
            dialog.dismiss();
            return;
        }
        // This local Random, not the field, is passed to SyncThread to draw each result.
        Random random = new Random();
        switch (type) {
            case "wireless":
                byte[] data = {0x03, (byte) mode};
                sendData(data, 1);
                statusText.setText(getString(R.string.Wirelss_Syncing));
                break;
            case "sync":
                statusText.setText(getString(R.string.Syncing));
                break;
            case "infrared":
                byte[] infraredData = {0x04, (byte) mode};
                sendData(infraredData, 1);
                statusText.setText(getString(R.string.IR_Syncing));
                break;
        }
        new SyncThread(this, mode, syncList, adapter, random, statusText, dialog).start();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    public final void onWirelessClicked(CustomDialog dialog, View view) {
        dialog.dismiss();
        showSyncDialog("wireless", WIRELESS_INFRARED_SYNC);
    }

    public final void onInfraredClicked(CustomDialog dialog, View view) {
        dialog.dismiss();
        showSyncDialog("infrared", WIRELESS_INFRARED_SYNC);
    }

    /**
     * When MeshUtils.isClickAccepted returns false, the click opens nothing.
     */
    private void onSyncClicked(View view) {
        if (MeshUtils.isClickAccepted()) {
            showSyncModeDialog();
        }
    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    @Override
    public void clearViews() {
    }

    /**
     * Targets the node selected in meshManager. If none is selected the message is dropped, and
     * exceptions from PDU creation are printed rather than thrown.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (meshManager.getConnectionStatus().isConnected()) {
                ProvisionedMeshNode node = meshManager.getSelectedNode().getValue();
                if (node != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * position is used as the destination unicast address; 0 is skipped.
     */
    private void sendMeshMessageTo(MeshMessage message, int position) {
        try {
            if (meshManager.getConnectionStatus().isConnected() && position != 0) {
                meshManager.getMeshManagerApi().createMeshPdu(position, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removing earlier observers first keeps one subscription, even though pollRunnable calls this
     * every 10 s while disconnected.
     */
    public final void observeDevices() {
        meshViewModel.getRepository().getConnectionState().removeObservers(this);
        meshViewModel.getRepository().getConnectionState().observe(this, connectionState -> onNetworkChanged(connectionState));
    }

    /**
     * Maps a range code "0" to "7" to an inclusive frequency range and allocates arrays of length
     * max - min + 1, labelled with each whole frequency. For example, "5" gives 806..810: five
     * slots labelled "806" to "810". Fresh value arrays start at zero, so earlier readings are
     * lost. Any other code leaves the previous range and arrays in place.
     */
    public final void setFrequencyRange(String value) {
        switch (value) {
            case "0":
                minFrequency = 470;
                maxFrequency = 547;
                frequencyLabels = new String[78];
                frequencyValues = new int[78];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
            case "1":
                minFrequency = 510;
                maxFrequency = 595;
                frequencyLabels = new String[86];
                frequencyValues = new int[86];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
            case "2":
                minFrequency = 547;
                maxFrequency = 663;
                frequencyLabels = new String[117];
                frequencyValues = new int[117];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
            case "3":
                minFrequency = 595;
                maxFrequency = 698;
                frequencyLabels = new String[104];
                frequencyValues = new int[104];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
            case "4":
                minFrequency = 663;
                maxFrequency = 760;
                frequencyLabels = new String[98];
                frequencyValues = new int[98];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
            case "5":
                minFrequency = 806;
                maxFrequency = 810;
                frequencyLabels = new String[5];
                frequencyValues = new int[5];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
            case "6":
                minFrequency = 940;
                maxFrequency = 960;
                frequencyLabels = new String[21];
                frequencyValues = new int[21];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
            case "7":
                minFrequency = 960;
                maxFrequency = 1160;
                frequencyLabels = new String[201];
                frequencyValues = new int[201];
                for (int i = minFrequency; i <= maxFrequency; i++) {
                    frequencyLabels[i - minFrequency] = "" + i;
                }
                break;
        }
    }

    /**
     * Wires the three view models, the list and the chart, starts scanning, then registers
     * PlayTimer observers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeDataSetFreqScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        meshViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        bluetoothViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        initBaseActivity();
        // 初始化
        RecyclerView recyclerView = binding.recyclerView;
        adapter = new FrequencyAdapter(this, itemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(frequencyListener);
        chartContainer = binding.chartContainer;
        // The arrays must exist before updateChart and before scanRunnable first runs, because
        // both index them.
        setFrequencyRange("1");
        updateChart(frequencyLabels, frequencyValues);
        handler.post(scanRunnable);
        // SetFreq switches the range at runtime, and the chart is rebuilt at once with zeroed
        // values.
        PlayTimer.getInstance().getPlayState("SetFreq", String.class).observe(this, value -> {
            setFrequencyRange(value);
            updateChart(frequencyLabels, frequencyValues);
        });

        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.syncButton.setOnClickListener(this::onSyncClicked);
        // The node-specific observers below use meshNode, so they are registered only when a node
        // is selected at creation.
        if (meshManager.getSelectedNode().getValue() != null) {
            meshNode = meshManager.getSelectedNode().getValue();
            MeshApplication.counter = 0;
            // Each event for this node marks it present (map value 0) and restarts the six-tick
            // readiness window in pollRunnable.
            PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer unicastAddress) {
                    nodeStatusMap.put(unicastAddress, 0);
                    counterC = 0;
                    isReady = true;
                }
            });
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, jsonString -> nodeStatusMap = MeshUtils.parseJsonIntMap(jsonString));
            // Sends an empty payload to the node at the posted address; every name branch sends
            // the same message.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, position -> {
                ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(position);
                AppLog.d("TAG-VM", position + "" + meshNode.getUnicastAddress());
                switch (node.getNodeName()) {
                    case "VM40":
                    case "BooMax":
                        sendDataToNode(new byte[]{}, 0x00, position);
                        break;
                    case "SD100":
                        sendDataToNode(new byte[]{}, 0x00, position);
                        break;
                    default:
                        sendDataToNode(new byte[]{}, 0x00, position);
                        break;
                }
            });
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer position) {
                    // Skips the selected node itself; any other address gets an empty payload.
                    if (position != meshNode.getUnicastAddress()) {
                        ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(position);
                        AppLog.d("TTAAGG", "" + position);
                        switch (node.getNodeName()) {
                            case "VM40":
                            case "BooMax":
                                sendDataToNode(new byte[]{}, 0x00, position);
                                break;
                            case "SD100":
                            case "Seekcom S1":
                            case "Seekcom S2":
                                sendDataToNode(new byte[]{}, 0x00, position);
                                break;
                            default:
                                sendDataToNode(new byte[]{}, 0x00, position);
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Publishes the map for the next instance and stops both loops before teardown.
     */
    @Override
    public void onDestroy() {
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(nodeStatusMap));
        pollHandler.removeCallbacks(pollRunnable);
        handler.removeCallbacks(scanRunnable); // 移除任务 停止生成信号强度数据
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Only polling stops here; scanRunnable keeps running until onDestroy.
        pollHandler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first prevents a second copy of the loop if the callback is still queued.
        pollHandler.removeCallbacks(pollRunnable);
        pollHandler.post(pollRunnable);
        // Each resume also sends a one-byte 0x37 command to the selected node.
        sendData(new byte[]{0x37}, 0x00);
    }
}
