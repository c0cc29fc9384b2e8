/*
 * Edits one stored audio preset (gain, monitor, mute, EQ mode and five band gains, AGC, AGC grade,
 * low cut) and keeps a Bluetooth mesh connection alive while the screen is visible. onCreate loads
 * the preset list, picks the entry at the intent's position, fills the UI from it, and registers
 * observers on shared PlayTimer play states for the selected node. Selector and slider dialogs
 * write their choices back into TextViews, and saveSettings parses those texts back into the
 * AudioSettings object and persists the whole list. A one-second handler loop started in onResume
 * and removed in onStop scans or stops scanning, and times the pending window that the observers
 * open.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.NetworkFragment;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.VerticalSeekBar;

import unnamed.AppLog;
import unnamed.AudioSettings;
import unnamed.BaseActivity2;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeSetSd100PresupposeBinding;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;
import unnamed.SharedStorage;
import androidx.lifecycle.Observer;

public class NodeDataSetActivity_SD100_Presuppose_Set extends BaseActivity2 implements View.OnClickListener {
    /**
     * Log tag taken from the class's simple name.
     */
    public String tag = NodeDataSetActivity_SD100_Presuppose_Set.class.getSimpleName();
    public boolean isSyncing = false;
    public boolean isReady = false;
    /**
     * All stored presets, loaded in onCreate and written back whole by saveSettings; only the
     * entry at position is edited.
     */
    public List<AudioSettings> settingsList = new ArrayList<>();
    public NodeSetSd100PresupposeBinding binding;
    /**
     * The preset being edited; it is the same object held at settingsList[position], so edits to
     * it also change the list in memory.
     */
    public AudioSettings audioSettings = new AudioSettings();
    /**
     * Index into settingsList taken from the intent extra; defaults to 0 and must be within the
     * loaded list's bounds.
     */
    public int position = 0;
    public ScanViewModel deviceViewModel;
    public ConnectionViewModel provisionViewModel;
    /**
     * Raw list of scanned devices; onConnectionChanged casts element 0 to ExtendedBluetoothDevice.
     */
    public List connectedDevices;
    /**
     * Selected node, set in onCreate only when the view model has a selection; the observers and
     * the pending branch of pollRunnable dereference it, and they are only reachable when it was
     * set.
     */
    public ProvisionedMeshNode provisionedNode;
    /**
     * Labels for the gain and monitor slider: 31 entries, one for each progress value 0..30 of the
     * slider in showValuePicker.
     */
    public final List<String> gainList = new ArrayList<>() {{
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

    }};
    /**
     * Two labels indexed by the preset's gainRemote value (0 or 1) in populateUi.
     */
    public final List<String> modeList = new ArrayList<>();
    /**
     * On/off labels; populateUi picks index 0 when a flag is true and 1 when it is false.
     */
    public final List<String> openCloseList = new ArrayList<>();
    public final List<String> switchList = new ArrayList<>();
    /**
     * Low-cut labels read by populateUi, indexed 0..2 by the stored lowCut value.
     */
    public final List<String> eqList1 = new ArrayList<>();
    /**
     * Low-cut choices offered by onEqClick's selector dialog.
     */
    public final List<String> eqList2 = new ArrayList<>();
    /**
     * Band sliders of the custom EQ dialog; assigned each time showCustomEqDialog runs and read by
     * resetEq and saveEq, so those need the dialog to have been opened first.
     */
    public VerticalSeekBar seekBar1;
    public VerticalSeekBar seekBar2;
    public VerticalSeekBar seekBar3;
    public VerticalSeekBar seekBar4;
    public VerticalSeekBar seekBar5;
    /**
     * Counts one-second ticks while connected and wraps at 10.
     */
    public int tickCount = 0;
    /**
     * Counts ticks while disconnected and wraps at 10, so a scan attempt is made on tick 0 of each
     * ten-tick cycle, about once every ten seconds.
     */
    public int tickCount2 = 0;
    /**
     * Counts seconds since the pending window opened; at 6 the window closes.
     */
    public int tickCount3 = 0;
    /**
     * Set by SealedClassLiveDataObserver when an update for this node arrives, cleared by
     * pollRunnable after six ticks.
     */
    public boolean isPending = false;
    public Handler handler = new Handler();
    // Polls the connection: stops scanning while connected, retries scanning while disconnected
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules first, so the loop keeps running every second even if a later step in
            // this run throws.
            handler.postDelayed(this, 1000);
            if (meshManager.getConnectionStatus().isConnected()) {
                // Scanning is only needed to find a device, so it is stopped as soon as a
                // connection exists.
                if (provisionViewModel.getScannerRepository().getStateLiveData().isScanning()) {
                    provisionViewModel.getScannerRepository().stopScan();
                }

                if (tickCount % 2 == 0) {
                    if (isPending) {
                    }
                }
                tickCount++;
                if (tickCount >= 10)
                    tickCount = 0;
            } else {
                // Only the first tick of each ten-tick cycle calls tryConnectDevice, spacing scan
                // attempts about ten seconds apart.
                if (tickCount2 == 0) tryConnectDevice();
                tickCount2++;
                if (tickCount2 >= 10) {
                    tickCount2 = 0;
                }
            }
            // Counts only while pending; e.g. isPending set at second 0 reaches 6 after six ticks,
            // then the block below resets both values.
            if (isPending) tickCount3++;
            if (tickCount3 >= 6) {
                isPending = false;
                tickCount3 = 0;
                new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());
                AppLog.i("", "" + provisionedNode.getUnicastAddress());
                // Replaces the 1 written by SealedClassLiveDataObserver with three times the
                // address, e.g. address 5 becomes 15.
                addressMap.put(provisionedNode.getUnicastAddress(), provisionedNode.getUnicastAddress() * 3);
            }
        }
    };
    /**
     * Band gains are slider progress values where 12 is the centre; the dialog shows progress
     * minus 12, so 12 reads as 0 and 15 as 3.
     */
    public int band1Gain = 12;
    public int band2Gain = 12;
    public int band3Gain = 12;
    public int band4Gain = 12;
    public int band5Gain = 12;
    public boolean isFirstLoad = true;
    public TextView db_105Hz1;
    public TextView db_285Hz1;
    public TextView db_850Hz1;
    public TextView db_2_4kHz1;
    public TextView db_6_9kHz1;
    /**
     * Per-unicast-address status values, shared with other screens as JSON through the String play
     * state (read by SealedClassLiveDataObserver2, written back in onDestroy).
     */
    public Map<Integer, Integer> addressMap = new HashMap<>();
    public final List<String> valueList = new ArrayList<>() {{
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
    }};

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNetworkReady() {
    }

    public final List<String> gainModelList = new ArrayList<>();

    /**
     * Fires with an address from this node's own play state; marks that address with 1 and opens
     * the six-second pending window that pollRunnable closes.
     */
    class SealedClassLiveDataObserver implements Observer<Integer> {
        @Override
        public void onChanged(Integer deviceUpdateFinished) {
            addressMap.put(deviceUpdateFinished, 1);
            tickCount3 = 0;
            isPending = true;
        }

    }

    /**
     * Replaces addressMap wholesale with the map parsed from the shared JSON string, discarding
     * any entries held locally.
     */
    class SealedClassLiveDataObserver2 implements Observer<String> {
        @Override
        public void onChanged(String deviceUpdateFinished) {
            addressMap = MeshUtils.parseJsonIntMap(deviceUpdateFinished);
        }

    }

    /**
     * Looks up the node for the given address in the mesh network and sends it an empty custom
     * payload with key index 0; every name branch sends the same message.
     */
    class SealedClassLiveDataObserver3 implements Observer<Integer> {
        @Override
        public void onChanged(Integer da) {
            ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(da);
            AppLog.i("", "" + da + "" + provisionedNode.getUnicastAddress());
            // getNode must find a node for da, otherwise node is null and getNodeName throws.
            switch (node.getNodeName()) {
                case "VM40":
                case "BooMax": {
                    sendCustomDataToNode(new byte[]{}, 0, da);
                }
                break;
                case "SD100": {
                    sendCustomDataToNode(new byte[]{}, 0, da);
                }
                break;
                default: {
                    sendCustomDataToNode(new byte[]{}, 0, da);
                }
                break;
            }
        }

    }

    class SealedClassLiveDataObserver4 implements Observer<Integer> {
        @Override
        public void onChanged(Integer da) {
            // Skips the selected node itself; only other addresses get the empty custom payload.
            if (da != provisionedNode.getUnicastAddress()) {
                ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(da);
                AppLog.i("", "" + da);
                switch (node.getNodeName()) {
                    case "VM40":
                    case "BooMax": {
                        sendCustomDataToNode(new byte[]{}, 0, da);
                    }
                    break;
                    case "SD100":
                    case "Seekcom S1":
                    case "Seekcom S2": {
                        sendCustomDataToNode(new byte[]{}, 0, da);
                    }
                    break;
                    default: {
                        sendCustomDataToNode(new byte[]{}, 0, da);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Wraps raw bytes in a UserAddCustomData message for the selected node; nothing is sent while
     * disconnected.
     */
    private void sendCustomDataToSelf(byte[] data, int keyIndex) {
        AppLog.d("", Arrays.toString(data));

        if (!meshManager.getConnectionStatus().isConnected()) return;
        UserAddCustomData message = new UserAddCustomData(data, keyIndex);
        sendMeshMessageToSelectedNode(message);
    }

    /**
     * Same as sendCustomDataToSelf but addressed to a given unicast address.
     */
    private void sendCustomDataToNode(byte[] data, int keyIndex, int unicastAddress) {
        AppLog.d("", Arrays.toString(data));

        if (!meshManager.getConnectionStatus().isConnected()) return;
        UserAddCustomData message = new UserAddCustomData(data, keyIndex);
        sendMeshMessageToNode(message, unicastAddress);
    }

    @Override
    public void onMeshSetupDone() {
    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    /**
     * Preselects the entry whose text equals the view's current text, or the middle entry when
     * none matches (e.g. 4 entries open at index 2). The index is not advanced past a matching
     * entry, so with unique labels the preselected index equals the entry's position.
     */
    private void showSelectorDialog(String title, List<String> list, final TextView view) {
        int selectIndex = list.size() / 2;
        int index = 0;
        for (String item : list) {
            if (item.toString().equals(view.getText())) {
                selectIndex = index;
                continue;
            }
            index++;
        }
        ItemSelectDialog dialog = new ItemSelectDialog(this, title, list, selectIndex, true, true);
        dialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String content, int position) {
                // The chosen label is written straight into the TextView; saveSettings later reads
                // it back from there.
                view.setText(content);
                switch (content) {
                    case "": {
                        // This choice also opens the five-band EQ editor.
                        showCustomEqDialog();
                    }
                    break;
                }
            }
        });
        // Clears a static flag on NetworkFragment before showing the dialog.
        NetworkFragment.dialogFlag = false;
        dialog.show();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Handles the back button and the three numeric rows; the selector rows use their own
        // method-reference listeners.
        switch (v.getId()) {
            case R.id.back: {
                finish();
            }
            break;
            case R.id.gain_rl: {
                showValuePicker(binding.setGainText);
            }
            break;
            case R.id.monitor_rl: {
                showValuePicker(binding.setMonitorText);
            }
            break;
            case R.id.AGC_grade_rl: {
                showValuePicker(binding.setAgcGradeText);
            }
            break;
        }

    }

    private void setupClickListeners() {
        binding.backLayout.setOnClickListener(this);
        // The gain/monitor header toggles the two numeric rows below it.
        binding.gainMonitorRl.setOnClickListener(this::toggleAdvancedPanel);
        binding.gainRemote.setOnClickListener(this::onPresetClick);
        binding.muteRl.setOnClickListener(this::onSwitchClick);
        binding.eqRl.setOnClickListener(this::onModeClick);
        binding.agcRl.setOnClickListener(this::onPowerClick);
        binding.agcGradeRl.setOnClickListener(v -> MeshUtils.isClickAccepted());
        binding.lowCutRl.setOnClickListener(this::onEqClick);
        binding.gainRl.setOnClickListener(this);
        binding.monitorRl.setOnClickListener(this);
        binding.btCancel.setOnClickListener(this::closeScreen);
        binding.btConfirm.setOnClickListener(this::saveSettings);
        binding.agcGradeRl.setOnClickListener(this);
    }

    public final void closeScreen(View view) {
        finish();
    }

    /**
     * image1's selected state doubles as the expanded flag: selected means the gain and monitor
     * rows are visible.
     */
    private void toggleAdvancedPanel(View view) {
        if (binding.image1.isSelected()) {
            binding.image1.setSelected(false);
            binding.gainRl.setVisibility(View.GONE);
            binding.monitorRl.setVisibility(View.GONE);
        } else {
            binding.image1.setSelected(true);
            binding.gainRl.setVisibility(View.VISIBLE);
            binding.monitorRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each selector handler first asks MeshUtils.isClickAccepted and drops the click when it
     * returns false; the row's transition name is used as the dialog title.
     */
    public final void onPresetClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showSelectorDialog(binding.gainRemote.getTransitionName(), modeList, binding.setGainRemoteText);
    }

    public final void onSwitchClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showSelectorDialog(binding.muteRl.getTransitionName(), switchList, binding.setMuteText);
    }

    public final void onPowerClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showSelectorDialog(binding.agcRl.getTransitionName(), switchList, binding.setAgcText);
    }

    private void onModeClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showSelectorDialog(binding.eqRl.getTransitionName(), gainModelList, binding.setEqText);
    }

    public final void onEqClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showSelectorDialog(binding.lowCutRl.getTransitionName(), eqList2, binding.setLowCutText);
    }

    /**
     * Parses every TextView back into the preset. Gain and monitor texts are stored plus 20, e.g.
     * a displayed -5 becomes 15, and a non-numeric text makes parseInt throw before anything is
     * saved.
     */
    public final void saveSettings(View view) {
        int gainValue = Integer.parseInt(binding.setGainText.getText().toString().replace("", "")) + 20;
        int monitorValue = Integer.parseInt(binding.setMonitorText.getText().toString().replace("", "")) + 20;
        int eqPresetId = binding.setGainRemoteText.getText().toString().equals("") ? 1 : 0;
        boolean muteValue = binding.setMuteText.getText().toString().equals("") || binding.setMuteText.getText().toString().equals("");
        List<Byte> eqGain = new ArrayList<>();
        int gainMode;
        String equilibriumMode_gain = binding.setEqText.getText().toString();
        // The EQ mode label maps to 0..3 in the order the cases list it; any other text falls back
        // to 0.
        switch (equilibriumMode_gain) {
            case "自然": {
                gainMode = 0;
            }
            break;
            case "低沉": {
                gainMode = 1;
            }
            break;
            case "明亮": {
                gainMode = 2;
            }
            break;
            case "自定义": {
                gainMode = 3;
            }
            break;
            default: {
                gainMode = 0;
            }
        }

        boolean isAgcMode = binding.setAgcText.getText().toString().equals("") || binding.setAgcText.getText().toString().equals("");
        // The AGC grade text must be a plain integer; showValuePicker keeps it within 1..10.
        int agcGradeValue = Integer.parseInt(binding.setAgcGradeText.getText().toString());

        int lowCutMode = 0;
        String lowCutText = binding.setLowCutText.getText().toString();
        // OFF or its translated label map to 0, 75Hz to 1 and 150Hz to 2; any other text leaves 0.
        switch (lowCutText) {
            case "OFF":
            case "关闭": {
                lowCutMode = 0;
            }
            break;
            case "75Hz": {
                lowCutMode = 1;
            }
            break;
            case "150Hz": {
                lowCutMode = 2;
            }
            break;
        }

        audioSettings.setGain(gainValue);
        audioSettings.setMonitor(monitorValue);
        audioSettings.setGainRemote(eqPresetId);
        audioSettings.setMute(muteValue);
        audioSettings.setEdited(true);
        audioSettings.setEqMode(gainMode);
        audioSettings.setAgc(isAgcMode);
        audioSettings.setAgcGrade(agcGradeValue);
        audioSettings.setLowCut(lowCutMode);

        // Puts the edited object back at its slot before the whole list is persisted under the
        // presupposes key, which also stores any band gains saveEq set earlier.
        settingsList.set(position, audioSettings);

        SharedStorage.saveList("presupposes", settingsList);
        MeshUtils.showToast(this, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any binding field is
        // touched below.
        binding = NodeSetSd100PresupposeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        provisionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        setupObservers();
        settingsList = SharedStorage.loadList("presupposes", AudioSettings.class);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        intent.getStringExtra("presuppose_name");
        // Throws when the stored list is shorter than position + 1.
        audioSettings = settingsList.get(position);
        binding.toolbarText.setText(audioSettings.getName());

        // The label lists must be filled before populateUi, which indexes into them.
        initModeLabels();
        initOnOffLabels();
        initGainModeLabels();
        initEqLabels();

        setupClickListeners();
        populateUi();

        // Observers and provisionedNode are only set up when a node is selected; without one, the
        // observers never fire.
        if (meshManager.getSelectedMeshNode().getValue() != null) {
            provisionedNode = meshManager.getSelectedMeshNode().getValue();
            MeshApplication.counter = 0;

            // The Integer state keyed by this node's address feeds the pending window; the other
            // three states are shared across addresses.
            PlayTimer.getInstance().getPlayState("" + provisionedNode.getUnicastAddress(), Integer.class, false)
                    .observe(this, this.new SealedClassLiveDataObserver());
            PlayTimer.getInstance().getPlayState("", String.class)
                    .observe(this, this.new SealedClassLiveDataObserver2());
            PlayTimer.getInstance().getPlayState("", Integer.class)
                    .observe(this, this.new SealedClassLiveDataObserver3());
            PlayTimer.getInstance().getPlayState("", Integer.class, false)
                    .observe(this, this.new SealedClassLiveDataObserver4());
        }

        // Every scanner state change may trigger a connection attempt to the first scanned device.
        provisionViewModel.getScannerRepository().getStateLiveData().observe(this, connectionState -> onConnectionChanged(connectionState));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single polling chain when onResume runs more than once.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
        // Sends a one-byte custom payload to the selected node each time the screen resumes; it is
        // dropped while disconnected.
        sendCustomDataToSelf(new byte[]{0x2b}, 0);
    }


    /**
     * While disconnected, connects to the first device of the current scan results; an empty list
     * does nothing and any exception is swallowed.
     */
    private void onConnectionChanged(ConnectionState connectionState) {
        try {
            connectedDevices = provisionViewModel.getScannerRepository().getDevicesLiveData().getDevices();
            if (!meshManager.getConnectionStatus().isConnected()) {
                if (connectedDevices.size() > 0) {
                    deviceViewModel.connect(this, (ExtendedBluetoothDevice) connectedDevices.get(0), true);
                }
            }
        } catch (Exception exception) {
        }
    }

    private void tryConnectDevice() {

        try {
            // Starts a scan only when none is running, both permissions are granted and Bluetooth
            // is on.
            if (!provisionViewModel.getScannerRepository().getStateLiveData().isScanning() && MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this)) {
                if (provisionViewModel.getScannerRepository().getStateLiveData().isBluetoothEnabled()) {
                    if (!provisionViewModel.getScannerRepository().getStateLiveData().isScanning()) {
                        provisionViewModel.getScannerRepository().startScan(BleCommand.SCAN);
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Builds a mesh PDU for the currently selected node; nothing happens when disconnected or when
     * no node is selected, and exceptions are only printed.
     */
    private void sendMeshMessageToSelectedNode(MeshMessage mesh) {
        try {
            if (meshManager.getConnectionStatus().isConnected()) {
                ProvisionedMeshNode provisionedMeshNode = meshManager.getSelectedMeshNode().getValue();
                if (provisionedMeshNode != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(provisionedMeshNode.getUnicastAddress(), mesh);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendMeshMessageToNode(MeshMessage mesh, int unicastAddress) {
        try {
            // Address 0 is the unassigned address in Bluetooth mesh, so it is never sent to.
            if (meshManager.getConnectionStatus().isConnected() && unicastAddress != 0) {
                meshManager.getMeshManagerApi().createMeshPdu(unicastAddress, mesh);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void initModeLabels() {
        modeList.add("");
        modeList.add("");
    }

    private void initGainModeLabels() {
        gainModelList.add("");
        gainModelList.add("");
        gainModelList.add("");
        gainModelList.add("");
    }

    private void initOnOffLabels() {
        openCloseList.add(getString(R.string.open));
        openCloseList.add(getString(R.string.close));

        switchList.add(getString(R.string.open));
        switchList.add(getString(R.string.close));
    }

    private void initEqLabels() {
        eqList1.add("");
        eqList1.add("");
        eqList1.add("");

        eqList2.add("");
        eqList2.add("");
        eqList2.add("");
    }


    /**
     * Indices must fit the label lists: gainRemote 0..1, eqMode 0..3 and lowCut 0..2, or get
     * throws. Gain and monitor are shown minus 20, e.g. a stored 25 displays as 5.
     */
    public final void populateUi() {
        if (audioSettings == null) return;

        binding.setGainText.setText(audioSettings.getGain() - 20 + "");
        binding.setMonitorText.setText(audioSettings.getMonitor() - 20 + "");
        binding.setGainRemoteText.setText(modeList.get(audioSettings.getGainRemote()));
        binding.setMuteText.setText(openCloseList.get(audioSettings.isMute()?0:1));
        binding.setEqText.setText(gainModelList.get(audioSettings.getEqMode()));
        binding.setAgcText.setText(openCloseList.get(audioSettings.isAgc()?0:1));
        binding.setAgcGradeText.setText(audioSettings.getAgcGrade() + "");
        binding.setLowCutText.setText(eqList1.get(audioSettings.getLowCut()));

        List<Byte> eqValues = audioSettings.getEqGains();
        // Band gains are copied only when exactly five are stored; otherwise the defaults of 12
        // remain.
        if (eqValues != null && eqValues.size() > 0 && eqValues.size() == 5) {
            band1Gain = eqValues.get(0);
            band2Gain = eqValues.get(1);
            band3Gain = eqValues.get(2);
            band4Gain = eqValues.get(3);
            band5Gain = eqValues.get(4);
        }
    }

    /**
     * Configures a slider for one numeric field. Gain and monitor use 0..30 with progress equal to
     * the displayed value plus 20, e.g. "-5" starts at 15; AGC grade uses 1..10 unchanged.
     */
    public final void showValuePicker(final TextView targetView) {
        View dialog = View.inflate(this, R.layout.dialog_rx_screen_brightness, null);
        CustomDialog progressDialog = new CustomDialog(this);
        progressDialog.setView(dialog);
        SeekBar seekBar = dialog.findViewById(R.id.seekbar);
        TextView valueText = dialog.findViewById(R.id.text);
        String initialValue = targetView.getText().toString().replace("", "");
        final int viewId = targetView.getId();
        switch (viewId) {
            case R.id.set_gain_text:
            case R.id.set_monitor_text: {
                seekBar.setMin(0);
                seekBar.setMax(30);
                seekBar.setProgress(Integer.parseInt(initialValue) + 20);
                valueText.setText(initialValue + "");
            }
            break;
            case R.id.set_AGC_grade_text: {
                seekBar.setMin(1);
                seekBar.setMax(10);
                seekBar.setProgress(Integer.parseInt(initialValue));
                valueText.setText(initialValue + "");
            }
            break;
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (viewId) {
                    case R.id.set_gain_text:
                    case R.id.set_monitor_text: {
                        // Progress indexes gainList directly, which has one entry for each of the
                        // 31 positions.
                        valueText.setText(gainList.get(progress));
                    }
                    break;
                    case R.id.set_AGC_grade_text: {
                        valueText.setText(seekBar.getProgress() + "");
                    }
                    break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The target view only changes when the drag ends, so intermediate values appear
                // only in the dialog label.
                int viewId = targetView.getId();
                switch (viewId) {
                    case R.id.set_gain_text:
                    case R.id.set_monitor_text: {
                        targetView.setText(gainList.get(seekBar.getProgress()));
                    }
                    break;
                    case R.id.set_AGC_grade_text: {
                        targetView.setText(seekBar.getProgress() + "");
                    }
                    break;
                }
            }
        });
    }

    /**
     * Shows the five-band editor from the bandNGain fields; each label shows progress minus 12,
     * e.g. progress 9 reads -3. Moving a slider updates its band field at once, while its label
     * refreshes when the drag stops.
     */
    public final void showCustomEqDialog() {
        View dialog = View.inflate(this, R.layout.custom_eq, null);
        CustomDialog eqDialog = new CustomDialog(this);
        eqDialog.setView(dialog);
        db_105Hz1 = dialog.findViewById(R.id.db_105Hz);
        db_285Hz1 = dialog.findViewById(R.id.db_285Hz);
        db_850Hz1 = dialog.findViewById(R.id.db_850Hz);
        db_2_4kHz1 = dialog.findViewById(R.id.db_2_4kHz);
        db_6_9kHz1 = dialog.findViewById(R.id.db_6_9kHz);
        seekBar1 = dialog.findViewById(R.id.seekbar);
        seekBar2 = dialog.findViewById(R.id.seekbar1);
        seekBar3 = dialog.findViewById(R.id.seekbar2);
        seekBar4 = dialog.findViewById(R.id.seekbar3);
        seekBar5 = dialog.findViewById(R.id.seekbar4);


        db_105Hz1.setText(band1Gain - 12 + "");
        db_285Hz1.setText(band2Gain - 12 + "");
        db_850Hz1.setText(band3Gain - 12 + "");
        db_2_4kHz1.setText(band4Gain - 12 + "");
        db_6_9kHz1.setText(band5Gain - 12 + "");

        seekBar1.setProgress(band1Gain);
        seekBar2.setProgress(band2Gain);
        seekBar3.setProgress(band3Gain);
        seekBar4.setProgress(band4Gain);
        seekBar5.setProgress(band5Gain);
        // The view with id bt_cancel commits the band values via saveEq, and bt_confirm resets
        // them via resetEq.
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(v -> saveEq(eqDialog, v));
        dialog.findViewById(R.id.bt_confirm).setOnClickListener(v -> resetEq(v));

        seekBar1.setStartAndStopListener(new VerticalSeekBar.StartStopListener() {
            @Override
            public void onStart(VerticalSeekBar verticalSeekBar) {

            }

            @Override
            public void onStop(VerticalSeekBar verticalSeekBar) {
                db_105Hz1.setText(verticalSeekBar.getProgress() - 12 + "");
            }

            @Override
            public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress) {
                band1Gain = progress;
            }
        });

        seekBar2.setStartAndStopListener(new VerticalSeekBar.StartStopListener() {
            @Override
            public void onStart(VerticalSeekBar verticalSeekBar) {

            }

            @Override
            public void onStop(VerticalSeekBar verticalSeekBar) {
                db_285Hz1.setText(verticalSeekBar.getProgress() - 12 + "");
            }

            @Override
            public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress) {
                band2Gain = progress;
            }
        });

        seekBar3.setStartAndStopListener(new VerticalSeekBar.StartStopListener() {
            @Override
            public void onStart(VerticalSeekBar verticalSeekBar) {

            }

            @Override
            public void onStop(VerticalSeekBar verticalSeekBar) {
                db_850Hz1.setText(verticalSeekBar.getProgress() - 12 + "");
            }

            @Override
            public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress) {
                band3Gain = progress;
            }
        });

        seekBar4.setStartAndStopListener(new VerticalSeekBar.StartStopListener() {
            @Override
            public void onStart(VerticalSeekBar verticalSeekBar) {

            }

            @Override
            public void onStop(VerticalSeekBar verticalSeekBar) {
                db_2_4kHz1.setText(verticalSeekBar.getProgress() - 12 + "");
            }

            @Override
            public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress) {
                band4Gain = progress;
            }
        });

        seekBar5.setStartAndStopListener(new VerticalSeekBar.StartStopListener() {
            @Override
            public void onStart(VerticalSeekBar verticalSeekBar) {

            }

            @Override
            public void onStop(VerticalSeekBar verticalSeekBar) {
                db_6_9kHz1.setText(verticalSeekBar.getProgress() - 12 + "");
            }

            @Override
            public void onProgressChanged(VerticalSeekBar verticalSeekBar, int progress) {
                band5Gain = progress;
            }
        });
    }

    /**
     * Returns all five sliders and band fields to the centre value 12, which the dialog shows as
     * 0; nothing is stored until saveEq runs.
     */
    public final void resetEq(View view) {
        seekBar1.setProgress(12);
        seekBar2.setProgress(12);
        seekBar3.setProgress(12);
        seekBar4.setProgress(12);
        seekBar5.setProgress(12);
        db_105Hz1.setText("");
        db_285Hz1.setText("");
        db_850Hz1.setText("");
        db_2_4kHz1.setText("");
        db_6_9kHz1.setText("");
        band1Gain = 12;
        band2Gain = 12;
        band3Gain = 12;
        band4Gain = 12;
        band5Gain = 12;

    }

    /**
     * Closes the dialog and stores the five slider positions as bytes on the preset in memory;
     * they reach storage only when saveSettings persists the list.
     */
    public final void saveEq(CustomDialog eqDialog, View view) {
        eqDialog.dismiss();
        List<Byte> eqGain = new ArrayList<>();
        eqGain.add((byte) seekBar1.getProgress());
        eqGain.add((byte) seekBar2.getProgress());
        eqGain.add((byte) seekBar3.getProgress());
        eqGain.add((byte) seekBar4.getProgress());
        eqGain.add((byte) seekBar5.getProgress());
        if (audioSettings != null) {
            audioSettings.setEqGains(eqGain);
            settingsList.set(position, audioSettings);
        }
    }


    @Override
    public void onStop() {
        // Stops polling while the screen is not visible; onResume starts it again.
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Publishes the address map as JSON on the shared String state so other observers see the
        // latest statuses after this screen closes.
        PlayTimer.getInstance().getPlayState("", String.class).postValue(MeshUtils.mapToJsonString(addressMap));
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
